package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.ArrayList;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the general settings tab of the backup set edit page. The server writes every type
 * section and decides which one shows first. Embedded scripts then switch sections when the user
 * changes the OS, type or VMware version.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase
	implements JspSourceDependent
{
	/**
	 * A single static factory is shared by all requests. It creates and releases the page context
	 * for each one.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Each pool holds handlers for one tag class and one attribute combination. A handler taken
	 * with get must be given back with reuse on every path, including the SKIP_PAGE returns.
	 */
	private TagHandlerPool rootTagPool;
	/**
	 * This pool holds bean:define handlers.
	 */
	private TagHandlerPool defineTagPool;
	private TagHandlerPool equalTagPool;
	// nested:equal tags that also name the bean they compare against
	private TagHandlerPool equalNamedTagPool;
	private TagHandlerPool propertyTagPool;
	// nested:text tags that carry a style id
	private TagHandlerPool textTagPool;
	private TagHandlerPool notEqualTagPool;
	/**
	 * This pool holds nested:text handlers that carry a size but no style id.
	 */
	private TagHandlerPool sizedTextTagPool;
	private TagHandlerPool checkboxTagPool;

	/**
	 * Writes the whole tab into the response. It returns early whenever a tag asks to skip the
	 * rest of the page. Any other throwable goes through the page error handling below.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// The content type is set before the page context creates its writer, so the output is
			// encoded as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// The arguments are: no error page, session required, an 8192-character buffer, and
			// autoflush. The session is created if the request has none.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

      out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      // These headers must be added while the response is still uncommitted. With an
      // 8192-character buffer and autoflush on, moving them after large output could commit the
      // response first, and then they would be lost.
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      // An Expires value that is not a valid date is treated by caches as already expired.
      response.addHeader("Expires", "1");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // flush=false keeps the included page's output in the same buffer, so the response stays
      // uncommitted after the include.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      // These empty functions make sure the calls from changeType and changeVersion always
      // resolve. If a script that runs later on the page declares a function with the same name,
      // that later declaration replaces the stub.
      out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeName(value) {\r\n}\r\n\r\nfunction changeAutoEnableCBT(value) {\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      //  nested:root
      NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      // Nested properties below with no explicit bean name resolve relative to this root bean.
      rootTag.setName("EditBackupSetBean");
      int rootEval = rootTag.doStartTag();
      // If doStartTag returned EVAL_BODY_BUFFERED, out is replaced by a BodyContent buffer until
      // the matching popBody. The same pattern repeats for every nested:property tag below.
      if (rootEval != Tag.SKIP_BODY) {
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent((BodyContent) out);
          rootTag.doInitBody();
        }
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  bean:define
          DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
          defineTag.setPageContext(_jspx_page_context);
          defineTag.setParent(rootTag);
          // This exposes the root bean as the request attribute EditTabsBeanRoot. Every tag that
          // calls setName("EditTabsBeanRoot") below reaches the root through this attribute. The
          // define must therefore run before any of them, and the id must stay in step with those
          // setName calls.
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("EditBackupSetBean");
          defineTag.setToScope("request");
          defineTag.doStartTag();
          // A SKIP_PAGE from any tag ends the request at once. The handler is returned to its pool
          // first, so pooled handlers are never lost on this path.
          if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
            defineTagPool.reuse(defineTag);
            return;
          }
          defineTagPool.reuse(defineTag);
          Object EditTabsBeanRoot = null;
          // The local is assigned from the request-scope attribute that the define step set just
          // above.
          EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
          out.write("\r\n\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
          //  nested:equal
          NestedEqualTag editModeTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          editModeTag.setPageContext(_jspx_page_context);
          editModeTag.setParent(rootTag);
          editModeTag.setProperty("mode");
          editModeTag.setValue("edit");
          // A conditional tag returns SKIP_BODY when its test fails. When it passes, the body runs
          // once per EVAL_BODY_AGAIN from doAfterBody.
          if (editModeTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              //  nested:equal
              NestedEqualTag shadowProtectTypeTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              shadowProtectTypeTag.setPageContext(_jspx_page_context);
              shadowProtectTypeTag.setParent(editModeTag);
              shadowProtectTypeTag.setProperty("general.type");
              shadowProtectTypeTag.setValue("ShadowProtect Bare Metal");
              // This block is written only in edit mode when general.type is "ShadowProtect Bare
              // Metal".
              if (shadowProtectTypeTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // A true result ends the request here, in the same way as a SKIP_PAGE from the
                  // inline tags. Every helper call below follows this rule.
                  if (_jspx_meth_nested_005fequal_005f2(shadowProtectTypeTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t");
                } while (shadowProtectTypeTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (shadowProtectTypeTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(shadowProtectTypeTag);
                return;
              }
              equalTagPool.reuse(shadowProtectTypeTag);
              out.write("\r\n\t\t");
            } while (editModeTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (editModeTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(editModeTag);
            return;
          }
          equalTagPool.reuse(editModeTag);
          out.write("\r\n\t\t");
          //  nested:equal
          NestedEqualTag preemptedTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          preemptedTag.setPageContext(_jspx_page_context);
          preemptedTag.setParent(rootTag);
          preemptedTag.setProperty("general.preempted");
          preemptedTag.setValue("true");
          // For a preempted set, changeType runs on page load with the type list of the stored OS.
          // This makes the visible section follow the selected list value. Only the block whose OS
          // matches general.os writes a call.
          if (preemptedTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              //  nested:equal
              NestedEqualTag windowsOsTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              windowsOsTag.setPageContext(_jspx_page_context);
              windowsOsTag.setParent(preemptedTag);
              windowsOsTag.setProperty("general.os");
              // The OS name printed here must match the value general.os holds, because the server
              // compares it as a string.
              windowsOsTag.setValue(Policy.OS.WINDOWS.getName());
              if (windowsOsTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\tchangeType($(\"#windowsTypeList\").val());\r\n\t\t\t");
                } while (windowsOsTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (windowsOsTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(windowsOsTag);
                return;
              }
              equalTagPool.reuse(windowsOsTag);
              out.write("\r\n\t\t\t");
              //  nested:equal
              NestedEqualTag macOsTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              macOsTag.setPageContext(_jspx_page_context);
              macOsTag.setParent(preemptedTag);
              macOsTag.setProperty("general.os");
              macOsTag.setValue(Policy.OS.MAC.getName());
              if (macOsTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\tchangeType($(\"#macTypeList\").val());\r\n\t\t\t");
                } while (macOsTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (macOsTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(macOsTag);
                return;
              }
              equalTagPool.reuse(macOsTag);
              out.write("\r\n\t\t\t");
              //  nested:equal
              NestedEqualTag linuxOsTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              linuxOsTag.setPageContext(_jspx_page_context);
              linuxOsTag.setParent(preemptedTag);
              linuxOsTag.setProperty("general.os");
              linuxOsTag.setValue(Policy.OS.LINUX.getName());
              if (linuxOsTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\tchangeType($(\"#linuxTypeList\").val());\r\n\t\t\t");
                } while (linuxOsTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (linuxOsTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(linuxOsTag);
                return;
              }
              equalTagPool.reuse(linuxOsTag);
              out.write("\r\n\t\t");
            } while (preemptedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (preemptedTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(preemptedTag);
            return;
          }
          equalTagPool.reuse(preemptedTag);
          // Each literal compared here must match exactly the value the type list submits and the
          // value the matching notEqual tag below tests (for example "Microsoft SQL Server" here
          // and in mssqlHideTag). An unmatched value leaves every section as it is, but changeName
          // still runs.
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
          out.write("\") {\r\n\t\t\tshowOffice365();\r\n\t\t}\r\n\t\tchangeName(value);\r\n\t}\r\n\t\r\n\tfunction hideAll() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSSQL() {\r\n\t\t$('.mssql').show();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSExServer() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').show();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n");
          out.write("\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSExMail() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').show();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showDomino() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').show();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n");
          out.write("\t}\r\n\t\r\n\tfunction showNotes() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').show();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMySQL() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').show();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showOracle() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').show();\r\n\t\t$('.shadowProtect').hide();\r\n");
          out.write("\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showShadowProtect() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').show();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showVMware() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').show();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t");
          // showVMware calls changeVersion, which is declared in the VMware section's script
          // further down. That script is written only when general.vmware.enableRead is "true".
          out.write("\r\n\t\tchangeVersion($(\"#vmwareVersion option:selected\").attr(\"value\"));\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSHyperV() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').show();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSSystem() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').show();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showMSSystemState() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n");
          out.write("\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').show();\r\n\t\t$('.cloudFileBackup').hide();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showCloudFile() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n\t\t$('.msSystemState').hide();\r\n\t\t$('.cloudFileBackup').show();\r\n\t\t$('.office365').hide();\r\n\t}\r\n\t\r\n\tfunction showOffice365() {\r\n\t\t$('.mssql').hide();\r\n\t\t$('.msExServer').hide();\r\n\t\t$('.msExMail').hide();\r\n\t\t$('.domino').hide();\r\n\t\t$('.notes').hide();\r\n\t\t$('.mysql').hide();\r\n\t\t$('.oracle').hide();\r\n\t\t$('.shadowProtect').hide();\r\n\t\t$('.vmware').hide();\r\n\t\t$('.msHyperV').hide();\r\n\t\t$('.msSystem').hide();\r\n");
          // changeOS resets the new OS's type list to FILE and then hides every type section.
          // Setting a value with .val() does not fire a change event, so the sections have to be
          // hidden here explicitly.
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
          out.write("');\r\n\t\t}\r\n\t\thideAll();\r\n\t}\r\n\t\r\n\tfunction changeEncryptImageFile() {\r\n\t\t");
          if (_jspx_meth_nested_005fequal_005f7(rootTag, _jspx_page_context))
            return;
          out.write("\r\n\t}\r\n\t\r\n\tfunction getBackupSetType() {\r\n\t\t");
          //  nested:equal
          NestedEqualTag typeFuncPreemptedTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
          typeFuncPreemptedTag.setPageContext(_jspx_page_context);
          typeFuncPreemptedTag.setParent(rootTag);
          // The bean is named explicitly so that "general.preempted" resolves against the root
          // bean, not against whatever nested property encloses this tag.
          typeFuncPreemptedTag.setName("EditTabsBeanRoot");
          typeFuncPreemptedTag.setProperty("general.preempted");
          typeFuncPreemptedTag.setValue("true");
          if (typeFuncPreemptedTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tvar backupSetOS = $('#backupSetOS').val();\r\n\t\tif (backupSetOS == \"");
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t} else if (backupSetOS == \"");
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t}\r\n\t\treturn \"\";\r\n\t\t");
            } while (typeFuncPreemptedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (typeFuncPreemptedTag.doEndTag() == Tag.SKIP_PAGE) {
            equalNamedTagPool.reuse(typeFuncPreemptedTag);
            return;
          }
          equalNamedTagPool.reuse(typeFuncPreemptedTag);
          // The name is checked first, and any failed check returns false at once. Later checks do
          // not run after a failure.
          out.write("\r\n\t}\r\n\t\r\n\tfunction validateGeneral() {\r\n\t\tif (!validateName()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
          //  nested:equal
          NestedEqualTag validatePreemptedTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
          validatePreemptedTag.setPageContext(_jspx_page_context);
          validatePreemptedTag.setParent(rootTag);
          validatePreemptedTag.setName("EditTabsBeanRoot");
          validatePreemptedTag.setProperty("general.preempted");
          validatePreemptedTag.setValue("true");
          // The ShadowProtect encryption check is written into validateGeneral only for preempted
          // sets. It then calls validateShadowProtectEncryption, whose definition is written only
          // in add mode (see the encryptionValidateTag block).
          if (validatePreemptedTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\tif (getBackupSetType() == \"");
              out.print("ShadowProtect Bare Metal");
              out.write("\" && $('#encryptionEnabled').attr('checked')) {\r\n\t\t\tif (!validateShadowProtectEncryption()) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\t");
            } while (validatePreemptedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (validatePreemptedTag.doEndTag() == Tag.SKIP_PAGE) {
            equalNamedTagPool.reuse(validatePreemptedTag);
            return;
          }
          equalNamedTagPool.reuse(validatePreemptedTag);
          out.write("\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
          //  nested:equal
          NestedEqualTag nameReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          nameReadTag.setPageContext(_jspx_page_context);
          nameReadTag.setParent(rootTag);
          nameReadTag.setProperty("general.nameEnableRead");
          nameReadTag.setValue("true");
          if (nameReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-main_container\">\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f0(nameReadTag, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              out.write('\r');
              out.write('\n');
              //  nested:equal
              NestedEqualTag nameEditModeTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              nameEditModeTag.setPageContext(_jspx_page_context);
              nameEditModeTag.setParent(nameReadTag);
              nameEditModeTag.setProperty("mode");
              nameEditModeTag.setValue("edit");
              if (nameEditModeTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  if (_jspx_meth_bean_005fmessage_005f1(nameEditModeTag, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  if (_jspx_meth_nested_005fwrite_005f0(nameEditModeTag, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                } while (nameEditModeTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (nameEditModeTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(nameEditModeTag);
                return;
              }
              equalTagPool.reuse(nameEditModeTag);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              //  nested:property
              NestedPropertyTag nameGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              nameGeneralTag.setPageContext(_jspx_page_context);
              nameGeneralTag.setParent(nameReadTag);
              nameGeneralTag.setProperty("general");
              int nameGeneralEval = nameGeneralTag.doStartTag();
              if (nameGeneralEval != Tag.SKIP_BODY) {
                if (nameGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  nameGeneralTag.setBodyContent((BodyContent) out);
                  nameGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\t\r\n");
                  if (_jspx_meth_bean_005fmessage_005f2(nameGeneralTag, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:text
                  TextTag nameTextTag = (TextTag) textTagPool.get(TextTag.class);
                  nameTextTag.setPageContext(_jspx_page_context);
                  nameTextTag.setParent(nameGeneralTag);
                  nameTextTag.setProperty("name");
                  nameTextTag.setSize("50");
                  nameTextTag.setStyleId("bsetName");
                  // Each field carries the privilege name that governs writing to it. All VMware
                  // fields below share GeneralSettingsVMwareHost.
                  nameTextTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsName.getWriteName());
                  nameTextTag.doStartTag();
                  if (nameTextTag.doEndTag() == Tag.SKIP_PAGE) {
                    textTagPool.reuse(nameTextTag);
                    return;
                  }
                  textTagPool.reuse(nameTextTag);
                  // validateName is written only inside the name section, which appears only when
                  // general.nameEnableRead is "true". validateGeneral calls it unconditionally as
                  // its first step.
                  out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateName()  {\r\n\tif (!validateField(\"general.name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
                  out.write('\r');
                  out.write('\n');
                } while (nameGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                // The push and pop must pair exactly. Here out goes back to the enclosing writer
                // before the closing markup is written.
                if (nameGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (nameGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(nameGeneralTag);
                return;
              }
              propertyTagPool.reuse(nameGeneralTag);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f3(nameReadTag, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_005fwrite_005f1(nameReadTag, _jspx_page_context))
                return;
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              //  nested:property
              NestedPropertyTag typeGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              typeGeneralTag.setPageContext(_jspx_page_context);
              typeGeneralTag.setParent(nameReadTag);
              typeGeneralTag.setProperty("general");
              int typeGeneralEval = typeGeneralTag.doStartTag();
              if (typeGeneralEval != Tag.SKIP_BODY) {
                if (typeGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  typeGeneralTag.setBodyContent((BodyContent) out);
                  typeGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
                  // getBsetType chooses the type list from the OS stored on the server.
                  // getBackupSetType chooses it from the #backupSetOS value in the browser. After
                  // the user changes OS, the two can return different lists.
                  out.write("\r\n\r\n <script language=\"JavaScript\" >\t\r\n<!--\r\n\tfunction getBsetType() {\r\n\t\t");
                  //  nested:equal
                  NestedEqualTag bsetPreemptedTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  bsetPreemptedTag.setPageContext(_jspx_page_context);
                  bsetPreemptedTag.setParent(typeGeneralTag);
                  // Relative to the enclosing "general" property, this reads general.preempted.
                  // The OS tests below likewise read general.os.
                  bsetPreemptedTag.setProperty("preempted");
                  bsetPreemptedTag.setValue("true");
                  if (bsetPreemptedTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      NestedEqualTag bsetWindowsTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      bsetWindowsTag.setPageContext(_jspx_page_context);
                      bsetWindowsTag.setParent(bsetPreemptedTag);
                      bsetWindowsTag.setProperty("os");
                      bsetWindowsTag.setValue(Policy.OS.WINDOWS.getName());
                      if (bsetWindowsTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\treturn $(\"#windowsTypeList\").val();\r\n\t\t\t");
                        } while (bsetWindowsTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (bsetWindowsTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalTagPool.reuse(bsetWindowsTag);
                        return;
                      }
                      equalTagPool.reuse(bsetWindowsTag);
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      NestedEqualTag bsetMacTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      bsetMacTag.setPageContext(_jspx_page_context);
                      bsetMacTag.setParent(bsetPreemptedTag);
                      bsetMacTag.setProperty("os");
                      bsetMacTag.setValue(Policy.OS.MAC.getName());
                      if (bsetMacTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\treturn $(\"#macTypeList\").val();\r\n\t\t\t");
                        } while (bsetMacTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (bsetMacTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalTagPool.reuse(bsetMacTag);
                        return;
                      }
                      equalTagPool.reuse(bsetMacTag);
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      NestedEqualTag bsetLinuxTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      bsetLinuxTag.setPageContext(_jspx_page_context);
                      bsetLinuxTag.setParent(bsetPreemptedTag);
                      bsetLinuxTag.setProperty("os");
                      bsetLinuxTag.setValue(Policy.OS.LINUX.getName());
                      if (bsetLinuxTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\treturn $(\"#linuxTypeList\").val();\r\n\t\t\t");
                        } while (bsetLinuxTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (bsetLinuxTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalTagPool.reuse(bsetLinuxTag);
                        return;
                      }
                      equalTagPool.reuse(bsetLinuxTag);
                      out.write("\r\n\t\t");
                    } while (bsetPreemptedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                  }
                  if (bsetPreemptedTag.doEndTag() == Tag.SKIP_PAGE) {
                    equalTagPool.reuse(bsetPreemptedTag);
                    return;
                  }
                  equalTagPool.reuse(bsetPreemptedTag);
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f0(typeGeneralTag, _jspx_page_context))
                    return;
                  out.write("\r\n\t}\r\n//-->\r\n</script>\r\n");
                  //  nested:equal
                  NestedEqualTag typePreemptedTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  typePreemptedTag.setPageContext(_jspx_page_context);
                  typePreemptedTag.setParent(typeGeneralTag);
                  typePreemptedTag.setProperty("preempted");
                  typePreemptedTag.setValue("true");
                  if (typePreemptedTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write('\r');
                      out.write('\n');
                      if (_jspx_meth_bean_005fmessage_005f4(typePreemptedTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:equal
                      NestedEqualTag typeEditTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
                      typeEditTag.setPageContext(_jspx_page_context);
                      typeEditTag.setParent(typePreemptedTag);
                      // Inside the "general" property tag, a bare "mode" would resolve as
                      // general.mode. Naming EditTabsBeanRoot makes it read the root bean's mode
                      // instead. The other equalNamedTagPool tags rely on this too.
                      typeEditTag.setName("EditTabsBeanRoot");
                      typeEditTag.setProperty("mode");
                      typeEditTag.setValue("edit");
                      if (typeEditTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          if (_jspx_meth_nested_005ftext_005f0(typeEditTag, _jspx_page_context))
                            return;
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          if (_jspx_meth_nested_005ftext_005f1(typeEditTag, _jspx_page_context))
                            return;
                          out.write('\r');
                          out.write('\n');
                        } while (typeEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (typeEditTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalNamedTagPool.reuse(typeEditTag);
                        return;
                      }
                      equalNamedTagPool.reuse(typeEditTag);
                      out.write('\r');
                      out.write('\n');
                      //  nested:equal
                      NestedEqualTag typeAddTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
                      typeAddTag.setPageContext(_jspx_page_context);
                      typeAddTag.setParent(typePreemptedTag);
                      typeAddTag.setName("EditTabsBeanRoot");
                      typeAddTag.setProperty("mode");
                      typeAddTag.setValue("add");
                      if (typeAddTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          if (_jspx_meth_nested_002dpriv_005fselect_005f0(typeAddTag, _jspx_page_context))
                            return;
                          out.write('\r');
                          out.write('\n');
                        } while (typeAddTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (typeAddTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalNamedTagPool.reuse(typeAddTag);
                        return;
                      }
                      equalNamedTagPool.reuse(typeAddTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    } while (typePreemptedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                  }
                  if (typePreemptedTag.doEndTag() == Tag.SKIP_PAGE) {
                    equalTagPool.reuse(typePreemptedTag);
                    return;
                  }
                  equalTagPool.reuse(typePreemptedTag);
                  out.write("\r\n\r\n");
                  if (_jspx_meth_bean_005fmessage_005f5(typeGeneralTag, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:equal
                  NestedEqualTag osEditTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
                  osEditTag.setPageContext(_jspx_page_context);
                  osEditTag.setParent(typeGeneralTag);
                  osEditTag.setName("EditTabsBeanRoot");
                  osEditTag.setProperty("mode");
                  osEditTag.setValue("edit");
                  if (osEditTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      if (_jspx_meth_nested_005ftext_005f2(osEditTag, _jspx_page_context))
                        return;
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      if (_jspx_meth_nested_005fhidden_005f0(osEditTag, _jspx_page_context))
                        return;
                      out.write('\r');
                      out.write('\n');
                    } while (osEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                  }
                  if (osEditTag.doEndTag() == Tag.SKIP_PAGE) {
                    equalNamedTagPool.reuse(osEditTag);
                    return;
                  }
                  equalNamedTagPool.reuse(osEditTag);
                  out.write('\r');
                  out.write('\n');
                  //  nested:equal
                  NestedEqualTag osAddTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
                  osAddTag.setPageContext(_jspx_page_context);
                  osAddTag.setParent(typeGeneralTag);
                  osAddTag.setName("EditTabsBeanRoot");
                  osAddTag.setProperty("mode");
                  osAddTag.setValue("add");
                  if (osAddTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      //  nested:equal
                      NestedEqualTag osPreemptedTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      osPreemptedTag.setPageContext(_jspx_page_context);
                      osPreemptedTag.setParent(osAddTag);
                      osPreemptedTag.setProperty("preempted");
                      osPreemptedTag.setValue("true");
                      if (osPreemptedTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          // All three OS type lists are written, and only the one for the stored
                          // OS is visible. changeOS can then switch between them in the browser
                          // without a round trip.
                          out.write("\r\n\t\t<div class=\"windows\"");
                          //  nested:notEqual
                          NestedNotEqualTag windowsHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                          windowsHideTag.setPageContext(_jspx_page_context);
                          windowsHideTag.setParent(osPreemptedTag);
                          windowsHideTag.setProperty("os");
                          windowsHideTag.setValue(Policy.OS.WINDOWS.getName());
                          if (windowsHideTag.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              out.write(" style=\"display:none\"");
                            } while (windowsHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                          }
                          if (windowsHideTag.doEndTag() == Tag.SKIP_PAGE) {
                            notEqualTagPool.reuse(windowsHideTag);
                            return;
                          }
                          notEqualTagPool.reuse(windowsHideTag);
                          out.write(">\r\n\t\t\t");
                          if (_jspx_meth_nested_002dpriv_005fselect_005f1(osPreemptedTag, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"mac\"");
                          //  nested:notEqual
                          NestedNotEqualTag macHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                          macHideTag.setPageContext(_jspx_page_context);
                          macHideTag.setParent(osPreemptedTag);
                          macHideTag.setProperty("os");
                          macHideTag.setValue(Policy.OS.MAC.getName());
                          if (macHideTag.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              out.write(" style=\"display:none\"");
                            } while (macHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                          }
                          if (macHideTag.doEndTag() == Tag.SKIP_PAGE) {
                            notEqualTagPool.reuse(macHideTag);
                            return;
                          }
                          notEqualTagPool.reuse(macHideTag);
                          out.write(">\r\n\t\t\t");
                          if (_jspx_meth_nested_002dpriv_005fselect_005f2(osPreemptedTag, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"linux\"");
                          //  nested:notEqual
                          NestedNotEqualTag linuxHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                          linuxHideTag.setPageContext(_jspx_page_context);
                          linuxHideTag.setParent(osPreemptedTag);
                          linuxHideTag.setProperty("os");
                          linuxHideTag.setValue(Policy.OS.LINUX.getName());
                          if (linuxHideTag.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              out.write(" style=\"display:none\"");
                            } while (linuxHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                          }
                          if (linuxHideTag.doEndTag() == Tag.SKIP_PAGE) {
                            notEqualTagPool.reuse(linuxHideTag);
                            return;
                          }
                          notEqualTagPool.reuse(linuxHideTag);
                          out.write(">\r\n\t\t\t");
                          if (_jspx_meth_nested_002dpriv_005fselect_005f3(osPreemptedTag, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t</div>\r\n\t");
                        } while (osPreemptedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (osPreemptedTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalTagPool.reuse(osPreemptedTag);
                        return;
                      }
                      equalTagPool.reuse(osPreemptedTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      if (_jspx_meth_nested_005fnotEqual_005f4(osAddTag, _jspx_page_context))
                        return;
                      out.write('\r');
                      out.write('\n');
                    } while (osAddTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                  }
                  if (osAddTag.doEndTag() == Tag.SKIP_PAGE) {
                    equalNamedTagPool.reuse(osAddTag);
                    return;
                  }
                  equalNamedTagPool.reuse(osAddTag);
                  out.write('\r');
                  out.write('\n');
                } while (typeGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                if (typeGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (typeGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(typeGeneralTag);
                return;
              }
              propertyTagPool.reuse(typeGeneralTag);
              out.write("\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n");
            } while (nameReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (nameReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(nameReadTag);
            return;
          }
          equalTagPool.reuse(nameReadTag);
          // The section's outer div is always written, so the script can show it later. When the
          // type differs, it is written with display:none. When enableRead is not "true", the div
          // is written but stays empty.
          out.write("\r\n\r\n<div class=\"mssql\"");
          //  nested:notEqual
          NestedNotEqualTag mssqlHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          mssqlHideTag.setPageContext(_jspx_page_context);
          mssqlHideTag.setParent(rootTag);
          mssqlHideTag.setProperty("general.type");
          // This string must equal the one changeType tests for showMSSQL. If it does not, the
          // section the server shows first and the section the script shows after a change drift
          // apart. The same holds for every general.type section below.
          mssqlHideTag.setValue("Microsoft SQL Server");
          if (mssqlHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (mssqlHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (mssqlHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(mssqlHideTag);
            return;
          }
          notEqualTagPool.reuse(mssqlHideTag);
          out.write('>');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag mssqlReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          mssqlReadTag.setPageContext(_jspx_page_context);
          mssqlReadTag.setParent(rootTag);
          mssqlReadTag.setProperty("general.mssql.enableRead");
          mssqlReadTag.setValue("true");
          if (mssqlReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag mssqlEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              mssqlEditTag.setPageContext(_jspx_page_context);
              mssqlEditTag.setParent(mssqlReadTag);
              mssqlEditTag.setProperty("mode");
              mssqlEditTag.setValue("edit");
              if (mssqlEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f6(mssqlEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (mssqlEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (mssqlEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(mssqlEditTag);
                return;
              }
              equalTagPool.reuse(mssqlEditTag);
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fnest_005f2(mssqlReadTag, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n");
            } while (mssqlReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (mssqlReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(mssqlReadTag);
            return;
          }
          equalTagPool.reuse(mssqlReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"msExServer\"");
          //  nested:notEqual
          NestedNotEqualTag msExServerHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          msExServerHideTag.setPageContext(_jspx_page_context);
          msExServerHideTag.setParent(rootTag);
          msExServerHideTag.setProperty("general.type");
          msExServerHideTag.setValue("Microsoft Exchange Server");
          if (msExServerHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (msExServerHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (msExServerHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(msExServerHideTag);
            return;
          }
          notEqualTagPool.reuse(msExServerHideTag);
          out.write('>');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag msExServerReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          msExServerReadTag.setPageContext(_jspx_page_context);
          msExServerReadTag.setParent(rootTag);
          msExServerReadTag.setProperty("general.msExServer.enableRead");
          msExServerReadTag.setValue("true");
          if (msExServerReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag msExServerEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              msExServerEditTag.setPageContext(_jspx_page_context);
              msExServerEditTag.setParent(msExServerReadTag);
              msExServerEditTag.setProperty("mode");
              msExServerEditTag.setValue("edit");
              if (msExServerEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f9(msExServerEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (msExServerEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (msExServerEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(msExServerEditTag);
                return;
              }
              equalTagPool.reuse(msExServerEditTag);
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fnest_005f4(msExServerReadTag, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n");
            } while (msExServerReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (msExServerReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(msExServerReadTag);
            return;
          }
          equalTagPool.reuse(msExServerReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"msExMail\"");
          //  nested:notEqual
          NestedNotEqualTag msExMailHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          msExMailHideTag.setPageContext(_jspx_page_context);
          msExMailHideTag.setParent(rootTag);
          msExMailHideTag.setProperty("general.type");
          msExMailHideTag.setValue("Microsoft Exchange Mail (MAPI)");
          if (msExMailHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (msExMailHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (msExMailHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(msExMailHideTag);
            return;
          }
          notEqualTagPool.reuse(msExMailHideTag);
          out.write('>');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag msExMailReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          msExMailReadTag.setPageContext(_jspx_page_context);
          msExMailReadTag.setParent(rootTag);
          msExMailReadTag.setProperty("general.msExMail.enableRead");
          msExMailReadTag.setValue("true");
          if (msExMailReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag msExMailEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              msExMailEditTag.setPageContext(_jspx_page_context);
              msExMailEditTag.setParent(msExMailReadTag);
              msExMailEditTag.setProperty("mode");
              msExMailEditTag.setValue("edit");
              if (msExMailEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f11(msExMailEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (msExMailEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (msExMailEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(msExMailEditTag);
                return;
              }
              equalTagPool.reuse(msExMailEditTag);
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fnest_005f6(msExMailReadTag, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n");
            } while (msExMailReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (msExMailReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(msExMailReadTag);
            return;
          }
          equalTagPool.reuse(msExMailReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"domino\"");
          //  nested:notEqual
          NestedNotEqualTag dominoHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          dominoHideTag.setPageContext(_jspx_page_context);
          dominoHideTag.setParent(rootTag);
          dominoHideTag.setProperty("general.type");
          dominoHideTag.setValue("Lotus Domino");
          if (dominoHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (dominoHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (dominoHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(dominoHideTag);
            return;
          }
          notEqualTagPool.reuse(dominoHideTag);
          out.write('>');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag dominoReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          dominoReadTag.setPageContext(_jspx_page_context);
          dominoReadTag.setParent(rootTag);
          dominoReadTag.setProperty("general.lotusDomino.enableRead");
          dominoReadTag.setValue("true");
          if (dominoReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag dominoEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              dominoEditTag.setPageContext(_jspx_page_context);
              dominoEditTag.setParent(dominoReadTag);
              dominoEditTag.setProperty("mode");
              dominoEditTag.setValue("edit");
              if (dominoEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f13(dominoEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (dominoEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (dominoEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(dominoEditTag);
                return;
              }
              equalTagPool.reuse(dominoEditTag);
              out.write('\r');
              out.write('\n');
              //  nested:property
              NestedPropertyTag dominoGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              dominoGeneralTag.setPageContext(_jspx_page_context);
              dominoGeneralTag.setParent(dominoReadTag);
              dominoGeneralTag.setProperty("general");
              int dominoGeneralEval = dominoGeneralTag.doStartTag();
              if (dominoGeneralEval != Tag.SKIP_BODY) {
                if (dominoGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  dominoGeneralTag.setBodyContent((BodyContent) out);
                  dominoGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:property
                  NestedPropertyTag dominoTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                  dominoTag.setPageContext(_jspx_page_context);
                  dominoTag.setParent(dominoGeneralTag);
                  dominoTag.setProperty("lotusDomino");
                  int dominoEval = dominoTag.doStartTag();
                  if (dominoEval != Tag.SKIP_BODY) {
                    if (dominoEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      dominoTag.setBodyContent((BodyContent) out);
                      dominoTag.doInitBody();
                    }
                    do {
                      out.write("\t\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f14(dominoTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag dominoPathTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      dominoPathTag.setPageContext(_jspx_page_context);
                      dominoPathTag.setParent(dominoTag);
                      dominoPathTag.setProperty("path");
                      // The wide field gives room for long paths. It does not limit what can be
                      // entered.
                      dominoPathTag.setSize("80");
                      dominoPathTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsIBMDomino.getWriteName());
                      dominoPathTag.doStartTag();
                      if (dominoPathTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(dominoPathTag);
                        return;
                      }
                      sizedTextTagPool.reuse(dominoPathTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (dominoTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    // As with the other buffered bodies, the pop happens only if this tag pushed a
                    // body.
                    if (dominoEval != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (dominoTag.doEndTag() == Tag.SKIP_PAGE) {
                    propertyTagPool.reuse(dominoTag);
                    return;
                  }
                  propertyTagPool.reuse(dominoTag);
                  out.write('\r');
                  out.write('\n');
                } while (dominoGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                if (dominoGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (dominoGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(dominoGeneralTag);
                return;
              }
              propertyTagPool.reuse(dominoGeneralTag);
              out.write("\r\n</div>\r\n");
            } while (dominoReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (dominoReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(dominoReadTag);
            return;
          }
          equalTagPool.reuse(dominoReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"notes\"");
          //  nested:notEqual
          NestedNotEqualTag notesHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          notesHideTag.setPageContext(_jspx_page_context);
          notesHideTag.setParent(rootTag);
          notesHideTag.setProperty("general.type");
          notesHideTag.setValue("Lotus Notes");
          if (notesHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (notesHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (notesHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(notesHideTag);
            return;
          }
          notEqualTagPool.reuse(notesHideTag);
          out.write(">\t\r\n");
          //  nested:equal
          NestedEqualTag notesReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          notesReadTag.setPageContext(_jspx_page_context);
          notesReadTag.setParent(rootTag);
          notesReadTag.setProperty("general.lotusNotes.enableRead");
          notesReadTag.setValue("true");
          if (notesReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag notesEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              notesEditTag.setPageContext(_jspx_page_context);
              notesEditTag.setParent(notesReadTag);
              notesEditTag.setProperty("mode");
              notesEditTag.setValue("edit");
              if (notesEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f15(notesEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (notesEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (notesEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(notesEditTag);
                return;
              }
              equalTagPool.reuse(notesEditTag);
              out.write('\r');
              out.write('\n');
              //  nested:property
              NestedPropertyTag notesGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              notesGeneralTag.setPageContext(_jspx_page_context);
              notesGeneralTag.setParent(notesReadTag);
              notesGeneralTag.setProperty("general");
              int notesGeneralEval = notesGeneralTag.doStartTag();
              if (notesGeneralEval != Tag.SKIP_BODY) {
                if (notesGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  notesGeneralTag.setBodyContent((BodyContent) out);
                  notesGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:property
                  NestedPropertyTag notesTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                  notesTag.setPageContext(_jspx_page_context);
                  notesTag.setParent(notesGeneralTag);
                  notesTag.setProperty("lotusNotes");
                  int notesEval = notesTag.doStartTag();
                  if (notesEval != Tag.SKIP_BODY) {
                    if (notesEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      notesTag.setBodyContent((BodyContent) out);
                      notesTag.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f16(notesTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag notesPathTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      notesPathTag.setPageContext(_jspx_page_context);
                      notesPathTag.setParent(notesTag);
                      notesPathTag.setProperty("path");
                      notesPathTag.setSize("80");
                      notesPathTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsIBMNotes.getWriteName());
                      notesPathTag.doStartTag();
                      if (notesPathTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(notesPathTag);
                        return;
                      }
                      sizedTextTagPool.reuse(notesPathTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (notesTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (notesEval != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (notesTag.doEndTag() == Tag.SKIP_PAGE) {
                    propertyTagPool.reuse(notesTag);
                    return;
                  }
                  propertyTagPool.reuse(notesTag);
                  out.write('\r');
                  out.write('\n');
                } while (notesGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                if (notesGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (notesGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(notesGeneralTag);
                return;
              }
              propertyTagPool.reuse(notesGeneralTag);
              out.write("\r\n</div>\r\n");
            } while (notesReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (notesReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(notesReadTag);
            return;
          }
          equalTagPool.reuse(notesReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"mysql\"");
          //  nested:notEqual
          NestedNotEqualTag mysqlHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          mysqlHideTag.setPageContext(_jspx_page_context);
          mysqlHideTag.setParent(rootTag);
          mysqlHideTag.setProperty("general.type");
          mysqlHideTag.setValue("MySQL");
          if (mysqlHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (mysqlHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (mysqlHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(mysqlHideTag);
            return;
          }
          notEqualTagPool.reuse(mysqlHideTag);
          out.write(">\t\r\n");
          //  nested:equal
          NestedEqualTag mysqlReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          mysqlReadTag.setPageContext(_jspx_page_context);
          mysqlReadTag.setParent(rootTag);
          mysqlReadTag.setProperty("general.mySQL.enableRead");
          mysqlReadTag.setValue("true");
          if (mysqlReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag mysqlEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              mysqlEditTag.setPageContext(_jspx_page_context);
              mysqlEditTag.setParent(mysqlReadTag);
              mysqlEditTag.setProperty("mode");
              mysqlEditTag.setValue("edit");
              if (mysqlEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f17(mysqlEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (mysqlEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (mysqlEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(mysqlEditTag);
                return;
              }
              equalTagPool.reuse(mysqlEditTag);
              out.write('\r');
              out.write('\n');
              //  nested:property
              NestedPropertyTag mysqlGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              mysqlGeneralTag.setPageContext(_jspx_page_context);
              mysqlGeneralTag.setParent(mysqlReadTag);
              mysqlGeneralTag.setProperty("general");
              int mysqlGeneralEval = mysqlGeneralTag.doStartTag();
              if (mysqlGeneralEval != Tag.SKIP_BODY) {
                if (mysqlGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  mysqlGeneralTag.setBodyContent((BodyContent) out);
                  mysqlGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:property
                  NestedPropertyTag mysqlTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                  mysqlTag.setPageContext(_jspx_page_context);
                  mysqlTag.setParent(mysqlGeneralTag);
                  mysqlTag.setProperty("mySQL");
                  int mysqlEval = mysqlTag.doStartTag();
                  if (mysqlEval != Tag.SKIP_BODY) {
                    if (mysqlEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      mysqlTag.setBodyContent((BodyContent) out);
                      mysqlTag.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f18(mysqlTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag mysqlLoginTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      mysqlLoginTag.setPageContext(_jspx_page_context);
                      mysqlLoginTag.setParent(mysqlTag);
                      mysqlLoginTag.setProperty("loginID");
                      mysqlLoginTag.setSize("50");
                      mysqlLoginTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                      mysqlLoginTag.doStartTag();
                      if (mysqlLoginTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(mysqlLoginTag);
                        return;
                      }
                      sizedTextTagPool.reuse(mysqlLoginTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f19(mysqlTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f0(mysqlTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f20(mysqlTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f21(mysqlTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      //  nested:text
                      TextTag mysqlHostTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      mysqlHostTag.setPageContext(_jspx_page_context);
                      mysqlHostTag.setParent(mysqlTag);
                      mysqlHostTag.setProperty("host");
                      mysqlHostTag.setSize("40");
                      mysqlHostTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                      mysqlHostTag.doStartTag();
                      if (mysqlHostTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(mysqlHostTag);
                        return;
                      }
                      sizedTextTagPool.reuse(mysqlHostTag);
                      out.write("</td>\r\n\t\t<td>");
                      //  nested:text
                      TextTag mysqlPortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      mysqlPortTag.setPageContext(_jspx_page_context);
                      mysqlPortTag.setParent(mysqlTag);
                      mysqlPortTag.setProperty("port");
                      // The size attribute sets the visible width of the input in characters. It
                      // is not a limit on the value's length.
                      mysqlPortTag.setSize("7");
                      mysqlPortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                      mysqlPortTag.doStartTag();
                      if (mysqlPortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(mysqlPortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(mysqlPortTag);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f22(mysqlTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag mysqlPathTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      mysqlPathTag.setPageContext(_jspx_page_context);
                      mysqlPathTag.setParent(mysqlTag);
                      mysqlPathTag.setProperty("path");
                      mysqlPathTag.setSize("50");
                      mysqlPathTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
                      mysqlPathTag.doStartTag();
                      if (mysqlPathTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(mysqlPathTag);
                        return;
                      }
                      sizedTextTagPool.reuse(mysqlPathTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (mysqlTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (mysqlEval != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (mysqlTag.doEndTag() == Tag.SKIP_PAGE) {
                    propertyTagPool.reuse(mysqlTag);
                    return;
                  }
                  propertyTagPool.reuse(mysqlTag);
                  out.write('\r');
                  out.write('\n');
                } while (mysqlGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                if (mysqlGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (mysqlGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(mysqlGeneralTag);
                return;
              }
              propertyTagPool.reuse(mysqlGeneralTag);
              out.write("\r\n</div>\r\n");
            } while (mysqlReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (mysqlReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(mysqlReadTag);
            return;
          }
          equalTagPool.reuse(mysqlReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"oracle\"");
          //  nested:notEqual
          NestedNotEqualTag oracleHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          oracleHideTag.setPageContext(_jspx_page_context);
          oracleHideTag.setParent(rootTag);
          oracleHideTag.setProperty("general.type");
          oracleHideTag.setValue("Oracle Database Server");
          if (oracleHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (oracleHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (oracleHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(oracleHideTag);
            return;
          }
          notEqualTagPool.reuse(oracleHideTag);
          out.write('>');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag oracleReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          oracleReadTag.setPageContext(_jspx_page_context);
          oracleReadTag.setParent(rootTag);
          oracleReadTag.setProperty("general.oracle.enableRead");
          oracleReadTag.setValue("true");
          if (oracleReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              // The Oracle container starts with a full-size table before the heading and fields.
              out.write("\r\n<div class=\"cbs-main_container\">\r\n<table width=\"100%\" height=\"100%\">\r\n");
              //  nested:equal
              NestedEqualTag oracleEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              oracleEditTag.setPageContext(_jspx_page_context);
              oracleEditTag.setParent(oracleReadTag);
              oracleEditTag.setProperty("mode");
              oracleEditTag.setValue("edit");
              if (oracleEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f23(oracleEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (oracleEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (oracleEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(oracleEditTag);
                return;
              }
              equalTagPool.reuse(oracleEditTag);
              out.write('\r');
              out.write('\n');
              //  nested:property
              NestedPropertyTag oracleGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              oracleGeneralTag.setPageContext(_jspx_page_context);
              oracleGeneralTag.setParent(oracleReadTag);
              oracleGeneralTag.setProperty("general");
              int oracleGeneralEval = oracleGeneralTag.doStartTag();
              if (oracleGeneralEval != Tag.SKIP_BODY) {
                if (oracleGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  oracleGeneralTag.setBodyContent((BodyContent) out);
                  oracleGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:property
                  NestedPropertyTag oracleTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                  oracleTag.setPageContext(_jspx_page_context);
                  oracleTag.setParent(oracleGeneralTag);
                  oracleTag.setProperty("oracle");
                  int oracleEval = oracleTag.doStartTag();
                  if (oracleEval != Tag.SKIP_BODY) {
                    if (oracleEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      oracleTag.setBodyContent((BodyContent) out);
                      oracleTag.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f24(oracleTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag oracleLoginTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      oracleLoginTag.setPageContext(_jspx_page_context);
                      oracleLoginTag.setParent(oracleTag);
                      oracleLoginTag.setProperty("loginID");
                      oracleLoginTag.setSize("50");
                      oracleLoginTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
                      oracleLoginTag.doStartTag();
                      if (oracleLoginTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(oracleLoginTag);
                        return;
                      }
                      sizedTextTagPool.reuse(oracleLoginTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f25(oracleTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f1(oracleTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f26(oracleTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f27(oracleTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      //  nested:text
                      TextTag oracleHostTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      oracleHostTag.setPageContext(_jspx_page_context);
                      oracleHostTag.setParent(oracleTag);
                      oracleHostTag.setProperty("host");
                      oracleHostTag.setSize("40");
                      oracleHostTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
                      oracleHostTag.doStartTag();
                      if (oracleHostTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(oracleHostTag);
                        return;
                      }
                      sizedTextTagPool.reuse(oracleHostTag);
                      out.write("</td>\r\n\t\t<td>");
                      //  nested:text
                      TextTag oraclePortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      oraclePortTag.setPageContext(_jspx_page_context);
                      oraclePortTag.setParent(oracleTag);
                      oraclePortTag.setProperty("port");
                      oraclePortTag.setSize("7");
                      oraclePortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
                      oraclePortTag.doStartTag();
                      if (oraclePortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(oraclePortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(oraclePortTag);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f28(oracleTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag oracleSidTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      oracleSidTag.setPageContext(_jspx_page_context);
                      oracleSidTag.setParent(oracleTag);
                      oracleSidTag.setProperty("sid");
                      oracleSidTag.setSize("50");
                      oracleSidTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
                      oracleSidTag.doStartTag();
                      if (oracleSidTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(oracleSidTag);
                        return;
                      }
                      sizedTextTagPool.reuse(oracleSidTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (oracleTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (oracleEval != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (oracleTag.doEndTag() == Tag.SKIP_PAGE) {
                    propertyTagPool.reuse(oracleTag);
                    return;
                  }
                  propertyTagPool.reuse(oracleTag);
                  out.write('\r');
                  out.write('\n');
                } while (oracleGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                if (oracleGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (oracleGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(oracleGeneralTag);
                return;
              }
              propertyTagPool.reuse(oracleGeneralTag);
              out.write("\r\n</div>\r\n");
            } while (oracleReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (oracleReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(oracleReadTag);
            return;
          }
          equalTagPool.reuse(oracleReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"shadowProtect\"");
          //  nested:notEqual
          NestedNotEqualTag shadowProtectHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          shadowProtectHideTag.setPageContext(_jspx_page_context);
          shadowProtectHideTag.setParent(rootTag);
          shadowProtectHideTag.setProperty("general.type");
          shadowProtectHideTag.setValue("ShadowProtect Bare Metal");
          if (shadowProtectHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (shadowProtectHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (shadowProtectHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(shadowProtectHideTag);
            return;
          }
          notEqualTagPool.reuse(shadowProtectHideTag);
          out.write('>');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag shadowProtectReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          shadowProtectReadTag.setPageContext(_jspx_page_context);
          shadowProtectReadTag.setParent(rootTag);
          shadowProtectReadTag.setProperty("general.shadowProtect.enableRead");
          shadowProtectReadTag.setValue("true");
          if (shadowProtectReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag shadowProtectEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              shadowProtectEditTag.setPageContext(_jspx_page_context);
              shadowProtectEditTag.setParent(shadowProtectReadTag);
              shadowProtectEditTag.setProperty("mode");
              shadowProtectEditTag.setValue("edit");
              if (shadowProtectEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f29(shadowProtectEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (shadowProtectEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (shadowProtectEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(shadowProtectEditTag);
                return;
              }
              equalTagPool.reuse(shadowProtectEditTag);
              out.write('\r');
              out.write('\n');
              //  nested:property
              NestedPropertyTag shadowProtectGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              shadowProtectGeneralTag.setPageContext(_jspx_page_context);
              shadowProtectGeneralTag.setParent(shadowProtectReadTag);
              shadowProtectGeneralTag.setProperty("general");
              int shadowProtectGeneralEval = shadowProtectGeneralTag.doStartTag();
              if (shadowProtectGeneralEval != Tag.SKIP_BODY) {
                if (shadowProtectGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  shadowProtectGeneralTag.setBodyContent((BodyContent) out);
                  shadowProtectGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:property
                  NestedPropertyTag shadowProtectTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                  shadowProtectTag.setPageContext(_jspx_page_context);
                  shadowProtectTag.setParent(shadowProtectGeneralTag);
                  shadowProtectTag.setProperty("shadowProtect");
                  int shadowProtectEval = shadowProtectTag.doStartTag();
                  if (shadowProtectEval != Tag.SKIP_BODY) {
                    if (shadowProtectEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      shadowProtectTag.setBodyContent((BodyContent) out);
                      shadowProtectTag.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
                      //  nested:equal
                      NestedEqualTag encryptionDisableTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
                      encryptionDisableTag.setPageContext(_jspx_page_context);
                      encryptionDisableTag.setParent(shadowProtectTag);
                      encryptionDisableTag.setName("EditTabsBeanRoot");
                      encryptionDisableTag.setProperty("mode");
                      encryptionDisableTag.setValue("edit");
                      // The check uses the root bean's mode even though this tag sits inside the
                      // shadowProtect property.
                      if (encryptionDisableTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          // In edit mode the encryption checkbox is disabled once the page is
                          // ready. Browsers do not submit disabled controls, so no value for it
                          // comes back from this form in edit mode.
                          out.write("\r\n\t\t$(\"#encryptionEnabled\").attr(\"disabled\", true);\r\n\t\t");
                        } while (encryptionDisableTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (encryptionDisableTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalNamedTagPool.reuse(encryptionDisableTag);
                        return;
                      }
                      equalNamedTagPool.reuse(encryptionDisableTag);
                      out.write("\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f30(shadowProtectTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag shadowProtectPathTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      shadowProtectPathTag.setPageContext(_jspx_page_context);
                      shadowProtectPathTag.setParent(shadowProtectTag);
                      shadowProtectPathTag.setProperty("path");
                      shadowProtectPathTag.setSize("80");
                      shadowProtectPathTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsShadowProtect.getWriteName());
                      shadowProtectPathTag.doStartTag();
                      if (shadowProtectPathTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(shadowProtectPathTag);
                        return;
                      }
                      sizedTextTagPool.reuse(shadowProtectPathTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"cbs-checkbox\">\r\n\t");
                      if (_jspx_meth_nested_005fcheckbox_005f0(shadowProtectTag, _jspx_page_context))
                        return;
                      out.write("\r\n\t<label for=\"encryptionEnabled\"><!-- label if wanted --></label>\r\n\t");
                      if (_jspx_meth_bean_005fmessage_005f31(shadowProtectTag, _jspx_page_context))
                        return;
                      out.write("\r\n</div>");
                      // The encryption block starts hidden and has no server-side condition to
                      // show it. Only script can make it visible.
                      out.write("\r\n\t\t<div class=\"shadowProtectEncryption\" style=\"display:none\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t");
                      //  nested:equal
                      NestedEqualTag passwordMaskTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
                      passwordMaskTag.setPageContext(_jspx_page_context);
                      passwordMaskTag.setParent(shadowProtectTag);
                      passwordMaskTag.setName("EditTabsBeanRoot");
                      passwordMaskTag.setProperty("mode");
                      passwordMaskTag.setValue("edit");
                      if (passwordMaskTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          // In edit mode the page starts with the masked password display visible
                          // and the unmasked one hidden.
                          out.write("\r\n\t\tsetVisible('#maskEncryptionPassword', true);\r\n\t\tsetVisible('#unmaskEncryptionPassword', false);\r\n\t");
                        } while (passwordMaskTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (passwordMaskTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalNamedTagPool.reuse(passwordMaskTag);
                        return;
                      }
                      equalNamedTagPool.reuse(passwordMaskTag);
                      out.write("\t\r\n\t});\r\n\t\r\n\t");
                      //  nested:equal
                      NestedEqualTag encryptionValidateTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
                      encryptionValidateTag.setPageContext(_jspx_page_context);
                      encryptionValidateTag.setParent(shadowProtectTag);
                      encryptionValidateTag.setName("EditTabsBeanRoot");
                      encryptionValidateTag.setProperty("mode");
                      encryptionValidateTag.setValue("add");
                      // validateShadowProtectEncryption is defined only when the root mode is
                      // "add". The check requires both password fields to be non-empty and equal,
                      // and it stops at the first failure.
                      if (encryptionValidateTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          // The mismatch alert stops validation before anything is submitted.
                          out.write("\r\n\tfunction validateShadowProtectEncryption() {\r\n\t\tif (!validateField(\"general.shadowProtect.encryptionPassword\", EMPTY_ENCRYPTING_PWD)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"general.shadowProtect.encryptionRetypePassword\", EMPTY_RETYPE_ENCRYPTING_PWD)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif ($('#encryptionPassword').val() != $('#encryptionRetypePassword').val()) {\r\n\t\t\talert(\"Encrypting Passwords NOT match\");\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
                        } while (encryptionValidateTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (encryptionValidateTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalNamedTagPool.reuse(encryptionValidateTag);
                        return;
                      }
                      equalNamedTagPool.reuse(encryptionValidateTag);
                      out.write("\r\n\t//-->\r\n</script>\r\n\r\n");
                      //  nested:equal
                      NestedEqualTag encryptionEditTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
                      encryptionEditTag.setPageContext(_jspx_page_context);
                      encryptionEditTag.setParent(shadowProtectTag);
                      encryptionEditTag.setName("EditTabsBeanRoot");
                      encryptionEditTag.setProperty("mode");
                      encryptionEditTag.setValue("edit");
                      if (encryptionEditTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write('\r');
                          out.write('\n');
                          if (_jspx_meth_nested_005fequal_005f46(encryptionEditTag, _jspx_page_context))
                            return;
                          out.write("\r\n<table width=\"60%\">\r\n\t");
                          if (_jspx_meth_nested_005fnotEqual_005f17(encryptionEditTag, _jspx_page_context))
                            return;
                          out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
                          if (_jspx_meth_bean_005fmessage_005f37(encryptionEditTag, _jspx_page_context))
                            return;
                          out.write("</td>\r\n\t\t<td>");
                          if (_jspx_meth_nested_005fwrite_005f3(encryptionEditTag, _jspx_page_context))
                            return;
                          out.write("</td>\r\n\t</tr>\r\n</table>\r\n");
                        } while (encryptionEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (encryptionEditTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalNamedTagPool.reuse(encryptionEditTag);
                        return;
                      }
                      equalNamedTagPool.reuse(encryptionEditTag);
                      out.write('\r');
                      out.write('\n');
                      //  nested:equal
                      NestedEqualTag encryptionAddTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
                      encryptionAddTag.setPageContext(_jspx_page_context);
                      encryptionAddTag.setParent(shadowProtectTag);
                      encryptionAddTag.setName("EditTabsBeanRoot");
                      encryptionAddTag.setProperty("mode");
                      encryptionAddTag.setValue("add");
                      if (encryptionAddTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write('\r');
                          out.write('\n');
                          if (_jspx_meth_bean_005fmessage_005f38(encryptionAddTag, _jspx_page_context))
                            return;
                          out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                          if (_jspx_meth_nested_002dpriv_005fselect_005f8(encryptionAddTag, _jspx_page_context))
                            return;
                          out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                          if (_jspx_meth_bean_005fmessage_005f39(encryptionAddTag, _jspx_page_context))
                            return;
                          out.write("<br>\r\n");
                          if (_jspx_meth_nested_005fpassword_005f0(encryptionAddTag, _jspx_page_context))
                            return;
                          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                          if (_jspx_meth_bean_005fmessage_005f40(encryptionAddTag, _jspx_page_context))
                            return;
                          out.write("<br>\r\n");
                          if (_jspx_meth_nested_005fpassword_005f1(encryptionAddTag, _jspx_page_context))
                            return;
                          out.write('\r');
                          out.write('\n');
                        } while (encryptionAddTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (encryptionAddTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalNamedTagPool.reuse(encryptionAddTag);
                        return;
                      }
                      equalNamedTagPool.reuse(encryptionAddTag);
                      out.write("\r\n\t\t</div>\r\n\t");
                    } while (shadowProtectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (shadowProtectEval != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (shadowProtectTag.doEndTag() == Tag.SKIP_PAGE) {
                    propertyTagPool.reuse(shadowProtectTag);
                    return;
                  }
                  propertyTagPool.reuse(shadowProtectTag);
                  out.write('\r');
                  out.write('\n');
                } while (shadowProtectGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                if (shadowProtectGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (shadowProtectGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(shadowProtectGeneralTag);
                return;
              }
              propertyTagPool.reuse(shadowProtectGeneralTag);
              out.write("\r\n</div>\r\n");
            } while (shadowProtectReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (shadowProtectReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(shadowProtectReadTag);
            return;
          }
          equalTagPool.reuse(shadowProtectReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"vmware\"");
          //  nested:notEqual
          NestedNotEqualTag vmwareHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          vmwareHideTag.setPageContext(_jspx_page_context);
          vmwareHideTag.setParent(rootTag);
          vmwareHideTag.setProperty("general.type");
          vmwareHideTag.setValue("VMware Virtualization");
          if (vmwareHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (vmwareHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (vmwareHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(vmwareHideTag);
            return;
          }
          notEqualTagPool.reuse(vmwareHideTag);
          out.write(">\t\r\n");
          //  nested:equal
          NestedEqualTag vmwareReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          vmwareReadTag.setPageContext(_jspx_page_context);
          vmwareReadTag.setParent(rootTag);
          vmwareReadTag.setProperty("general.vmware.enableRead");
          vmwareReadTag.setValue("true");
          if (vmwareReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag vmwareEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              vmwareEditTag.setPageContext(_jspx_page_context);
              vmwareEditTag.setParent(vmwareReadTag);
              vmwareEditTag.setProperty("mode");
              vmwareEditTag.setValue("edit");
              if (vmwareEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f41(vmwareEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (vmwareEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (vmwareEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(vmwareEditTag);
                return;
              }
              equalTagPool.reuse(vmwareEditTag);
              out.write('\r');
              out.write('\n');
              //  nested:property
              NestedPropertyTag vmwareGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              vmwareGeneralTag.setPageContext(_jspx_page_context);
              vmwareGeneralTag.setParent(vmwareReadTag);
              vmwareGeneralTag.setProperty("general");
              int vmwareGeneralEval = vmwareGeneralTag.doStartTag();
              if (vmwareGeneralEval != Tag.SKIP_BODY) {
                if (vmwareGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  vmwareGeneralTag.setBodyContent((BodyContent) out);
                  vmwareGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:property
                  NestedPropertyTag vmwareTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                  vmwareTag.setPageContext(_jspx_page_context);
                  vmwareTag.setParent(vmwareGeneralTag);
                  vmwareTag.setProperty("vmware");
                  int vmwareEval = vmwareTag.doStartTag();
                  if (vmwareEval != Tag.SKIP_BODY) {
                    if (vmwareEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      vmwareTag.setBodyContent((BodyContent) out);
                      vmwareTag.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
                      // changeVersion first runs on load with the stored version, so the matching
                      // version section and the CBT checkbox start in the right state.
                      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\tchangeVersion(\"");
                      if (_jspx_meth_nested_005fwrite_005f4(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\");\r\n\t});\t\r\n\r\n\tfunction changeVersion(value) {\r\n\t\tif (value == \"");
                      // Only the keys listed in this chain switch the version sections. Any other
                      // value leaves the sections unchanged, although the CBT part below may still
                      // react to it (for example APPVERSION_ESX or APPVERSION_VCENTER).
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
                      // This is read on every render of the VMware section. The list decides which
                      // script text is written, so the browser never sees the list itself, only
                      // the true/false results baked into changeVersion.
                      ArrayList autoEnableCBTList = EditUser.getAutoEnableCBTList();
                      out.write("\r\n\t\t");
                      // An empty list means no version offers automatic CBT, so the script just
                      // hides the checkbox (the else branch) and skips all the per-version lookups
                      // below. A non-empty list is indexed by ordinal, and the size check does not
                      // confirm it is long enough for those indexes.
                      if (autoEnableCBTList.size() > 0) {
                        // In the browser, an OS value that is null, empty or the Windows name all
                        // take the per-version path. Any other OS always hides the auto-enable CBT
                        // checkbox, whatever the version.
                        out.write("\r\n\t\t\tvar backupSetOS = $('#backupSetOS').val();\t\r\n\t\t\tif (backupSetOS == null || backupSetOS == \"\" || backupSetOS == \"");
                        out.print(Policy.OS.WINDOWS.getName());
                        out.write("\") {\r\n\t\t\t\tif (value == \"");
                        out.print("APPVERSION_ESX");
                        out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
                        // Entries are looked up by enum ordinal, so the list must hold one entry
                        // per VddkSupportedForUnknownOs constant, in declaration order, up to the
                        // highest ordinal used here. The value is printed straight into the script
                        // as the argument of isShowAutoEnableCBT. A Boolean element prints as the
                        // bare literal true or false; any other element type prints its toString
                        // unquoted.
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
                        // With no list entries, the CBT checkbox is hidden for every version.
                        out.write("\r\n\t\t\tisShowAutoEnableCBT(false);\r\n\t\t");
                      }
                      // changeAutoEnableCBT is called last, after the sections and the CBT
                      // checkbox have already been set for the new version.
                      out.write("\r\n\t\tchangeAutoEnableCBT(value);\r\n\t}\r\n\t\r\n\tfunction isShowAutoEnableCBT(isShow) {\r\n\t\tif (isShow) {\r\n\t\t\t$('.autoEnableCBT').show();\r\n\t\t} else {\r\n\t\t\t$('.autoEnableCBT').hide();\r\n\t\t}\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f42(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_005fequal_005f50(vmwareTag, _jspx_page_context))
                        return;
                      out.write('\r');
                      out.write('\n');
                      if (_jspx_meth_nested_005fnotEqual_005f19(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"esx\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f43(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f17(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f44(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f2(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f45(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f46(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      //  nested:text
                      TextTag esxHostTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      esxHostTag.setPageContext(_jspx_page_context);
                      esxHostTag.setParent(vmwareTag);
                      esxHostTag.setProperty("esx.host");
                      esxHostTag.setSize("40");
                      // The host and port fields of every VMware variant share the same write
                      // privilege.
                      esxHostTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      esxHostTag.doStartTag();
                      if (esxHostTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(esxHostTag);
                        return;
                      }
                      sizedTextTagPool.reuse(esxHostTag);
                      out.write("</td>\r\n\t\t<td>");
                      //  nested:text
                      TextTag esxPortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      esxPortTag.setPageContext(_jspx_page_context);
                      esxPortTag.setParent(vmwareTag);
                      esxPortTag.setProperty("esx.port");
                      esxPortTag.setSize("7");
                      esxPortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      esxPortTag.doStartTag();
                      if (esxPortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(esxPortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(esxPortTag);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f47(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag esxSshPortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      esxSshPortTag.setPageContext(_jspx_page_context);
                      esxSshPortTag.setParent(vmwareTag);
                      esxSshPortTag.setProperty("esx.sshPort");
                      esxSshPortTag.setSize("50");
                      esxSshPortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      esxSshPortTag.doStartTag();
                      if (esxSshPortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(esxSshPortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(esxSshPortTag);
                      out.write("\r\n</div>\r\n<div class=\"esxi\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f48(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f21(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f49(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f3(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f50(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f51(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      //  nested:text
                      TextTag esxiHostTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      esxiHostTag.setPageContext(_jspx_page_context);
                      esxiHostTag.setParent(vmwareTag);
                      esxiHostTag.setProperty("esxi.host");
                      esxiHostTag.setSize("40");
                      esxiHostTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      esxiHostTag.doStartTag();
                      if (esxiHostTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(esxiHostTag);
                        return;
                      }
                      sizedTextTagPool.reuse(esxiHostTag);
                      out.write("</td>\r\n\t\t<td>");
                      //  nested:text
                      TextTag esxiPortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      esxiPortTag.setPageContext(_jspx_page_context);
                      esxiPortTag.setParent(vmwareTag);
                      esxiPortTag.setProperty("esxi.port");
                      esxiPortTag.setSize("7");
                      esxiPortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      esxiPortTag.doStartTag();
                      if (esxiPortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(esxiPortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(esxiPortTag);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f52(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag esxiSshPortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      esxiSshPortTag.setPageContext(_jspx_page_context);
                      esxiSshPortTag.setParent(vmwareTag);
                      esxiSshPortTag.setProperty("esxi.sshPort");
                      esxiSshPortTag.setSize("50");
                      esxiSshPortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      esxiSshPortTag.doStartTag();
                      if (esxiSshPortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(esxiSshPortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(esxiSshPortTag);
                      out.write("\r\n</div>\r\n<div class=\"server1\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f53(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag server1UsernameTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      server1UsernameTag.setPageContext(_jspx_page_context);
                      server1UsernameTag.setParent(vmwareTag);
                      server1UsernameTag.setProperty("server1.username");
                      server1UsernameTag.setSize("50");
                      server1UsernameTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      server1UsernameTag.doStartTag();
                      if (server1UsernameTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(server1UsernameTag);
                        return;
                      }
                      sizedTextTagPool.reuse(server1UsernameTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f54(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f4(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f55(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f56(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f26(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      //  nested:text
                      TextTag server1PortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      server1PortTag.setPageContext(_jspx_page_context);
                      server1PortTag.setParent(vmwareTag);
                      server1PortTag.setProperty("server1.port");
                      server1PortTag.setSize("7");
                      server1PortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      server1PortTag.doStartTag();
                      if (server1PortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(server1PortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(server1PortTag);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"server2\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f57(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag server2UsernameTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      server2UsernameTag.setPageContext(_jspx_page_context);
                      server2UsernameTag.setParent(vmwareTag);
                      server2UsernameTag.setProperty("server2.username");
                      server2UsernameTag.setSize("50");
                      server2UsernameTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      server2UsernameTag.doStartTag();
                      if (server2UsernameTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(server2UsernameTag);
                        return;
                      }
                      sizedTextTagPool.reuse(server2UsernameTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f58(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f5(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f59(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f60(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f29(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      //  nested:text
                      TextTag server2PortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      server2PortTag.setPageContext(_jspx_page_context);
                      server2PortTag.setParent(vmwareTag);
                      server2PortTag.setProperty("server2.port");
                      server2PortTag.setSize("7");
                      server2PortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      server2PortTag.doStartTag();
                      if (server2PortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(server2PortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(server2PortTag);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"workstation\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f61(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f31(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n</div>\r\n<div class=\"workstation8\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f62(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag workstation8UsernameTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      workstation8UsernameTag.setPageContext(_jspx_page_context);
                      workstation8UsernameTag.setParent(vmwareTag);
                      workstation8UsernameTag.setProperty("workstation8.username");
                      workstation8UsernameTag.setSize("50");
                      workstation8UsernameTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      workstation8UsernameTag.doStartTag();
                      if (workstation8UsernameTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(workstation8UsernameTag);
                        return;
                      }
                      sizedTextTagPool.reuse(workstation8UsernameTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f63(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f6(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f64(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f65(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f33(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      //  nested:text
                      TextTag workstation8PortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      workstation8PortTag.setPageContext(_jspx_page_context);
                      workstation8PortTag.setParent(vmwareTag);
                      workstation8PortTag.setProperty("workstation8.port");
                      workstation8PortTag.setSize("7");
                      workstation8PortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      workstation8PortTag.doStartTag();
                      if (workstation8PortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(workstation8PortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(workstation8PortTag);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"player\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f66(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f35(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n</div>\r\n<div class=\"fusion\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f67(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag fusionUsernameTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      fusionUsernameTag.setPageContext(_jspx_page_context);
                      fusionUsernameTag.setParent(vmwareTag);
                      fusionUsernameTag.setProperty("fusion.username");
                      fusionUsernameTag.setSize("50");
                      fusionUsernameTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      fusionUsernameTag.doStartTag();
                      if (fusionUsernameTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(fusionUsernameTag);
                        return;
                      }
                      sizedTextTagPool.reuse(fusionUsernameTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f68(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f7(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f69(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f37(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n</div>\r\n<div class=\"fusion5\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f70(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag fusion5UsernameTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      fusion5UsernameTag.setPageContext(_jspx_page_context);
                      fusion5UsernameTag.setParent(vmwareTag);
                      fusion5UsernameTag.setProperty("fusion5.username");
                      fusion5UsernameTag.setSize("50");
                      fusion5UsernameTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      fusion5UsernameTag.doStartTag();
                      if (fusion5UsernameTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(fusion5UsernameTag);
                        return;
                      }
                      sizedTextTagPool.reuse(fusion5UsernameTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f71(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f8(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f72(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005ftext_005f39(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n</div>\r\n<div class=\"vcenter\">\r\n");
                      if (_jspx_meth_bean_005fmessage_005f73(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag vcenterUsernameTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      vcenterUsernameTag.setPageContext(_jspx_page_context);
                      vcenterUsernameTag.setParent(vmwareTag);
                      vcenterUsernameTag.setProperty("vcenter.username");
                      vcenterUsernameTag.setSize("50");
                      vcenterUsernameTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      vcenterUsernameTag.doStartTag();
                      if (vcenterUsernameTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(vcenterUsernameTag);
                        return;
                      }
                      sizedTextTagPool.reuse(vcenterUsernameTag);
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                      if (_jspx_meth_bean_005fmessage_005f74(vmwareTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      if (_jspx_meth_nested_002dpriv_005fpassword_005f9(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f75(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t\t<td>");
                      if (_jspx_meth_bean_005fmessage_005f76(vmwareTag, _jspx_page_context))
                        return;
                      out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
                      //  nested:text
                      TextTag vcenterHostTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      vcenterHostTag.setPageContext(_jspx_page_context);
                      vcenterHostTag.setParent(vmwareTag);
                      vcenterHostTag.setProperty("vcenter.host");
                      vcenterHostTag.setSize("40");
                      vcenterHostTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      vcenterHostTag.doStartTag();
                      if (vcenterHostTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(vcenterHostTag);
                        return;
                      }
                      sizedTextTagPool.reuse(vcenterHostTag);
                      out.write("</td>\r\n\t\t<td>");
                      //  nested:text
                      TextTag vcenterPortTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      vcenterPortTag.setPageContext(_jspx_page_context);
                      vcenterPortTag.setParent(vmwareTag);
                      vcenterPortTag.setProperty("vcenter.port");
                      vcenterPortTag.setSize("7");
                      vcenterPortTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      vcenterPortTag.doStartTag();
                      if (vcenterPortTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(vcenterPortTag);
                        return;
                      }
                      sizedTextTagPool.reuse(vcenterPortTag);
                      out.write("</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
                      // The autoEnableCBT wrapper is always written. Its visibility is controlled
                      // only by isShowAutoEnableCBT. The checkbox submits "true" when checked, and
                      // an unchecked box submits nothing.
                      out.write("\r\n<div class=\"autoEnableCBT\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
                      //  nested:checkbox
                      CheckboxTag autoEnableCBTTag = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                      autoEnableCBTTag.setPageContext(_jspx_page_context);
                      autoEnableCBTTag.setParent(vmwareTag);
                      autoEnableCBTTag.setProperty("autoEnableCBT");
                      autoEnableCBTTag.setValue("true");
                      autoEnableCBTTag.setStyleId("autoEnableCBT");
                      autoEnableCBTTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
                      autoEnableCBTTag.doStartTag();
                      if (autoEnableCBTTag.doEndTag() == Tag.SKIP_PAGE) {
                        checkboxTagPool.reuse(autoEnableCBTTag);
                        return;
                      }
                      checkboxTagPool.reuse(autoEnableCBTTag);
                      out.write("\r\n\t\t<label for=\"autoEnableCBT\"><!-- label if wanted --></label>\r\n\t\t");
                      if (_jspx_meth_bean_005fmessage_005f77(vmwareTag, _jspx_page_context))
                        return;
                      out.write("\r\n\t</div>\r\n</div>\r\n");
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (vmwareTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (vmwareEval != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (vmwareTag.doEndTag() == Tag.SKIP_PAGE) {
                    propertyTagPool.reuse(vmwareTag);
                    return;
                  }
                  propertyTagPool.reuse(vmwareTag);
                  out.write('\r');
                  out.write('\n');
                } while (vmwareGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                if (vmwareGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (vmwareGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(vmwareGeneralTag);
                return;
              }
              propertyTagPool.reuse(vmwareGeneralTag);
              out.write("\r\n</div>\r\n");
            } while (vmwareReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (vmwareReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(vmwareReadTag);
            return;
          }
          equalTagPool.reuse(vmwareReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"msHyperV\"");
          //  nested:notEqual
          NestedNotEqualTag hyperVHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          hyperVHideTag.setPageContext(_jspx_page_context);
          hyperVHideTag.setParent(rootTag);
          hyperVHideTag.setProperty("general.type");
          hyperVHideTag.setValue("Microsoft Windows Virtualization");
          if (hyperVHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (hyperVHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (hyperVHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(hyperVHideTag);
            return;
          }
          notEqualTagPool.reuse(hyperVHideTag);
          out.write(">\t\r\n");
          //  nested:equal
          NestedEqualTag hyperVReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          hyperVReadTag.setPageContext(_jspx_page_context);
          hyperVReadTag.setParent(rootTag);
          hyperVReadTag.setProperty("general.msHyperV.enableRead");
          hyperVReadTag.setValue("true");
          if (hyperVReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag hyperVEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              hyperVEditTag.setPageContext(_jspx_page_context);
              hyperVEditTag.setParent(hyperVReadTag);
              hyperVEditTag.setProperty("mode");
              hyperVEditTag.setValue("edit");
              if (hyperVEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f78(hyperVEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (hyperVEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (hyperVEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(hyperVEditTag);
                return;
              }
              equalTagPool.reuse(hyperVEditTag);
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fnest_005f20(hyperVReadTag, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n");
            } while (hyperVReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (hyperVReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(hyperVReadTag);
            return;
          }
          equalTagPool.reuse(hyperVReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"msSystem\"");
          //  nested:notEqual
          NestedNotEqualTag msSystemHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          msSystemHideTag.setPageContext(_jspx_page_context);
          msSystemHideTag.setParent(rootTag);
          msSystemHideTag.setProperty("general.type");
          msSystemHideTag.setValue("Microsoft Windows System Backup");
          if (msSystemHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (msSystemHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (msSystemHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(msSystemHideTag);
            return;
          }
          notEqualTagPool.reuse(msSystemHideTag);
          out.write('>');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag msSystemReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          msSystemReadTag.setPageContext(_jspx_page_context);
          msSystemReadTag.setParent(rootTag);
          msSystemReadTag.setProperty("general.msSystem.enableRead");
          msSystemReadTag.setValue("true");
          if (msSystemReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag msSystemEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              msSystemEditTag.setPageContext(_jspx_page_context);
              msSystemEditTag.setParent(msSystemReadTag);
              msSystemEditTag.setProperty("mode");
              msSystemEditTag.setValue("edit");
              if (msSystemEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f80(msSystemEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (msSystemEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (msSystemEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(msSystemEditTag);
                return;
              }
              equalTagPool.reuse(msSystemEditTag);
              out.write('\r');
              out.write('\n');
              //  nested:property
              NestedPropertyTag msSystemGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              msSystemGeneralTag.setPageContext(_jspx_page_context);
              msSystemGeneralTag.setParent(msSystemReadTag);
              msSystemGeneralTag.setProperty("general");
              int msSystemGeneralEval = msSystemGeneralTag.doStartTag();
              if (msSystemGeneralEval != Tag.SKIP_BODY) {
                if (msSystemGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  msSystemGeneralTag.setBodyContent((BodyContent) out);
                  msSystemGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:property
                  NestedPropertyTag msSystemTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                  msSystemTag.setPageContext(_jspx_page_context);
                  msSystemTag.setParent(msSystemGeneralTag);
                  msSystemTag.setProperty("msSystem");
                  int msSystemEval = msSystemTag.doStartTag();
                  if (msSystemEval != Tag.SKIP_BODY) {
                    if (msSystemEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      msSystemTag.setBodyContent((BodyContent) out);
                      msSystemTag.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f81(msSystemTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag msSystemLocationTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      msSystemLocationTag.setPageContext(_jspx_page_context);
                      msSystemLocationTag.setParent(msSystemTag);
                      msSystemLocationTag.setProperty("location");
                      msSystemLocationTag.setSize("50");
                      msSystemLocationTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getWriteName());
                      msSystemLocationTag.doStartTag();
                      if (msSystemLocationTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(msSystemLocationTag);
                        return;
                      }
                      sizedTextTagPool.reuse(msSystemLocationTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (msSystemTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (msSystemEval != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (msSystemTag.doEndTag() == Tag.SKIP_PAGE) {
                    propertyTagPool.reuse(msSystemTag);
                    return;
                  }
                  propertyTagPool.reuse(msSystemTag);
                  out.write('\r');
                  out.write('\n');
                } while (msSystemGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                if (msSystemGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (msSystemGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(msSystemGeneralTag);
                return;
              }
              propertyTagPool.reuse(msSystemGeneralTag);
              out.write("\r\n</div>\r\n");
            } while (msSystemReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (msSystemReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(msSystemReadTag);
            return;
          }
          equalTagPool.reuse(msSystemReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"msSystemState\"");
          //  nested:notEqual
          NestedNotEqualTag msSystemStateHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          msSystemStateHideTag.setPageContext(_jspx_page_context);
          msSystemStateHideTag.setParent(rootTag);
          msSystemStateHideTag.setProperty("general.type");
          msSystemStateHideTag.setValue("System State");
          if (msSystemStateHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (msSystemStateHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (msSystemStateHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(msSystemStateHideTag);
            return;
          }
          notEqualTagPool.reuse(msSystemStateHideTag);
          out.write(">\t\r\n");
          //  nested:equal
          NestedEqualTag msSystemStateReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          msSystemStateReadTag.setPageContext(_jspx_page_context);
          msSystemStateReadTag.setParent(rootTag);
          msSystemStateReadTag.setProperty("general.msSystemState.enableRead");
          msSystemStateReadTag.setValue("true");
          if (msSystemStateReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag msSystemStateEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              msSystemStateEditTag.setPageContext(_jspx_page_context);
              msSystemStateEditTag.setParent(msSystemStateReadTag);
              msSystemStateEditTag.setProperty("mode");
              msSystemStateEditTag.setValue("edit");
              if (msSystemStateEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f82(msSystemStateEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (msSystemStateEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (msSystemStateEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(msSystemStateEditTag);
                return;
              }
              equalTagPool.reuse(msSystemStateEditTag);
              out.write('\r');
              out.write('\n');
              //  nested:property
              NestedPropertyTag msSystemStateGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
              msSystemStateGeneralTag.setPageContext(_jspx_page_context);
              msSystemStateGeneralTag.setParent(msSystemStateReadTag);
              msSystemStateGeneralTag.setProperty("general");
              int msSystemStateGeneralEval = msSystemStateGeneralTag.doStartTag();
              if (msSystemStateGeneralEval != Tag.SKIP_BODY) {
                if (msSystemStateGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  msSystemStateGeneralTag.setBodyContent((BodyContent) out);
                  msSystemStateGeneralTag.doInitBody();
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  nested:property
                  NestedPropertyTag msSystemStateTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                  msSystemStateTag.setPageContext(_jspx_page_context);
                  msSystemStateTag.setParent(msSystemStateGeneralTag);
                  msSystemStateTag.setProperty("msSystemState");
                  int msSystemStateEval = msSystemStateTag.doStartTag();
                  if (msSystemStateEval != Tag.SKIP_BODY) {
                    if (msSystemStateEval != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      msSystemStateTag.setBodyContent((BodyContent) out);
                      msSystemStateTag.doInitBody();
                    }
                    do {
                      out.write("\r\n\t\t");
                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                      if (_jspx_meth_bean_005fmessage_005f83(msSystemStateTag, _jspx_page_context))
                        return;
                      out.write("<br>\r\n");
                      //  nested:text
                      TextTag msSystemStateLocationTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                      msSystemStateLocationTag.setPageContext(_jspx_page_context);
                      msSystemStateLocationTag.setParent(msSystemStateTag);
                      msSystemStateLocationTag.setProperty("location");
                      msSystemStateLocationTag.setSize("50");
                      msSystemStateLocationTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getWriteName());
                      msSystemStateLocationTag.doStartTag();
                      if (msSystemStateLocationTag.doEndTag() == Tag.SKIP_PAGE) {
                        sizedTextTagPool.reuse(msSystemStateLocationTag);
                        return;
                      }
                      sizedTextTagPool.reuse(msSystemStateLocationTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (msSystemStateTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (msSystemStateEval != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (msSystemStateTag.doEndTag() == Tag.SKIP_PAGE) {
                    propertyTagPool.reuse(msSystemStateTag);
                    return;
                  }
                  propertyTagPool.reuse(msSystemStateTag);
                  out.write('\r');
                  out.write('\n');
                } while (msSystemStateGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                if (msSystemStateGeneralEval != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (msSystemStateGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                propertyTagPool.reuse(msSystemStateGeneralTag);
                return;
              }
              propertyTagPool.reuse(msSystemStateGeneralTag);
              out.write("\r\n</div>\r\n");
            } while (msSystemStateReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (msSystemStateReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(msSystemStateReadTag);
            return;
          }
          equalTagPool.reuse(msSystemStateReadTag);
          // The "Mobile" section has no enableRead gate. It is also absent from changeType and
          // from the hide/show functions, so only the server-side type decides whether it shows.
          out.write("\r\n</div>\r\n\r\n<div class=\"mobile\"");
          //  nested:notEqual
          NestedNotEqualTag mobileHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          mobileHideTag.setPageContext(_jspx_page_context);
          mobileHideTag.setParent(rootTag);
          mobileHideTag.setProperty("general.type");
          // "Mobile" appears in no changeType branch, so selecting a type in the browser never
          // reveals this section.
          mobileHideTag.setValue("Mobile");
          if (mobileHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (mobileHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (mobileHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(mobileHideTag);
            return;
          }
          notEqualTagPool.reuse(mobileHideTag);
          out.write(">\t\r\n<div class=\"cbs-main_container\">\r\n");
          //  nested:equal
          NestedEqualTag mobileEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          mobileEditTag.setPageContext(_jspx_page_context);
          mobileEditTag.setParent(rootTag);
          mobileEditTag.setProperty("mode");
          mobileEditTag.setValue("edit");
          if (mobileEditTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f84(mobileEditTag, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
            } while (mobileEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (mobileEditTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(mobileEditTag);
            return;
          }
          equalTagPool.reuse(mobileEditTag);
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_005fnest_005f26(rootTag, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n</div>\r\n\r\n<div class=\"cloudFileBackup\"");
          //  nested:notEqual
          NestedNotEqualTag cloudFileHideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          cloudFileHideTag.setPageContext(_jspx_page_context);
          cloudFileHideTag.setParent(rootTag);
          cloudFileHideTag.setProperty("general.type");
          cloudFileHideTag.setValue("Cloud File");
          if (cloudFileHideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (cloudFileHideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (cloudFileHideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(cloudFileHideTag);
            return;
          }
          notEqualTagPool.reuse(cloudFileHideTag);
          out.write('>');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag cloudFileReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          cloudFileReadTag.setPageContext(_jspx_page_context);
          cloudFileReadTag.setParent(rootTag);
          cloudFileReadTag.setProperty("general.cloudFileBackup.enableRead");
          cloudFileReadTag.setValue("true");
          if (cloudFileReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\t\t\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag cloudFileEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              cloudFileEditTag.setPageContext(_jspx_page_context);
              cloudFileEditTag.setParent(cloudFileReadTag);
              cloudFileEditTag.setProperty("mode");
              cloudFileEditTag.setValue("edit");
              if (cloudFileEditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f87(cloudFileEditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (cloudFileEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (cloudFileEditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(cloudFileEditTag);
                return;
              }
              equalTagPool.reuse(cloudFileEditTag);
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fnest_005f28(cloudFileReadTag, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n");
            } while (cloudFileReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (cloudFileReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(cloudFileReadTag);
            return;
          }
          equalTagPool.reuse(cloudFileReadTag);
          out.write("\r\n</div>\r\n\r\n<div class=\"office365\"");
          //  nested:notEqual
          NestedNotEqualTag office365HideTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          office365HideTag.setPageContext(_jspx_page_context);
          office365HideTag.setParent(rootTag);
          office365HideTag.setProperty("general.type");
          office365HideTag.setValue("Office 365 Exchange Online");
          if (office365HideTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (office365HideTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (office365HideTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(office365HideTag);
            return;
          }
          notEqualTagPool.reuse(office365HideTag);
          out.write('>');
          out.write('\r');
          out.write('\n');
          //  nested:equal
          NestedEqualTag office365ReadTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          office365ReadTag.setPageContext(_jspx_page_context);
          office365ReadTag.setParent(rootTag);
          office365ReadTag.setProperty("general.office365.enableRead");
          office365ReadTag.setValue("true");
          if (office365ReadTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write("\t\t\t\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              NestedEqualTag office365EditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              office365EditTag.setPageContext(_jspx_page_context);
              office365EditTag.setParent(office365ReadTag);
              office365EditTag.setProperty("mode");
              office365EditTag.setValue("edit");
              if (office365EditTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f88(office365EditTag, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                } while (office365EditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (office365EditTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(office365EditTag);
                return;
              }
              equalTagPool.reuse(office365EditTag);
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_nested_005fnest_005f30(office365ReadTag, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n");
            } while (office365ReadTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (office365ReadTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(office365ReadTag);
            return;
          }
          equalTagPool.reuse(office365ReadTag);
          out.write("\r\n</div>\r\n\r\n");
          //  nested:notEqual
          NestedNotEqualTag cloudFileTypeTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
          cloudFileTypeTag.setPageContext(_jspx_page_context);
          cloudFileTypeTag.setParent(rootTag);
          cloudFileTypeTag.setProperty("general.cloudFileType");
          cloudFileTypeTag.setValue("true");
          if (cloudFileTypeTag.doStartTag() != Tag.SKIP_BODY) {
            do {
              out.write(" \r\n  ");
              //  nested:notEqual
              NestedNotEqualTag office365OnlineTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
              office365OnlineTag.setPageContext(_jspx_page_context);
              office365OnlineTag.setParent(cloudFileTypeTag);
              office365OnlineTag.setProperty("general.office365ExchangeOnline");
              office365OnlineTag.setValue("true");
              if (office365OnlineTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write(" \r\n\t");
                  //  nested:notEqual
                  NestedNotEqualTag notMobileTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  notMobileTag.setPageContext(_jspx_page_context);
                  notMobileTag.setParent(office365OnlineTag);
                  notMobileTag.setProperty("general.type");
                  notMobileTag.setValue("Mobile");
                  if (notMobileTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write(" \r\n\t\t");
                      //  nested:equal
                      NestedEqualTag winAuthEditTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                      winAuthEditTag.setPageContext(_jspx_page_context);
                      winAuthEditTag.setParent(notMobileTag);
                      winAuthEditTag.setProperty("mode");
                      winAuthEditTag.setValue("edit");
                      if (winAuthEditTag.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t");
                          //  nested:property
                          NestedPropertyTag winAuthGeneralTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                          winAuthGeneralTag.setPageContext(_jspx_page_context);
                          winAuthGeneralTag.setParent(winAuthEditTag);
                          winAuthGeneralTag.setProperty("general");
                          int winAuthGeneralEval = winAuthGeneralTag.doStartTag();
                          if (winAuthGeneralEval != Tag.SKIP_BODY) {
                            if (winAuthGeneralEval != Tag.EVAL_BODY_INCLUDE) {
                              out = _jspx_page_context.pushBody();
                              winAuthGeneralTag.setBodyContent((BodyContent) out);
                              winAuthGeneralTag.doInitBody();
                            }
                            do {
                              out.write("\r\n\t\t\t\t");
                              //  nested:property
                              NestedPropertyTag winUserAuthTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                              winUserAuthTag.setPageContext(_jspx_page_context);
                              winUserAuthTag.setParent(winAuthGeneralTag);
                              winUserAuthTag.setProperty("winUserAuth");
                              int winUserAuthEval = winUserAuthTag.doStartTag();
                              if (winUserAuthEval != Tag.SKIP_BODY) {
                                if (winUserAuthEval != Tag.EVAL_BODY_INCLUDE) {
                                  out = _jspx_page_context.pushBody();
                                  winUserAuthTag.setBodyContent((BodyContent) out);
                                  winUserAuthTag.doInitBody();
                                }
                                do {
                                  out.write("\r\n\t\t\t\t\t");
                                  //  nested:equal
                                  NestedEqualTag winAuthViewTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                  winAuthViewTag.setPageContext(_jspx_page_context);
                                  winAuthViewTag.setParent(winUserAuthTag);
                                  winAuthViewTag.setProperty("view");
                                  winAuthViewTag.setValue("true");
                                  // The fields are written only when winUserAuth.view is "true";
                                  // otherwise the enclosing tags produce only whitespace.
                                  if (winAuthViewTag.doStartTag() != Tag.SKIP_BODY) {
                                    do {
                                      out.write("\r\n\t\t\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t\t<h3>");
                                      if (_jspx_meth_bean_005fmessage_005f89(winAuthViewTag, _jspx_page_context))
                                        return;
                                      out.write("</h3>\r\n\t\t\t\t\t");
                                      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f90(winAuthViewTag, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n");
                                      //  nested:text
                                      TextTag domainTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                                      domainTag.setPageContext(_jspx_page_context);
                                      domainTag.setParent(winAuthViewTag);
                                      domainTag.setProperty("domain");
                                      domainTag.setSize("50");
                                      domainTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
                                      domainTag.doStartTag();
                                      if (domainTag.doEndTag() == Tag.SKIP_PAGE) {
                                        sizedTextTagPool.reuse(domainTag);
                                        return;
                                      }
                                      sizedTextTagPool.reuse(domainTag);
                                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f91(winAuthViewTag, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n");
                                      //  nested:text
                                      TextTag usernameTag = (TextTag) sizedTextTagPool.get(TextTag.class);
                                      usernameTag.setPageContext(_jspx_page_context);
                                      usernameTag.setParent(winAuthViewTag);
                                      usernameTag.setProperty("username");
                                      usernameTag.setSize("50");
                                      usernameTag.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsUserAuthentication.getWriteName());
                                      usernameTag.doStartTag();
                                      if (usernameTag.doEndTag() == Tag.SKIP_PAGE) {
                                        sizedTextTagPool.reuse(usernameTag);
                                        return;
                                      }
                                      sizedTextTagPool.reuse(usernameTag);
                                      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                      if (_jspx_meth_bean_005fmessage_005f92(winAuthViewTag, _jspx_page_context))
                                        return;
                                      out.write("<br>\r\n");
                                      if (_jspx_meth_nested_002dpriv_005fpassword_005f10(winAuthViewTag, _jspx_page_context))
                                        return;
                                      out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
                                    } while (winAuthViewTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                  }
                                  if (winAuthViewTag.doEndTag() == Tag.SKIP_PAGE) {
                                    equalTagPool.reuse(winAuthViewTag);
                                    return;
                                  }
                                  equalTagPool.reuse(winAuthViewTag);
                                  out.write("\r\n\t\t\t\t");
                                } while (winUserAuthTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                if (winUserAuthEval != Tag.EVAL_BODY_INCLUDE)
                                  out = _jspx_page_context.popBody();
                              }
                              if (winUserAuthTag.doEndTag() == Tag.SKIP_PAGE) {
                                propertyTagPool.reuse(winUserAuthTag);
                                return;
                              }
                              propertyTagPool.reuse(winUserAuthTag);
                              out.write("\r\n\t\t\t");
                            } while (winAuthGeneralTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                            if (winAuthGeneralEval != Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          }
                          if (winAuthGeneralTag.doEndTag() == Tag.SKIP_PAGE) {
                            propertyTagPool.reuse(winAuthGeneralTag);
                            return;
                          }
                          propertyTagPool.reuse(winAuthGeneralTag);
                          out.write("\r\n\t\t");
                        } while (winAuthEditTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                      }
                      if (winAuthEditTag.doEndTag() == Tag.SKIP_PAGE) {
                        equalTagPool.reuse(winAuthEditTag);
                        return;
                      }
                      equalTagPool.reuse(winAuthEditTag);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                    } while (notMobileTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                  }
                  if (notMobileTag.doEndTag() == Tag.SKIP_PAGE) {
                    notEqualTagPool.reuse(notMobileTag);
                    return;
                  }
                  notEqualTagPool.reuse(notMobileTag);
                  out.write("\r\n  ");
                } while (office365OnlineTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (office365OnlineTag.doEndTag() == Tag.SKIP_PAGE) {
                notEqualTagPool.reuse(office365OnlineTag);
                return;
              }
              notEqualTagPool.reuse(office365OnlineTag);
              out.write('\r');
              out.write('\n');
            } while (cloudFileTypeTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
          }
          if (cloudFileTypeTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(cloudFileTypeTag);
            return;
          }
          notEqualTagPool.reuse(cloudFileTypeTag);
          out.write('\t');
          out.write('\r');
          out.write('\n');
        } while (rootTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
        // The body is popped only if it was pushed. Skipping the pop would leave out pointing at
        // the tag's buffer, and everything written after it would be lost.
        if (rootEval != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // The root tag's end is handled after its buffered body has been popped, so out is the page
      // writer again for the closing div.
      if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
        rootTagPool.reuse(rootTag);
        return;
      }
      rootTagPool.reuse(rootTag);
      out.write("\r\n</div>\r\n");
    } catch (Throwable t) {
      // SkipPageException only means a tag asked to stop the page. It is not treated as an error.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to clear or flush.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, part of the page has already been sent, so the rest
            // is flushed rather than dropped. An uncommitted buffer is cleared so the error page
            // does not start with half a form.
            if (response.isCommitted()) {
              out.flush();
            } else {
              // Clearing discards whatever this page wrote but had not yet sent.
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // A null page context means getPageContext itself failed, so the error is wrapped and
        // rethrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit, including each early return after SKIP_PAGE, so the page context
      // is always handed back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

}
