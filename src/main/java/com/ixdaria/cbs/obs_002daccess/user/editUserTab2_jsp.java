/*
 * Renders the backup-set tab of the user edit page. It sends no-cache headers, then writes a
 * client script that starts and stops jobs through hidden form fields and polls the server every
 * 5000 ms for the status of running jobs. It then writes four hidden fields, a localized heading
 * with a tooltip, and an included shared list table. _jspInit builds five tag handler pools;
 * _jspService borrows handlers from them and returns each one after use, and _jspDestroy releases
 * the pools. The page body sits inside a Struts nested root tag named "EditTabsBeanRoot", so the
 * hidden fields resolve their "runJob.*" properties against that bean. Each render helper returns
 * true when its tag asks to skip the rest of the page, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.serverRun.AbstractServerRunJob;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.tomcat.InstanceManager;

/**
 * A servlet driven by the Jasper runtime: HttpJspBase calls _jspInit once, _jspService for each
 * request and _jspDestroy at shutdown, so the pools this class creates live for the servlet's
 * whole lifetime.
 */
public final class editUserTab2_jsp extends HttpJspBase implements JspSourceDependent {

    /**
     * Static factory shared by all requests. It supplies and later releases each request's
     * PageContext, and it gives access to the application's expression factory.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Not assigned anywhere in this class, so getDependants returns whatever value the static
     * field holds, which is null here.
     */
    private static Map<String, Long> dependants;

    /**
     * Pool for the NestedRootTag that wraps the whole page body; one handler is borrowed per
     * request and returned after doEndTag.
     */
    private TagHandlerPool rootTagPool;
    /**
     * Shared by the four hidden-field helpers. Each helper returns its handler before the next one
     * borrows, so the fields reuse handlers one after another rather than holding several at once.
     */
    private TagHandlerPool hiddenTagPool;
    /**
     * Serves both the heading title and the tooltip description, which are rendered one after the
     * other.
     */
    private TagHandlerPool messageTagPool;
    /**
     * Supplies the define tag that is configured by bean name ("EditUserBean").
     */
    private TagHandlerPool defineTagPool;
    /**
     * Supplies the define tag that is configured with a literal value and type instead of a bean
     * name; it is kept in a pool separate from defineTagPool.
     */
    private TagHandlerPool defineValueTagPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    /**
     * Returns the shared static map unchanged; no copy is made here.
     */
    @Override
    public Map<String, Long> getDependants() {
        return dependants;
    }

