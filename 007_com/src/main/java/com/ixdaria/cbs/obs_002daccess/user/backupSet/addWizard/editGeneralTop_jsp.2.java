package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.vmware.IConstants$VddkSupportedForUnknownOs;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.IConstant$Module;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the general settings step of the backup set wizard, both add and edit. It writes the tab
 * HTML plus inline JavaScript, and much of that script is included or left out per request
 * according to the fields of the EditBackupSetBean. The rendered page is type-driven: one module
 * div per backup set type, shown or hidden by changeType.
 */
public final class editGeneralTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
    JspSourceImports
{
  // Declarations

  private static final JspFactory                       jspFactory         = JspFactory.getDefaultFactory();

  /**
   * The pools are split by the exact set of attributes each tag usage sets. For example,
   * equalTagPool serves equal tags with property and value, while equalNameTagPool serves those
   * that also set name. Every setter is called again before each use, so no attribute value is
   * carried over from an earlier use.
   */
  private TagHandlerPool                                defineTagPool;
  private TagHandlerPool                                notEqualTagPool;
  private TagHandlerPool                                equalTagPool;
  private TagHandlerPool                                equalNameTagPool;
  private TagHandlerPool                                notEqualNameTagPool;
  private TagHandlerPool                                propertyTagPool;
  private TagHandlerPool                                nameTextTagPool;
  private TagHandlerPool                                listSelectPool;
  private TagHandlerPool                                textTagPool;
  private TagHandlerPool                                checkboxTagPool;
  private TagHandlerPool                                autoEnableCheckboxTagPool;
  private TagHandlerPool                                winUserAuthCheckboxTagPool;

  // Service

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws java.io.IOException, ServletException
  {
    // The method filter is skipped for ERROR dispatches. That way an error forwarded from a
    // request with another method, such as PUT, can still render through this page.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body. No page context is created and
      // nothing is rendered.
      if ("OPTIONS".equals(_jspx_method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD gets a 405 response with the same Allow list,
      // before any output is written.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
            "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    try
    {
      // The UTF-8 content type is set before the page context obtains the response writer. Once a
      // writer exists, the character encoding can no longer change.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page URL, session required, an 8192-character buffer, and
      // autoflush on. Once more than 8192 characters are written, the response is committed, and
      // the catch block can only flush, not clear.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

      // Both results are discarded. Neither the servlet context nor the config is used by this
      // page.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Because the session flag above is true, a session always exists here. The session
      // attributes "system" and "EditBackupSetBean" are read from it further down.
      final HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Leading whitespace is written before the define tag runs and becomes part of the response
      // body.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');

      // bean:define copies the attribute named EditBackupSetBean into the request attribute
      // EditTabsBeanRoot. Every nested tag below that calls setName("EditTabsBeanRoot") evaluates
      // against that copy instead of the enclosing nested property path.
      DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
      defineTag.setPageContext(pageContext);
      defineTag.setParent(null);
      defineTag.setId("EditTabsBeanRoot");
      defineTag.setName("EditBackupSetBean");
      defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
      defineTag.setToScope("request");

      // bean:define has no body here, so the start result is not acted on. Only doEndTag decides
      // whether the page continues.
      int eval = defineTag.doStartTag();

      // On SKIP_PAGE the method returns without putting this handler back into its pool. The
      // finally block still releases the page context.
      if (defineTag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }

      // A handler is returned to its pool only after doEndTag completes normally. This pattern
      // repeats for every tag on the page.
      defineTagPool.reuse(defineTag);

      EditBackupSetBean bean = null;

      // bean is used without a null check when defNameList and the CBT defaults are read, so this
      // page requires the EditTabsBeanRoot attribute to be present.
      bean = (EditBackupSetBean) pageContext.findAttribute("EditTabsBeanRoot");

      out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeName(value) {\r\n\t");

      // For a preempted bean this body is skipped, so changeName is emitted with an empty body.
      // changeType still calls it, and it does nothing.
      NestedNotEqualTag nestedNotEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqualTag.setPageContext(pageContext);
      nestedNotEqualTag.setParent(null);
      nestedNotEqualTag.setProperty("general.preempted");
      nestedNotEqualTag.setValue("true");
      eval = nestedNotEqualTag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t");
          java.util.List defNameList = bean.getGeneral().getDefNameList();
          // The quoted type labels in this chain must match the option values of the type select
          // lists character for character. The same labels are repeated in changeType,
          // platformCheck and the general.type notEqual tags further down. A label renamed in one
          // place and not the others silently stops that branch.
          out.write("\r\n\t\tif (value == \"");
          out.print("FILE");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          // defNameList is indexed by module ordinal minus one, so it must list one default name
          // per module in ordinal order starting at ordinal 1. For example, a module with ordinal
          // 5 reads get(4). A module at ordinal 0, or one past the end of the list, throws
          // IndexOutOfBoundsException while rendering, and the catch block below turns that into a
          // page error.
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
          out.write("\");\r\n\t\t} else if (value == \"");
          out.print("Office 365 Exchange Online");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.OFFICE365_EXCHANGE_ONLINE.ordinal() - 1));
          out.write("\");\r\n\t\t");
          // The else-if chain is split across several writes. Each branch must close its brace
          // before the next "else if" starts, or the emitted JavaScript will not parse.
          out.write("\r\n\t\t} else if (value == \"");
          out.print("Linux Bare Metal");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.LINUX_BARE_METAL.ordinal() - 1));
          out.write("\");\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t} else if (value == \"");
          out.print("PostgreSQL");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.POSTGRESQL.ordinal() - 1));
          out.write("\");\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t} else if (value == \"");
          out.print("ProxmoxVE");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.PROXMOX_VE.ordinal() - 1));
          out.write("\");\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t} else if (value == \"");
          out.print("Tibero Database Server");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.TIBERO_DB.ordinal() - 1));
          // Closing the Tibero branch and starting "else if" on the next line is still one
          // JavaScript if statement, so the Google Workspace branch stays part of the chain.
          out.write("\");\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\telse if (value == \"");
          out.print("Google Workspace");
          out.write("\") {\r\n\t\t\t$('#bsetName').val(\"");
          out.print((String) defNameList.get(IConstant$Module.GOOGLE_WORKSPACE.ordinal() - 1));
          out.write("\");\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          // Setting the name programmatically clears the modified flag. changeType calls
          // changeName only while this flag is falsy, so the name keeps following the selected
          // type until something sets the flag to true.
          out.write("\r\n\t\t$('#bsetName').data('modified', false);\r\n\t");
          // The loop repeats the body only while doAfterBody returns EVAL_BODY_AGAIN. A
          // conditional tag that evaluates once writes the body exactly once.
          if (nestedNotEqualTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      // If this tag ends the page, the whole response stops here, and the remaining script and
      // HTML are never written.
      if (nestedNotEqualTag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqualTag);
      out.write("\r\n}\r\n\r\nfunction changeAutoEnableCBT(value) {\r\n\t");

      // Indexes 0, 1 and 2 are read for ESX_V2, ESXI_V2 and VCENTER_V2 in that order, so this list
      // needs at least three entries or rendering fails with IndexOutOfBoundsException. Each value
      // is printed raw into a JavaScript call, so it must print as true or false. A null prints as
      // null, which jQuery treats as unchecked.
      List defAutoEnableCBTList = bean.getGeneral().getVmware().getDefAutoEnableCBTList();

      out.write("\r\n\tif (value == \"");
      out.print("APPVERSION_ESX_V2");
      out.write("\") {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#autoEnableCBT').prop('checked', ");
      // The JspWriter prints an Object using its string form, so the list entry appears directly
      // as a JavaScript literal.
      out.print(defAutoEnableCBTList.get(0));
      out.write(");\r\n\t} else if (value == \"");
      out.print("APPVERSION_ESXI_V2");
      out.write("\") {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#autoEnableCBT').prop('checked', ");
      out.print(defAutoEnableCBTList.get(1));
      out.write(");\r\n\t} else if (value == \"");
      out.print("APPVERSION_VCENTER_V2");
      out.write("\") {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#autoEnableCBT').prop('checked', ");
      out.print(defAutoEnableCBTList.get(2));
      out.write(");\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t<h2>");
      // The heading is resolved with the request's locale, not a fixed language.
      out.print(ObxMessages.MessageBundle.getMessage("CREATE_BACKUP_SET", WebResources.getRequestLocale(request)));
      out.write("</h2>\r\n\t</div>\r\n\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // The platform script is included before the ready handler below, so whatever it writes is
      // in place when that handler runs. Passing false means the buffer is not flushed before the
      // include.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_backupSetPlatform.jsp", out, false);
      out.write("\r\n<script type=\"text/javascript\">\r\n");
      out.write("\r\nvar $osOptions;\r\n\r\n$(document).ready(function() {\r\n\t");

      //  nested:equal
      NestedEqualTag nestedEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqualTag.setPageContext(pageContext);
      nestedEqualTag.setParent(null);
      nestedEqualTag.setProperty("mode");
      nestedEqualTag.setValue("edit");
      eval = nestedEqualTag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual2Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual2Tag.setPageContext(pageContext);
          nestedEqual2Tag.setParent(nestedEqualTag);
          nestedEqual2Tag.setProperty("general.type");
          nestedEqual2Tag.setValue("ShadowProtect Bare Metal");
          eval = nestedEqual2Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\t");
              // A true result means a tag inside the helper asked to skip the rest of the page.
              if (_jspx_meth_nested_005fequal_005f2(nestedEqual2Tag, pageContext))
                return;
              out.write("\r\n\t\t");
              if (nestedEqual2Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual2Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual2Tag);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (nestedEqualTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqualTag);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //  nested:equal
      NestedEqualTag nestedEqualTag2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqualTag2.setPageContext(pageContext);
      nestedEqualTag2.setParent(null);
      nestedEqualTag2.setProperty("general.preempted");
      nestedEqualTag2.setValue("true");
      eval = nestedEqualTag2.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual2Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual2Tag.setPageContext(pageContext);
          nestedEqual2Tag.setParent(nestedEqualTag2);
          nestedEqual2Tag.setProperty("general.os");
          // Policy$OS names are compared as strings. The same names appear as values of
          // #backupSetOS in the JavaScript, so both sides must use getName().
          nestedEqual2Tag.setValue(Policy.OS.WINDOWS.getName());
          eval = nestedEqual2Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\tchangeType($(\"#windowsTypeList\").val());\r\n\t\t");
              if (nestedEqual2Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual2Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual2Tag);
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual3Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual3Tag.setPageContext(pageContext);
          nestedEqual3Tag.setParent(nestedEqualTag2);
          nestedEqual3Tag.setProperty("general.os");
          nestedEqual3Tag.setValue(Policy.OS.MAC.getName());
          eval = nestedEqual3Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\tchangeType($(\"#macTypeList\").val());\r\n\t\t");
              if (nestedEqual3Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual3Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual3Tag);
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual4Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual4Tag.setPageContext(pageContext);
          nestedEqual4Tag.setParent(nestedEqualTag2);
          nestedEqual4Tag.setProperty("general.os");
          nestedEqual4Tag.setValue(Policy.OS.LINUX.getName());
          eval = nestedEqual4Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\tchangeType($(\"#linuxTypeList\").val());\r\n\t\t");
              if (nestedEqual4Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual4Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual4Tag);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (nestedEqualTag2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag2.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqualTag2);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // $osOptions is captured once, before updatePlatformList first empties #backupSetOS.
      // updatePlatformList only re-appends from this snapshot, so moving this capture after any
      // updatePlatformList call would lose the OS options for the rest of the page's life.
      out.write("\r\n\t$osOptions = $(\"#backupSetOS option\");\r\n\tplatformCheck(getBackupSetType());\r\n\t");
      // The platform list is built from the type chosen at load with bSetDefault false, so the
      // stored OS selection survives.
      out.write("\r\n\tupdatePlatformList(supportedPlatformMap.get(getBackupSetType()), false);\r\n\t// [End] 23325\r\n});\r\n\r\nfunction showModule(classname) {\r\n\t$('.cbs-tab-module' + (classname == undefined ? '' : ('.' + classname))).show(); // show all or specific\r\n}\r\n\r\nfunction hideModule(classname) {\r\n\t$('.cbs-tab-module' + (classname == undefined ? '' : ('.' + classname))).hide(); // hide all or specific\r\n}\r\n\r\n");
      // When the user picks a type, the module panels are switched first, then the OS list is
      // rebuilt with a default selection, and finally platformCheck may hide the OS row for
      // server-side run types.
      out.write("\r\nfunction typeListUpdate(input) {\r\n\tchangeType(input.value);\r\n\t");
      out.write("\r\n\tplatformSupportedFlags = supportedPlatformMap.get(input.value);\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\tupdatePlatformList(platformSupportedFlags, true);\r\n\tplatformCheck(input.options[input.selectedIndex].value);\r\n}\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\nfunction updatePlatformList(platformSupportedFlags, bSetDefault) {\r\n\tvar osList = $(\"#backupSetOS\");\r\n\t");
      // Snapshot indexes are fixed by the markup order of #backupSetOS: 0 is Windows, 1 is Mac, 2
      // is Linux. The re-append order is Mac, Linux, Windows. For example, flags with the Mac and
      // Windows bits set give a list of Mac then Windows, and the default pick below selects Mac.
      out.write("\r\n\tif (osList && osList != null) {\r\n\t\tosList.empty();\r\n\t\tif (platformSupportedFlags & MAC_SUPPORTED_MASK) {\r\n\t\t\tosList.append($osOptions[1]);\r\n\t\t}\r\n\t\tif (platformSupportedFlags & LINUX_SUPPORTED_MASK) {\r\n\t\t\tosList.append($osOptions[2]);\r\n\t\t}\r\n\t\tif (platformSupportedFlags & WINDOWS_SUPPORTED_MASK) {\r\n\t\t\tosList.append($osOptions[0]);\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\t");
      // A select element's length is its option count. The platform row is therefore shown only
      // when at least two OS choices survive the mask test. With one option or none, the row is
      // hidden and the remaining value is submitted silently.
      out.write("\r\n\t\tshowPlatform(osList[0] && osList[0].length > 1);\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Only typeListUpdate passes true, after a user picks a type. The ready handler passes
      // false, so a saved OS keeps its selection on load instead of jumping to the first option.
      out.write("\r\n\tif (bSetDefault) {\r\n\t\t$('#backupSetOS :nth-child(1)').prop('selected', true);\r\n\t}\r\n\t");
      // platformCheck does nothing for an undefined type. getBackupSetType can return undefined,
      // for example in edit mode with a bean that is not preempted, where no return statement is
      // written.
      out.write("\r\n}\r\n\r\nfunction platformCheck(type) {\r\n\tif (type != undefined) {\r\n\t\tif (type == \"");
      out.print("Cloud File");
      out.write("\") {\r\n\t\t\t");
      // For Cloud File, Office 365 and Google Workspace, the OS row is hidden only when the
      // run-on-server radio is checked and its run-type section is visible. Otherwise the OS row
      // keeps the state updatePlatformList gave it.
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
      // changeType first re-enables Next, then hides every module panel and every element whose id
      // ends in RunType, and only then shows the panel for the new type. This reset order means
      // each type starts from a clean screen.
      out.write("\r\n\r\nfunction changeType(sBackupSetType) {\r\n\t// 24940\r\n\tdisableNextButton(false);\r\n\thideModule(); ");
      out.write("\r\n\t// 23325: Hide \"Run on\" section\r\n\t$(\"div[id$='RunType']\").hide();\r\n\tif (sBackupSetType == \"");
      out.print("FILE");
      // FILE and Linux Bare Metal have no module panel of their own, so for these types everything
      // stays hidden.
      out.write("\") {\r\n\t\t");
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
      // VMware also re-applies the selected host version, so its version-specific blocks and CBT
      // row match the current choice.
      out.write("\r\n\t\tchangeVersion($(\"#vmwareVersion option:selected\").attr(\"value\"));\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Windows Virtualization");
      out.write("\") {\r\n\t\tshowModule('msHyperV');\r\n\t} else if (sBackupSetType == \"");
      out.print("Microsoft Windows System Backup");
      out.write("\") {\r\n\t\tshowModule('msSystem');\r\n\t} else if (sBackupSetType == \"");
      out.print("System State");
      out.write("\") {\r\n\t\tshowModule('msSystemState');\r\n\t} else if (sBackupSetType == \"");
      out.print("Cloud File");
      // validateCloudSource runs after Next has been re-enabled above, so it can disable Next
      // again when no cloud destination exists.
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
      // The default name is applied only while the user has not edited the name, which is tracked
      // through the modified data flag.
      out.write("\r\n\tif (!$('#bsetName').data('modified')) {\r\n\t\tchangeName(sBackupSetType);\r\n\t}\r\n\t");
      out.write("\r\n}\r\n\r\n");
      // With zero #destination options, the cloud source panel is replaced by the no-source
      // message, and Next stays disabled until changeType runs again.
      out.write("\r\nfunction validateCloudSource() {\r\n\tif ($(\"#destination option\").length == 0) {\r\n\t\t$(\"#cloudFileSourceDiv\").hide();\r\n\t\t$(\"#noCloudSrcMsg\").show();\r\n\t\tdisableNextButton(true);\r\n\t}\r\n}\r\n\r\nfunction disableNextButton(state) {\r\n\t$(\"input[name='RightBtn0']\")[0].disabled=state;\r\n}\r\n");
      // disableNextButton indexes the first input named RightBtn0. If no such input exists, the
      // [0] lookup is undefined and setting disabled throws.
      out.write("\r\n\r\nfunction changeOS(sOSName) {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //  nested:equal
      NestedEqualTag nestedEqualTag3 = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
      nestedEqualTag3.setPageContext(pageContext);
      nestedEqualTag3.setParent(null);
      nestedEqualTag3.setName("EditTabsBeanRoot");
      nestedEqualTag3.setProperty("general.preempted");
      nestedEqualTag3.setValue("true");
      eval = nestedEqualTag3.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\tif (sOSName == \"");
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
          out.write("');\r\n\t\t}\r\n\t\thideModule();\r\n\t");
          if (nestedEqualTag3.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag3.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalNameTagPool.reuse(nestedEqualTag3);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n}\r\n\r\nfunction changeEncryptImageFile() {\r\n\t");
      // The whole body of changeEncryptImageFile is written by a helper method.
      if (_jspx_meth_nested_005fequal_005f8(pageContext))
        return;
      out.write("\r\n}\r\n\r\nfunction getBackupSetType() {\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqualTag4 = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
      nestedEqualTag4.setPageContext(pageContext);
      nestedEqualTag4.setParent(null);
      nestedEqualTag4.setName("EditTabsBeanRoot");
      nestedEqualTag4.setProperty("general.preempted");
      nestedEqualTag4.setValue("true");
      eval = nestedEqualTag4.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == \"");
          out.print(Policy.OS.WINDOWS.getName());
          out.write("\") {\r\n\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
          out.print(Policy.OS.MAC.getName());
          out.write("\") {\r\n\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
          out.print(Policy.OS.LINUX.getName());
          out.write("\") {\r\n\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t}\r\n\t\treturn \"\";\r\n\t");
          if (nestedEqualTag4.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag4.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalNameTagPool.reuse(nestedEqualTag4);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual2Tag = (NestedNotEqualTag) notEqualNameTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual2Tag.setPageContext(pageContext);
      nestedNotEqual2Tag.setParent(null);
      nestedNotEqual2Tag.setName("EditTabsBeanRoot");
      nestedNotEqual2Tag.setProperty("general.preempted");
      nestedNotEqual2Tag.setValue("true");
      eval = nestedNotEqual2Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual5Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual5Tag.setPageContext(pageContext);
          nestedEqual5Tag.setParent(nestedNotEqual2Tag);
          nestedEqual5Tag.setProperty("mode");
          nestedEqual5Tag.setValue("add");
          eval = nestedEqual5Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\treturn $(\"#backupSetType\")[0].options[$(\"#backupSetType\")[0].selectedIndex].value;\r\n\t\t");
              if (nestedEqual5Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual5Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual5Tag);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (nestedNotEqual2Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual2Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualNameTagPool.reuse(nestedNotEqual2Tag);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Validation order is name, then the PostgreSQL port, then ShadowProtect encryption. The
      // first failure returns false, and the later checks are skipped.
      out.write("\r\n}\r\n\r\nfunction validateGeneral() {\r\n\tif (!validateName()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      out.write("\r\n\tif (getBackupSetType() == \"");
      out.print("PostgreSQL");
      // The port check runs only when the current type is exactly the PostgreSQL label.
      out.write("\" && !validatePort(\"general.postgreSQL.port\", INVALID_PORT)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqualTag5 = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
      nestedEqualTag5.setPageContext(pageContext);
      nestedEqualTag5.setParent(null);
      nestedEqualTag5.setName("EditTabsBeanRoot");
      nestedEqualTag5.setProperty("general.preempted");
      nestedEqualTag5.setValue("true");
      eval = nestedEqualTag5.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\tif (getBackupSetType() == \"");
          out.print("ShadowProtect Bare Metal");
          out.write("\" && $('#encryptionEnabled').prop('checked')) {\r\n\t\tif (!validateShadowProtectEncryption()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\t");
          if (nestedEqualTag5.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag5.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalNameTagPool.reuse(nestedEqualTag5);
      out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
      //  nested:equal
      NestedEqualTag nestedEqualTag6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqualTag6.setPageContext(pageContext);
      nestedEqualTag6.setParent(null);
      nestedEqualTag6.setProperty("general.nameEnableRead");
      nestedEqualTag6.setValue("true");
      eval = nestedEqualTag6.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f0(nestedEqualTag6, pageContext))
            return;
          out.write("</h3>\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual6Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual6Tag.setPageContext(pageContext);
          nestedEqual6Tag.setParent(nestedEqualTag6);
          nestedEqual6Tag.setProperty("mode");
          nestedEqual6Tag.setValue("edit");
          eval = nestedEqual6Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f1(nestedEqual6Tag, pageContext))
                return;
              out.write("<br>\r\n\t\t\t");
              if (_jspx_meth_nested_005fwrite_005f0(nestedEqual6Tag, pageContext))
                return;
              out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              if (nestedEqual6Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual6Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual6Tag);
          out.write("\r\n\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag.setPageContext(pageContext);
          nestedPropertyTag.setParent(nestedEqualTag6);
          nestedPropertyTag.setProperty("general");
          // When the property tag asks for a buffered body, out is redirected into the tag's body
          // content. It must be restored by popBody under the same condition, or every later write
          // lands in the tag's buffer.
          int propertyEval = nestedPropertyTag.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag);
            }
            do
            {
              out.write("\r\n\t\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\t\r\n");
              if (_jspx_meth_bean_005fmessage_005f2(nestedPropertyTag, pageContext))
                return;
              out.write("<br>\r\n");
              //  nested-priv:text
              TextTag textTag = (TextTag) nameTextTagPool.get(TextTag.class);
              textTag.setPageContext(pageContext);
              textTag.setParent(nestedPropertyTag);
              textTag.setProperty("name");
              textTag.setSize("50");
              textTag.setStyleId("bsetName");
              textTag.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsName.getWriteName() );
              textTag.doStartTag();
              if (textTag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              nameTextTagPool.reuse(textTag);
              // validateName only checks that general.name is not empty. EMPTY_NAME is the message
              // passed to validateField.
              out.write("\r\n\r\n<script type=\"text/javascript\">\r\nfunction validateName()  {\r\n\tif (!validateField(\"general.name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
              out.write("\r\n\t\t");
              if (nestedPropertyTag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              // This restores the writer that was in use before the buffered body, matching the
              // startBufferedBody call above.
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag);
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag nestedEqual7Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nestedEqual7Tag.setPageContext(pageContext);
          nestedEqual7Tag.setParent(nestedEqualTag6);
          nestedEqual7Tag.setProperty("mode");
          nestedEqual7Tag.setValue("edit");
          eval = nestedEqual7Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t\t");
              if (_jspx_meth_bean_005fmessage_005f3(nestedEqual7Tag, pageContext))
                return;
              out.write("<br>\r\n\t\t\t");
              if (_jspx_meth_nested_005fwrite_005f1(nestedEqual7Tag, pageContext))
                return;
              out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              if (nestedEqual7Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedEqual7Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          equalTagPool.reuse(nestedEqual7Tag);
          out.write("\r\n\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag2 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag2.setPageContext(pageContext);
          nestedPropertyTag2.setParent(nestedEqualTag6);
          nestedPropertyTag2.setProperty("general");
          int propertyEval2 = nestedPropertyTag2.doStartTag();
          if (propertyEval2 != BodyTag.SKIP_BODY)
          {
            if (propertyEval2 != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag2);
            }
            do
            {
              out.write("\r\n\t\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // getBsetType mirrors getBackupSetType but is evaluated inside the general property,
              // so the tag properties here are preempted and os rather than general.preempted and
              // general.os.
              out.write("\r\n\r\n<script type=\"text/javascript\">\r\nfunction getBsetType() {\r\n\t");
              //  nested:equal
              NestedEqualTag nestedEqual8Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              nestedEqual8Tag.setPageContext(pageContext);
              nestedEqual8Tag.setParent(nestedPropertyTag2);
              nestedEqual8Tag.setProperty("preempted");
              nestedEqual8Tag.setValue("true");
              eval = nestedEqual8Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  NestedEqualTag nestedEqual9Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual9Tag.setPageContext(pageContext);
                  nestedEqual9Tag.setParent(nestedEqual8Tag);
                  nestedEqual9Tag.setProperty("os");
                  nestedEqual9Tag.setValue(Policy.OS.WINDOWS.getName());
                  eval = nestedEqual9Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t");
                      if (nestedEqual9Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual9Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual9Tag);
                  out.write("\r\n\t\t");
                  //  nested:equal
                  NestedEqualTag nestedEqual10Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual10Tag.setPageContext(pageContext);
                  nestedEqual10Tag.setParent(nestedEqual8Tag);
                  nestedEqual10Tag.setProperty("os");
                  nestedEqual10Tag.setValue(Policy.OS.MAC.getName());
                  eval = nestedEqual10Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t");
                      if (nestedEqual10Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual10Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual10Tag);
                  out.write("\r\n\t\t");
                  //  nested:equal
                  NestedEqualTag nestedEqual11Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual11Tag.setPageContext(pageContext);
                  nestedEqual11Tag.setParent(nestedEqual8Tag);
                  nestedEqual11Tag.setProperty("os");
                  nestedEqual11Tag.setValue(Policy.OS.LINUX.getName());
                  eval = nestedEqual11Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t");
                      if (nestedEqual11Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual11Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual11Tag);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (nestedEqual8Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedEqual8Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              equalTagPool.reuse(nestedEqual8Tag);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The part of getBsetType for beans that are not preempted comes from a helper
              // method.
              if (_jspx_meth_nested_005fnotEqual_005f2(nestedPropertyTag2, pageContext))
                return;
              out.write("\r\n}\r\n</script>\r\n\r\n");
              out.write('\r');
              out.write('\n');
              // The extra edit-mode fields appear only when the session holds any non-null value
              // under "system". The value itself is never inspected.
              if (session.getAttribute("system") != null)
              {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                //  nested:equal
                NestedEqualTag nestedEqual12Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                nestedEqual12Tag.setPageContext(pageContext);
                nestedEqual12Tag.setParent(nestedPropertyTag2);
                nestedEqual12Tag.setName("EditTabsBeanRoot");
                nestedEqual12Tag.setProperty("mode");
                nestedEqual12Tag.setValue("edit");
                eval = nestedEqual12Tag.doStartTag();
                if (eval != BodyTag.SKIP_BODY)
                {
                  while (true)
                  {
                    out.write("\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f4(nestedEqual12Tag, pageContext))
                      return;
                    out.write("<br>\r\n\t\t");
                    if (_jspx_meth_nested_005ftext_005f0(nestedEqual12Tag, pageContext))
                      return;
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    if (_jspx_meth_nested_005ftext_005f1(nestedEqual12Tag, pageContext))
                      return;
                    out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                    if (nestedEqual12Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                      break;
                  }
                }
                if (nestedEqual12Tag.doEndTag() == Tag.SKIP_PAGE)
                {
                  return;
                }
                equalNameTagPool.reuse(nestedEqual12Tag);
                out.write('\r');
                out.write('\n');
              }
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag nestedEqual13Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              nestedEqual13Tag.setPageContext(pageContext);
              nestedEqual13Tag.setParent(nestedPropertyTag2);
              nestedEqual13Tag.setProperty("preempted");
              nestedEqual13Tag.setValue("true");
              eval = nestedEqual13Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  NestedEqualTag nestedEqual14Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual14Tag.setPageContext(pageContext);
                  nestedEqual14Tag.setParent(nestedEqual13Tag);
                  nestedEqual14Tag.setName("EditTabsBeanRoot");
                  nestedEqual14Tag.setProperty("mode");
                  nestedEqual14Tag.setValue("add");
                  eval = nestedEqual14Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t");
                      out.write("\r\n\t\t");
                      out.write("\r\n\t\t");
                      if (_jspx_meth_bean_005fmessage_005f5(nestedEqual14Tag, pageContext))
                        return;
                      out.write("<br>\r\n\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(nestedEqual14Tag, pageContext))
                        return;
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      if (nestedEqual14Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual14Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual14Tag);
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                  if (nestedEqual13Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedEqual13Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              equalTagPool.reuse(nestedEqual13Tag);
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              out.write('\r');
              out.write('\n');
              // The backup set type label is written whatever the mode. Only the control beneath
              // it differs between edit and add.
              out.print(ObxMessages.MessageBundle.getMessage("BACKUP_SET_TYPE", WebResources.getRequestLocale(request)));
              out.write("<br>\r\n");
              //  nested:equal
              NestedEqualTag nestedEqual15Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
              nestedEqual15Tag.setPageContext(pageContext);
              nestedEqual15Tag.setParent(nestedPropertyTag2);
              nestedEqual15Tag.setName("EditTabsBeanRoot");
              nestedEqual15Tag.setProperty("mode");
              nestedEqual15Tag.setValue("edit");
              eval = nestedEqual15Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // In edit mode the type is emitted through a text helper plus a hidden helper,
                  // so the saved type stays in the form.
                  if (_jspx_meth_nested_005ftext_005f2(nestedEqual15Tag, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_nested_005fhidden_005f0(nestedEqual15Tag, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Each run-type div starts hidden unless the saved type matches it. changeType
                  // shows it later by id.
                  out.write("\r\n\t<div id=\"cloudRunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual3Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual3Tag.setPageContext(pageContext);
                  nestedNotEqual3Tag.setParent(nestedEqual15Tag);
                  nestedNotEqual3Tag.setProperty("type");
                  nestedNotEqual3Tag.setValue("Cloud File");
                  eval = nestedNotEqual3Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual3Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual3Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual3Tag);
                  out.write(">\r\n\t\t");
                  // Run-type content for Cloud File comes from a nest helper.
                  if (_jspx_meth_nested_005fnest_005f2(nestedEqual15Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t<div id=\"o365RunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual4Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual4Tag.setPageContext(pageContext);
                  nestedNotEqual4Tag.setParent(nestedEqual15Tag);
                  nestedNotEqual4Tag.setProperty("type");
                  nestedNotEqual4Tag.setValue("Office 365 Exchange Online");
                  eval = nestedNotEqual4Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual4Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual4Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual4Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f3(nestedEqual15Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t");
                  out.write("\r\n\t<div id=\"gwsRunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual5Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual5Tag.setPageContext(pageContext);
                  nestedNotEqual5Tag.setParent(nestedEqual15Tag);
                  nestedNotEqual5Tag.setProperty("type");
                  nestedNotEqual5Tag.setValue("Google Workspace");
                  eval = nestedNotEqual5Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // Google Workspace run-type content follows the same rule as Cloud File and
                      // Office 365.
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual5Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual5Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual5Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f4(nestedEqual15Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  if (nestedEqual15Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedEqual15Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              equalNameTagPool.reuse(nestedEqual15Tag);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag nestedEqual16Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
              nestedEqual16Tag.setPageContext(pageContext);
              nestedEqual16Tag.setParent(nestedPropertyTag2);
              nestedEqual16Tag.setName("EditTabsBeanRoot");
              nestedEqual16Tag.setProperty("mode");
              nestedEqual16Tag.setValue("add");
              eval = nestedEqual16Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  NestedEqualTag nestedEqual17Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual17Tag.setPageContext(pageContext);
                  nestedEqual17Tag.setParent(nestedEqual16Tag);
                  nestedEqual17Tag.setProperty("preempted");
                  nestedEqual17Tag.setValue("true");
                  eval = nestedEqual17Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // For a preempted bean in add mode, all three OS type lists are rendered,
                      // and only the one for the bean's OS is visible at first. changeOS switches
                      // them by class.
                      out.write("\r\n\t\t<div class=\"windows\"");
                      //  nested:notEqual
                      NestedNotEqualTag nestedNotEqual6Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                      nestedNotEqual6Tag.setPageContext(pageContext);
                      nestedNotEqual6Tag.setParent(nestedEqual17Tag);
                      nestedNotEqual6Tag.setProperty("os");
                      nestedNotEqual6Tag.setValue(Policy.OS.WINDOWS.getName());
                      eval = nestedNotEqual6Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write(" style=\"display:none\"");
                          if (nestedNotEqual6Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedNotEqual6Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      notEqualTagPool.reuse(nestedNotEqual6Tag);
                      out.write(">\r\n\t\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f1(nestedEqual17Tag, pageContext))
                        return;
                      out.write("\r\n\t\t</div>\r\n\t\t<div class=\"mac\"");
                      //  nested:notEqual
                      NestedNotEqualTag nestedNotEqual7Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                      nestedNotEqual7Tag.setPageContext(pageContext);
                      nestedNotEqual7Tag.setParent(nestedEqual17Tag);
                      nestedNotEqual7Tag.setProperty("os");
                      nestedNotEqual7Tag.setValue(Policy.OS.MAC.getName());
                      eval = nestedNotEqual7Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write(" style=\"display:none\"");
                          if (nestedNotEqual7Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedNotEqual7Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      notEqualTagPool.reuse(nestedNotEqual7Tag);
                      out.write(">\r\n\t\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f2(nestedEqual17Tag, pageContext))
                        return;
                      out.write("\r\n\t\t</div>\r\n\t\t<div class=\"linux\"");
                      //  nested:notEqual
                      NestedNotEqualTag nestedNotEqual8Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                      nestedNotEqual8Tag.setPageContext(pageContext);
                      nestedNotEqual8Tag.setParent(nestedEqual17Tag);
                      nestedNotEqual8Tag.setProperty("os");
                      nestedNotEqual8Tag.setValue(Policy.OS.LINUX.getName());
                      eval = nestedNotEqual8Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write(" style=\"display:none\"");
                          if (nestedNotEqual8Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedNotEqual8Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      notEqualTagPool.reuse(nestedNotEqual8Tag);
                      out.write(">\r\n\t\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f3(nestedEqual17Tag, pageContext))
                        return;
                      out.write("\r\n\t\t</div>\r\n\t");
                      if (nestedEqual17Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual17Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual17Tag);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // In add mode, a bean that is not preempted gets its type select from this
                  // helper.
                  if (_jspx_meth_nested_005fnotEqual_005f9(nestedEqual16Tag, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\t<div id=\"cloudRunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual9Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual9Tag.setPageContext(pageContext);
                  nestedNotEqual9Tag.setParent(nestedEqual16Tag);
                  nestedNotEqual9Tag.setProperty("type");
                  nestedNotEqual9Tag.setValue("Cloud File");
                  eval = nestedNotEqual9Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual9Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual9Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual9Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f5(nestedEqual16Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t<div id=\"o365RunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual10Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual10Tag.setPageContext(pageContext);
                  nestedNotEqual10Tag.setParent(nestedEqual16Tag);
                  nestedNotEqual10Tag.setProperty("type");
                  nestedNotEqual10Tag.setValue("Office 365 Exchange Online");
                  eval = nestedNotEqual10Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual10Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual10Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual10Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f6(nestedEqual16Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t");
                  out.write("\r\n\t<div id=\"gwsRunType\" ");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual11Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual11Tag.setPageContext(pageContext);
                  nestedNotEqual11Tag.setParent(nestedEqual16Tag);
                  nestedNotEqual11Tag.setProperty("type");
                  nestedNotEqual11Tag.setValue("Google Workspace");
                  eval = nestedNotEqual11Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedNotEqual11Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual11Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual11Tag);
                  out.write(">\r\n\t\t");
                  if (_jspx_meth_nested_005fnest_005f7(nestedEqual16Tag, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:equal
                  NestedEqualTag nestedEqual18Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual18Tag.setPageContext(pageContext);
                  nestedEqual18Tag.setParent(nestedEqual16Tag);
                  nestedEqual18Tag.setProperty("preempted");
                  nestedEqual18Tag.setValue("false");
                  eval = nestedEqual18Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\t\t<div id=\"platformDiv\">\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                      if (_jspx_meth_bean_005fmessage_005f6(nestedEqual18Tag, pageContext))
                        return;
                      out.write("<br>\r\n\t\t\t");
                      //  nested:equal
                      NestedEqualTag nestedEqual19Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                      nestedEqual19Tag.setPageContext(pageContext);
                      nestedEqual19Tag.setParent(nestedEqual18Tag);
                      nestedEqual19Tag.setName("EditTabsBeanRoot");
                      nestedEqual19Tag.setProperty("mode");
                      nestedEqual19Tag.setValue("add");
                      eval = nestedEqual19Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write("\r\n\t\t\t\t");
                          // The OS select comes from this helper, and only in add mode. In edit
                          // mode the row has a label but no select.
                          if (_jspx_meth_nested_002dpriv_005fselect_005f5(nestedEqual19Tag, pageContext))
                            return;
                          out.write("\r\n\t\t\t");
                          if (nestedEqual19Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedEqual19Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      equalNameTagPool.reuse(nestedEqual19Tag);
                      out.write("\r\n\t\t</div>\r\n\t");
                      if (nestedEqual18Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual18Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual18Tag);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  if (nestedEqual16Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedEqual16Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              equalNameTagPool.reuse(nestedEqual16Tag);
              out.write("\r\n\t\t");
              if (nestedPropertyTag2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval2 != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag2.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag2);
          out.write("\r\n\t</div>\r\n\t");
          out.write('\r');
          out.write('\n');
          if (nestedEqualTag6.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqualTag6.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqualTag6);
      // Every module div starts with display:none unless general.type equals its label. Its class
      // must match the name changeType passes to showModule, for example mssql for Microsoft SQL
      // Server.
      out.write("\r\n\r\n<div class=\"cbs-tab-module mssql\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual12Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual12Tag.setPageContext(pageContext);
      nestedNotEqual12Tag.setParent(null);
      nestedNotEqual12Tag.setProperty("general.type");
      nestedNotEqual12Tag.setValue("Microsoft SQL Server");
      eval = nestedNotEqual12Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual12Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual12Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual12Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual20Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      // Each module's fields render only when its enableRead is "true". The outer div is written
      // either way, so showModule can still toggle an empty panel.
      nestedEqual20Tag.setPageContext(pageContext);
      nestedEqual20Tag.setParent(null);
      nestedEqual20Tag.setProperty("general.mssql.enableRead");
      nestedEqual20Tag.setValue("true");
      eval = nestedEqual20Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f7(nestedEqual20Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag3 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag3.setPageContext(pageContext);
          nestedPropertyTag3.setParent(nestedEqual20Tag);
          nestedPropertyTag3.setProperty("general");
          int propertyEval = nestedPropertyTag3.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag3);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag4 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag4.setPageContext(pageContext);
              nestedPropertyTag4.setParent(nestedPropertyTag3);
              nestedPropertyTag4.setProperty("mssql");
              int nestedPropertyEval = nestedPropertyTag4.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag4);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  // locale is read once and used for the MSSQL authentication labels below.
                  Locale locale = WebResources.getRequestLocale(request);
                  // Authentication mode "0" shows the SQL Server login fields and re-enables the
                  // Windows user auth checkbox. Any other value hides them and forces Windows user
                  // auth on, but only if enforceWinUserAuth is defined.
                  out.write("\r\n<script type=\"text/javascript\">\r\n\tfunction showAuthentication(sAuthMode) {\r\n\t\tif ('");
                  out.print("0");
                  out.write("' == sAuthMode) {\r\n\t\t\t$('#mssql-sqlserverauth').show();\r\n\t\t\t");
                  // The typeof guard is needed because enforceWinUserAuth is written only inside
                  // the Windows user auth section, and only off the policy editor page. Elsewhere
                  // a direct call would throw a ReferenceError.
                  out.write("\r\n\t\t\t$('input:checkbox[name=\"general.winUserAuth.enabled\"]').prop('disabled', '');\r\n\t\t} else {\r\n\t\t\t$('#mssql-sqlserverauth').hide();\r\n\t\t\tif (typeof(enforceWinUserAuth) == 'function') {\r\n\t\t\t\tenforceWinUserAuth();\r\n\t\t\t}\r\n\t\t\t$('#winUserAuth').show();\r\n\t\t}\r\n\t}\r\n</script>\r\n");
                  out.write("\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_bean_005fmessage_005f8(nestedPropertyTag4, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fequal_005f28(nestedPropertyTag4, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f14(nestedPropertyTag4, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f9(nestedPropertyTag4, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fequal_005f29(nestedPropertyTag4, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f15(nestedPropertyTag4, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  // Message lookups here use MessageHelper with the request locale rather than the
                  // bean:message helpers.
                  out.print(MessageHelper.getMessage("AUTHENTICATION", locale, false, false, null));
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f7(nestedPropertyTag4, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"mssql-sqlserverauth\"");
                  //  nested:equal
                  NestedEqualTag nestedEqual21Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual21Tag.setPageContext(pageContext);
                  nestedEqual21Tag.setParent(nestedPropertyTag4);
                  nestedEqual21Tag.setProperty("authenticationMode");
                  // On load the login fields are hidden only for mode "1". A value that is neither
                  // 0 nor 1 starts visible until showAuthentication runs.
                  nestedEqual21Tag.setValue("1");
                  eval = nestedEqual21Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write(" style=\"display:none\"");
                      if (nestedEqual21Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual21Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual21Tag);
                  out.write(">\r\n\t");
                  out.print(MessageHelper.getMessage("LOGIN_ID", locale, false, false, null));
                  out.write("<br>\r\n\t");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f3(nestedPropertyTag4, pageContext))
                    return;
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  out.print(MessageHelper.getMessage("PASSWORD", locale, false, false, null));
                  out.write("<br>\r\n\t<div class=\"password-field\">\r\n\t\t");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f0(nestedPropertyTag4, pageContext))
                    return;
                  out.write("\r\n\t</div>\r\n</div>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag4.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag4.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag4);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag3.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag3.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag3);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual20Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual20Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual20Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msExServer\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual13Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual13Tag.setPageContext(pageContext);
      nestedNotEqual13Tag.setParent(null);
      nestedNotEqual13Tag.setProperty("general.type");
      nestedNotEqual13Tag.setValue("Microsoft Exchange Server");
      eval = nestedNotEqual13Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual13Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual13Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual13Tag);
      out.write(">\r\n\t");
      // Exchange Server fields come entirely from a helper.
      if (_jspx_meth_nested_005fequal_005f31(pageContext))
        return;
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msExMail\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual14Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual14Tag.setPageContext(pageContext);
      nestedNotEqual14Tag.setParent(null);
      nestedNotEqual14Tag.setProperty("general.type");
      nestedNotEqual14Tag.setValue("Microsoft Exchange Mail (MAPI)");
      eval = nestedNotEqual14Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual14Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual14Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual14Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual22Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual22Tag.setPageContext(pageContext);
      nestedEqual22Tag.setParent(null);
      nestedEqual22Tag.setProperty("general.msExMail.enableRead");
      nestedEqual22Tag.setValue("true");
      eval = nestedEqual22Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f12(nestedEqual22Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag5 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag5.setPageContext(pageContext);
          nestedPropertyTag5.setParent(nestedEqual22Tag);
          nestedPropertyTag5.setProperty("general");
          int propertyEval = nestedPropertyTag5.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag5);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag6 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag6.setPageContext(pageContext);
              nestedPropertyTag6.setParent(nestedPropertyTag5);
              nestedPropertyTag6.setProperty("msExMail");
              int nestedPropertyEval = nestedPropertyTag6.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag6);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
                  out.write("\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                  // Line breaks in the mode description text are turned into br elements by
                  // re-setting the element's HTML.
                  out.write("\r\n\t$(\".modeDescription\").html($(\".modeDescription\").text().replace(/(?:\\r\\n|\\r|\\n)/g, '<br>'));\r\n\tchangeMailServerVersion(\"");
                  // changeMailServerVersion runs on ready with the saved server version, so the
                  // Exchange sub-blocks match it before any user input.
                  if (_jspx_meth_nested_005fwrite_005f2(nestedPropertyTag6, pageContext))
                    return;
                  out.write("\");\r\n});\r\n\r\n");
                  out.write("\r\nfunction changeMailServerVersion(value) {\r\n\t");
                  // All three Exchange sub-blocks are hidden first, so each version branch below
                  // only needs to show what it uses.
                  out.write("\r\n\t$('.ExMail2016').hide();\r\n\t$('.Standalone').hide();\r\n\t$('.DAG').hide();\r\n\t");
                  if (_jspx_meth_nested_005fequal_005f34(nestedPropertyTag6, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // 15.1 and 15.2 show the standalone host fields. DAG16 and DAG19 show the DAG
                  // list. 15 and DAG13 show the mode list and leave the choice to
                  // changeExMailMode. Any other value leaves all three blocks hidden.
                  out.write("\r\n\tif (value == \"");
                  out.print("15.1");
                  out.write("\" \r\n\t\t|| value == \"");
                  out.print("15.2");
                  out.write("\") {\r\n\t\t$('.ExMail2016').show();\r\n\t\t$('.Standalone').show();\r\n\t\t");
                  out.write("\r\n\t} else if (value == \"");
                  out.print("DAG16");
                  out.write("\"\r\n\t\t|| value == \"");
                  out.print("DAG19");
                  out.write("\") {\r\n\t\t$('.ExMail2016').show();\r\n\t\t");
                  out.write("\r\n\t\t$('.DAG').show();\r\n\t} \r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\telse if (value == \"");
                  out.print("15");
                  out.write("\" || value == \"");
                  out.print("DAG13");
                  out.write("\") {\r\n\t\t$('.ExMailModeList').show();\r\n\t\t");
                  // MAPI hides every EWS block. EWS shows the shared block and picks DAG or
                  // standalone by the selected version. Both the short DAG13 value and the long
                  // 2013 DAG label count as DAG.
                  out.write("\r\n\t\tchangeExMailMode($(\"#ExMailMode\").val());\r\n\t}\r\n}\r\n\r\nfunction changeExMailMode(value) {\r\n\tif (value == \"MAPI\") {\r\n\t\t$('.ExMail2016').hide();\r\n\t\t$('.Standalone').hide();\r\n\t\t$('.DAG').hide();\r\n\t} else if (value == \"EWS\") {\r\n\t\t");
                  out.write("\r\n\t\t$('.ExMail2016').show();\r\n\t\tif ($(\"#ExMailVersion\").val() ==  \"");
                  out.print("DAG13");
                  out.write("\" || $(\"#ExMailVersion\").val() == \"");
                  out.print("Microsoft Exchange Server 2013 (DAG)");
                  out.write("\") {\r\n\t\t\t$('.Standalone').hide();\r\n\t\t\t$('.DAG').show();\r\n\t\t} else {\r\n\t\t\t$('.Standalone').show();\r\n\t\t\t$('.DAG').hide();\r\n\t\t}\r\n\t}\r\n}\r\n");
                  out.write("\r\n </script>\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f13(nestedPropertyTag6, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fequal_005f35(nestedPropertyTag6, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f19(nestedPropertyTag6, pageContext))
                    return;
                  out.write("\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag nestedEqual23Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  nestedEqual23Tag.setPageContext(pageContext);
                  nestedEqual23Tag.setParent(nestedPropertyTag6);
                  nestedEqual23Tag.setProperty("selectMode");
                  nestedEqual23Tag.setValue("true");
                  eval = nestedEqual23Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // The mode list and its description render only when selectMode is "true".
                      // Without it, the 15 and DAG13 branches above have no mode list to show.
                      out.write("\r\n\t<div class=\"ExMailModeList\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                      if (_jspx_meth_bean_005fmessage_005f14(nestedEqual23Tag, pageContext))
                        return;
                      out.write("<br>\r\n\t\t");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f10(nestedEqual23Tag, pageContext))
                        return;
                      out.write("\r\n\t\t<div class=\"modeDescription\">\r\n\t\t\t");
                      out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSet.general.msExMail.msExchange2013Remarks", "7.17.2.114", "8.3.0.96"));
                      out.write("\r\n\t\t</div>\r\n\t</div>\r\n");
                      if (nestedEqual23Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual23Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalTagPool.reuse(nestedEqual23Tag);
                  out.write("\r\n\r\n");
                  if (_jspx_meth_nested_005fnotEqual_005f20(nestedPropertyTag6, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n\r\n");
                  out.write("\r\n<div class=\"ExMail2016\">\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t<div class=\"Standalone\" display=\"none\">\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f16(nestedPropertyTag6, pageContext))
                    return;
                  out.write("<br>\r\n\t\t");
                  //  nested-priv:text
                  TextTag textTag2 = (TextTag) textTagPool.get(TextTag.class);
                  textTag2.setPageContext(pageContext);
                  textTag2.setParent(nestedPropertyTag6);
                  textTag2.setProperty("source.hostname");
                  textTag2.setSize("50");
                  textTag2.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getWriteName() );
                  textTag2.doStartTag();
                  if (textTag2.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag2);
                  out.write("\r\n\t</div>\r\n\r\n\t<div class=\"DAG\" display=\"none\">\r\n\t\t");
                  // The DAG server list is a separate page, included without flushing the buffer
                  // first.
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/listMsExMail2016DAG.jsp", out, false);
                  out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f17(nestedPropertyTag6, pageContext))
                    return;
                  out.write("<br>\r\n\t");
                  //  nested-priv:text
                  TextTag textTag3 = (TextTag) textTagPool.get(TextTag.class);
                  textTag3.setPageContext(pageContext);
                  textTag3.setParent(nestedPropertyTag6);
                  textTag3.setProperty("source.username");
                  textTag3.setSize("50");
                  textTag3.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getWriteName() );
                  textTag3.doStartTag();
                  if (textTag3.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag3);
                  out.write("\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f18(nestedPropertyTag6, pageContext))
                    return;
                  out.write("<br>\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_nested_005fpassword_005f0(nestedPropertyTag6, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write("\r\n\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                  out.write("\r\n\t\t");
                  //  nested-priv:checkbox
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag checkboxTag = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                  checkboxTag.setPageContext(pageContext);
                  checkboxTag.setParent(nestedPropertyTag6);
                  checkboxTag.setProperty("source.proxyEnabled");
                  checkboxTag.setStyleId("exMailProxy");
                  checkboxTag.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsMSExchangeServer.getWriteName() );
                  // The proxy checkbox is always rendered disabled. Browsers do not submit
                  // disabled inputs, so this field is never posted from this form.
                  checkboxTag.setDisabled(true);
                  checkboxTag.doStartTag();
                  if (checkboxTag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  checkboxTagPool.reuse(checkboxTag);
                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f19(nestedPropertyTag6, pageContext))
                    return;
                  out.write("\r\n\t</label>\r\n\r\n</div>\r\n");
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag6.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag6.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag6);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag5.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag5.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag5);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual22Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual22Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual22Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module domino\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual15Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual15Tag.setPageContext(pageContext);
      nestedNotEqual15Tag.setParent(null);
      nestedNotEqual15Tag.setProperty("general.type");
      nestedNotEqual15Tag.setValue("Lotus Domino");
      eval = nestedNotEqual15Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual15Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual15Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual15Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual24Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual24Tag.setPageContext(pageContext);
      nestedEqual24Tag.setParent(null);
      nestedEqual24Tag.setProperty("general.lotusDomino.enableRead");
      nestedEqual24Tag.setValue("true");
      eval = nestedEqual24Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f20(nestedEqual24Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag7 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag7.setPageContext(pageContext);
          nestedPropertyTag7.setParent(nestedEqual24Tag);
          nestedPropertyTag7.setProperty("general");
          int propertyEval = nestedPropertyTag7.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag7);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag8 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag8.setPageContext(pageContext);
              nestedPropertyTag8.setParent(nestedPropertyTag7);
              nestedPropertyTag8.setProperty("lotusDomino");
              int nestedPropertyEval = nestedPropertyTag8.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag8);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f21(nestedPropertyTag8, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag4 = (TextTag) textTagPool.get(TextTag.class);
                  textTag4.setPageContext(pageContext);
                  textTag4.setParent(nestedPropertyTag8);
                  textTag4.setProperty("path");
                  textTag4.setSize("80");
                  textTag4.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getWriteName() );
                  textTag4.doStartTag();
                  if (textTag4.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag4);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag8.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag8.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag8);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag7.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag7.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag7);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual24Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual24Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual24Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module notes\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual16Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual16Tag.setPageContext(pageContext);
      nestedNotEqual16Tag.setParent(null);
      nestedNotEqual16Tag.setProperty("general.type");
      nestedNotEqual16Tag.setValue("Lotus Notes");
      eval = nestedNotEqual16Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual16Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual16Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual16Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual25Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual25Tag.setPageContext(pageContext);
      nestedEqual25Tag.setParent(null);
      nestedEqual25Tag.setProperty("general.lotusNotes.enableRead");
      nestedEqual25Tag.setValue("true");
      eval = nestedEqual25Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f22(nestedEqual25Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag9 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag9.setPageContext(pageContext);
          nestedPropertyTag9.setParent(nestedEqual25Tag);
          nestedPropertyTag9.setProperty("general");
          int propertyEval = nestedPropertyTag9.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag9);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag10 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag10.setPageContext(pageContext);
              nestedPropertyTag10.setParent(nestedPropertyTag9);
              nestedPropertyTag10.setProperty("lotusNotes");
              int nestedPropertyEval = nestedPropertyTag10.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag10);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f23(nestedPropertyTag10, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag5 = (TextTag) textTagPool.get(TextTag.class);
                  textTag5.setPageContext(pageContext);
                  textTag5.setParent(nestedPropertyTag10);
                  textTag5.setProperty("path");
                  textTag5.setSize("80");
                  textTag5.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getWriteName() );
                  textTag5.doStartTag();
                  if (textTag5.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag5);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag10.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag10.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag10);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag9.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag9.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag9);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual25Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual25Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual25Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module mysql\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual17Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual17Tag.setPageContext(pageContext);
      nestedNotEqual17Tag.setParent(null);
      nestedNotEqual17Tag.setProperty("general.type");
      nestedNotEqual17Tag.setValue("MySQL");
      eval = nestedNotEqual17Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual17Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual17Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual17Tag);
      out.write(">\r\n\t");
      // MySQL fields come entirely from a helper gated inside it.
      if (_jspx_meth_nested_005fequal_005f39(pageContext))
        return;
      out.write("\r\n</div>\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module mariaDB\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual18Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual18Tag.setPageContext(pageContext);
      nestedNotEqual18Tag.setParent(null);
      nestedNotEqual18Tag.setProperty("general.type");
      nestedNotEqual18Tag.setValue("MariaDB");
      eval = nestedNotEqual18Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual18Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual18Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual18Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual26Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual26Tag.setPageContext(pageContext);
      nestedEqual26Tag.setParent(null);
      nestedEqual26Tag.setProperty("general.mariaDB.enableRead");
      nestedEqual26Tag.setValue("true");
      eval = nestedEqual26Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          // MariaDB, PostgreSQL, Proxmox VE, Office 365 and Google Workspace take their headings
          // from ObxMessages with the request locale, while the other modules use bean:message
          // helpers.
          out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f20(nestedEqual26Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual26Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual26Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual26Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n<div class=\"cbs-tab-module oracle\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual19Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual19Tag.setPageContext(pageContext);
      nestedNotEqual19Tag.setParent(null);
      nestedNotEqual19Tag.setProperty("general.type");
      nestedNotEqual19Tag.setValue("Oracle Database Server");
      eval = nestedNotEqual19Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual19Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual19Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual19Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual27Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual27Tag.setPageContext(pageContext);
      nestedEqual27Tag.setParent(null);
      nestedEqual27Tag.setProperty("general.oracle.enableRead");
      nestedEqual27Tag.setValue("true");
      eval = nestedEqual27Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f25(nestedEqual27Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag11 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag11.setPageContext(pageContext);
          nestedPropertyTag11.setParent(nestedEqual27Tag);
          nestedPropertyTag11.setProperty("general");
          int propertyEval = nestedPropertyTag11.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag11);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag12 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag12.setPageContext(pageContext);
              nestedPropertyTag12.setParent(nestedPropertyTag11);
              nestedPropertyTag12.setProperty("oracle");
              int nestedPropertyEval = nestedPropertyTag12.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag12);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_bean_005fmessage_005f26(nestedPropertyTag12, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag6 = (TextTag) textTagPool.get(TextTag.class);
                  textTag6.setPageContext(pageContext);
                  textTag6.setParent(nestedPropertyTag12);
                  textTag6.setProperty("loginID");
                  textTag6.setSize("50");
                  textTag6.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName() );
                  textTag6.doStartTag();
                  if (textTag6.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag6);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f27(nestedPropertyTag12, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f1(nestedPropertyTag12, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f28(nestedPropertyTag12, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f29(nestedPropertyTag12, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag7 = (TextTag) textTagPool.get(TextTag.class);
                  textTag7.setPageContext(pageContext);
                  textTag7.setParent(nestedPropertyTag12);
                  textTag7.setProperty("host");
                  textTag7.setSize("40");
                  textTag7.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName() );
                  textTag7.doStartTag();
                  if (textTag7.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag7);
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag8 = (TextTag) textTagPool.get(TextTag.class);
                  textTag8.setPageContext(pageContext);
                  textTag8.setParent(nestedPropertyTag12);
                  textTag8.setProperty("port");
                  textTag8.setSize("7");
                  textTag8.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName() );
                  textTag8.doStartTag();
                  if (textTag8.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag8);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f30(nestedPropertyTag12, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag9 = (TextTag) textTagPool.get(TextTag.class);
                  textTag9.setPageContext(pageContext);
                  textTag9.setParent(nestedPropertyTag12);
                  textTag9.setProperty("sid");
                  textTag9.setSize("50");
                  textTag9.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName() );
                  textTag9.doStartTag();
                  if (textTag9.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag9);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag12.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag12.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag12);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag11.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag11.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag11);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual27Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual27Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual27Tag);
      out.write("\r\n</div>\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module postgresql\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual20Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual20Tag.setPageContext(pageContext);
      nestedNotEqual20Tag.setParent(null);
      nestedNotEqual20Tag.setProperty("general.type");
      nestedNotEqual20Tag.setValue("PostgreSQL");
      eval = nestedNotEqual20Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual20Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual20Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual20Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual28Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual28Tag.setPageContext(pageContext);
      nestedEqual28Tag.setParent(null);
      nestedEqual28Tag.setProperty("general.postgreSQL.enableRead");
      nestedEqual28Tag.setValue("true");
      eval = nestedEqual28Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          out.print(ObxMessages.MessageBundle.getMessage("POSTGRESQL_SERVER", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f24(nestedEqual28Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual28Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual28Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual28Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module proxmoxVE\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual21Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual21Tag.setPageContext(pageContext);
      nestedNotEqual21Tag.setParent(null);
      nestedNotEqual21Tag.setProperty("general.type");
      nestedNotEqual21Tag.setValue("ProxmoxVE");
      eval = nestedNotEqual21Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual21Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual21Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual21Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual29Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual29Tag.setPageContext(pageContext);
      nestedEqual29Tag.setParent(null);
      nestedEqual29Tag.setProperty("general.proxmoxVE.enableRead");
      nestedEqual29Tag.setValue("true");
      eval = nestedEqual29Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f26(nestedEqual29Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual29Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual29Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual29Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module tibero\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual22Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual22Tag.setPageContext(pageContext);
      nestedNotEqual22Tag.setParent(null);
      nestedNotEqual22Tag.setProperty("general.type");
      nestedNotEqual22Tag.setValue("Tibero Database Server");
      eval = nestedNotEqual22Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual22Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual22Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual22Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual30Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual30Tag.setPageContext(pageContext);
      nestedEqual30Tag.setParent(null);
      nestedEqual30Tag.setProperty("general.tibero.enableRead");
      nestedEqual30Tag.setValue("true");
      eval = nestedEqual30Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f31(nestedEqual30Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag13 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag13.setPageContext(pageContext);
          nestedPropertyTag13.setParent(nestedEqual30Tag);
          nestedPropertyTag13.setProperty("general");
          int propertyEval = nestedPropertyTag13.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag13);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag14 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag14.setPageContext(pageContext);
              nestedPropertyTag14.setParent(nestedPropertyTag13);
              nestedPropertyTag14.setProperty("tibero");
              int nestedPropertyEval = nestedPropertyTag14.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag14);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  // The Tibero Home label is a fixed English string, not a message lookup.
                  out.write("\r\nTibero Home<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag10 = (TextTag) textTagPool.get(TextTag.class);
                  textTag10.setPageContext(pageContext);
                  textTag10.setParent(nestedPropertyTag14);
                  textTag10.setProperty("home");
                  textTag10.setSize("50");
                  textTag10.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName() );
                  textTag10.doStartTag();
                  if (textTag10.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag10);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f32(nestedPropertyTag14, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag11 = (TextTag) textTagPool.get(TextTag.class);
                  textTag11.setPageContext(pageContext);
                  textTag11.setParent(nestedPropertyTag14);
                  textTag11.setProperty("sid");
                  textTag11.setSize("50");
                  textTag11.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName() );
                  textTag11.doStartTag();
                  if (textTag11.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag11);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f33(nestedPropertyTag14, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag12 = (TextTag) textTagPool.get(TextTag.class);
                  textTag12.setPageContext(pageContext);
                  textTag12.setParent(nestedPropertyTag14);
                  textTag12.setProperty("loginID");
                  textTag12.setSize("50");
                  textTag12.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsTiberoDatabaseServer.getWriteName() );
                  textTag12.doStartTag();
                  if (textTag12.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag12);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f34(nestedPropertyTag14, pageContext))
                    return;
                  out.write("<br>\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f2(nestedPropertyTag14, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag14.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag14.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag14);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag13.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag13.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag13);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual30Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual30Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual30Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n<div class=\"cbs-tab-module shadowProtect\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual23Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual23Tag.setPageContext(pageContext);
      nestedNotEqual23Tag.setParent(null);
      nestedNotEqual23Tag.setProperty("general.type");
      nestedNotEqual23Tag.setValue("ShadowProtect Bare Metal");
      eval = nestedNotEqual23Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual23Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual23Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual23Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual31Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual31Tag.setPageContext(pageContext);
      nestedEqual31Tag.setParent(null);
      nestedEqual31Tag.setProperty("general.shadowProtect.enableRead");
      nestedEqual31Tag.setValue("true");
      eval = nestedEqual31Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f35(nestedEqual31Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag15 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag15.setPageContext(pageContext);
          nestedPropertyTag15.setParent(nestedEqual31Tag);
          nestedPropertyTag15.setProperty("general");
          int propertyEval = nestedPropertyTag15.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag15);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag16 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag16.setPageContext(pageContext);
              nestedPropertyTag16.setParent(nestedPropertyTag15);
              nestedPropertyTag16.setProperty("shadowProtect");
              int nestedPropertyEval = nestedPropertyTag16.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag16);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                  //  nested:equal
                  NestedEqualTag nestedEqual32Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual32Tag.setPageContext(pageContext);
                  nestedEqual32Tag.setParent(nestedPropertyTag16);
                  nestedEqual32Tag.setName("EditTabsBeanRoot");
                  nestedEqual32Tag.setProperty("mode");
                  nestedEqual32Tag.setValue("edit");
                  eval = nestedEqual32Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // In edit mode the ShadowProtect encryption checkbox is disabled on ready,
                      // so the encryption setting of an existing set cannot be toggled here.
                      out.write("\r\n\t$(\"#encryptionEnabled\").attr(\"disabled\", true);\r\n\t");
                      if (nestedEqual32Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual32Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual32Tag);
                  out.write("\r\n});\r\n</script>\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f36(nestedPropertyTag16, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag13 = (TextTag) textTagPool.get(TextTag.class);
                  textTag13.setPageContext(pageContext);
                  textTag13.setParent(nestedPropertyTag16);
                  textTag13.setProperty("path");
                  textTag13.setSize("80");
                  textTag13.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getWriteName() );
                  textTag13.doStartTag();
                  if (textTag13.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag13);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t");
                  if (_jspx_meth_nested_005fcheckbox_005f0(nestedPropertyTag16, pageContext))
                    return;
                  out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f37(nestedPropertyTag16, pageContext))
                    return;
                  out.write("\r\n</label>");
                  out.write("\r\n\t\t\t\t\t<div class=\"shadowProtectEncryption\" style=\"display:none\">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n");
                  //  nested:equal
                  NestedEqualTag nestedEqual33Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual33Tag.setPageContext(pageContext);
                  nestedEqual33Tag.setParent(nestedPropertyTag16);
                  nestedEqual33Tag.setName("EditTabsBeanRoot");
                  nestedEqual33Tag.setProperty("mode");
                  nestedEqual33Tag.setValue("edit");
                  eval = nestedEqual33Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      // In edit mode the encryption password starts masked, with the unmask
                      // control hidden.
                      out.write("\r\n\tsetVisible('#maskEncryptionPassword', true);\r\n\tsetVisible('#unmaskEncryptionPassword', false);\r\n");
                      if (nestedEqual33Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual33Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual33Tag);
                  out.write("\t\r\n});\r\n\r\n");
                  //  nested:equal
                  NestedEqualTag nestedEqual34Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual34Tag.setPageContext(pageContext);
                  nestedEqual34Tag.setParent(nestedPropertyTag16);
                  nestedEqual34Tag.setName("EditTabsBeanRoot");
                  nestedEqual34Tag.setProperty("mode");
                  nestedEqual34Tag.setValue("add");
                  eval = nestedEqual34Tag.doStartTag();
                  // validateShadowProtectEncryption is written only in add mode. It requires both
                  // password fields to be non-empty and identical. Its mismatch alert is a fixed
                  // English string.
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\nfunction validateShadowProtectEncryption() {\r\n\tif (!validateField(\"general.shadowProtect.encryptionPassword\", EMPTY_ENCRYPTING_PWD)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateField(\"general.shadowProtect.encryptionRetypePassword\", EMPTY_RETYPE_ENCRYPTING_PWD)) {\r\n\t\treturn false;\r\n\t}\r\n\tif ($('#encryptionPassword').val() != $('#encryptionRetypePassword').val()) {\r\n\t\talert(\"Encrypting Passwords NOT match\");\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
                      if (nestedEqual34Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual34Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual34Tag);
                  out.write("\r\n</script>\r\n\r\n");
                  //  nested:equal
                  NestedEqualTag nestedEqual35Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual35Tag.setPageContext(pageContext);
                  nestedEqual35Tag.setParent(nestedPropertyTag16);
                  nestedEqual35Tag.setName("EditTabsBeanRoot");
                  nestedEqual35Tag.setProperty("mode");
                  nestedEqual35Tag.setValue("edit");
                  eval = nestedEqual35Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write('\r');
                      out.write('\n');
                      // In edit mode the encryption settings are shown read-only through helpers,
                      // not as inputs.
                      if (_jspx_meth_nested_005fequal_005f50(nestedEqual35Tag, pageContext))
                        return;
                      out.write("\r\n<table width=\"60%\">\r\n\t");
                      if (_jspx_meth_nested_005fnotEqual_005f30(nestedEqual35Tag, pageContext))
                        return;
                      out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                      if (_jspx_meth_bean_005fmessage_005f43(nestedEqual35Tag, pageContext))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_nested_005fwrite_005f4(nestedEqual35Tag, pageContext))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
                      if (nestedEqual35Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual35Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual35Tag);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag nestedEqual36Tag = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
                  nestedEqual36Tag.setPageContext(pageContext);
                  nestedEqual36Tag.setParent(nestedPropertyTag16);
                  nestedEqual36Tag.setName("EditTabsBeanRoot");
                  nestedEqual36Tag.setProperty("mode");
                  nestedEqual36Tag.setValue("add");
                  eval = nestedEqual36Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write('\r');
                      out.write('\n');
                      if (_jspx_meth_bean_005fmessage_005f44(nestedEqual36Tag, pageContext))
                        return;
                      out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                      // In add mode the encryption algorithm select and both password fields are
                      // editable.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f11(nestedEqual36Tag, pageContext))
                        return;
                      out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f45(nestedEqual36Tag, pageContext))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_005fpassword_005f1(nestedEqual36Tag, pageContext))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f46(nestedEqual36Tag, pageContext))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_005fpassword_005f2(nestedEqual36Tag, pageContext))
                        return;
                      out.write('\r');
                      out.write('\n');
                      if (nestedEqual36Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedEqual36Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  equalNameTagPool.reuse(nestedEqual36Tag);
                  out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
                  if (nestedPropertyTag16.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag16.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag16);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag15.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag15.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag15);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual31Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual31Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual31Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module vmware\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual24Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual24Tag.setPageContext(pageContext);
      nestedNotEqual24Tag.setParent(null);
      nestedNotEqual24Tag.setProperty("general.type");
      nestedNotEqual24Tag.setValue("VMware Virtualization");
      eval = nestedNotEqual24Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          // The VMware panel follows the same show-by-type rule as the other modules.
          out.write(" style=\"display:none\"");
          if (nestedNotEqual24Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual24Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual24Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual37Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual37Tag.setPageContext(pageContext);
      nestedEqual37Tag.setParent(null);
      nestedEqual37Tag.setProperty("general.vmware.enableRead");
      nestedEqual37Tag.setValue("true");
      eval = nestedEqual37Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f47(nestedEqual37Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag17 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag17.setPageContext(pageContext);
          nestedPropertyTag17.setParent(nestedEqual37Tag);
          nestedPropertyTag17.setProperty("general");
          int propertyEval = nestedPropertyTag17.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag17);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag18 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag18.setPageContext(pageContext);
              nestedPropertyTag18.setParent(nestedPropertyTag17);
              nestedPropertyTag18.setProperty("vmware");
              int nestedPropertyEval = nestedPropertyTag18.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag18);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  // This runs on ready with the saved VMware version, so the matching host block
                  // and CBT row are right before the user touches anything.
                  out.write("\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tchangeVersion(\"");
                  if (_jspx_meth_nested_005fwrite_005f5(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\");\r\n});\r\n\r\nfunction changeVersion(value) {\r\n\tif (value == \"");
                  out.print("APPVERSION_ESX_V2");
                  // Each version branch shows exactly one of the ten host blocks and hides the
                  // other nine. Adding a version class means adding a hide call for it to every
                  // branch, or its block stays visible when another version is chosen.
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

                  // This list is indexed by VddkSupportedForUnknownOs ordinals. When it is
                  // non-empty, it must have an entry for every constant read below, up to
                  // APPVERSION_VCENTER_V2. A shorter list throws IndexOutOfBoundsException in the
                  // middle of writing the script.
                  List autoEnableCBTList = EditUser.getAutoEnableCBTList();

                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // An empty list skips the per-version table entirely, and the emitted script
                  // always hides the auto enable CBT row.
                  if (autoEnableCBTList.size() > 0) {
                  // The CBT row is considered only when the OS select is missing, empty or
                  // Windows. Mac and Linux always hide it, whatever the list holds.
                  out.write("\r\n\t\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == null || backupSetOS == \"\" || backupSetOS == \"");
                  out.print(Policy.OS.WINDOWS.getName());
                  out.write("\") {\r\n\t\t\tif (value == \"");
                  out.print("APPVERSION_ESX");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_ESX.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_ESXI");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_ESXI.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_ESX_V2");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_ESX_V2.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_ESXI_V2");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_ESXI_V2.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_VMSERVER1");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_VMSERVER1.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_VMSERVER2");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_VMSERVER2.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_WORKSTATION");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_WORKSTATION.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_WORKSTATION8");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_WORKSTATION8.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_PLAYER");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_PLAYER.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_FUSION");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_FUSION.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_FUSION5");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_FUSION5.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_VCENTER");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_VCENTER.ordinal()));
                  out.write(")\r\n\t\t\t} else if (value == \"");
                  out.print("APPVERSION_VCENTER_V2");
                  out.write("\") {\r\n\t\t\t\tisShowAutoEnableCBT(");
                  out.print(autoEnableCBTList.get(IConstants$VddkSupportedForUnknownOs.APPVERSION_VCENTER_V2.ordinal()));
                  out.write(")\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tisShowAutoEnableCBT(false);\r\n\t\t}\r\n\t");
                  } else {
                  out.write("\r\n\t\tisShowAutoEnableCBT(false);\r\n\t");
                  }
                  // changeAutoEnableCBT runs after the show or hide step. It resets the checkbox
                  // default only for ESX_V2, ESXI_V2 and VCENTER_V2. For any other version the
                  // checkbox keeps whatever state it had.
                  out.write("\r\n\tchangeAutoEnableCBT(value);\r\n}\r\n\r\nfunction isShowAutoEnableCBT(isShow) {\r\n\tif (isShow) {\r\n\t\t$('.autoEnableCBT').show();\r\n\t} else {\r\n\t\t$('.autoEnableCBT').hide();\r\n\t}\r\n}\r\n</script>\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f48(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fequal_005f53(nestedPropertyTag18, pageContext))
                    return;
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_nested_005fnotEqual_005f32(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"esx\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f49(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f20(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f50(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f3(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f51(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f52(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag14 = (TextTag) textTagPool.get(TextTag.class);
                  textTag14.setPageContext(pageContext);
                  textTag14.setParent(nestedPropertyTag18);
                  textTag14.setProperty("esx.host");
                  textTag14.setSize("40");
                  textTag14.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag14.doStartTag();
                  if (textTag14.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag14);
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag15 = (TextTag) textTagPool.get(TextTag.class);
                  textTag15.setPageContext(pageContext);
                  textTag15.setParent(nestedPropertyTag18);
                  textTag15.setProperty("esx.port");
                  textTag15.setSize("7");
                  textTag15.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag15.doStartTag();
                  if (textTag15.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag15);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f53(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag16 = (TextTag) textTagPool.get(TextTag.class);
                  textTag16.setPageContext(pageContext);
                  textTag16.setParent(nestedPropertyTag18);
                  textTag16.setProperty("esx.sshPort");
                  textTag16.setSize("50");
                  textTag16.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag16.doStartTag();
                  if (textTag16.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag16);
                  out.write("\r\n</div>\r\n<div class=\"esxi\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f54(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f24(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f55(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f4(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f56(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f57(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag17 = (TextTag) textTagPool.get(TextTag.class);
                  textTag17.setPageContext(pageContext);
                  textTag17.setParent(nestedPropertyTag18);
                  textTag17.setProperty("esxi.host");
                  textTag17.setSize("40");
                  textTag17.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag17.doStartTag();
                  if (textTag17.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag17);
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag18 = (TextTag) textTagPool.get(TextTag.class);
                  textTag18.setPageContext(pageContext);
                  textTag18.setParent(nestedPropertyTag18);
                  textTag18.setProperty("esxi.port");
                  textTag18.setSize("7");
                  textTag18.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag18.doStartTag();
                  if (textTag18.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag18);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f58(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag19 = (TextTag) textTagPool.get(TextTag.class);
                  textTag19.setPageContext(pageContext);
                  textTag19.setParent(nestedPropertyTag18);
                  textTag19.setProperty("esxi.sshPort");
                  textTag19.setSize("50");
                  textTag19.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag19.doStartTag();
                  if (textTag19.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag19);
                  out.write("\r\n</div>\r\n<div class=\"server1\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f59(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag20 = (TextTag) textTagPool.get(TextTag.class);
                  textTag20.setPageContext(pageContext);
                  textTag20.setParent(nestedPropertyTag18);
                  textTag20.setProperty("server1.username");
                  textTag20.setSize("50");
                  textTag20.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag20.doStartTag();
                  if (textTag20.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag20);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f60(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f5(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f61(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f62(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f29(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag21 = (TextTag) textTagPool.get(TextTag.class);
                  textTag21.setPageContext(pageContext);
                  textTag21.setParent(nestedPropertyTag18);
                  textTag21.setProperty("server1.port");
                  textTag21.setSize("7");
                  textTag21.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag21.doStartTag();
                  if (textTag21.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag21);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"server2\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f63(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag22 = (TextTag) textTagPool.get(TextTag.class);
                  textTag22.setPageContext(pageContext);
                  textTag22.setParent(nestedPropertyTag18);
                  textTag22.setProperty("server2.username");
                  textTag22.setSize("50");
                  textTag22.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag22.doStartTag();
                  if (textTag22.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag22);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f64(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f6(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f65(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f66(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f32(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag23 = (TextTag) textTagPool.get(TextTag.class);
                  textTag23.setPageContext(pageContext);
                  textTag23.setParent(nestedPropertyTag18);
                  textTag23.setProperty("server2.port");
                  textTag23.setSize("7");
                  textTag23.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag23.doStartTag();
                  if (textTag23.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag23);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"workstation\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f67(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f34(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n<div class=\"workstation8\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f68(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag24 = (TextTag) textTagPool.get(TextTag.class);
                  textTag24.setPageContext(pageContext);
                  textTag24.setParent(nestedPropertyTag18);
                  textTag24.setProperty("workstation8.username");
                  textTag24.setSize("50");
                  textTag24.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag24.doStartTag();
                  if (textTag24.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag24);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f69(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f7(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f70(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f71(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f36(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag25 = (TextTag) textTagPool.get(TextTag.class);
                  textTag25.setPageContext(pageContext);
                  textTag25.setParent(nestedPropertyTag18);
                  textTag25.setProperty("workstation8.port");
                  textTag25.setSize("7");
                  textTag25.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag25.doStartTag();
                  if (textTag25.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag25);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"player\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f72(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f38(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n<div class=\"fusion\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f73(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag26 = (TextTag) textTagPool.get(TextTag.class);
                  textTag26.setPageContext(pageContext);
                  textTag26.setParent(nestedPropertyTag18);
                  textTag26.setProperty("fusion.username");
                  textTag26.setSize("50");
                  textTag26.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag26.doStartTag();
                  if (textTag26.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag26);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f74(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f8(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f75(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f40(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n<div class=\"fusion5\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f76(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag27 = (TextTag) textTagPool.get(TextTag.class);
                  textTag27.setPageContext(pageContext);
                  textTag27.setParent(nestedPropertyTag18);
                  textTag27.setProperty("fusion5.username");
                  textTag27.setSize("50");
                  textTag27.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag27.doStartTag();
                  if (textTag27.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag27);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f77(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f9(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f78(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_002dpriv_005ftext_005f42(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n<div class=\"vcenter\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f79(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag28 = (TextTag) textTagPool.get(TextTag.class);
                  textTag28.setPageContext(pageContext);
                  textTag28.setParent(nestedPropertyTag18);
                  textTag28.setProperty("vcenter.username");
                  textTag28.setSize("50");
                  textTag28.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag28.doStartTag();
                  if (textTag28.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag28);
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f80(nestedPropertyTag18, pageContext))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div class=\"password-field\">\r\n");
                  if (_jspx_meth_nested_002dpriv_005fpassword_005f10(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f81(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t\t<td>");
                  if (_jspx_meth_bean_005fmessage_005f82(nestedPropertyTag18, pageContext))
                    return;
                  out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag29 = (TextTag) textTagPool.get(TextTag.class);
                  textTag29.setPageContext(pageContext);
                  textTag29.setParent(nestedPropertyTag18);
                  textTag29.setProperty("vcenter.host");
                  textTag29.setSize("40");
                  textTag29.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag29.doStartTag();
                  if (textTag29.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag29);
                  out.write("</td>\r\n\t\t<td>");
                  //  nested-priv:text
                  TextTag textTag30 = (TextTag) textTagPool.get(TextTag.class);
                  textTag30.setPageContext(pageContext);
                  textTag30.setParent(nestedPropertyTag18);
                  textTag30.setProperty("vcenter.port");
                  textTag30.setSize("7");
                  textTag30.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  textTag30.doStartTag();
                  if (textTag30.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag30);
                  out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
                  out.write("\r\n<div class=\"autoEnableCBT\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                  //  nested-priv:checkbox
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag checkboxTag2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) autoEnableCheckboxTagPool.get(CheckboxTag.class);
                  checkboxTag2.setPageContext(pageContext);
                  checkboxTag2.setParent(nestedPropertyTag18);
                  checkboxTag2.setProperty("autoEnableCBT");
                  // The checkbox submits "true" when ticked. changeAutoEnableCBT sets its checked
                  // state from the per-version defaults.
                  checkboxTag2.setValue("true");
                  checkboxTag2.setStyleId("autoEnableCBT");
                  checkboxTag2.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName() );
                  checkboxTag2.doStartTag();
                  if (checkboxTag2.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  autoEnableCheckboxTagPool.reuse(checkboxTag2);
                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f83(nestedPropertyTag18, pageContext))
                    return;
                  out.write("\r\n\t</label>\r\n</div>\r\n");
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag18.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag18.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag18);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag17.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag17.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag17);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual37Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual37Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual37Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msHyperV\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual25Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual25Tag.setPageContext(pageContext);
      nestedNotEqual25Tag.setParent(null);
      nestedNotEqual25Tag.setProperty("general.type");
      nestedNotEqual25Tag.setValue("Microsoft Windows Virtualization");
      eval = nestedNotEqual25Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual25Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual25Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual25Tag);
      out.write(">\r\n\t");
      // Hyper-V fields come entirely from a helper.
      if (_jspx_meth_nested_005fequal_005f54(pageContext))
        return;
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msSystem\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual26Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual26Tag.setPageContext(pageContext);
      nestedNotEqual26Tag.setParent(null);
      nestedNotEqual26Tag.setProperty("general.type");
      nestedNotEqual26Tag.setValue("Microsoft Windows System Backup");
      eval = nestedNotEqual26Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual26Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual26Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual26Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual38Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual38Tag.setPageContext(pageContext);
      nestedEqual38Tag.setParent(null);
      nestedEqual38Tag.setProperty("general.msSystem.enableRead");
      nestedEqual38Tag.setValue("true");
      eval = nestedEqual38Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f86(nestedEqual38Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag19 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag19.setPageContext(pageContext);
          nestedPropertyTag19.setParent(nestedEqual38Tag);
          nestedPropertyTag19.setProperty("general");
          int propertyEval = nestedPropertyTag19.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag19);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag20 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag20.setPageContext(pageContext);
              nestedPropertyTag20.setParent(nestedPropertyTag19);
              nestedPropertyTag20.setProperty("msSystem");
              int nestedPropertyEval = nestedPropertyTag20.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag20);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f87(nestedPropertyTag20, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag31 = (TextTag) textTagPool.get(TextTag.class);
                  textTag31.setPageContext(pageContext);
                  textTag31.setParent(nestedPropertyTag20);
                  textTag31.setProperty("location");
                  textTag31.setSize("50");
                  textTag31.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getWriteName() );
                  textTag31.doStartTag();
                  if (textTag31.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag31);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag20.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag20.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag20);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag19.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag19.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag19);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual38Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual38Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual38Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module msSystemState\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual27Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual27Tag.setPageContext(pageContext);
      nestedNotEqual27Tag.setParent(null);
      nestedNotEqual27Tag.setProperty("general.type");
      nestedNotEqual27Tag.setValue("System State");
      eval = nestedNotEqual27Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual27Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual27Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual27Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual39Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual39Tag.setPageContext(pageContext);
      nestedEqual39Tag.setParent(null);
      nestedEqual39Tag.setProperty("general.msSystemState.enableRead");
      nestedEqual39Tag.setValue("true");
      eval = nestedEqual39Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f88(nestedEqual39Tag, pageContext))
            return;
          out.write("</h3>\r\n\t\t\t");
          //  nested:property
          NestedPropertyTag nestedPropertyTag21 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          nestedPropertyTag21.setPageContext(pageContext);
          nestedPropertyTag21.setParent(nestedEqual39Tag);
          nestedPropertyTag21.setProperty("general");
          int propertyEval = nestedPropertyTag21.doStartTag();
          if (propertyEval != BodyTag.SKIP_BODY)
          {
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag21);
            }
            do
            {
              out.write("\r\n\t\t\t\t");
              //  nested:property
              NestedPropertyTag nestedPropertyTag22 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nestedPropertyTag22.setPageContext(pageContext);
              nestedPropertyTag22.setParent(nestedPropertyTag21);
              nestedPropertyTag22.setProperty("msSystemState");
              int nestedPropertyEval = nestedPropertyTag22.doStartTag();
              if (nestedPropertyEval != BodyTag.SKIP_BODY)
              {
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag22);
                }
                do
                {
                  out.write("\r\n\t\t\t\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f89(nestedPropertyTag22, pageContext))
                    return;
                  out.write("<br>\r\n");
                  //  nested-priv:text
                  TextTag textTag32 = (TextTag) textTagPool.get(TextTag.class);
                  textTag32.setPageContext(pageContext);
                  textTag32.setParent(nestedPropertyTag22);
                  textTag32.setProperty("location");
                  textTag32.setSize("50");
                  textTag32.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getWriteName() );
                  textTag32.doStartTag();
                  if (textTag32.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  textTagPool.reuse(textTag32);
                  out.write("\r\n\t\t\t\t");
                  if (nestedPropertyTag22.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
                while (true);
                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                {
                  out = pageContext.popBody();
                }
              }
              if (nestedPropertyTag22.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              propertyTagPool.reuse(nestedPropertyTag22);
              out.write("\r\n\t\t\t");
              if (nestedPropertyTag21.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            while (true);
            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.popBody();
            }
          }
          if (nestedPropertyTag21.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          propertyTagPool.reuse(nestedPropertyTag21);
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual39Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual39Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual39Tag);
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module mobile\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual28Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual28Tag.setPageContext(pageContext);
      nestedNotEqual28Tag.setParent(null);
      nestedNotEqual28Tag.setProperty("general.type");
      // The Mobile panel renders its heading and nested content without any enableRead check,
      // unlike the other modules.
      nestedNotEqual28Tag.setValue("Mobile");
      eval = nestedNotEqual28Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual28Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual28Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual28Tag);
      out.write(">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
      if (_jspx_meth_bean_005fmessage_005f90(pageContext))
        return;
      out.write("</h3>\r\n\t\t");
      if (_jspx_meth_nested_005fnest_005f40(pageContext))
        return;
      out.write("\r\n\t</div>\r\n</div>\r\n\r\n<div class=\"cbs-tab-module cloudFileBackup\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual29Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual29Tag.setPageContext(pageContext);
      nestedNotEqual29Tag.setParent(null);
      nestedNotEqual29Tag.setProperty("general.type");
      nestedNotEqual29Tag.setValue("Cloud File");
      eval = nestedNotEqual29Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual29Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual29Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual29Tag);
      out.write(">\r\n\t");
      // Cloud File fields come entirely from a helper.
      if (_jspx_meth_nested_005fequal_005f58(pageContext))
        return;
      out.write("\r\n</div>\r\n\r\n<div class=\"cbs-tab-module office365\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual30Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual30Tag.setPageContext(pageContext);
      nestedNotEqual30Tag.setParent(null);
      nestedNotEqual30Tag.setProperty("general.type");
      nestedNotEqual30Tag.setValue("Office 365 Exchange Online");
      eval = nestedNotEqual30Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual30Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual30Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual30Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual40Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual40Tag.setPageContext(pageContext);
      nestedEqual40Tag.setParent(null);
      nestedEqual40Tag.setProperty("general.office365.enableRead");
      nestedEqual40Tag.setValue("true");
      eval = nestedEqual40Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t<h3>");
          out.print(ObxMessages.MessageBundle.getMessage("OFFICE365", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f44(nestedEqual40Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual40Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual40Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual40Tag);
      out.write("\r\n</div>\r\n\r\n");
      out.write("\r\n<div class=\"cbs-tab-module gws\"");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual31Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual31Tag.setPageContext(pageContext);
      nestedNotEqual31Tag.setParent(null);
      nestedNotEqual31Tag.setProperty("general.type");
      nestedNotEqual31Tag.setValue("Google Workspace");
      eval = nestedNotEqual31Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write(" style=\"display:none\"");
          if (nestedNotEqual31Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual31Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual31Tag);
      out.write(">\r\n\t");
      //  nested:equal
      NestedEqualTag nestedEqual41Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      nestedEqual41Tag.setPageContext(pageContext);
      nestedEqual41Tag.setParent(null);
      nestedEqual41Tag.setProperty("general.gws.enableRead");
      nestedEqual41Tag.setValue("true");
      eval = nestedEqual41Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
          out.print(ObxMessages.MessageBundle.getMessage("GWS", WebResources.getRequestLocale(request)));
          out.write("</h3>\r\n\t\t\t");
          if (_jspx_meth_nested_005fnest_005f46(nestedEqual41Tag, pageContext))
            return;
          out.write("\r\n\t\t</div>\r\n\t");
          if (nestedEqual41Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedEqual41Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      equalTagPool.reuse(nestedEqual41Tag);
      out.write("\r\n</div>\r\n");
      out.write("\r\n\r\n");
      //  nested:notEqual
      NestedNotEqualTag nestedNotEqual32Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
      nestedNotEqual32Tag.setPageContext(pageContext);
      nestedNotEqual32Tag.setParent(null);
      nestedNotEqual32Tag.setProperty("general.cloudFileType");
      nestedNotEqual32Tag.setValue("true");
      eval = nestedNotEqual32Tag.doStartTag();
      if (eval != BodyTag.SKIP_BODY)
      {
        while (true)
        {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:notEqual
          NestedNotEqualTag nestedNotEqual33Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          nestedNotEqual33Tag.setPageContext(pageContext);
          nestedNotEqual33Tag.setParent(nestedNotEqual32Tag);
          nestedNotEqual33Tag.setProperty("general.office365ExchangeOnline");
          nestedNotEqual33Tag.setValue("true");
          eval = nestedNotEqual33Tag.doStartTag();
          if (eval != BodyTag.SKIP_BODY)
          {
            while (true)
            {
              out.write("\r\n\t\t");
              //  nested:notEqual
              NestedNotEqualTag nestedNotEqual34Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
              nestedNotEqual34Tag.setPageContext(pageContext);
              nestedNotEqual34Tag.setParent(nestedNotEqual33Tag);
              nestedNotEqual34Tag.setProperty("general.type");
              nestedNotEqual34Tag.setValue("Mobile");
              eval = nestedNotEqual34Tag.doStartTag();
              if (eval != BodyTag.SKIP_BODY)
              {
                while (true)
                {
                  out.write("\r\n\r\n\t\t");
                  out.write("\r\n\t\t");
                  //  nested:notEqual
                  NestedNotEqualTag nestedNotEqual35Tag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  nestedNotEqual35Tag.setPageContext(pageContext);
                  nestedNotEqual35Tag.setParent(nestedNotEqual34Tag);
                  nestedNotEqual35Tag.setProperty("general.type");
                  nestedNotEqual35Tag.setValue("ProxmoxVE");
                  eval = nestedNotEqual35Tag.doStartTag();
                  if (eval != BodyTag.SKIP_BODY)
                  {
                    while (true)
                    {
                      out.write("\r\n\r\n\t\t\t");
                      //  nested:equal
                      NestedEqualTag nestedEqual42Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      nestedEqual42Tag.setPageContext(pageContext);
                      nestedEqual42Tag.setParent(nestedNotEqual35Tag);
                      nestedEqual42Tag.setProperty("mode");
                      nestedEqual42Tag.setValue("edit");
                      eval = nestedEqual42Tag.doStartTag();
                      if (eval != BodyTag.SKIP_BODY)
                      {
                        while (true)
                        {
                          out.write("\r\n\t\t\t\t");
                          //  nested:property
                          NestedPropertyTag nestedPropertyTag23 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                          nestedPropertyTag23.setPageContext(pageContext);
                          nestedPropertyTag23.setParent(nestedEqual42Tag);
                          nestedPropertyTag23.setProperty("general");
                          int propertyEval = nestedPropertyTag23.doStartTag();
                          if (propertyEval != BodyTag.SKIP_BODY)
                          {
                            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
                            {
                              out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag23);
                            }
                            do
                            {
                              out.write("\r\n\t\t\t\t\t");
                              //  nested:property
                              NestedPropertyTag nestedPropertyTag24 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                              nestedPropertyTag24.setPageContext(pageContext);
                              nestedPropertyTag24.setParent(nestedPropertyTag23);
                              nestedPropertyTag24.setProperty("winUserAuth");
                              int nestedPropertyEval = nestedPropertyTag24.doStartTag();
                              if (nestedPropertyEval != BodyTag.SKIP_BODY)
                              {
                                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                                {
                                  out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedPropertyTag24);
                                }
                                do
                                {
                                  out.write("\r\n\t\t\t\t\t\t");
                                  //  nested:equal
                                  NestedEqualTag nestedEqual43Tag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                  nestedEqual43Tag.setPageContext(pageContext);
                                  nestedEqual43Tag.setParent(nestedPropertyTag24);
                                  nestedEqual43Tag.setProperty("view");
                                  nestedEqual43Tag.setValue("true");
                                  eval = nestedEqual43Tag.doStartTag();
                                  if (eval != BodyTag.SKIP_BODY)
                                  {
                                    while (true)
                                    {
                                      out.write("\r\n\t\t\t\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t\t\t\t<h3>");
                                      if (_jspx_meth_bean_005fmessage_005f94(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("</h3>\r\n\t\t\t\t\t\t\t\t");
                                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                                      out.write('\r');
                                      out.write('\n');
                                      out.write('\r');
                                      out.write('\n');
                                      // The locale is read again here because this section is
                                      // rendered in its own nested block.
                                      Locale locale = WebResources.getRequestLocale(request);
                                      // The policy editor page has no backup set bean in the session
                                      boolean isValidPage = request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/general/editWinUserAuth.jsp");
                                      out.write("\r\n<script type=\"text/javascript\">\r\n\tvar bWinAuthCompulsory = false;\r\n\t");
                                      // enforceWinUserAuth, showMSSQLWarningMessage and sBSetType
                                      // are defined only off the policy editor page.
                                      // showWinUserAuth guards sBSetType with typeof for that
                                      // reason.
                                      if (!isValidPage) {
                                      EditBackupSetBean editBackupSetBean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
                                      // isValidPage is always false inside this branch, so only
                                      // the null check decides. With no bean in the session, an
                                      // empty name goes into the confirm message.
                                      String bsetName = (!isValidPage && editBackupSetBean != null) ? editBackupSetBean.getGeneral().getName() : "";
                                      out.write("\r\n\r\n\tfunction enforceWinUserAuth() {\r\n\t\t$('#winUserAuthToggle').prop('checked', true);\r\n\t\t$('#winUserAuthToggle').prop('disabled', 'disabled');\r\n\t\tshowWinUserAuth(true);\r\n\t}\r\n\r\n\tfunction showMSSQLWarningMessage() {\r\n\t\tevent.preventDefault();\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon : true,\r\n\t\t\ttheme : 'modern',\r\n\t\t\tuseBootstrap : false,\r\n\t\t\tdraggable : false,\r\n\t\t\ttitle : \"<img src='/cbs/images/ico_ques_48.png' style='vertical-align:middle;' />\",\r\n\t\t\tcontent : '");
                                      // The formatted message is written inside a single-quoted
                                      // JavaScript string, with the backup set name as its only
                                      // argument.
                                      out.print( MessageHelper.getFormattedMessage("CONFIRM_DO_NOT_LOGIN_AS_WIN_USER", locale, Boolean.valueOf(true), new Object[]{bsetName}) );
                                      out.write("',\r\n\t\t\tbuttons : {\r\n\t\t\t\tconfirm : {\r\n\t\t\t\t\tbtnClass : 'btn-green',\r\n\t\t\t\t\ttext : '");
                                      if (_jspx_meth_javascript_005fmessage_005f0(nestedEqual43Tag, pageContext))
                                        return;
                                      // Confirming unticks the toggle, hides the credential fields
                                      // and shows the Next button. Cancel re-ticks the toggle.
                                      out.write("',\r\n\t\t\t\t\taction : function() {\r\n\t\t\t\t\t\t$('#winUserAuthToggle').prop('checked', false);\r\n\t\t\t\t\t\t$('#winUserAuth').hide();\r\n\t\t\t\t\t\t");
                                      out.write("\r\n\t\t\t\t\t\t$('input[name=\"RightBtn0\"]').show();\r\n\t\t\t\t\t}\r\n\t\t\t\t},\r\n\t\t\t\tcancel : {\r\n\t\t\t\t\tbtnClass : 'btn-transparent',\r\n\t\t\t\t\ttext : '");
                                      if (_jspx_meth_javascript_005fmessage_005f1(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("',\r\n\t\t\t\t\taction : function() {\r\n\t\t\t\t\t\t$('#winUserAuthToggle').prop('checked', true);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\tvar sBSetType = '");
                                      if (_jspx_meth_nested_005fwrite_005f8(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("';\r\n\t");
                                      }
                                      // Turning the toggle off for a Microsoft SQL Server set
                                      // opens the confirmation instead of hiding the fields. For
                                      // any other type, or when sBSetType is undefined, the fields
                                      // are hidden at once.
                                      out.write("\r\n\tfunction showWinUserAuth(enabled) {\r\n\t\tif (enabled) {\r\n\t\t\t$(\"#winUserAuth\").show();\r\n\t\t} else {\r\n\t\t\tif (typeof(sBSetType) != \"undefined\" && sBSetType == '");
                                      out.print("Microsoft SQL Server");
                                      out.write("') {\r\n\t\t\t\tshowMSSQLWarningMessage();\r\n\t\t\t} else {\r\n\t\t\t\t$(\"#winUserAuth\").hide();\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n\t\r\n\t$(document).ready(function() {\r\n\t\t");
                                      if (_jspx_meth_nested_005fequal_005f63(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("\r\n\t});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">\r\n\t");
                                      out.print( MessageHelper.getMessage("LOGON_AS_WIN_USER_ON_BACKUP", locale, false, false, null) );
                                      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                                      //  nested-priv:checkbox
                                      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag checkboxTag3 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) winUserAuthCheckboxTagPool.get(CheckboxTag.class);
                                      checkboxTag3.setPageContext(pageContext);
                                      checkboxTag3.setParent(nestedEqual43Tag);
                                      checkboxTag3.setProperty("enabled");
                                      checkboxTag3.setStyleId("winUserAuthToggle");
                                      // Every click passes the new checked state straight to
                                      // showWinUserAuth, so ticking the toggle shows the fields
                                      // with no confirmation.
                                      checkboxTag3.setOnclick("showWinUserAuth(this.checked);");
                                      checkboxTag3.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName() );
                                      checkboxTag3.doStartTag();
                                      if (checkboxTag3.doEndTag() == Tag.SKIP_PAGE)
                                      {
                                        return;
                                      }
                                      winUserAuthCheckboxTagPool.reuse(checkboxTag3);
                                      out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                                      out.write('\r');
                                      out.write('\n');
                                      out.write("\r\n<div id=\"winUserAuth\" ");
                                      // The initial visibility attribute for #winUserAuth comes
                                      // from a helper, written before the closing angle bracket of
                                      // the div.
                                      if (_jspx_meth_nested_005fequal_005f64(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write('>');
                                      out.write('\r');
                                      out.write('\n');
                                      if (_jspx_meth_bean_005fmessage_005f95(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("<br>\r\n");
                                      //  nested-priv:text
                                      TextTag textTag33 = (TextTag) textTagPool.get(TextTag.class);
                                      textTag33.setPageContext(pageContext);
                                      textTag33.setParent(nestedEqual43Tag);
                                      textTag33.setProperty("domain");
                                      textTag33.setSize("50");
                                      textTag33.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName() );
                                      textTag33.doStartTag();
                                      if (textTag33.doEndTag() == Tag.SKIP_PAGE)
                                      {
                                        return;
                                      }
                                      textTagPool.reuse(textTag33);
                                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f96(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("<br>\r\n");
                                      //  nested-priv:text
                                      TextTag textTag34 = (TextTag) textTagPool.get(TextTag.class);
                                      textTag34.setPageContext(pageContext);
                                      textTag34.setParent(nestedEqual43Tag);
                                      textTag34.setProperty("username");
                                      textTag34.setSize("50");
                                      textTag34.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName() );
                                      textTag34.doStartTag();
                                      if (textTag34.doEndTag() == Tag.SKIP_PAGE)
                                      {
                                        return;
                                      }
                                      textTagPool.reuse(textTag34);
                                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f97(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("<br>\r\n");
                                      out.write('\r');
                                      out.write('\n');
                                      out.write("\r\n<div class=\"winauth-password-field\">\r\n");
                                      if (_jspx_meth_nested_002dpriv_005fpassword_005f11(nestedEqual43Tag, pageContext))
                                        return;
                                      out.write("\r\n</div>\r\n");
                                      out.write('\r');
                                      out.write('\n');
                                      out.write("\r\n</div>\r\n");
                                      out.write("\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t");
                                      if (nestedEqual43Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                    }
                                  }
                                  if (nestedEqual43Tag.doEndTag() == Tag.SKIP_PAGE)
                                  {
                                    return;
                                  }
                                  equalTagPool.reuse(nestedEqual43Tag);
                                  out.write("\r\n\t\t\t\t\t");
                                  if (nestedPropertyTag24.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                }
                                while (true);
                                if (nestedPropertyEval != BodyTag.EVAL_BODY_INCLUDE)
                                {
                                  out = pageContext.popBody();
                                }
                              }
                              if (nestedPropertyTag24.doEndTag() == Tag.SKIP_PAGE)
                              {
                                return;
                              }
                              propertyTagPool.reuse(nestedPropertyTag24);
                              out.write("\r\n\t\t\t\t");
                              if (nestedPropertyTag23.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            }
                            while (true);
                            if (propertyEval != BodyTag.EVAL_BODY_INCLUDE)
                            {
                              out = pageContext.popBody();
                            }
                          }
                          if (nestedPropertyTag23.doEndTag() == Tag.SKIP_PAGE)
                          {
                            return;
                          }
                          propertyTagPool.reuse(nestedPropertyTag23);
                          out.write("\r\n\t\t\t");
                          if (nestedEqual42Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        }
                      }
                      if (nestedEqual42Tag.doEndTag() == Tag.SKIP_PAGE)
                      {
                        return;
                      }
                      equalTagPool.reuse(nestedEqual42Tag);
                      out.write("\r\n\t\t");
                      if (nestedNotEqual35Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                  }
                  if (nestedNotEqual35Tag.doEndTag() == Tag.SKIP_PAGE)
                  {
                    return;
                  }
                  notEqualTagPool.reuse(nestedNotEqual35Tag);
                  out.write("\r\n\r\n\t\t");
                  out.write("\r\n\t\t");
                  if (nestedNotEqual34Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                    break;
                }
              }
              if (nestedNotEqual34Tag.doEndTag() == Tag.SKIP_PAGE)
              {
                return;
              }
              notEqualTagPool.reuse(nestedNotEqual34Tag);
              out.write("\r\n\r\n\t");
              if (nestedNotEqual33Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (nestedNotEqual33Tag.doEndTag() == Tag.SKIP_PAGE)
          {
            return;
          }
          notEqualTagPool.reuse(nestedNotEqual33Tag);
          out.write('\r');
          out.write('\n');
          if (nestedNotEqual32Tag.doAfterBody() != BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (nestedNotEqual32Tag.doEndTag() == Tag.SKIP_PAGE)
      {
        return;
      }
      notEqualTagPool.reuse(nestedNotEqual32Tag);
      out.write("\r\n</div>\r\n");
    }
    catch (Throwable t)
    {
      // A SkipPageException ends rendering quietly. Any other throwable is passed to the page's
      // error handling.
      if (!(t instanceof SkipPageException))
      {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try
          {
            // A committed response can only have the rest of its buffer flushed. An uncommitted
            // one is cleared so the error output is not mixed with partial page content.
            if (response.isCommitted())
            {
              out.flush();
            }
            else
            {
              out.clearBuffer();
            }
          }
          catch (java.io.IOException e)
          {
          }
        // pageContext is null only if getPageContext itself failed. Then there is no page-level
        // handler, and the throwable is wrapped in a ServletException.
        if (pageContext != null)
        {
          pageContext.handlePageException(t);
        }
        else
        {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // The page context is released on every exit, including the early returns on SKIP_PAGE and
      // the OPTIONS and 405 paths after the try.
      jspFactory.releasePageContext(pageContext);
    }
  }

}
