package com.ixdaria.cbs.obs_002daccess.user.backupSet;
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
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import java.io.IOException;
import java.util.ArrayList;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;

/**
 * Page servlet that renders through pooled tag handlers; implementing JspSourceDependent ties its
 * freshness to the fragments listed below.
 */
public final class editBackupSetTab1_jsp extends HttpJspBase implements JspSourceDependent {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	// Included JSP fragments mapped to their last-modified timestamps
	private static Map<String, Long> dependantTimestamps = new HashMap<>(18);
	static {
		// Each value is a last-modified time in milliseconds since the epoch; if a fragment's file
		// has a different time, the container treats this page as stale and regenerates it. Adding
		// an include means adding its path here too.
		dependantTimestamps.put("/obs-access/user/backupSet/general/mobile.jsp", 1451986855044L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msExMail.jsp", 1429250340186L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/type.jsp", 1472716049614L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/winUserAuth.jsp", 1429863867234L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/vmware.jsp", 1449575959835L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msSystem.jsp", 1429863809165L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/shadowProtect.jsp", 1431506201197L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msHyperV.jsp", 1429250362956L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/general.jsp", 1471261214854L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/name.jsp", 1434971402538L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/oracle.jsp", 1429863839721L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/shadowProtectEncryption.jsp", 1434971397570L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msSystemState.jsp", 1429863814236L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/mssql.jsp", 1489584989013L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/lotusDomino.jsp", 1429863773152L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/msExServer.jsp", 1429250348272L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/lotusNotes.jsp", 1429863783312L);
		dependantTimestamps.put("/obs-access/user/backupSet/general/mysql.jsp", 1429863823837L);
	}

	/**
	 * There is one pool per tag usage pattern. Each must be created in _jspInit and released in
	 * _jspDestroy, or its cached handlers are never released.
	 */
	private TagHandlerPool cIfTestParentModeNoBodyPool;
	private TagHandlerPool cDefineValueScopeNoBodyPool;
	private TagHandlerPool sIfTestPool;
	private TagHandlerPool sElseIfTestPool;
	private TagHandlerPool sElsePool;
	private TagHandlerPool sActTextNameNoBodyPool;
	private TagHandlerPool cWhenTestPool;
	private TagHandlerPool cOtherwisePool;
	private TagHandlerPool sTextNameNoBodyPool;
	private TagHandlerPool ssfHiddenNameNoBodyPool;
	private TagHandlerPool nestedSelectNameIdPool;
	private TagHandlerPool nestedTextNameIdNoBodyPool;
	private TagHandlerPool nestedTextOnclickNameIdNoBodyPool;
	private TagHandlerPool nestedPasswordNameIdNoBodyPool;
	private TagHandlerPool nestedCheckboxNameIdPool;
	private TagHandlerPool cIfTestPool;
	private TagHandlerPool tagPool17;
	private TagHandlerPool tagPool18;
	private TagHandlerPool tagPool19;
	private TagHandlerPool tagPool20;
	private TagHandlerPool tagPool21;
	private TagHandlerPool tagPool22;
	private TagHandlerPool tagPool23;

	private ExpressionFactory expressionFactory;
	private InstanceManager instanceManager;

	/**
	 * Returns the shared static map itself, not a copy; the timestamps are fixed when the class
	 * loads.
	 */
	public Map<String, Long> getDependants() {
		return dependantTimestamps;
	}

