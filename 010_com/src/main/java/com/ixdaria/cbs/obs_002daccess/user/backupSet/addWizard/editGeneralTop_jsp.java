package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.cxp.cpf.IConstant;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import java.io.IOException;
import java.util.ArrayList;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import javax.servlet.jsp.tagext.JspTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.jasper.runtime.JspRuntimeLibrary;

// Holds the JSP factory, the dependency timestamps for the general backup set pages,
// the tag handler pools and the initialisation and teardown methods.
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent {
    private static final JspFactory defaultJspFactory = JspFactory.getDefaultFactory();

    /**
     * Paths of the included pages mapped to the last-modified time, in milliseconds, that each had
     * when this class was built.
     */
    private static Map<String, Long> dependants = null;

    static {
        // Capacity 18 rounds up to a table of 32 with a resize threshold of 24, so the 18 entries
        // below never trigger a rehash.
        dependants = new HashMap<String, Long>(18);
        dependants.put("/obs-access/user/backupSet/general/mobile.jsp",1451986855044L);
        dependants.put("/obs-access/user/backupSet/general/msExMail.jsp",1429250340186L);
        dependants.put("/obs-access/user/backupSet/general/type.jsp",1472716049614L);
        dependants.put("/obs-access/user/backupSet/general/winUserAuth.jsp",1429863867234L);
        dependants.put("/obs-access/user/backupSet/general/vmware.jsp",1449575959835L);
        dependants.put("/obs-access/user/backupSet/general/msSystem.jsp",1429863809165L);
        dependants.put("/obs-access/user/backupSet/general/shadowProtect.jsp",1431506201197L);
        dependants.put("/obs-access/user/backupSet/general/msHyperV.jsp",1429250362956L);
        dependants.put("/obs-access/user/backupSet/general/general.jsp",1471261214854L);
        dependants.put("/obs-access/user/backupSet/general/name.jsp",1434971402538L);
        dependants.put("/obs-access/user/backupSet/general/oracle.jsp",1429863839721L);
        dependants.put("/obs-access/user/backupSet/general/shadowProtectEncryption.jsp",1434971397570L);
        dependants.put("/obs-access/user/backupSet/general/msSystemState.jsp",1429863814236L);
        dependants.put("/obs-access/user/backupSet/general/mssql.jsp",1489584989013L);
        dependants.put("/obs-access/user/backupSet/general/lotusDomino.jsp",1429863773152L);
        dependants.put("/obs-access/user/backupSet/general/msExServer.jsp",1429250348272L);
        dependants.put("/obs-access/user/backupSet/general/lotusNotes.jsp",1429863783312L);
        dependants.put("/obs-access/user/backupSet/general/mysql.jsp",1429863823837L);
    }

    /**
     * Jasper compares these timestamps with the files on disk. If any included page is newer, the
     * page is rebuilt. The shared static map is returned directly, not a copy.
     */
    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Each field is a separate pool of reusable tag handlers. Every pool created in _jspInit must
     * also be released in _jspDestroy, so add or remove a field in both methods together.
     */
    private TagHandlerPool defineTagPool;
    private TagHandlerPool notEqualTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool equalByNameTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool auxiliaryTagPool;
    private TagHandlerPool displayOsTextTagPool;
    private TagHandlerPool osTextTagPool;
    private TagHandlerPool selectTagPool;
    private TagHandlerPool displayTypeTextTagPool;
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool selectTagPool2;
    private TagHandlerPool textTagPool;
    private TagHandlerPool nestedTextTagPool;
    private TagHandlerPool auxiliaryTagPool2;
    private TagHandlerPool passwordTagPool;
    private TagHandlerPool checkboxTagPool;
    private TagHandlerPool notEqualTagPool2;
    private TagHandlerPool nestedPasswordTagPool;
    private TagHandlerPool checkboxTagPool2;

    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    /**
     * Runs once per servlet instance. HttpJspBase calls it after the servlet config is set, so
     * getServletConfig() is non-null here.
     */
    public void _jspInit() {
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalByNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        auxiliaryTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        displayOsTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        osTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        displayTypeTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        auxiliaryTagPool2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // The expression factory is shared per web application and is looked up through the
        // servlet context.
        expressionFactory = defaultJspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        // The instance manager creates and cleans up tag handler instances for this servlet.
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Assumes _jspInit has run. Any pool that was never assigned would throw a
     * NullPointerException here.
     */
    public void _jspDestroy() {
        defineTagPool.release();
        notEqualTagPool.release();
        messageTagPool.release();
        equalTagPool.release();
        equalByNameTagPool.release();
        writeTagPool.release();
        propertyTagPool.release();
        auxiliaryTagPool.release();
        displayOsTextTagPool.release();
        osTextTagPool.release();
        selectTagPool.release();
        displayTypeTextTagPool.release();
        hiddenTagPool.release();
        selectTagPool2.release();
        textTagPool.release();
        nestedTextTagPool.release();
        auxiliaryTagPool2.release();
        passwordTagPool.release();
        checkboxTagPool.release();
        notEqualTagPool2.release();
        nestedPasswordTagPool.release();
        checkboxTagPool2.release();
    }

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Holds equal tags that also name EditTabsBeanRoot, so their property is read from the root bean
   * whatever the nesting.
   */
  private TagHandlerPool namedEqualTagPool;
  /**
   * Holds TextTag handlers that also set a styleId.
   */
  private TagHandlerPool styledTextTagPool;
  /**
   * Writes the page in document order: the shared scripts, then the name and type block, then one
   * div per application type, then the Windows user authentication block. Any exit, normal or
   * early, ends in the finally block that releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    PageContext pageContext = null;
    // The context and writer are kept in second variables because out is swapped by pushBody and
    // popBody, and the error handling needs the page-level ones.
    PageContext _jspx_page_context = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try {
      response.setContentType("text/html; charset=utf-8");
      // The page buffers up to 8192 characters with auto-flush on. Output past that is sent as it
      // is written, which limits what the error handling can still clear.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n \r\n");
      DefineTag _jspx_th_def_005fdef_005f0 = (DefineTag) defineTagPool.get(DefineTag.class);
      _jspx_th_def_005fdef_005f0.setPageContext(_jspx_page_context);
      _jspx_th_def_005fdef_005f0.setParent(null);
      // The bean stored as EditBackupSetBean is exposed again as EditTabsBeanRoot in request
      // scope. The named equal tags below read from it by this name.
      _jspx_th_def_005fdef_005f0.setId("EditTabsBeanRoot");
      _jspx_th_def_005fdef_005f0.setName("EditBackupSetBean");
      _jspx_th_def_005fdef_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
      _jspx_th_def_005fdef_005f0.setToScope("request");
      _jspx_th_def_005fdef_005f0.doStartTag();
      // SKIP_PAGE from any end tag stops the page. The handler goes back to its pool before the
      // return so it is not lost from the pool.
      if (_jspx_th_def_005fdef_005f0.doEndTag() == Tag.SKIP_PAGE) {
        defineTagPool.reuse(_jspx_th_def_005fdef_005f0);
        return;
      }
      defineTagPool.reuse(_jspx_th_def_005fdef_005f0);
      // findAttribute searches page, request, session and application scope in that order, and
      // finds the request-scope copy made just above. getGeneral() on it must be non-null, since
      // the script code below calls it without a check.
      EditBackupSetBean EditTabsBeanRoot = (EditBackupSetBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeName(value) {\r\n\t");
      // The body of changeName is written only when general.preempted is not "true". On a
      // preempted page changeName is empty, so the load-time changeType call, which ends by
      // calling changeName, leaves the saved name alone.
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f0.setParent(null);
      _jspx_th_nested_005fnotEqual_005f0.setProperty("general.preempted");
      _jspx_th_nested_005fnotEqual_005f0.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
      // A tag's body is written only when doStartTag does not return SKIP_BODY. The do-while
      // repeats the body while doAfterBody returns EVAL_BODY_AGAIN.
      if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t");
          // The list is read inside the tag body, so it is fetched only on renders that write the
          // name branches.
          ArrayList defNameList = EditTabsBeanRoot.getGeneral().getDefNameList();
          out.write("\r\n\t\tif (value == \"");
          out.print("FILE");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          // The default-name list is indexed by the module's ordinal minus one, so element 0
          // belongs to the enum's second constant; for example, a module with ordinal 3 reads
          // element 2. The list must hold a String at every index used here, or rendering stops
          // with an IndexOutOfBoundsException or ClassCastException partway through the script.
          // Reordering or inserting constants in IConstant.Module shifts every default name this
          // function fills in.
          out.print((String) defNameList.get(IConstant$Module.FILE.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Lotus Domino");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.DOMINO.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Lotus Notes");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.NOTES.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft Exchange Server");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSEXCHANGE.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft Exchange Mail (MAPI)");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSEXCHANGE_MAIL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft SQL Server");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSSQL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft Windows Virtualization");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSVM.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Microsoft Windows System Backup");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MSWINSERVER2008_BARE_METAL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("MySQL");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.MYSQL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Oracle Database Server");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.ORACLE_DB.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("ShadowProtect Bare Metal");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.SHADOWPROTECT_BARE_METAL.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("System State");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.SYS_STATE.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("VMware Virtualization");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.VMWARE.ordinal() - 1));
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Cloud File");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.CLOUD_FILE.ordinal() - 1));
          out.write("\");\t\r\n\t\t} else if (value == \"");
          out.print("Office 365 Exchange Online");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.OFFICE365_EXCHANGE_ONLINE.ordinal() - 1));
          out.write("\");\t\r\n\t\t}\r\n\t");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
      out.write("\r\n}\r\n\r\nfunction changeAutoEnableCBT(value) {\r\n\t");
      // This is read outside any condition, so getGeneral().getVmware() must be non-null on every
      // render, not only when the VMware section is shown.
      ArrayList defAutoEnableCBTList = EditTabsBeanRoot.getGeneral().getVmware().getDefAutoEnableCBTList();
      out.write("\r\n\tif (value == \"");
      out.print("APPVERSION_ESX_V2");
      out.write("\") {\r\n\t\t$('#autoEnableCBT').attr('checked', ");
      // Indexes 0, 1 and 2 belong to ESX V2, ESXi V2 and vCenter V2, in that order, so the list
      // needs at least three elements. Each element is printed as a bare script literal and passed
      // to attr('checked', ...), so it has to print as true or false to act as a boolean.
      out.print(defAutoEnableCBTList.get(0));
      out.write(");\r\n\t} else if (value == \"");
      out.print("APPVERSION_ESXI_V2");
      out.write("\") {\r\n\t\t$('#autoEnableCBT').attr('checked', ");
      out.print(defAutoEnableCBTList.get(1));
      out.write(");\r\n\t} else if (value == \"");
      out.print("APPVERSION_VCENTER_V2");
      out.write("\") {\r\n\t\t$('#autoEnableCBT').attr('checked', ");
      out.print(defAutoEnableCBTList.get(2));
      // Opens the cbs-tab-body div; the last write of the page closes it.
      out.write(");\r\n\t}\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t<h2>");
      // Helper methods return true when the page must stop. The service method then returns at
      // once and writes nothing more.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</h2>\r\n\t</div>\r\n\t");
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
      // On edit pages whose type is ShadowProtect Bare Metal, a helper writes more ready-handler
      // code.
      NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f0.setParent(null);
      _jspx_th_nested_005fequal_005f0.setProperty("mode");
      _jspx_th_nested_005fequal_005f0.setValue("edit");
      int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
      if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t");
          NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fequal_005f0);
          _jspx_th_nested_005fequal_005f1.setProperty("general.type");
          _jspx_th_nested_005fequal_005f1.setValue("ShadowProtect Bare Metal");
          int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
          if (_jspx_eval_nested_005fequal_005f1 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                return;
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
      out.write("\r\n\t\t");
      // On load of a preempted page, the type list for the saved OS decides which application
      // section is visible. If general.os matches none of the three OS names, changeType is not
      // called and the server-written display styles stay as they are.
      NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f3.setParent(null);
      _jspx_th_nested_005fequal_005f3.setProperty("general.preempted");
      _jspx_th_nested_005fequal_005f3.setValue("true");
      int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
      if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fequal_005f3);
          _jspx_th_nested_005fequal_005f4.setProperty("general.os");
          // The OS tests use Policy.OS names, the same strings written into changeOS and
          // getBackupSetType, so the server-side and browser-side tests agree.
          _jspx_th_nested_005fequal_005f4.setValue(Policy.OS.WINDOWS.getName());
          int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
          if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
            do {
              // This call sits in the ready handler, so it runs after the type lists are in the
              // document.
              out.write("\r\n\t\t\t\tchangeType($(\"#windowsTypeList\").val());\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
          out.write("\r\n\t\t\t");
          NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fequal_005f3);
          _jspx_th_nested_005fequal_005f5.setProperty("general.os");
          _jspx_th_nested_005fequal_005f5.setValue(Policy.OS.MAC.getName());
          int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
          if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\tchangeType($(\"#macTypeList\").val());\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
          out.write("\r\n\t\t\t");
          NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fequal_005f3);
          _jspx_th_nested_005fequal_005f6.setProperty("general.os");
          _jspx_th_nested_005fequal_005f6.setValue(Policy.OS.LINUX.getName());
          int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
          if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\tchangeType($(\"#linuxTypeList\").val());\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
      // changeType maps a type name to its section. Each name must match, character for character,
      // the option value in the type lists and the general.type value tested by the section divs
      // below. A name with no branch still reaches changeName but leaves every section as it was.
      out.write("\r\n\t});\r\n\t\r\n\tfunction changeType(value) {\r\n\t\tif (value == \"");
      out.print("FILE");
      out.write("\") {\r\n\t\t\thideAll();\r\n\t\t} else if (value == \"");
      out.print("Microsoft SQL Server");
      out.write("\") {\r\n\t\t\tshowMSSQL();\r\n\t\t} else if (value == \"");
      out.print("Microsoft Exchange Server");
      out.write("\") {\r\n\t\t\tshowMSExServer();\t\r\n\t\t} else if (value == \"");
      out.print("Microsoft Exchange Mail (MAPI)");
      out.write("\") {\r\n\t\t\tshowMSExMail();\t\r\n\t\t} else if (value == \"");
      out.print("Lotus Domino");
      out.write("\") {\r\n\t\t\tshowDomino();\r\n\t\t} else if (value == \"");
      out.print("Lotus Notes");
      out.write("\") {\r\n\t\t\tshowNotes();\r\n\t\t} else if (value == \"");
      out.print("MySQL");
      out.write("\") {\r\n\t\t\tshowMySQL();\r\n\t\t} else if (value == \"");
      out.print("Oracle Database Server");
      out.write("\") {\r\n\t\t\tshowOracle();\r\n\t\t} else if (value == \"");
      out.print("ShadowProtect Bare Metal");
      out.write("\") {\r\n\t\t\tshowShadowProtect();\r\n\t\t} else if (value == \"");
      out.print("VMware Virtualization");
      out.write("\") {\r\n\t\t\tshowVMware();\r\n\t\t} else if (value == \"");
      out.print("Microsoft Windows Virtualization");
      out.write("\") {\r\n\t\t\tshowMSHyperV();\r\n\t\t} else if (value == \"");
      out.print("Microsoft Windows System Backup");
      out.write("\") {\r\n\t\t\tshowMSSystem();\r\n\t\t} else if (value == \"");
      out.print("System State");
      out.write("\") {\r\n\t\t\tshowMSSystemState();\r\n\t\t} else if (value == \"");
      out.print("Cloud File");
      out.write("\") {\r\n\t\t\tshowCloudFile();\r\n\t\t} else if (value == \"");
      out.print("Office 365 Exchange Online");
      // Each show function names every section class and hides all but its own. A new section
      // class needs a hide call in hideAll and in every show function, and a show function of its
      // own. The mobile class is not in this set.
      out.write("\") {\r\n\t\t\tshowOffice365();\r\n\t\t}\r\n\t\tchangeName(value);\r\n\t}\r\n\t\r\n\tfunction hideAll() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSSQL() {\r\n\t\t$('.mssql').show();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSExServer() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').show();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n");
      out.write("\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSExMail() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').show();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showDomino() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').show();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n");
      out.write("\t}\r\n\t\r\n\tfunction showNotes() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').show();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMySQL() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').show();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showOracle() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').show();\r\n\t\t$('.shadowProtect').hide();\r\n");
      out.write("\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showShadowProtect() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').show();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showVMware() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').show();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t");
      // showVMware calls changeVersion, which is defined by the script written inside the VMware
      // section. That script is written only when general.vmware.enableRead is "true".
      out.write("\r\n\t\tchangeVersion($(\"#vmwareVersion option:selected\").attr(\"value\"));\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSHyperV() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').show();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSSystem() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').show();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSSystemState() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n");
      out.write("\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').show();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showCloudFile() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').show();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showOffice365() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n");
      // changeOS shows only the type list for the chosen OS, resets that list to FILE and hides
      // every application section. It does not call changeName, so the name field keeps its
      // current text.
      out.write("\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').show();\r\n\t}\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
      out.print(Policy.OS.WINDOWS.getName());
      out.write("\") {\r\n\t\t\t$('.windows').show();\r\n\t\t\t$('.mac').hide();\r\n\t\t\t$('.linux').hide();\r\n\t\t\t$('#windowsTypeList').val('");
      out.print("FILE");
      out.write("');\r\n\t\t} else if (value == \"");
      out.print(Policy.OS.MAC.getName());
      out.write("\") {\r\n\t\t\t$('.windows').hide();\r\n\t\t\t$('.mac').show();\r\n\t\t\t$('.linux').hide();\r\n\t\t\t$('#macTypeList').val('");
      out.print("FILE");
      out.write("');\r\n\t\t} else if (value == \"");
      out.print(Policy.OS.LINUX.getName());
      out.write("\") {\r\n\t\t\t$('.windows').hide();\r\n\t\t\t$('.mac').hide();\r\n\t\t\t$('.linux').show();\r\n\t\t\t$('#linuxTypeList').val('");
      out.print("FILE");
      // The helper writes the body of changeEncryptImageFile.
      out.write("');\r\n\t\t}\r\n\t\thideAll();\r\n\t}\r\n\t\r\n\tfunction changeEncryptImageFile() {\r\n\t\t");
      if (_jspx_meth_nested_005fequal_005f7(_jspx_page_context))
        return;
      out.write("\r\n\t}\r\n\t\r\n\tfunction getBackupSetType() {\r\n\t\t");
      // getBackupSetType gets a body only when general.preempted is "true", read from the root
      // bean by name. Otherwise the function is empty and returns undefined, and an OS value
      // matching none of the three names returns the empty string.
      NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f10.setParent(null);
      _jspx_th_nested_005fequal_005f10.setName("EditTabsBeanRoot");
      _jspx_th_nested_005fequal_005f10.setProperty("general.preempted");
      _jspx_th_nested_005fequal_005f10.setValue("true");
      int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
      if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == \"");
          out.print(Policy.OS.WINDOWS.getName());
          out.write("\") {\r\n\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
          out.print(Policy.OS.MAC.getName());
          out.write("\") {\r\n\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
          out.print(Policy.OS.LINUX.getName());
          out.write("\") {\r\n\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t}\r\n\t\treturn \"\";\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
        namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f10);
        return;
      }
      namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f10);
      // validateGeneral calls validateName first; validateName is written only inside the
      // general.nameEnableRead block further down.
      out.write("\r\n\t}\r\n\t\r\n\tfunction validateGeneral() {\r\n\t\tif (!validateName()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
      // The ShadowProtect encryption check is written only on preempted pages. It runs only when
      // the current type is ShadowProtect Bare Metal and the encryption checkbox is ticked, and
      // validateShadowProtectEncryption itself is written only in add mode.
      NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f11.setParent(null);
      _jspx_th_nested_005fequal_005f11.setName("EditTabsBeanRoot");
      _jspx_th_nested_005fequal_005f11.setProperty("general.preempted");
      _jspx_th_nested_005fequal_005f11.setValue("true");
      int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
      if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\tif (getBackupSetType() == \"");
          out.print("ShadowProtect Bare Metal");
          out.write("\" && $('#encryptionEnabled').attr('checked')) {\r\n\t\t\tif (!validateShadowProtectEncryption()) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
        namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f11);
        return;
      }
      namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f11);
      out.write("\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
      // The name and type block is written only when general.nameEnableRead is "true". Without it
      // neither the name field nor validateName appears.
      NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f12.setParent(null);
      _jspx_th_nested_005fequal_005f12.setProperty("general.nameEnableRead");
      _jspx_th_nested_005fequal_005f12.setValue("true");
      int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
      if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
        do {
          // The block's heading is always written; the mode check below adds more text only in
          // edit mode.
          out.write("\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          out.write('\r');
          out.write('\n');
          NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f13.setParent(_jspx_th_nested_005fequal_005f12);
          _jspx_th_nested_005fequal_005f13.setProperty("mode");
          _jspx_th_nested_005fequal_005f13.setValue("edit");
          int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
          if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f13);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f13);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005fequal_005f12);
          _jspx_th_nested_005fproperty_005f0.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != Tag.SKIP_BODY) {
            do {
              // When the tag asks for a buffered body, out is swapped for a BodyContent and the
              // body is written into the tag's buffer. EVAL_BODY_INCLUDE writes straight to the
              // enclosing writer instead.
              if (_jspx_eval_nested_005fproperty_005f0 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f0.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\t\r\n");
                if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                TextTag _jspx_th_nested_005ftext_005f0 = (TextTag) styledTextTagPool.get(TextTag.class);
                _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
                _jspx_th_nested_005ftext_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
                _jspx_th_nested_005ftext_005f0.setProperty("name");
                _jspx_th_nested_005ftext_005f0.setSize("50");
                // changeName writes default names into the field with the id bsetName.
                _jspx_th_nested_005ftext_005f0.setStyleId("bsetName");
                // Each field is given the write-privilege name of its setting; the name field uses
                // GeneralSettingsName.
                _jspx_th_nested_005ftext_005f0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsName.getWriteName());
                _jspx_th_nested_005ftext_005f0.doStartTag();
                if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
                  styledTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
                  return;
                }
                styledTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
                out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateName()  {\r\n\tif (!validateField(\"general.name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              // popBody restores the enclosing writer before doEndTag, so the tag's end output and
              // all later writes go to the page again.
              if (_jspx_eval_nested_005fproperty_005f0 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          NestedPropertyTag _jspx_th_nested_005fproperty_005f1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f1.setParent(_jspx_th_nested_005fequal_005f12);
          _jspx_th_nested_005fproperty_005f1.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f1 = _jspx_th_nested_005fproperty_005f1.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f1 != Tag.SKIP_BODY) {
            do {
              if (_jspx_eval_nested_005fproperty_005f1 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f1.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f1.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
                // On preempted pages getBsetType returns the value of the type list for the saved
                // OS. The helper called after this block writes the non-preempted body.
                out.write("\r\n\r\n <script language=\"JavaScript\" >\t\r\n<!--\r\n\tfunction getBsetType() {\r\n\t\t");
                NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005fproperty_005f1);
                _jspx_th_nested_005fequal_005f14.setProperty("preempted");
                _jspx_th_nested_005fequal_005f14.setValue("true");
                int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
                if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t\t\t");
                    NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fequal_005f14);
                    _jspx_th_nested_005fequal_005f15.setProperty("os");
                    _jspx_th_nested_005fequal_005f15.setValue(Policy.OS.WINDOWS.getName());
                    int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
                      do {
                        out.write("\r\n\t\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t\t");
                        int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE) {
                      equalTagPool.reuse(_jspx_th_nested_005fequal_005f15);
                      return;
                    }
                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f15);
                    out.write("\r\n\t\t\t");
                    NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f16.setParent(_jspx_th_nested_005fequal_005f14);
                    _jspx_th_nested_005fequal_005f16.setProperty("os");
                    _jspx_th_nested_005fequal_005f16.setValue(Policy.OS.MAC.getName());
                    int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
                      do {
                        out.write("\r\n\t\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t\t");
                        int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE) {
                      equalTagPool.reuse(_jspx_th_nested_005fequal_005f16);
                      return;
                    }
                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f16);
                    out.write("\r\n\t\t\t");
                    NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fequal_005f14);
                    _jspx_th_nested_005fequal_005f17.setProperty("os");
                    _jspx_th_nested_005fequal_005f17.setValue(Policy.OS.LINUX.getName());
                    int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f17 != Tag.SKIP_BODY) {
                      do {
                        out.write("\r\n\t\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t\t");
                        int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f17.doEndTag() == Tag.SKIP_PAGE) {
                      equalTagPool.reuse(_jspx_th_nested_005fequal_005f17);
                      return;
                    }
                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f17);
                    out.write("\r\n\t\t");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE) {
                  equalTagPool.reuse(_jspx_th_nested_005fequal_005f14);
                  return;
                }
                equalTagPool.reuse(_jspx_th_nested_005fequal_005f14);
                out.write("\r\n\t\t");
                if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                  return;
                out.write("\r\n\t}\r\n//-->\r\n</script>\r\n");
                // The type selection is written only on preempted pages. Edit mode writes two text
                // helpers and add mode writes a select helper.
                NestedEqualTag _jspx_th_nested_005fequal_005f18 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fequal_005f18.setParent(_jspx_th_nested_005fproperty_005f1);
                _jspx_th_nested_005fequal_005f18.setProperty("preempted");
                _jspx_th_nested_005fequal_005f18.setValue("true");
                int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
                if (_jspx_eval_nested_005fequal_005f18 != Tag.SKIP_BODY) {
                  do {
                    out.write('\r');
                    out.write('\n');
                    if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
                      return;
                    out.write("<br>\r\n");
                    NestedEqualTag _jspx_th_nested_005fequal_005f19 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f19.setParent(_jspx_th_nested_005fequal_005f18);
                    _jspx_th_nested_005fequal_005f19.setName("EditTabsBeanRoot");
                    _jspx_th_nested_005fequal_005f19.setProperty("mode");
                    _jspx_th_nested_005fequal_005f19.setValue("edit");
                    int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f19 != Tag.SKIP_BODY) {
                      do {
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
                          return;
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
                          return;
                        out.write('\r');
                        out.write('\n');
                        int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f19.doEndTag() == Tag.SKIP_PAGE) {
                      namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f19);
                      return;
                    }
                    namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f19);
                    out.write('\r');
                    out.write('\n');
                    NestedEqualTag _jspx_th_nested_005fequal_005f20 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f20.setParent(_jspx_th_nested_005fequal_005f18);
                    _jspx_th_nested_005fequal_005f20.setName("EditTabsBeanRoot");
                    _jspx_th_nested_005fequal_005f20.setProperty("mode");
                    _jspx_th_nested_005fequal_005f20.setValue("add");
                    int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f20 != Tag.SKIP_BODY) {
                      do {
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f20, _jspx_page_context))
                          return;
                        out.write('\r');
                        out.write('\n');
                        int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f20.doEndTag() == Tag.SKIP_PAGE) {
                      namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f20);
                      return;
                    }
                    namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f20);
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_005fequal_005f18.doEndTag() == Tag.SKIP_PAGE) {
                  equalTagPool.reuse(_jspx_th_nested_005fequal_005f18);
                  return;
                }
                equalTagPool.reuse(_jspx_th_nested_005fequal_005f18);
                out.write("\r\n\r\n");
                if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                NestedEqualTag _jspx_th_nested_005fequal_005f21 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                _jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fequal_005f21.setParent(_jspx_th_nested_005fproperty_005f1);
                _jspx_th_nested_005fequal_005f21.setName("EditTabsBeanRoot");
                _jspx_th_nested_005fequal_005f21.setProperty("mode");
                _jspx_th_nested_005fequal_005f21.setValue("edit");
                int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
                if (_jspx_eval_nested_005fequal_005f21 != Tag.SKIP_BODY) {
                  do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f21, _jspx_page_context))
                      return;
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fequal_005f21, _jspx_page_context))
                      return;
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_005fequal_005f21.doEndTag() == Tag.SKIP_PAGE) {
                  namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f21);
                  return;
                }
                namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f21);
                out.write('\r');
                out.write('\n');
                NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fequal_005f22.setParent(_jspx_th_nested_005fproperty_005f1);
                _jspx_th_nested_005fequal_005f22.setName("EditTabsBeanRoot");
                _jspx_th_nested_005fequal_005f22.setProperty("mode");
                _jspx_th_nested_005fequal_005f22.setValue("add");
                int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
                if (_jspx_eval_nested_005fequal_005f22 != Tag.SKIP_BODY) {
                  do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f23.setParent(_jspx_th_nested_005fequal_005f22);
                    _jspx_th_nested_005fequal_005f23.setProperty("preempted");
                    _jspx_th_nested_005fequal_005f23.setValue("true");
                    int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f23 != Tag.SKIP_BODY) {
                      do {
                        // On preempted add pages all three OS type lists are written, each hidden
                        // unless general.os equals its OS name. changeOS toggles the same windows,
                        // mac and linux classes, so the names here and there must match.
                        out.write("\r\n\t\t<div class=\"windows\"");
                        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                        _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
                        _jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fequal_005f23);
                        _jspx_th_nested_005fnotEqual_005f2.setProperty("os");
                        _jspx_th_nested_005fnotEqual_005f2.setValue(Policy.OS.WINDOWS.getName());
                        int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
                        if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
                          do {
                            out.write(" style=\"display:none\"");
                            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                        }
                        if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
                          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
                          return;
                        }
                        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
                        out.write(">\r\n\t\t\t");
                        if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
                          return;
                        out.write("\r\n\t\t</div>\r\n\t\t<div class=\"mac\"");
                        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                        _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
                        _jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005fequal_005f23);
                        _jspx_th_nested_005fnotEqual_005f3.setProperty("os");
                        _jspx_th_nested_005fnotEqual_005f3.setValue(Policy.OS.MAC.getName());
                        int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
                        if (_jspx_eval_nested_005fnotEqual_005f3 != Tag.SKIP_BODY) {
                          do {
                            out.write(" style=\"display:none\"");
                            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                        }
                        if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == Tag.SKIP_PAGE) {
                          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
                          return;
                        }
                        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
                        out.write(">\r\n\t\t\t");
                        if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
                          return;
                        out.write("\r\n\t\t</div>\r\n\t\t<div class=\"linux\"");
                        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                        _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
                        _jspx_th_nested_005fnotEqual_005f4.setParent(_jspx_th_nested_005fequal_005f23);
                        _jspx_th_nested_005fnotEqual_005f4.setProperty("os");
                        _jspx_th_nested_005fnotEqual_005f4.setValue(Policy.OS.LINUX.getName());
                        int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
                        if (_jspx_eval_nested_005fnotEqual_005f4 != Tag.SKIP_BODY) {
                          do {
                            out.write(" style=\"display:none\"");
                            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                        }
                        if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == Tag.SKIP_PAGE) {
                          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
                          return;
                        }
                        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
                        out.write(">\r\n\t\t\t");
                        if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fequal_005f23, _jspx_page_context))
                          return;
                        out.write("\r\n\t\t</div>\r\n\t");
                        int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f23.doEndTag() == Tag.SKIP_PAGE) {
                      equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
                      return;
                    }
                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // Written on every add-mode render; the helper's own condition decides its
                    // content.
                    if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_005fequal_005f22, _jspx_page_context))
                      return;
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (_jspx_th_nested_005fequal_005f22.doEndTag() == Tag.SKIP_PAGE) {
                  namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f22);
                  return;
                }
                namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f22);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fproperty_005f1 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f1.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f1);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f1);
          out.write("\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
      // Each application section div is written whatever the flags, with display:none unless
      // general.type equals its type string exactly. The show and hide functions find it by class
      // even when its content is absent.
      out.write("\r\n\r\n<div class=\"mssql\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f6.setParent(null);
      _jspx_th_nested_005fnotEqual_005f6.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f6.setValue("Microsoft SQL Server");
      int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
      out.write('>');
      out.write('\r');
      out.write('\n');
      // The SQL Server content is written only when general.mssql.enableRead is "true"; otherwise
      // the div stays empty.
      NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f24.setParent(null);
      _jspx_th_nested_005fequal_005f24.setProperty("general.mssql.enableRead");
      _jspx_th_nested_005fequal_005f24.setValue("true");
      int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
      if (_jspx_eval_nested_005fequal_005f24 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div class=\"cbs-main_container\">\r\n");
          // Section headings appear only in edit mode.
          NestedEqualTag _jspx_th_nested_005fequal_005f25 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f25.setParent(_jspx_th_nested_005fequal_005f24);
          _jspx_th_nested_005fequal_005f25.setProperty("mode");
          _jspx_th_nested_005fequal_005f25.setValue("edit");
          int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
          if (_jspx_eval_nested_005fequal_005f25 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f25.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f25);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f25);
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fnest_005f2(_jspx_th_nested_005fequal_005f24, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f24.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
      out.write("\r\n</div>\r\n\r\n<div class=\"msExServer\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f7.setParent(null);
      _jspx_th_nested_005fnotEqual_005f7.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f7.setValue("Microsoft Exchange Server");
      int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
      out.write('>');
      out.write('\r');
      out.write('\n');
      NestedEqualTag _jspx_th_nested_005fequal_005f26 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f26.setParent(null);
      _jspx_th_nested_005fequal_005f26.setProperty("general.msExServer.enableRead");
      _jspx_th_nested_005fequal_005f26.setValue("true");
      int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
      if (_jspx_eval_nested_005fequal_005f26 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f27 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f27.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f27.setParent(_jspx_th_nested_005fequal_005f26);
          _jspx_th_nested_005fequal_005f27.setProperty("mode");
          _jspx_th_nested_005fequal_005f27.setValue("edit");
          int _jspx_eval_nested_005fequal_005f27 = _jspx_th_nested_005fequal_005f27.doStartTag();
          if (_jspx_eval_nested_005fequal_005f27 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f27, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f27.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f27.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f27);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f27);
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fnest_005f4(_jspx_th_nested_005fequal_005f26, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f26.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f26);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f26);
      out.write("\r\n</div>\r\n\r\n<div class=\"msExMail\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f8.setParent(null);
      _jspx_th_nested_005fnotEqual_005f8.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f8.setValue("Microsoft Exchange Mail (MAPI)");
      int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
      out.write('>');
      out.write('\r');
      out.write('\n');
      NestedEqualTag _jspx_th_nested_005fequal_005f28 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f28.setParent(null);
      _jspx_th_nested_005fequal_005f28.setProperty("general.msExMail.enableRead");
      _jspx_th_nested_005fequal_005f28.setValue("true");
      int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
      if (_jspx_eval_nested_005fequal_005f28 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f29 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f29.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f29.setParent(_jspx_th_nested_005fequal_005f28);
          _jspx_th_nested_005fequal_005f29.setProperty("mode");
          _jspx_th_nested_005fequal_005f29.setValue("edit");
          int _jspx_eval_nested_005fequal_005f29 = _jspx_th_nested_005fequal_005f29.doStartTag();
          if (_jspx_eval_nested_005fequal_005f29 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f29, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f29.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f29.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f29);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f29);
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fnest_005f6(_jspx_th_nested_005fequal_005f28, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f28.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f28);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f28);
      out.write("\r\n</div>\r\n\r\n<div class=\"domino\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f9.setParent(null);
      _jspx_th_nested_005fnotEqual_005f9.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f9.setValue("Lotus Domino");
      int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f9 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
      out.write('>');
      out.write('\r');
      out.write('\n');
      NestedEqualTag _jspx_th_nested_005fequal_005f30 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f30.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f30.setParent(null);
      _jspx_th_nested_005fequal_005f30.setProperty("general.lotusDomino.enableRead");
      _jspx_th_nested_005fequal_005f30.setValue("true");
      int _jspx_eval_nested_005fequal_005f30 = _jspx_th_nested_005fequal_005f30.doStartTag();
      if (_jspx_eval_nested_005fequal_005f30 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f31 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f31.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f31.setParent(_jspx_th_nested_005fequal_005f30);
          _jspx_th_nested_005fequal_005f31.setProperty("mode");
          _jspx_th_nested_005fequal_005f31.setValue("edit");
          int _jspx_eval_nested_005fequal_005f31 = _jspx_th_nested_005fequal_005f31.doStartTag();
          if (_jspx_eval_nested_005fequal_005f31 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fequal_005f31, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f31.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f31.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f31);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f31);
          out.write('\r');
          out.write('\n');
          // The two nested property tags scope the fields to general.lotusDomino, so the text
          // field's property path binds to general.lotusDomino.path.
          NestedPropertyTag _jspx_th_nested_005fproperty_005f2 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f2.setParent(_jspx_th_nested_005fequal_005f30);
          _jspx_th_nested_005fproperty_005f2.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f2 = _jspx_th_nested_005fproperty_005f2.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f2 != Tag.SKIP_BODY) {
            do {
              if (_jspx_eval_nested_005fproperty_005f2 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f2.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f2.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                NestedPropertyTag _jspx_th_nested_005fproperty_005f3 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                _jspx_th_nested_005fproperty_005f3.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fproperty_005f3.setParent(_jspx_th_nested_005fproperty_005f2);
                _jspx_th_nested_005fproperty_005f3.setProperty("lotusDomino");
                int _jspx_eval_nested_005fproperty_005f3 = _jspx_th_nested_005fproperty_005f3.doStartTag();
                if (_jspx_eval_nested_005fproperty_005f3 != Tag.SKIP_BODY) {
                  do {
                    if (_jspx_eval_nested_005fproperty_005f3 != BodyTag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_005fproperty_005f3.setBodyContent((BodyContent) out);
                      _jspx_th_nested_005fproperty_005f3.doInitBody();
                    }
                    do {
                      out.write("\t\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fproperty_005f3, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f3 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f3.setParent(_jspx_th_nested_005fproperty_005f3);
                      _jspx_th_nested_005ftext_005f3.setProperty("path");
                      _jspx_th_nested_005ftext_005f3.setSize("80");
                      _jspx_th_nested_005ftext_005f3.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getWriteName());
                      _jspx_th_nested_005ftext_005f3.doStartTag();
                      if (_jspx_th_nested_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f3);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f3);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_nested_005fproperty_005f3.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_005fproperty_005f3 != BodyTag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  } while (false);
                }
                if (_jspx_th_nested_005fproperty_005f3.doEndTag() == Tag.SKIP_PAGE) {
                  propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f3);
                  return;
                }
                propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f3);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fproperty_005f2 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f2.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f2);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f2);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f30.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f30.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f30);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f30);
      out.write("\r\n</div>\r\n\r\n<div class=\"notes\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f10.setParent(null);
      _jspx_th_nested_005fnotEqual_005f10.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f10.setValue("Lotus Notes");
      int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f10 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
      out.write(">\t\r\n");
      NestedEqualTag _jspx_th_nested_005fequal_005f32 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f32.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f32.setParent(null);
      _jspx_th_nested_005fequal_005f32.setProperty("general.lotusNotes.enableRead");
      _jspx_th_nested_005fequal_005f32.setValue("true");
      int _jspx_eval_nested_005fequal_005f32 = _jspx_th_nested_005fequal_005f32.doStartTag();
      if (_jspx_eval_nested_005fequal_005f32 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f33 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f33.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f33.setParent(_jspx_th_nested_005fequal_005f32);
          _jspx_th_nested_005fequal_005f33.setProperty("mode");
          _jspx_th_nested_005fequal_005f33.setValue("edit");
          int _jspx_eval_nested_005fequal_005f33 = _jspx_th_nested_005fequal_005f33.doStartTag();
          if (_jspx_eval_nested_005fequal_005f33 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fequal_005f33, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f33.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f33.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f33);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f33);
          out.write('\r');
          out.write('\n');
          NestedPropertyTag _jspx_th_nested_005fproperty_005f4 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f4.setParent(_jspx_th_nested_005fequal_005f32);
          _jspx_th_nested_005fproperty_005f4.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f4 = _jspx_th_nested_005fproperty_005f4.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f4 != Tag.SKIP_BODY) {
            do {
              if (_jspx_eval_nested_005fproperty_005f4 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f4.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f4.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                NestedPropertyTag _jspx_th_nested_005fproperty_005f5 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                _jspx_th_nested_005fproperty_005f5.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fproperty_005f5.setParent(_jspx_th_nested_005fproperty_005f4);
                _jspx_th_nested_005fproperty_005f5.setProperty("lotusNotes");
                int _jspx_eval_nested_005fproperty_005f5 = _jspx_th_nested_005fproperty_005f5.doStartTag();
                if (_jspx_eval_nested_005fproperty_005f5 != Tag.SKIP_BODY) {
                  do {
                    if (_jspx_eval_nested_005fproperty_005f5 != BodyTag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_005fproperty_005f5.setBodyContent((BodyContent) out);
                      _jspx_th_nested_005fproperty_005f5.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fproperty_005f5, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f4 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f4.setParent(_jspx_th_nested_005fproperty_005f5);
                      _jspx_th_nested_005ftext_005f4.setProperty("path");
                      _jspx_th_nested_005ftext_005f4.setSize("80");
                      _jspx_th_nested_005ftext_005f4.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getWriteName());
                      _jspx_th_nested_005ftext_005f4.doStartTag();
                      if (_jspx_th_nested_005ftext_005f4.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f4);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f4);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_nested_005fproperty_005f5.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_005fproperty_005f5 != BodyTag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  } while (false);
                }
                if (_jspx_th_nested_005fproperty_005f5.doEndTag() == Tag.SKIP_PAGE) {
                  propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f5);
                  return;
                }
                propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f5);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fproperty_005f4 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f4.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f4);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f4);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f32.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f32.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f32);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f32);
      out.write("\r\n</div>\r\n\r\n<div class=\"mysql\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f11.setParent(null);
      _jspx_th_nested_005fnotEqual_005f11.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f11.setValue("MySQL");
      int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f11 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f11);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f11);
      out.write(">\t\r\n");
      NestedEqualTag _jspx_th_nested_005fequal_005f34 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f34.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f34.setParent(null);
      _jspx_th_nested_005fequal_005f34.setProperty("general.mySQL.enableRead");
      _jspx_th_nested_005fequal_005f34.setValue("true");
      int _jspx_eval_nested_005fequal_005f34 = _jspx_th_nested_005fequal_005f34.doStartTag();
      if (_jspx_eval_nested_005fequal_005f34 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f35 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f35.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f35.setParent(_jspx_th_nested_005fequal_005f34);
          _jspx_th_nested_005fequal_005f35.setProperty("mode");
          _jspx_th_nested_005fequal_005f35.setValue("edit");
          int _jspx_eval_nested_005fequal_005f35 = _jspx_th_nested_005fequal_005f35.doStartTag();
          if (_jspx_eval_nested_005fequal_005f35 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fequal_005f35, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f35.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f35.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f35);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f35);
          out.write('\r');
          out.write('\n');
          NestedPropertyTag _jspx_th_nested_005fproperty_005f6 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f6.setParent(_jspx_th_nested_005fequal_005f34);
          _jspx_th_nested_005fproperty_005f6.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f6 = _jspx_th_nested_005fproperty_005f6.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f6 != Tag.SKIP_BODY) {
            do {
              if (_jspx_eval_nested_005fproperty_005f6 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f6.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f6.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                NestedPropertyTag _jspx_th_nested_005fproperty_005f7 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                _jspx_th_nested_005fproperty_005f7.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fproperty_005f7.setParent(_jspx_th_nested_005fproperty_005f6);
                // The MySQL fields bind under general.mySQL: loginID, the password helper, host,
                // port and path.
                _jspx_th_nested_005fproperty_005f7.setProperty("mySQL");
                int _jspx_eval_nested_005fproperty_005f7 = _jspx_th_nested_005fproperty_005f7.doStartTag();
                if (_jspx_eval_nested_005fproperty_005f7 != Tag.SKIP_BODY) {
                  do {
                    if (_jspx_eval_nested_005fproperty_005f7 != BodyTag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_005fproperty_005f7.setBodyContent((BodyContent) out);
                      _jspx_th_nested_005fproperty_005f7.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005fproperty_005f7, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f5 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f5.setParent(_jspx_th_nested_005fproperty_005f7);
                      _jspx_th_nested_005ftext_005f5.setProperty("loginID");
                      _jspx_th_nested_005ftext_005f5.setSize("50");
                      _jspx_th_nested_005ftext_005f5.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                      _jspx_th_nested_005ftext_005f5.doStartTag();
                      if (_jspx_th_nested_005ftext_005f5.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f5);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f5);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_005fproperty_005f7, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f0(_jspx_th_nested_005fproperty_005f7, _jspx_page_context))
                        return;
                      // Host and port share one table row under their two labels.
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_005fproperty_005f7, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_005fproperty_005f7, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f6 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f6.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f6.setParent(_jspx_th_nested_005fproperty_005f7);
                      _jspx_th_nested_005ftext_005f6.setProperty("host");
                      _jspx_th_nested_005ftext_005f6.setSize("40");
                      _jspx_th_nested_005ftext_005f6.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                      _jspx_th_nested_005ftext_005f6.doStartTag();
                      if (_jspx_th_nested_005ftext_005f6.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f6);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f6);
                      out.write("</td>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f7 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f7.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f7.setParent(_jspx_th_nested_005fproperty_005f7);
                      _jspx_th_nested_005ftext_005f7.setProperty("port");
                      _jspx_th_nested_005ftext_005f7.setSize("7");
                      _jspx_th_nested_005ftext_005f7.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                      _jspx_th_nested_005ftext_005f7.doStartTag();
                      if (_jspx_th_nested_005ftext_005f7.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f7);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f7);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_005fproperty_005f7, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f8 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f8.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f8.setParent(_jspx_th_nested_005fproperty_005f7);
                      _jspx_th_nested_005ftext_005f8.setProperty("path");
                      _jspx_th_nested_005ftext_005f8.setSize("50");
                      _jspx_th_nested_005ftext_005f8.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                      _jspx_th_nested_005ftext_005f8.doStartTag();
                      if (_jspx_th_nested_005ftext_005f8.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f8);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f8);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_nested_005fproperty_005f7.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_005fproperty_005f7 != BodyTag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  } while (false);
                }
                if (_jspx_th_nested_005fproperty_005f7.doEndTag() == Tag.SKIP_PAGE) {
                  propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f7);
                  return;
                }
                propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f7);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f6.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fproperty_005f6 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f6.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f6);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f6);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f34.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f34.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f34);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f34);
      out.write("\r\n</div>\r\n\r\n<div class=\"oracle\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f12.setParent(null);
      _jspx_th_nested_005fnotEqual_005f12.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f12.setValue("Oracle Database Server");
      int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f12 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f12);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f12);
      out.write('>');
      out.write('\r');
      out.write('\n');
      NestedEqualTag _jspx_th_nested_005fequal_005f36 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f36.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f36.setParent(null);
      _jspx_th_nested_005fequal_005f36.setProperty("general.oracle.enableRead");
      _jspx_th_nested_005fequal_005f36.setValue("true");
      int _jspx_eval_nested_005fequal_005f36 = _jspx_th_nested_005fequal_005f36.doStartTag();
      if (_jspx_eval_nested_005fequal_005f36 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<div class=\"cbs-main_container\">\r\n<table width=\"100%\" height=\"100%\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f37 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f37.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f37.setParent(_jspx_th_nested_005fequal_005f36);
          _jspx_th_nested_005fequal_005f37.setProperty("mode");
          _jspx_th_nested_005fequal_005f37.setValue("edit");
          int _jspx_eval_nested_005fequal_005f37 = _jspx_th_nested_005fequal_005f37.doStartTag();
          if (_jspx_eval_nested_005fequal_005f37 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005fequal_005f37, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f37.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f37.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f37);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f37);
          out.write('\r');
          out.write('\n');
          NestedPropertyTag _jspx_th_nested_005fproperty_005f8 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f8.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f8.setParent(_jspx_th_nested_005fequal_005f36);
          _jspx_th_nested_005fproperty_005f8.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f8 = _jspx_th_nested_005fproperty_005f8.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f8 != Tag.SKIP_BODY) {
            do {
              if (_jspx_eval_nested_005fproperty_005f8 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f8.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f8.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                NestedPropertyTag _jspx_th_nested_005fproperty_005f9 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                _jspx_th_nested_005fproperty_005f9.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fproperty_005f9.setParent(_jspx_th_nested_005fproperty_005f8);
                // The Oracle fields bind under general.oracle and add sid to the MySQL set.
                _jspx_th_nested_005fproperty_005f9.setProperty("oracle");
                int _jspx_eval_nested_005fproperty_005f9 = _jspx_th_nested_005fproperty_005f9.doStartTag();
                if (_jspx_eval_nested_005fproperty_005f9 != Tag.SKIP_BODY) {
                  do {
                    if (_jspx_eval_nested_005fproperty_005f9 != BodyTag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_005fproperty_005f9.setBodyContent((BodyContent) out);
                      _jspx_th_nested_005fproperty_005f9.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f25(_jspx_th_nested_005fproperty_005f9, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f9 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f9.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f9.setParent(_jspx_th_nested_005fproperty_005f9);
                      _jspx_th_nested_005ftext_005f9.setProperty("loginID");
                      _jspx_th_nested_005ftext_005f9.setSize("50");
                      _jspx_th_nested_005ftext_005f9.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
                      _jspx_th_nested_005ftext_005f9.doStartTag();
                      if (_jspx_th_nested_005ftext_005f9.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f9);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f9);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f26(_jspx_th_nested_005fproperty_005f9, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f1(_jspx_th_nested_005fproperty_005f9, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f27(_jspx_th_nested_005fproperty_005f9, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f28(_jspx_th_nested_005fproperty_005f9, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f10 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f10.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f10.setParent(_jspx_th_nested_005fproperty_005f9);
                      _jspx_th_nested_005ftext_005f10.setProperty("host");
                      _jspx_th_nested_005ftext_005f10.setSize("40");
                      _jspx_th_nested_005ftext_005f10.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
                      _jspx_th_nested_005ftext_005f10.doStartTag();
                      if (_jspx_th_nested_005ftext_005f10.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f10);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f10);
                      out.write("</td>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f11 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f11.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f11.setParent(_jspx_th_nested_005fproperty_005f9);
                      _jspx_th_nested_005ftext_005f11.setProperty("port");
                      _jspx_th_nested_005ftext_005f11.setSize("7");
                      _jspx_th_nested_005ftext_005f11.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
                      _jspx_th_nested_005ftext_005f11.doStartTag();
                      if (_jspx_th_nested_005ftext_005f11.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f11);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f11);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f29(_jspx_th_nested_005fproperty_005f9, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f12 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f12.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f12.setParent(_jspx_th_nested_005fproperty_005f9);
                      _jspx_th_nested_005ftext_005f12.setProperty("sid");
                      _jspx_th_nested_005ftext_005f12.setSize("50");
                      _jspx_th_nested_005ftext_005f12.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
                      _jspx_th_nested_005ftext_005f12.doStartTag();
                      if (_jspx_th_nested_005ftext_005f12.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f12);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f12);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_nested_005fproperty_005f9.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_005fproperty_005f9 != BodyTag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  } while (false);
                }
                if (_jspx_th_nested_005fproperty_005f9.doEndTag() == Tag.SKIP_PAGE) {
                  propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f9);
                  return;
                }
                propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f9);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f8.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fproperty_005f8 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f8.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f8);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f8);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f36.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f36.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f36);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f36);
      out.write("\r\n</div>\r\n\r\n<div class=\"shadowProtect\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f13.setParent(null);
      _jspx_th_nested_005fnotEqual_005f13.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f13.setValue("ShadowProtect Bare Metal");
      int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f13);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f13);
      out.write('>');
      out.write('\r');
      out.write('\n');
      NestedEqualTag _jspx_th_nested_005fequal_005f38 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f38.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f38.setParent(null);
      _jspx_th_nested_005fequal_005f38.setProperty("general.shadowProtect.enableRead");
      _jspx_th_nested_005fequal_005f38.setValue("true");
      int _jspx_eval_nested_005fequal_005f38 = _jspx_th_nested_005fequal_005f38.doStartTag();
      if (_jspx_eval_nested_005fequal_005f38 != Tag.SKIP_BODY) {
        do {
          out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f39 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f39.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f39.setParent(_jspx_th_nested_005fequal_005f38);
          _jspx_th_nested_005fequal_005f39.setProperty("mode");
          _jspx_th_nested_005fequal_005f39.setValue("edit");
          int _jspx_eval_nested_005fequal_005f39 = _jspx_th_nested_005fequal_005f39.doStartTag();
          if (_jspx_eval_nested_005fequal_005f39 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f30(_jspx_th_nested_005fequal_005f39, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f39.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f39.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f39);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f39);
          out.write('\r');
          out.write('\n');
          NestedPropertyTag _jspx_th_nested_005fproperty_005f10 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f10.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f10.setParent(_jspx_th_nested_005fequal_005f38);
          _jspx_th_nested_005fproperty_005f10.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f10 = _jspx_th_nested_005fproperty_005f10.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f10 != Tag.SKIP_BODY) {
            do {
              if (_jspx_eval_nested_005fproperty_005f10 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f10.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f10.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                NestedPropertyTag _jspx_th_nested_005fproperty_005f11 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                _jspx_th_nested_005fproperty_005f11.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fproperty_005f11.setParent(_jspx_th_nested_005fproperty_005f10);
                _jspx_th_nested_005fproperty_005f11.setProperty("shadowProtect");
                int _jspx_eval_nested_005fproperty_005f11 = _jspx_th_nested_005fproperty_005f11.doStartTag();
                if (_jspx_eval_nested_005fproperty_005f11 != Tag.SKIP_BODY) {
                  do {
                    if (_jspx_eval_nested_005fproperty_005f11 != BodyTag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_005fproperty_005f11.setBodyContent((BodyContent) out);
                      _jspx_th_nested_005fproperty_005f11.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
                      // In edit mode the script disables encryptionEnabled on load, so the
                      // encryption setting cannot be toggled in the browser.
                      NestedEqualTag _jspx_th_nested_005fequal_005f40 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f40.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f40.setParent(_jspx_th_nested_005fproperty_005f11);
                      _jspx_th_nested_005fequal_005f40.setName("EditTabsBeanRoot");
                      _jspx_th_nested_005fequal_005f40.setProperty("mode");
                      _jspx_th_nested_005fequal_005f40.setValue("edit");
                      int _jspx_eval_nested_005fequal_005f40 = _jspx_th_nested_005fequal_005f40.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f40 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t$(\"#encryptionEnabled\").attr(\"disabled\", true);\r\n\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f40.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f40.doEndTag() == Tag.SKIP_PAGE) {
                        namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f40);
                        return;
                      }
                      namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f40);
                      out.write("\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f31(_jspx_th_nested_005fproperty_005f11, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f13 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f13.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f13.setParent(_jspx_th_nested_005fproperty_005f11);
                      _jspx_th_nested_005ftext_005f13.setProperty("path");
                      _jspx_th_nested_005ftext_005f13.setSize("80");
                      _jspx_th_nested_005ftext_005f13.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getWriteName());
                      _jspx_th_nested_005ftext_005f13.doStartTag();
                      if (_jspx_th_nested_005ftext_005f13.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f13);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f13);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"cbs-checkbox\">\r\n\t");
                      if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fproperty_005f11, _jspx_page_context))
                        return;
                      out.write("\r\n\t<label for=\"encryptionEnabled\"><!-- label if wanted --></label>\r\n\t");
                      if (_jspx_meth_bean_005fmessage_005f32(_jspx_th_nested_005fproperty_005f11, _jspx_page_context))
                        return;
                      out.write("\r\n</div>");
                      // The encryption block starts hidden; script shows or hides it.
                      out.write("\r\n\t\t<div class=\"shadowProtectEncryption\" style=\"display:none\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t");
                      // In edit mode the masked password display is shown on load and the unmasked
                      // one hidden.
                      NestedEqualTag _jspx_th_nested_005fequal_005f41 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f41.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f41.setParent(_jspx_th_nested_005fproperty_005f11);
                      _jspx_th_nested_005fequal_005f41.setName("EditTabsBeanRoot");
                      _jspx_th_nested_005fequal_005f41.setProperty("mode");
                      _jspx_th_nested_005fequal_005f41.setValue("edit");
                      int _jspx_eval_nested_005fequal_005f41 = _jspx_th_nested_005fequal_005f41.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f41 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\tsetVisible('#maskEncryptionPassword', true);\r\n\t\tsetVisible('#unmaskEncryptionPassword', false);\r\n\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f41.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f41.doEndTag() == Tag.SKIP_PAGE) {
                        namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f41);
                        return;
                      }
                      namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f41);
                      out.write("\t\r\n\t});\r\n\t\r\n\t");
                      // validateShadowProtectEncryption is written only in add mode. It checks
                      // each field for emptiness by property path, then compares the two values by
                      // the ids encryptionPassword and encryptionRetypePassword.
                      NestedEqualTag _jspx_th_nested_005fequal_005f42 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f42.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f42.setParent(_jspx_th_nested_005fproperty_005f11);
                      _jspx_th_nested_005fequal_005f42.setName("EditTabsBeanRoot");
                      _jspx_th_nested_005fequal_005f42.setProperty("mode");
                      _jspx_th_nested_005fequal_005f42.setValue("add");
                      int _jspx_eval_nested_005fequal_005f42 = _jspx_th_nested_005fequal_005f42.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f42 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\tfunction validateShadowProtectEncryption() {\r\n\t\tif (!validateField(\"general.shadowProtect.encryptionPassword\", EMPTY_ENCRYPTING_PWD)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"general.shadowProtect.encryptionRetypePassword\", EMPTY_RETYPE_ENCRYPTING_PWD)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif ($('#encryptionPassword').val() != $('#encryptionRetypePassword').val()) {\r\n\t\t\talert(\"Encrypting Passwords NOT match\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f42.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f42.doEndTag() == Tag.SKIP_PAGE) {
                        namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f42);
                        return;
                      }
                      namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f42);
                      out.write("\r\n\t//-->\r\n</script>\r\n\r\n");
                      NestedEqualTag _jspx_th_nested_005fequal_005f43 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f43.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f43.setParent(_jspx_th_nested_005fproperty_005f11);
                      _jspx_th_nested_005fequal_005f43.setName("EditTabsBeanRoot");
                      _jspx_th_nested_005fequal_005f43.setProperty("mode");
                      _jspx_th_nested_005fequal_005f43.setValue("edit");
                      int _jspx_eval_nested_005fequal_005f43 = _jspx_th_nested_005fequal_005f43.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f43 != Tag.SKIP_BODY) {
                        do {
                          out.write('\r');
                          out.write('\n');
                          if (_jspx_meth_nested_005fequal_005f46(_jspx_th_nested_005fequal_005f43, _jspx_page_context))
                            return;
                          out.write("\r\n<table width=\"60%\">\r\n\t");
                          if (_jspx_meth_nested_005fnotEqual_005f18(_jspx_th_nested_005fequal_005f43, _jspx_page_context))
                            return;
                          out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                          if (_jspx_meth_bean_005fmessage_005f38(_jspx_th_nested_005fequal_005f43, _jspx_page_context))
                            return;
                          out.write("</td>\r\n\t\t<td>");
                          if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fequal_005f43, _jspx_page_context))
                            return;
                          out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f43.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f43.doEndTag() == Tag.SKIP_PAGE) {
                        namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f43);
                        return;
                      }
                      namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f43);
                      out.write('\r');
                      out.write('\n');
                      // The password helpers in this add-mode block must render the ids
                      // encryptionPassword and encryptionRetypePassword that the validation
                      // function reads.
                      NestedEqualTag _jspx_th_nested_005fequal_005f44 = (NestedEqualTag) namedEqualTagPool.get(NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f44.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f44.setParent(_jspx_th_nested_005fproperty_005f11);
                      _jspx_th_nested_005fequal_005f44.setName("EditTabsBeanRoot");
                      _jspx_th_nested_005fequal_005f44.setProperty("mode");
                      _jspx_th_nested_005fequal_005f44.setValue("add");
                      int _jspx_eval_nested_005fequal_005f44 = _jspx_th_nested_005fequal_005f44.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f44 != Tag.SKIP_BODY) {
                        do {
                          out.write('\r');
                          out.write('\n');
                          if (_jspx_meth_bean_005fmessage_005f39(_jspx_th_nested_005fequal_005f44, _jspx_page_context))
                            return;
                          out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                          if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_005fequal_005f44, _jspx_page_context))
                            return;
                          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                          if (_jspx_meth_bean_005fmessage_005f40(_jspx_th_nested_005fequal_005f44, _jspx_page_context))
                            return;
                          out.write("<br>\r\n");
                          if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f44, _jspx_page_context))
                            return;
                          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                          if (_jspx_meth_bean_005fmessage_005f41(_jspx_th_nested_005fequal_005f44, _jspx_page_context))
                            return;
                          out.write("<br>\r\n");
                          if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f44, _jspx_page_context))
                            return;
                          out.write('\r');
                          out.write('\n');
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f44.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f44.doEndTag() == Tag.SKIP_PAGE) {
                        namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f44);
                        return;
                      }
                      namedEqualTagPool.reuse(_jspx_th_nested_005fequal_005f44);
                      out.write("\r\n\t\t</div>\r\n\t");
                      int evalDoAfterBody = _jspx_th_nested_005fproperty_005f11.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_005fproperty_005f11 != BodyTag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  } while (false);
                }
                if (_jspx_th_nested_005fproperty_005f11.doEndTag() == Tag.SKIP_PAGE) {
                  propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f11);
                  return;
                }
                propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f11);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f10.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fproperty_005f10 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f10.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f10);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f10);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f38.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f38.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f38);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f38);
      out.write("\r\n</div>\r\n\r\n<div class=\"vmware\"");
      // The VMware section holds the version script, the fields for each host type and the
      // auto-enable CBT checkbox.
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f19.setParent(null);
      _jspx_th_nested_005fnotEqual_005f19.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f19.setValue("VMware Virtualization");
      int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
      out.write(">\t\r\n");
      NestedEqualTag _jspx_th_nested_005fequal_005f45 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f45.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f45.setParent(null);
      _jspx_th_nested_005fequal_005f45.setProperty("general.vmware.enableRead");
      _jspx_th_nested_005fequal_005f45.setValue("true");
      int _jspx_eval_nested_005fequal_005f45 = _jspx_th_nested_005fequal_005f45.doStartTag();
      if (_jspx_eval_nested_005fequal_005f45 != Tag.SKIP_BODY) {
        do {
          out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f46 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f46.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f46.setParent(_jspx_th_nested_005fequal_005f45);
          _jspx_th_nested_005fequal_005f46.setProperty("mode");
          _jspx_th_nested_005fequal_005f46.setValue("edit");
          int _jspx_eval_nested_005fequal_005f46 = _jspx_th_nested_005fequal_005f46.doStartTag();
          if (_jspx_eval_nested_005fequal_005f46 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f42(_jspx_th_nested_005fequal_005f46, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f46.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f46.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f46);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f46);
          out.write('\r');
          out.write('\n');
          NestedPropertyTag _jspx_th_nested_005fproperty_005f12 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f12.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f12.setParent(_jspx_th_nested_005fequal_005f45);
          _jspx_th_nested_005fproperty_005f12.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f12 = _jspx_th_nested_005fproperty_005f12.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f12 != Tag.SKIP_BODY) {
            do {
              if (_jspx_eval_nested_005fproperty_005f12 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f12.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f12.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                NestedPropertyTag _jspx_th_nested_005fproperty_005f13 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                _jspx_th_nested_005fproperty_005f13.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fproperty_005f13.setParent(_jspx_th_nested_005fproperty_005f12);
                _jspx_th_nested_005fproperty_005f13.setProperty("vmware");
                int _jspx_eval_nested_005fproperty_005f13 = _jspx_th_nested_005fproperty_005f13.doStartTag();
                if (_jspx_eval_nested_005fproperty_005f13 != Tag.SKIP_BODY) {
                  do {
                    if (_jspx_eval_nested_005fproperty_005f13 != BodyTag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_005fproperty_005f13.setBodyContent((BodyContent) out);
                      _jspx_th_nested_005fproperty_005f13.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
                      // changeVersion is defined only here, inside the VMware section. Each branch
                      // shows exactly one of the ten host-type classes and hides the other nine,
                      // so a new version needs a branch here and a hide call in every other
                      // branch.
                      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\tchangeVersion(\"");
                      // The saved version is written between double quotes as the argument of the
                      // load-time changeVersion call.
                      if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\");\r\n\t});\t\r\n\r\n\tfunction changeVersion(value) {\r\n\t\tif (value == \"");
                      out.print("APPVERSION_ESX_V2");
                      out.write("\") {\r\n\t\t\t$('.esx').show();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
                      out.print("APPVERSION_ESXI_V2");
                      out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').show();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
                      out.print("APPVERSION_VMSERVER1");
                      out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').show();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
                      out.print("APPVERSION_VMSERVER2");
                      out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').show();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
                      out.print("APPVERSION_WORKSTATION");
                      out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').show();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
                      out.print("APPVERSION_WORKSTATION8");
                      out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').show();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
                      out.print("APPVERSION_PLAYER");
                      out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').show();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
                      out.print("APPVERSION_FUSION");
                      out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').show();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
                      out.print("APPVERSION_FUSION5");
                      out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').show();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
                      out.print("APPVERSION_VCENTER_V2");
                      out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').show();\r\n\t\t}\r\n\t\t");
                      out.write("\r\n\t\t");
                      ArrayList autoEnableCBTList = EditUser.getAutoEnableCBTList();
                      out.write("\r\n\t\t");
                      // The flags come from EditUser, not from the backup set bean. An empty list
                      // skips every index below and writes a single call that always hides the
                      // checkbox, whatever version is chosen.
                      if (autoEnableCBTList.size() > 0) {
                        // This branch runs in the browser. A missing or empty backupSetOS value
                        // counts as Windows, and any other OS hides the checkbox for every
                        // version. Each flag is printed as a script literal: a Boolean element
                        // prints as true or false, and a null element prints as null, which the
                        // script treats as false.
                        out.write("\r\n\t\t\tvar backupSetOS = $('#backupSetOS').val();\t\r\n\t\t\tif (backupSetOS == null || backupSetOS == \"\" || backupSetOS == \"");
                        out.print(Policy.OS.WINDOWS.getName());
                        out.write("\") {\r\n\t\t\t\tif (value == \"");
                        out.print("APPVERSION_ESX");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        // Unlike changeName's list, this list is indexed by the ordinal itself
                        // with no offset, so APPVERSION_ESX reads element
                        // APPVERSION_ESX.ordinal(). The list must have at least one element more
                        // than the largest ordinal used in this block, and its order must follow
                        // IConstants.VddkSupportedForUnknownOs.
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESX.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_ESXI");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESXI.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_ESX_V2");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESX_V2.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_ESXI_V2");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_ESXI_V2.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_VMSERVER1");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VMSERVER1.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_VMSERVER2");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VMSERVER2.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_WORKSTATION");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_WORKSTATION.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_WORKSTATION8");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_WORKSTATION8.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_PLAYER");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_PLAYER.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_FUSION");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_FUSION.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_FUSION5");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_FUSION5.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_VCENTER");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VCENTER.ordinal()));
                        out.write(")\r\n\t\t\t\t} else if (value == \"");
                        out.print("APPVERSION_VCENTER_V2");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        out.print(autoEnableCBTList.get(IConstants.VddkSupportedForUnknownOs.APPVERSION_VCENTER_V2.ordinal()));
                        out.write(")\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tisShowAutoEnableCBT(false);\r\n\t\t\t}\r\n\t\t");
                      } else {
                        out.write("\r\n\t\t\tisShowAutoEnableCBT(false);\r\n\t\t");
                      }
                      // changeAutoEnableCBT runs after the visibility decision and resets the tick
                      // from the per-version defaults. It has branches only for the three V2
                      // versions, so for any other version the checkbox keeps its current state.
                      out.write("\r\n\t\tchangeAutoEnableCBT(value);\r\n\t}\r\n\t\r\n\tfunction isShowAutoEnableCBT(isShow) {\r\n\t\tif (isShow) {\r\n\t\t\t$('.autoEnableCBT').show();\r\n\t\t} else {\r\n\t\t\t$('.autoEnableCBT').hide();\r\n\t\t}\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f43(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_005fequal_005f50(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write('\r');
                      out.write('\n');
                      if (_jspx_meth_nested_005fnotEqual_005f20(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"esx\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f44(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f17(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f45(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f2(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f46(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f47(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f14 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f14.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f14.setParent(_jspx_th_nested_005fproperty_005f13);
                      // Field paths are relative to general.vmware; for example, esx.host binds to
                      // general.vmware.esx.host.
                      _jspx_th_nested_005ftext_005f14.setProperty("esx.host");
                      _jspx_th_nested_005ftext_005f14.setSize("40");
                      _jspx_th_nested_005ftext_005f14.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f14.doStartTag();
                      if (_jspx_th_nested_005ftext_005f14.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f14);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f14);
                      out.write("</td>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f15 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f15.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f15.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f15.setProperty("esx.port");
                      _jspx_th_nested_005ftext_005f15.setSize("7");
                      _jspx_th_nested_005ftext_005f15.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f15.doStartTag();
                      if (_jspx_th_nested_005ftext_005f15.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f15);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f15);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f48(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f16 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f16.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f16.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f16.setProperty("esx.sshPort");
                      _jspx_th_nested_005ftext_005f16.setSize("50");
                      _jspx_th_nested_005ftext_005f16.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f16.doStartTag();
                      if (_jspx_th_nested_005ftext_005f16.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f16);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f16);
                      out.write("\r\n</div>\r\n<div class=\"esxi\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f49(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f21(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f50(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f3(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f51(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f52(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f17 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f17.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f17.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f17.setProperty("esxi.host");
                      _jspx_th_nested_005ftext_005f17.setSize("40");
                      _jspx_th_nested_005ftext_005f17.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f17.doStartTag();
                      if (_jspx_th_nested_005ftext_005f17.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f17);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f17);
                      out.write("</td>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f18 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f18.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f18.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f18.setProperty("esxi.port");
                      _jspx_th_nested_005ftext_005f18.setSize("7");
                      _jspx_th_nested_005ftext_005f18.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f18.doStartTag();
                      if (_jspx_th_nested_005ftext_005f18.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f18);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f18);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f53(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f19 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f19.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f19.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f19.setProperty("esxi.sshPort");
                      _jspx_th_nested_005ftext_005f19.setSize("50");
                      _jspx_th_nested_005ftext_005f19.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f19.doStartTag();
                      if (_jspx_th_nested_005ftext_005f19.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f19);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f19);
                      out.write("\r\n</div>\r\n<div class=\"server1\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f54(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f20 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f20.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f20.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f20.setProperty("server1.username");
                      _jspx_th_nested_005ftext_005f20.setSize("50");
                      _jspx_th_nested_005ftext_005f20.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f20.doStartTag();
                      if (_jspx_th_nested_005ftext_005f20.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f20);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f20);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f55(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f4(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f56(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f57(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f26(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f21 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f21.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f21.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f21.setProperty("server1.port");
                      _jspx_th_nested_005ftext_005f21.setSize("7");
                      _jspx_th_nested_005ftext_005f21.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f21.doStartTag();
                      if (_jspx_th_nested_005ftext_005f21.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f21);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f21);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"server2\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f58(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f22 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f22.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f22.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f22.setProperty("server2.username");
                      _jspx_th_nested_005ftext_005f22.setSize("50");
                      _jspx_th_nested_005ftext_005f22.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f22.doStartTag();
                      if (_jspx_th_nested_005ftext_005f22.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f22);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f22);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f59(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f5(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f60(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f61(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f29(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f23 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f23.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f23.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f23.setProperty("server2.port");
                      _jspx_th_nested_005ftext_005f23.setSize("7");
                      _jspx_th_nested_005ftext_005f23.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f23.doStartTag();
                      if (_jspx_th_nested_005ftext_005f23.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f23);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f23);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"workstation\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f62(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f31(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n</div>\r\n<div class=\"workstation8\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f63(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f24 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f24.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f24.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f24.setProperty("workstation8.username");
                      _jspx_th_nested_005ftext_005f24.setSize("50");
                      _jspx_th_nested_005ftext_005f24.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f24.doStartTag();
                      if (_jspx_th_nested_005ftext_005f24.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f24);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f24);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f64(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f6(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f65(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f66(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f33(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f25 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f25.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f25.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f25.setProperty("workstation8.port");
                      _jspx_th_nested_005ftext_005f25.setSize("7");
                      _jspx_th_nested_005ftext_005f25.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f25.doStartTag();
                      if (_jspx_th_nested_005ftext_005f25.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f25);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f25);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"player\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f67(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f35(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n</div>\r\n<div class=\"fusion\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f68(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f26 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f26.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f26.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f26.setProperty("fusion.username");
                      _jspx_th_nested_005ftext_005f26.setSize("50");
                      _jspx_th_nested_005ftext_005f26.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f26.doStartTag();
                      if (_jspx_th_nested_005ftext_005f26.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f26);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f26);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f69(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f7(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f70(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f37(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n</div>\r\n<div class=\"fusion5\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f71(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f27 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f27.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f27.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f27.setProperty("fusion5.username");
                      _jspx_th_nested_005ftext_005f27.setSize("50");
                      _jspx_th_nested_005ftext_005f27.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f27.doStartTag();
                      if (_jspx_th_nested_005ftext_005f27.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f27);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f27);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f72(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f8(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f73(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f39(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n</div>\r\n<div class=\"vcenter\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f74(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f28 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f28.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f28.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f28.setProperty("vcenter.username");
                      _jspx_th_nested_005ftext_005f28.setSize("50");
                      _jspx_th_nested_005ftext_005f28.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f28.doStartTag();
                      if (_jspx_th_nested_005ftext_005f28.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f28);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f28);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f75(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f9(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f76(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f77(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f29 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f29.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f29.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f29.setProperty("vcenter.host");
                      _jspx_th_nested_005ftext_005f29.setSize("40");
                      _jspx_th_nested_005ftext_005f29.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f29.doStartTag();
                      if (_jspx_th_nested_005ftext_005f29.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f29);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f29);
                      out.write("</td>\r\n\t\t<td>");
                      TextTag _jspx_th_nested_005ftext_005f30 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f30.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f30.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005ftext_005f30.setProperty("vcenter.port");
                      _jspx_th_nested_005ftext_005f30.setSize("7");
                      _jspx_th_nested_005ftext_005f30.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005ftext_005f30.doStartTag();
                      if (_jspx_th_nested_005ftext_005f30.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f30);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f30);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
                      // The autoEnableCBT class wraps the checkbox so isShowAutoEnableCBT can hide
                      // it as a whole. The id autoEnableCBT on the checkbox is what
                      // changeAutoEnableCBT sets.
                      out.write("\r\n<div class=\"autoEnableCBT\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
                      CheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                      _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f13);
                      _jspx_th_nested_005fcheckbox_005f0.setProperty("autoEnableCBT");
                      // A ticked box submits the value true for autoEnableCBT.
                      _jspx_th_nested_005fcheckbox_005f0.setValue("true");
                      _jspx_th_nested_005fcheckbox_005f0.setStyleId("autoEnableCBT");
                      _jspx_th_nested_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      _jspx_th_nested_005fcheckbox_005f0.doStartTag();
                      if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
                        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
                        return;
                      }
                      checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
                      out.write("\r\n\t\t<label for=\"autoEnableCBT\"><!-- label if wanted --></label>\r\n\t\t");
                      if (_jspx_meth_bean_005fmessage_005f78(_jspx_th_nested_005fproperty_005f13, _jspx_page_context))
                        return;
                      out.write("\r\n\t</div>\r\n</div>\r\n");
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_nested_005fproperty_005f13.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_005fproperty_005f13 != BodyTag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  } while (false);
                }
                if (_jspx_th_nested_005fproperty_005f13.doEndTag() == Tag.SKIP_PAGE) {
                  propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f13);
                  return;
                }
                propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f13);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f12.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fproperty_005f12 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f12.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f12);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f12);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f45.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f45.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f45);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f45);
      out.write("\r\n</div>\r\n\r\n<div class=\"msHyperV\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f21.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f21.setParent(null);
      _jspx_th_nested_005fnotEqual_005f21.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f21.setValue("Microsoft Windows Virtualization");
      int _jspx_eval_nested_005fnotEqual_005f21 = _jspx_th_nested_005fnotEqual_005f21.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f21 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f21.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
      out.write(">\t\r\n");
      NestedEqualTag _jspx_th_nested_005fequal_005f47 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f47.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f47.setParent(null);
      _jspx_th_nested_005fequal_005f47.setProperty("general.msHyperV.enableRead");
      _jspx_th_nested_005fequal_005f47.setValue("true");
      int _jspx_eval_nested_005fequal_005f47 = _jspx_th_nested_005fequal_005f47.doStartTag();
      if (_jspx_eval_nested_005fequal_005f47 != Tag.SKIP_BODY) {
        do {
          out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f48 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f48.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f48.setParent(_jspx_th_nested_005fequal_005f47);
          _jspx_th_nested_005fequal_005f48.setProperty("mode");
          _jspx_th_nested_005fequal_005f48.setValue("edit");
          int _jspx_eval_nested_005fequal_005f48 = _jspx_th_nested_005fequal_005f48.doStartTag();
          if (_jspx_eval_nested_005fequal_005f48 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f79(_jspx_th_nested_005fequal_005f48, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f48.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f48.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f48);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f48);
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fnest_005f20(_jspx_th_nested_005fequal_005f47, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f47.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f47.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f47);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f47);
      out.write("\r\n</div>\r\n\r\n<div class=\"msSystem\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f22.setParent(null);
      _jspx_th_nested_005fnotEqual_005f22.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f22.setValue("Microsoft Windows System Backup");
      int _jspx_eval_nested_005fnotEqual_005f22 = _jspx_th_nested_005fnotEqual_005f22.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f22 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f22.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
      out.write('>');
      out.write('\r');
      out.write('\n');
      NestedEqualTag _jspx_th_nested_005fequal_005f49 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f49.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f49.setParent(null);
      _jspx_th_nested_005fequal_005f49.setProperty("general.msSystem.enableRead");
      _jspx_th_nested_005fequal_005f49.setValue("true");
      int _jspx_eval_nested_005fequal_005f49 = _jspx_th_nested_005fequal_005f49.doStartTag();
      if (_jspx_eval_nested_005fequal_005f49 != Tag.SKIP_BODY) {
        do {
          out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f50 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f50.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f50.setParent(_jspx_th_nested_005fequal_005f49);
          _jspx_th_nested_005fequal_005f50.setProperty("mode");
          _jspx_th_nested_005fequal_005f50.setValue("edit");
          int _jspx_eval_nested_005fequal_005f50 = _jspx_th_nested_005fequal_005f50.doStartTag();
          if (_jspx_eval_nested_005fequal_005f50 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f81(_jspx_th_nested_005fequal_005f50, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f50.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f50.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f50);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f50);
          out.write('\r');
          out.write('\n');
          NestedPropertyTag _jspx_th_nested_005fproperty_005f14 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f14.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f14.setParent(_jspx_th_nested_005fequal_005f49);
          _jspx_th_nested_005fproperty_005f14.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f14 = _jspx_th_nested_005fproperty_005f14.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f14 != Tag.SKIP_BODY) {
            do {
              if (_jspx_eval_nested_005fproperty_005f14 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f14.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f14.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                NestedPropertyTag _jspx_th_nested_005fproperty_005f15 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                _jspx_th_nested_005fproperty_005f15.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fproperty_005f15.setParent(_jspx_th_nested_005fproperty_005f14);
                // The system backup and system state sections each bind a single location field
                // under their own property.
                _jspx_th_nested_005fproperty_005f15.setProperty("msSystem");
                int _jspx_eval_nested_005fproperty_005f15 = _jspx_th_nested_005fproperty_005f15.doStartTag();
                if (_jspx_eval_nested_005fproperty_005f15 != Tag.SKIP_BODY) {
                  do {
                    if (_jspx_eval_nested_005fproperty_005f15 != BodyTag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_005fproperty_005f15.setBodyContent((BodyContent) out);
                      _jspx_th_nested_005fproperty_005f15.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f82(_jspx_th_nested_005fproperty_005f15, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f31 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f31.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f31.setParent(_jspx_th_nested_005fproperty_005f15);
                      _jspx_th_nested_005ftext_005f31.setProperty("location");
                      _jspx_th_nested_005ftext_005f31.setSize("50");
                      _jspx_th_nested_005ftext_005f31.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getWriteName());
                      _jspx_th_nested_005ftext_005f31.doStartTag();
                      if (_jspx_th_nested_005ftext_005f31.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f31);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f31);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_nested_005fproperty_005f15.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_005fproperty_005f15 != BodyTag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  } while (false);
                }
                if (_jspx_th_nested_005fproperty_005f15.doEndTag() == Tag.SKIP_PAGE) {
                  propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f15);
                  return;
                }
                propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f15);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f14.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fproperty_005f14 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f14.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f14);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f14);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f49.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f49.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f49);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f49);
      out.write("\r\n</div>\r\n\r\n<div class=\"msSystemState\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f23.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f23.setParent(null);
      _jspx_th_nested_005fnotEqual_005f23.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f23.setValue("System State");
      int _jspx_eval_nested_005fnotEqual_005f23 = _jspx_th_nested_005fnotEqual_005f23.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f23 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f23.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
      out.write(">\t\r\n");
      NestedEqualTag _jspx_th_nested_005fequal_005f51 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f51.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f51.setParent(null);
      _jspx_th_nested_005fequal_005f51.setProperty("general.msSystemState.enableRead");
      _jspx_th_nested_005fequal_005f51.setValue("true");
      int _jspx_eval_nested_005fequal_005f51 = _jspx_th_nested_005fequal_005f51.doStartTag();
      if (_jspx_eval_nested_005fequal_005f51 != Tag.SKIP_BODY) {
        do {
          out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f52 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f52.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f52.setParent(_jspx_th_nested_005fequal_005f51);
          _jspx_th_nested_005fequal_005f52.setProperty("mode");
          _jspx_th_nested_005fequal_005f52.setValue("edit");
          int _jspx_eval_nested_005fequal_005f52 = _jspx_th_nested_005fequal_005f52.doStartTag();
          if (_jspx_eval_nested_005fequal_005f52 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f83(_jspx_th_nested_005fequal_005f52, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f52.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f52.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f52);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f52);
          out.write('\r');
          out.write('\n');
          NestedPropertyTag _jspx_th_nested_005fproperty_005f16 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f16.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f16.setParent(_jspx_th_nested_005fequal_005f51);
          _jspx_th_nested_005fproperty_005f16.setProperty("general");
          int _jspx_eval_nested_005fproperty_005f16 = _jspx_th_nested_005fproperty_005f16.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f16 != Tag.SKIP_BODY) {
            do {
              if (_jspx_eval_nested_005fproperty_005f16 != BodyTag.EVAL_BODY_INCLUDE) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fproperty_005f16.setBodyContent((BodyContent) out);
                _jspx_th_nested_005fproperty_005f16.doInitBody();
              }
              do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                NestedPropertyTag _jspx_th_nested_005fproperty_005f17 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                _jspx_th_nested_005fproperty_005f17.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fproperty_005f17.setParent(_jspx_th_nested_005fproperty_005f16);
                _jspx_th_nested_005fproperty_005f17.setProperty("msSystemState");
                int _jspx_eval_nested_005fproperty_005f17 = _jspx_th_nested_005fproperty_005f17.doStartTag();
                if (_jspx_eval_nested_005fproperty_005f17 != Tag.SKIP_BODY) {
                  do {
                    if (_jspx_eval_nested_005fproperty_005f17 != BodyTag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_005fproperty_005f17.setBodyContent((BodyContent) out);
                      _jspx_th_nested_005fproperty_005f17.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f84(_jspx_th_nested_005fproperty_005f17, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      TextTag _jspx_th_nested_005ftext_005f32 = (TextTag) textTagPool.get(TextTag.class);
                      _jspx_th_nested_005ftext_005f32.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005ftext_005f32.setParent(_jspx_th_nested_005fproperty_005f17);
                      _jspx_th_nested_005ftext_005f32.setProperty("location");
                      _jspx_th_nested_005ftext_005f32.setSize("50");
                      _jspx_th_nested_005ftext_005f32.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getWriteName());
                      _jspx_th_nested_005ftext_005f32.doStartTag();
                      if (_jspx_th_nested_005ftext_005f32.doEndTag() == Tag.SKIP_PAGE) {
                        textTagPool.reuse(_jspx_th_nested_005ftext_005f32);
                        return;
                      }
                      textTagPool.reuse(_jspx_th_nested_005ftext_005f32);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      int evalDoAfterBody = _jspx_th_nested_005fproperty_005f17.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_005fproperty_005f17 != BodyTag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  } while (false);
                }
                if (_jspx_th_nested_005fproperty_005f17.doEndTag() == Tag.SKIP_PAGE) {
                  propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f17);
                  return;
                }
                propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f17);
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = _jspx_th_nested_005fproperty_005f16.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
              if (_jspx_eval_nested_005fproperty_005f16 != BodyTag.EVAL_BODY_INCLUDE)
                out = _jspx_page_context.popBody();
            } while (false);
          }
          if (_jspx_th_nested_005fproperty_005f16.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f16);
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f16);
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f51.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f51.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f51);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f51);
      // The Mobile section has no enableRead check, and no function in this page's script shows or
      // hides it. Only the server-written display style decides whether it is visible.
      out.write("\r\n</div>\r\n\r\n<div class=\"mobile\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f24 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f24.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f24.setParent(null);
      _jspx_th_nested_005fnotEqual_005f24.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f24.setValue("Mobile");
      int _jspx_eval_nested_005fnotEqual_005f24 = _jspx_th_nested_005fnotEqual_005f24.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f24 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f24.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f24.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f24);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f24);
      out.write(">\t\r\n<div class=\"cbs-main_container\">\r\n");
      NestedEqualTag _jspx_th_nested_005fequal_005f53 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f53.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f53.setParent(null);
      _jspx_th_nested_005fequal_005f53.setProperty("mode");
      _jspx_th_nested_005fequal_005f53.setValue("edit");
      int _jspx_eval_nested_005fequal_005f53 = _jspx_th_nested_005fequal_005f53.doStartTag();
      if (_jspx_eval_nested_005fequal_005f53 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n<h3>");
          if (_jspx_meth_bean_005fmessage_005f85(_jspx_th_nested_005fequal_005f53, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f53.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f53.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f53);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f53);
      out.write('\r');
      out.write('\n');
      // This helper is given no parent tag, because the mobile content sits under no condition.
      if (_jspx_meth_nested_005fnest_005f26(_jspx_page_context))
        return;
      out.write("\r\n</div>\r\n</div>\r\n\r\n<div class=\"cloudFileBackup\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f25 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f25.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f25.setParent(null);
      _jspx_th_nested_005fnotEqual_005f25.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f25.setValue("Cloud File");
      int _jspx_eval_nested_005fnotEqual_005f25 = _jspx_th_nested_005fnotEqual_005f25.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f25 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f25.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f25.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f25);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f25);
      out.write('>');
      out.write('\r');
      out.write('\n');
      NestedEqualTag _jspx_th_nested_005fequal_005f54 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f54.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f54.setParent(null);
      _jspx_th_nested_005fequal_005f54.setProperty("general.cloudFileBackup.enableRead");
      _jspx_th_nested_005fequal_005f54.setValue("true");
      int _jspx_eval_nested_005fequal_005f54 = _jspx_th_nested_005fequal_005f54.doStartTag();
      if (_jspx_eval_nested_005fequal_005f54 != Tag.SKIP_BODY) {
        do {
          out.write("\t\t\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f55 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f55.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f55.setParent(_jspx_th_nested_005fequal_005f54);
          _jspx_th_nested_005fequal_005f55.setProperty("mode");
          _jspx_th_nested_005fequal_005f55.setValue("edit");
          int _jspx_eval_nested_005fequal_005f55 = _jspx_th_nested_005fequal_005f55.doStartTag();
          if (_jspx_eval_nested_005fequal_005f55 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f88(_jspx_th_nested_005fequal_005f55, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f55.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f55.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f55);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f55);
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fnest_005f28(_jspx_th_nested_005fequal_005f54, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f54.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f54.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f54);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f54);
      out.write("\r\n</div>\r\n\r\n<div class=\"office365\"");
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f26 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f26.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f26.setParent(null);
      _jspx_th_nested_005fnotEqual_005f26.setProperty("general.type");
      _jspx_th_nested_005fnotEqual_005f26.setValue("Office 365 Exchange Online");
      int _jspx_eval_nested_005fnotEqual_005f26 = _jspx_th_nested_005fnotEqual_005f26.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f26 != Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f26.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f26.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f26);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f26);
      out.write('>');
      out.write('\r');
      out.write('\n');
      NestedEqualTag _jspx_th_nested_005fequal_005f56 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f56.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f56.setParent(null);
      _jspx_th_nested_005fequal_005f56.setProperty("general.office365.enableRead");
      _jspx_th_nested_005fequal_005f56.setValue("true");
      int _jspx_eval_nested_005fequal_005f56 = _jspx_th_nested_005fequal_005f56.doStartTag();
      if (_jspx_eval_nested_005fequal_005f56 != Tag.SKIP_BODY) {
        do {
          out.write("\t\t\t\r\n<div class=\"cbs-main_container\">\r\n");
          NestedEqualTag _jspx_th_nested_005fequal_005f57 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f57.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f57.setParent(_jspx_th_nested_005fequal_005f56);
          _jspx_th_nested_005fequal_005f57.setProperty("mode");
          _jspx_th_nested_005fequal_005f57.setValue("edit");
          int _jspx_eval_nested_005fequal_005f57 = _jspx_th_nested_005fequal_005f57.doStartTag();
          if (_jspx_eval_nested_005fequal_005f57 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f89(_jspx_th_nested_005fequal_005f57, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f57.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f57.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f57);
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_005fequal_005f57);
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fnest_005f30(_jspx_th_nested_005fequal_005f56, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f56.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f56.doEndTag() == Tag.SKIP_PAGE) {
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f56);
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f56);
      out.write("\r\n</div>\r\n\r\n");
      // The Windows user authentication block appears only when cloudFileType and
      // office365ExchangeOnline are both not "true", the type is not Mobile, the mode is edit and
      // winUserAuth.view is "true".
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f27 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f27.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f27.setParent(null);
      _jspx_th_nested_005fnotEqual_005f27.setProperty("general.cloudFileType");
      _jspx_th_nested_005fnotEqual_005f27.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f27 = _jspx_th_nested_005fnotEqual_005f27.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f27 != Tag.SKIP_BODY) {
        do {
          out.write(" \r\n  ");
          NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f28 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          _jspx_th_nested_005fnotEqual_005f28.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fnotEqual_005f28.setParent(_jspx_th_nested_005fnotEqual_005f27);
          _jspx_th_nested_005fnotEqual_005f28.setProperty("general.office365ExchangeOnline");
          _jspx_th_nested_005fnotEqual_005f28.setValue("true");
          int _jspx_eval_nested_005fnotEqual_005f28 = _jspx_th_nested_005fnotEqual_005f28.doStartTag();
          if (_jspx_eval_nested_005fnotEqual_005f28 != Tag.SKIP_BODY) {
            do {
              out.write(" \r\n\t");
              NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f29 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f29.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f29.setParent(_jspx_th_nested_005fnotEqual_005f28);
              _jspx_th_nested_005fnotEqual_005f29.setProperty("general.type");
              _jspx_th_nested_005fnotEqual_005f29.setValue("Mobile");
              int _jspx_eval_nested_005fnotEqual_005f29 = _jspx_th_nested_005fnotEqual_005f29.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f29 != Tag.SKIP_BODY) {
                do {
                  out.write(" \r\n\t\t");
                  NestedEqualTag _jspx_th_nested_005fequal_005f58 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f58.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f58.setParent(_jspx_th_nested_005fnotEqual_005f29);
                  _jspx_th_nested_005fequal_005f58.setProperty("mode");
                  _jspx_th_nested_005fequal_005f58.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f58 = _jspx_th_nested_005fequal_005f58.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f58 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      NestedPropertyTag _jspx_th_nested_005fproperty_005f18 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                      _jspx_th_nested_005fproperty_005f18.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fproperty_005f18.setParent(_jspx_th_nested_005fequal_005f58);
                      _jspx_th_nested_005fproperty_005f18.setProperty("general");
                      int _jspx_eval_nested_005fproperty_005f18 = _jspx_th_nested_005fproperty_005f18.doStartTag();
                      if (_jspx_eval_nested_005fproperty_005f18 != Tag.SKIP_BODY) {
                        do {
                          if (_jspx_eval_nested_005fproperty_005f18 != BodyTag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_nested_005fproperty_005f18.setBodyContent((BodyContent) out);
                            _jspx_th_nested_005fproperty_005f18.doInitBody();
                          }
                          do {
                            out.write("\r\n\t\t\t\t");
                            NestedPropertyTag _jspx_th_nested_005fproperty_005f19 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                            _jspx_th_nested_005fproperty_005f19.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fproperty_005f19.setParent(_jspx_th_nested_005fproperty_005f18);
                            // The domain, username and password fields bind under
                            // general.winUserAuth, with the
                            // GeneralSettingsWindowsUserAuthentication write privilege.
                            _jspx_th_nested_005fproperty_005f19.setProperty("winUserAuth");
                            int _jspx_eval_nested_005fproperty_005f19 = _jspx_th_nested_005fproperty_005f19.doStartTag();
                            if (_jspx_eval_nested_005fproperty_005f19 != Tag.SKIP_BODY) {
                              do {
                                if (_jspx_eval_nested_005fproperty_005f19 != BodyTag.EVAL_BODY_INCLUDE) {
                                  out = _jspx_page_context.pushBody();
                                  _jspx_th_nested_005fproperty_005f19.setBodyContent((BodyContent) out);
                                  _jspx_th_nested_005fproperty_005f19.doInitBody();
                                }
                                do {
                                  out.write("\r\n\t\t\t\t\t");
                                  NestedEqualTag _jspx_th_nested_005fequal_005f59 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                  _jspx_th_nested_005fequal_005f59.setPageContext(_jspx_page_context);
                                  _jspx_th_nested_005fequal_005f59.setParent(_jspx_th_nested_005fproperty_005f19);
                                  _jspx_th_nested_005fequal_005f59.setProperty("view");
                                  _jspx_th_nested_005fequal_005f59.setValue("true");
                                  int _jspx_eval_nested_005fequal_005f59 = _jspx_th_nested_005fequal_005f59.doStartTag();
                                  if (_jspx_eval_nested_005fequal_005f59 != Tag.SKIP_BODY) {
                                    do {
                                      out.write("\r\n\t\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t<h3>");
                                      if (_jspx_meth_bean_005fmessage_005f90(_jspx_th_nested_005fequal_005f59, _jspx_page_context))
                                        return;
                                      out.write("</h3>\r\n\t\t\t\t\t");
                                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f91(_jspx_th_nested_005fequal_005f59, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n");
                                      TextTag _jspx_th_nested_005ftext_005f33 = (TextTag) textTagPool.get(TextTag.class);
                                      _jspx_th_nested_005ftext_005f33.setPageContext(_jspx_page_context);
                                      _jspx_th_nested_005ftext_005f33.setParent(_jspx_th_nested_005fequal_005f59);
                                      _jspx_th_nested_005ftext_005f33.setProperty("domain");
                                      _jspx_th_nested_005ftext_005f33.setSize("50");
                                      _jspx_th_nested_005ftext_005f33.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
                                      _jspx_th_nested_005ftext_005f33.doStartTag();
                                      if (_jspx_th_nested_005ftext_005f33.doEndTag() == Tag.SKIP_PAGE) {
                                        textTagPool.reuse(_jspx_th_nested_005ftext_005f33);
                                        return;
                                      }
                                      textTagPool.reuse(_jspx_th_nested_005ftext_005f33);
                                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f92(_jspx_th_nested_005fequal_005f59, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n");
                                      TextTag _jspx_th_nested_005ftext_005f34 = (TextTag) textTagPool.get(TextTag.class);
                                      _jspx_th_nested_005ftext_005f34.setPageContext(_jspx_page_context);
                                      _jspx_th_nested_005ftext_005f34.setParent(_jspx_th_nested_005fequal_005f59);
                                      _jspx_th_nested_005ftext_005f34.setProperty("username");
                                      _jspx_th_nested_005ftext_005f34.setSize("50");
                                      _jspx_th_nested_005ftext_005f34.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
                                      _jspx_th_nested_005ftext_005f34.doStartTag();
                                      if (_jspx_th_nested_005ftext_005f34.doEndTag() == Tag.SKIP_PAGE) {
                                        textTagPool.reuse(_jspx_th_nested_005ftext_005f34);
                                        return;
                                      }
                                      textTagPool.reuse(_jspx_th_nested_005ftext_005f34);
                                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f93(_jspx_th_nested_005fequal_005f59, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n");
                                      if (_jspx_meth_nested_002dpriv_005fpassword_005f10(_jspx_th_nested_005fequal_005f59, _jspx_page_context))
                                        return;
                                      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
                                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f59.doAfterBody();
                                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                    } while (true);
                                  }
                                  if (_jspx_th_nested_005fequal_005f59.doEndTag() == Tag.SKIP_PAGE) {
                                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f59);
                                    return;
                                  }
                                  equalTagPool.reuse(_jspx_th_nested_005fequal_005f59);
                                  out.write("\r\n\t\t\t\t");
                                  int evalDoAfterBody = _jspx_th_nested_005fproperty_005f19.doAfterBody();
                                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                } while (true);
                                if (_jspx_eval_nested_005fproperty_005f19 != BodyTag.EVAL_BODY_INCLUDE)
                                  out = _jspx_page_context.popBody();
                              } while (false);
                            }
                            if (_jspx_th_nested_005fproperty_005f19.doEndTag() == Tag.SKIP_PAGE) {
                              propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f19);
                              return;
                            }
                            propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f19);
                            out.write("\r\n\t\t\t");
                            int evalDoAfterBody = _jspx_th_nested_005fproperty_005f18.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                              break;
                          } while (true);
                          if (_jspx_eval_nested_005fproperty_005f18 != BodyTag.EVAL_BODY_INCLUDE)
                            out = _jspx_page_context.popBody();
                        } while (false);
                      }
                      if (_jspx_th_nested_005fproperty_005f18.doEndTag() == Tag.SKIP_PAGE) {
                        propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f18);
                        return;
                      }
                      propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f18);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f58.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f58.doEndTag() == Tag.SKIP_PAGE) {
                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f58);
                    return;
                  }
                  equalTagPool.reuse(_jspx_th_nested_005fequal_005f58);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f29.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f29.doEndTag() == Tag.SKIP_PAGE) {
                notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f29);
                return;
              }
              notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f29);
              out.write("\r\n  ");
              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f28.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fnotEqual_005f28.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f28);
            return;
          }
          notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f28);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f27.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fnotEqual_005f27.doEndTag() == Tag.SKIP_PAGE) {
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f27);
        return;
      }
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f27);
      // These writes close the cbs-tab-body div opened before the page heading.
      out.write('\t');
      out.write("\r\n</div>\r\n");
    } catch (Throwable t) {
      // A SkipPageException ends the page without an error; any other throwable goes to error
      // handling.
      if (!(t instanceof SkipPageException)) {
        // out may still point at a BodyContent from a pushBody whose popBody never ran; resetting
        // it to the page's own writer makes the flush or clear below act on the response buffer.
        out = _jspx_out;
        // A buffer size of zero means nothing is held back, so there is nothing to clear or flush.
        if (out != null && out.getBufferSize() != 0)
          try {
            // A committed response cannot be taken back, so the buffered part is flushed.
            // Otherwise the partial page is discarded so error output starts clean. An IOException
            // raised here is ignored so the original throwable is still the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // With a page context the throwable goes to its page-exception handling; without one it is
        // wrapped in a ServletException and rethrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
	/**
	 * Writes the localized page title. The tag has no parent because it sits outside any nested
	 * scope.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((Tag) null);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.AddBackupSet");
		_jspx_th_bean_005fmessage_005f0.doStartTag();
		// 5 is Tag.SKIP_PAGE. The handler goes back to the pool before true is returned, so both
		// exits release it exactly once.
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}
	/**
	 * Writes a script line that shows the encryption rows when
	 * general.shadowProtect.encryptionEnabled equals the string "true". Other values, including a
	 * missing one, write nothing.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_nested_005fequal_005f2.setProperty("general.shadowProtect.encryptionEnabled");
		_jspx_th_nested_005fequal_005f2.setValue("true");
		// A start result other than 0 (SKIP_BODY) means the body is written. The loop repeats
		// while doAfterBody returns 2 (EVAL_BODY_AGAIN).
		if (_jspx_th_nested_005fequal_005f2.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t$('.shadowProtectEncryption').show();\r\n\t\t");
			} while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
			this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
			return true;
		}
		this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
		return false;
	}
	/**
	 * Looks up the bean by name instead of through the nested context, which is why its parent can
	 * be null. It writes script only when general.preempted equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f7(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) this.equalByNameTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f7.setParent((Tag) null);
		_jspx_th_nested_005fequal_005f7.setName("EditTabsBeanRoot");
		_jspx_th_nested_005fequal_005f7.setProperty("general.preempted");
		_jspx_th_nested_005fequal_005f7.setValue("true");
		if (_jspx_th_nested_005fequal_005f7.doStartTag() != 0) {
			do {
				// This case does not use a value fixed by the server. The browser reads the
				// checkbox with id encryptionEnabled when the page loads and shows or hides the
				// encryption rows to match.
				out.write("\r\n\t\tif ($('#encryptionEnabled').attr('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t\t");
			} while (_jspx_th_nested_005fequal_005f7.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
			this.equalByNameTagPool.reuse(_jspx_th_nested_005fequal_005f7);
			return true;
		}
		this.equalByNameTagPool.reuse(_jspx_th_nested_005fequal_005f7);
		return false;
	}
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.General");
		_jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f2.setKey("GLOBAL.UserProfile.ID");
		_jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}
	/**
	 * Writes general.id as read-only text inside the enclosing nested scope.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_nested_005fwrite_005f0.setProperty("general.id");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
			this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
			return true;
		}
		this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.general.Name");
		_jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.Owner");
		_jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}
	private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_nested_005fwrite_005f1.setProperty("general.owner");
		_jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
			this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
			return true;
		}
		this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}
	/**
	 * The property "preempted" resolves against the enclosing define tag, not against
	 * EditTabsBeanRoot.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fdefine_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005fdefine_005f0);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("preempted");
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f1.doStartTag() != 0) {
			do {
				// When preempted is anything but "true", the script returns the current value of
				// the element with id backupSetType. When it is "true", this method writes
				// nothing, so the script's output depends on the text around this tag.
				out.write("\r\n\t\t\treturn $(\"#backupSetType\").val();\r\n\t\t");
			} while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
			this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
			return true;
		}
		this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Platform");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}
	/**
	 * Display-only copy of the OS. Browsers do not submit disabled fields, so this box never sends
	 * displayOS back with the form.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fif_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) this.displayOsTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fif_005f0);
		_jspx_th_nested_005ftext_005f0.setProperty("displayOS");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		_jspx_th_nested_005ftext_005f0.setDisabled(true);
		_jspx_th_nested_005ftext_005f0.setStyleId("displayOS");
		_jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
			this.displayOsTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
			return true;
		}
		this.displayOsTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}
	/**
	 * The hidden-by-style "os" field carries the OS value that is actually posted, with id
	 * backupSetOS.
	 */
	private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fif_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag) this.osTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f1.setParent((Tag) _jspx_th_nested_005fif_005f0);
		_jspx_th_nested_005ftext_005f1.setProperty("os");
		_jspx_th_nested_005ftext_005f1.setStyleId("backupSetOS");
		_jspx_th_nested_005ftext_005f1.setStyle("display:none");
		_jspx_th_nested_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_005ftext_005f1.doEndTag() == 5) {
			this.osTextTagPool.reuse(_jspx_th_nested_005ftext_005f1);
			return true;
		}
		this.osTextTagPool.reuse(_jspx_th_nested_005ftext_005f1);
		return false;
	}
	/**
	 * An editable OS list bound to "os" with the same id, backupSetOS, as the text field above.
	 * Page scripts that look up that id reach whichever of the two is written. changeOS gets the
	 * newly chosen value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fif_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fif_005f0);
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("osList");
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("os");
		_jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("backupSetOS");
		_jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.Type");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}
	/**
	 * Display-only text for the backup set type. It is disabled, so it is not posted. The hidden
	 * field below carries the value.
	 */
	private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag) this.displayTypeTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f2.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_005ftext_005f2.setProperty("displayType");
		_jspx_th_nested_005ftext_005f2.setSize("50");
		_jspx_th_nested_005ftext_005f2.setDisabled(true);
		_jspx_th_nested_005ftext_005f2.doStartTag();
		if (_jspx_th_nested_005ftext_005f2.doEndTag() == 5) {
			this.displayTypeTextTagPool.reuse(_jspx_th_nested_005ftext_005f2);
			return true;
		}
		this.displayTypeTextTagPool.reuse(_jspx_th_nested_005ftext_005f2);
		return false;
	}
	/**
	 * The id backupSetType matches the id the script returns in the not-preempted branch, so that
	 * script reads this field.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_005fhidden_005f0.setProperty("type");
		_jspx_th_nested_005fhidden_005f0.setStyleId("backupSetType");
		_jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5) {
			this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
			return true;
		}
		this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}
	/**
	 * The Windows, Mac and Linux lists each bind their own property (winType, macType, linuxType)
	 * and keep a distinct id. All three report through changeType, so any new platform list should
	 * call it the same way.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("windowsTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("winType");
		_jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("windowsTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setOnchange("changeType(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
		return false;
	}
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("macTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("macType");
		_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("macTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeType(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
		return false;
	}
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fif_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) _jspx_th_nested_005fif_005f1);
		_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("linuxTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("linuxType");
		_jspx_th_nested_002dpriv_005fselect_005f3.setStyleId("linuxTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f3.setOnchange("changeType(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
		return false;
	}
	/**
	 * When not preempted, a type select bound to "type" is written with id backupSetType. Any
	 * other element on the page with that id would clash with it.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_005fdefine_005f1, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f5.setParent((Tag) _jspx_th_nested_005fdefine_005f1);
		_jspx_th_nested_005fnotEqual_005f5.setProperty("preempted");
		_jspx_th_nested_005fnotEqual_005f5.setValue("true");
		if (_jspx_th_nested_005fnotEqual_005f5.doStartTag() != 0) {
			do {
				out.write("\r\n\t\t");
				// On a nested skip-page this returns before doEndTag. This handler is then not
				// returned to its pool on that path.
				if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context)) {
					return true;
				}
				// Writes CR, LF and TAB one character at a time. This keeps the whitespace laid
				// out in the page source.
				out.write(13);
				out.write(10);
				out.write(9);
			} while (_jspx_th_nested_005fnotEqual_005f5.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == 5) {
			this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
			return true;
		}
		this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
		return false;
	}
	/**
	 * Binds "type" directly, unlike the per-platform lists that bind winType, macType and
	 * linuxType. Its options come from windowsTypeList.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) this.selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) _jspx_th_nested_005fnotEqual_005f5);
		_jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("windowsTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f4.setProperty("type");
		_jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeType(this.value)");
		_jspx_th_nested_002dpriv_005fselect_005f4.setStyleId("backupSetType");
		_jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == 5) {
			this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
			return true;
		}
		this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
		return false;
	}
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fnest_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fnest_005f0);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
		_jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}
	/**
	 * Opens the "general" scope inside a messages tag. Nested properties below resolve relative to
	 * general.
	 */
	private boolean _jspx_meth_nested_005fnest_005f2(JspTag _jspx_th_nested_005fmessages_005f0, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedPropertyTag _jspx_th_nested_005fnest_005f2 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f2.setParent((Tag) _jspx_th_nested_005fmessages_005f0);
		_jspx_th_nested_005fnest_005f2.setProperty("general");
		int _jspx_eval_nested_005fnest_005f2 = _jspx_th_nested_005fnest_005f2.doStartTag();
		// 0 skips the body. 1 (EVAL_BODY_INCLUDE) writes straight to the page writer. Any other
		// start result buffers the body.
		if (_jspx_eval_nested_005fnest_005f2 != 0) {
			if (!(_jspx_eval_nested_005fnest_005f2 == 1)) {
				// From here, out is the BodyContent. Body writes go into the buffer until popBody
				// restores the outer writer.
				out = _jspx_page_context.pushBody();
				_jspx_th_nested_005fnest_005f2.setBodyContent((BodyContent) out);
				_jspx_th_nested_005fnest_005f2.doInitBody();
			}
			do {
				out.write(13);
				out.write(10);
				out.write(9);
				if (_jspx_meth_nested_005fnest_005f3(_jspx_th_nested_005fnest_005f2, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
			} while (_jspx_th_nested_005fnest_005f2.doAfterBody() == 2);
			// popBody runs only when pushBody ran. The two checks must stay identical so the
			// writer stack stays balanced.
			if (!(_jspx_eval_nested_005fnest_005f2 == 1)) {
				_jspx_page_context.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f2.doEndTag() == 5) {
			this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f2);
			return true;
		}
		this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f2);
		return false;
	}
	/**
	 * Opens general.mssql. The mode and method fields below resolve against that object.
	 */
	private boolean _jspx_meth_nested_005fnest_005f3(JspTag _jspx_th_nested_005fnest_005f2, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedPropertyTag _jspx_th_nested_005fnest_005f3 = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f3.setParent((Tag) _jspx_th_nested_005fnest_005f2);
		_jspx_th_nested_005fnest_005f3.setProperty("mssql");
		// Uses the same start-result handling as the general scope. A buffered body must be
		// followed by popBody on the normal path.
		int _jspx_eval_nested_005fnest_005f3 = _jspx_th_nested_005fnest_005f3.doStartTag();
		if (_jspx_eval_nested_005fnest_005f3 != 0) {
			if (!(_jspx_eval_nested_005fnest_005f3 == 1)) {
				out = _jspx_page_context.pushBody();
				_jspx_th_nested_005fnest_005f3.setBodyContent((BodyContent) out);
				_jspx_th_nested_005fnest_005f3.doInitBody();
			}
			do {
				out.write("\r\n\t\t");
				// Whitespace copied into the output as is. Removing it changes only the page
				// markup, not the form data.
				out.write(" \r\n \r\n\r\n\r\n\r\n ");
				out.write("\r\n\r\n");
				out.write(13);
				out.write(10);
				// Each field writes its label first, then either an editable or a read-only
				// control, chosen by a pair of equal and notEqual tags on the same property.
				if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fequal_005f24(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
				if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				// The cbs-break div separates the mode block from the following block.
				out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
				if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fequal_005f25(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
				if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_005fnest_005f3, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
				out.write(9);
			} while (_jspx_th_nested_005fnest_005f3.doAfterBody() == 2);
			if (!(_jspx_eval_nested_005fnest_005f3 == 1)) {
				_jspx_page_context.popBody();
			}
		}
		if (_jspx_th_nested_005fnest_005f3.doEndTag() == 5) {
			this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f3);
			return true;
		}
		this.propertyTagPool.reuse(_jspx_th_nested_005fnest_005f3);
		return false;
	}
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fnest_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fnest_005f3);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		_jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
			this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
			return true;
		}
		this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}
	/**
	 * Writes the method selector only when selectMethodType equals "true". The matching notEqual
	 * branch covers every other value.
	 */
	private boolean _jspx_meth_nested_005fequal_005f24(JspTag _jspx_th_nested_005fnest_005f3, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f24.setParent((Tag) _jspx_th_nested_005fnest_005f3);
		_jspx_th_nested_005fequal_005f24.setProperty("selectMethodType");
		_jspx_th_nested_005fequal_005f24.setValue("true");
		// A start result other than 0 writes the body once per pass. The loop runs again only
		// while doAfterBody returns 2.
		if (_jspx_th_nested_005fequal_005f24.doStartTag() != 0) {
			do {
				out.write(13);
				out.write(10);
				out.write(9);
				if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_005fequal_005f24, _jspx_page_context)) {
					return true;
				}
				out.write(13);
				out.write(10);
			} while (_jspx_th_nested_005fequal_005f24.doAfterBody() == 2);
		}
		if (_jspx_th_nested_005fequal_005f24.doEndTag() == 5) {
			this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
			return true;
		}
		this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
		return false;
	}
	/**
	 * Uses selectTagPool2 because this select has no onchange or styleId. A handler from
	 * selectTagPool could still hold one of those from an earlier use.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f24, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		_jspx_page_context.getOut();
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) this.selectTagPool2.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f24);
		_jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("methodTypeList");
		// Binds methodType, with options from methodTypeList, both resolved against general.mssql.
		_jspx_th_nested_002dpriv_005fselect_005f5.setProperty("methodType");
		_jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == 5) {
			this.selectTagPool2.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
			return true;
		}
		this.selectTagPool2.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
		return false;
	}
    /**
     * Each pool hands out handlers of one tag class, used with the one attribute set named in the
     * field. Every handler taken with get() goes back through reuse() on the normal exit paths
     * below, so the next request can use it again.
     */
    private TagHandlerPool _jspx_tagPool_nested_notEqual_property_value;
    private TagHandlerPool _jspx_tagPool_bean_message_key;
    private TagHandlerPool _jspx_tagPool_nested_equal_property_value;
    private TagHandlerPool _jspx_tagPool_nested_property_property;
    private TagHandlerPool _jspx_tagPool_h_select_optionsProperty_property;
    private TagHandlerPool _jspx_tagPool_nested_text_size_property_disabled_nobody;
    private TagHandlerPool _jspx_tagPool_nested_text_size_property_nobody;
    /**
     * Renders a disabled displayMethodType box only when selectMethodType is not the string
     * "true". Returns true when rendering must stop for the rest of the page.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // This handler is taken from the shared pool. Both exits after doEndTag hand it back, so
        // an early return added here must also call reuse().
        NestedNotEqualTag _jspx_th_nested_notEqual_7 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
        // The parent link lets the nested tag resolve selectMethodType relative to the nearest
        // enclosing nested property, not the form root.
        _jspx_th_nested_notEqual_7.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_notEqual_7.setProperty("selectMethodType");
        // The value is compared as text, so "true" matches only that exact string, not other
        // truthy values.
        _jspx_th_nested_notEqual_7.setValue("true");
        // A result of 0 (SKIP_BODY) means the condition failed and nothing between the tags is
        // written. Logic tags write their body straight to out without buffering.
        if (_jspx_th_nested_notEqual_7.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                // A true result from the child means the page was aborted inside it. It is passed
                // straight up without finishing this tag.
                if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_notEqual_7, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_notEqual_7.doAfterBody() == 2);
        }
        // 5 is SKIP_PAGE. The handler is still returned to the pool, and true tells every caller
        // up the chain to stop writing.
        if (_jspx_th_nested_notEqual_7.doEndTag() == 5) {
            this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_7);
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_7);
        return false;
    }
    /**
     * Emits a read-only displayMethodType input, 70 columns wide. A disabled input is not sent
     * back on form submit, so this field never reaches the form bean from here.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag _jspx_th_nested_notEqual_7, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        // The "nobody" pool holds handlers with no body. The start result is not acted on, and
        // doEndTag follows at once.
        TextTag _jspx_th_nested_priv_text_1 = (TextTag) this._jspx_tagPool_nested_text_size_property_disabled_nobody.get(TextTag.class);
        _jspx_th_nested_priv_text_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_text_1.setParent((Tag) _jspx_th_nested_notEqual_7);
        _jspx_th_nested_priv_text_1.setProperty("displayMethodType");
        _jspx_th_nested_priv_text_1.setSize("70");
        _jspx_th_nested_priv_text_1.setDisabled(true);
        int _jspx_eval_nested_priv_text_1 = _jspx_th_nested_priv_text_1.doStartTag();
        if (_jspx_th_nested_priv_text_1.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_1);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_1);
        return false;
    }
    /**
     * Writes the localized label for the mssql.Server key. The writer is fetched but unused,
     * because the tag writes output itself.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_9 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_9.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
        int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
        if (_jspx_th_bean_message_9.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
        return false;
    }
    /**
     * Shows an editable server box only when enableOption is "true". notEqual_8 covers the
     * opposite case for the same property and value, so exactly one of the two boxes appears.
     */
    private boolean _jspx_meth_nested_005fequal_005f25(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_25 = (NestedEqualTag) this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
        _jspx_th_nested_equal_25.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_25.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_equal_25.setProperty("enableOption");
        _jspx_th_nested_equal_25.setValue("true");
        if (_jspx_th_nested_equal_25.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                // The child is the Struts nested text tag, not the tag at
                // _jspx_meth_nested_002dpriv_005ftext_005f3. The two names differ only in the
                // 002dpriv part.
                if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_equal_25, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_equal_25.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_25.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_25);
            return true;
        }
        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_25);
        return false;
    }
    /**
     * An editable server input, 50 columns wide, bound to server in the current nested scope.
     * Being enabled, it is the only server input that is submitted.
     */
    private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_equal_25, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedTextTag _jspx_th_nested_text_3 = (NestedTextTag) this._jspx_tagPool_nested_text_size_property_nobody.get(NestedTextTag.class);
        _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_3.setParent((Tag) _jspx_th_nested_equal_25);
        _jspx_th_nested_text_3.setProperty("server");
        _jspx_th_nested_text_3.setSize("50");
        int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
        if (_jspx_th_nested_text_3.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_3);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_3);
        return false;
    }
    /**
     * The counterpart of equal_25. When enableOption is anything but "true", the server value is
     * shown but cannot be edited.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_8 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_8.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_8.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_notEqual_8.setProperty("enableOption");
        _jspx_th_nested_notEqual_8.setValue("true");
        if (_jspx_th_nested_notEqual_8.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_002dpriv_005ftext_005f2(_jspx_th_nested_notEqual_8, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_notEqual_8.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_8.doEndTag() == 5) {
            this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_8);
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_8);
        return false;
    }
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(JspTag _jspx_th_nested_notEqual_8, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_priv_text_2 = (TextTag) this._jspx_tagPool_nested_text_size_property_disabled_nobody.get(TextTag.class);
        _jspx_th_nested_priv_text_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_text_2.setParent((Tag) _jspx_th_nested_notEqual_8);
        // Bound to the same server property as the editable box, but disabled. When this branch
        // renders, the form posts no server value.
        _jspx_th_nested_priv_text_2.setProperty("server");
        _jspx_th_nested_priv_text_2.setSize("50");
        _jspx_th_nested_priv_text_2.setDisabled(true);
        int _jspx_eval_nested_priv_text_2 = _jspx_th_nested_priv_text_2.doStartTag();
        if (_jspx_th_nested_priv_text_2.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_2);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_2);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_10 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_10.setParent((Tag) _jspx_th_parent);
        // This key is also used by bean_message_12. Changing the resource entry changes both
        // labels.
        _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
        int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
        if (_jspx_th_bean_message_10.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
        return false;
    }
    /**
     * Opens a nested scope on general. Property names inside it resolve beneath that scope.
     */
    private boolean _jspx_meth_nested_005fnest_005f4(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedPropertyTag _jspx_th_nested_nest_4 = (NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
        _jspx_th_nested_nest_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_nest_4.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_nest_4.setProperty("general");
        int _jspx_eval_nested_nest_4 = _jspx_th_nested_nest_4.doStartTag();
        // 0 skips the body entirely. 1 (EVAL_BODY_INCLUDE) writes the body directly. Any other
        // value, in practice 2 (EVAL_BODY_BUFFERED), captures it in a BodyContent.
        if (_jspx_eval_nested_nest_4 != 0) {
            // Buffer the body unless the tag asked for it to be included directly
            if (_jspx_eval_nested_nest_4 != 1) {
                // out is reassigned here, so every write in the loop goes into the buffer until
                // popBody restores the outer writer.
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_nest_4.setBodyContent((BodyContent) out);
                _jspx_th_nested_nest_4.doInitBody();
            }
            // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN). Any other result
            // leaves the loop.
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_005fnest_005f5(_jspx_th_nested_nest_4, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_nest_4.doAfterBody() == 2);
            // popBody must pair with the pushBody above and run only when one was made. Otherwise
            // the page writer stays redirected into the tag's buffer.
            if (_jspx_eval_nested_nest_4 != 1) {
                _jspx_page_context.popBody();
            }
        }
        // The same SKIP_PAGE handling as the logic tags, after the body buffer has been popped.
        if (_jspx_th_nested_nest_4.doEndTag() == 5) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_4);
            return true;
        }
        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_4);
        return false;
    }
    /**
     * Narrows the scope from general to msExServer. Inside it, selectVersion resolves as
     * general.msExServer.selectVersion below whatever scope encloses nest_4.
     */
    private boolean _jspx_meth_nested_005fnest_005f5(JspTag _jspx_th_nested_nest_4, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedPropertyTag _jspx_th_nested_nest_5 = (NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
        _jspx_th_nested_nest_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_nest_5.setParent((Tag) _jspx_th_nested_nest_4);
        _jspx_th_nested_nest_5.setProperty("msExServer");
        int _jspx_eval_nested_nest_5 = _jspx_th_nested_nest_5.doStartTag();
        if (_jspx_eval_nested_nest_5 != 0) {
            // Buffer the body unless the tag asked for it to be included directly
            if (_jspx_eval_nested_nest_5 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_nest_5.setBodyContent((BodyContent) out);
                _jspx_th_nested_nest_5.doInitBody();
            }
            do {
                out.write("\r\n\t\t");
                // Whitespace from the page template. It is kept so the rendered markup matches the
                // page as written.
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                // Version label first, then a line break, then exactly one of the select or the
                // read-only text below.
                if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_nest_5, _jspx_page_context)) {
                    return true;
                }
                out.write("<br>\r\n");
                // The select renders only when selectVersion is "true". The notEqual call that
                // follows handles every other value.
                if (_jspx_meth_nested_005fequal_005f28(_jspx_th_nested_nest_5, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
                if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nested_nest_5, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t");
            } while (_jspx_th_nested_nest_5.doAfterBody() == 2);
            if (_jspx_eval_nested_nest_5 != 1) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_nest_5.doEndTag() == 5) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_5);
            return true;
        }
        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_5);
        return false;
    }
    /**
     * The version label inside the msExServer scope. It uses the same key as bean_message_13.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_nest_5, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_11 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_nest_5);
        _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
        if (_jspx_th_bean_message_11.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
        return false;
    }
    /**
     * Offers a version dropdown when selectVersion is "true". Otherwise notEqual_10 shows the
     * version as read-only text.
     */
    private boolean _jspx_meth_nested_005fequal_005f28(JspTag _jspx_th_nested_nest_5, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_28 = (NestedEqualTag) this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
        _jspx_th_nested_equal_28.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_28.setParent((Tag) _jspx_th_nested_nest_5);
        _jspx_th_nested_equal_28.setProperty("selectVersion");
        _jspx_th_nested_equal_28.setValue("true");
        if (_jspx_th_nested_equal_28.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_equal_28, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_equal_28.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_28.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_28);
            return true;
        }
        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_28);
        return false;
    }
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_equal_28, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_priv_select_6 = (SelectTag) this._jspx_tagPool_h_select_optionsProperty_property.get(SelectTag.class);
        _jspx_th_nested_priv_select_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_select_6.setParent((Tag) _jspx_th_nested_equal_28);
        // Options come from versionList, and the chosen entry is bound to version. Both resolve in
        // the enclosing nested scope, for example general.msExServer.versionList.
        _jspx_th_nested_priv_select_6.setOptionsProperty("versionList");
        _jspx_th_nested_priv_select_6.setProperty("version");
        int _jspx_eval_nested_priv_select_6 = _jspx_th_nested_priv_select_6.doStartTag();
        if (_jspx_th_nested_priv_select_6.doEndTag() == 5) {
            this._jspx_tagPool_h_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_6);
            return true;
        }
        this._jspx_tagPool_h_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_6);
        return false;
    }
    /**
     * The complement of equal_28 on selectVersion.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_nest_5, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_10 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_10.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_10.setParent((Tag) _jspx_th_nested_nest_5);
        _jspx_th_nested_notEqual_10.setProperty("selectVersion");
        _jspx_th_nested_notEqual_10.setValue("true");
        if (_jspx_th_nested_notEqual_10.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                // The child is the private-tag text method defined later in this class. It is
                // distinct from the nested text method that binds server.
                if (_jspx_meth_nested_002dpriv_005ftext_005f3(_jspx_th_nested_notEqual_10, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_notEqual_10.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_10.doEndTag() == 5) {
            this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_10);
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_10);
        return false;
    }
    /**
     * A read-only displayVersion box, 80 columns wide. Being disabled, it is not submitted, so
     * version is posted only when the dropdown branch rendered.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(JspTag _jspx_th_nested_notEqual_10, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_priv_text_3 = (TextTag) this._jspx_tagPool_nested_text_size_property_disabled_nobody.get(TextTag.class);
        _jspx_th_nested_priv_text_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_text_3.setParent((Tag) _jspx_th_nested_notEqual_10);
        _jspx_th_nested_priv_text_3.setProperty("displayVersion");
        _jspx_th_nested_priv_text_3.setSize("80");
        _jspx_th_nested_priv_text_3.setDisabled(true);
        int _jspx_eval_nested_priv_text_3 = _jspx_th_nested_priv_text_3.doStartTag();
        if (_jspx_th_nested_priv_text_3.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_3);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_3);
        return false;
    }
    /**
     * The same key as bean_message_10, so both headings stay identical.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_12 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_12.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
        int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
        if (_jspx_th_bean_message_12.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
        return false;
    }
    /**
     * The same structure as nest_4. Opens the general scope for the msExMail block.
     */
    private boolean _jspx_meth_nested_005fnest_005f6(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedPropertyTag _jspx_th_nested_nest_6 = (NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
        _jspx_th_nested_nest_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_nest_6.setParent((Tag) _jspx_th_parent);
        _jspx_th_nested_nest_6.setProperty("general");
        int _jspx_eval_nested_nest_6 = _jspx_th_nested_nest_6.doStartTag();
        if (_jspx_eval_nested_nest_6 != 0) {
            // Buffer the body unless the tag asked for it to be included directly
            if (_jspx_eval_nested_nest_6 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_nest_6.setBodyContent((BodyContent) out);
                _jspx_th_nested_nest_6.doInitBody();
            }
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_005fnest_005f7(_jspx_th_nested_nest_6, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_nest_6.doAfterBody() == 2);
            if (_jspx_eval_nested_nest_6 != 1) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_nest_6.doEndTag() == 5) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_6);
            return true;
        }
        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_6);
        return false;
    }
    /**
     * Narrows to msExMail. selectVersion, versionList and version below therefore resolve under
     * general.msExMail rather than general.msExServer.
     */
    private boolean _jspx_meth_nested_005fnest_005f7(JspTag _jspx_th_nested_nest_6, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedPropertyTag _jspx_th_nested_nest_7 = (NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
        _jspx_th_nested_nest_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_nest_7.setParent((Tag) _jspx_th_nested_nest_6);
        _jspx_th_nested_nest_7.setProperty("msExMail");
        int _jspx_eval_nested_nest_7 = _jspx_th_nested_nest_7.doStartTag();
        if (_jspx_eval_nested_nest_7 != 0) {
            // Buffer the body unless the tag asked for it to be included directly
            if (_jspx_eval_nested_nest_7 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_nest_7.setBodyContent((BodyContent) out);
                _jspx_th_nested_nest_7.doInitBody();
            }
            do {
                out.write("\r\n\t\t");
                // Template whitespace, identical to the msExServer block.
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_nest_7, _jspx_page_context)) {
                    return true;
                }
                out.write("<br>\r\n");
                if (_jspx_meth_nested_005fequal_005f31(_jspx_th_nested_nest_7, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
                if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nested_nest_7, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n\t");
            } while (_jspx_th_nested_nest_7.doAfterBody() == 2);
            if (_jspx_eval_nested_nest_7 != 1) {
                _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_nest_7.doEndTag() == 5) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_7);
            return true;
        }
        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_nest_7);
        return false;
    }
    /**
     * This reuses the msExServer version key for the msExMail block. Rewording that entry affects
     * both blocks.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_nest_7, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_13 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_13.setParent((Tag) _jspx_th_nested_nest_7);
        _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
        if (_jspx_th_bean_message_13.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
        return false;
    }
    /**
     * Shows the msExMail version dropdown when selectVersion is "true". The notEqual_12 branch
     * covers all other values.
     */
    private boolean _jspx_meth_nested_005fequal_005f31(JspTag _jspx_th_nested_nest_7, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_equal_31 = (NestedEqualTag) this._jspx_tagPool_nested_equal_property_value.get(NestedEqualTag.class);
        _jspx_th_nested_equal_31.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_31.setParent((Tag) _jspx_th_nested_nest_7);
        _jspx_th_nested_equal_31.setProperty("selectVersion");
        _jspx_th_nested_equal_31.setValue("true");
        if (_jspx_th_nested_equal_31.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_equal_31, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_equal_31.doAfterBody() == 2);
        }
        if (_jspx_th_nested_equal_31.doEndTag() == 5) {
            this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_31);
            return true;
        }
        this._jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_31);
        return false;
    }
    /**
     * Bound to versionList and version inside the msExMail scope, with the same attribute set and
     * pool as select_6.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_equal_31, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_priv_select_7 = (SelectTag) this._jspx_tagPool_h_select_optionsProperty_property.get(SelectTag.class);
        _jspx_th_nested_priv_select_7.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_select_7.setParent((Tag) _jspx_th_nested_equal_31);
        _jspx_th_nested_priv_select_7.setOptionsProperty("versionList");
        _jspx_th_nested_priv_select_7.setProperty("version");
        int _jspx_eval_nested_priv_select_7 = _jspx_th_nested_priv_select_7.doStartTag();
        if (_jspx_th_nested_priv_select_7.doEndTag() == 5) {
            this._jspx_tagPool_h_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_7);
            return true;
        }
        this._jspx_tagPool_h_select_optionsProperty_property.reuse(_jspx_th_nested_priv_select_7);
        return false;
    }
    /**
     * The complement of equal_31. It shows the msExMail version read-only.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_th_nested_nest_7, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_notEqual_12 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value.get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_12.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_12.setParent((Tag) _jspx_th_nested_nest_7);
        _jspx_th_nested_notEqual_12.setProperty("selectVersion");
        _jspx_th_nested_notEqual_12.setValue("true");
        if (_jspx_th_nested_notEqual_12.doStartTag() != 0) {
            do {
                out.write("\r\n\t");
                if (_jspx_meth_nested_002dpriv_005ftext_005f4(_jspx_th_nested_notEqual_12, _jspx_page_context)) {
                    return true;
                }
                out.write("\r\n");
            } while (_jspx_th_nested_notEqual_12.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_12.doEndTag() == 5) {
            this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_12);
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_12);
        return false;
    }
    /**
     * Read-only displayVersion under msExMail, 80 columns wide. It is disabled, so it is not
     * posted back.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(JspTag _jspx_th_nested_notEqual_12, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_priv_text_4 = (TextTag) this._jspx_tagPool_nested_text_size_property_disabled_nobody.get(TextTag.class);
        _jspx_th_nested_priv_text_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_text_4.setParent((Tag) _jspx_th_nested_notEqual_12);
        _jspx_th_nested_priv_text_4.setProperty("displayVersion");
        _jspx_th_nested_priv_text_4.setSize("80");
        _jspx_th_nested_priv_text_4.setDisabled(true);
        int _jspx_eval_nested_priv_text_4 = _jspx_th_nested_priv_text_4.doStartTag();
        if (_jspx_th_nested_priv_text_4.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_4);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_4);
        return false;
    }
    /**
     * The Lotus label. bean_message_16 uses the same key, so both places show the same text.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_14 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_14.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.general.Lotus");
        int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
        if (_jspx_th_bean_message_14.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
        return false;
    }
    /**
     * The label for the Lotus path field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_15 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_15.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
        int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
        if (_jspx_th_bean_message_15.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
        return false;
    }
    /**
     * The same key as bean_message_14, written through its own pooled handler.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_16 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_16.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.general.Lotus");
        int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
        if (_jspx_th_bean_message_16.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
        return false;
    }
  /**
   * Each pool holds handlers for one tag class with one fixed attribute set. A helper takes a
   * handler with get and must hand it back with reuse to the same pool it came from.
   */
  private TagHandlerPool _jspx_tagPool_mout_request_message_key_nobody;
  private TagHandlerPool _jspx_tagPool_m_equalName_nobody_value_property_name;
  private TagHandlerPool _jspx_tagPool_m_write_nobody_property;
  private TagHandlerPool _jspx_tagPool_m_select_options_property_nobody;
  private TagHandlerPool _jspx_tagPool_mh_password_size_property_nobody;
  private TagHandlerPool _jspx_tagPool_m_checkbox_onclick_styleId_property_nobody_value;
  private TagHandlerPool _jspx_tagPool_m_notEqualName_nobody_value_property_name;
  /**
   * Writes the localized label for its message key through a pooled MessageTag. All helpers in
   * this class share one contract: return true only when doEndTag reported SKIP_PAGE, otherwise
   * false.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // Page context and parent must be set before doStartTag. The parent links this tag to the
    // enclosing tag passed in by the caller.
    MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((Tag)_jspx_parent);
    // The key is looked up in the message resources at render time. A missing key shows up only
    // when the page is rendered.
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    _jspx_th_bean_005fmessage_005f17.doStartTag();
    // 5 is Tag.SKIP_PAGE. Both exits below return the handler to the pool, and only the return
    // value differs.
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
    _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.general.mysql.LoginID");
    _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f19);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.general.mysql.Password");
    _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f20);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }
  /**
   * Renders the input bound to property "password", 50 characters wide and disabled. The tag has
   * no body, so the value from doStartTag is not acted on, and only doEndTag decides whether the
   * page stops.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f0 = (PasswordTag)this._jspx_tagPool_mh_password_size_property_nobody.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f0.setParent((Tag)_jspx_parent);
    _jspx_th_nested_002dpriv_005fpassword_005f0.setProperty("password");
    // Size is passed as a string because tag attributes are set as text.
    _jspx_th_nested_002dpriv_005fpassword_005f0.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f0.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f0 = _jspx_th_nested_002dpriv_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f0.doEndTag() == 5) {
      this._jspx_tagPool_mh_password_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
      return true;
    }
    this._jspx_tagPool_mh_password_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005fpassword_005f0);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.general.mysql.Host");
    _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f21);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f22.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.general.mysql.Port");
    _jspx_th_bean_005fmessage_005f22.doStartTag();
    if (_jspx_th_bean_005fmessage_005f22.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f22);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f22);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f23.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.general.mysql.Path");
    _jspx_th_bean_005fmessage_005f23.doStartTag();
    if (_jspx_th_bean_005fmessage_005f23.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f23);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f23);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f24.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.general.Oracle");
    _jspx_th_bean_005fmessage_005f24.doStartTag();
    if (_jspx_th_bean_005fmessage_005f24.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f24);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f24);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f25.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
    _jspx_th_bean_005fmessage_005f25.doStartTag();
    if (_jspx_th_bean_005fmessage_005f25.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f25);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f25);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f26.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
    _jspx_th_bean_005fmessage_005f26.doStartTag();
    if (_jspx_th_bean_005fmessage_005f26.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f26);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f26);
    return false;
  }
  /**
   * Same attributes as the other password helper, including the property name "password", width 50
   * and the disabled flag. Keep the two in step if either changes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = (PasswordTag)this._jspx_tagPool_mh_password_size_property_nobody.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag)_jspx_parent);
    _jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("password");
    _jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f1.setDisabled(true);
    // No body follows; only doEndTag's result below affects the caller.
    int _jspx_eval_nested_002dpriv_005fpassword_005f1 = _jspx_th_nested_002dpriv_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == 5) {
      this._jspx_tagPool_mh_password_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
      return true;
    }
    this._jspx_tagPool_mh_password_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f27.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
    _jspx_th_bean_005fmessage_005f27.doStartTag();
    if (_jspx_th_bean_005fmessage_005f27.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f27);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f27);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f28.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
    _jspx_th_bean_005fmessage_005f28.doStartTag();
    if (_jspx_th_bean_005fmessage_005f28.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f28);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f28);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f29.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
    _jspx_th_bean_005fmessage_005f29.doStartTag();
    if (_jspx_th_bean_005fmessage_005f29.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f29);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f29);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f30(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f30 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f30.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
    _jspx_th_bean_005fmessage_005f30.doStartTag();
    if (_jspx_th_bean_005fmessage_005f30.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f30);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f30);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f31(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f31 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f31.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
    _jspx_th_bean_005fmessage_005f31.doStartTag();
    if (_jspx_th_bean_005fmessage_005f31.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f31);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f31);
    return false;
  }
  /**
   * Renders the checkbox bound to "encryptionEnabled". Its id and click handler tie it to
   * client-side script on the page.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // The checkbox pool covers exactly the four attributes set below. A handler drawn from it is
    // returned on both exits.
    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this._jspx_tagPool_m_checkbox_onclick_styleId_property_nobody_value.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_parent);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("encryptionEnabled");
    // A checked box posts "true". An unchecked box posts nothing at all, as with any HTML
    // checkbox.
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    // The element id is "encryptionEnabled", the same as the property name, so scripts can find
    // the box by that id.
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("encryptionEnabled");
    // changeEncryptImageFile() runs in the browser on each click. The function must exist in the
    // page's script, or the click raises a script error.
    _jspx_th_nested_005fcheckbox_005f0.setOnclick("changeEncryptImageFile()");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
      this._jspx_tagPool_m_checkbox_onclick_styleId_property_nobody_value.reuse(_jspx_th_nested_005fcheckbox_005f0);
      return true;
    }
    this._jspx_tagPool_m_checkbox_onclick_styleId_property_nobody_value.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f32(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f32 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f32.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
    _jspx_th_bean_005fmessage_005f32.doStartTag();
    if (_jspx_th_bean_005fmessage_005f32.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f32);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f32);
    return false;
  }
  /**
   * Renders the encryption password block only when property "general.preempted" looked up under
   * the name "EditTabsBeanRoot" equals "true". It writes two alternative divs, one with the stored
   * password and one masked, and the links in each swap their visibility on the client. Returns
   * true only when a tag asked to skip the rest of the page.
   */
  private boolean _jspx_meth_nested_005fequal_005f46(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // Condition tags carry a body, unlike the message and write tags. They loop on doAfterBody
    // before doEndTag runs.
    NestedEqualTag _jspx_th_nested_005fequal_005f46 = (NestedEqualTag)this._jspx_tagPool_m_equalName_nobody_value_property_name.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f46.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f46.setParent((Tag)_jspx_parent);
    _jspx_th_nested_005fequal_005f46.setName("EditTabsBeanRoot");
    _jspx_th_nested_005fequal_005f46.setProperty("general.preempted");
    _jspx_th_nested_005fequal_005f46.setValue("true");
    int _jspx_eval_nested_005fequal_005f46 = _jspx_th_nested_005fequal_005f46.doStartTag();
    // doStartTag returns 0 (SKIP_BODY) when the comparison fails; then neither div is written and
    // control goes straight to doEndTag.
    if (_jspx_eval_nested_005fequal_005f46 != 0) {
      do {
        out.write("\r\n<div id=\"unmaskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        // Each child helper returns true only when its tag requested SKIP_PAGE. Returning at once
        // means no further markup from this block or the caller is written after that point.
        if (_jspx_meth_bean_005fmessage_005f33(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        out.write("</td>\r\n\t\t<td>");
        if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        // The selectors passed to setVisible must match the two div ids written in this block,
        // with a leading '#'. Renaming a div without changing both links leaves one state that
        // cannot be left.
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
        if (_jspx_meth_bean_005fmessage_005f34(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"maskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f35(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
        if (_jspx_meth_bean_005fmessage_005f36(_jspx_th_nested_005fequal_005f46, _jspx_page_context)) return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");

        // doAfterBody returning 2 (EVAL_BODY_AGAIN) writes the whole body again. Any other value
        // ends the loop, so with a plain condition tag the body appears once.
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f46.doAfterBody();

        if (evalDoAfterBody != 2) break;
      }
      while (true);
    }if (_jspx_th_nested_005fequal_005f46.doEndTag() == 5) {
      // doEndTag returning 5 (Tag.SKIP_PAGE) ends page output. The handler still goes back to its
      // pool before true is passed up to the caller.
      this._jspx_tagPool_m_equalName_nobody_value_property_name.reuse(_jspx_th_nested_005fequal_005f46);
      return true;
    }
    this._jspx_tagPool_m_equalName_nobody_value_property_name.reuse(_jspx_th_nested_005fequal_005f46);
    return false;
  }
  /**
   * Same key as the labels written by the 35 and 37 helpers. Editing that resource text changes
   * all three labels.
   */
  private boolean _jspx_meth_bean_005fmessage_005f33(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f33 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f33.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    _jspx_th_bean_005fmessage_005f33.doStartTag();
    if (_jspx_th_bean_005fmessage_005f33.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f33);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f33);
    return false;
  }
  /**
   * Writes the value of "encryptionPassword" from the enclosing nested bean into the unmasked div.
   * Filtering is not switched off, so HTML special characters in the value are escaped as text.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag)this._jspx_tagPool_m_write_nobody_property.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f2.setParent((Tag)_jspx_parent);
    // This name must match the form bean property, or the write tag cannot read it.
    _jspx_th_nested_005fwrite_005f2.setProperty("encryptionPassword");
    _jspx_th_nested_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5) {
      this._jspx_tagPool_m_write_nobody_property.reuse(_jspx_th_nested_005fwrite_005f2);
      return true;
    }
    this._jspx_tagPool_m_write_nobody_property.reuse(_jspx_th_nested_005fwrite_005f2);
    return false;
  }
  /**
   * Text of the link inside the unmasked div. Clicking it shows the masked div and hides the
   * unmasked one.
   */
  private boolean _jspx_meth_bean_005fmessage_005f34(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f34 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f34.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f34.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f34.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
    _jspx_th_bean_005fmessage_005f34.doStartTag();
    if (_jspx_th_bean_005fmessage_005f34.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f34);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f34);
    return false;
  }
  /**
   * Label for the masked div; it shares its key with the unmasked label so both states read the
   * same.
   */
  private boolean _jspx_meth_bean_005fmessage_005f35(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f35 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f35.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f35.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f35.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    _jspx_th_bean_005fmessage_005f35.doStartTag();
    if (_jspx_th_bean_005fmessage_005f35.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f35);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f35);
    return false;
  }
  /**
   * Text of the link inside the masked div. Clicking it shows the unmasked div again.
   */
  private boolean _jspx_meth_bean_005fmessage_005f36(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f36 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f36.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f36.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f36.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
    _jspx_th_bean_005fmessage_005f36.doStartTag();
    if (_jspx_th_bean_005fmessage_005f36.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f36);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f36);
    return false;
  }
  /**
   * Counterpart of the equal block, with the same name, property and value. When
   * "general.preempted" is anything other than "true", including unset, only a masked row is
   * written and there is no link to reveal the password.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // Drawn from the not-equal pool, separate from the equal pool even though the attributes are
    // the same.
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedNotEqualTag)this._jspx_tagPool_m_notEqualName_nobody_value_property_name.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f18.setParent((Tag)_jspx_parent);
    _jspx_th_nested_005fnotEqual_005f18.setName("EditTabsBeanRoot");
    _jspx_th_nested_005fnotEqual_005f18.setProperty("general.preempted");
    _jspx_th_nested_005fnotEqual_005f18.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f18 != 0) {
      do {
        // This body writes bare table rows, so it relies on the surrounding markup to have opened
        // a table.
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (_jspx_meth_bean_005fmessage_005f37(_jspx_th_nested_005fnotEqual_005f18, _jspx_page_context)) return true;
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");

        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f18.doAfterBody();

        // Same loop rule as the equal block: only 2 repeats the body.
        if (evalDoAfterBody != 2) break;
      }
      while (true);
    }if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == 5) {
      // 5 is SKIP_PAGE. The handler is returned to the pool first, then true tells the caller to
      // stop writing.
      this._jspx_tagPool_m_notEqualName_nobody_value_property_name.reuse(_jspx_th_nested_005fnotEqual_005f18);
      return true;
    }
    this._jspx_tagPool_m_notEqualName_nobody_value_property_name.reuse(_jspx_th_nested_005fnotEqual_005f18);
    return false;
  }
  /**
   * Label for the masked row in the not-equal block. It uses the same key as the two labels in the
   * equal block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f37(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f37 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f37.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f37.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f37.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    _jspx_th_bean_005fmessage_005f37.doStartTag();
    if (_jspx_th_bean_005fmessage_005f37.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f37);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f37);
    return false;
  }
  /**
   * The 38 and 39 helpers share this key. One labels the read-only algorithm text and the other
   * the algorithm select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f38(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f38 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f38.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f38.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f38.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
    _jspx_th_bean_005fmessage_005f38.doStartTag();
    if (_jspx_th_bean_005fmessage_005f38.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f38);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f38);
    return false;
  }
  /**
   * Writes "displayEncryptionAlgorithm" as read-only text. It is a separate property from
   * "encryptionAlgorithm", which the select helper binds to.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // Uses the same write pool as the password value, since both set only "property".
    NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag)this._jspx_tagPool_m_write_nobody_property.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f3.setParent((Tag)_jspx_parent);
    _jspx_th_nested_005fwrite_005f3.setProperty("displayEncryptionAlgorithm");
    _jspx_th_nested_005fwrite_005f3.doStartTag();
    if (_jspx_th_nested_005fwrite_005f3.doEndTag() == 5) {
      this._jspx_tagPool_m_write_nobody_property.reuse(_jspx_th_nested_005fwrite_005f3);
      return true;
    }
    this._jspx_tagPool_m_write_nobody_property.reuse(_jspx_th_nested_005fwrite_005f3);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f39(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f39 = (MessageTag)this._jspx_tagPool_mout_request_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f39.setParent((Tag)_jspx_parent);
    _jspx_th_bean_005fmessage_005f39.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
    _jspx_th_bean_005fmessage_005f39.doStartTag();
    if (_jspx_th_bean_005fmessage_005f39.doEndTag() == 5) {
      this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f39);
      return true;
    }
    this._jspx_tagPool_mout_request_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f39);
    return false;
  }
  /**
   * Renders a select whose options come from "encryptionAlgorithmList" and whose chosen value is
   * bound to "encryptionAlgorithm". Renaming either property in the form bean needs the same
   * change here.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // The select pool covers optionsProperty and property only.
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag)this._jspx_tagPool_m_select_options_property_nobody.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag)_jspx_parent);
    // Property holding the choices offered in the list.
    _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("encryptionAlgorithmList");
    // Property that receives the submitted choice and marks the preselected entry.
    _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("encryptionAlgorithm");
    // No body is evaluated; only the doEndTag result below matters.
    int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
    // 5 is SKIP_PAGE. The handler goes back to its pool before true is returned.
    if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == 5) {
      this._jspx_tagPool_m_select_options_property_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
      return true;
    }
    this._jspx_tagPool_m_select_options_property_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
    return false;
  }
  /**
   * Each pool hands out handlers of one tag class through get and takes them back through reuse. A
   * handler must go back to the pool it came from. This pool holds the NestedNotEqualTag handlers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_name_agent;
  /**
   * Every bean:message helper shares this pool. Each helper sets a new key before doStartTag, so a
   * reused handler never prints the key of its previous use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name_agent;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * Holds the SelectTag handlers for the version drop-down.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_style_property_onchange_optionsProperty_name_nobody;
  /**
   * Holds the TextTag handlers. Every text field drawn from it here is set to disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_text_size_property_disabled_nobody;
  /**
   * Holds the nested-priv PasswordTag handlers for server credentials. Every field drawn from it
   * here is set to disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_password_size_property_disabled_nobody;
  /**
   * Holds the Struts NestedPasswordTag handlers for the two editable encryption fields. These
   * never set disabled, unlike the fields from the pool above.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_size_property_styleId_nobody;
  /**
   * Writes the label for the encryption password field. Every helper here follows the same
   * contract. It returns true only when the tag's doEndTag returns SKIP_PAGE, and the caller must
   * then return at once so no more of the page is written.
   */
  private boolean _jspx_meth_bean_005fmessage_005f40(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) parent);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    // The start result is not used because this tag has no body. Only the end result decides
    // whether the page goes on.
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      // The handler goes back to the pool on both exits, so a later get can hand it out again.
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }
  /**
   * Writes the editable encryption password input. The id equals the property name, so the element
   * can be found by id under the same name the form posts.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_size_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((Tag) parent);
    // A nested property is resolved against the bean of the enclosing nested tag. That is why
    // setParent must run before doStartTag.
    _jspx_th_nested_password_0.setProperty("encryptionPassword");
    // Width 50 matches the retype field, so the two inputs line up.
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("encryptionPassword");
    int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_0);
      return true;
    }
    _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_0);
    return false;
  }
  /**
   * Writes the label for the retype field that goes with the encryption password.
   */
  private boolean _jspx_meth_bean_005fmessage_005f41(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) parent);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }
  /**
   * Writes the retype input. It is the partner of encryptionPassword, with the same width, and its
   * id also equals its property name.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_size_property_styleId_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((Tag) parent);
    _jspx_th_nested_password_1.setProperty("encryptionRetypePassword");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setStyleId("encryptionRetypePassword");
    int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_1);
      return true;
    }
    _jspx_tagPool_nested_password_size_property_styleId_nobody.reuse(_jspx_th_nested_password_1);
    return false;
  }
  /**
   * Writes the VMware heading label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f42(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) parent);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.general.VMware");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }
  /**
   * Writes the current value of the version property as text. The drop-down below binds to this
   * same property.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) parent);
    _jspx_th_nested_write_0.setProperty("version");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }
  /**
   * Writes the label for the version row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f43(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) parent);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }
  /**
   * Writes the editable version drop-down only when enableOption equals "true". nested:notEqual_20
   * tests the same property and value and shows read-only text instead. Both tags must keep the
   * same property and value so exactly one of the two controls appears.
   */
  private boolean _jspx_meth_nested_005fequal_005f50(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name_agent.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag) parent);
    _jspx_th_nested_equal_0.setProperty("enableOption");
    _jspx_th_nested_equal_0.setValue("true");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // SKIP_BODY from doStartTag means the condition failed, so nothing of the body is written and
    // only doEndTag runs.
    if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
      // This is the IterationTag form: the body is written again only while doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        // The line break and tab repeat the whitespace around the child tag. Removing them changes
        // only the layout of the markup.
        out.write("\r\n");
        out.write('	');
        // A true result from the child means the page is being skipped. It is passed up at once so
        // nothing more is written.
        if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_equal_0, _jspx_page_context))
          return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag runs whether or not the body was written, and it alone can still ask to skip the
    // page.
    if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_name_agent.reuse(_jspx_th_nested_equal_0);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_name_agent.reuse(_jspx_th_nested_equal_0);
    return false;
  }
  /**
   * Writes the version drop-down. Its options come from versionList and the selected entry from
   * version. The id vmwareVersion is how page script finds the element.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_style_property_onchange_optionsProperty_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_select_0.setParent((Tag) parent);
    _jspx_th_nested_priv_select_0.setOptionsProperty("versionList");
    _jspx_th_nested_priv_select_0.setProperty("version");
    // This text is written into the onchange attribute as it stands. The page must therefore
    // define changeVersion, and it receives the newly chosen value.
    _jspx_th_nested_priv_select_0.setOnchange("changeVersion(this.value)");
    _jspx_th_nested_priv_select_0.setStyleId("vmwareVersion");
    int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
    if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_style_property_onchange_optionsProperty_name_nobody.reuse(_jspx_th_nested_priv_select_0);
      return true;
    }
    _jspx_tagPool_nested_priv_select_style_property_onchange_optionsProperty_name_nobody.reuse(_jspx_th_nested_priv_select_0);
    return false;
  }
  /**
   * Writes the read-only version text when enableOption is anything other than "true". This is the
   * complement of nested:equal_50.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name_agent.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((Tag) parent);
    _jspx_th_nested_notEqual_1.setProperty("enableOption");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    // The body is written only when the values differ. When enableOption is "true" this tag writes
    // nothing, and the drop-down shows instead.
    if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write('	');
        // A true result from the child is passed up at once, as in the equal case.
        if (_jspx_meth_nested_002dpriv_005ftext_005f16(_jspx_th_nested_notEqual_1, _jspx_page_context))
          return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_logic_notEqual_value_property_name_agent.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property_name_agent.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }
  /**
   * Writes displayVersion as a disabled text field. Browsers do not submit disabled controls, so
   * the posted form carries no value from this field.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f16(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_1.setParent((Tag) parent);
    // This field binds to displayVersion, not version. What is shown here can therefore differ
    // from the value the drop-down posts.
    _jspx_th_nested_priv_text_1.setProperty("displayVersion");
    _jspx_th_nested_priv_text_1.setSize("50");
    _jspx_th_nested_priv_text_1.setDisabled(true);
    int _jspx_eval_nested_priv_text_1 = _jspx_th_nested_priv_text_1.doStartTag();
    if (_jspx_th_nested_priv_text_1.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_1);
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_1);
    return false;
  }
  /**
   * Writes the username label. The same key is used again for the other server blocks below, and
   * each place on the page has its own helper method.
   */
  private boolean _jspx_meth_bean_005fmessage_005f44(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_44 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_44.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_44.setParent((Tag) parent);
    _jspx_th_bean_message_44.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_message_44 = _jspx_th_bean_message_44.doStartTag();
    if (_jspx_th_bean_message_44.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_44);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_44);
    return false;
  }
  /**
   * Shows the username of the esx bean through a dotted nested path. The field is disabled, so it
   * is display only and is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f17(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_17 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_17.setParent((Tag) parent);
    // The dotted path first reads esx from the current nested bean and then reads username from
    // that result.
    _jspx_th_nested_priv_text_17.setProperty("esx.username");
    _jspx_th_nested_priv_text_17.setSize("50");
    _jspx_th_nested_priv_text_17.setDisabled(true);
    int _jspx_eval_nested_priv_text_17 = _jspx_th_nested_priv_text_17.doStartTag();
    if (_jspx_th_nested_priv_text_17.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_17);
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_17);
    return false;
  }
  /**
   * Writes the password label for the esx block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f45(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_45 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_45.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_45.setParent((Tag) parent);
    _jspx_th_bean_message_45.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_message_45 = _jspx_th_bean_message_45.doStartTag();
    if (_jspx_th_bean_message_45.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_45);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_45);
    return false;
  }
  /**
   * Shows the password of the esx bean in a disabled password field. It is not posted back, so
   * this page cannot change it.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f2(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_priv_password_2 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_priv_password_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_password_2.setParent((Tag) parent);
    _jspx_th_nested_priv_password_2.setProperty("esx.password");
    _jspx_th_nested_priv_password_2.setSize("50");
    _jspx_th_nested_priv_password_2.setDisabled(true);
    int _jspx_eval_nested_priv_password_2 = _jspx_th_nested_priv_password_2.doStartTag();
    if (_jspx_th_nested_priv_password_2.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_2);
      return true;
    }
    _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_2);
    return false;
  }
  /**
   * Writes the host label. The same key is used again for each server block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f46(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_46 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_46.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_46.setParent((Tag) parent);
    _jspx_th_bean_message_46.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_message_46 = _jspx_th_bean_message_46.doStartTag();
    if (_jspx_th_bean_message_46.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_46);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_46);
    return false;
  }
  /**
   * Writes the port label. The same key is used again for each server block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f47(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_47 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_47.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_47.setParent((Tag) parent);
    _jspx_th_bean_message_47.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_message_47 = _jspx_th_bean_message_47.doStartTag();
    if (_jspx_th_bean_message_47.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_47);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_47);
    return false;
  }
  /**
   * Writes the SSH port label, which is separate from the port label above.
   */
  private boolean _jspx_meth_bean_005fmessage_005f48(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_48 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_48.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_48.setParent((Tag) parent);
    _jspx_th_bean_message_48.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    int _jspx_eval_bean_message_48 = _jspx_th_bean_message_48.doStartTag();
    if (_jspx_th_bean_message_48.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_48);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_48);
    return false;
  }
  /**
   * Writes the username label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f49(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_49 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_49.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_49.setParent((Tag) parent);
    _jspx_th_bean_message_49.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_message_49 = _jspx_th_bean_message_49.doStartTag();
    if (_jspx_th_bean_message_49.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_49);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_49);
    return false;
  }
  /**
   * Shows the username of the esxi bean. The field is disabled and is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f21(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_21 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_21.setParent((Tag) parent);
    _jspx_th_nested_priv_text_21.setProperty("esxi.username");
    _jspx_th_nested_priv_text_21.setSize("50");
    _jspx_th_nested_priv_text_21.setDisabled(true);
    int _jspx_eval_nested_priv_text_21 = _jspx_th_nested_priv_text_21.doStartTag();
    if (_jspx_th_nested_priv_text_21.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_21);
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_21);
    return false;
  }
  /**
   * Writes the password label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f50(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_50 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_50.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_50.setParent((Tag) parent);
    _jspx_th_bean_message_50.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_message_50 = _jspx_th_bean_message_50.doStartTag();
    if (_jspx_th_bean_message_50.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_50);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_50);
    return false;
  }
  /**
   * Shows the password of the esxi bean in a disabled field. It is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_priv_password_3 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_priv_password_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_password_3.setParent((Tag) parent);
    _jspx_th_nested_priv_password_3.setProperty("esxi.password");
    _jspx_th_nested_priv_password_3.setSize("50");
    _jspx_th_nested_priv_password_3.setDisabled(true);
    int _jspx_eval_nested_priv_password_3 = _jspx_th_nested_priv_password_3.doStartTag();
    if (_jspx_th_nested_priv_password_3.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_3);
      return true;
    }
    _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_3);
    return false;
  }
  /**
   * Writes the host label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f51(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_51 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_51.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_51.setParent((Tag) parent);
    _jspx_th_bean_message_51.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_message_51 = _jspx_th_bean_message_51.doStartTag();
    if (_jspx_th_bean_message_51.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_51);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_51);
    return false;
  }
  /**
   * Writes the port label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f52(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_52 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_52.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_52.setParent((Tag) parent);
    _jspx_th_bean_message_52.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_message_52 = _jspx_th_bean_message_52.doStartTag();
    if (_jspx_th_bean_message_52.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_52);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_52);
    return false;
  }
  /**
   * Writes the SSH port label for the esxi block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f53(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_53 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_53.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_53.setParent((Tag) parent);
    _jspx_th_bean_message_53.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    int _jspx_eval_bean_message_53 = _jspx_th_bean_message_53.doStartTag();
    if (_jspx_th_bean_message_53.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_53);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_53);
    return false;
  }
  /**
   * Writes the username label for the next block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f54(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_54 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_54.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_54.setParent((Tag) parent);
    _jspx_th_bean_message_54.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_message_54 = _jspx_th_bean_message_54.doStartTag();
    if (_jspx_th_bean_message_54.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_54);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_54);
    return false;
  }
  /**
   * Writes the password label for the server1 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f55(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_55 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_55.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_55.setParent((Tag) parent);
    _jspx_th_bean_message_55.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_message_55 = _jspx_th_bean_message_55.doStartTag();
    if (_jspx_th_bean_message_55.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_55);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_55);
    return false;
  }
  /**
   * Shows the password of the server1 bean in a disabled field. It is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_priv_password_4 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_priv_password_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_password_4.setParent((Tag) parent);
    _jspx_th_nested_priv_password_4.setProperty("server1.password");
    _jspx_th_nested_priv_password_4.setSize("50");
    _jspx_th_nested_priv_password_4.setDisabled(true);
    int _jspx_eval_nested_priv_password_4 = _jspx_th_nested_priv_password_4.doStartTag();
    if (_jspx_th_nested_priv_password_4.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_4);
      return true;
    }
    _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_4);
    return false;
  }
  /**
   * Writes the host label for the server1 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f56(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_56 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_56.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_56.setParent((Tag) parent);
    _jspx_th_bean_message_56.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_message_56 = _jspx_th_bean_message_56.doStartTag();
    if (_jspx_th_bean_message_56.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_56);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_56);
    return false;
  }
  /**
   * Writes the port label for the server1 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f57(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_57 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_57.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_57.setParent((Tag) parent);
    _jspx_th_bean_message_57.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_message_57 = _jspx_th_bean_message_57.doStartTag();
    if (_jspx_th_bean_message_57.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_57);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_57);
    return false;
  }
  /**
   * Shows the host of the server1 bean in a disabled field. It is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f26(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_26 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_priv_text_26.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_text_26.setParent((Tag) parent);
    _jspx_th_nested_priv_text_26.setProperty("server1.host");
    // This field is 40 wide instead of the 50 used elsewhere.
    _jspx_th_nested_priv_text_26.setSize("40");
    _jspx_th_nested_priv_text_26.setDisabled(true);
    int _jspx_eval_nested_priv_text_26 = _jspx_th_nested_priv_text_26.doStartTag();
    if (_jspx_th_nested_priv_text_26.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_26);
      return true;
    }
    _jspx_tagPool_nested_priv_text_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_text_26);
    return false;
  }
  /**
   * Writes the username label for the server2 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f58(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_58 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_58.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_58.setParent((Tag) parent);
    _jspx_th_bean_message_58.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_message_58 = _jspx_th_bean_message_58.doStartTag();
    if (_jspx_th_bean_message_58.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_58);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_58);
    return false;
  }
  /**
   * Writes the password label for the server2 block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f59(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_59 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_59.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_59.setParent((Tag) parent);
    _jspx_th_bean_message_59.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_message_59 = _jspx_th_bean_message_59.doStartTag();
    if (_jspx_th_bean_message_59.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_59);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_59);
    return false;
  }
  /**
   * Shows the password of the server2 bean in a disabled field. It is not posted back.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:password
    com.ixdaria.atl.taglib.nestedpriv.PasswordTag _jspx_th_nested_priv_password_5 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
    _jspx_th_nested_priv_password_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_password_5.setParent((Tag) parent);
    _jspx_th_nested_priv_password_5.setProperty("server2.password");
    _jspx_th_nested_priv_password_5.setSize("50");
    _jspx_th_nested_priv_password_5.setDisabled(true);
    int _jspx_eval_nested_priv_password_5 = _jspx_th_nested_priv_password_5.doStartTag();
    if (_jspx_th_nested_priv_password_5.doEndTag() == Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_5);
      return true;
    }
    _jspx_tagPool_nested_priv_password_size_property_disabled_nobody.reuse(_jspx_th_nested_priv_password_5);
    return false;
  }
    /**
     * Renders the VMware Host label from the message resources, as a child of the given tag. It
     * returns true only when doEndTag gives 5 (Tag.SKIP_PAGE), which tells the caller to stop and
     * return at once. False means the page goes on.
     */
    private boolean _jspx_meth_bean_005fmessage_005f60(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        // A handler from the pool can have served an earlier tag, so page context, parent and key
        // are all set again before doStartTag.
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        // 5 is Tag.SKIP_PAGE. The handler is returned to the pool before either return, so a
        // skipped page does not use up the pool.
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the Port label, with the same skip-page contract as the Host label method.
     */
    private boolean _jspx_meth_bean_005fmessage_005f61(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the server2.host text field. The property path is resolved against the nest tags
     * enclosing the parent tag passed in, not against the form root.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("server2.host");
        // The tag takes the size as a string. This field and workstation8.host are 40 wide, and
        // the other host and password fields are 50.
        textTag.setSize("40");
        // Set on every host and password field in this class, so each of these fields is rendered
        // read-only.
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }
    /**
     * Uses the same Host key as the other host labels. Each hypervisor section shares the VMware
     * labels rather than having its own key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f62(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the workstation.host field, 50 wide and disabled. It follows the same pool and
     * skip-page contract as the other field methods.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f31(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("workstation.host");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }
    /**
     * Renders the Username label. This section has no username field method here, only the label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f63(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the Password label that goes with the workstation8.password field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f64(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the workstation8.password field with the password tag, 50 wide and disabled. It
     * resolves relative to the caller's nest, like the text fields.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("workstation8.password");
        passwordTag.setSize("50");
        passwordTag.setDisabled(true);
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            passwordTagPool.reuse(passwordTag);
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }
    /**
     * Renders the Host label for the section that uses workstation8.host.
     */
    private boolean _jspx_meth_bean_005fmessage_005f65(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the Port label for the workstation8 section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f66(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the workstation8.host field. Its width of 40 matches server2.host, not the 50 of the
     * other host fields.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f33(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("workstation8.host");
        textTag.setSize("40");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }
    /**
     * Renders the Host label for the player section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f67(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the player.host field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f35(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("player.host");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }
    /**
     * Renders the Username label, the same key as the other username labels.
     */
    private boolean _jspx_meth_bean_005fmessage_005f68(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the Password label that goes with fusion.password.
     */
    private boolean _jspx_meth_bean_005fmessage_005f69(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the fusion.password field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("fusion.password");
        passwordTag.setSize("50");
        passwordTag.setDisabled(true);
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            passwordTagPool.reuse(passwordTag);
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }
    /**
     * Renders the Host label for the fusion section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f70(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the fusion.host field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f37(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("fusion.host");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }
    /**
     * Renders the Username label, again the shared VMware key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f71(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the Password label that goes with fusion5.password.
     */
    private boolean _jspx_meth_bean_005fmessage_005f72(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the fusion5.password field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("fusion5.password");
        passwordTag.setSize("50");
        passwordTag.setDisabled(true);
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            passwordTagPool.reuse(passwordTag);
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }
    /**
     * Renders the Host label for the fusion5 section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f73(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the fusion5.host field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f39(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
        textTag.setPageContext(context);
        textTag.setParent((Tag) tag);
        textTag.setProperty("fusion5.host");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == 5) {
            textTagPool.reuse(textTag);
            return true;
        }
        textTagPool.reuse(textTag);
        return false;
    }
    /**
     * Renders the Username label, again the shared VMware key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f74(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the Password label that goes with vcenter.password.
     */
    private boolean _jspx_meth_bean_005fmessage_005f75(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the vcenter.password field, 50 wide and disabled.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        passwordTag.setPageContext(context);
        passwordTag.setParent((Tag) tag);
        passwordTag.setProperty("vcenter.password");
        passwordTag.setSize("50");
        passwordTag.setDisabled(true);
        passwordTag.doStartTag();
        if (passwordTag.doEndTag() == 5) {
            passwordTagPool.reuse(passwordTag);
            return true;
        }
        passwordTagPool.reuse(passwordTag);
        return false;
    }
    /**
     * Renders the Host label. No host field method follows it here.
     */
    private boolean _jspx_meth_bean_005fmessage_005f76(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the Port label, again the shared VMware key.
     */
    private boolean _jspx_meth_bean_005fmessage_005f77(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the label for the AutoEnableCbt option. Only the label is rendered here.
     */
    private boolean _jspx_meth_bean_005fmessage_005f78(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Renders the Hyper-V heading. Its key sits under general, not under general.vmware.
     */
    private boolean _jspx_meth_bean_005fmessage_005f79(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Opens a nest on the general property, so the property names in the nested tags below resolve
     * under general. It returns true if any tag inside or this tag's own end asks to skip the
     * page.
     */
    private boolean _jspx_meth_nested_005fnest_005f20(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        NestedPropertyTag nestedPropertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        nestedPropertyTag.setPageContext(context);
        nestedPropertyTag.setParent((Tag) tag);
        nestedPropertyTag.setProperty("general");
        // The doStartTag result decides how the body is written. 0 (SKIP_BODY) skips the body
        // altogether. 1 (EVAL_BODY_INCLUDE) writes the body straight to the current writer. Any
        // other value buffers the body.
        int doStartTag = nestedPropertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                // In the buffered case the body goes into a BodyContent from pushBody, and out is
                // switched to it, so the writes below land in the buffer.
                out = context.pushBody();
                nestedPropertyTag.setBodyContent((BodyContent) out);
                nestedPropertyTag.doInitBody();
            }
            do {
                // Writes CR, LF and tab, the whitespace between the template tags, kept as it is
                // in the output.
                out.write(13);
                out.write(10);
                out.write(9);
                // Passes this nest as the parent, so the inner nest on msHyperV resolves to
                // general.msHyperV. A true result stops rendering at once, with no further writes.
                if (_jspx_meth_nested_005fnest_005f21(nestedPropertyTag, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (nestedPropertyTag.doAfterBody() == 2);
            // Pops the body only in the case that pushed it, so the page writer is back to the
            // enclosing one before doEndTag.
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (nestedPropertyTag.doEndTag() == 5) {
            propertyTagPool.reuse(nestedPropertyTag);
            return true;
        }
        propertyTagPool.reuse(nestedPropertyTag);
        return false;
    }
    /**
     * Opens a nest on msHyperV inside the caller's nest, with the same start codes, buffering and
     * repeat rules as the general nest. The whitespace, the version label, the equal tag and the
     * notEqual tag are written in that order on each pass.
     */
    private boolean _jspx_meth_nested_005fnest_005f21(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        NestedPropertyTag nestedPropertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        nestedPropertyTag.setPageContext(context);
        nestedPropertyTag.setParent((Tag) tag);
        nestedPropertyTag.setProperty("msHyperV");
        int doStartTag = nestedPropertyTag.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = context.pushBody();
                nestedPropertyTag.setBodyContent((BodyContent) out);
                nestedPropertyTag.doInitBody();
            }
            do {
                // Template whitespace passed through unchanged. Changing it alters only the HTML
                // layout, not the fields.
                out.write("\r\n\t\t");
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                // Writes the Hyper-V version label before the line break. It takes this nest as
                // parent like the tags after it.
                if (_jspx_meth_bean_005fmessage_005f80(nestedPropertyTag, context)) {
                    return true;
                }
                out.write("<br>\r\n");
                // The equal tag is checked before the notEqual tag, and both take this nest as
                // parent, so their properties resolve under general.msHyperV. If either one
                // returns true, the rest of the body is cut off.
                if (_jspx_meth_nested_005fequal_005f53(nestedPropertyTag, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
                if (_jspx_meth_nested_005fnotEqual_005f22(nestedPropertyTag, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
                out.write(9);
            } while (nestedPropertyTag.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (nestedPropertyTag.doEndTag() == 5) {
            propertyTagPool.reuse(nestedPropertyTag);
            return true;
        }
        propertyTagPool.reuse(nestedPropertyTag);
        return false;
    }
    /**
     * Renders the Hyper-V version label. It has the same skip-page contract as the other message
     * methods and sits inside the msHyperV nest.
     */
    private boolean _jspx_meth_bean_005fmessage_005f80(JspTag tag, PageContext context) throws Throwable {
        PageContext context1 = context;
        JspWriter out = context.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(context);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == 5) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
      /**
       * Renders the version select only when the current bean's selectVersion equals the string
       * "true". notEqualSelectVersion covers every other value, so for one bean exactly one of the
       * two shows.
       */
      private boolean equalSelectVersion(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  NestedEqualTag tag = (NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	  tag.setPageContext(paramPageContext);
	  tag.setParent((Tag) paramJspTag);
	  tag.setProperty("selectVersion");
	  tag.setValue("true");
	  // 0 is SKIP_BODY. Any other start result writes the body straight to out; no body buffer is
	  // pushed for this tag.
	  if(tag.doStartTag() != 0)
	  {
	      do
	      {
		  out.write('\r');
		  out.write('\n');
		  out.write('\t');
		  // A true result means a nested tag asked for SKIP_PAGE. Returning right away keeps the
		  // trailing CRLF and doEndTag from running.
		  if(selectVersionList((JspTag)tag, paramPageContext))
		      return true;
		  out.write('\r');
		  out.write('\n');
		  // doAfterBody returning 2 (EVAL_BODY_AGAIN) runs the body again; any other value ends
		  // the loop.
		  int j = tag.doAfterBody();
		  if(j != 2)
		      break;
	      } while(true);
	      // 5 is SKIP_PAGE. The handler goes back to the pool on both branches before the result
	      // is reported.
	      if(tag.doEndTag() == 5)
	      {
		  equalTagPool.reuse(tag);
		  return true;
	      }
	      else
	      {
		  equalTagPool.reuse(tag);
		  return false;
	      }
	  }
	  // Reached when the condition fails: the body is skipped, but doEndTag still runs and the
	  // handler is still returned.
	  if(tag.doEndTag() == 5)
	  {
	      equalTagPool.reuse(tag);
	      return true;
	  }
	  else
	  {
	      equalTagPool.reuse(tag);
	      return false;
	  }
      }
      /**
       * Writes the select bound to version, with options read from versionList. The start result
       * is ignored; only doEndTag decides whether the page goes on.
       */
      private boolean selectVersionList(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  SelectTag selectVersionList = (SelectTag) selectTagPool2.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
	  selectVersionList.setPageContext(paramPageContext);
	  selectVersionList.setParent((Tag) paramJspTag);
	  selectVersionList.setOptionsProperty("versionList");
	  selectVersionList.setProperty("version");
	  int sl_startTagResult = selectVersionList.doStartTag();
	  if(selectVersionList.doEndTag() == 5)
	  {
	      selectTagPool2.reuse(selectVersionList);
	      return true;
	  }
	  else
	  {
	      selectTagPool2.reuse(selectVersionList);
	      return false;
	  }
      }
      /**
       * Mirror of equalSelectVersion. When selectVersion is anything other than "true", the
       * version is shown as a read-only text field instead of a choice.
       */
      private boolean notEqualSelectVersion(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  NestedNotEqualTag tag = (NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	  tag.setPageContext(paramPageContext);
	  tag.setParent((Tag) paramJspTag);
	  tag.setProperty("selectVersion");
	  tag.setValue("true");
	  if(tag.doStartTag() != 0) {
	      do {
		  out.write('\r');
		  out.write('\n');
		  out.write('\t');
		  if(displayVersionText((JspTag)tag, paramPageContext))
		      return true;
		  out.write('\r');
		  out.write('\n');
		  int j = tag.doAfterBody();
		  if(j != 2)
		      break;
	      } while(true);
	      if(tag.doEndTag() == 5) {
		  notEqualTagPool.reuse(tag);
		  return true;
	      } else {
		  notEqualTagPool.reuse(tag);
		  return false;
	      }
	  }
	  if(tag.doEndTag() == 5) {
	      notEqualTagPool.reuse(tag);
	      return true;
	  } else {
	      notEqualTagPool.reuse(tag);
	      return false;
	  }
      }
      /**
       * Browsers do not submit disabled fields, so displayVersion is display-only and never
       * returns in the form post. Size 80 sets the visible width in characters.
       */
      private boolean displayVersionText(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  TextTag displayVersion = (TextTag) textTagPool.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
	  displayVersion.setPageContext(paramPageContext);
	  displayVersion.setParent((Tag) paramJspTag);
	  displayVersion.setProperty("displayVersion");
	  displayVersion.setSize("80");
	  displayVersion.setDisabled(true);
	  int displayVersion_startTagResult = displayVersion.doStartTag();
	  if (displayVersion.doEndTag() == 5) {
	      textTagPool.reuse(displayVersion);
	      return true;
	  } else {
	      textTagPool.reuse(displayVersion);
	      return false;
	  }
      }
      /**
       * Writes a label from the message resources by key, in the request's locale. The other
       * message methods follow the same pattern and differ only in key.
       */
      private boolean messageMSSystem(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag msSystemLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  msSystemLocation.setPageContext(paramPageContext);
	  msSystemLocation.setParent((Tag) paramJspTag);
	  msSystemLocation.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
	  msSystemLocation.doStartTag();
	  if (msSystemLocation.doEndTag() == 5) {
	      messageTagPool.reuse(msSystemLocation);
	      return true;
	  } else {
	      messageTagPool.reuse(msSystemLocation);
	      return false;
	  }
      }
	private boolean messageMSSystemLocation(JspTag paramJspTag,
			PageContext paramPageContext) {
		PageContext pageContext = paramPageContext;
		JspWriter out = paramPageContext.getOut();
		MessageTag systemStateLocation = (MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		systemStateLocation.setPageContext(paramPageContext);
		systemStateLocation.setParent((Tag) paramJspTag);
		systemStateLocation
				.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
		systemStateLocation.doStartTag();
		if (systemStateLocation.doEndTag() == 5) {
			messageTagPool.reuse(systemStateLocation);
			return true;
		} else {
			messageTagPool.reuse(systemStateLocation);
			return false;
		}
	}
      private boolean messageMSSystemState(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  systemStateLocation.setPageContext(paramPageContext);
	  systemStateLocation.setParent((Tag) paramJspTag);
	  systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
	  systemStateLocation.doStartTag();
	  if (systemStateLocation.doEndTag() == 5) {
	      messageTagPool.reuse(systemStateLocation);
	      return true;
	  } else {
	      messageTagPool.reuse(systemStateLocation);
	      return false;
	  }
      }
	private boolean messageMSSystemStateLocation(JspTag paramJspTag,
			PageContext paramPageContext) {
		PageContext pageContext = paramPageContext;
		JspWriter out = paramPageContext.getOut();
		MessageTag systemStateLocation = (MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		systemStateLocation.setPageContext(paramPageContext);
		systemStateLocation.setParent((Tag) paramJspTag);
		systemStateLocation
				.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
		systemStateLocation.doStartTag();
		if (systemStateLocation.doEndTag() == 5) {
			messageTagPool.reuse(systemStateLocation);
			return true;
		} else {
			messageTagPool.reuse(systemStateLocation);
			return false;
		}
	}
      private boolean messageMobile(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.Mobile");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }
      /**
       * Parent is null, so this is a root nested tag and the property path below starts at
       * general. With nestedMobile and writeHwId inside it, the value read is general.mobile.hwId.
       */
      private boolean nestedGeneral(PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          NestedPropertyTag slot = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          slot.setPageContext(paramPageContext);
          slot.setParent(null);
          slot.setProperty("general");
          int slot_startTagResult = slot.doStartTag();
          // Start result 1 (EVAL_BODY_INCLUDE) writes the body straight to out. Result 2
          // (EVAL_BODY_BUFFERED) goes through a pushed BodyContent that the tag receives.
          if (slot_startTagResult != 0) {
              if (slot_startTagResult != 1) {
                  // The order pushBody, setBodyContent, doInitBody must hold: the tag needs its
                  // buffer and its init call before the first body pass writes anything.
                  out = paramPageContext.pushBody();
                  slot.setBodyContent((BodyContent) out);
                  slot.doInitBody();
              }
              do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Only the mobile block is rendered inside this general scope. The other
                  // sections open their own general scope in separate methods.
                  if (nestedMobile((JspTag)slot, paramPageContext)) return true;
                  out.write('\r');
                  out.write('\n');
                  int j = slot.doAfterBody();
                  if (j != 2) break;
              } while (true);
              // Guarded by the same test as pushBody, so the writer stack is popped exactly once
              // for each push, and only for the buffered case. This restores the enclosing writer
              // before doEndTag.
              if (slot_startTagResult != 1) paramPageContext.popBody();
          }
          if (slot.doEndTag() == 5) {
              propertyTagPool.reuse(slot);
              return true;
          } else {
              propertyTagPool.reuse(slot);
              return false;
          }
      }
      /**
       * Opens the mobile scope below the caller's scope. Under nestedGeneral, the properties read
       * inside it resolve as general.mobile.*.
       */
      private boolean nestedMobile(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          NestedPropertyTag writeHardwareName = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          writeHardwareName.setPageContext(paramPageContext);
          writeHardwareName.setParent((Tag) paramJspTag);
          writeHardwareName.setProperty("mobile");
          int _jspx_eval_nested_property_2 = writeHardwareName.doStartTag();
          if (_jspx_eval_nested_property_2 != 0) {
              if (_jspx_eval_nested_property_2 != 1) {
                  out = paramPageContext.pushBody();
                  writeHardwareName.setBodyContent((BodyContent) out);
                  writeHardwareName.doInitBody();
              }
              do {
                  out.write("\r\n\t\t");
                  out.write(" \r\n ");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  // The write order sets the on-screen layout: ID label, line break, ID value,
                  // cbs-break div, display-name label, line break, display-name value.
                  if (messageHardwareId((JspTag) writeHardwareName, paramPageContext))
                      return true;
                  out.write("<br>\r\n");
                  if (writeHwId((JspTag) writeHardwareName, paramPageContext))
                      return true;
                  out.write("\r\n");
                  out.write("<div class=\"cbs-break\"></div>\r\n");
                  if (messageHardwareDisplayName((JspTag) writeHardwareName, paramPageContext))
                      return true;
                  out.write("<br>\r\n");
                  if (writeHwDisplayName((JspTag) writeHardwareName, paramPageContext)) return true;
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int j = writeHardwareName.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (_jspx_eval_nested_property_2 != 1) paramPageContext.popBody();
          }
          if (writeHardwareName.doEndTag() == 5) {
              propertyTagPool.reuse(writeHardwareName);
              return true;
          } else {
              propertyTagPool.reuse(writeHardwareName);
              return false;
          }
      }
      private boolean messageHardwareId(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }
      /**
       * Writes the current mobile bean's hwId as text. With filter at the Struts default,
       * HTML-sensitive characters are escaped.
       */
      private boolean writeHwId(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          NestedWriteTag hwId = (NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
          hwId.setPageContext(paramPageContext);
          hwId.setParent((Tag) paramJspTag);
          hwId.setProperty("hwId");
          hwId.doStartTag();
          if (hwId.doEndTag() == 5) {
              writeTagPool.reuse(hwId);
              return true;
          } else {
              writeTagPool.reuse(hwId);
              return false;
          }
      }
      private boolean messageHardwareDisplayName(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }
      /**
       * Same as writeHwId for hwDisplayName, which resolves to general.mobile.hwDisplayName under
       * nestedGeneral.
       */
      private boolean writeHwDisplayName(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          NestedWriteTag hwDisplayName = (NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
          hwDisplayName.setPageContext(paramPageContext);
          hwDisplayName.setParent((Tag) paramJspTag);
          hwDisplayName.setProperty("hwDisplayName");
          hwDisplayName.doStartTag();
          if (hwDisplayName.doEndTag() == 5) {
              writeTagPool.reuse(hwDisplayName);
              return true;
          } else {
              writeTagPool.reuse(hwDisplayName);
              return false;
          }
      }
      private boolean messageCloudFileBackup(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }
      /**
       * Opens its own general scope under the given parent instead of reusing nestedGeneral, so
       * the cloud file section can be placed anywhere in the page on its own.
       */
      private boolean nestedGeneralCloud(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
          HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
          NestedPropertyTag nestedCloudFile = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          nestedCloudFile.setPageContext(paramPageContext);
          nestedCloudFile.setParent((Tag) paramJspTag);
          nestedCloudFile.setProperty("general");
          int nestedCloudFile_startTagResult = nestedCloudFile.doStartTag();
          if (nestedCloudFile_startTagResult != 0) {
              if (nestedCloudFile_startTagResult != 1) {
                  out = paramPageContext.pushBody();
                  nestedCloudFile.setBodyContent((BodyContent) out);
                  nestedCloudFile.doInitBody();
              }
              do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (nestedCloudFileBackup((JspTag) nestedCloudFile, paramPageContext))
                      return true;
                  out.write('\r');
                  out.write('\n');
                  int j = nestedCloudFile.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (nestedCloudFile_startTagResult != 1) paramPageContext.popBody();
          }
          if (nestedCloudFile.doEndTag() == 5) {
              propertyTagPool.reuse(nestedCloudFile);
              return true;
          } else {
              propertyTagPool.reuse(nestedCloudFile);
              return false;
          }
      }
      /**
       * Opens the cloudFileBackup scope; under nestedGeneralCloud the path is
       * general.cloudFileBackup.
       */
      private boolean nestedCloudFileBackup(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
          HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
          NestedPropertyTag writeHardwareName = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          writeHardwareName.setPageContext(paramPageContext);
          writeHardwareName.setParent((Tag) paramJspTag);
          writeHardwareName.setProperty("cloudFileBackup");
          int _jspx_eval_nested_property_2 = writeHardwareName.doStartTag();
          if (_jspx_eval_nested_property_2 != 0) {
              if (_jspx_eval_nested_property_2 != 1) {
                  out = paramPageContext.pushBody();
                  writeHardwareName.setBodyContent((BodyContent) out);
                  writeHardwareName.doInitBody();
              }
              do {
                  out.write("\r\n\t\t");
                  // The include runs while the general.cloudFileBackup scope is open, so nested
                  // tags in the included page can resolve relative to that path. Its output goes
                  // through out, which lands in the BodyContent when one was pushed. With flush
                  // false, nothing is committed to the client before the include.
                  JspRuntimeLibrary.include(request, response,
                          "/obs-access/user/backupSet/general/cloudFileBackup.jsp", out, false);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int j = writeHardwareName.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (_jspx_eval_nested_property_2 != 1) paramPageContext.popBody();
          }
          if (writeHardwareName.doEndTag() == 5) {
              propertyTagPool.reuse(writeHardwareName);
              return true;
          } else {
              propertyTagPool.reuse(writeHardwareName);
              return false;
          }
      }
      /**
       * This label key sits under GLOBAL.Software, not under the backup-set page keys the other
       * labels use.
       */
      private boolean messageOffice365Mail(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          MessageTag systemStateLocation = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
          systemStateLocation.setPageContext(paramPageContext);
          systemStateLocation.setParent((Tag) paramJspTag);
          systemStateLocation.setKey("GLOBAL.Software.Office365Mail");
          systemStateLocation.doStartTag();
          if (systemStateLocation.doEndTag() == 5) {
              messageTagPool.reuse(systemStateLocation);
              return true;
          } else {
              messageTagPool.reuse(systemStateLocation);
              return false;
          }
      }
      /**
       * Same structure as nestedGeneralCloud, but its body holds only the office365 section.
       */
      private boolean nestedGeneralOffice(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
          HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
          NestedPropertyTag nestedOffice = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          nestedOffice.setPageContext(paramPageContext);
          nestedOffice.setParent((Tag) paramJspTag);
          nestedOffice.setProperty("general");
          int nestedOffice_startTagResult = nestedOffice.doStartTag();
          if (nestedOffice_startTagResult != 0) {
              if (nestedOffice_startTagResult != 1) {
                  out = paramPageContext.pushBody();
                  nestedOffice.setBodyContent((BodyContent) out);
                  nestedOffice.doInitBody();
              }
              do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (nestedOffice365((JspTag) nestedOffice, paramPageContext))
                      return true;
                  out.write('\r');
                  out.write('\n');
                  int j = nestedOffice.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (nestedOffice_startTagResult != 1) paramPageContext.popBody();
          }
          if (nestedOffice.doEndTag() == 5) {
              propertyTagPool.reuse(nestedOffice);
              return true;
          } else {
              propertyTagPool.reuse(nestedOffice);
              return false;
          }
      }
      /**
       * Opens the office365 scope; under nestedGeneralOffice the path is general.office365.
       */
      private boolean nestedOffice365(JspTag paramJspTag, PageContext paramPageContext) {
          PageContext pageContext = paramPageContext;
          JspWriter out = paramPageContext.getOut();
          HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
          HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
          NestedPropertyTag writeHardwareName = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          writeHardwareName.setPageContext(paramPageContext);
          writeHardwareName.setParent((Tag) paramJspTag);
          writeHardwareName.setProperty("office365");
          int _jspx_eval_nested_property_2 = writeHardwareName.doStartTag();
          if (_jspx_eval_nested_property_2 != 0) {
              if (_jspx_eval_nested_property_2 != 1) {
                  out = paramPageContext.pushBody();
                  writeHardwareName.setBodyContent((BodyContent) out);
                  writeHardwareName.doInitBody();
              }
              do {
                  out.write("\r\n\t\t");
                  // The same include rules as the cloud file section apply: output goes through
                  // out, there is no flush, and the office365 scope is open while the included
                  // page runs.
                  JspRuntimeLibrary
                          .include(request, response,
                                  "/obs-access/user/backupSet/general/officeExchangeOnline.jsp",
                                  out, false);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int j = writeHardwareName.doAfterBody();
                  if (j != 2) break;
              } while (true);
              if (_jspx_eval_nested_property_2 != 1) paramPageContext.popBody();
          }
          if (writeHardwareName.doEndTag() == 5) {
              propertyTagPool.reuse(writeHardwareName);
              return true;
          } else {
              propertyTagPool.reuse(writeHardwareName);
              return false;
          }
      }
      /**
       * Heading for the Windows user authentication block. The domain, username and password
       * labels below use their own keys under winUserAuth.
       */
      private boolean messageWinUserAuth(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag winUserAuthMsg = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  winUserAuthMsg.setPageContext(paramPageContext);
	  winUserAuthMsg.setParent((Tag) paramJspTag);
	  winUserAuthMsg.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
	  winUserAuthMsg.doStartTag();
	  if(winUserAuthMsg.doEndTag() == 5) {
	      messageTagPool.reuse(winUserAuthMsg);
	      return true;
	  }
	  else {
	      messageTagPool.reuse(winUserAuthMsg);
	      return false;
	  }
      }
      private boolean messageWinUserAuthDomain(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag winUserAuthDomainMsg = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  winUserAuthDomainMsg.setPageContext(paramPageContext);
	  winUserAuthDomainMsg.setParent((Tag) paramJspTag);
	  winUserAuthDomainMsg.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
	  winUserAuthDomainMsg.doStartTag();
	  if(winUserAuthDomainMsg.doEndTag() == 5) {
	      messageTagPool.reuse(winUserAuthDomainMsg);
	      return true;
	  }
	  else {
	      messageTagPool.reuse(winUserAuthDomainMsg);
	      return false;
	  }
      }
      private boolean messageWinUserAuthUsername(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag winUserAuthUsernameMsg = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  winUserAuthUsernameMsg.setPageContext(paramPageContext);
	  winUserAuthUsernameMsg.setParent((Tag) paramJspTag);
	  winUserAuthUsernameMsg.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
	  winUserAuthUsernameMsg.doStartTag();
	  if(winUserAuthUsernameMsg.doEndTag() == 5) {
	      messageTagPool.reuse(winUserAuthUsernameMsg);
	      return true;
	  }
	  else {
	      messageTagPool.reuse(winUserAuthUsernameMsg);
	      return false;
	  }
      }
      private boolean messageWinUserAuthPassword(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  MessageTag winUserAuthPasswordMsg = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
	  winUserAuthPasswordMsg.setPageContext(paramPageContext);
	  winUserAuthPasswordMsg.setParent((Tag) paramJspTag);
	  winUserAuthPasswordMsg.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
	  winUserAuthPasswordMsg.doStartTag();
	  if(winUserAuthPasswordMsg.doEndTag() == 5) {
	      messageTagPool.reuse(winUserAuthPasswordMsg);
	      return true;
	  }
	  else {
	      messageTagPool.reuse(winUserAuthPasswordMsg);
	      return false;
	  }
      }
      /**
       * Password field for the password property of the enclosing bean. It is disabled, so the
       * browser neither edits nor submits it; any stored password stays as it is after a post.
       * Size 50 sets the visible width in characters.
       */
      private boolean passwordPassword(JspTag paramJspTag, PageContext paramPageContext) {
	  PageContext pageContext = paramPageContext;
	  JspWriter out = paramPageContext.getOut();
	  PasswordTag password = (PasswordTag) passwordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
	  password.setPageContext(paramPageContext);
	  password.setParent((Tag) paramJspTag);
	  password.setProperty("password");
	  password.setSize("50");
	  password.setDisabled(true);
	  // The start result is not used; only doEndTag's SKIP_PAGE (5) changes what the caller does.
	  int password_startTagResult = password.doStartTag();
	  if(password.doEndTag() == 5) {
	      passwordTagPool.reuse(password);
	      return true;
	  }
	  else {
	      passwordTagPool.reuse(password);
	      return false;
	  }
      }
}
