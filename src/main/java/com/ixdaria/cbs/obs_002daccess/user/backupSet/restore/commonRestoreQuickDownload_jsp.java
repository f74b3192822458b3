/*
 * Serves an HTML fragment of CSS and JavaScript that runs the quick-download flow for restoring
 * backup items in the browser. The Java side fills the script with the user name and backup set
 * from a request-scoped bean, with locale-specific labels, and with random strings from
 * ApiStructsAction. In the browser, a prompt function opens a confirm dialog, and confirming calls
 * startRestoreDownload, which posts to StartQuickDownload.do. promptRestoreProgress then polls
 * GetUserStatus.do every 5000 ms until the job stops running restore, and finally redirects to
 * /cbs/downloadRestoreFile. Page-wide script variables carry flags from the prompt to the start
 * request and progress state between polls; cancelRestoreDownload posts InterruptRestoreJob.do
 * only while a poll timer is active.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean;
import com.ixdaria.obs.api.ApiStructsAction;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.tomcat.InstanceManager;

/**
 * JSP page class: the servlet container calls _jspInit once, _jspService once per request, and
 * _jspDestroy at unload, so the two tag pools exist only between the first and last of these
 * calls.
 */
public final class commonRestoreQuickDownload_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   /**
    * Never assigned anywhere in this class, so getDependants returns null.
    */
   private static Map<String, Long> _jspx_dependants;
   /**
    * Filled once in the static block and returned by getPackageImports and getClassImports for
    * expression-language name resolution.
    */
   private static final Set<String> _jspx_imports_packages;
   private static final Set<String> _jspx_imports_classes;
   /**
    * Pools of reusable tag handlers, created in _jspInit and released in _jspDestroy; the first
    * holds the Struts define tag and the second holds the three message tags.
    */
   private TagHandlerPool defineTagPool;
   private TagHandlerPool messageTagPool;
   /**
    * Volatile so the double-checked lazy initialisation below publishes a fully built object to
    * other request threads.
    */
   private volatile ExpressionFactory _el_expressionfactory;
   private volatile InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   public Set<String> getPackageImports() {
      return _jspx_imports_packages;
   }

   public Set<String> getClassImports() {
      return _jspx_imports_classes;
   }

   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Double-checked locking: only the first caller takes the lock and looks up the factory from
    * the application context, and later calls read the volatile field without locking.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this._el_expressionfactory == null) {
         synchronized(this) {
            if (this._el_expressionfactory == null) {
               this._el_expressionfactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this._el_expressionfactory;
   }

   /**
    * Same lazy pattern as the expression factory, resolving the instance manager from this
    * servlet's config on first use.
    */
   public InstanceManager _jsp_getInstanceManager() {
      if (this._jsp_instancemanager == null) {
         synchronized(this) {
            if (this._jsp_instancemanager == null) {
               this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this._jsp_instancemanager;
   }

   /**
    * Each pool is built from the servlet config, so both must exist before the first request;
    * _jspService dereferences them without null checks.
    */
   public void _jspInit() {
      this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases every pooled handler; after this the pools must not be used.
    */
   public void _jspDestroy() {
      this.defineTagPool.release();
      this.messageTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // The method check is skipped for error dispatches, so this page can still render as an
      // error page whatever method the failed request used.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         // OPTIONS is answered with just the Allow header and an empty body.
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // Any other method, for example PUT, gets 405 with the same Allow header.
         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      JspWriter out = null;
      Object _jspx_page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // Arguments mean no error page URL, a session is required, an 8192-byte buffer, and
         // autoflush on; output goes to that buffer until it fills or the request ends.
         PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         // These lookups return values that are not kept; the session already exists because the
         // page context was asked for one.
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         // Borrows a Struts define tag that copies the attribute named MS365GwsRestoreFileBean
         // into a page-scope scripting variable of the given type.
         DefineTag defineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
         defineTag.setPageContext(_jspx_page_context);
         defineTag.setParent(null);
         defineTag.setId("MS365GwsRestoreFileBean");
         defineTag.setName("MS365GwsRestoreFileBean");
         defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
         defineTag.doStartTag();
         // An end-tag result of 5 is Tag.SKIP_PAGE, which means stop rendering the rest of the
         // page; the handler is then not put back in the pool.
         if (defineTag.doEndTag() == 5) {
            return;
         }

         this.defineTagPool.reuse(defineTag);
         // findAttribute looks through page, request, session and application scope in that order;
         // the getters below are called on the result directly, so a missing bean raises an
         // exception that the catch block at the end handles.
         MS365GwsRestoreFileBean MS365GwsRestoreFileBean = (MS365GwsRestoreFileBean)_jspx_page_context.findAttribute("MS365GwsRestoreFileBean");
         out.write("\r\n<style type=\"text/css\">\r\n.contentDiv {\r\n\ttext-align: center;\r\n\tmargin: auto;\r\n\toverflow: auto;\r\n}\r\n\r\n");
         // refreshTimer, objBarChart and plotProgress are shared by every progress function below;
         // refreshTimer being non-null is the only sign that a restore is being polled.
         out.write("\r\n#downloadStatus {\r\n\ttext-overflow: ellipsis;\r\n\toverflow:hidden;\r\n\twhite-space:nowrap;\r\n}\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\nconst refreshInterval = 5000;\r\nvar refreshTimer = null;\r\nvar objBarChart = null;\r\nvar plotProgress = null;\r\n\r\nvar username = '");
         out.print(MS365GwsRestoreFileBean.getUserName());
         out.write("';\r\nvar backupSetId = '");
         out.print(MS365GwsRestoreFileBean.getBackupSet());
         // bListAtt, bEmail and sAttName are set by the prompt functions and read once by
         // startRestoreDownload, which then resets them.
         out.write("';\r\nvar bListAtt = false;\r\n");
         out.write("\r\nvar bEmail = false;\r\nvar sAttName = null;\r\n\r\nvar bError = false;\r\n");
         out.write("\r\nvar bWarning = false;\r\n");
         // numOfFiles, sizeOfFiles and elapsedTime hold the last non-empty values seen while
         // polling, so a poll that reports zero or blank does not wipe the display.
         out.write("\r\nvar numOfFiles = 0;\r\n");
         // Leaving the page interrupts a running restore; after a successful finish refreshTimer
         // is null, so the redirect to the download URL does not interrupt anything.
         out.write("\r\nvar sizeOfFiles = '0';\r\nvar elapsedTime = '';\r\n$(window).on('beforeunload', function() {\r\n\tcancelRestoreDownload();\r\n});\r\n\r\nfunction promptEntireEmailDownload(job, pathArray) {\r\n\t");
         out.write("\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:100px;\">' +\r\n\t\t'<h3>' + '");
         // Labels are looked up per request using the request locale and written straight into
         // JavaScript string literals.
         out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
         out.write("' + '</h3>' +\r\n\t\t'<div>' + '");
         out.print(MessageHelper.getMessage("MS365_DOWNLOAD_EMAIL_MSG", WebResources.getRequestLocale(request)));
         out.write("' + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tbEmail = true;\r\n\tpromptConfirmDialog(content, function () {\r\n\t\t");
         // The overlay loader started here is stopped by startRestoreDownload's response handler,
         // which finds the open dialog with the same selector.
         out.write("\r\n\t\t$('.jconfirm.jconfirm-modern.jconfirm-open').getLoader().setMode('overlay').start();\r\n\t\tstartRestoreDownload(null, job, pathArray, cancelRestoreDownload)\r\n\t});\r\n}\r\n\r\nfunction promptEmailAttDownload(job, pathArray, name) {\r\n\tbEmail = true;\r\n\tsAttName = name;\r\n\t");
         out.write(13);
         out.write(10);
         out.write(9);
         // Attachment downloads set bEmail and sAttName first and then reuse the single-item
         // prompt with the attachment name.
         out.write("\r\n\tpromptItemQuickDownload(job, pathArray, sAttName);\r\n}\r\n");
         out.write(13);
         out.write(10);
         out.write("\r\nfunction promptItemQuickDownload(job, pathArray, sItemName) {\r\n\t");
         out.write(13);
         out.write(10);
         out.write(9);
         out.write("\r\n\tsAttDesc = '");
         out.print(MessageHelper.getMessage("MS365_DOWNLOAD_SINGLE_ATT_MSG", WebResources.getRequestLocale(request)));
         // The name is passed through jQuery text() and html() so it is HTML-escaped before
         // replacing {0}; for example sItemName 'a<b' becomes 'a&lt;b'. Without a name, {0} is
         // replaced by the document label.
         out.write("';\r\n\tif (sItemName) {\r\n\t\tsAttDesc = sAttDesc.replace(\"{0}\", $('<div>').text(sItemName).html());\r\n\t} else {\r\n\t\tsAttDesc = sAttDesc.replace(\"{0}\", '");
         out.print(MessageHelper.getMessage("SHAREPOINT_DOCUMENT", WebResources.getRequestLocale(request)));
         out.write("');\r\n\t}\r\n\t");
         out.write("\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:100px;\">' +\r\n\t\t'<h3>' + '");
         out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
         out.write("' + '</h3>' +\r\n\t\t");
         out.write("\r\n\t\t");
         // The prompt functions other than promptFileDownload give promptConfirmDialog a closure
         // that always passes a null version, so arguments the confirm button supplies are
         // ignored.
         out.write("\r\n\t\t'<div>' + sAttDesc + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tpromptConfirmDialog(content, function () {\r\n\t\tstartRestoreDownload(null, job, pathArray, cancelRestoreDownload)\r\n\t});\r\n}\r\n\r\nfunction promptSingleAttachmentDownload(job, pathArray) {\r\n\t");
         out.write("\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:100px;\">' +\r\n\t\t'<h3>' + '");
         out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ATT", WebResources.getRequestLocale(request)));
         out.write("' + '</h3>' +\r\n\t\t'<div>' + '");
         out.print(MessageHelper.getMessage("MS365_DOWNLOAD_SINGLE_ATT_MSG", WebResources.getRequestLocale(request)));
         // Only the single-attachment prompt sets bListAtt; the all-attachments prompt leaves it
         // as it was.
         out.write("' + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tbListAtt = true;\r\n\tpromptConfirmDialog(content, function () {\r\n\t\tstartRestoreDownload(null, job, pathArray, cancelRestoreDownload)\r\n\t});\r\n}\r\n\r\nfunction promptAllAttachmentsDownload(job, pathArray) {\r\n\t");
         out.write("\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:100px;\">' +\r\n\t\t'<h3>' + '");
         out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ALL_ATT", WebResources.getRequestLocale(request)));
         out.write("' + '</h3>' +\r\n\t\t'<div>' + '");
         out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ALL_ATT_MSG", WebResources.getRequestLocale(request)));
         out.write("' + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tpromptConfirmDialog(content, function () {\r\n\t\tstartRestoreDownload(null, job, pathArray, cancelRestoreDownload)\r\n\t});\r\n}\r\n\r\nfunction promptFileDownload(job, pathArray, versionList) {\r\n\t");
         // Builds a select with one option per version, with the Id escaped for the attribute and
         // the Name escaped as text; for example {Id: 'a&b', Name: 'v1'} gives <option
         // id="a&amp;b">v1</option>. A null or empty list gives an empty string, which also drops
         // the choose-version label below.
         out.write("\r\n\tvar versionSelect;\r\n\tif (versionList && versionList.length > 0) {\r\n\t\tversionSelect = '<select id=\"versionSelect\">';\r\n\t\tfor (let i = 0; i < versionList.length; i++) {\r\n\t\t\tversionSelect += '<option ';\r\n\t\t\tversionSelect += 'id=\"' + String(versionList[i].Id).replace(/&/g, '&amp;').replace(/\"/g, '&quot;').replace(/</g, '&lt;').replace(/>/g, '&gt;') + '\"';\r\n\t\t\tversionSelect += '>';\r\n\t\t\tversionSelect += $('<div>').text(versionList[i].Name).html();\r\n\t\t\tversionSelect += '</option>';\r\n\t\t}\r\n\t\tversionSelect += '</select>';\r\n\t} else {\r\n\t\tversionSelect = '';\r\n\t}\r\n\r\n\tvar content = '<div class=\"contentDiv\" style=\"height:150px;\">' +\r\n\t\t'<h3>' + '");
         out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
         out.write("' + '</h3>' +\r\n\t\t'<div>' + '");
         out.print(MessageHelper.getMessage("MS365_DOWNLOAD_FILE_MSG", WebResources.getRequestLocale(request)));
         out.write("' + '</div>' +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t(versionSelect != '' ? '<div>' + '");
         out.print(MessageHelper.getMessage("MS365_DOWNLOAD_CHOOSE_VERSION", WebResources.getRequestLocale(request)));
         // promptFileDownload hands startRestoreDownload itself as the confirm callback, with
         // cancelRestoreDownload, job and pathArray, so the confirm button passes the chosen
         // option's id as the version.
         out.write("' + '</div>' +\r\n\t\tversionSelect : \"\") +\r\n\t\t'<div class=\"cbs-break\"></div>' +\r\n\t\t'</div>'\r\n\r\n\tpromptConfirmDialog(content, startRestoreDownload, cancelRestoreDownload, job, pathArray);\r\n}\r\n\r\nfunction promptConfirmDialog(addContent, confirmCallback, cancelCallback, job, pathArray) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\taddContent +\r\n\t\t\t'</form>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\t");
         out.write("\r\n\t\t\t\ttext: '");
         // Writes the confirm button label with the message tag; a true result means the tag asked
         // to skip the page, so rendering stops here.
         if (this._jspx_meth_javascript_005fmessage_005f0(_jspx_page_context)) {
            return;
         } else {
            out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tvar version = this.$content.find('#versionSelect option:selected');\r\n\t\t\t\t\tif (!version) {\r\n\t\t\t\t\t\tconfirmCallback();\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\tconfirmCallback(version.attr(\"id\"), job, pathArray, cancelCallback);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\ttext: '");
            // Cancel button of the confirm dialog, labelled with the back text, closes the dialog
            // without other action.
            if (this._jspx_meth_javascript_005fmessage_005f1(_jspx_page_context)) {
               return;
            } else {
               // Opens the progress dialog; onContentReady starts rendering and polling only after
               // the dialog's elements such as #progressBar exist in the page.
               out.write("',\r\n\t\t\t\taction: function() {}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction promptRestoreProgress(cancelCallback, userId, jobId, destId) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn '';\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t");
               out.write("\r\n\t\t\t");
               out.write("\r\n\t\t\t'<div class=\"contentDiv\" style=\"height:200px; width: 100%; overflow: hidden\">' +\r\n\t\t\t'<h3>' + '");
               out.print(MessageHelper.getMessage("MS365_QUICK_DOWNLOAD", WebResources.getRequestLocale(request)));
               out.write("' + '</h3>' +\r\n\t\t\t'<div align=\"left\">' +\r\n\t\t\t'<p>' + '");
               // The destination line shows a server-side label followed by the host the browser
               // loaded this page from.
               out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CBS"));
               out.write("' + ' (' + window.location.host + ')' + '</p>' +\r\n\t\t\t'<div id=\"progressBar\" style=\"height:12px; width:auto\">' + '</div>' +\r\n\t\t\t");
               out.write("\r\n\t\t\t");
               // The status line starts as the pending message, both as text and as tooltip,
               // because the CSS clips long text with an ellipsis.
               out.write("\r\n\t\t\t'<p id=downloadStatus title=\"");
               out.print(MessageHelper.getMessage("MS365_DOWNLOAD_PENDING", WebResources.getRequestLocale(request)));
               out.write("\">' + '");
               out.print(MessageHelper.getMessage("MS365_DOWNLOAD_PENDING", WebResources.getRequestLocale(request)));
               out.write("' + '</p>' +\r\n\t\t\t'<div style=\"display: table\">' +\r\n\t\t\t'<div style=\"display: table-row\">' +\r\n\t\t\t'<div style=\"display: table-cell; width: 120px;\">' + '");
               out.print(MessageHelper.getMessage("MS365_DOWNLOAD_RESTORED", WebResources.getRequestLocale(request)));
               out.write("' + '</div>' +\r\n\t\t\t'<div id=\"restoredSize\" style=\"display: table-cell\">' + '</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'<div style=\"display: table-row\">' +\r\n\t\t\t'<div style=\"display: table-cell\">' + '");
               out.print(MessageHelper.getMessage("MS365_DOWNLOAD_ELAPSED_TIME", WebResources.getRequestLocale(request)));
               out.write("' + '</div>' +\r\n\t\t\t'<div id=\"elapsedTime\" style=\"display: table-cell\">' + '</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'<div style=\"display: table-row\">' +\r\n\t\t\t'<div style=\"display: table-cell\">' + '");
               out.print(MessageHelper.getMessage("MS365_DOWNLOAD_TRANSFER_RATE", WebResources.getRequestLocale(request)));
               out.write("' + '</div>' +\r\n\t\t\t'<div id=\"transferRate\" style=\"display: table-cell\">' + '</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</div>' +\r\n\t\t\t'</div></div>' +\r\n\t\t\t'</form>',\r\n\t\tonContentReady: function() {\r\n\t\t\tvar closeBtn = this.buttons.close;\r\n\t\t\tvar cancelBtn = this.buttons.cancel;\r\n\t\t\trenderProgressBar(function() {\r\n\t\t\t\tupdateRestoreProgress(closeBtn, cancelBtn, userId, jobId, destId)\r\n\t\t\t})\r\n\t\t},\r\n\t\tbuttons: {\r\n\t\t\tclose: {\r\n\t\t\t\t");
               out.write("\r\n\t\t\t\t");
               out.write("\r\n\t\t\t\t");
               out.write("\r\n\t\t\t\ttext: '");
               // The close button starts hidden and is shown by updateResStatus when the job
               // finishes, when the cancel button is hidden.
               if (this._jspx_meth_javascript_005fmessage_005f2(_jspx_page_context)) {
                  return;
               } else {
                  out.write("',\r\n\t\t\t\tisHidden: true,\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\ttext: '");
                  // Cancel label comes from the shared resource bundle; pressing it calls the
                  // callback given to startRestoreDownload, which is cancelRestoreDownload in
                  // every prompt here.
                  out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
                  // Polls once at once and then every refreshInterval (5000 ms), then resets the
                  // three readouts and draws the bar at 0 in blue; the chart is kept in
                  // plotProgress and objBarChart for later redraws.
                  out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tcancelCallback();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction renderProgressBar(updateProgressFunc) {\r\n\tupdateProgressFunc();\r\n\trefreshTimer = window.setInterval(updateProgressFunc, refreshInterval);\r\n\r\n\t$('#restoredSize').html('0B (0 file)');\r\n\t$('#elapsedTime').html('-');\r\n\t$('#transferRate').html('0bit/s');\r\n\tobjBarChart = getBarChart();\r\n\tobjBarChart.seriesColors=['blue'];\r\n\tplotProgress = $.jqplot('progressBar', [[[0, 1]]], objBarChart);\r\n}\r\n\r\n");
                  out.write("\r\nfunction updateRestoreProgress(closeButton, cancelButton, userId, jobId, destId) {\r\n\tvar data = {\r\n\t\t");
                  // Each poll sends a random string printed when the page was served, plus a
                  // status key made of userId, backupSetId, destId and jobId joined by
                  // underscores; for example 7, 100, 2 and 55 give '7_100_2_55'.
                  out.print("Random");
                  out.write(" : '");
                  out.print(ApiStructsAction.getRandomUiStr());
                  // On Status OK only the first entry of RestoreStatus is used; any other status
                  // shows the message and stops polling, and so does a transport failure.
                  out.write("',\r\n\t\tType: 'restore',\r\n\t\tStatusKeyInJsp: userId + '_' + backupSetId + '_' + destId + '_' + jobId\r\n\t};\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
                  out.print("Status");
                  out.write("'] === '");
                  out.print("OK");
                  out.write("') {\r\n\t\t\tvar resStatus = result['");
                  out.print("RestoreStatus");
                  out.write("'][0];\r\n\t\t\tupdateResStatus(resStatus, closeButton, cancelButton);\r\n\t\t} else {\r\n\t\t\talert(result['");
                  out.print("Message");
                  out.write("']);\r\n\t\t\tclearInterval(refreshTimer);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\tclearInterval(refreshTimer);\r\n\t};\r\n\t");
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/api/json/GetUserStatus.do\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
                  out.write("\r\n}\r\n\r\nfunction updateResStatus(resStatus, closeButton, cancelButton) {\r\n\t");
                  // A missing status ends this update without changing anything, so the next timer
                  // tick tries again.
                  out.write("\r\n\tif (resStatus == undefined || resStatus == null) {\r\n\t\treturn;\r\n\t}\r\n\tvar dataUsed = [];\r\n\tdataUsed.push([resStatus.OverallPercent, 1]);\r\n\r\n\t");
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  // Keeps the earlier count, size and time when a poll reports 0, '0' or ''; for
                  // example files 3 and then 0 still show '3 files'.
                  out.write("\r\n\tnumOfFiles = resStatus. UploadedNumOfFiles >  0 ? resStatus. UploadedNumOfFiles : numOfFiles;\r\n\tsizeOfFiles = resStatus.UploadedSize == '0' ? sizeOfFiles : resStatus.UploadedSize;\r\n\tvar restoredSizeString = sizeOfFiles + ' (' + numOfFiles + ' files)';\r\n\r\n\telapsedTime = resStatus.ElapsedTime == '' ? elapsedTime : resStatus.ElapsedTime;\r\n\t");
                  out.write("\r\n\tvar aHtmlElem = [$('#restoredSize'), $('#elapsedTime'), $('#transferRate')];\r\n\tvar aHtmlElemValue = [restoredSizeString, elapsedTime, resStatus.TransferRate];\r\n\treplotBar(plotProgress, dataUsed, aHtmlElem, aHtmlElemValue);\r\n\r\n\t");
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  // bError and bWarning latch: once set they stay set for the rest of this job and
                  // are reset only by the next startRestoreDownload.
                  out.write("\r\n\tif (resStatus.BackupStatus == 'error' || resStatus.BackupStatus == 'RESTORE_STOP_SUCCESS_WITH_ERROR') {\r\n\t\tbError = true;\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t}\r\n\t");
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  out.write("\r\n\telse if (resStatus.BackupStatus == 'warn' || resStatus.BackupStatus === 'RESTORE_STOP_SUCCESS_WITH_WARNING') {\r\n\t\t");
                  out.write("\r\n\t\tbWarning = true;\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t}\r\n\t$('#downloadStatus').text(resStatus.LastMessage);\r\n\t");
                  out.write("\r\n\t$('#downloadStatus').prop('title', resStatus.LastMessage);\r\n\t");
                  // Any ExecuteJob value other than 'restore' counts as finished: the bar is
                  // redrawn full at 100, red for error, orange for warning, otherwise green, and
                  // the buttons swap.
                  out.write("\r\n\r\n\tif (resStatus.ExecuteJob != 'restore') {\r\n\t\t");
                  out.write("\r\n\t\tif (bError) {\r\n\t\t\tobjBarChart.seriesColors=['red'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t} else if (bWarning) {\r\n\t\t\tobjBarChart.seriesColors=['orange'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t} else {\r\n\t\t\tobjBarChart.seriesColors=['green'];\r\n\t\t\tplotProgress = $.jqplot('progressBar', [[[100, 1]]], objBarChart);\r\n\t\t}\r\n\t\t");
                  // On error, cancelRestoreDownload stops polling and sends an interrupt;
                  // otherwise the timer is cleared and nulled before the redirect so the
                  // beforeunload handler sends no interrupt.
                  out.write("\r\n\t\treplotBar(plotProgress, [[100, 1]], [], []);\r\n\t\tcancelButton.hide();\r\n\t\tcloseButton.show();\r\n\r\n\t\tif (bError) {\r\n\t\t\tcancelRestoreDownload();\r\n\t\t} else {\r\n\t\t\tclearInterval(refreshTimer);\r\n\t\t\trefreshTimer = null;\r\n\t\t\t$('#downloadStatus').html('");
                  out.print(MessageHelper.getMessage("MS365_DOWNLOAD_COMPLETED", WebResources.getRequestLocale(request)));
                  out.write("');\r\n\t\t\t");
                  out.write("\r\n\t\t\t$('#downloadStatus').prop('title', '");
                  out.print(MessageHelper.getMessage("MS365_DOWNLOAD_COMPLETED", WebResources.getRequestLocale(request)));
                  out.write("');\r\n\r\n\t\t\t");
                  // The browser navigates to the file download; for example user u1, set 100 and
                  // job 55 give
                  // /cbs/downloadRestoreFile?LoginName=u1&BackupSetID=100&RestoreJobId=55&QuickDownload=true.
                  out.write("\r\n\t\t\twindow.location.href = '/cbs/downloadRestoreFile' + '?");
                  out.print("LoginName");
                  out.write("=' + username\r\n\t\t\t\t\t+ '&");
                  out.print("BackupSetID");
                  out.write("=' + backupSetId\r\n\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t+ '&");
                  out.print("RestoreJobId");
                  out.write("=' + resStatus.RestoreJobID\r\n\t\t\t\t\t+ '&");
                  out.print("QuickDownload");
                  out.write("=true';\r\n\t\t\t\t\t");
                  out.write("\r\n\t\t\t");
                  out.write("\r\n\t\t}\r\n\t}\r\n}\r\n");
                  // version is null except from the version dialog, where it is the selected
                  // option's id; the payload below does not include it.
                  out.write("\r\n\r\nfunction startRestoreDownload(version, job, pathArray, cancelCallback) {\r\n\t");
                  out.write("\r\n\tvar data = {\r\n\t\t");
                  out.print("Random");
                  out.write(" : '");
                  out.print(ApiStructsAction.getRandomUiStr());
                  out.write("',\r\n\t\t");
                  out.print("Username");
                  out.write(" : username,\r\n\t\t");
                  out.print("BackupSetID");
                  out.write(" : backupSetId,\r\n\t\t");
                  out.print("Job");
                  out.write(" : job,\r\n\t\t");
                  out.print("SelectedPaths");
                  out.write(" : pathArray,\r\n\t\t");
                  out.print("IsListAtt");
                  out.write(" : bListAtt,\r\n\t\t");
                  out.print("IsEmail");
                  out.write(" : bEmail,\r\n\t\t");
                  out.print("EmailAttName");
                  out.write(" : sAttName,\r\n\t\t");
                  out.write("\r\n\t\t");
                  // The destination comes from a #destID element on the page that includes this
                  // fragment; the copy destination is sent as an empty string when
                  // #gwsDocCopyDestID is absent.
                  out.print("DestID");
                  out.write(" : $('#destID').val(),\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.print("GwsDocCopyDestID");
                  // The one-shot prompt flags are read into the payload and then reset, so a later
                  // prompt that does not set them sends false and null.
                  out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\",\r\n\t};\r\n\tbListAtt = false;\r\n\tbEmail = false;\r\n\tsAttName = null;\r\n\t");
                  // Progress state is cleared before the request so the new job's dialog starts
                  // from zero files and no error or warning colour.
                  out.write("\r\n\tbError = false;\r\n\tbWarning = false;\r\n\tnumOfFiles = 0;\r\n\tsizeOfFiles = '0';\r\n\telapsedTime = '';\r\n\t");
                  out.write("\r\n\r\n\tvar responseHandler = function(result) {\r\n\t\t");
                  // Stops the overlay loader of the still-open confirm dialog before either branch
                  // runs.
                  out.write("\r\n\t\t$('.jconfirm.jconfirm-modern.jconfirm-open').getLoader().setMode('overlay').finish();\r\n\t\tif (result['");
                  out.print("Status");
                  out.write("'] === '");
                  out.print("OK");
                  // The ids returned by the server are passed to the progress dialog and used to
                  // build its status key.
                  out.write("') {\r\n\t\t\tpromptRestoreProgress(\r\n\t\t\t\tcancelCallback,\r\n\t\t\t\tresult['");
                  out.print("UserID");
                  out.write("'],\r\n\t\t\t\tresult['");
                  out.print("JobID");
                  out.write("'],\r\n\t\t\t\tresult['");
                  out.print("DestinationID");
                  out.write("']\r\n\t\t\t);\r\n\t\t} else {\r\n\t\t\t");
                  out.write("\r\n\t\t\t");
                  // A failed start is reported against the page's first form; a transport failure
                  // only shows an alert and opens no progress dialog.
                  out.write("\r\n\t\t\tpromptForError(document.forms[0], result['");
                  out.print("Message");
                  out.write("']);\r\n\t\t}\r\n\t};\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\t");
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/backupSet/restore/StartQuickDownload.do\",\r\n\t\tdata : JSON.stringify(data),\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  out.write("\r\n}\r\n\r\n");
                  // Acts only while a timer is active, and clears it first, so the cancel button
                  // followed by page unload sends one interrupt rather than two.
                  out.write("\r\nfunction cancelRestoreDownload() {\r\n\tif (refreshTimer) {\r\n\t\tclearInterval(refreshTimer);\r\n\t\trefreshTimer = null;\r\n\r\n\t\tvar data = {\r\n\t\t\t");
                  out.print("Random");
                  out.write(" : '");
                  out.print(ApiStructsAction.getRandomUiStr());
                  out.write("',\r\n\t\t\t");
                  out.print("LoginName");
                  out.write(" : username,\r\n\t\t\t");
                  out.print("BackupSetID");
                  out.write(" : backupSetId,\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
                  out.print("Status");
                  out.write("'] != '");
                  out.print("OK");
                  out.write("') {\r\n\t\t\t\talert(result['");
                  out.print("Message");
                  out.write("']);\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t};\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/InterruptRestoreJob.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
                  out.write("\r\n\t}\r\n}\r\n");
                  out.write("\r\n</script>");
               }
            }
         }
      } catch (Throwable t) {
         // SkipPageException ends the page quietly; for other errors the buffered output is
         // flushed if the response is already committed, or discarded so error output starts
         // clean.
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            if (_jspx_page_context != null) {
               // The page context forwards to the configured error handling; without one, the
               // error is wrapped in a ServletException for the container.
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every path, including the early returns, so the page context is always handed
         // back to the factory.
         jspFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the continue label; returns true only when the tag ends with SKIP_PAGE, in which case
    * the handler is not returned to the pool and the caller stops rendering.
    */
   private boolean _jspx_meth_javascript_005fmessage_005f0(PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Continue");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   /**
    * Same pattern for the back label used by the confirm dialog's cancel button.
    */
   private boolean _jspx_meth_javascript_005fmessage_005f1(PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("GLOBAL.Label.Back");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   /**
    * Same pattern for the close label of the progress dialog's hidden close button.
    */
   private boolean _jspx_meth_javascript_005fmessage_005f2(PageContext pageContext) throws Throwable {
      PageContext _jspx_page_context = pageContext;
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(pageContext);
      messageTag.setParent(null);
      messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Close");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   static {
      // Runs once when the class loads, before any request, so the import sets are complete before
      // getPackageImports or getClassImports is called.
      _jspx_imports_packages = new LinkedHashSet<>(4);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes = new LinkedHashSet<>(10);
      _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.InterruptRestoreJob");
      _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
      _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.StartQuickDownload");
      _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
      _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.DownloadRestoreFile");
      _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
      _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
   }
}
