/*
 * Renders, as a servlet, the HTML fragment for the email report part of a user settings policy
 * form, binding each control to properties of the current Struts nested bean. _jspInit builds the
 * tag handler pools, and _jspService takes each request through an HTTP method check, a script
 * block that defines the client-side functions, the markup, two request-scoped defines and an
 * include of /atl/listTable.jsp. Each Struts or nested-priv tag is run either by a private helper
 * or inline. In both cases a handler is taken from its pool, set up and run, and _jspService
 * returns at once when a tag answers SKIP_PAGE. The backup report conditions are written inside a
 * nested property tag for backupReportSettings, so they bind one level deeper than the other
 * options. _jspDestroy releases the pools that _jspInit created.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings;
// EmailReportSettings.RestoreDrillReportType is the built RestoreDrillMode (same constants; EmailReportSettings stores its name)
import com.ixdaria.obx.cxp.cloud.RestoreDrillMode;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * This renders the email report part of the user settings policy page. It has a master switch, the
 * backup report conditions, restore and drill reports, reminder and scheduled reports, and the
 * contact list included from /atl/listTable.jsp. The form controls bind to the current nested
 * bean, and the page script keeps group checkboxes and dependent dropdowns consistent.
 */
public final class emailRpt_jsp extends org.apache.jasper.runtime.HttpJspBase
        implements org.apache.jasper.runtime.JspSourceDependent, org.apache.jasper.runtime.JspSourceDirectives,
        org.apache.jasper.runtime.JspSourceImports {

    /**
     * Most of these ids serve as both a bean property name and a DOM id, and they are also written
     * into this page's script. A rename changes the bound property, the element id and every
     * script reference at once. Each property name must still match the form bean.
     */
    private static final java.lang.String EmailReportBeanEnableId = "emailReportBeanEnable";

    /**
     * Used only as a DOM id. It names the outer container div, the selector the master switch's
     * onclick passes to setVisible, and the element the enable equal tag hides on load. No bean
     * property is bound under this name.
     */
    private static final java.lang.String EmailReportId = "emailReport";
    /**
     * The property that both backup report radios and the specific-option equal tag bind to. The
     * submit check in the script does not print this constant. It spells the full parameter name
     * userSettings.emailRpt.backupReportSettings.sendType as a literal, so a rename here has to be
     * copied into that selector by hand.
     */
    private static final java.lang.String EmailWhenConditionId = "sendType";
    /**
     * Given as the element id to both sendType radios, so the ALL and SPECIFIED inputs carry the
     * same id. Nothing in this page's script looks this id up, because
     * validateBackupReportSettings reads the radios by name.
     */
    private static final java.lang.String EmailWhenSpecificConditionId = "specificReport";

    /**
     * The selector the two sendType radios pass to setVisible. The div it has to match is written
     * with a literal id and name of specificOption, not through this constant, so the constant and
     * that literal must stay equal or the radios toggle nothing.
     */
    private static final java.lang.String EmailWhenSpecificOptionId = "specificOption";

    /**
     * Bound by the backup report checkbox and tested by the equal tag that hides
     * backupReportOptions on load. The same text is the checkbox's id, which is how
     * validateBackupReportSettings finds the box on submit.
     */
    private static final java.lang.String SendBackupReportId = "sendBackupReport";

    /**
     * The backup errors condition. It belongs to no group, so only its own click changes it, and
     * validateSpecific counts it like any other condition.
     */
    private static final java.lang.String EmailWhen3BackupErrorsId = "sendBackupErrors";

    /**
     * Id and name of the quota group box. It has a name but no value attribute, so a checked group
     * box is posted by the browser as sendQuotaExceeded=on, alongside its two bound children.
     */
    private static final java.lang.String EmailWhen3QuotaExceededId = "sendQuotaExceeded";

    /**
     * First child of the quota group. It is bound inside backupReportSettings, and its onclick
     * passes the group id, this id and the module id to checkGroup in that order.
     */
    private static final java.lang.String EmailWhen3StorageQuotaId = "sendStorageQuota";

    /**
     * Second child of the quota group. It is wired the same way as sendStorageQuota, with the same
     * triple of ids.
     */
    private static final java.lang.String EmailWhen3ModuleQuotaId = "sendModuleQuota";

    /**
     * Id and name of the warnings group box. Its checked state is derived in the browser from
     * sendWarnings and sendUserInterrupted.
     */
    private static final java.lang.String EmailWhen3BackupWarningsId = "sendAllWarnings";

    /**
     * First warnings child. Both the checkGroup triples and the checkIndividuals triple for the
     * warnings group name it in second place.
     */
    private static final java.lang.String EmailWhen3WarningsId = "sendWarnings";

    /**
     * Second warnings child. It comes third in every warnings triple.
     */
    private static final java.lang.String EmailWhen3UserInterruptedId = "sendUserInterrupted";

    /**
     * Id and name of the successful group box, derived in the browser from sendOK and
     * sendOKNoFiles.
     */
    private static final java.lang.String EmailWhen3BackupSuccessfulId = "sendSuccessful";

    /**
     * First successful child. It is named second in each successful triple.
     */
    private static final java.lang.String EmailWhen3OKId = "sendOK";

    /**
     * Second successful child. It is named third in each successful triple.
     */
    private static final java.lang.String EmailWhen3NoFilesId = "sendOKNoFiles";

    /**
     * Rendered inside the backupReportSettings property tag body, so this option is a property of
     * that nested bean. It sits outside the specificOption div, so it stays visible in both
     * sendType modes.
     */
    private static final java.lang.String EmailWhen3IncludeReportNameId = "includeUploadSize";

    /**
     * Restore report option at the outer bean level. No script reads or toggles this checkbox.
     */
    private static final java.lang.String SendRestoreReportOptionId = "sendRestoreReport";

    /**
     * Restore drill option. The script hard-codes #sendRestoreDrillReport both in the change
     * binding and in showHideReportType, so this value cannot change without editing those
     * literals as well.
     */
    private static final java.lang.String SendRestoreDrillReportOptionId = "sendRestoreDrillReport";

    /**
     * Property shared by the two restore drill radios. The div that wraps them is written with the
     * literal id restoreDrillReportType, which the script shows and hides. The property name and
     * that div id are the same text, but they are kept in two separate places.
     */
    private static final java.lang.String RestoreDrillReportTypeId = "restoreDrillReportType";

    /**
     * Missed schedule backup report option at the outer level, with no script attached.
     */
    private static final java.lang.String SendMissedScheduleBackupReportOptionId = "sendMissedScheduleBackupReport";

    /**
     * Setting change report option at the outer level, with no script attached.
     */
    private static final java.lang.String SendSettingChangeReportOptionId = "sendSettingChangeReport";

    /**
     * Reminder checkbox whose state gates the threshold dropdown through
     * setBackupQuotaReminderEnable, both in the ready callback and on each click.
     */
    private static final java.lang.String BackupQuotaReminderId = "sendBackupQuotaReminderAlertReport";

    /**
     * Serves as both the select's property and its id, and setEnableElement finds the dropdown
     * through that id.
     */
    private static final java.lang.String BackupQuotaReminderThresholdId = "backupQuotaReminderThreshold";

    /**
     * Trial user reminder checkbox, paired with its threshold dropdown by
     * setTrialUserReminderEnable.
     */
    private static final java.lang.String TrialUserReminderId = "sendTrialUserReminderAlertReport";

    /**
     * Property and id of the trial reminder threshold dropdown.
     */
    private static final java.lang.String TrialUserReminderThresholdId = "trialUserReminderThreshold";

    /**
     * Welcome email option, a plain bound checkbox with no script.
     */
    private static final java.lang.String WelcomeEmailId = "sendWelcomeEmail";

    /**
     * Consolidated report checkbox. One click toggles two dropdowns, hour and minute, because
     * setConsolidatedReportEnable calls setEnableElement once for each.
     */
    private static final java.lang.String ConsolidateReportId = "sendConsolidatedReport";

    /**
     * Property and id of the consolidated report hour dropdown, spelled Concolidate in the
     * constant name.
     */
    private static final java.lang.String ConcolidateReportHrId = "consolidatedReportSendHour";

    /**
     * Property and id of the consolidated report minute dropdown.
     */
    private static final java.lang.String ConcolidateReportMinId = "consolidatedReportSendMin";

    /**
     * Inactive backup set report checkbox, which gates the day dropdown through
     * setInactiveBSetReportEnable.
     */
    private static final java.lang.String InactiveBackupSetReportId = "sendInactiveBSetReport";

    /**
     * Property and id of the inactive backup set day dropdown.
     */
    private static final java.lang.String InactiveBackupSetReportDayId = "inactiveBSetReportSendDay";

    /**
     * Stays null until _jsp_getExpressionFactory first runs. After that it holds the same factory
     * for the life of this servlet instance.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

    /**
     * Static, so one factory serves every instance and every request. _jspService uses it to
     * obtain each request's page context and to release it in finally.
     */
    private final static jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

    /**
     * Filled once by a static initializer. getPackageImports returns this same mutable set object,
     * not a copy.
     */
    private final static java.util.Set<java.lang.String> _jspx_imports_packages;

    /**
     * Filled once by a static initializer and returned as this same object by getClassImports.
     */
    private final static java.util.Set<java.lang.String> _jspx_imports_classes;

    static {
        // These numbers are initial capacities, not limits.
        _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
        // The LinkedHashSet keeps these package names in the order they are added here whenever
        // the set is iterated.
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
    }

    static {
        _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(7);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.userSettings.EmailReportSettings");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.userSettings.emailReport.BackupReportSettings");
    }

    /**
     * This returns null, because no dependencies are recorded for this page.
     */
    public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    public java.util.Set<java.lang.String> getPackageImports() {
        // Returns the same set instance on every call.
        return _jspx_imports_packages;
    }

    public java.util.Set<java.lang.String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * An EL identifier that does not resolve raises no error on this page.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * The factory is created lazily with double-checked locking. The volatile field makes the
     * published factory visible to other request threads without taking the lock.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        // Fast path. Once the field is set, later calls return it without taking the lock.
        if (_el_expressionfactory == null) {
            synchronized (this) {
                // Rechecked under the lock because another thread may have set the field between
                // the first check and getting the lock. Without this a second lookup could
                // overwrite the first.
                if (_el_expressionfactory == null) {
                    // The factory is taken from the JSP application context bound to this
                    // servlet's context.
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                            .getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Like the expression factory, this is null until first requested and is then kept for the
     * servlet's lifetime.
     */
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * The instance manager is created lazily with the same double-checked pattern as the
     * expression factory.
     */
    public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    // Looked up through InstanceManagerFactory using this servlet's config.
                    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * There is one pool per distinct way a tag is used. checkboxTagPool serves checkboxes that set
     * onclick, and simpleCheckboxTagPool serves those that don't. The define pools split the same
     * way, by name versus value and type. A handler taken from a pool gets the same setters on
     * every use. So a reused handler never keeps an onclick, name or type from a different use on
     * this page.
     */
    public void _jspInit() {
        // _jspInit runs before the first request reaches _jspService, so every pool exists before
        // any helper asks it for a handler. Each call builds a separate pool configured from the
        // same servlet config.
        messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedPropertyTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedRadioTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        // simpleCheckboxTagPool serves the checkboxes that never call setOnclick. These are
        // sendBackupErrors, includeUploadSize, and the restore, restore drill, missed schedule,
        // setting change and welcome checkboxes.
        simpleCheckboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        radioTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        // rootDefineTagPool serves the define that copies a named bean. nestDefineTagPool serves
        // the one that stores a literal value with a type.
        rootDefineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestDefineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * This releases every pooled handler when the page is unloaded. Each pool created in _jspInit
     * must also be released here.
     */
    public void _jspDestroy() {
        // Called when the container takes the page out of service. Each release call lets its pool
        // release the handlers it still holds.
        messageTagPool.release();
        checkboxTagPool.release();
        equalTagPool.release();
        nestedPropertyTagPool.release();
        nestedRadioTagPool.release();
        simpleCheckboxTagPool.release();
        radioTagPool.release();
        selectTagPool.release();
        rootDefineTagPool.release();
        nestDefineTagPool.release();
    }

    /**
     * Renders one response. Each helper call returns true when its tag ended with SKIP_PAGE, and
     * the method then returns at once, while finally still releases the page context. Any
     * throwable other than SkipPageException is caught and handed to the page context's error
     * handling.
     */
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
            throws java.io.IOException, jakarta.servlet.ServletException {

        // The method check is skipped on an error dispatch, so an error page forwarded here
        // renders whatever the original request's method was.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
            // Read once and compared as an exact, case-sensitive string, so a method name in lower
            // case falls through to the 405 branch.
            final java.lang.String _jspx_method = request.getMethod();
            // OPTIONS gets the Allow header and no body.
            if ("OPTIONS".equals(_jspx_method)) {
                // Returning here happens before the try block, so no page context is created and
                // there is nothing for a finally to release.
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method gets 405 with the same Allow list. HEAD goes on and renders like
            // GET.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                // sendError sends status 405 with this message. The early return keeps anything
                // from being written after it.
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        // These locals are declared before the try so the catch and finally blocks can see
        // whatever was set before a failure.
        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        // out starts as null. The catch tests for that and skips clearing when the failure came
        // before a writer existed.
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        // _jspx_out keeps the page-level writer. Inside the property tag, out may be swapped for a
        // body buffer, so the catch restores out from this local before it clears or flushes.
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        // Still null if getPageContext throws, and finally then passes that null to
        // releasePageContext.
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // The content type is set before the page context creates the writer, so the whole
            // page is written as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Sessions are enabled, and output is buffered in 8192 units with autoflush. A page
            // longer than the buffer therefore commits the response part way through. After that,
            // the error path at 1035 can only flush, not clear.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // The true passed for sessions in getPageContext makes the page context fetch the
            // request's session, creating one if the request has none.
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("<script type=\"text/javascript\">\r\n");
            // The ready callback runs only after the whole document is parsed. That is why its
            // calls can find the checkboxes and dropdowns written further down, although this
            // script comes first in the output.
            out.write("$(document).ready(function() {\r\n");
            // These calls bring each dependent dropdown in line with the checkbox state the server
            // rendered. A dropdown whose checkbox is unchecked is then disabled from the start,
            // not only after the first click. Each call matches a checkbox onclick that runs the
            // same function later.
            out.write("	setBackupQuotaReminderEnable();\r\n");
            out.write("	setTrialUserReminderEnable();\r\n");
            out.write("	setConsolidatedReportEnable();\r\n");
            out.write("	setInactiveBSetReportEnable();\r\n");
            out.write("	");
            out.write("\r\n");
            // Every group checkbox is written without a checked attribute, so on load each one is
            // set from its two children. The group is checked only when both children are checked.
            // For example, with sendStorageQuota checked and sendModuleQuota unchecked,
            // sendQuotaExceeded stays unchecked. The argument order is group, first child, second
            // child, and it must be the same triple as the group's own onclick and the children's
            // onclick handlers.
            out.write("	checkGroup('");
            // The ids are printed unescaped between single quotes. Every constant used this way is
            // plain letters, so the quoting holds.
            out.print(EmailWhen3QuotaExceededId);
            out.write("', '");
            out.print(EmailWhen3StorageQuotaId);
            out.write("', '");
            out.print(EmailWhen3ModuleQuotaId);
            out.write("');\r\n");
            out.write("	checkGroup('");
            out.print(EmailWhen3BackupWarningsId);
            out.write("', '");
            out.print(EmailWhen3WarningsId);
            out.write("', '");
            out.print(EmailWhen3UserInterruptedId);
            out.write("')\r\n");
            out.write("	checkGroup('");
            out.print(EmailWhen3BackupSuccessfulId);
            out.write("', '");
            out.print(EmailWhen3OKId);
            out.write("', '");
            out.print(EmailWhen3NoFilesId);
            out.write("');\r\n");
            out.write("	");
            out.write("\r\n");
            out.write("	");
            out.write("\r\n");
            // The drill checkbox is wired here, not through an onclick attribute, because the
            // checkbox at 1671 sets none. The hard-coded id must stay equal to
            // SendRestoreDrillReportOptionId, and the same holds for the id in showHideReportType.
            out.write("	$(\"#sendRestoreDrillReport\").change(function() {\r\n");
            // Runs on every change of the drill checkbox, including one caused by a click on its
            // label.
            out.write("		showHideReportType();\r\n");
            out.write("	});\r\n");
            // This direct call after binding brings the block in line with the saved checkbox
            // state, because binding a handler does not run it.
            out.write("	showHideReportType();\r\n");
            out.write("	");
            out.write("\r\n");
            // Closes the ready callback. The functions that follow are declared at the top level
            // of the script and are hoisted, so the callback can call them even though they appear
            // later.
            out.write("});\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // This is the submit-time check for the backup report section. It passes when the
            // backup report is off, or when the radio value read back equals "ALL". Only the
            // specified mode requires at least one condition to be ticked. The literal "ALL" must
            // match the radio value set at 473. Otherwise every submission in ALL mode would fall
            // through to validateSpecific.
            out.write("function validateBackupReportSettings() {\r\n");
            out.write("	");
            out.write("\r\n");
            out.write("	");
            out.write("\r\n");
            // The outer test reads the sendBackupReport checkbox by id. When that box is
            // unchecked, the function skips to the final return true without looking at sendType.
            // Example: sendBackupReport checked, SPECIFIED chosen and only sendModuleQuota
            // checked. The value read is SPECIFIED, not ALL, so validateSpecific runs, finds
            // sendModuleQuota checked and returns true.
            out.write("	if ($('#");
            out.print(SendBackupReportId);
            out.write("').prop('checked')) {\r\n");
            // The selector names the radio by its full request parameter, so it must equal the
            // name the sendType radios render inside the backupReportSettings property. If the
            // property or its nesting is renamed, :checked finds nothing and val() returns
            // undefined. That never equals "ALL", so the function always goes on to
            // validateSpecific.
            out.write("		if ($('input[name=\"userSettings.emailRpt.backupReportSettings.sendType\"]:checked').val() == \"");
            // Printed from a Java literal, the same text the ALL radio is given as its value.
            out.print("ALL");
            out.write("\") {\r\n");
            out.write("			return true;\r\n");
            out.write("		} else {\r\n");
            out.write("			return validateSpecific();\r\n");
            out.write("		}\r\n");
            out.write("	}\r\n");
            out.write("	return true;\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            // This returns false, after an alert, only when every condition checkbox is unchecked,
            // the three group checkboxes included. Any single checked box passes. The group
            // checkboxes carry no bean binding, so checking a group counts here only because it
            // also checks both of its children.
            out.write("function validateSpecific() {\r\n");
            // Each operand negates one checkbox's checked property. The chain is true only when
            // all of them are false, and a single checked box makes it false.
            out.write("	if (!$('#");
            out.print(EmailWhen3BackupErrorsId);
            out.write("').prop('checked')\r\n");
            out.write("		&& !$('#");
            out.print(EmailWhen3QuotaExceededId);
            out.write("').prop('checked') && !$('#");
            out.print(EmailWhen3StorageQuotaId);
            out.write("').prop('checked') && !$('#");
            out.print(EmailWhen3ModuleQuotaId);
            out.write("').prop('checked')\r\n");
            out.write("		&& !$('#");
            out.print(EmailWhen3WarningsId.equals("") ? "" : "sendBackupWarnings");
            out.write("').prop('checked') && !$('#");
            out.print(EmailWhen3WarningsId);
            out.write("').prop('checked') && !$('#");
            out.print(EmailWhen3UserInterruptedId);
            out.write("').prop('checked')\r\n");
            out.write("		&& !$('#");
            out.print(EmailWhen3BackupSuccessfulId);
            out.write("').prop('checked') && !$('#");
            out.print(EmailWhen3OKId);
            out.write("').prop('checked') && !$('#");
            out.print(EmailWhen3NoFilesId);
            out.write("').prop('checked')\r\n");
            out.write("	) {\r\n");
            // The alert text is a message resolved on the server for this request, with the backup
            // report and specific labels joined into its argument.
            out.write("		alert(\"");
            // The localized text goes between double quotes inside the script without escaping.
            // The resource text for these three keys must therefore contain no double quote,
            // backslash or line break, or the whole script block stops parsing. The second
            // argument is a bracketed path built from two more keys joined with " > ".
            out.print(WebResources.getRequestMessage(request, "jsp.obs.policy.NoItemSelectedError",
                    "[" + WebResources.getRequestMessage(request, "jsp.obs.access.user.report.BackupReport") + "] > ["
                            + WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.emailRpt.EmailWhen.Specific") + "]"));
            out.write("\");\r\n");
            // Returning false tells the caller that nothing is selected. The function itself only
            // raises the alert and does not stop any event.
            out.write("		return false;\r\n");
            out.write("	}\r\n");
            out.write("	return true;\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Each set...Enable function names one checkbox and the control it gates. This lets
            // the onclick attributes and the ready callback call a function with no arguments.
            out.write("function setBackupQuotaReminderEnable() {\r\n");
            out.write("	setEnableElement('");
            out.print(BackupQuotaReminderId);
            out.write("', '");
            out.print(BackupQuotaReminderThresholdId);
            out.write("');\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write("function setTrialUserReminderEnable() {\r\n");
            out.write("	setEnableElement('");
            out.print(TrialUserReminderId);
            out.write("', '");
            out.print(TrialUserReminderThresholdId);
            out.write("');\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            // Both calls read the same checkbox, so the hour and minute dropdowns are always
            // enabled or disabled together. Example: with the consolidated box unchecked, both are
            // disabled, and neither consolidatedReportSendHour nor consolidatedReportSendMin is
            // posted.
            out.write("function setConsolidatedReportEnable() {\r\n");
            out.write("	setEnableElement('");
            out.print(ConsolidateReportId);
            out.write("', '");
            out.print(ConcolidateReportHrId);
            out.write("');\r\n");
            out.write("	setEnableElement('");
            out.print(ConsolidateReportId);
            out.write("', '");
            out.print(ConcolidateReportMinId);
            out.write("');\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write("function setInactiveBSetReportEnable() {\r\n");
            out.write("	setEnableElement('");
            out.print(InactiveBackupSetReportId);
            out.write("', '");
            out.print(InactiveBackupSetReportDayId);
            out.write("');\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            // This enables the dependent control when its checkbox is checked and disables it
            // otherwise. Both the attribute and the property are changed, so selectors that test
            // the attribute and code that reads the property give the same answer. Browsers do not
            // submit disabled controls, so an unchecked option also drops its threshold, hour,
            // minute or day value from the post.
            out.write("function setEnableElement(checkbox, element) {\r\n");
            // The ids are joined after '#' as selectors without escaping. Every id passed in from
            // this page is plain letters, so each selector matches its one element.
            out.write("	");
            out.write("\r\n");
            out.write("	");
            out.write("\r\n");
            // jQuery's prop returns undefined for an empty selection. So an unknown checkbox id
            // counts as unchecked, and its target control is disabled.
            out.write("	if ($('#' + checkbox).prop('checked')) {\r\n");
            out.write("		$('#' + element).removeAttr('disabled');\r\n");
            out.write("		$('#' + element).prop('disabled', false);\r\n");
            out.write("	} else {\r\n");
            out.write("		$('#' + element).attr('disabled','disabled');\r\n");
            out.write("		$('#' + element).prop('disabled', true);\r\n");
            out.write("	}\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // This sets a group checkbox to the logical AND of its two children; one checked child
            // is not enough. jQuery reads a missing element's checked property as undefined, which
            // counts as false here. So an id that matches nothing leaves the group unchecked
            // instead of raising a script error.
            out.write("function checkGroup(checkbox, first, second) {\r\n");
            // Both children must be checked. Example: sendOK checked and sendOKNoFiles unchecked
            // makes the condition false, so sendSuccessful is set to unchecked.
            out.write("	if ($('#' + first).prop('checked') && $('#' + second).prop('checked')) {\r\n");
            out.write("		$('#' + checkbox).prop('checked', true);\r\n");
            out.write("	} else {\r\n");
            out.write("		$('#' + checkbox).prop('checked', false);\r\n");
            out.write("	}\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            // This is the reverse of checkGroup. Clicking a group copies its new state onto both
            // children, so checking it turns both on and unchecking it turns both off. That holds
            // even when only one child was on before the click. The children's own onclick then
            // keeps the group in step, so the two directions always agree.
            out.write("function checkIndividuals(checkbox, first, second) {\r\n");
            out.write("	");
            out.write("\r\n");
            out.write("	");
            out.write("\r\n");
            // Setting checked through prop fires no click or change event, so the children's
            // checkGroup handlers do not run here. The group already holds the state that was just
            // copied to them. Example: sendOK checked and sendOKNoFiles unchecked leave
            // sendSuccessful unchecked. Clicking the group checks it and then both children.
            out.write("	if ($('#' + checkbox).prop('checked')) {\r\n");
            out.write("		$('#' + first).prop('checked', true);\r\n");
            out.write("		$('#' + second).prop('checked', true);\r\n");
            out.write("	} else {\r\n");
            out.write("		$('#' + first).prop('checked', false);\r\n");
            out.write("		$('#' + second).prop('checked', false);\r\n");
            out.write("	}\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // The report type block is written with display:none at 762 and shown only here, so it
            // is visible only while the restore drill checkbox is checked. The ready handler calls
            // this once so the saved state shows on load.
            out.write("function showHideReportType() {\r\n");
            // is(':checked') on an empty selection gives false, so if the drill checkbox is absent
            // the block stays hidden.
            out.write("	let isMailToUserChecked = $(\"#sendRestoreDrillReport\").is(\":checked\");\r\n");
            out.write("	if (isMailToUserChecked) {\r\n");
            out.write("		$(\"#restoreDrillReportType\").show();\r\n");
            out.write("	} else {\r\n");
            out.write("		$(\"#restoreDrillReportType\").hide();\r\n");
            out.write("	}\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // The script ends before any markup. That is why the ready callback, not inline code,
            // does the first setup of checkboxes and dropdowns.
            out.write("</script>\r\n");
            // Header row with the section title and the master switch.
            out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">");
            // Each helper returns true when its tag asked to skip the rest of the page. Rendering
            // stops there, and the handler is not returned to its pool.
            if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("	<div class=\"cbs-common-switch\">\r\n");
            out.write("		<div class=\"cbs-show-hide-switch\">\r\n");
            out.write("			");
            // The master switch sits outside the emailReport container. Hiding the container
            // therefore never hides the switch that brings it back.
            if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<label for=\"");
            out.print(EmailReportBeanEnableId);
            out.write("\" ><!-- label if wanted --></label>\r\n");
            out.write("		</div>\r\n");
            out.write("	</div>\r\n");
            out.write("</div>\r\n");
            // The equal tag writes style="display:none" into this opening div when the enable
            // property equals "false". The whole section then starts hidden until the master
            // switch's onclick shows it.
            out.write("<div id=\"");
            out.print(EmailReportId);
            out.write("\" ");
            // The equal helper writes into the still-open div tag, so the tag is closed only by
            // the '>' written next.
            if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
                return;
            out.write(">\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            out.print(SendBackupReportId);
            out.write("\">\r\n");
            out.write("			");
            // Send Backup Report on
            out.write("\r\n");
            out.write("			");
            // The label opened just above wraps this checkbox, its message and the whole
            // backupReportOptions div. It closes only after the nested property tag has ended.
            if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			");
            // Backup Report Details
            out.write("\r\n");
            // This div is hidden the same way when sendBackupReport equals "false". The checkbox
            // set up at 1134 toggles it in the browser.
            out.write("			<div id=\"backupReportOptions\" ");
            if (_jspx_meth_nested_005fequal_005f1(_jspx_page_context))
                return;
            out.write(">\r\n");
            out.write("				");
            //  nested:property
            org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) nestedPropertyTagPool
                    .get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
            _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fproperty_005f0.setParent(null);
            // Everything up to this tag's end is resolved against backupReportSettings. So
            // sendType and the condition checkboxes below are properties of that nested bean, not
            // of the email report bean around it. The restore, reminder and consolidated
            // checkboxes after 723 are back at the outer level.
            _jspx_th_nested_005fproperty_005f0.setProperty("backupReportSettings");
            int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
            // The property tag's start decides whether its body is rendered at all. On SKIP_BODY
            // the whole conditions block, radios included, is left out, and control goes straight
            // to doEndTag.
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // When the property tag asks for a buffered body, out is redirected into a body
                // buffer here. It must be restored by popBody at 719 before anything after the tag
                // is written.
                if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context,
                            _jspx_th_nested_005fproperty_005f0);
                }
                // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
                do {
                    // Everything in this loop is written to out, which may be the body buffer. The
                    // helpers reach the same writer through their page context, because
                    // startBufferedBody pushed the buffer onto it.
                    out.write("\r\n");
                    out.write("				<label class=\"cbs-radiobtn\">\r\n");
                    out.write("					");
                    //  nested:radio
                    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) nestedRadioTagPool
                            .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                    _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
                    // Both radios bind to the sendType property. The server receives the value of
                    // the chosen one, "ALL" or "SPECIFIED", and the script at 270 compares against
                    // "ALL". The onclick hides the specific options when ALL is chosen.
                    _jspx_th_nested_005fradio_005f0.setProperty(EmailWhenConditionId);
                    _jspx_th_nested_005fradio_005f0.setValue("ALL");
                    _jspx_th_nested_005fradio_005f0.setStyleId(EmailWhenSpecificConditionId);
                    // Choosing ALL passes false to setVisible for the specific block. The
                    // condition checkboxes stay in the form while hidden, so the browser still
                    // posts the checked ones.
                    _jspx_th_nested_005fradio_005f0
                            .setOnclick("setVisible('#" + EmailWhenSpecificOptionId + "', false);");
                    // The radio has no body here, so only the result of doEndTag is consulted.
                    _jspx_th_nested_005fradio_005f0.doStartTag();
                    if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    // The handler goes back to the pool only after doEndTag has returned normally.
                    nestedRadioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
                    out.write("\r\n");
                    out.write("					<div class=\"cbs-radiobtn-control\"></div>\r\n");
                    out.write("					");
                    if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("<br>\r\n");
                    out.write("				</label>\r\n");
                    out.write("				<br>\r\n");
                    out.write("				<label class=\"cbs-radiobtn\">\r\n");
                    out.write("					");
                    //  nested:radio
                    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) nestedRadioTagPool
                            .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                    _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
                    _jspx_th_nested_005fradio_005f1.setProperty(EmailWhenConditionId);
                    // Choosing SPECIFIED shows the specific options. validateSpecific then
                    // requires at least one of them on submit.
                    _jspx_th_nested_005fradio_005f1.setValue("SPECIFIED");
                    _jspx_th_nested_005fradio_005f1.setStyleId(EmailWhenSpecificConditionId);
                    _jspx_th_nested_005fradio_005f1
                            .setOnclick("setVisible('#" + EmailWhenSpecificOptionId + "', true);");
                    _jspx_th_nested_005fradio_005f1.doStartTag();
                    if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    nestedRadioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
                    out.write("\r\n");
                    out.write("					<div class=\"cbs-radiobtn-control\"></div>\r\n");
                    out.write("					");
                    if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("<br>\r\n");
                    // This block is hidden on load when the saved sendType equals "ALL", which
                    // matches what the ALL radio's onclick does in the browser. Any other saved
                    // value, SPECIFIED included, leaves the block visible.
                    out.write("					<div name=\"specificOption\" id=\"specificOption\" ");
                    //  nested:equal
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
                            .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
                    _jspx_th_nested_005fequal_005f2.setProperty(EmailWhenConditionId);
                    _jspx_th_nested_005fequal_005f2.setValue("ALL");
                    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
                    // When the saved value differs from ALL, doStartTag returns SKIP_BODY and
                    // nothing is written into the div tag.
                    if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            // This text lands inside the still-open div tag, so it becomes an
                            // attribute of that div. The closing ">" is written only after the tag
                            // ends.
                            out.write("style=\"display:none\"");
                        } while (_jspx_th_nested_005fequal_005f2.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                    }
                    if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
                    // This '>' closes the specificOption div's opening tag, which the equal tag
                    // may have extended with a style attribute.
                    out.write(">\r\n");
                    // The name attributes on these wrapper divs are not form fields, because
                    // browsers never submit div elements.
                    out.write("						<div name=\"backupErrors\">\r\n");
                    out.write("							<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3BackupErrorsId);
                    out.write("\" >\r\n");
                    out.write("								");
                    // Backup errors checkbox, bound under backupReportSettings. Its helper
                    // receives the property tag as the parent.
                    if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("								");
                    if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("							</label>\r\n");
                    out.write("							<br>\r\n");
                    out.write("						</div>\r\n");
                    out.write("						<div name=\"quotaExceeded\">\r\n");
                    out.write("							<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3QuotaExceededId);
                    out.write("\">\r\n");
                    // This group checkbox is a plain input, not a nested:checkbox, so it is never
                    // bound to the form bean and its state is never saved. Its checked state
                    // exists only in the browser. It is recomputed from its two children by
                    // checkGroup, once on page load and again on each child click.
                    out.write("								<input type=\"checkbox\" name=\"");
                    // The same constant supplies the name and the id. The checkGroup calls in the
                    // ready callback and in the children's onclick look the box up by this id.
                    out.print(EmailWhen3QuotaExceededId);
                    out.write("\" id=\"");
                    out.print(EmailWhen3QuotaExceededId);
                    // Clicking the group sets both quota children to the group's state. Each
                    // child's onclick at 1297 and 1340 recomputes the group, so the two directions
                    // agree.
                    out.write("\" onclick=\"checkIndividuals('");
                    // The order here is group first, then the two children, which is the order
                    // checkIndividuals expects.
                    out.print(EmailWhen3QuotaExceededId);
                    out.write("','");
                    out.print(EmailWhen3StorageQuotaId);
                    out.write("','");
                    out.print(EmailWhen3ModuleQuotaId);
                    out.write("');\"/>\r\n");
                    out.write("								<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("								");
                    if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								<br>\r\n");
                    out.write("								<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3StorageQuotaId);
                    out.write("\">\r\n");
                    out.write("									");
                    // Storage quota child. Its helper attaches the checkGroup onclick for the
                    // quota group.
                    if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("									<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("									");
                    if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								</label>\r\n");
                    out.write("								<br>\r\n");
                    out.write("								<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3ModuleQuotaId);
                    out.write("\">\r\n");
                    out.write("									");
                    // Module quota child. Its helper attaches the same checkGroup call, so a click
                    // on either child recomputes the group.
                    if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("									<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("									");
                    if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								</label>\r\n");
                    out.write("								<br>\r\n");
                    out.write("							</label>\r\n");
                    out.write("						</div>\r\n");
                    out.write("						<div name=\"backupWarnings\">\r\n");
                    out.write("							<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3BackupWarningsId);
                    out.write("\">\r\n");
                    // This is the same pattern for the warnings group: a plain input derived from
                    // sendWarnings and sendUserInterrupted, not saved itself.
                    out.write("								<input type=\"checkbox\" name=\"");
                    // Warnings group box. Its name and id come from the same constant that the
                    // ready callback and the children's onclick use.
                    out.print(EmailWhen3BackupWarningsId);
                    out.write("\" id=\"");
                    out.print(EmailWhen3BackupWarningsId);
                    out.write("\" onclick=\"checkIndividuals('");
                    out.print(EmailWhen3BackupWarningsId);
                    out.write("','");
                    out.print(EmailWhen3WarningsId);
                    out.write("','");
                    out.print(EmailWhen3UserInterruptedId);
                    out.write("');\"/>\r\n");
                    out.write("								<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("								");
                    if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								<br>\r\n");
                    out.write("								<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3WarningsId);
                    out.write("\">\r\n");
                    out.write("									");
                    // sendWarnings child, whose helper attaches the warnings checkGroup call.
                    if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("									<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("									");
                    if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								</label>\r\n");
                    out.write("								<br>\r\n");
                    out.write("								<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3UserInterruptedId);
                    out.write("\">\r\n");
                    out.write("									");
                    // sendUserInterrupted child, the second operand of the warnings group.
                    if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("									<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("									");
                    if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								</label>\r\n");
                    out.write("							</label>\r\n");
                    out.write("						</div>\r\n");
                    out.write("						<div name=\"backupSuccessful\">\r\n");
                    out.write("							<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3BackupSuccessfulId);
                    out.write("\">\r\n");
                    // This is the same pattern for the successful group, derived from sendOK and
                    // sendOKNoFiles.
                    out.write("								<input type=\"checkbox\" name=\"");
                    // Successful group box, printed with the same constant for name, id and the
                    // first checkIndividuals argument.
                    out.print(EmailWhen3BackupSuccessfulId);
                    out.write("\" id=\"");
                    out.print(EmailWhen3BackupSuccessfulId);
                    out.write("\" onclick=\"checkIndividuals('");
                    out.print(EmailWhen3BackupSuccessfulId);
                    out.write("','");
                    out.print(EmailWhen3OKId);
                    out.write("','");
                    out.print(EmailWhen3NoFilesId);
                    out.write("');\"/>\r\n");
                    out.write("								<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("								");
                    if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								<br>\r\n");
                    out.write("								<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3OKId);
                    out.write("\">\r\n");
                    out.write("									");
                    // sendOK child, whose helper attaches the successful checkGroup call.
                    if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("									<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("									");
                    if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								</label>\r\n");
                    out.write("								<br>\r\n");
                    out.write("								<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3NoFilesId);
                    out.write("\">\r\n");
                    out.write("									");
                    // sendOKNoFiles child, the second operand of the successful group.
                    if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("									<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("									");
                    if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("								</label>\r\n");
                    out.write("							</label>\r\n");
                    out.write("						</div>\r\n");
                    out.write("					</div>\r\n");
                    out.write("				</label>\r\n");
                    out.write("				");
                    out.write("\r\n");
                    // Break before includeUploadSize, which sits after the specificOption div and
                    // so is not hidden by the ALL radio.
                    out.write("				<div class=\"cbs-break\"></div>\r\n");
                    out.write("				<label class=\"cbs-checkbox\" for=\"");
                    out.print(EmailWhen3IncludeReportNameId);
                    out.write("\">\r\n");
                    out.write("				");
                    // This checkbox belongs to no group, so checkIndividuals never sets it and
                    // validateSpecific does not count it. It sits after the specific block and
                    // stays visible in both sendType modes.
                    if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("				<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("				");
                    if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("				</label>\r\n");
                    out.write("				");
                    out.write("\r\n");
                    out.write("				");
                } while (_jspx_th_nested_005fproperty_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                // This pairs with startBufferedBody at 460. Without it, the rest of the page,
                // including the restore and reminder sections, would go into the property tag's
                // body buffer.
                if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                    out = _jspx_page_context.popBody();
            }
            // The handler goes back to the pool only after doEndTag. On SKIP_PAGE the method
            // returns while the handler is still checked out.
            if (_jspx_th_nested_005fproperty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            // From here on, tags are created with a null parent and bind at the outer bean level,
            // not under backupReportSettings.
            nestedPropertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
            out.write("\r\n");
            out.write("			</div>\r\n");
            out.write("			");
            out.write("\r\n");
            // Closes the label opened for sendBackupReport, which wraps all of the backup report
            // options.
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("\r\n");
            // Each remaining option gets its own cbs-main_container block, made of a checkbox
            // helper and a message helper for its label.
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            out.print(SendRestoreReportOptionId);
            out.write("\">\r\n");
            out.write("			");
            // No script reacts to this box. The browser posts its value only when it is checked.
            if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f15(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("\r\n");
            out.write("	");
            out.write("\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            out.print(SendRestoreDrillReportOptionId);
            out.write("\">\r\n");
            out.write("			");
            if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f16(_jspx_page_context))
                return;
            out.write("\r\n");
            // This block starts hidden whatever the saved value is, and showHideReportType reveals
            // it on load. Its radios still submit while hidden, because hiding does not disable
            // them.
            out.write("			<div id=\"restoreDrillReportType\" style=\"display: none;\">\r\n");
            // Each drill radio sits in its own div inside the hidden block.
            out.write("				<div>\r\n");
            out.write("					<label class=\"cbs-radiobtn\">\r\n");
            out.write("						");
            //  nested-priv:radio
            com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) radioTagPool
                    .get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
            _jspx_th_nested_002dpriv_005fradio_005f0.setPageContext(_jspx_page_context);
            // Null parent: these radios lie outside the nested property body and bind
            // restoreDrillReportType on the outer bean.
            _jspx_th_nested_002dpriv_005fradio_005f0.setParent(null);
            _jspx_th_nested_002dpriv_005fradio_005f0.setProperty(RestoreDrillReportTypeId);
            // The radio value and the element id are both the enum constant's name. Renaming an
            // RestoreDrillMode constant changes the submitted value and
            // the id together, and values saved under the old name no longer match either radio.
            _jspx_th_nested_002dpriv_005fradio_005f0.setValue(RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name());
            _jspx_th_nested_002dpriv_005fradio_005f0
                    .setStyleId(RestoreDrillMode.EVERY_RESTORE_DRILL_JOB.name());
            _jspx_th_nested_002dpriv_005fradio_005f0.setOnclick("");
            // doStartTag renders the radio, and its result is not consulted.
            _jspx_th_nested_002dpriv_005fradio_005f0.doStartTag();
            if (_jspx_th_nested_002dpriv_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            radioTagPool.reuse(_jspx_th_nested_002dpriv_005fradio_005f0);
            out.write("\r\n");
            out.write("						<div class=\"cbs-radiobtn-control\"></div>\r\n");
            out.write("						");
            // The label is looked up by key in the request's locale through MessageHelper, not
            // through bean:message.
            out.print(MessageHelper.getMessage("RESTORE_DRILL_MAIL_TYPE_EVERY_RESTORE_DRILL_JOB",
                    WebResources.getRequestLocale(request), false, false, null));
            out.write("\r\n");
            out.write("					</label>\r\n");
            out.write("				</div>\r\n");
            out.write("				<div>\r\n");
            out.write("					<label class=\"cbs-radiobtn\">\r\n");
            out.write("						");
            //  nested-priv:radio
            com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_002dpriv_005fradio_005f1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) radioTagPool
                    .get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
            _jspx_th_nested_002dpriv_005fradio_005f1.setPageContext(_jspx_page_context);
            _jspx_th_nested_002dpriv_005fradio_005f1.setParent(null);
            _jspx_th_nested_002dpriv_005fradio_005f1.setProperty(RestoreDrillReportTypeId);
            // This is the same as the first drill radio. Both radios share the
            // restoreDrillReportType property, so only one value is posted.
            _jspx_th_nested_002dpriv_005fradio_005f1
                    .setValue(RestoreDrillMode.EVERY_RESTORE_DRILL_WITH_CORRUPTED_DATA.name());
            _jspx_th_nested_002dpriv_005fradio_005f1
                    .setStyleId(RestoreDrillMode.EVERY_RESTORE_DRILL_WITH_CORRUPTED_DATA.name());
            _jspx_th_nested_002dpriv_005fradio_005f1.setOnclick("");
            _jspx_th_nested_002dpriv_005fradio_005f1.doStartTag();
            if (_jspx_th_nested_002dpriv_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            radioTagPool.reuse(_jspx_th_nested_002dpriv_005fradio_005f1);
            out.write("\r\n");
            out.write("						<div class=\"cbs-radiobtn-control\"></div>\r\n");
            out.write("						");
            out.print(
                    MessageHelper.getMessage("RESTORE_DRILL_MAIL_TYPE_EVERY_RESTORE_DRILL_JOB_WITH_CORRUPTED_DATA",
                            WebResources.getRequestLocale(request), false, false, null));
            out.write("\r\n");
            out.write("					</label>\r\n");
            out.write("				</div>\r\n");
            // Closes the restoreDrillReportType div. The drill label closes after it, so both
            // radios sit inside the drill checkbox's label.
            out.write("			</div>\r\n");
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("	");
            out.write("\r\n");
            out.write("\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            // Missed schedule backup report option, a plain bound checkbox with no script.
            out.print(SendMissedScheduleBackupReportOptionId);
            out.write("\">\r\n");
            out.write("			");
            if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f17(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            // Setting change report option, also with no script.
            out.print(SendSettingChangeReportOptionId);
            out.write("\">\r\n");
            out.write("			");
            if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f18(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("\r\n");
            out.write("	");
            out.write("\r\n");
            out.write("	");
            out.write("\r\n");
            out.write("\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            // This label wraps the checkbox, two messages, the threshold dropdown and the percent
            // sign.
            out.print(BackupQuotaReminderId);
            out.write("\">\r\n");
            out.write("			");
            if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f19(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<br>\r\n");
            out.write("			");
            // The BakcupQuotaReminderRange message, keyed as spelled, is printed between the
            // checkbox label and the threshold dropdown.
            if (_jspx_meth_bean_005fmessage_005f20(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-dropdown\">\r\n");
            out.write("			");
            // Threshold dropdown. setBackupQuotaReminderEnable disables it on load when the
            // reminder box is unchecked.
            if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			</div>\r\n");
            // This is a literal percent sign after the threshold dropdown, whose options come from
            // percentageThresholdList.
            out.write("			%\r\n");
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            out.print(TrialUserReminderId);
            out.write("\">\r\n");
            out.write("			");
            // Trial user reminder checkbox, whose onclick runs setTrialUserReminderEnable.
            if (_jspx_meth_nested_005fcheckbox_005f15(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f21(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<br>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f22(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-dropdown\">\r\n");
            out.write("				");
            // Trial reminder threshold dropdown. No unit text follows it, unlike the percent sign
            // after the backup quota threshold.
            if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			</div>\r\n");
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            out.print(WelcomeEmailId);
            out.write("\">\r\n");
            out.write("			");
            // Welcome email option, with no script.
            if (_jspx_meth_nested_005fcheckbox_005f16(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f23(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            out.print(ConsolidateReportId);
            out.write("\">\r\n");
            out.write("			");
            // Consolidated report checkbox, whose onclick gates both time dropdowns.
            if (_jspx_meth_nested_005fcheckbox_005f17(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f24(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<br>\r\n");
            out.write("			<div class=\"cbs-dropdown\">\r\n");
            out.write("				");
            // Hour dropdown, written before the colon.
            if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			</div>\r\n");
            // This separates the hour and minute dropdowns. setConsolidatedReportEnable enables or
            // disables both of them together.
            out.write("			:\r\n");
            out.write("			<div class=\"cbs-dropdown\">\r\n");
            out.write("				");
            // Minute dropdown, written after the colon.
            if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			</div>\r\n");
            out.write("			");
            // The HoursMins message is printed after the minute dropdown.
            if (_jspx_meth_bean_005fmessage_005f25(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("	\r\n");
            out.write("	<div class=\"cbs-main_container\">\r\n");
            out.write("		<label class=\"cbs-checkbox\" for=\"");
            out.print(InactiveBackupSetReportId);
            out.write("\">\r\n");
            out.write("			");
            // Inactive backup set report checkbox, whose onclick gates the day dropdown.
            if (_jspx_meth_nested_005fcheckbox_005f18(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write("			");
            if (_jspx_meth_bean_005fmessage_005f26(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			<br>\r\n");
            out.write("			<div class=\"cbs-dropdown\">\r\n");
            out.write("				");
            // Day dropdown for the inactive backup set report.
            if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_page_context))
                return;
            out.write("\r\n");
            out.write("			</div>\r\n");
            out.write("		</label>\r\n");
            out.write("	</div>\r\n");
            out.write("\r\n");
            // This is a spacer before the BccContact heading and the included contact list.
            out.write("	<div style=\"margin: 10px 0px 0px 5px;\"></div>\r\n");
            out.write("\r\n");
            out.write("	");
            if (_jspx_meth_bean_005fmessage_005f27(_jspx_page_context))
                return;
            out.write("<br>\r\n");
            out.write("	");
            //  define
            org.apache.struts.taglib.bean.DefineTag _jspx_th_idr_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) rootDefineTagPool
                    .get(org.apache.struts.taglib.bean.DefineTag.class);
            // The two defines put EditPolicyBean under ListTableBeanRoot, and the path
            // "userSettings.emailRpt.listContacts" under ListTableBeanNest, both in request scope.
            // They must run before the include at 1026 so the included page can see them.
            _jspx_th_idr_005fdefine_005f0.setPageContext(_jspx_page_context);
            // Null parent, because the define stands on its own and is not nested in another tag.
            _jspx_th_idr_005fdefine_005f0.setParent(null);
            _jspx_th_idr_005fdefine_005f0.setId("ListTableBeanRoot");
            // setName names an existing bean, EditPolicyBean, which the define tag looks up and
            // stores in request scope under the id. If no such bean is found, the tag throws, and
            // the request goes to the error path.
            _jspx_th_idr_005fdefine_005f0.setName("EditPolicyBean");
            _jspx_th_idr_005fdefine_005f0.setToScope("request");
            _jspx_th_idr_005fdefine_005f0.doStartTag();
            if (_jspx_th_idr_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            rootDefineTagPool.reuse(_jspx_th_idr_005fdefine_005f0);
            // Local copy of the request attribute, read back with findAttribute right after the
            // define ends.
            java.lang.Object ListTableBeanRoot = null;
            // findAttribute searches page, request, session and application scope in that order.
            // The define above stored the value in request scope.
            ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
            out.write("\r\n");
            out.write("	");
            //  define
            org.apache.struts.taglib.bean.DefineTag _jspx_th_idr_005fdefine_005f1 = (org.apache.struts.taglib.bean.DefineTag) nestDefineTagPool
                    .get(org.apache.struts.taglib.bean.DefineTag.class);
            _jspx_th_idr_005fdefine_005f1.setPageContext(_jspx_page_context);
            _jspx_th_idr_005fdefine_005f1.setParent(null);
            _jspx_th_idr_005fdefine_005f1.setId("ListTableBeanNest");
            // This is a literal string, not a bean lookup, so it is stored exactly as written. Its
            // type is set to String to match.
            _jspx_th_idr_005fdefine_005f1.setValue("userSettings.emailRpt.listContacts");
            _jspx_th_idr_005fdefine_005f1.setType("java.lang.String");
            // Request scope is what makes the value outlive this page and reach the included page.
            _jspx_th_idr_005fdefine_005f1.setToScope("request");
            _jspx_th_idr_005fdefine_005f1.doStartTag();
            if (_jspx_th_idr_005fdefine_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            nestDefineTagPool.reuse(_jspx_th_idr_005fdefine_005f1);
            java.lang.String ListTableBeanNest = null;
            ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
            // The include hands the same request to /atl/listTable.jsp, so both request attributes
            // set above are visible there. The false argument means this page's buffer is not
            // flushed before the include.
            out.write("\r\n");
            out.write("	");
            // The list table page is included without a flush first, so its output goes into this
            // page's writer after the BccContact heading.
            org.apache.jasper.runtime.JspRuntimeLibrary
                    .include(request, response, "/atl/listTable.jsp", out, false);
            out.write("\r\n");
            // Closes the emailReport container opened after the header row. The contact list is
            // therefore hidden together with the options when enable equals false.
            out.write("</div>");
        } catch (java.lang.Throwable t) {
            // A SkipPageException means a tag ended the page on purpose, so it is not treated as
            // an error.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                // out is reset to the page-level writer, because a failure inside the property tag
                // body would leave out pointing at the body buffer.
                out = _jspx_out;
                // If nothing has been sent yet, the partial output is cleared, so the error page
                // does not follow half a form. Once the response is committed, output can only be
                // flushed. An IOException here is swallowed so that the original throwable is
                // still the one reported.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {
                    }
                // Without a page context, the throwable is wrapped in a ServletException instead.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // This runs on every path, including the early returns after SKIP_PAGE.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * These pool fields are assigned in _jspInit and released in _jspDestroy. They are not final,
     * so they hold null until _jspInit has run.
     */
    private org.apache.jasper.runtime.TagHandlerPool messageTagPool, checkboxTagPool, equalTagPool, nestedPropertyTagPool,
            nestedRadioTagPool, simpleCheckboxTagPool, radioTagPool, selectTagPool;
    /**
     * The two define pools are kept apart from the others because their handlers take different
     * setter sets.
     */
    private org.apache.jasper.runtime.TagHandlerPool rootDefineTagPool, nestDefineTagPool;

    // <bean:message>

    private boolean _jspx_meth_bean_005fmessage_005f0(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent(null);
        // Page title key for the header row. bean:message looks the key up in the message
        // resources for the request's locale and writes the text. A key with no message makes the
        // tag throw, which goes to the error path in _jspService.
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.userSettings.EmailRpt");
        // The tag has no body, so the start result is not used, and only doEndTag decides whether
        // rendering goes on.
        int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        // The handler goes back to the pool only after a normal end, ready for the next message
        // use with the same setters.
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    // <nested:checkbox>

    private boolean _jspx_meth_nested_005fcheckbox_005f0(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f0.setParent(null);
        // The master switch binds "enable" with value "true", and its onclick shows or hides the
        // emailReport container. The styleId must equal the label's for attribute at 416 so that
        // clicking the styled label toggles the box.
        _jspx_th_nested_005fcheckbox_005f0.setProperty("enable");
        _jspx_th_nested_005fcheckbox_005f0.setValue("true");
        // this.checked is passed, so after each click the container's visibility follows the box.
        _jspx_th_nested_005fcheckbox_005f0
                .setOnclick("setVisible('#" + EmailReportId + "', this.checked);");
        _jspx_th_nested_005fcheckbox_005f0.setStyleId(EmailReportBeanEnableId);
        int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
        return false;
    }

    // <nested:equal>

    private boolean _jspx_meth_nested_005fequal_005f0(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // out is read from the page context, so this writes to whichever writer is current at the
        // call.
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f0.setParent(null);
        // The property is compared with the string "false", and only that value hides the
        // container.
        _jspx_th_nested_005fequal_005f0.setProperty("enable");
        _jspx_th_nested_005fequal_005f0.setValue("false");
        int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
        if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                // The attribute text is written only when the comparison holds.
                out.write("style=\"display:none\"");
            } while (_jspx_th_nested_005fequal_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
        return false;
    }

    // <nested:checkbox>

    private boolean _jspx_meth_nested_005fcheckbox_005f1(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f1.setParent(null);
        // The property and the element id are both SendBackupReportId.
        // validateBackupReportSettings reads the box by that id, and the equal tag at 1173 tests
        // the same property.
        _jspx_th_nested_005fcheckbox_005f1.setProperty(SendBackupReportId);
        // With value true, the box is rendered checked when the bound property reads as true, and
        // a checked box posts true.
        _jspx_th_nested_005fcheckbox_005f1.setValue("true");
        _jspx_th_nested_005fcheckbox_005f1.setStyleId(SendBackupReportId);
        // Clicking passes this.checked, so backupReportOptions follows the box.
        _jspx_th_nested_005fcheckbox_005f1
                .setOnclick("setVisible('#backupReportOptions', this.checked);");
        int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
        return false;
    }

    // <bean:message>

    private boolean _jspx_meth_bean_005fmessage_005f1(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent(null);
        // The key is used as spelled, SendBackpReport.
        _jspx_th_bean_005fmessage_005f1
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendBackpReport");
        int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    // <nested:equal>

    private boolean _jspx_meth_nested_005fequal_005f1(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f1.setParent(null);
        _jspx_th_nested_005fequal_005f1.setProperty(SendBackupReportId);
        // Only the text false hides backupReportOptions on load. Any other saved value leaves it
        // visible.
        _jspx_th_nested_005fequal_005f1.setValue("false");
        int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
        if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write("style=\"display:none\"");
            } while (_jspx_th_nested_005fequal_005f1.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
        return false;
    }

    // <bean:message:2>

    private boolean _jspx_meth_bean_005fmessage_005f2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        // The parent is the backupReportSettings property tag, because this message is written
        // inside that tag's body.
        _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Label for the ALL radio, resolved while the property tag is the current parent.
        _jspx_th_bean_005fmessage_005f2
                .setKey("jsp.obs.policy.userSettings.emailRpt.EmailWhen.All");
        int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    // <bean:message:3>

    private boolean _jspx_meth_bean_005fmessage_005f3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // The same Specific key is resolved again, as part of the alert text in validateSpecific,
        // so a change to this label shows in both places.
        _jspx_th_bean_005fmessage_005f3
                .setKey("jsp.obs.policy.userSettings.emailRpt.EmailWhen.Specific");
        int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    // <nested:checkbox:2>

    private boolean _jspx_meth_nested_005fcheckbox_005f2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) simpleCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        // This checkbox comes from simpleCheckboxTagPool because it sets no onclick. Backup errors
        // is a standalone condition and not part of any group.
        _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f2
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Property and id share the constant, so validateSpecific can find the box by the same
        // text as the bean property.
        _jspx_th_nested_005fcheckbox_005f2.setProperty(EmailWhen3BackupErrorsId);
        _jspx_th_nested_005fcheckbox_005f2.setValue("true");
        _jspx_th_nested_005fcheckbox_005f2.setStyleId(EmailWhen3BackupErrorsId);
        int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        simpleCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
        return false;
    }

    // <bean:message:4>

    private boolean _jspx_meth_bean_005fmessage_005f4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // The label comes from a monitor key, not from the emailRpt key family.
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.cbs.monitor.obs.BackupErrors");
        int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    // <bean:message:5>

    private boolean _jspx_meth_bean_005fmessage_005f5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Label for the quota group box, written inside the group's own label element.
        _jspx_th_bean_005fmessage_005f5
                .setKey("jsp.obs.policy.userSettings.emailRpt.EmailWhen.Specific.BackupQuotaExceeded");
        int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    // <nested:checkbox:3>

    private boolean _jspx_meth_nested_005fcheckbox_005f3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f3
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_005fcheckbox_005f3.setProperty(EmailWhen3StorageQuotaId);
        // Each condition child posts true when checked, so the backupReportSettings property
        // receives it under its own name.
        _jspx_th_nested_005fcheckbox_005f3.setValue("true");
        _jspx_th_nested_005fcheckbox_005f3.setStyleId(EmailWhen3StorageQuotaId);
        // Each click on a quota child recomputes the sendQuotaExceeded group from both children.
        _jspx_th_nested_005fcheckbox_005f3.setOnclick(
                "checkGroup('" + EmailWhen3QuotaExceededId + "','" + EmailWhen3StorageQuotaId + "','"
                        + EmailWhen3ModuleQuotaId + "');");
        int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
        return false;
    }

    // <bean:message:6>

    private boolean _jspx_meth_bean_005fmessage_005f6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // The label comes from the backup job status keys.
        _jspx_th_bean_005fmessage_005f6
                .setKey("jsp.system.log.backupJob.jsp.Status.StorageQuotaExceeded");
        int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    // <nested:checkbox:4>

    private boolean _jspx_meth_nested_005fcheckbox_005f4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f4
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_005fcheckbox_005f4.setProperty(EmailWhen3ModuleQuotaId);
        _jspx_th_nested_005fcheckbox_005f4.setValue("true");
        // This id is the third argument in every quota triple.
        _jspx_th_nested_005fcheckbox_005f4.setStyleId(EmailWhen3ModuleQuotaId);
        // This does the same as 1297, so either child can change the quota group.
        _jspx_th_nested_005fcheckbox_005f4.setOnclick(
                "checkGroup('" + EmailWhen3QuotaExceededId + "','" + EmailWhen3StorageQuotaId + "','"
                        + EmailWhen3ModuleQuotaId + "');");
        int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
        return false;
    }

    // <bean:message:7>

    private boolean _jspx_meth_bean_005fmessage_005f7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Module quota label from the backup job status keys.
        _jspx_th_bean_005fmessage_005f7
                .setKey("jsp.system.log.backupJob.jsp.Status.ModuleQuotaExceeded");
        int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    // <bean:message:8>

    private boolean _jspx_meth_bean_005fmessage_005f8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Label for the warnings group box.
        _jspx_th_bean_005fmessage_005f8
                .setKey("jsp.obs.policy.userSettings.emailRpt.EmailWhen.Specific.BackupWarnings");
        int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    // <nested:checkbox:5>

    private boolean _jspx_meth_nested_005fcheckbox_005f5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f5
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        _jspx_th_nested_005fcheckbox_005f5.setProperty(EmailWhen3WarningsId);
        _jspx_th_nested_005fcheckbox_005f5.setValue("true");
        // This id is the second argument in every warnings triple.
        _jspx_th_nested_005fcheckbox_005f5.setStyleId(EmailWhen3WarningsId);
        // Each click recomputes the sendAllWarnings group from sendWarnings and
        // sendUserInterrupted.
        _jspx_th_nested_005fcheckbox_005f5.setOnclick(
                "checkGroup('" + EmailWhen3BackupWarningsId + "','" + EmailWhen3WarningsId + "','"
                        + EmailWhen3UserInterruptedId + "');");
        int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
        return false;
    }

    // <bean:message:9>

    private boolean _jspx_meth_bean_005fmessage_005f9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Label for the sendWarnings child.
        _jspx_th_bean_005fmessage_005f9
                .setKey("jsp.obs.policy.userSettings.emailRpt.EmailWhen.Specific.BackupWarnings.Warnings");
        int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    // <nested:checkbox:6>

    private boolean _jspx_meth_nested_005fcheckbox_005f6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f6
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Bound under backupReportSettings, because the parent passed in is the property tag.
        _jspx_th_nested_005fcheckbox_005f6.setProperty(EmailWhen3UserInterruptedId);
        _jspx_th_nested_005fcheckbox_005f6.setValue("true");
        _jspx_th_nested_005fcheckbox_005f6.setStyleId(EmailWhen3UserInterruptedId);
        // This does the same as 1402 for the second warnings child.
        _jspx_th_nested_005fcheckbox_005f6.setOnclick(
                "checkGroup('" + EmailWhen3BackupWarningsId + "','" + EmailWhen3WarningsId + "','"
                        + EmailWhen3UserInterruptedId + "');");
        int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
        return false;
    }

    // <bean:message:10>

    private boolean _jspx_meth_bean_005fmessage_005f10(
            final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // User interrupted label from the backup job status keys.
        _jspx_th_bean_005fmessage_005f10
                .setKey("jsp.system.log.backupJob.jsp.Status.UserInterrupted");
        int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    // <bean:message:11>

    private boolean _jspx_meth_bean_005fmessage_005f11(
            final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Label for the successful group box.
        _jspx_th_bean_005fmessage_005f11
                .setKey("jsp.obs.policy.userSettings.emailRpt.EmailWhen.Specific.BackupSuccessful");
        int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
        if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
        return false;
    }

    // <nested:checkbox:7>

    private boolean _jspx_meth_nested_005fcheckbox_005f7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f7
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // sendOK binds under backupReportSettings and is named second in every successful triple.
        _jspx_th_nested_005fcheckbox_005f7.setProperty(EmailWhen3OKId);
        _jspx_th_nested_005fcheckbox_005f7.setValue("true");
        _jspx_th_nested_005fcheckbox_005f7.setStyleId(EmailWhen3OKId);
        // Each click recomputes the sendSuccessful group from sendOK and sendOKNoFiles.
        _jspx_th_nested_005fcheckbox_005f7.setOnclick(
                "checkGroup('" + EmailWhen3BackupSuccessfulId + "','" + EmailWhen3OKId + "','" + EmailWhen3NoFilesId
                        + "');");
        int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
        return false;
    }

    // <bean:message:12>

    private boolean _jspx_meth_bean_005fmessage_005f12(
            final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // OK status label from the backup job status keys.
        _jspx_th_bean_005fmessage_005f12.setKey("jsp.system.log.backupJob.jsp.Status.OK");
        int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
        if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
        return false;
    }

    // <nested:checkbox:8>

    private boolean _jspx_meth_nested_005fcheckbox_005f8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f8
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // sendOKNoFiles is named third in every successful triple.
        _jspx_th_nested_005fcheckbox_005f8.setProperty(EmailWhen3NoFilesId);
        _jspx_th_nested_005fcheckbox_005f8.setValue("true");
        _jspx_th_nested_005fcheckbox_005f8.setStyleId(EmailWhen3NoFilesId);
        // This does the same as 1509 for the second successful child.
        _jspx_th_nested_005fcheckbox_005f8.setOnclick(
                "checkGroup('" + EmailWhen3BackupSuccessfulId + "','" + EmailWhen3OKId + "','" + EmailWhen3NoFilesId
                        + "');");
        int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
        return false;
    }

    // <bean:message:13>

    private boolean _jspx_meth_bean_005fmessage_005f13(
            final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // No files backed up label from the backup job status keys.
        _jspx_th_bean_005fmessage_005f13.setKey("jsp.system.log.backupJob.jsp.Status.NoFilesBackedUp");
        int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
        if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
        return false;
    }

    // <nested:checkbox:9>

    private boolean _jspx_meth_nested_005fcheckbox_005f9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) simpleCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f9
                .setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // The property bound here is "includeUploadSize", whatever the constant is called.
        _jspx_th_nested_005fcheckbox_005f9.setProperty(EmailWhen3IncludeReportNameId);
        // Rendered checked when includeUploadSize reads as true.
        _jspx_th_nested_005fcheckbox_005f9.setValue("true");
        _jspx_th_nested_005fcheckbox_005f9.setStyleId(EmailWhen3IncludeReportNameId);
        int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        simpleCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
        return false;
    }

    // <bean:message:14>

    private boolean _jspx_meth_bean_005fmessage_005f14(
            final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
            final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
        // Label for includeUploadSize.
        _jspx_th_bean_005fmessage_005f14
                .setKey("jsp.obs.policy.userSettings.emailRpt.IncludeUploadSize");
        int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
        if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
        return false;
    }

    // <nested:checkbox:10>

    private boolean _jspx_meth_nested_005fcheckbox_005f10(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) simpleCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
        // Null parent: bound at the outer level, after the property tag has ended.
        _jspx_th_nested_005fcheckbox_005f10.setParent(null);
        _jspx_th_nested_005fcheckbox_005f10.setProperty(SendRestoreReportOptionId);
        _jspx_th_nested_005fcheckbox_005f10.setValue("true");
        // The id lets the label's for attribute reach the box. No script reads it.
        _jspx_th_nested_005fcheckbox_005f10.setStyleId(SendRestoreReportOptionId);
        int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        simpleCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
        return false;
    }

    // <bean:message:15>

    private boolean _jspx_meth_bean_005fmessage_005f15(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f15.setParent(null);
        // Label for the restore report option.
        _jspx_th_bean_005fmessage_005f15
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendRestoreReport");
        int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
        if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
        return false;
    }

    // <nested:checkbox:11>

    private boolean _jspx_meth_nested_005fcheckbox_005f11(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) simpleCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
        // Null parent, so restore drill binds on the outer bean like the other options after the
        // property tag.
        _jspx_th_nested_005fcheckbox_005f11.setParent(null);
        // No onclick is set here. The change handler for this id is attached in the page's ready
        // function.
        _jspx_th_nested_005fcheckbox_005f11.setProperty(SendRestoreDrillReportOptionId);
        // Posts true when checked. showHideReportType reads the same box through its id.
        _jspx_th_nested_005fcheckbox_005f11.setValue("true");
        _jspx_th_nested_005fcheckbox_005f11.setStyleId(SendRestoreDrillReportOptionId);
        int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        simpleCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
        return false;
    }

    // <bean:message:16>

    private boolean _jspx_meth_bean_005fmessage_005f16(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f16.setParent(null);
        // Label for the restore drill option, written before the hidden report type block.
        _jspx_th_bean_005fmessage_005f16
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendRestoreDrillReport");
        int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
        if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
        return false;
    }

    // <nested:checkbox:12>

    private boolean _jspx_meth_nested_005fcheckbox_005f12(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) simpleCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f12.setParent(null);
        // Missed schedule option, bound at the outer level.
        _jspx_th_nested_005fcheckbox_005f12
                .setProperty(SendMissedScheduleBackupReportOptionId);
        _jspx_th_nested_005fcheckbox_005f12.setValue("true");
        _jspx_th_nested_005fcheckbox_005f12.setStyleId(SendMissedScheduleBackupReportOptionId);
        int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        simpleCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
        return false;
    }

    // <bean:message:17>

    private boolean _jspx_meth_bean_005fmessage_005f17(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f17.setParent(null);
        // Label for the missed schedule option.
        _jspx_th_bean_005fmessage_005f17
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendMissedScheduleBackupReport");
        int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
        if (_jspx_th_bean_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
        return false;
    }

    // <nested:checkbox:13>

    private boolean _jspx_meth_nested_005fcheckbox_005f13(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) simpleCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f13.setParent(null);
        // Setting change option, bound at the outer level.
        _jspx_th_nested_005fcheckbox_005f13.setProperty(SendSettingChangeReportOptionId);
        _jspx_th_nested_005fcheckbox_005f13.setValue("true");
        _jspx_th_nested_005fcheckbox_005f13.setStyleId(SendSettingChangeReportOptionId);
        int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        simpleCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
        return false;
    }

    // <bean:message:18>

    private boolean _jspx_meth_bean_005fmessage_005f18(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f18.setParent(null);
        // Label for the setting change option.
        _jspx_th_bean_005fmessage_005f18
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendSettingChangeReport");
        int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
        if (_jspx_th_bean_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
        return false;
    }

    // <nested:checkbox:14>

    private boolean _jspx_meth_nested_005fcheckbox_005f14(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f14.setParent(null);
        // Reminder checkbox. Its id must match the first argument of setEnableElement in
        // setBackupQuotaReminderEnable.
        _jspx_th_nested_005fcheckbox_005f14.setProperty(BackupQuotaReminderId);
        _jspx_th_nested_005fcheckbox_005f14.setValue("true");
        _jspx_th_nested_005fcheckbox_005f14.setStyleId(BackupQuotaReminderId);
        // The onclick enables or disables the threshold dropdown, and the same function runs once
        // on page load.
        _jspx_th_nested_005fcheckbox_005f14
                .setOnclick("setBackupQuotaReminderEnable()");
        int _jspx_eval_nested_005fcheckbox_005f14 = _jspx_th_nested_005fcheckbox_005f14.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f14);
        return false;
    }

    // <bean:message:19>

    private boolean _jspx_meth_bean_005fmessage_005f19(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f19.setParent(null);
        // Label for the backup quota reminder option.
        _jspx_th_bean_005fmessage_005f19
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendBackupQuotaReminderAlertReport");
        int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
        if (_jspx_th_bean_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
        return false;
    }

    // <bean:message:20>

    private boolean _jspx_meth_bean_005fmessage_005f20(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f20.setParent(null);
        // Range text shown before the threshold dropdown, with the key as spelled.
        _jspx_th_bean_005fmessage_005f20
                .setKey("jsp.obs.policy.userSettings.emailRpt.BakcupQuotaReminderRange");
        int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
        if (_jspx_th_bean_005fmessage_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
        return false;
    }

    // <nested-priv:select>

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent(null);
        // The options come from percentageThresholdList on the current nested bean. The choice
        // binds to backupQuotaReminderThreshold, and the id lets setEnableElement find the
        // dropdown.
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("percentageThresholdList");
        // The threshold choice binds to backupQuotaReminderThreshold on the outer bean.
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty(BackupQuotaReminderThresholdId);
        _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId(BackupQuotaReminderThresholdId);
        int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    // <nested:checkbox:15>

    private boolean _jspx_meth_nested_005fcheckbox_005f15(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f15.setParent(null);
        // Trial reminder checkbox. Its id must match the first argument of setEnableElement in
        // setTrialUserReminderEnable.
        _jspx_th_nested_005fcheckbox_005f15.setProperty(TrialUserReminderId);
        _jspx_th_nested_005fcheckbox_005f15.setValue("true");
        _jspx_th_nested_005fcheckbox_005f15.setStyleId(TrialUserReminderId);
        // The onclick enables or disables the trial reminder threshold dropdown.
        _jspx_th_nested_005fcheckbox_005f15
                .setOnclick("setTrialUserReminderEnable()");
        int _jspx_eval_nested_005fcheckbox_005f15 = _jspx_th_nested_005fcheckbox_005f15.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f15);
        return false;
    }

    // <bean:message:21>

    private boolean _jspx_meth_bean_005fmessage_005f21(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f21.setParent(null);
        // Label for the trial user reminder option.
        _jspx_th_bean_005fmessage_005f21
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendTrialUserReminderAlertReport");
        int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
        if (_jspx_th_bean_005fmessage_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
        return false;
    }

    // <bean:message:22>

    private boolean _jspx_meth_bean_005fmessage_005f22(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f22 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f22.setParent(null);
        // Range text shown before the trial threshold dropdown.
        _jspx_th_bean_005fmessage_005f22
                .setKey("jsp.obs.policy.userSettings.emailRpt.TrialUserReminderRange");
        int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
        if (_jspx_th_bean_005fmessage_005f22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
        return false;
    }

    // <nested-priv:select:1>

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1.setParent(null);
        // The options come from dayThresholdList. The id must match the one
        // setTrialUserReminderEnable targets.
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("dayThresholdList");
        // The trial threshold choice binds to trialUserReminderThreshold.
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty(TrialUserReminderThresholdId);
        _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId(TrialUserReminderThresholdId);
        int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    // <nested:checkbox:16>

    private boolean _jspx_meth_nested_005fcheckbox_005f16(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) simpleCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f16.setParent(null);
        // Welcome email option, bound at the outer level.
        _jspx_th_nested_005fcheckbox_005f16.setProperty(WelcomeEmailId);
        _jspx_th_nested_005fcheckbox_005f16.setValue("true");
        _jspx_th_nested_005fcheckbox_005f16.setStyleId(WelcomeEmailId);
        int _jspx_eval_nested_005fcheckbox_005f16 = _jspx_th_nested_005fcheckbox_005f16.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        simpleCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f16);
        return false;
    }

    // <bean:message:23>

    private boolean _jspx_meth_bean_005fmessage_005f23(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f23 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f23.setParent(null);
        // Label for the welcome email option.
        _jspx_th_bean_005fmessage_005f23
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendWelcomeEmail");
        int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
        if (_jspx_th_bean_005fmessage_005f23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
        return false;
    }

    // <nested:checkbox:17>

    private boolean _jspx_meth_nested_005fcheckbox_005f17(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f17 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f17.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f17.setParent(null);
        // Consolidated checkbox. Its id is the first argument of both setEnableElement calls in
        // setConsolidatedReportEnable.
        _jspx_th_nested_005fcheckbox_005f17.setProperty(ConsolidateReportId);
        _jspx_th_nested_005fcheckbox_005f17.setValue("true");
        _jspx_th_nested_005fcheckbox_005f17.setStyleId(ConsolidateReportId);
        // The onclick enables or disables both the hour and the minute dropdown.
        _jspx_th_nested_005fcheckbox_005f17
                .setOnclick("setConsolidatedReportEnable()");
        int _jspx_eval_nested_005fcheckbox_005f17 = _jspx_th_nested_005fcheckbox_005f17.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f17);
        return false;
    }

    // <bean:message:24>

    private boolean _jspx_meth_bean_005fmessage_005f24(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f24 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f24.setParent(null);
        // Label for the consolidated report option.
        _jspx_th_bean_005fmessage_005f24
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendConsolidatedEmailReports");
        int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
        if (_jspx_th_bean_005fmessage_005f24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
        return false;
    }

    // <nested-priv:select:2>

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f2.setParent(null);
        // The options come from hourList, and the id is targeted by setConsolidatedReportEnable.
        _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("hourList");
        // The hour choice binds to consolidatedReportSendHour.
        _jspx_th_nested_002dpriv_005fselect_005f2.setProperty(ConcolidateReportHrId);
        _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId(ConcolidateReportHrId);
        int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
        return false;
    }

    // <nested-priv:select:3>

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f3.setParent(null);
        // The options come from minList, and the id is targeted by setConsolidatedReportEnable.
        _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("minList");
        // The minute choice binds to consolidatedReportSendMin.
        _jspx_th_nested_002dpriv_005fselect_005f3.setProperty(ConcolidateReportMinId);
        _jspx_th_nested_002dpriv_005fselect_005f3.setStyleId(ConcolidateReportMinId);
        int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
        return false;
    }

    // <bean:message:25>

    private boolean _jspx_meth_bean_005fmessage_005f25(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f25 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f25.setParent(null);
        // Unit text printed after the minute dropdown.
        _jspx_th_bean_005fmessage_005f25
                .setKey("jsp.obs.policy.userSettings.emailRpt.HoursMins");
        int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
        if (_jspx_th_bean_005fmessage_005f25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
        return false;
    }

    // <nested:checkbox:18>

    private boolean _jspx_meth_nested_005fcheckbox_005f18(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f18 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f18.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f18.setParent(null);
        // Inactive backup set checkbox. Its id is the first argument of setEnableElement in
        // setInactiveBSetReportEnable.
        _jspx_th_nested_005fcheckbox_005f18.setProperty(InactiveBackupSetReportId);
        _jspx_th_nested_005fcheckbox_005f18.setValue("true");
        _jspx_th_nested_005fcheckbox_005f18.setStyleId(InactiveBackupSetReportId);
        // The onclick enables or disables the day dropdown.
        _jspx_th_nested_005fcheckbox_005f18
                .setOnclick("setInactiveBSetReportEnable()");
        int _jspx_eval_nested_005fcheckbox_005f18 = _jspx_th_nested_005fcheckbox_005f18.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f18);
        return false;
    }

    // <bean:message:26>

    private boolean _jspx_meth_bean_005fmessage_005f26(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f26 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f26.setParent(null);
        // Label for the inactive backup set report option.
        _jspx_th_bean_005fmessage_005f26
                .setKey("jsp.obs.policy.userSettings.emailRpt.SendInactiveBackupSetReport");
        int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
        if (_jspx_th_bean_005fmessage_005f26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
        return false;
    }

    // <nested-priv:select:4>

    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool
                .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f4.setParent(null);
        // The options come from dayList, and the id is targeted by setInactiveBSetReportEnable.
        _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("dayList");
        // The day choice binds to inactiveBSetReportSendDay.
        _jspx_th_nested_002dpriv_005fselect_005f4.setProperty(InactiveBackupSetReportDayId);
        _jspx_th_nested_002dpriv_005fselect_005f4.setStyleId(InactiveBackupSetReportDayId);
        int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4
                .doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
        return false;
    }

    // <bean:message:27>

    private boolean _jspx_meth_bean_005fmessage_005f27(final jakarta.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f27 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f27.setParent(null);
        // This is the heading above the contact list included at 1026.
        _jspx_th_bean_005fmessage_005f27
                .setKey("jsp.obs.policy.userSettings.emailRpt.BccContact");
        // Last helper to run before the two defines. A SKIP_PAGE here stops the page before the
        // contact list is included.
        int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
        if (_jspx_th_bean_005fmessage_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
        return false;
    }

}
