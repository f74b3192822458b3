/*
 * Renders an HTML fragment of styles and a script that previews a site list item or document
 * library item from a backup set during restore, and lets the user pick a version and download
 * attachments. The service method answers only GET, POST and HEAD (plus OPTIONS), then runs three
 * define tags from pooled handlers to expose the restore bean. The bean's user name and backup set
 * are written into the script once, at render time. In the browser, renderListItemPreview fetches
 * the preview and changeVersion draws the rows and attachments. startRestoreJob launches a preview
 * restore and polls getStatus every second until the job leaves the restore state, and
 * cancelRestoreJob interrupts a polled job, also on page unload.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean;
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
 * One servlet instance serves concurrent requests, so per-request state lives in locals of
 * _jspService. The only instance fields are the tag pools and the two lazily built accessors.
 */
public final class office365RestoreListPreview_jsp
  extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> dependants;
  /**
   * Import sets reported to the container through the getters below; LinkedHashSet keeps them in
   * insertion order.
   */
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  /**
   * One pool per define tag used in _jspService. They are built in _jspInit and released in
   * _jspDestroy, and a handler goes back to its pool only when its doEndTag does not end the page.
   */
  private TagHandlerPool ms365BeanTagPool;
  private TagHandlerPool listTableTagPool;
  private TagHandlerPool editTabsTagPool;
  /**
   * Volatile so the double-checked locking in the two accessors below publishes a fully built
   * object to other threads.
   */
  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;

  static {
    packageImports = new LinkedHashSet<>(4);

    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");

    classImports = new LinkedHashSet<>(11);

    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.InterruptRestoreJob");
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.core.util.ObxResHelper");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.StartQuickDownload");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    classImports.add("com.ixdaria.obs.api.ApiStructsAction");
    classImports.add("com.ixdaria.cbs.Resource");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GetRestorePreview");
  }

  public Map<String, Long> getDependants() {
    return dependants;
  }

  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public ExpressionFactory _jsp_getExpressionFactory() {
    // The first check skips the lock once the factory exists. The second, inside the lock, stops
    // two racing threads from both building it.
    if (this.expressionFactory == null) {
      synchronized (this) {
        if (this.expressionFactory == null) {
          this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this.expressionFactory;
  }

  public InstanceManager _jsp_getInstanceManager() {
    // Same double-checked pattern as the expression factory, keyed on this servlet's config.
    if (this.instanceManager == null) {
      synchronized (this) {
        if (this.instanceManager == null) {
          this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this.instanceManager;
  }

  /**
   * Runs once before any request, so the pools exist before _jspService draws handlers from them.
   */
  public void _jspInit() {
    this.ms365BeanTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.listTableTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.editTabsTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every handler held by the pools; no request may be serviced after this.
   */
  public void _jspDestroy() {
    this.ms365BeanTagPool.release();
    this.listTableTagPool.release();
    this.editTabsTagPool.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    // Error dispatches skip the method check, so an error page still renders for whatever method
    // caused the error.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String method = request.getMethod();
      // OPTIONS gets only the Allow header and no body.
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD is refused with 405 and the same Allow list.
      if (!"GET".equals(method) &&
        !"POST".equals(method) &&
        !"HEAD".equals(method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");

        return;
      }
    }

    JspWriter out = null;
    Object page = this;
    JspWriter jspOut = null;
    PageContext currentPageContext = null;

    try {
      // The content type is set before the page context is created, so the writer it hands out
      // encodes UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, session required, an 8192-character buffer, and auto-flush on.
      PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      currentPageContext = pageContext;

      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      jspOut = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write(13);
      out.write(10);

      // The first define tag looks up the attribute MS365RestoreFileBean in all scopes and
      // republishes it under the same id with the given type. If no such bean exists, the tag
      // throws and control goes to the catch block below.
      DefineTag ms365BeanTag = (DefineTag)this.ms365BeanTagPool.get(DefineTag.class);
      ms365BeanTag.setPageContext(currentPageContext);
      ms365BeanTag.setParent(null);

      ms365BeanTag.setId("MS365RestoreFileBean");

      ms365BeanTag.setName("MS365RestoreFileBean");

      ms365BeanTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
      ms365BeanTag.doStartTag();
      // 5 is Tag.SKIP_PAGE. Returning ends the page without sending the handler back to its pool;
      // the finally block still releases the page context.
      if (ms365BeanTag.doEndTag() == 5) {
        return;
      }
      this.ms365BeanTagPool.reuse(ms365BeanTag);

      MS365RestoreFileBean ms365Bean = null;
      // Supplies the user name and backup set that are printed into the script further down.
      ms365Bean = (MS365RestoreFileBean)currentPageContext.findAttribute("MS365RestoreFileBean");
      out.write(13);
      out.write(10);
      // The second tag copies the value found under EditTabsBeanRoot into request scope as
      // ListTableBeanRoot. It runs before the third tag writes EditTabsBeanRoot, so it sees only a
      // value that already existed in some scope.
      DefineTag listTableTag = (DefineTag)this.listTableTagPool.get(DefineTag.class);
      listTableTag.setPageContext(currentPageContext);
      listTableTag.setParent(null);

      listTableTag.setId("ListTableBeanRoot");

      listTableTag.setName("EditTabsBeanRoot");

      listTableTag.setToScope("request");
      listTableTag.doStartTag();
      if (listTableTag.doEndTag() == 5) {
        return;
      }
      this.listTableTagPool.reuse(listTableTag);

      // The lookup result is not kept; the effect of this step is the request-scope attribute the
      // tag set.
      currentPageContext.findAttribute("ListTableBeanRoot");
      out.write(13);
      out.write(10);
      // The third tag copies the restore bean into request scope under EditTabsBeanRoot with the
      // bean's type.
      DefineTag editTabsTag = (DefineTag)this.editTabsTagPool.get(DefineTag.class);
      editTabsTag.setPageContext(currentPageContext);
      editTabsTag.setParent(null);

      editTabsTag.setId("EditTabsBeanRoot");

      editTabsTag.setName("MS365RestoreFileBean");

      editTabsTag.setToScope("request");

      editTabsTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
      editTabsTag.doStartTag();
      if (editTabsTag.doEndTag() == 5) {
        return;
      }
      this.editTabsTagPool.reuse(editTabsTag);

      MS365RestoreFileBean editBean = null;
      // Refers to the same object that the third tag took from MS365RestoreFileBean.
      editBean = (MS365RestoreFileBean)currentPageContext.findAttribute("EditTabsBeanRoot");
      // The three column classes split the preview table 30/5/65 percent. prevPath remembers the
      // last path previewed so a new path can be flagged through isDifferentPreview.
      out.write("\r\n<style type=\"text/css\">\r\n.second-column {\r\n\tdisplay: table-cell;\r\n\tmax-width: 550px;\r\n}\r\n\r\nbody .jconfirm .jconfirm-box div.jconfirm-content-pane {\r\n\toverflow: auto;\r\n}\r\n\r\nbody .jconfirm.jconfirm-modern .jconfirm-box div.jconfirm-content {\r\n\ttext-align: left;\r\n\tcolor: #000;\r\n\toverflow: visible;\r\n}\r\n\r\nbody .jconfirm.jconfirm-modern .jconfirm-box div.jconfirm-title-c {\r\n\ttext-align: left;\r\n}\r\n#tableContent .first-table-column {\r\n\twidth: 30%;\r\n\tword-break: break-word;\r\n}\r\n#tableContent .second-table-column {\r\n\twidth: 5%;\r\n}\r\n#tableContent .third-table-column {\r\n\twidth: 65%;\r\n\ttext-align: left;\r\n\tvertical-align: top;\r\n\tpadding: 0;\r\n\tword-break: break-word;\r\n}\r\n</style>\r\n\r\n\t<script type=\"text/javascript\" src=\"/cbs/atl/jquery-confirm.js\"></script>\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/atl/jquery-confirm.css\">\r\n\t<script type=\"text/javascript\">\r\n\tvar selectedVersion;\r\n\tvar prevPath;\r\n\tvar versionLength;\r\n\tvar isDifferentPreview = false;\r\n\t");
      out.write(13);
      out.write(10); out.write(9);
      // remainingAttachmentCount and totalAttachmentCount are shared by changeVersion,
      // reduceAttachmentPreview and handleResizeWindow.
      out.write("\r\n\tvar remainingAttachmentCount = 0;\r\n\tvar totalAttachmentCount = 0;\r\n\t");
      out.write("\r\n\r\n\t");
      // Status polling runs every 1000 ms. statusTimer holds the interval id while polling and is
      // set to null when polling stops; cancelRestoreJob tests it for truthiness.
      out.write("\r\n\tconst statusInterval = 1000;\r\n\tvar statusTimer = null;\r\n\t");
      out.write("\r\n\r\n\t");
      // renderListItemPreview is the entry point for a preview. Called twice with the same path,
      // it leaves isDifferentPreview false on the second call; a different path sets it to true
      // and updates prevPath.
      out.write("\r\n\tvar jPreviewInfo;\r\n\tvar selectedPath;\r\n\tvar bDocLib = false;\r\n\r\n\tvar bRestoreError = false;\r\n\tvar restoreErrorMsg;\r\n\r\n\tfunction renderListItemPreview(sPath, sVersion) {\r\n\t\tisDifferentPreview = false;\r\n\t\tselectedVersion = sVersion;\r\n\t\tselectedPath = sPath;\r\n\r\n\t\tif (prevPath != sPath) {\r\n\t\t\tisDifferentPreview = true;\r\n\t\t\tprevPath = sPath;\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\tgetRestorePreview(sPath);\r\n\t}\r\n\r\n\t");
      out.write("\r\n\tfunction startRestoreJob(sPath, callback) {\r\n\t\t");
      out.write("\r\n\t\t");
      // startRestoreJob posts a preview restore (IsPreview true) of a single path to
      // StartQuickDownload. On OK it polls the job status and eventually hands sPath to callback.
      out.write("\r\n\t\tlet sJob = getSelectedJobId();\r\n\t\tlet pathArray = new Array();\r\n\t\tpathArray.push(sPath);\r\n\r\n\t\tvar data = {\r\n\t\t\t");
      out.print("Random");
      out.write(" : '");
      // Each call site prints the result of its own getRandomUiStr call, fixed when the page is
      // rendered.
      out.print(ApiStructsAction.getRandomUiStr());
      out.write("',\r\n\t\t\t");
      out.print("Username");
      out.write(" : '");
      out.print(ms365Bean.getUserName());
      out.write("',\r\n\t\t\t");
      out.print("BackupSetID");
      out.write(" : '");
      out.print(ms365Bean.getBackupSet());
      out.write("',\r\n\t\t\t");
      out.print("Job");
      out.write(" : sJob,\r\n\t\t\t");
      out.print("SelectedPaths");
      out.write(" : pathArray,\r\n\t\t\t");
      out.print("IsPreview");
      // On a non-OK start the overlay loader on the tab body is finished before the server message
      // is prompted, so the page is not left blocked.
      out.write(" : true,\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
      out.print("Status");
      out.write("'] === '");
      out.print("OK");
      // getStatus runs once at once and then on the interval, so the first check does not wait a
      // full second.
      out.write("') {\r\n\t\t\t\tgetStatus('");
      out.print(ms365Bean.getBackupSet());
      out.write("',\r\n\t\t\t\t\tresult['");
      out.print("UserID");
      out.write("'],\r\n\t\t\t\t\tresult['");
      out.print("JobID");
      out.write("'],\r\n\t\t\t\t\tresult['");
      out.print("DestinationID");
      out.write("'], sPath, callback);\r\n\t\t\t\tstatusTimer = window.setInterval(function() {\r\n\t\t\t\t\tgetStatus('");
      out.print(ms365Bean.getBackupSet());
      out.write("',\r\n\t\t\t\t\tresult['");
      out.print("UserID");
      out.write("'],\r\n\t\t\t\t\tresult['");
      out.print("JobID");
      out.write("'],\r\n\t\t\t\t\tresult['");
      out.print("DestinationID");
      out.write("'], sPath, callback);\r\n\t\t\t\t}, statusInterval);\r\n\t\t\t} else {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t$('.cbs-tab-body').getLoader('overlay').finish();\r\n\t\t\t\tpromptForError(document.forms[0], result['");
      out.print("Message");
      out.write("']);\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t};\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/StartQuickDownload.do\",\r\n\t\t\tdata : JSON.stringify(data),\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
      // The status key joins the ids with underscores in the order user, backup set, destination,
      // job. For example, userId u1, backupSetId 7, destId d and jobId j give u1_7_d_j.
      out.write("\r\n\t}\r\n\r\n\tfunction getStatus(backupSetId, userId, jobId , destId, sPath, callback) {\r\n\t\tvar data = {\r\n\t\t\t");
      out.print("Random");
      out.write(" : '");
      out.print(ApiStructsAction.getRandomUiStr());
      out.write("',\r\n\t\t\tType: 'restore',\r\n\t\t\tStatusKeyInJsp: userId + '_' + backupSetId + '_' + destId + '_' + jobId\r\n\t\t};\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
      out.print("Status");
      out.write("'] === '");
      out.print("OK");
      out.write("') {\r\n\t\t\t\tvar resStatus = result['");
      out.print("RestoreStatus");
      // A missing first status entry returns and leaves the timer running. An error status is
      // remembered in bRestoreError until the job stops running a restore. The timer is cleared
      // here but not set to null, so cancelRestoreJob still sees it and posts the interrupt.
      out.write("'][0];\r\n\t\t\t\tif (resStatus == undefined || resStatus == null) return;\r\n\t\t\t\tif (resStatus.BackupStatus == 'error') {\r\n\t\t\t\t\tbRestoreError = true;\r\n\t\t\t\t\trestoreErrorMsg = resStatus.LastMessage;\r\n\t\t\t\t}\r\n\t\t\t\tif (resStatus.ExecuteJob != \"restore\") {\r\n\t\t\t\t\tclearInterval(statusTimer);\r\n\t\t\t\t\tif (bRestoreError) {\r\n\t\t\t\t\t\tcancelRestoreJob();\r\n\t\t\t\t\t\t$('body').getLoader('overlay').finish();\r\n\t\t\t\t\t\talert(restoreErrorMsg);\r\n\t\t\t\t\t\treturn;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
      // Setting statusTimer to null before calling callback means a second status reply that
      // arrives late skips this block, so callback runs at most once per job.
      out.write("\r\n\t\t\t\t\tif (statusTimer != null) {\r\n\t\t\t\t\t\tclearInterval(statusTimer);\r\n\t\t\t\t\t\tstatusTimer = null;\r\n\t\t\t\t\t\tcallback(sPath);\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
      // A non-OK status reply alerts the message and stops polling for good.
      out.write("\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\talert(result['");
      out.print("Message");
      out.write("']);\r\n\t\t\t\tclearInterval(statusTimer);\r\n\t\t\t\tstatusTimer = null;\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t\tclearInterval(statusTimer);\r\n\t\t\tstatusTimer = null;\r\n\t\t};\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/api/json/GetUserStatus.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
      // getRestorePreview posts the user, backup set, path and currently selected version. On OK
      // it rebuilds the version list and renders the first version.
      out.write("\r\n\t}\r\n\r\n\tfunction getRestorePreview(sPath) {\r\n\t\tvar data = {\r\n\t\t\t");
      out.print("Random");
      out.write(" : '");
      out.print(ApiStructsAction.getRandomUiStr());
      out.write("',\r\n\t\t\t");
      out.print("User");
      out.write(" : \"");
      out.print(ms365Bean.getUserName());
      out.write("\",\r\n\t\t\t");
      out.print("BackupSet");
      out.write(" : \"");
      out.print(ms365Bean.getBackupSet());
      out.write("\",\r\n\t\t\tPath : sPath,\r\n\t\t\tVersion : selectedVersion\r\n\t\t};\r\n\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
      out.print("Status");
      out.write("'] === '");
      out.print("OK");
      out.write("') {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tif (result['");
      out.print("SiteItemType");
      out.write("'] === '");
      out.print("DocumentLibrary");
      out.write("') {\r\n\t\t\t\t\tbDocLib = true;\r\n\t\t\t\t\t$('#site-preview-title').html('");
      // Both title strings are localized on the server with the request's locale, at render time.
      out.print(MessageHelper.getMessage("MS365_PREVIEW_DOC_LIB_ITEM", WebResources.getRequestLocale(request)));
      out.write("');\r\n\t\t\t\t} else {\r\n\t\t\t\t\t$('#site-preview-title').html('");
      out.print(MessageHelper.getMessage("MS365_PREVIEW_LIST_ITEM", WebResources.getRequestLocale(request)));
      // Example: Versions [{VerId:'3',Name:'v3'},{VerId:'2',Name:'v2'}] yields options 3 and 2,
      // and selectedVersion becomes '3', replacing the version passed to renderListItemPreview.
      out.write("');\r\n\t\t\t\t}\r\n\r\n\t\t\t\t$(\"#version\").empty();\r\n\t\t\t\tvar versions = result['");
      out.print("Versions");
      out.write("'];\r\n\t\t\t\tvar select = document.getElementById('version');\r\n\t\t\t\tversionLength = versions.length;\r\n\r\n\t\t\t\tfor (let i = 0; i < versions.length; i++) {\r\n\t\t\t\t\tvar opt = document.createElement('option');\r\n\t\t\t\t\topt.value = versions[i]['");
      out.print("VerId");
      out.write("'];\r\n\t\t\t\t\topt.textContent = versions[i]['");
      out.print("Name");
      out.write("'];\r\n\t\t\t\t\tselect.appendChild(opt);\r\n\t\t\t\t\tif (i === 0) {\r\n\t\t\t\t\t\tselectedVersion = opt.value;\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tselect.selectedIndex = 0;\r\n\r\n\t\t\t\t");
      // SiteItemInfo is kept keyed by version id; changeVersion reads one entry of it each time
      // the select changes.
      out.write("\r\n\t\t\t\tjPreviewInfo = result['");
      out.print("SiteItemInfo");
      out.write("'];\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tchangeVersion(selectedVersion);\r\n\t\t\t\t");
      out.write("\r\n\t\t\t} else {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // An empty server message falls back to a plain 'Error' alert.
      out.write("\r\n\t\t\t\tlet sErrMsg = result['");
      out.print("Message");
      out.write("'];\r\n\t\t\t\tif (sErrMsg) {\r\n\t\t\t\t\tpromptForError(document.forms[0], sErrMsg);\r\n\t\t\t\t} else {\r\n\t\t\t\t\talert('Error');\r\n\t\t\t\t}\r\n\t\t\t\t");
      out.write("\r\n\t\t\t}\r\n\t\t};\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t};\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype : \"POST\",\r\n\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/GetRestorePreview.do\",\r\n\t\t\tdata : data,\r\n\t\t\tsuccess : responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler);\r\n\t\t");
      // escapeHtml replaces & first, so the entities it adds afterwards are not escaped again. For
      // example, a<b&"c becomes a&lt;b&amp;&quot;c.
      out.write("\r\n\t}\r\n\r\n\tfunction escapeHtml(s) {\r\n\t\treturn String(s).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;').replace(/\"/g, '&quot;').replace(/'/g, '&#39;');\r\n\t}\r\n\r\n\tfunction changeVersion(sVersion) {\r\n\t\t$('#hideMoreBtn').hide();\r\n\t\t$('#viewAllBtn').hide();\r\n\t\t$('#attachments-preview').hide();\r\n\r\n\t\tvar sContentHtml = \"\";\r\n\t\t//$(\"#version\").empty();\r\n\t\t");
      out.write("\r\n\t\tvar contents = jPreviewInfo[sVersion]['");
      out.print("Contents");
      out.write("'];\r\n\t\t");
      out.write("\r\n\t\tdocument.getElementById('attachments').innerHTML = '';\r\n\t\t$('#hideMoreBtn').hide();\r\n\t\tshowAllAttachments();\r\n\t\tlet name = '';\r\n\t\tlet attachmentHeight = 0;\r\n\t\tlet currentPreview = '';\r\n\t\tvar attachmentList = jPreviewInfo[sVersion]['");
      out.print("Attachments");
      out.write("'];\r\n\t\tlet firstChild = \"\";\r\n\r\n\t\t");
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\r\n\t\t");
      // Each non-empty content entry becomes a name/value row. Old rows with class site-item-info
      // are removed and the new ones are prepended, so the attachments row stays last in the
      // table.
      out.write("\r\n\t\tfor (let i = 0; i < contents.length; i++) {\r\n\t\t\tif (!contents[i]) {\r\n\t\t\t\tcontinue;\r\n\t\t\t}\r\n\t\t\tfirstChild += '<tr class=\"site-item-info\">';\r\n\t\t\tfirstChild += '<td class=\"first-table-column\">';\r\n\t\t\tfirstChild += \"<span>\" + escapeHtml(contents[i]['");
      out.print("Name");
      out.write("']) + \":\" + \"</span>\";\r\n\t\t\tfirstChild += '</td>';\r\n\t\t\tfirstChild += '<td class=\"second-table-column\" />';\r\n\t\t\tfirstChild += '<td class=\"third-table-column\">';\r\n\t\t\tfirstChild += \"<span>\" + escapeHtml(contents[i]['");
      out.print("Data");
      out.write("']) + \"</span>\";\r\n\t\t\tfirstChild += '</td>';\r\n\t\t\tfirstChild += '</tr>';\r\n\t\t}\r\n\t\t$('#tableContent .site-item-info').remove();\r\n\t\t$('#tableContent').prepend(firstChild);\r\n\t\t");
      // With no attachments, the function shows (none) and returns, leaving totalAttachmentCount
      // at 0; the reduce and resize helpers test for that and do nothing.
      out.write("\r\n\r\n\t\ttotalAttachmentCount = !attachmentList ? 0 : attachmentList.length;\r\n\t\tif (totalAttachmentCount === 0) {\r\n\t\t\tdocument.getElementById('attachments').innerHTML = '(none)';\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tfor (let i = 0; i < totalAttachmentCount; i++) {\r\n\t\t\tname = escapeHtml(attachmentList[i]['");
      out.print("Name");
      // JSON.stringify makes the path a quoted script literal. encodeURIComponent and the %27
      // replacement let it sit inside the single-quoted javascript: href. For example, a'b becomes
      // %22a%27b%22, which the browser decodes back to "a'b" before the call runs.
      out.write("']);\r\n\t\t\tlet path = encodeURIComponent(JSON.stringify(String(attachmentList[i]['SelectionPath']))).replace(/'/g, '%27');\r\n\t\t\tdocument.getElementById('attachments').innerHTML += \"<a href='javascript:quickDownloadSiteItem(\" + path + \", true);'>\" + name + \"</a>\";\r\n\t\t\tif(i < attachmentList.length - 1){\r\n\t\t\t\tdocument.getElementById('attachments').innerHTML += \", \"\r\n\t\t\t}\r\n\t\t\tattachmentHeight = document.getElementById('attachments').clientHeight;\r\n\t\t\tif (!currentPreview && (attachmentHeight > ATT_PREV_CLIENT_HT)) {\r\n\t\t\t\tcurrentPreview = document.getElementById('attachments').innerHTML;\r\n\t\t\t\tremainingAttachmentCount = attachmentList.length - i;\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (attachmentHeight > ATT_PREV_CLIENT_HT) {\r\n\t\t\tshowAttachmentPreview();\r\n\t\t\tvar lastIndex = currentPreview.lastIndexOf('<a href');\r\n\t\t\tvar attachmentPreview = currentPreview.substring(0, lastIndex)\r\n\t\t\t\t+ ' + ' + remainingAttachmentCount  + ' '\r\n\t\t\t\t+ '");
      // At the first append that pushes the height past the limit, the HTML is captured and
      // remainingAttachmentCount is set to length minus i. With 10 attachments overflowing at i =
      // 6, that gives 4. Cutting the capture at its last link drops link 6 itself, and the suffix
      // reads + 4 followed by the localized word.
      out.print(MessageHelper.getMessage("MS365_PREVIEW_MORE", WebResources.getRequestLocale(request)));
      // Below the limit, the preview mirrors the full list and the full list is shown.
      out.write("';\r\n\t\t\tdocument.getElementById('attachments-preview').innerHTML = attachmentPreview;\r\n\t\t\treduceAttachmentPreview();\r\n\t\t} else {\r\n\t\t\tdocument.getElementById('attachments-preview').innerHTML\r\n\t\t\t\t= document.getElementById('attachments').innerHTML;\r\n\t\t\tshowAllAttachments();\r\n\t\t}\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      // cancelRestoreJob acts only while a status timer is set. It stops polling and asks
      // InterruptRestoreJob to stop the backup set's job for this login name. The beforeunload
      // hook runs it whenever the page is left.
      out.write("\r\n\t}\r\n\r\n\tfunction cancelRestoreJob() {\r\n\t\tif (statusTimer) {\r\n\t\t\tclearInterval(statusTimer);\r\n\t\t\tstatusTimer = null;\r\n\r\n\t\t\tvar data = {\r\n\t\t\t\t");
      out.print("Random");
      out.write(" : '");
      out.print(ApiStructsAction.getRandomUiStr());
      out.write("',\r\n\t\t\t\t");
      out.print("LoginName");
      out.write(" : '");
      out.print(ms365Bean.getUserName());
      out.write("',\r\n\t\t\t\t");
      out.print("BackupSetID");
      out.write(" : '");
      out.print(ms365Bean.getBackupSet());
      out.write("',\r\n\t\t\t};\r\n\t\t\tvar responseHandler = function(result) {\r\n\t\t\t\tif (result['");
      out.print("Status");
      out.write("'] != '");
      out.print("OK");
      out.write("') {\r\n\t\t\t\t\talert(result['");
      out.print("Message");
      out.write("']);\r\n\t\t\t\t}\r\n\t\t\t};\r\n\t\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t\t};\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t$.ajax({\r\n\t\t\t\ttype : \"POST\",\r\n\t\t\t\turl : \"/cbs/obs/access/user/backupSet/restore/InterruptRestoreJob.do\",\r\n\t\t\t\tdata : data,\r\n\t\t\t\tsuccess : responseHandler,\r\n\t\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t\t}).fail(errorHandler);\r\n\t\t\t");
      out.write("\r\n\t\t}\r\n\t}\r\n\r\n\t$(window).on('beforeunload', function() {\r\n\t\tcancelRestoreJob();\r\n\t});\r\n\t");
      out.write("\r\n\r\n\t");
      out.write("\r\n\tfunction quickDownloadSiteItem(path, isAttachment) {\r\n\t\t");
      out.write("\r\n\t\t");
      // Document library items always take the item download path, even from an attachment link.
      // Otherwise attachment links, which pass true, get the single-attachment prompt, and any
      // other call gets the all-attachments prompt.
      out.write("\r\n\t\tlet sJob = getSelectedJobId();\r\n\t\tvar pathArray = new Array();\r\n\t\tpathArray.push(path);\r\n\r\n\t\tif (bDocLib) {\r\n\t\t\tpromptItemQuickDownload(sJob, pathArray);\r\n\t\t} else if (isAttachment) {\r\n\t\t\tpromptSingleAttachmentDownload(sJob, pathArray);\r\n\t\t} else {\r\n\t\t\tpromptAllAttachmentsDownload(sJob, pathArray);\r\n\t\t}\r\n\t}\r\n\t");
      out.write("\r\n\r\n\t");
      // showAllAttachments and showAttachmentPreview switch between two exclusive states: the full
      // #attachments list, or the shortened #attachments-preview with the View All link.
      out.write("\r\n\tfunction onClickViewAll() {\r\n\t\t$('#hideMoreBtn').show();\r\n\t\tshowAllAttachments();\r\n\t}\r\n\r\n\tfunction onClickHide() {\r\n\t\t$('#hideMoreBtn').hide();\r\n\t\tshowAttachmentPreview();\r\n\t\thandleResizeWindow();\r\n\t}\r\n\r\n\tfunction showAllAttachments() {\r\n\t\t$('#viewAllBtn').hide();\r\n\t\t$('#attachments-preview').hide();\r\n\t\t$('#attachments').show();\r\n\t}\r\n\r\n\tfunction showAttachmentPreview() {\r\n\t\t$('#viewAllBtn').show();\r\n\t\t$('#attachments-preview').show();\r\n\t\t$('#attachments').hide();\r\n\t}\r\n\r\n\tfunction reduceAttachmentPreview() {\r\n\t\tif (totalAttachmentCount === 0) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tvar currentPreview;\r\n\t\tvar lastIndex;\r\n\t\twhile (remainingAttachmentCount < totalAttachmentCount\r\n\t\t\t\t&& document.getElementById('attachments-preview').clientHeight > ATT_PREV_CLIENT_HT) {\r\n\t\t\tremainingAttachmentCount++;\r\n\t\t\tcurrentPreview = document.getElementById('attachments-preview').innerHTML;\r\n\t\t\tlastIndex = currentPreview.lastIndexOf('<a href');\r\n\t\t\tdocument.getElementById('attachments-preview').innerHTML\r\n\t\t\t\t= currentPreview.substring(0, lastIndex) + ' + ' + remainingAttachmentCount + ' '\r\n");
      // reduceAttachmentPreview removes one link per pass while the preview is taller than the
      // limit and not every attachment has been removed. For example, a count of 4 becomes 5 and
      // the text after the last remaining link becomes + 5 plus the localized word.
      out.write("\t\t\t\t\t+ '");
      out.print(MessageHelper.getMessage("MS365_PREVIEW_MORE", WebResources.getRequestLocale(request)));
      // The View All link is shown only while at least one attachment is left out of the preview.
      out.write("';\r\n\t\t}\r\n\t\tif (remainingAttachmentCount == 0) {\r\n\t\t\t$('#viewAllBtn').hide();\r\n\t\t} else {\r\n\t\t\t$('#viewAllBtn').show();\r\n\t\t}\r\n\t}\r\n\r\n\tfunction handleResizeWindow() {\r\n\t\tif (totalAttachmentCount === 0) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tlet attachmentsPreview = document.getElementById(\"attachments-preview\");\r\n\t\tif (attachmentsPreview.style.display != 'none') {\r\n\t\t\tif (document.getElementById('attachments-preview').clientHeight > ATT_PREV_CLIENT_HT) {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\treduceAttachmentPreview();\r\n\t\t\t} else if (document.getElementById('attachments-preview').clientWidth < 550) {\r\n\t\t\t\t");
      // A visible preview narrower than 550 px is rebuilt from the full list with the count reset
      // to 0, then trimmed again to fit. When the full list is showing and the Hide link is not,
      // overflow switches back to the preview. A hidden #attachments reports a clientHeight of 0,
      // so the Hide link is hidden whenever the preview is showing.
      out.write("\r\n\t\t\t\tdocument.getElementById('attachments-preview').innerHTML = document.getElementById('attachments').innerHTML;\r\n\t\t\t\tremainingAttachmentCount = 0;\r\n\t\t\t\treduceAttachmentPreview();\r\n\t\t\t}\r\n\t\t} else if (document.getElementById('hideMoreBtn').style.display == 'none') {\r\n\t\t\tif (document.getElementById('attachments').clientHeight > ATT_PREV_CLIENT_HT) {\r\n\t\t\t\tshowAttachmentPreview();\r\n\t\t\t\treduceAttachmentPreview();\r\n\t\t\t}\r\n\t\t}\r\n\t\tif (document.getElementById('attachments').clientHeight <= ATT_PREV_CLIENT_HT) {\r\n\t\t\t$('#hideMoreBtn').hide();\r\n\t\t\t} else {\r\n\t\t\t\t$('#hideMoreBtn').show();\r\n\t\t\t}\r\n\t\t}\r\n\t");
      // getListItemPreviewBody returns the markup holding #version and #tableContent. It must be
      // in the DOM before getRestorePreview's reply arrives, because that reply fills #version and
      // then calls changeVersion.
      out.write("\r\n\r\n\tfunction getListItemPreviewBody() {\r\n\t\treturn '<div>'\r\n\t\t+ 'Choose version'\r\n\t\t+ '<br>'\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t+ '<select name=\"version\" id=\"version\" onchange=\"changeVersion($(\\'#version\\').val()'\r\n\t\t");
      out.write("\r\n\t\t+ ');\"></select>'\r\n\t\t+ '<div class=\"cbs-break\"></div>'\r\n\t\t+ '<div class=\"cbs-break\"></div>'\r\n\t\t+ '</div>'\r\n\t\t+ '<div id=\"content\">'\r\n\t\t");
      out.write("\r\n\t\t+ '<table width=\"100%\" id=\"tableContent\">'\r\n\t\t+ '<tr>'\r\n\t\t+ '<td class=\"first-table-column\">'\r\n\t\t+ \"<span>Attachments:</span>\"\r\n\t\t+ '</td>'\r\n\t\t+ '<td class=\"second-table-column\" />'\r\n\t\t+ '<td class=\"third-table-column\">'\r\n\t\t+ '<div id=\"attachments\">'\r\n\t\t+ '</div>'\r\n\t\t+ '<div id=\"attachments-preview\">'\r\n\t\t+ '</div>'\r\n\t\t+ '<div id=\"viewAllBtn\" style=\"display: table-cell;\">'\r\n\t\t+ '<a href=\"javascript:onClickViewAll();\"> ");
      // The View All and Hide labels are localized with the request locale when the page is
      // rendered.
      out.print(MessageHelper.getMessage("MS365_PREVIEW_VIEW_ALL", WebResources.getRequestLocale(request)));
      out.write("</a>'\r\n\t\t+ ' </div>'\r\n\t\t+ ' <div id=\"hideMoreBtn\" style=\"display: table-cell; vertical-align: bottom\">'\r\n\t\t+ '<a href=\"javascript:onClickHide();\"> ");
      out.print(MessageHelper.getMessage("MS365_PREVIEW_HIDE", WebResources.getRequestLocale(request)));
      out.write("</a>'\r\n\t\t+ '</div>'\r\n\t\t+ '</td>'\r\n\t\t+ '</tr>'\r\n\t\t+ '</table>'\r\n\t\t");
      out.write("\r\n\t\t+ '</div>'\r\n\t\t+ '<div style=\"clear:both\"></div>';\r\n\t}\r\n</script>\r\n");
    }
    catch (Throwable t) {
      // SkipPageException ends the page quietly. For any other error, an uncommitted buffer is
      // discarded so partial output is not sent, while a committed response is flushed as it
      // stands.
      if (!(t instanceof SkipPageException)) {
        out = jspOut;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException iOException) {}
        // Without a page context the error is rethrown as a ServletException; otherwise the page
        // context reports it.
        if (currentPageContext != null) {
          currentPageContext.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally {
      // Runs on every exit, including the early returns after a skipped page, so the page context
      // is always given back to the factory.
      jspFactory.releasePageContext(currentPageContext);
    }
  }
}