	/**
	 * Runs once before any request is served; every field set here is read during rendering, so
	 * none may be left null.
	 */
	public void _jspInit() {
		cIfTestParentModeNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		cDefineValueScopeNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		sIfTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sElseIfTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sElsePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sActTextNameNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		cWhenTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		cOtherwisePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		sTextNameNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		ssfHiddenNameNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedSelectNameIdPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedTextNameIdNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedTextOnclickNameIdNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedPasswordNameIdNoBodyPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		nestedCheckboxNameIdPool = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		cIfTestPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool17 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool18 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool19 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool20 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool21 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool22 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		tagPool23 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// Needs the servlet context, so it can only be obtained once the servlet config exists,
		// not in a static initializer.
		expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
				.getExpressionFactory();
		// Creates the tag handler instances the pools hand out and runs their injection and
		// cleanup hooks.
		instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Runs once when the page is unloaded; releasing a pool calls release() on the handlers it
	 * holds. Any pool added to _jspInit needs a matching call here.
	 */
	public void _jspDestroy() {
		cIfTestParentModeNoBodyPool.release();
		cDefineValueScopeNoBodyPool.release();
		sIfTestPool.release();
		sElseIfTestPool.release();
		sElsePool.release();
		sActTextNameNoBodyPool.release();
		cWhenTestPool.release();
		cOtherwisePool.release();
		sTextNameNoBodyPool.release();
		ssfHiddenNameNoBodyPool.release();
		nestedSelectNameIdPool.release();
		nestedTextNameIdNoBodyPool.release();
		nestedTextOnclickNameIdNoBodyPool.release();
		nestedPasswordNameIdNoBodyPool.release();
		nestedCheckboxNameIdPool.release();
		cIfTestPool.release();
		tagPool17.release();
		tagPool18.release();
		tagPool19.release();
		tagPool20.release();
		tagPool21.release();
		tagPool22.release();
		tagPool23.release();
	}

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
    private TagHandlerPool messageTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool nestedPropertyTagPool;
    private TagHandlerPool displayOsTextPool;
    private TagHandlerPool osTextPool;
    private TagHandlerPool selectPool;
    private TagHandlerPool displayTypeTextPool;
    private TagHandlerPool hiddenPool;
    /**
     * Holds select handlers that set only optionsProperty and property. selectPool holds those
     * that also set onchange and styleId.
     */
    private TagHandlerPool selectTagPool;
    /**
     * Writes script that shows the shadowProtectEncryption elements when
     * general.shadowProtect.encryptionEnabled equals the string "true". Any other value, or a
     * missing one, writes nothing.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(pageContext);
        // The page context and parent are set before the other attributes, as the tag lifecycle
        // requires. The parent lets nested tags find their enclosing nesting level.
        equalTag.setParent((Tag) tag);
        equalTag.setProperty("general.shadowProtect.encryptionEnabled");
        equalTag.setValue("true");
        // The body is written only when the start tag does not skip it. doAfterBody may ask for it
        // to be written again, hence the loop.
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t$('.shadowProtectEncryption').show();\r\n\t\t");
            } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        // When the tag ends the page, the handler still goes back to its pool before true tells
        // every caller to stop writing.
        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(equalTag);
            return true;
        }
        equalTagPool.reuse(equalTag);
        return false;
    }
    /**
     * Only when general.preempted is "true": visibility of the shadowProtectEncryption elements
     * then follows the checked state of #encryptionEnabled rather than the stored setting.
     */
    private boolean _jspx_meth_nested_005fequal_005f7(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        // Uses its own pool because this tag sets name as well as property and value, unlike the
        // tags drawn from equalTagPool.
        NestedEqualTag equalTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(pageContext);
        equalTag.setParent((Tag) tag);
        // Compares against the bean named EditTabsBeanRoot, rather than only the enclosing nesting
        // level as the unnamed equal tags do.
        equalTag.setName("EditTabsBeanRoot");
        equalTag.setProperty("general.preempted");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\tif ($('#encryptionEnabled').attr('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t\t");
            } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            equalNamedTagPool.reuse(equalTag);
            return true;
        }
        equalNamedTagPool.reuse(equalTag);
        return false;
    }
    /**
     * Message tags write the resource text for their key and have no body, so only the end tag
     * result matters.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.General");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("GLOBAL.UserProfile.ID");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Writes the value of general.id at the current nesting level. It has no body, so only the end
     * result decides whether the page goes on.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(pageContext);
        writeTag.setParent((Tag) tag);
        writeTag.setProperty("general.id");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
            writeTagPool.reuse(writeTag);
            return true;
        }
        writeTagPool.reuse(writeTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.Name");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.Owner");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    private boolean _jspx_meth_nested_005fwrite_005f1(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        writeTag.setPageContext(pageContext);
        writeTag.setParent((Tag) tag);
        writeTag.setProperty("general.owner");
        writeTag.doStartTag();
        if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
            writeTagPool.reuse(writeTag);
            return true;
        }
        writeTagPool.reuse(writeTag);
        return false;
    }
    /**
     * Writes a return of the #backupSetType value only when preempted is not "true". When it is
     * "true", no return statement is emitted.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(pageContext);
        notEqualTag.setParent((Tag) tag);
        // Relative to the enclosing nesting level, unlike the general.preempted lookup that names
        // EditTabsBeanRoot.
        notEqualTag.setProperty("preempted");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\treturn $(\"#backupSetType\").val();\r\n\t\t");
            } while (notEqualTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(notEqualTag);
            return true;
        }
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.policy.Platform");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Display-only OS text. It is disabled, and browsers do not submit disabled fields, so
     * displayOS is not posted back.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedTextTag textTag = (NestedTextTag) displayOsTextPool.get(NestedTextTag.class);
        textTag.setPageContext(pageContext);
        textTag.setParent((Tag) tag);
        textTag.setProperty("displayOS");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.setStyleId("displayOS");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE) {
            displayOsTextPool.reuse(textTag);
            return true;
        }
        displayOsTextPool.reuse(textTag);
        return false;
    }
    /**
     * Posts os through a text field hidden with display:none under the id backupSetOS. The OS
     * select also uses that id and property, so the two must be kept in step.
     */
    private boolean _jspx_meth_nested_005ftext_005f1(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedTextTag textTag = (NestedTextTag) osTextPool.get(NestedTextTag.class);
        textTag.setPageContext(pageContext);
        textTag.setParent((Tag) tag);
        textTag.setProperty("os");
        textTag.setStyleId("backupSetOS");
        textTag.setStyle("display:none");
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE) {
            osTextPool.reuse(textTag);
            return true;
        }
        osTextPool.reuse(textTag);
        return false;
    }
    /**
     * OS choice bound to os, with options from osList. A change calls changeOS with the chosen
     * value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("osList");
        selectTag.setProperty("os");
        selectTag.setOnchange("changeOS(this.value)");
        selectTag.setStyleId("backupSetOS");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.Type");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Disabled like displayOS, so displayType is shown but never submitted.
     */
    private boolean _jspx_meth_nested_005ftext_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedTextTag textTag = (NestedTextTag) displayTypeTextPool.get(NestedTextTag.class);
        textTag.setPageContext(pageContext);
        textTag.setParent((Tag) tag);
        textTag.setProperty("displayType");
        textTag.setSize("50");
        textTag.setDisabled(true);
        textTag.doStartTag();
        if (textTag.doEndTag() == Tag.SKIP_PAGE) {
            displayTypeTextPool.reuse(textTag);
            return true;
        }
        displayTypeTextPool.reuse(textTag);
        return false;
    }
    /**
     * Carries type as a hidden field under the id backupSetType, which the script reads with
     * $("#backupSetType").val(). The select for type uses the same id, so a rename must be made in
     * every place.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenPool.get(NestedHiddenTag.class);
        hiddenTag.setPageContext(pageContext);
        hiddenTag.setParent((Tag) tag);
        hiddenTag.setProperty("type");
        hiddenTag.setStyleId("backupSetType");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            hiddenPool.reuse(hiddenTag);
            return true;
        }
        hiddenPool.reuse(hiddenTag);
        return false;
    }
    /**
     * Each platform-specific type select below binds its own property, winType, macType or
     * linuxType. All of them report a change through changeType.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("windowsTypeList");
        selectTag.setProperty("winType");
        selectTag.setStyleId("windowsTypeList");
        selectTag.setOnchange("changeType(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("macTypeList");
        selectTag.setProperty("macType");
        selectTag.setStyleId("macTypeList");
        selectTag.setOnchange("changeType(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("linuxTypeList");
        selectTag.setProperty("linuxType");
        selectTag.setStyleId("linuxTypeList");
        selectTag.setOnchange("changeType(this.value)");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }
    /**
     * Renders the editable type select only when preempted is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f4(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(pageContext);
        notEqualTag.setParent((Tag) tag);
        notEqualTag.setProperty("preempted");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t");
                // Propagates the child's request to skip the rest of the page without writing the
                // trailing whitespace.
                if (_jspx_meth_nested_002dpriv_005fselect_005f4(notEqualTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (notEqualTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(notEqualTag);
            return true;
        }
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }
    /**
     * Binds type through the Windows type list and takes the id backupSetType, the same id the
     * hidden type field uses and the script reads from.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("windowsTypeList");
        selectTag.setProperty("type");
        selectTag.setOnchange("changeType(this.value)");
        selectTag.setStyleId("backupSetType");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectPool.reuse(selectTag);
            return true;
        }
        selectPool.reuse(selectTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * Opens the general level. Together with the mssql level below it, a property named inside is
     * looked up under both. For example, selectMethodType is read as
     * general.mssql.selectMethodType.
     */
    private boolean _jspx_meth_nested_005fnest_005f2(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedPropertyTag propertyTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(pageContext);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("general");
        int _jspx_eval_nested_005fnest_005f2 = propertyTag.doStartTag();
        if (_jspx_eval_nested_005fnest_005f2 != Tag.SKIP_BODY) {
            // The body is buffered unless the tag asks to include it directly
            if (_jspx_eval_nested_005fnest_005f2 != Tag.EVAL_BODY_INCLUDE) {
                // From here until popBody, out points at the buffered BodyContent, so every write
                // in the loop goes into the tag's buffer rather than the page. The push and pop
                // must stay paired or later output lands in the wrong writer.
                out = pageContext.pushBody();
                propertyTag.setBodyContent((BodyContent) out);
                propertyTag.doInitBody();
            }
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                // A true result from a child means the page is being abandoned, so it is passed
                // straight up and nothing more is written.
                if (_jspx_meth_nested_005fnest_005f3(propertyTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
            } while (propertyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            // Pops only when a body was pushed above; an EVAL_BODY_INCLUDE start wrote straight to
            // the page and has nothing to pop.
            if (_jspx_eval_nested_005fnest_005f2 != Tag.EVAL_BODY_INCLUDE) {
                pageContext.popBody();
            }
        }
        if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(propertyTag);
            return true;
        }
        nestedPropertyTagPool.reuse(propertyTag);
        return false;
    }
    /**
     * Second nesting level. Properties in its body resolve under general.mssql when this is called
     * from the general level above.
     */
    private boolean _jspx_meth_nested_005fnest_005f3(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedPropertyTag propertyTag = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        propertyTag.setPageContext(pageContext);
        propertyTag.setParent((Tag) tag);
        propertyTag.setProperty("mssql");
        int _jspx_eval_nested_005fnest_005f3 = propertyTag.doStartTag();
        if (_jspx_eval_nested_005fnest_005f3 != Tag.SKIP_BODY) {
            // The body is buffered unless the tag asks to include it directly
            if (_jspx_eval_nested_005fnest_005f3 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                propertyTag.setBodyContent((BodyContent) out);
                propertyTag.doInitBody();
            }
            do {
                out.write("\r\n\t\t");
                out.write(" \r\n \r\n\r\n\r\n\r\n ");
                out.write("\r\n\r\n");
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_005fmessage_005f7(propertyTag, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                // Each equal and notEqual pair writes at most one of its two alternatives,
                // depending on the same property.
                if (_jspx_meth_nested_005fequal_005f24(propertyTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_nested_005fnotEqual_005f6(propertyTag, pageContext)) {
                    return true;
                }
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_005fmessage_005f8(propertyTag, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                if (_jspx_meth_nested_005fequal_005f25(propertyTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_nested_005fnotEqual_005f7(propertyTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (propertyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f3 != Tag.EVAL_BODY_INCLUDE) {
                pageContext.popBody();
            }
        }
        if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(propertyTag);
            return true;
        }
        nestedPropertyTagPool.reuse(propertyTag);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) tag);
        messageTag.setKey("jsp.obs.access.user.backupSets.destination.Mode");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
    /**
     * The method select is rendered only when selectMethodType under the current nesting level
     * equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f24(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(pageContext);
        equalTag.setParent((Tag) tag);
        equalTag.setProperty("selectMethodType");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005fselect_005f5(equalTag, pageContext)) {
                    return true;
                }
                out.write('\r');
                out.write('\n');
            } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
            equalTagPool.reuse(equalTag);
            return true;
        }
        equalTagPool.reuse(equalTag);
        return false;
    }
    /**
     * Binds methodType, with options taken from methodTypeList at the same nesting level.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(javax.servlet.jsp.tagext.JspTag tag, PageContext pageContext) throws Throwable {
        PageContext _jspx_page_context = pageContext;
        JspWriter out = pageContext.getOut();
        // Drawn from selectTagPool rather than selectPool because this select has no onchange
        // handler and no styleId.
        SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
        selectTag.setPageContext(pageContext);
        selectTag.setParent((Tag) tag);
        selectTag.setOptionsProperty("methodTypeList");
        selectTag.setProperty("methodType");
        selectTag.doStartTag();
        if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
            selectTagPool.reuse(selectTag);
            return true;
        }
        selectTagPool.reuse(selectTag);
        return false;
    }
  /**
   * Each pool holds handlers for one tag class with one exact attribute set, as the field name
   * spells out. A handler must go back to the pool it came from. The disabled text fields use a
   * different pool from the plain ones, so adding or dropping an attribute on a tag also means
   * moving it to the matching pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnest_0026_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fnobody;
  /**
   * Renders its body only when selectMethodType under the enclosing nest is anything other than
   * the string "true". The body shows displayMethodType as a disabled field. Returns true when
   * this tag or anything in its body asked for SKIP_PAGE, and each caller must then stop writing
   * and return true itself, so the rest of the page is abandoned.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // getOut returns the writer currently on top of the page's writer stack. Inside a buffering
    // parent, that writer is the parent's BodyContent, so everything written here lands in the
    // parent's buffer rather than in the response.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    // The page context is set first, then the parent, then the attributes, all before doStartTag.
    // The parent link is what lets a nested tag find the enclosing nest and build its property
    // path from it, so a wrong parent changes which bean property is read.
    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f1);
    // The property resolves against the enclosing nest's path, not against the form bean root.
    _jspx_th_nested_005fnotEqual_005f6.setProperty("selectMethodType");
    _jspx_th_nested_005fnotEqual_005f6.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
    // doStartTag returns SKIP_BODY when the property equals "true". Any other result writes the
    // body straight to out, with no buffering.
    if (_jspx_eval_nested_005fnotEqual_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN; every other result leaves
      // the loop.
      do {
        out.write("\r\n\t");
        // A true result means SKIP_PAGE was requested further down. Returning here skips this
        // tag's trailing line break and its own end processing.
        if (_jspx_meth_nested_002dpriv_005ftext_005f1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // On both paths the handler returns to its pool before the method returns. Each use in this
    // class sets the page context, parent and every attribute before doStartTag, so state left
    // from the handler's previous use is overwritten.
    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
    return false;
  }
  /**
   * A read-only display of displayMethodType, 70 columns wide. Browsers do not submit disabled
   * fields, so this value never comes back with the posted form.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f6);
    _jspx_th_nested_002dpriv_005ftext_005f1.setProperty("displayMethodType");
    _jspx_th_nested_002dpriv_005ftext_005f1.setSize("70");
    _jspx_th_nested_002dpriv_005ftext_005f1.setDisabled(true);
    // The tag has no body, so processing goes straight from doStartTag to doEndTag, and only the
    // end result decides whether the page stops.
    int _jspx_eval_nested_002dpriv_005ftext_005f1 = _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
    return false;
  }
  /**
   * Prints the localized label for the key below. Struts MessageTag fails with a JspException when
   * the key is missing from the resources, so a renamed key breaks the page instead of leaving a
   * blank label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f25, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f25);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }
  /**
   * Renders an editable server field only when enableOption is "true". notEqual_7 tests the same
   * property against the same value, so under the same nest exactly one of the editable and the
   * disabled server field appears.
   */
  private boolean _jspx_meth_nested_005fequal_005f25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f25 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f25.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f4);
    _jspx_th_nested_005fequal_005f25.setProperty("enableOption");
    _jspx_th_nested_005fequal_005f25.setValue("true");
    int _jspx_eval_nested_005fequal_005f25 = _jspx_th_nested_005fequal_005f25.doStartTag();
    if (_jspx_eval_nested_005fequal_005f25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_005ftext_005f3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f25, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f25.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f25);
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f25);
    return false;
  }
  /**
   * An editable 50-column input bound to server, so its value is posted back with the form. The
   * disabled copy in nested-priv text_2 is not.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f25, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f25);
    _jspx_th_nested_005ftext_005f3.setProperty("server");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }
  /**
   * The counterpart of equal_25. When enableOption is anything but "true", the server value is
   * still shown, but disabled.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f4);
    _jspx_th_nested_005fnotEqual_005f7.setProperty("enableOption");
    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
    return false;
  }
  /**
   * Same property and width as nested text_3 but disabled, so the server value is shown and is not
   * submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f2 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f7);
    _jspx_th_nested_002dpriv_005ftext_005f2.setProperty("server");
    _jspx_th_nested_002dpriv_005ftext_005f2.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f2.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f2 = _jspx_th_nested_002dpriv_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f2);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f2);
    return false;
  }
  /**
   * Same key as bean message_11; the two differ only in the parent handler they are attached to.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f4);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }
  /**
   * Scopes its body to the general property, and nest_5 inside it narrows that to msExServer.
   * Inner properties therefore resolve as general.msExServer.<name>, relative to whatever path the
   * parent nest_0 already holds.
   */
  private boolean _jspx_meth_nested_005fnest_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f4 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fnest_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_nested_005fnest_005f4.setProperty("general");
    int _jspx_eval_nested_005fnest_005f4 = _jspx_th_nested_005fnest_005f4.doStartTag();
    if (_jspx_eval_nested_005fnest_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // A start result other than SKIP_BODY or EVAL_BODY_INCLUDE asks for buffering. In that case
      // out is swapped for a BodyContent that the tag can read back at the end.
      if (_jspx_eval_nested_005fnest_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        // setBodyContent and doInitBody must both run before the first pass over the body, because
        // the tag may use them to prepare the buffer.
        _jspx_th_nested_005fnest_005f4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005fnest_005f4.doInitBody();
      }
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_005fnest_005f5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f4, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Re-tests the same start result so that popBody runs exactly when pushBody did. Skipping it
      // would leave later page output in this tag's buffer. Popping without a push would unwind a
      // writer that belongs to an enclosing tag.
      if (_jspx_eval_nested_005fnest_005f4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f4);
      return true;
    }
    _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f4);
    return false;
  }
  /**
   * Writes a label, a line break, and then either the version selector or its disabled display,
   * chosen by selectVersion.
   */
  private boolean _jspx_meth_nested_005fnest_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f5 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fnest_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f4);
    _jspx_th_nested_005fnest_005f5.setProperty("msExServer");
    int _jspx_eval_nested_005fnest_005f5 = _jspx_th_nested_005fnest_005f5.doStartTag();
    if (_jspx_eval_nested_005fnest_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005fnest_005f5.doInitBody();
      }
      do {
        out.write("\r\n\t\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n");
        if (_jspx_meth_bean_005fmessage_005f10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f5, _jspx_page_context))
                return true;
        // The break puts the version control on the line under its label. Writes happen in call
        // order, so moving these calls reorders the HTML.
        out.write("<br>\r\n");
        // equal_28 and notEqual_9 test the same property against the same value, so exactly one of
        // them produces a control.
        if (_jspx_meth_nested_005fequal_005f28((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f5, _jspx_page_context))
                return true;
        out.write("\r\n");
        if (_jspx_meth_nested_005fnotEqual_005f9((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f5, _jspx_page_context))
                return true;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f5);
      return true;
    }
    _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f5);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f5);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }
  /**
   * Shows the version drop-down only when selectVersion is "true". notEqual_9 covers every other
   * value with a disabled text field.
   */
  private boolean _jspx_meth_nested_005fequal_005f28(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f5);
    _jspx_th_nested_005fequal_005f28.setProperty("selectVersion");
    _jspx_th_nested_005fequal_005f28.setValue("true");
    int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
    if (_jspx_eval_nested_005fequal_005f28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f28, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f28);
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f28);
    return false;
  }
  /**
   * The options are named by versionList and the bound value by version. Both resolve under the
   * enclosing nest path, general.msExServer, so the select must stay inside that nest.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f28, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f28);
    _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("version");
    int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
    return false;
  }
  /**
   * Also covers a selectVersion that is missing or any value other than exactly "true", so the
   * disabled text is the fallback display.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f5);
    _jspx_th_nested_005fnotEqual_005f9.setProperty("selectVersion");
    _jspx_th_nested_005fnotEqual_005f9.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f9);
    return false;
  }
  /**
   * This is not the same method as _jspx_meth_nested_005ftext_005f3. This one uses the nested-priv
   * text tag and its own pool. It renders displayVersion 80 columns wide and disabled, so only the
   * select's version value is ever submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f3 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f9);
    _jspx_th_nested_002dpriv_005ftext_005f3.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f3.setSize("80");
    _jspx_th_nested_002dpriv_005ftext_005f3.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f3 = _jspx_th_nested_002dpriv_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f3);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f3);
    return false;
  }
  /**
   * Same key as bean message_9, but attached under nest_0 directly rather than under nest_4.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }
  /**
   * Mirrors nest_4, opening the same general property, but the inner nest is msExMail instead of
   * msExServer. The two blocks read the same inner property names from different objects.
   */
  private boolean _jspx_meth_nested_005fnest_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f6 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fnest_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_nested_005fnest_005f6.setProperty("general");
    int _jspx_eval_nested_005fnest_005f6 = _jspx_th_nested_005fnest_005f6.doStartTag();
    if (_jspx_eval_nested_005fnest_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005fnest_005f6.doInitBody();
      }
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_005fnest_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f6, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f6.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f6);
      return true;
    }
    _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f6);
    return false;
  }
  /**
   * Same layout as nest_5: a label, a break, then the selector or the disabled version text,
   * chosen by selectVersion on general.msExMail.
   */
  private boolean _jspx_meth_nested_005fnest_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f7 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fnest_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f6);
    _jspx_th_nested_005fnest_005f7.setProperty("msExMail");
    int _jspx_eval_nested_005fnest_005f7 = _jspx_th_nested_005fnest_005f7.doStartTag();
    if (_jspx_eval_nested_005fnest_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005fnest_005f7.doInitBody();
      }
      do {
        out.write("\r\n\t\t");
        // Whitespace-only template text written ahead of the label. It must stay inside the loop
        // so it goes to the same writer as the rest of the body.
        out.write(" \r\n \r\n\r\n\r\n\r\n");
        if (_jspx_meth_bean_005fmessage_005f12((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f7, _jspx_page_context))
                return true;
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fequal_005f31((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f7, _jspx_page_context))
                return true;
        out.write("\r\n");
        if (_jspx_meth_nested_005fnotEqual_005f11((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnest_005f7, _jspx_page_context))
                return true;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f7);
      return true;
    }
    _jspx_tagPool_nested_005fnest_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f7);
    return false;
  }
  /**
   * Uses the msExServer version key even though it sits under the msExMail nest. Changing that
   * resource text changes both version labels.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f7);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }
  /**
   * Same test as equal_28, but selectVersion is read from general.msExMail, so the two blocks can
   * show different controls for the same page.
   */
  private boolean _jspx_meth_nested_005fequal_005f31(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f31 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f31.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f31.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f7);
    _jspx_th_nested_005fequal_005f31.setProperty("selectVersion");
    _jspx_th_nested_005fequal_005f31.setValue("true");
    int _jspx_eval_nested_005fequal_005f31 = _jspx_th_nested_005fequal_005f31.doStartTag();
    if (_jspx_eval_nested_005fequal_005f31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005fselect_005f7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f31, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f31.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f31);
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f31);
    return false;
  }
  /**
   * versionList and version resolve against general.msExMail here, so this drop-down lists and
   * posts the mail block's versions, not the server block's.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f31, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f31);
    _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("version");
    int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fproperty_005foptionsProperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
    return false;
  }
  /**
   * Shows the disabled version display for the mail block whenever its selectVersion is not
   * "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f7);
    _jspx_th_nested_005fnotEqual_005f11.setProperty("selectVersion");
    _jspx_th_nested_005fnotEqual_005f11.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
                return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f11);
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f11);
    return false;
  }
  /**
   * Disabled and 80 columns wide, like nested-priv text_3, but bound to displayVersion under
   * general.msExMail.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f4 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f11);
    _jspx_th_nested_002dpriv_005ftext_005f4.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f4.setSize("80");
    _jspx_th_nested_002dpriv_005ftext_005f4.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f4 = _jspx_th_nested_002dpriv_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f4);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005ftext_0026_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f4);
    return false;
  }
  /**
   * Same Lotus key as bean message_15. Its parent is the iterate handler passed in, not a nest, so
   * the label does not depend on any nested property path.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_iterate_005f13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterate_005f13);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.general.Lotus");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }
  /**
   * Label key for the Lotus path. Like message_13, it hangs off an iterate handler rather than a
   * nest.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_iterate_005f14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_iterate_005f14);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }
  /**
   * Same Lotus key as bean message_13, but attached under nest_46, so it can appear in a different
   * place on the page while showing the same text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f46, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f46);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.general.Lotus");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }
	private TagHandlerPool passwordTagPool;
	/**
	 * Pool for nested:notEqual handlers; only maskedPasswordRow takes from it.
	 */
	private TagHandlerPool notEqualTagPool2;
	
  /**
   * Writes the bundle text for the key. The Struts message tag throws at render time if the key is
   * missing from the message resources.
   */
  private boolean lotusPathMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
    // The return value is ignored because the message tag has no body to evaluate.
    messageTag.doStartTag();
    // Only SKIP_PAGE stops the page. Any other end result lets the caller keep writing.
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean mysqlLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean mysqlLoginIdMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.LoginID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean mysqlPasswordMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.Password");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  /**
   * MySQL password input, shown disabled at size 50. Browsers leave disabled inputs out of form
   * submission, so this field never posts a value back.
   */
  private boolean disabledMysqlPasswordField(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested-priv:password
    PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    passwordTag.setPageContext(pageContext);
    passwordTag.setParent((Tag) tag);
    // The property is resolved against the enclosing nested tag passed in as parent, so the parent
    // decides whose password is shown.
    passwordTag.setProperty("password");
    passwordTag.setSize("50");
    passwordTag.setDisabled(true);
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(passwordTag);
      return true;
    }
    passwordTagPool.reuse(passwordTag);
    return false;
  }
  private boolean mysqlHostMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.Host");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean mysqlPortMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.Port");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean mysqlPathMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.mysql.Path");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean oracleLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.Oracle");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean oracleLoginIdMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean oraclePasswordMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  /**
   * Same settings as disabledMysqlPasswordField, used in the Oracle section. "password" is
   * resolved against this call's own parent tag.
   */
  private boolean disabledOraclePasswordField(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested-priv:password
    PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    passwordTag.setPageContext(pageContext);
    passwordTag.setParent((Tag) tag);
    passwordTag.setProperty("password");
    passwordTag.setSize("50");
    passwordTag.setDisabled(true);
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(passwordTag);
      return true;
    }
    passwordTagPool.reuse(passwordTag);
    return false;
  }
  private boolean oracleHostMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean oraclePortMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean oracleSidMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean shadowProtectLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean shadowProtectPathMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  /**
   * When ticked, the checkbox submits "true" for encryptionEnabled. Browsers send nothing for an
   * unticked box, so in that case the form bean receives no value for it. styleId gives the input
   * the HTML id "encryptionEnabled", and every click calls changeEncryptImageFile().
   */
  private boolean encryptionEnabledCheckbox(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:checkbox
    NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
    checkboxTag.setPageContext(pageContext);
    checkboxTag.setParent((Tag) tag);
    checkboxTag.setProperty("encryptionEnabled");
    checkboxTag.setValue("true");
    checkboxTag.setStyleId("encryptionEnabled");
    checkboxTag.setOnclick("changeEncryptImageFile()");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
      checkboxTagPool.reuse(checkboxTag);
      return true;
    }
    checkboxTagPool.reuse(checkboxTag);
    return false;
  }
  private boolean encryptImageFileMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  /**
   * Writes the encryption password block only when EditTabsBeanRoot's general.preempted equals
   * "true". It writes two divs. unmaskEncryptionPassword shows the value in clear and
   * maskEncryptionPassword shows asterisks. Each div's link hides its own div and shows the other
   * through setVisible.
   */
  private boolean encryptionPasswordSection(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:equal
    NestedEqualTag equalTag = (NestedEqualTag) equalNamedTagPool.get(NestedEqualTag.class);
    equalTag.setPageContext(pageContext);
    equalTag.setParent((Tag) tag);
    // With name set, the comparison reads general.preempted from the EditTabsBeanRoot bean rather
    // than from the nested path.
    equalTag.setName("EditTabsBeanRoot");
    equalTag.setProperty("general.preempted");
    equalTag.setValue("true");
    int startResult = equalTag.doStartTag();
    // SKIP_BODY means the value did not match. The body is skipped, but doEndTag below still runs
    // and the handler still goes back to its pool.
    if (startResult != Tag.SKIP_BODY) {
      // The body is written again as long as doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write("\r\n<div id=\"unmaskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        // A true result from a nested helper means SKIP_PAGE, so return at once without writing
        // the rest of the block.
        if (encryptionPasswordLabelMessage(equalTag, pageContext))
          return true;
        out.write("</td>\r\n\t\t<td>");
        if (encryptionPasswordWrite(equalTag, pageContext))
          return true;
        out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
        if (maskEncryptionPasswordMessage(equalTag, pageContext))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div id=\"maskEncryptionPassword\">\r\n<table width=\"60%\">\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (maskedEncryptionPasswordLabelMessage(equalTag, pageContext))
          return true;
        // Fixed asterisks stand in for the password, so the stored value is not written into the
        // masked div.
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
        if (unmaskEncryptionPasswordMessage(equalTag, pageContext))
          return true;
        out.write("</a></td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag runs whether or not the body was written. A SKIP_PAGE result here ends the page
    // just as it does for the field helpers.
    if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
      equalNamedTagPool.reuse(equalTag);
      return true;
    }
    equalNamedTagPool.reuse(equalTag);
    return false;
  }
  private boolean encryptionPasswordLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  /**
   * Writes the encryption password as text in the unmask div. No filter attribute is set, so the
   * Struts write tag keeps its default of escaping HTML characters in the value.
   */
  private boolean encryptionPasswordWrite(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) tag);
    writeTag.setProperty("encryptionPassword");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      writeTagPool.reuse(writeTag);
      return true;
    }
    writeTagPool.reuse(writeTag);
    return false;
  }
  private boolean maskEncryptionPasswordMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  /**
   * Same EncryptionPassword key as encryptionPasswordLabelMessage. This one labels the masked div
   * instead of the clear one.
   */
  private boolean maskedEncryptionPasswordLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean unmaskEncryptionPasswordMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  /**
   * Counterpart of encryptionPasswordSection. When general.preempted is not "true", only a masked
   * row is written, with no link that reveals the password.
   */
  private boolean maskedPasswordRow(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:notEqual
    NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool2.get(NestedNotEqualTag.class);
    notEqualTag.setPageContext(pageContext);
    notEqualTag.setParent((Tag) tag);
    notEqualTag.setName("EditTabsBeanRoot");
    notEqualTag.setProperty("general.preempted");
    notEqualTag.setValue("true");
    int startResult = notEqualTag.doStartTag();
    if (startResult != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<tr>\r\n\t\t<td width=\"30%\">");
        if (maskedPasswordRowLabelMessage(notEqualTag, pageContext))
          return true;
        // encryptionPassword itself is never written on this path.
        out.write("</td>\r\n\t\t<td>******</td>\r\n\t</tr>\r\n\t");
        int evalDoAfterBody = notEqualTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
      notEqualTagPool2.reuse(notEqualTag);
      return true;
    }
    notEqualTagPool2.reuse(notEqualTag);
    return false;
  }
  /**
   * Same EncryptionPassword key again, here labelling the masked row written when
   * general.preempted is not "true".
   */
  private boolean maskedPasswordRowLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  private boolean algorithmLabelMessage(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  /**
   * Read-only algorithm text taken from displayEncryptionAlgorithm. encryptionAlgorithmSelect is
   * the editable form of the same setting.
   */
  private boolean displayAlgorithmWrite(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) tag);
    writeTag.setProperty("displayEncryptionAlgorithm");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      writeTagPool.reuse(writeTag);
      return true;
    }
    writeTagPool.reuse(writeTag);
    return false;
  }
  /**
   * Same key as algorithmLabelMessage. Each call gets its own handler and parent tag.
   */
  private boolean algorithmLabelMessage2(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag) tag);
    messageTag.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }
  /**
   * The attributes name encryptionAlgorithmList as the source of options and encryptionAlgorithm
   * as the bound property.
   */
  private boolean encryptionAlgorithmSelect(JspTag tag, PageContext context)
    throws Exception
  {

    PageContext pageContext = context;
    JspWriter out = pageContext.getOut();
    //  nested-priv:select
    SelectTag selectTag = (SelectTag) selectTagPool.get(SelectTag.class);
    selectTag.setPageContext(pageContext);
    selectTag.setParent((Tag) tag);
    selectTag.setOptionsProperty("encryptionAlgorithmList");
    selectTag.setProperty("encryptionAlgorithm");
    selectTag.doStartTag();
    if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
      selectTagPool.reuse(selectTag);
      return true;
    }
    selectTagPool.reuse(selectTag);
    return false;
  }
  /**
   * Each pool hands out one tag class, and every use of a pool sets the same attributes. A handler
   * taken back out is therefore always fully overwritten and never keeps a value from another
   * combination. A use that needs a different attribute set gets its own pool, as passwordTagPool
   * and nestedPasswordTagPool show.
   */
  private TagHandlerPool nestedEqualTargetTagPool;
  private TagHandlerPool nestedWriteTagPool;
  private TagHandlerPool notEqualTargetTagPool;
  /**
   * NestedPasswordTag handlers here are always set with property, size and styleId, and never
   * disabled.
   */
  private TagHandlerPool nestedPasswordTagPool;
  /**
   * Writes the label for the encryption password field. The handler goes back to the pool on both
   * return paths so the next message tag can use it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f39(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    // setPageContext and setParent must run before the attribute setters, because a tag may read
    // its context or parent while an attribute is applied.
    MessageTag _jspx_th_bean_005fmessage_005f39 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f39.setPageContext(_jspx_page_context);
    // The parent arrives as a JspTag, but classic Tag.setParent takes a Tag. A SimpleTag parent
    // would fail here with ClassCastException.
    _jspx_th_bean_005fmessage_005f39.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f39.setKey(
        "jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
    // The start result is not checked because this element has no body to evaluate.
    _jspx_th_bean_005fmessage_005f39.doStartTag();
    // SKIP_PAGE means nothing more of the page may be written, so true is passed up for every
    // caller to return at once.
    if (_jspx_th_bean_005fmessage_005f39.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f39);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f39);
    return false;
  }
  /**
   * Editable password input bound to encryptionPassword, which resolves against the enclosing
   * nested bean. It is not disabled, so unlike the credential fields below, its value is posted
   * with the form.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) nestedPasswordTagPool
        .get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_005fpassword_005f0.setProperty("encryptionPassword");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    // styleId becomes the HTML id, so page script can find the field as "encryptionPassword".
    _jspx_th_nested_005fpassword_005f0.setStyleId("encryptionPassword");
    _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE) {
      nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
      return true;
    }
    nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f40(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f40 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f40.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f40.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f40.setKey(
        "jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
    _jspx_th_bean_005fmessage_005f40.doStartTag();
    if (_jspx_th_bean_005fmessage_005f40.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f40);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f40);
    return false;
  }
  /**
   * Second editable input, bound to encryptionRetypePassword. Nothing in this class compares it
   * with encryptionPassword; the page only renders both fields.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (NestedPasswordTag) nestedPasswordTagPool
        .get(NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_005fpassword_005f1.setProperty("encryptionRetypePassword");
    _jspx_th_nested_005fpassword_005f1.setSize("50");
    // The id "encryptionRetypePassword" must stay distinct from the first field's id for script
    // lookups by id to reach the right input.
    _jspx_th_nested_005fpassword_005f1.setStyleId("encryptionRetypePassword");
    _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE) {
      nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f1);
      return true;
    }
    nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f41(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f41 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f41.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f41.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f41.setKey("jsp.obs.access.user.backupSets.general.VMware");
    _jspx_th_bean_005fmessage_005f41.doStartTag();
    if (_jspx_th_bean_005fmessage_005f41.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f41);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f41);
    return false;
  }
  /**
   * Prints the current value of version as plain text, with no input field.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_logic_005fequal_005f50, PageContext pageContext)
      throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) nestedWriteTagPool
        .get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f4.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_005fwrite_005f4.setProperty("version");
    _jspx_th_nested_005fwrite_005f4.doStartTag();
    if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE) {
      nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
      return true;
    }
    nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f42(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f42 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f42.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f42.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f42
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    _jspx_th_bean_005fmessage_005f42.doStartTag();
    if (_jspx_th_bean_005fmessage_005f42.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f42);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f42);
    return false;
  }
  /**
   * Renders the version selector only when enableOption equals "true". This tag and the notEqual
   * helper below use the same property and value under the same parent, so for any value exactly
   * one of them shows its body. The comparison is on strings, so a value such as "TRUE" takes the
   * read-only branch.
   */
  private boolean _jspx_meth_nested_005fequal_005f50(JspTag _jspx_th_logic_005fequal_005f49,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedEqualTag _jspx_th_nested_005fequal_005f50 = (NestedEqualTag) nestedEqualTargetTagPool
        .get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f50.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f50.setParent((Tag) _jspx_th_logic_005fequal_005f49);
    _jspx_th_nested_005fequal_005f50.setProperty("enableOption");
    _jspx_th_nested_005fequal_005f50.setValue("true");
    // The start result decides whether the body is written at all; SKIP_BODY goes straight to
    // doEndTag.
    int _jspx_eval_nested_005fequal_005f50 = _jspx_th_nested_005fequal_005f50.doStartTag();
    if (_jspx_eval_nested_005fequal_005f50 != Tag.SKIP_BODY) {
      do {
        // Template whitespace around the child element. Changing it alters only the spacing of the
        // output.
        out.write("\r\n");
        out.write("\t");
        // If the select ran into SKIP_PAGE, this method returns true at once without closing this
        // tag, because the rest of the page is abandoned.
        if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_005fequal_005f50,
            _jspx_page_context))
          return true;
        out.write("\r\n");
        // EVAL_BODY_AGAIN writes the body once more; any other value ends the loop and moves to
        // doEndTag.
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f50.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f50.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualTargetTagPool.reuse(_jspx_th_nested_005fequal_005f50);
      return true;
    }
    nestedEqualTargetTagPool.reuse(_jspx_th_nested_005fequal_005f50);
    return false;
  }
  /**
   * Drop-down whose options come from versionList and whose selected value binds to version. Each
   * change calls the page script changeVersion with the new value, and the id vmwareVersion lets
   * that script read the control.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) selectPool
        .get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("versionList");
    _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("version");
    _jspx_th_nested_002dpriv_005fselect_005f9.setOnchange("changeVersion(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f9.setStyleId("vmwareVersion");
    _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE) {
      selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
      return true;
    }
    selectPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
    return false;
  }
  /**
   * Read-only branch, used whenever enableOption is anything other than "true". Apart from the
   * compare, it has the same loop and SKIP_PAGE handling as the equal helper above.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_logic_005fequal_005f49,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) notEqualTargetTagPool
        .get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_logic_005fequal_005f49);
    _jspx_th_nested_005fnotEqual_005f19.setProperty("enableOption");
    _jspx_th_nested_005fnotEqual_005f19.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
    // The body holds only the disabled display field. If the compare matches "true", SKIP_BODY
    // comes back and nothing is written.
    if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        out.write("\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f16(_jspx_th_nested_005fnotEqual_005f19,
            _jspx_page_context))
          return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE) {
      notEqualTargetTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
      return true;
    }
    notEqualTargetTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
    return false;
  }
  /**
   * Shows displayVersion in a disabled text box. Browsers do not submit disabled controls, so in
   * this branch no version value is posted from this field.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f16(JspTag _jspx_th_nested_005fnotEqual_005f19,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    TextTag _jspx_th_nested_002dpriv_005ftext_005f16 = (TextTag) textTagPool
        .get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f16.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f16.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
    _jspx_th_nested_002dpriv_005ftext_005f16.setProperty("displayVersion");
    _jspx_th_nested_002dpriv_005ftext_005f16.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f16.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f16.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f16.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f16);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f16);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f43(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f43 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f43.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f43.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f43
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    _jspx_th_bean_005fmessage_005f43.doStartTag();
    if (_jspx_th_bean_005fmessage_005f43.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f43);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f43);
    return false;
  }
  /**
   * esx.username is a nested path: the username of the esx property on the current nested bean.
   * The field is disabled, so it is shown but never submitted.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f17(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    TextTag _jspx_th_nested_002dpriv_005ftext_005f17 = (TextTag) textTagPool
        .get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f17.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    // A null esx on the bean makes this path unresolvable, so the property must be present
    // whenever this element is reached.
    _jspx_th_nested_002dpriv_005ftext_005f17.setProperty("esx.username");
    _jspx_th_nested_002dpriv_005ftext_005f17.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f17.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f17.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f17.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f17);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f17);
    return false;
  }
  /**
   * The Username, Password, Host and Port keys are shared by the esx, esxi, server1 and server2
   * groups. Editing one resource string relabels every group.
   */
  private boolean _jspx_meth_bean_005fmessage_005f44(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f44 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f44.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f44.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f44
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    _jspx_th_bean_005fmessage_005f44.doStartTag();
    if (_jspx_th_bean_005fmessage_005f44.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f44);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f44);
    return false;
  }
  /**
   * Disabled password input for esx.password. It is rendered for display only and adds nothing to
   * the submitted form.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f2(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f2 = (PasswordTag) passwordTagPool
        .get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f2.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fpassword_005f2.setProperty("esx.password");
    _jspx_th_nested_002dpriv_005fpassword_005f2.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f2.setDisabled(true);
    _jspx_th_nested_002dpriv_005fpassword_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f2.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f2);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f2);
    return false;
  }
  /**
   * Host label for the esx group. It uses the same key as the esxi and server groups.
   */
  private boolean _jspx_meth_bean_005fmessage_005f45(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f45 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f45.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f45.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f45.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    _jspx_th_bean_005fmessage_005f45.doStartTag();
    if (_jspx_th_bean_005fmessage_005f45.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f45);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f45);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f46(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f46 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f46.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f46.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f46.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    _jspx_th_bean_005fmessage_005f46.doStartTag();
    if (_jspx_th_bean_005fmessage_005f46.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f46);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f46);
    return false;
  }
  /**
   * The SSHPort key is shared by two groups, so its text must fit both places.
   */
  private boolean _jspx_meth_bean_005fmessage_005f47(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f47 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f47.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f47.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f47.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    _jspx_th_bean_005fmessage_005f47.doStartTag();
    if (_jspx_th_bean_005fmessage_005f47.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f47);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f47);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f48(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f48 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f48.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f48.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f48
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    _jspx_th_bean_005fmessage_005f48.doStartTag();
    if (_jspx_th_bean_005fmessage_005f48.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f48);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f48);
    return false;
  }
  /**
   * Disabled username field for the esxi group, read from esxi.username on the current nested
   * bean.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f21(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    TextTag _jspx_th_nested_002dpriv_005ftext_005f21 = (TextTag) textTagPool
        .get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f21.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f21.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005ftext_005f21.setProperty("esxi.username");
    _jspx_th_nested_002dpriv_005ftext_005f21.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f21.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f21.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f21.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f21);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f21);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f49(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f49 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f49.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f49.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f49
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    _jspx_th_bean_005fmessage_005f49.doStartTag();
    if (_jspx_th_bean_005fmessage_005f49.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f49);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f49);
    return false;
  }
  /**
   * Disabled password field for esxi.password. Like the other credential fields, it shows a value
   * but never posts one.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f3 = (PasswordTag) passwordTagPool
        .get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fpassword_005f3.setProperty("esxi.password");
    _jspx_th_nested_002dpriv_005fpassword_005f3.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f3.setDisabled(true);
    _jspx_th_nested_002dpriv_005fpassword_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f3.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f3);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f3);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f50(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f50 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f50.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f50.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f50.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    _jspx_th_bean_005fmessage_005f50.doStartTag();
    if (_jspx_th_bean_005fmessage_005f50.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f50);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f50);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f51(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f51 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f51.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f51.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f51.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    _jspx_th_bean_005fmessage_005f51.doStartTag();
    if (_jspx_th_bean_005fmessage_005f51.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f51);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f51);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f52(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f52 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f52.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f52.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f52.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
    _jspx_th_bean_005fmessage_005f52.doStartTag();
    if (_jspx_th_bean_005fmessage_005f52.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f52);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f52);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f53(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f53 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f53.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f53.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f53
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    _jspx_th_bean_005fmessage_005f53.doStartTag();
    if (_jspx_th_bean_005fmessage_005f53.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f53);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f53);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f54(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f54 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f54.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f54.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f54
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    _jspx_th_bean_005fmessage_005f54.doStartTag();
    if (_jspx_th_bean_005fmessage_005f54.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f54);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f54);
    return false;
  }
  /**
   * Disabled password field for server1.password, under the same Password label key as the other
   * groups.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f4 = (PasswordTag) passwordTagPool
        .get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fpassword_005f4.setProperty("server1.password");
    _jspx_th_nested_002dpriv_005fpassword_005f4.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f4.setDisabled(true);
    _jspx_th_nested_002dpriv_005fpassword_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f4.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f4);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f4);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f55(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f55 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f55.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f55.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f55.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    _jspx_th_bean_005fmessage_005f55.doStartTag();
    if (_jspx_th_bean_005fmessage_005f55.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f55);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f55);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f56(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f56 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f56.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f56.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f56.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    _jspx_th_bean_005fmessage_005f56.doStartTag();
    if (_jspx_th_bean_005fmessage_005f56.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f56);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f56);
    return false;
  }
  /**
   * server1.host uses size 40, so it renders narrower than the 50-character fields around it. size
   * sets only the visible width; it does not limit how many characters the value may hold.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f26(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    TextTag _jspx_th_nested_002dpriv_005ftext_005f26 = (TextTag) textTagPool
        .get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f26.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f26.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    // Nested path: the host property of server1 on the current nested bean. It is disabled, so it
    // is never posted back.
    _jspx_th_nested_002dpriv_005ftext_005f26.setProperty("server1.host");
    _jspx_th_nested_002dpriv_005ftext_005f26.setSize("40");
    _jspx_th_nested_002dpriv_005ftext_005f26.setDisabled(true);
    _jspx_th_nested_002dpriv_005ftext_005f26.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f26.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f26);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f26);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f57(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f57 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f57.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f57.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f57
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    _jspx_th_bean_005fmessage_005f57.doStartTag();
    if (_jspx_th_bean_005fmessage_005f57.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f57);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f57);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f58(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_005fmessage_005f58 = (MessageTag) messageTagPool
        .get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f58.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f58.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_bean_005fmessage_005f58
        .setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    _jspx_th_bean_005fmessage_005f58.doStartTag();
    if (_jspx_th_bean_005fmessage_005f58.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f58);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f58);
    return false;
  }
  /**
   * Disabled password field for server2.password. It is the last credential field and has the same
   * pool and attribute set as the other disabled password inputs.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag _jspx_th_logic_005fequal_005f50,
      PageContext pageContext) throws Throwable {
    PageContext _jspx_page_context = pageContext;
    JspWriter out = pageContext.getOut();

    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f5 = (PasswordTag) passwordTagPool
        .get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setParent((Tag) _jspx_th_logic_005fequal_005f50);
    _jspx_th_nested_002dpriv_005fpassword_005f5.setProperty("server2.password");
    _jspx_th_nested_002dpriv_005fpassword_005f5.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f5.setDisabled(true);
    _jspx_th_nested_002dpriv_005fpassword_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f5.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f5);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f5);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f59(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    // The page context is the only link to the request's output and scope. Every handler set up
    // here is bound to it before doStartTag.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f59 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f59.setPageContext(_jspx_page_context);
    // The parent link is what lets nested tags find their enclosing nest. Without it, a tag inside
    // this one could not resolve its relative property.
    _jspx_th_bean_005fmessage_005f59.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    // The label text is looked up in the message resources at render time, for the request's
    // locale. This key is shared by several Host labels, so editing its text changes all of them.
    _jspx_th_bean_005fmessage_005f59.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f59 = _jspx_th_bean_005fmessage_005f59.doStartTag();
    // Both branches give the handler back to the pool before returning. Only the return value
    // differs, true meaning the rest of the page is skipped.
    if (_jspx_th_bean_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f59);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f59);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f60(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f60 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f60.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f60.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    _jspx_th_bean_005fmessage_005f60.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f60 = _jspx_th_bean_005fmessage_005f60.doStartTag();
    if (_jspx_th_bean_005fmessage_005f60.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f60);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f60);
    return false;
  }
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f29 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f29.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f29.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    // The property is resolved against the enclosing nest passed in as the parent. The full bean
    // path is that nest's path followed by "server2.host", not this string alone.
    _jspx_th_nested_002dpriv_005ftext_005f29.setProperty("server2.host");
    // The size is passed as a string and becomes the input's width in characters. Here it is 40,
    // while most other fields on this tab use 50.
    _jspx_th_nested_002dpriv_005ftext_005f29.setSize("40");
    // Disabled form fields are not sent when the browser submits the form. This host value is
    // therefore display only, and a submit from this tab carries no value for it.
    _jspx_th_nested_002dpriv_005ftext_005f29.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f29 = _jspx_th_nested_002dpriv_005ftext_005f29.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f29.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f29);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f29);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f61(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f61 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f61.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f61.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f61.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f61 = _jspx_th_bean_005fmessage_005f61.doStartTag();
    if (_jspx_th_bean_005fmessage_005f61.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f61);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f61);
    return false;
  }
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f31(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f31 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f31.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f31.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // The "workstation" host field uses width 50. The "server2" and "workstation8" host fields use
    // 40.
    _jspx_th_nested_002dpriv_005ftext_005f31.setProperty("workstation.host");
    _jspx_th_nested_002dpriv_005ftext_005f31.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f31.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f31 = _jspx_th_nested_002dpriv_005ftext_005f31.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f31.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f31);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f31);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f62(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f62 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f62.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f62.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f62.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f62 = _jspx_th_bean_005fmessage_005f62.doStartTag();
    if (_jspx_th_bean_005fmessage_005f62.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f62);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f62);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f63(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f63 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f63.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f63.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f63.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f63 = _jspx_th_bean_005fmessage_005f63.doStartTag();
    if (_jspx_th_bean_005fmessage_005f63.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f63);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f63);
    return false;
  }
  /**
   * Renders the password field for "workstation8". Its label comes from the Password message
   * method rendered before it under the same parent nest.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f6 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f6.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // This renders a password input, so the browser masks whatever is shown or typed. Like the
    // text fields, it is disabled and left out of form submission.
    _jspx_th_nested_002dpriv_005fpassword_005f6.setProperty("workstation8.password");
    _jspx_th_nested_002dpriv_005fpassword_005f6.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f6.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f6 = _jspx_th_nested_002dpriv_005fpassword_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f6.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f6);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f6);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f64(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f64 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f64.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f64.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f64.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f64 = _jspx_th_bean_005fmessage_005f64.doStartTag();
    if (_jspx_th_bean_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f64);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f64);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f65(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f65 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f65.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f65.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f65.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f65 = _jspx_th_bean_005fmessage_005f65.doStartTag();
    if (_jspx_th_bean_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f65);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f65);
    return false;
  }
  /**
   * Host field for "workstation8", shown read-only under the same parent nest as its password
   * field.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f33(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f33 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f33.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f33.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_nested_002dpriv_005ftext_005f33.setProperty("workstation8.host");
    _jspx_th_nested_002dpriv_005ftext_005f33.setSize("40");
    _jspx_th_nested_002dpriv_005ftext_005f33.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f33 = _jspx_th_nested_002dpriv_005ftext_005f33.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f33.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f33);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f33);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f66(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f66 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f66.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f66.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f66.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f66 = _jspx_th_bean_005fmessage_005f66.doStartTag();
    if (_jspx_th_bean_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f66);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f66);
    return false;
  }
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f35(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f35 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f35.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f35.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // The "player" group shows only a host field here, with no password input rendered under this
    // parent in this part of the page.
    _jspx_th_nested_002dpriv_005ftext_005f35.setProperty("player.host");
    _jspx_th_nested_002dpriv_005ftext_005f35.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f35.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f35 = _jspx_th_nested_002dpriv_005ftext_005f35.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f35.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f35);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f35);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f67(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f67 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f67.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f67.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f67.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f67 = _jspx_th_bean_005fmessage_005f67.doStartTag();
    if (_jspx_th_bean_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f67);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f67);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f68(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f68 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f68.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f68.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f68.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f68 = _jspx_th_bean_005fmessage_005f68.doStartTag();
    if (_jspx_th_bean_005fmessage_005f68.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f68);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f68);
    return false;
  }
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f7 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f7.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // The "fusion" and "fusion5" groups each render a password and a host field. The password
    // comes first in the method order shown.
    _jspx_th_nested_002dpriv_005fpassword_005f7.setProperty("fusion.password");
    _jspx_th_nested_002dpriv_005fpassword_005f7.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f7.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f7 = _jspx_th_nested_002dpriv_005fpassword_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f7.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f69(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f69 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f69.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f69.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f69.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f69 = _jspx_th_bean_005fmessage_005f69.doStartTag();
    if (_jspx_th_bean_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f69);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f69);
    return false;
  }
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f37(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f37 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f37.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f37.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_nested_002dpriv_005ftext_005f37.setProperty("fusion.host");
    _jspx_th_nested_002dpriv_005ftext_005f37.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f37.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f37 = _jspx_th_nested_002dpriv_005ftext_005f37.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f37.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f37);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f37);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f70(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f70 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f70.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f70.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f70.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f70 = _jspx_th_bean_005fmessage_005f70.doStartTag();
    if (_jspx_th_bean_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f70);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f70);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f71(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f71 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f71.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f71.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f71.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f71 = _jspx_th_bean_005fmessage_005f71.doStartTag();
    if (_jspx_th_bean_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f71);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f71);
    return false;
  }
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f8 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f8.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_nested_002dpriv_005fpassword_005f8.setProperty("fusion5.password");
    _jspx_th_nested_002dpriv_005fpassword_005f8.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f8.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f8 = _jspx_th_nested_002dpriv_005fpassword_005f8.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f8.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f72(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f72 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f72.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f72.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f72.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f72 = _jspx_th_bean_005fmessage_005f72.doStartTag();
    if (_jspx_th_bean_005fmessage_005f72.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f72);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f72);
    return false;
  }
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f39(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f39 = (TextTag) textTagPool.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f39.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f39.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_nested_002dpriv_005ftext_005f39.setProperty("fusion5.host");
    _jspx_th_nested_002dpriv_005ftext_005f39.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f39.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005ftext_005f39 = _jspx_th_nested_002dpriv_005ftext_005f39.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f39.doEndTag() == Tag.SKIP_PAGE) {
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f39);
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f39);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f73(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f73 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f73.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f73.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f73.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
    int _jspx_eval_bean_005fmessage_005f73 = _jspx_th_bean_005fmessage_005f73.doStartTag();
    if (_jspx_th_bean_005fmessage_005f73.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f73);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f73);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f74(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f74 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f74.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f74.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f74.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
    int _jspx_eval_bean_005fmessage_005f74 = _jspx_th_bean_005fmessage_005f74.doStartTag();
    if (_jspx_th_bean_005fmessage_005f74.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f74);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f74);
    return false;
  }
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested-priv:password
    PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f9 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    _jspx_th_nested_002dpriv_005fpassword_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fpassword_005f9.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    // The "vcenter" password field follows the same read-only rules as the other password inputs.
    _jspx_th_nested_002dpriv_005fpassword_005f9.setProperty("vcenter.password");
    _jspx_th_nested_002dpriv_005fpassword_005f9.setSize("50");
    _jspx_th_nested_002dpriv_005fpassword_005f9.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fpassword_005f9 = _jspx_th_nested_002dpriv_005fpassword_005f9.doStartTag();
    if (_jspx_th_nested_002dpriv_005fpassword_005f9.doEndTag() == Tag.SKIP_PAGE) {
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f75(JspTag _jspx_th_nested_005fnest_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f75 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f75.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f75.setParent((Tag) _jspx_th_nested_005fnest_005f13);
    _jspx_th_bean_005fmessage_005f75.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
    int _jspx_eval_bean_005fmessage_005f75 = _jspx_th_bean_005fmessage_005f75.doStartTag();
    if (_jspx_th_bean_005fmessage_005f75.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f75);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f75);
    return false;
  }
  /**
   * This Port label and the AutoEnableCbt label below hang off nest 12, not nest 13. They belong
   * to the outer group rather than the per-product fields.
   */
  private boolean _jspx_meth_bean_005fmessage_005f76(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f76 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f76.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f76.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    _jspx_th_bean_005fmessage_005f76.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
    int _jspx_eval_bean_005fmessage_005f76 = _jspx_th_bean_005fmessage_005f76.doStartTag();
    if (_jspx_th_bean_005fmessage_005f76.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f76);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f76);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f77(JspTag _jspx_th_nested_005fnest_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f77 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f77.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f77.setParent((Tag) _jspx_th_nested_005fnest_005f12);
    // The label key for automatic CBT enabling. Only the label is rendered by this method, with no
    // input tied to it here.
    _jspx_th_bean_005fmessage_005f77.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
    int _jspx_eval_bean_005fmessage_005f77 = _jspx_th_bean_005fmessage_005f77.doStartTag();
    if (_jspx_th_bean_005fmessage_005f77.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f77);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f77);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f78(JspTag _jspx_th_nested_005fnest_005f19, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f78 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f78.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f78.setParent((Tag) _jspx_th_nested_005fnest_005f19);
    // The Hyper-V heading takes a different parent, nest 19, from the VMware labels above.
    _jspx_th_bean_005fmessage_005f78.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
    int _jspx_eval_bean_005fmessage_005f78 = _jspx_th_bean_005fmessage_005f78.doStartTag();
    if (_jspx_th_bean_005fmessage_005f78.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f78);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f78);
    return false;
  }
  /**
   * Opens the "general" nest under nest 10 and renders the Hyper-V block inside it. The template
   * whitespace around the child is written before and after it on every pass.
   */
  private boolean _jspx_meth_nested_005fnest_005f20(JspTag _jspx_th_nested_005fnest_005f10, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f20 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f20.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f20.setParent((Tag) _jspx_th_nested_005fnest_005f10);
    _jspx_th_nested_005fnest_005f20.setProperty("general");
    int _jspx_eval_nested_005fnest_005f20 = _jspx_th_nested_005fnest_005f20.doStartTag();
    // On SKIP_BODY the child nest and its whitespace are not written at all, but doEndTag below
    // still runs.
    if (_jspx_eval_nested_005fnest_005f20 != Tag.SKIP_BODY) {
      // Any start result other than SKIP_BODY or EVAL_BODY_INCLUDE means the tag wants its body
      // buffered. The local out is swapped for a BodyContent, so the writes in the loop go to the
      // tag instead of the page. doInitBody runs once, before the first pass only.
      if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f20.setBodyContent((BodyContent) out);
        _jspx_th_nested_005fnest_005f20.doInitBody();
      }
      // The body is always written at least once when it is entered. doAfterBody decides whether
      // another pass follows; only EVAL_BODY_AGAIN repeats it.
      do {
        // Carriage return plus newline, then a tab, copies the page's own line breaks and
        // indentation into the output.
        out.write("\r\n");
        out.write("\t");
        // A true result means a tag further down asked to skip the rest of the page. It is passed
        // straight up so no further template text or tags are written.
        if (_jspx_meth_nested_005fnest_005f21(_jspx_th_nested_005fnest_005f20, _jspx_page_context))
          return true;
        out.write("\r\n");
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f20.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // The pop condition must match the push condition above exactly. An unbalanced writer stack
      // would send every later write on the page into a buffer nobody flushes.
      if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    // doEndTag runs whether the body ran or not. SKIP_PAGE makes this method return true, and the
    // caller then stops rendering.
    if (_jspx_th_nested_005fnest_005f20.doEndTag() == Tag.SKIP_PAGE) {
      nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f20);
      return true;
    }
    nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f20);
    return false;
  }
  /**
   * Opens the "msHyperV" nest. Everything below it reads properties relative to general.msHyperV.
   */
  private boolean _jspx_meth_nested_005fnest_005f21(JspTag _jspx_th_nested_005fnest_005f20, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    // nested:nest
    NestedPropertyTag _jspx_th_nested_005fnest_005f21 = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f21.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f20);
    // Nested tags build their property path from their parents. This nest sits under "general",
    // which sits under the parent nest. Example: if the parent resolves to "backupSet", fields
    // here resolve below "backupSet.general.msHyperV".
    _jspx_th_nested_005fnest_005f21.setProperty("msHyperV");
    int _jspx_eval_nested_005fnest_005f21 = _jspx_th_nested_005fnest_005f21.doStartTag();
    // The same buffering rules as the "general" nest apply here. The body is skipped on SKIP_BODY,
    // buffered unless EVAL_BODY_INCLUDE, and popped under the same test.
    if (_jspx_eval_nested_005fnest_005f21 != Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f21.setBodyContent((BodyContent) out);
        _jspx_th_nested_005fnest_005f21.doInitBody();
      }
      do {
        out.write("\r\n\t\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n");
        // The order of the writes is the page order. First the label, then a line break, then the
        // two conditional blocks. Each call returning true aborts the page the same way.
        if (_jspx_meth_bean_005fmessage_005f79(_jspx_th_nested_005fnest_005f21, _jspx_page_context))
          return true;
        // The line break separates the version label from the conditional output that follows.
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fequal_005f53(_jspx_th_nested_005fnest_005f21, _jspx_page_context))
          return true;
        out.write("\r\n");
        if (_jspx_meth_nested_005fnotEqual_005f21(_jspx_th_nested_005fnest_005f21, _jspx_page_context))
          return true;
        out.write("\r\n");
        out.write("\t");
        // The loop exits on any result other than EVAL_BODY_AGAIN. A tag that keeps returning it
        // would write the body again on every pass.
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f21.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // The body buffer is popped before doEndTag, so the tag's end logic writes to the enclosing
      // writer again.
      if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_nested_005fnest_005f21.doEndTag() == Tag.SKIP_PAGE) {
      nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f21);
      return true;
    }
    nestedPropertyTagPool.reuse(_jspx_th_nested_005fnest_005f21);
    return false;
  }
  private boolean _jspx_meth_bean_005fmessage_005f79(JspTag _jspx_th_nested_005fnest_005f21, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f79 = (MessageTag) messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f79.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f79.setParent((Tag) _jspx_th_nested_005fnest_005f21);
    // The version label is the first item rendered inside the Hyper-V block, before either
    // conditional block.
    _jspx_th_bean_005fmessage_005f79.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_005fmessage_005f79 = _jspx_th_bean_005fmessage_005f79.doStartTag();
    if (_jspx_th_bean_005fmessage_005f79.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f79);
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f79);
    return false;
  }
    private boolean _jspx_meth_nested_005fequal_005f53(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        // A pooled handler may still hold attribute values from an earlier use. So setPageContext
        // and setParent come first, and every attribute this use needs is set again before
        // doStartTag.
        NestedEqualTag tagHandler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // This tag and the notEqual tag test the same property against the same value. For any one
        // value only one of their bodies renders: either the version select or the disabled
        // displayVersion field, never both. Keep their property and value in step.
        tagHandler.setProperty("selectVersion");
        tagHandler.setValue("true");
        if (tagHandler.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005fselect_005f10(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            equalTagPool.reuse(tagHandler);
            return true;
        }
        equalTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        // Same borrow-and-return pattern as the other methods. The handler is shared through
        // selectTagPool, so it must be handed back on every normal exit.
        SelectTag tagHandler = (SelectTag) selectTagPool.get(SelectTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Both values are property names read by the select tag, not literal option values.
        tagHandler.setOptionsProperty("versionList");
        tagHandler.setProperty("version");
        // The start result goes unused because this tag has no body here. doEndTag must still be
        // called to finish the tag and to learn whether the page continues.
        int _jspx_eval_nested_002dpriv_005fselect_005f10 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            selectTagPool.reuse(tagHandler);
            return true;
        }
        selectTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag tagHandler = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Mirror of the equal test on "selectVersion": this body renders only when the value is
        // not "true", and shows the version as a read-only field.
        tagHandler.setProperty("selectVersion");
        tagHandler.setValue("true");
        if (tagHandler.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_002dpriv_005ftext_005f43(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            notEqualTagPool.reuse(tagHandler);
            return true;
        }
        notEqualTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f43(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        TextTag tagHandler = (TextTag) textTagPool.get(TextTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Shown only when selectVersion is not "true". The field is rendered disabled and 80 wide,
        // so the version is displayed but cannot be edited here.
        tagHandler.setProperty("displayVersion");
        tagHandler.setSize("80");
        tagHandler.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f43 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            textTagPool.reuse(tagHandler);
            return true;
        }
        textTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f80(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // A Struts message tag throws a JspException when the key is missing from the message
        // resources, rather than printing nothing. Each key used on this page must exist in the
        // bundle.
        tagHandler.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
        int _jspx_eval_bean_005fmessage_005f80 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f81(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
        int _jspx_eval_bean_005fmessage_005f81 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f82(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
        int _jspx_eval_bean_005fmessage_005f82 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f83(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
        int _jspx_eval_bean_005fmessage_005f83 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f84(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.Mobile");
        int _jspx_eval_bean_005fmessage_005f84 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_nested_005fnest_005f26(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Nested property tags stack their property names. Tags inside the "mobile" tag therefore
        // resolve against general.mobile rather than the form root.
        tagHandler.setProperty("general");
        int _jspx_eval_nested_005fnest_005f26 = tagHandler.doStartTag();
        // SKIP_BODY skips the body entirely. EVAL_BODY_INCLUDE writes the body straight to the
        // current writer. Any other result, EVAL_BODY_BUFFERED, needs a pushed buffer so the tag
        // can read its own body.
        if (_jspx_eval_nested_005fnest_005f26 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f26 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                // pushBody swaps out for a fresh BodyContent. setBodyContent and doInitBody must
                // follow in this order and before the first write of the body.
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            // Once started, the body runs at least once and repeats while doAfterBody returns
            // EVAL_BODY_AGAIN.
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                // A true result from the child means a tag asked to skip the page, so return at
                // once without writing the rest of this body.
                if (_jspx_meth_nested_005fnest_005f27(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            // Each pushBody needs exactly one popBody, which restores out to the enclosing writer.
            // Without it, the rest of the page would be written into this buffer.
            if (_jspx_eval_nested_005fnest_005f26 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        // doEndTag runs whether or not the body was evaluated. The handler goes back to the pool
        // on both the skip and the continue path.
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_nested_005fnest_005f27(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Inside "general", so the write tags below read general.mobile.hwId and
        // general.mobile.hwDisplayName.
        tagHandler.setProperty("mobile");
        int _jspx_eval_nested_005fnest_005f27 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f27 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f27 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                // Template whitespace only. It changes the HTML source layout, not what the page
                // does.
                out.write("\r\n" + "\t\t");
                out.write(" \r\n" + " \r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "");
                if (_jspx_meth_bean_005fmessage_005f85(tagHandler, context))
                    return true;
                out.write("<br>\r\n");
                if (_jspx_meth_nested_005fwrite_005f5(tagHandler, context))
                    return true;
                // The break div separates the hardware ID block from the display name block.
                out.write("\r\n" + "<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_005fmessage_005f86(tagHandler, context))
                    return true;
                out.write("<br>\r\n");
                if (_jspx_meth_nested_005fwrite_005f6(tagHandler, context))
                    return true;
                out.write("\r\n" + "\r\n" + "");
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f27 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f85(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
        int _jspx_eval_bean_005fmessage_005f85 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_nested_005fwrite_005f5(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedWriteTag tagHandler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Resolves to general.mobile.hwId through the enclosing nested tags. Struts write tags
        // escape HTML by default, so markup in the value is shown as text.
        tagHandler.setProperty("hwId");
        int _jspx_eval_nested_005fwrite_005f5 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            writeTagPool.reuse(tagHandler);
            return true;
        }
        writeTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f86(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
        int _jspx_eval_bean_005fmessage_005f86 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_nested_005fwrite_005f6(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        NestedWriteTag tagHandler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Same resolution and escaping as hwId, here for general.mobile.hwDisplayName.
        tagHandler.setProperty("hwDisplayName");
        int _jspx_eval_nested_005fwrite_005f6 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            writeTagPool.reuse(tagHandler);
            return true;
        }
        writeTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f87(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
        int _jspx_eval_bean_005fmessage_005f87 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    /**
     * Same two-level nesting as the mobile section. Here the inner level is "cloudFileBackup", and
     * its body is a page include instead of inline tags.
     */
    private boolean _jspx_meth_nested_005fnest_005f28(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        // The request and response are needed only because the nested body includes another page.
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setProperty("general");
        int _jspx_eval_nested_005fnest_005f28 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f28 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_005fnest_005f29(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f28 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_nested_005fnest_005f29(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setProperty("cloudFileBackup");
        int _jspx_eval_nested_005fnest_005f29 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f29 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f29 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                out.write("\r\n" + "\t\t");
                // After pushBody the writer here may be a BodyContent, and flushing a BodyContent
                // throws IOException, so the flush argument must stay false. The include runs
                // inside the body of the "general" and "cloudFileBackup" nested tags, so nested
                // tags in the included page resolve relative to general.cloudFileBackup.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup.jsp",
                        out, false);
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f29 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f88(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // This key lives outside the jsp.obs.access prefix used by the other labels. It must still
        // be present in the same message resources.
        tagHandler.setKey("GLOBAL.Software.Office365Mail");
        int _jspx_eval_bean_005fmessage_005f88 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    /**
     * Same two-level nesting, with "office365" as the inner level around the Exchange Online
     * include.
     */
    private boolean _jspx_meth_nested_005fnest_005f30(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setProperty("general");
        int _jspx_eval_nested_005fnest_005f30 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f30 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                out.write('\r');
                out.write('\n');
                out.write('\t');
                if (_jspx_meth_nested_005fnest_005f31(tagHandler, context))
                    return true;
                out.write('\r');
                out.write('\n');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f30 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_nested_005fnest_005f31(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tagHandler = (NestedPropertyTag) nestedPropertyTagPool.get(NestedPropertyTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setProperty("office365");
        int _jspx_eval_nested_005fnest_005f31 = tagHandler.doStartTag();
        if (_jspx_eval_nested_005fnest_005f31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_005fnest_005f31 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = context.pushBody();
                tagHandler.setBodyContent((BodyContent) out);
                tagHandler.doInitBody();
            }
            do {
                out.write("\r\n" + "\t\t");
                // The flush argument stays false for the same reason as the cloud file backup
                // include. Nested tags in the included page resolve relative to general.office365.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/officeExchangeOnline.jsp",
                        out, false);
                out.write('\r');
                out.write('\n');
                out.write('\t');
            } while (tagHandler.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_005fnest_005f31 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                out = context.popBody();
        }
        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            nestedPropertyTagPool.reuse(tagHandler);
            return true;
        }
        nestedPropertyTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f89(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
        int _jspx_eval_bean_005fmessage_005f89 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f90(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
        int _jspx_eval_bean_005fmessage_005f90 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f91(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
        int _jspx_eval_bean_005fmessage_005f91 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    private boolean _jspx_meth_bean_005fmessage_005f92(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        MessageTag tagHandler = (MessageTag) messageTagPool.get(MessageTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        tagHandler.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
        int _jspx_eval_bean_005fmessage_005f92 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(tagHandler);
            return true;
        }
        messageTagPool.reuse(tagHandler);
        return false;
    }
    /**
     * Only the property, size and disabled flag are set. Any other attribute keeps whatever the
     * pool handler carries from its last use if this tag reads it.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f10(JspTag tag, PageContext context) throws Throwable {
        PageContext pageCtx = context;
        JspWriter out = context.getOut();
        PasswordTag tagHandler = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        tagHandler.setPageContext(context);
        tagHandler.setParent((Tag) tag);

        // Rendered disabled and 50 wide, so the password field is shown but not editable on this
        // tab.
        tagHandler.setProperty("password");
        tagHandler.setSize("50");
        tagHandler.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005fpassword_005f10 = tagHandler.doStartTag();

        if (tagHandler.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            passwordTagPool.reuse(tagHandler);
            return true;
        }
        passwordTagPool.reuse(tagHandler);
        return false;
    }
}
