package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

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
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

// Renders the general settings section of the backup set page: the client-side scripts,
// the per-OS and per-application sections, and their password, encryption and VMware options.
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent {

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Handlers are pooled by the set of attributes they are given, so one tag class used with
   * different attributes gets separate pools.
   */
  private TagHandlerPool defineTagPool;

  private TagHandlerPool notEqualTagPool;

  private TagHandlerPool messageTagPool;

  /**
   * Holds equal tags given only property and value; their property resolves against the current
   * nesting level.
   */
  private TagHandlerPool equalTagPool;

  /**
   * Holds equal tags that also name EditTabsBeanRoot, so their property is read from the root bean
   * whatever the nesting.
   */
  private TagHandlerPool namedEqualTagPool;

  private TagHandlerPool propertyTagPool;

  /**
   * Holds TextTag handlers that also set a styleId.
   */
  private TagHandlerPool styledTextTagPool;

  /**
   * Holds TextTag handlers without a styleId.
   */
  private TagHandlerPool textTagPool;

  private TagHandlerPool checkboxTagPool;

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
}