    /**
     * Runs once before any request is served. Every pool must exist before _jspService runs,
     * because each render step calls get on one of these pools and would fail on a null field.
     */
    public void _jspInit() {
        rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineValueTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // The expression factory is looked up through the servlet context's JSP application
        // context.
        expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the pooled handlers at shutdown. It assumes _jspInit has run, because it
     * dereferences all five pools without checking for null.
     */
    public void _jspDestroy() {
        rootTagPool.release();
        hiddenTagPool.release();
        messageTagPool.release();
        defineTagPool.release();
        defineValueTagPool.release();
    }

    /**
     * Works in a fixed order: content type, page context, raw markup and script, cache headers,
     * the tab include, and finally the root tag body. Any Throwable other than SkipPageException
     * is handed to the page's error handling, and the page context is released on every exit path.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspWriter out = null;
        JspWriter pageOut = null;
        PageContext pageContext = null;

        try {
            response.setContentType("text/html; charset=utf-8");
            // The arguments are: no error page URL, a session is needed, an 8192-byte buffer, and
            // autoflush on. Because the output is buffered, headers can still be added after the
            // first writes, as long as the buffer has not been flushed.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            // pageOut keeps hold of the top-level writer. If pushBody later swaps out for a
            // body-content writer, the catch block can still flush or clear the real response
            // buffer through it.
            pageOut = out;

            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n \r\n ");
            out.write('\r');
            out.write('\n');
            out.write(' ');

            // These headers are added after some markup has already been written. This works only
            // because that markup is still in the 8192-byte buffer and the response is not yet
            // committed.
            response.addHeader("Pragma", "No-cache");
            response.addHeader("Cache-Control", "no-cache");
            response.addHeader("Expires", "1");

            // Starts the runJob script function. It fills the hidden fields runJobBSetID, job, run
            // and runAction, passes the form to a page-level ajax helper, and then blanks the
            // fields again and sets run back to "false".
            out.write("\r\n <script language=\"JavaScript\" >\t\r\n <!--\r\n\tfunction runJob(form, id, sUserID, sBSetID) {\r\n\t\t$(\"#runJobBSetID\").val(sBSetID);\r\n\t\t$(\"#job\").val($(\"#");
            out.print("ExecuteJob");
            out.write("\" +  + id).val());\r\n\t\t$(\"#run\").val(\"true\");\r\n\t\t$(\"#runAction\").val(\"");
            // The server inserts the Start action type's string into the script at render time, so
            // the client posts whatever getType returns for Start.
            out.print(com.ixdaria.cbs.obs.access.user.EditUserBean$RunJobBean$ActionType.Start.getType());
            out.write("\");\r\n\t\tajax(form, null, \"");
            out.print("[Error]");
            out.write("\", null);\r\n\t\t$(\"#runJobBSetID\").val(\"\");\r\n\t\t$(\"#job\").val(\"\");\r\n\t\t$(\"#run\").val(\"false\");\r\n\t}\r\n\t\r\n\tfunction stopJob(form, id, sUserID, sBSetID) {\r\n\t\t$(\"#runJobBSetID\").val(sBSetID);\r\n\t\t$(\"#run\").val(\"true\");\r\n\t\t$(\"#runAction\").val(\"");
            // stopJob works like runJob but sends the Stop action type and leaves the job field
            // empty.
            out.print(com.ixdaria.cbs.obs.access.user.EditUserBean$RunJobBean$ActionType.Stop.getType());
            out.write("\");\r\n\t\tajax(form, null, \"");
            out.print("[Error]");
            // Once the DOM is ready, the script starts polling every 5000 ms. Each poll posts the
            // login name, read from the form field userProfile.nameNOwner.loginName, to
            // GetServerRunJobStatus.do.
            out.write("\", null);\r\n\t\t$(\"#runJobBSetID\").val(\"\");\r\n\t\t$(\"#job\").val(\"\");\r\n\t\t$(\"#run\").val(\"false\");\r\n\t}\r\n\t\r\n\t$(function() {\r\n\t\tinterval = window.setInterval(updateBJobStatus, 5000);\r\n\t});\r\n\t\r\n\tfunction updateBJobStatus() {\r\n\t\tvar sUser = $('[name=\"userProfile.nameNOwner.loginName\"]').val();\r\n\t\t$.post(\"/cbs/api/json/GetServerRunJobStatus.do\", {");
            out.print("Random");
            out.write(':');
            out.write(' ');
            out.write('"');
            // The value of the "Random" parameter is produced once when the page is rendered, so
            // every poll from this page sends the same string.
            out.print(ApiStructsAction.getRandomUiStr());
            // If the status is "Error", the script stops polling and shows the message. Otherwise
            // it walks every entry in data.RunJob and updates that backup set's controls.
            out.write("\", User: sUser},\r\n\t\tfunction(data){\r\n\t\t\tif (data.Status == \"Error\") { //data.Message = Parameter SysUser is null!\r\n\t\t\t\tclearInterval(interval);\r\n\t\t\t\talert(data.Message);\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\tfor (var i = 0; i < data.RunJob.length; i++) {\r\n\t\t\t\tvar runJob = data.RunJob[i];\r\n\t\t\t\tif (\"");
            // Each branch compares runJob.ExecuteJob with a server job name. In turn these are
            // BACKUP, RESTORE, DATA_INTEGRITY_CHECK, SPACE_FREEING_UP and DELETE_BACKUP_DATA. A
            // match hides "Start"+id, shows "Stop"+id and fills "JobStatus"+id.
            out.print(AbstractServerRunJob.ServerJob.BACKUP.getName());
            out.write("\" == runJob.ExecuteJob) {\r\n\t\t\t\t\tif ($(\"#");
            out.print("Start");
            out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
            out.print("Start");
            out.write("\" + runJob.BackupSetID ).css(\"display\", \"none\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif ($(\"#");
            out.print("Stop");
            out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
            out.print("Stop");
            out.write("\" + runJob.BackupSetID ).css(\"display\", \"inline-block\");\r\n\t\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\t\t");
            out.write("\r\n\t\t\t\t\t\t");

                                    // actionTypeText is declared here and reassigned before each
                                    // later branch. All the texts are localized once, on the
                                    // server and for the request's locale, and are then fixed in
                                    // the script rather than computed again on each poll.
                                    String actionTypeText = Localizer.localize(request, com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean$ExecuteJob.BACKUP.getDisplayNameKey());

                                    out.write("\r\n\t\t\t\t\t\t$(\"#");
                                    out.print("JobStatus");
                                    out.write("\" + runJob.BackupSetID).text('");
                                    // The localized sentence is placed inside a single-quoted
                                    // JavaScript string. escapeJavaScript keeps quotes or
                                    // backslashes in translations from ending that literal early.
                                    out.print(StringUtil.escapeJavaScript(Localizer.localize(request, "jsp.obs.access.user.backupSets.backup.IsRunning", actionTypeText)));
                                    out.write("');\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (\"");
                                    // The restore branch repeats the backup branch, with the
                                    // RESTORE job name in the comparison.
                                    out.print(AbstractServerRunJob.ServerJob.RESTORE.getName());
                                    out.write("\" == runJob.ExecuteJob) {\r\n\t\t\t\t\tif ($(\"#");
                                    out.print("Start");
                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                    out.print("Start");
                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"none\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif ($(\"#");
                                    out.print("Stop");
                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                    out.print("Stop");
                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"inline-block\");\r\n\t\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t\t");
                                    out.write("\r\n\t\t\t\t\t\t");

                                                    // For a running restore, the IsRunning message gets
                                                    // the RESTORE display name as its argument, so its
                                                    // text differs from the backup branch only in that
                                                    // inserted name.
                                                    actionTypeText = Localizer.localize(request, com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean$ExecuteJob.RESTORE.getDisplayNameKey());

                                                    out.write("\r\n\t\t\t\t\t\t$(\"#");
                                                    out.print("JobStatus");
                                                    out.write("\" + runJob.BackupSetID).text('");
                                                    out.print(StringUtil.escapeJavaScript(Localizer.localize(request, "jsp.obs.access.user.backupSets.backup.IsRunning", actionTypeText)));
                                                    out.write("');\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (\"");
                                                    // The same show and hide pattern applies to a
                                                    // running data integrity check.
                                                    out.print(AbstractServerRunJob.ServerJob.DATA_INTEGRITY_CHECK.getName());
                                                    out.write("\" == runJob.ExecuteJob) {\r\n\t\t\t\t\tif ($(\"#");
                                                    out.print("Start");
                                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                                    out.print("Start");
                                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"none\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif ($(\"#");
                                                    out.print("Stop");
                                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                                    out.print("Stop");
                                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"inline-block\");\r\n\t\t\t\t\t\t");
                                                    out.write("\r\n\t\t\t\t\t\t");
                                                    out.write("\r\n\t\t\t\t\t\t");

                                                                    // The status text gets the DATA_INTEGRITY_CHECK
                                                                    // display name.
                                                                    actionTypeText = Localizer.localize(request, com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean$ExecuteJob.DATA_INTEGRITY_CHECK.getDisplayNameKey());

                                                                    out.write("\r\n\t\t\t\t\t\t$(\"#");
                                                                    out.print("JobStatus");
                                                                    out.write("\" + runJob.BackupSetID).text('");
                                                                    out.print(StringUtil.escapeJavaScript(Localizer.localize(request, "jsp.obs.access.user.backupSets.backup.IsRunning", actionTypeText)));
                                                                    out.write("');\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (\"");
                                                                    // The same pattern applies when the running job is
                                                                    // the space freeing job.
                                                                    out.print(AbstractServerRunJob.ServerJob.SPACE_FREEING_UP.getName());
                                                                    out.write("\" == runJob.ExecuteJob) {\r\n\t\t\t\t\tif ($(\"#");
                                                                    out.print("Start");
                                                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                                                    out.print("Start");
                                                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"none\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif ($(\"#");
                                                                    out.print("Stop");
                                                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                                                    out.print("Stop");
                                                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"inline-block\");\r\n\t\t\t\t\t\t");
                                                                    out.write("\r\n\t\t\t\t\t\t");
                                                                    out.write("\r\n\t\t\t\t\t\t");

                                                                                    // The status text gets the SPACE_FREEING_UP display
                                                                                    // name.
                                                                                    actionTypeText = Localizer.localize(request, com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean$ExecuteJob.SPACE_FREEING_UP.getDisplayNameKey());

                                                                                    out.write("\r\n\t\t\t\t\t\t$(\"#");
                                                                                    out.print("JobStatus");
                                                                                    out.write("\" + runJob.BackupSetID).text('");
                                                                                    out.print(StringUtil.escapeJavaScript(Localizer.localize(request, "jsp.obs.access.user.backupSets.backup.IsRunning", actionTypeText)));
                                                                                    out.write("');\r\n\t\t\t\t\t}\r\n\t\t\t\t} else if (\"");
                                                                                    // This is the last named job type the script checks:
                                                                                    // deletion of backup data.
                                                                                    out.print(AbstractServerRunJob.ServerJob.DELETE_BACKUP_DATA.getName());
                                                                                    out.write("\" == runJob.ExecuteJob) {\r\n\t\t\t\t\tif ($(\"#");
                                                                                    out.print("Start");
                                                                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                                                                    out.print("Start");
                                                                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"none\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif ($(\"#");
                                                                                    out.print("Stop");
                                                                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                                                                    out.print("Stop");
                                                                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"inline-block\");\r\n\t\t\t\t\t\t");
                                                                                    out.write("\r\n\t\t\t\t\t\t");
                                                                                    out.write("\r\n\t\t\t\t\t\t");

                                                                                                    // The status text gets the DELETE_BACKUP_DATA
                                                                                                    // display name.
                                                                                                    actionTypeText = Localizer.localize(request, com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean$ExecuteJob.DELETE_BACKUP_DATA.getDisplayNameKey());

                                                                                                    out.write("\r\n\t\t\t\t\t\t$(\"#");
                                                                                                    out.print("JobStatus");
                                                                                                    out.write("\" + runJob.BackupSetID).text('");
                                                                                                    out.print(StringUtil.escapeJavaScript(Localizer.localize(request, "jsp.obs.access.user.backupSets.backup.IsRunning", actionTypeText)));
                                                                                                    // Any ExecuteJob value that matched none of the five
                                                                                                    // names takes this branch. It reverses the
                                                                                                    // visibility, showing the Start control and hiding
                                                                                                    // the Stop control.
                                                                                                    out.write("');\r\n\t\t\t\t\t}\r\n\t\t\t\t} else {\r\n\t\t\t\t\tif ($(\"#");
                                                                                                    out.print("Start");
                                                                                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                                                                                    out.print("Start");
                                                                                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"inline-block\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\tif ($(\"#");
                                                                                                    out.print("Stop");
                                                                                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\t\t$(\"#");
                                                                                                    out.print("Stop");
                                                                                                    out.write("\" + runJob.BackupSetID ).css(\"display\", \"none\");\r\n\t\t\t\t\t\t");
                                                                                                    out.write("\r\n\t\t\t\t\t\t");
                                                                                                    out.write("\r\n\t\t\t\t\t\t");

                                                                                                                    // The fallback branch still writes a status text,
                                                                                                                    // and it uses the BACKUP display name as its
                                                                                                                    // argument.
                                                                                                                    actionTypeText = Localizer.localize(request, com.ixdaria.cbs.obs.access.user.backupSet.ListBackupSetsBean$ExecuteJob.BACKUP.getDisplayNameKey());

                                                                                                                    out.write("\r\n\t\t\t\t\t\t$(\"#");
                                                                                                                    out.print("JobStatus");
                                                                                                                    out.write("\" + runJob.BackupSetID).text('");
                                                                                                                    out.print(StringUtil.escapeJavaScript(Localizer.localize(request, "jsp.obs.access.user.backupSets.backup.IsRunning", actionTypeText)));
                                                                                                                    // After the branch, runJob.IsEnableStopBtn decides,
                                                                                                                    // for every entry, whether the button inside the
                                                                                                                    // Stop element is visible. This check is separate
                                                                                                                    // from whether the Stop element itself is shown.
                                                                                                                    out.write("');\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\tif ($(\"#");
                                                                                                                    out.print("Stop");
                                                                                                                    out.write("\" + runJob.BackupSetID ) != \"undefined\") {\r\n\t\t\t\t\tif (runJob.IsEnableStopBtn) {\r\n\t\t\t\t\t\t$(\"#");
                                                                                                                    out.print("Stop");
                                                                                                                    out.write("\" + runJob.BackupSetID + \" input:button\").css(\"display\", \"inline-block\");\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t$(\"#");
                                                                                                                    out.print("Stop");
                                                                                                                    // The failure handler stops polling only when
                                                                                                                    // textStatus is "error". Other jQuery failure
                                                                                                                    // statuses, such as "timeout" or "parsererror",
                                                                                                                    // leave the interval running.
                                                                                                                    out.write("\" + runJob.BackupSetID + \" input:button\").css(\"display\", \"none\");\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t\r\n\t\t}, \"json\").fail(function(jqXHR, textStatus, errorThrown) {\r\n\t\t\tif (textStatus == \"error\") {\r\n\t\t\t\tclearInterval(interval);\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n //-->\r\n </script>\r\n");
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            // Passing false for flush includes the tab markup without flushing the buffer first,
            // so the response stays uncommitted until more output accumulates.
            JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
            out.write('\r');
            out.write('\n');

            // The root tag is top level, so its parent is null. Every nested tag below takes it as
            // parent, so their properties resolve against the "EditTabsBeanRoot" bean.
            NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
            rootTag.setPageContext(pageContext);
            rootTag.setParent(null);
            rootTag.setName("EditTabsBeanRoot");

            // doStartTag decides how the body is handled. SKIP_BODY omits the whole body.
            // EVAL_BODY_INCLUDE writes the body straight to out. Any other result captures the
            // body in a BodyContent.
            int rootEval = rootTag.doStartTag();
            if (rootEval != Tag.SKIP_BODY) {
                if (rootEval != Tag.EVAL_BODY_INCLUDE) {
                    // From here until popBody, out is the body-content buffer, so every write in
                    // the loop goes to the tag rather than straight to the response.
                    out = pageContext.pushBody();
                    rootTag.setBodyContent((BodyContent) out);
                    rootTag.doInitBody();
                }
                // The body is rendered again each time doAfterBody returns EVAL_BODY_AGAIN; on any
                // other result, the loop runs once.
                do {
                    out.write('\r');
                    out.write('\n');
                    // A true result means the hidden tag's doEndTag returned SKIP_PAGE. The method
                    // returns at once, and the finally block still releases the page context.
                    if (renderRunJobBSetIdHidden(rootTag, pageContext))
                        return;
                    out.write('\r');
                    out.write('\n');
                    if (renderJobHidden(rootTag, pageContext))
                        return;
                    out.write('\r');
                    out.write('\n');
                    if (renderRunHidden(rootTag, pageContext))
                        return;
                    out.write('\r');
                    out.write('\n');
                    if (renderRunActionHidden(rootTag, pageContext))
                        return;
                    // The four hidden fields come before this markup, so the element ids the
                    // script looks up are already in the page when the tab body renders.
                    out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-top-margin-10\"></div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
                    if (renderTitleMessage(rootTag, pageContext))
                        return;
                    out.write("\r\n\t\t\t<!--tooltip-->\r\n\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
                    if (renderDescriptionMessage(rootTag, pageContext))
                        return;
                    out.write("</span>\r\n\t\t\t</a>\r\n\t\t\t<!--tooltip-->\r\n\t\t</h3>\r\n        ");

                    // Exposes the bean named "EditUserBean" as the request attribute
                    // "ListTableBeanRoot". The handler goes back to its pool on both the normal
                    // path and the SKIP_PAGE path.
                    DefineTag defineRootTag = (DefineTag) defineTagPool
                            .get(DefineTag.class);
                    defineRootTag.setPageContext(pageContext);
                    defineRootTag.setParent(rootTag);
                    defineRootTag.setId("ListTableBeanRoot");
                    defineRootTag.setName("EditUserBean");
                    defineRootTag.setToScope("request");
                    defineRootTag.doStartTag();
                    if (defineRootTag.doEndTag() == Tag.SKIP_PAGE) {
                        defineTagPool.reuse(defineRootTag);
                        return;
                    }
                    defineTagPool.reuse(defineRootTag);

                    // The attribute is looked up after the define tag has stored it.
                    pageContext.findAttribute("ListTableBeanRoot");
                    out.write("\r\n\t\t");

                    // Stores the literal string "listBackupSets" as the request attribute
                    // "ListTableBeanNest". Request scope lets the included list page, which runs
                    // with its own page context, read both attributes.
                    DefineTag defineNestTag = (DefineTag) defineValueTagPool
                            .get(DefineTag.class);
                    defineNestTag.setPageContext(pageContext);
                    defineNestTag.setParent(rootTag);
                    defineNestTag.setId("ListTableBeanNest");
                    defineNestTag.setValue("listBackupSets");
                    defineNestTag.setType("java.lang.String");
                    defineNestTag.setToScope("request");
                    defineNestTag.doStartTag();
                    if (defineNestTag.doEndTag() == Tag.SKIP_PAGE) {
                        defineValueTagPool.reuse(defineNestTag);
                        return;
                    }
                    defineValueTagPool.reuse(defineNestTag);

                    String listTableBeanNest = (String) pageContext.findAttribute("ListTableBeanNest");
                    out.write("\r\n\t\t");
                    // The list table is included only after both define tags have stored their
                    // attributes, because the include runs immediately and would otherwise find
                    // neither.
                    JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                    out.write("\r\n\t</div>\r\n</div>\r\n");
                } while (rootTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                // This pops only under the same condition that pushed a body, which restores out
                // to the enclosing writer so later output reaches the response.
                if (rootEval != Tag.EVAL_BODY_INCLUDE)
                    out = pageContext.popBody();
            }
            // SKIP_PAGE from the root tag ends the page early. The handler goes back to the pool
            // whichever way doEndTag answers.
            if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
                rootTagPool.reuse(rootTag);
                return;
            }
            rootTagPool.reuse(rootTag);
        } catch (Throwable t) {
            // A SkipPageException is a normal stop that a tag requested, so it is neither reported
            // nor rethrown.
            if (!(t instanceof SkipPageException)) {
                // A buffer size of 0 means the writer is unbuffered, so there is nothing to flush
                // or clear.
                if (pageOut != null && pageOut.getBufferSize() != 0) {
                    try {
                        // If the response is already committed, part of the page has gone out, so
                        // the rest is flushed. If not, the buffer is cleared so that error output
                        // starts from an empty page.
                        if (response.isCommitted()) {
                            pageOut.flush();
                        } else {
                            pageOut.clearBuffer();
                        }
                    } catch (java.io.IOException e) {
                    }
                }
                // handlePageException passes the Throwable to the page's error handling. If
                // pageContext is null, getPageContext never succeeded, so the Throwable is wrapped
                // in a ServletException instead.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs after a normal finish, an early SKIP_PAGE return or an exception, so the page
            // context obtained in the try block is always handed back to the factory.
            jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the hidden field for runJob.runJobBSetID with the HTML id "runJobBSetID", which the
     * script's runJob and stopJob fill in. It returns true only when doEndTag returns SKIP_PAGE,
     * and the handler goes back to hiddenTagPool on both paths.
     */
    private boolean renderRunJobBSetIdHidden(JspTag parent, PageContext pageContext) throws jakarta.servlet.jsp.JspException {

        pageContext.getOut();
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool
                .get(NestedHiddenTag.class);
        hiddenTag.setPageContext(pageContext);
        // The parent must be the root tag, because the nested tag resolves "runJob.runJobBSetID"
        // relative to the nearest nested root rather than as an absolute bean property.
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("runJob.runJobBSetID");
        hiddenTag.setStyleId("runJobBSetID");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            hiddenTagPool.reuse(hiddenTag);
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the hidden field for runJob.job with the id "job". runJob copies a value into this
     * field before its request, and both script functions blank it afterwards.
     */
    private boolean renderJobHidden(JspTag parent, PageContext pageContext) throws jakarta.servlet.jsp.JspException {

        pageContext.getOut();
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool
                .get(NestedHiddenTag.class);
        hiddenTag.setPageContext(pageContext);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("runJob.job");
        hiddenTag.setStyleId("job");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            hiddenTagPool.reuse(hiddenTag);
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the hidden field for runJob.run with the id "run". The script sets it to "true" only
     * while a start or stop request is being sent and resets it to "false" after.
     */
    private boolean renderRunHidden(JspTag parent, PageContext pageContext) throws jakarta.servlet.jsp.JspException {

        pageContext.getOut();
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool
                .get(NestedHiddenTag.class);
        hiddenTag.setPageContext(pageContext);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("runJob.run");
        hiddenTag.setStyleId("run");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            hiddenTagPool.reuse(hiddenTag);
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the hidden field for runJob.action. Its HTML id is "runAction" and not the property
     * name, and the script targets it by that id when it inserts the Start or Stop action type.
     */
    private boolean renderRunActionHidden(JspTag parent, PageContext pageContext) throws jakarta.servlet.jsp.JspException {

        pageContext.getOut();
        NestedHiddenTag hiddenTag = (NestedHiddenTag) hiddenTagPool
                .get(NestedHiddenTag.class);
        hiddenTag.setPageContext(pageContext);
        hiddenTag.setParent((Tag) parent);
        hiddenTag.setProperty("runJob.action");
        hiddenTag.setStyleId("runAction");
        hiddenTag.doStartTag();
        if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
            hiddenTagPool.reuse(hiddenTag);
            return true;
        }
        hiddenTagPool.reuse(hiddenTag);
        return false;
    }

    /**
     * Writes the localized title from the key jsp.obs.access.user.backupSets.list.Title into the
     * h3 heading. It returns true only when the message tag's doEndTag returns SKIP_PAGE.
     */
    private boolean renderTitleMessage(JspTag parent, PageContext pageContext) throws jakarta.servlet.jsp.JspException {

        pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool
                .get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.list.Title");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }

    /**
     * Writes the localized description from the key
     * jsp.obs.access.user.backupSets.list.Description inside the tooltip span. It follows the same
     * pool and SKIP_PAGE handling as the title helper.
     */
    private boolean renderDescriptionMessage(JspTag parent, PageContext pageContext) throws jakarta.servlet.jsp.JspException {

        pageContext.getOut();
        MessageTag messageTag = (MessageTag) messageTagPool
                .get(MessageTag.class);
        messageTag.setPageContext(pageContext);
        messageTag.setParent((Tag) parent);
        messageTag.setKey("jsp.obs.access.user.backupSets.list.Description");
        messageTag.doStartTag();
        if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
            messageTagPool.reuse(messageTag);
            return true;
        }
        messageTagPool.reuse(messageTag);
        return false;
    }
}
