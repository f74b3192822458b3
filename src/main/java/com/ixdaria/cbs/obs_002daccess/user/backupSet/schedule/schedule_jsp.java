/*
 * Renders the backup schedule section of a backup set editing page as HTML plus inline jQuery
 * script. _jspService reads the EditBackupSetBean from the session, a flag from ServerConfig and
 * the request URI, derives three booleans from them, and uses those to pick which script lines,
 * which computer-name block and which validation rule are written. Struts nested and bean tags and
 * custom checkbox and text tags are borrowed from pools built in _jspInit, configured, run and
 * handed back. Each helper method returns true when a tag asks to skip the rest of the page, and
 * the service method then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.schedule;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.job.ServerScheduleBackup;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * The JspSourceDependent, JspSourceDirectives and JspSourceImports interfaces let the Jasper
 * runtime query dependencies, imports and the EL-not-found setting through the getters below.
 */
public final class schedule_jsp extends org.apache.jasper.runtime.HttpJspBase implements
        org.apache.jasper.runtime.JspSourceDependent, org.apache.jasper.runtime.JspSourceDirectives, org.apache.jasper.runtime.JspSourceImports {

    /**
     * Shared by every instance; it supplies the PageContext for each request and the JSP
     * application context from which the EL expression factory is built.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

    /**
     * Read by the runtime through getPackageImports; filled once in the static block and not
     * changed afterwards in the shown code.
     */
    private static final java.util.Set<java.lang.String> _jspx_imports_packages;

    private static final java.util.Set<java.lang.String> _jspx_imports_classes;

    static {
        // Insertion-ordered sets keep the imports in the order they are added here.
        _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new java.util.LinkedHashSet<>(10);
        _jspx_imports_classes.add("com.ixdaria.obs.core.job.ScheduleRunBackup");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.Util");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
        _jspx_imports_classes.add("com.ixdaria.obs.core.Config");
    }

    /**
     * Each pool hands out tag handlers for one tag with one fixed set of attributes, and a handler
     * is returned only to the pool it came from. Every pool is null until _jspInit runs.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody;

    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody;

    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname_005fnobody;

    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody;

    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fname_005fproperty_005fnobody;

    /**
     * Shared by all four bean:message tags on the page, since each of them sets the same single
     * attribute, key.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;

    /**
     * Used directly from _jspService for the schedule enable checkbox rather than through a helper
     * method.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody;

    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fstyle_005fproperty_005fnobody;

    /**
     * Serves both computer-name text inputs; only one of them is rendered per request because they
     * sit in exclusive branches.
     */
    private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;

    /**
     * Volatile so that the double-checked locking in the getter below publishes a fully built
     * factory to other request threads.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    @Override
    public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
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

    /**
     * False means an EL identifier that resolves to nothing yields an empty result instead of
     * raising an error.
     */
    @Override
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Builds the factory on first use from the servlet context; later calls return the cached
     * instance without taking the lock.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                // Checked again under the lock because another thread may have set the field
                // between the first check and acquiring the lock.
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Uses the same lazy, double-checked pattern as the expression factory, built from this
     * servlet's config.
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
     * Must run before the first request: every helper calls get on these pools and would fail on a
     * null pool.
     */
    @Override
    public void _jspInit() {
        _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fname_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fstyle_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases the pooled handlers when the servlet is taken out of service; the pools must not be
     * used after this.
     */
    @Override
    public void _jspDestroy() {
        _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fname_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
        _005fjspx_005ftagPool_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fstyle_005fproperty_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
    }

    @Override
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
            throws java.io.IOException, jakarta.servlet.ServletException {

        // Method filtering is skipped for error dispatches, so an error page reached by any HTTP
        // method still renders.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final java.lang.String _jspx_method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body; no page output is
            // produced.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, such as PUT or DELETE, gets 405 with the same Allow list.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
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
            // The arguments mean no error page URL, a session required, an 8192-character buffer
            // and autoflush on. Because a session is required, session below is non-null.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n<script type=\"text/javascript\">\r\n");

    // Check whether to show/hide computer name
    boolean bIsInvalidClientId = ServerConfig.updateInvalidUserIds();
    String sURI = request.getRequestURI();
    // True only when the request URI starts with this exact path. During an include, getRequestURI
    // still returns the outer request's URI, so any other page, or a different context path, gives
    // false.
    boolean bIsUserPolicy = sURI.startsWith("/cbs/obs-policy/backupUser/values/backupSchedule/editSchedules.jsp");
    
    // Check for server run
    EditBackupSetBean bean = (EditBackupSetBean) session.getAttribute("EditBackupSetBean");
    // instanceof is false for null. With no bean in the session, both flags are therefore false,
    // the server-run branches below are never taken, and bean stays unused where it would be
    // dereferenced.
    boolean bIsServerSchedule = (bean instanceof EditBackupSetBean) ? bean.getGeneral().isServerRun() : false;
    boolean bIsProxmoxVE = (bean instanceof EditBackupSetBean) ? bean.getGeneral().isProxmoxVEType() : false;

            out.write("\r\n$(document).ready(function() {\r\n\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
// This is the negation of "invalid client id and server-run". In that one case the computer name
// block is always shown with its input disabled; otherwise its visibility follows
// computerName.show.
if (!bIsInvalidClientId || !bIsServerSchedule) {
            out.write("\r\n\t\tsetVisible('#scheduleComputerNameDiv', ");
	// Writes the computerName.show value of the current nested bean straight into the setVisible
	// call, so it must render as a script literal such as true or false.
	if (_jspx_meth_nested_005fwrite_005f0(_jspx_page_context))
		return;
            out.write(");\r\n\t");
} else {
            out.write("\r\n\t\tsetVisible('#scheduleComputerNameDiv', true);\r\n\t\t$(\"#scheduleComputerName\").attr('disabled', true);\r\n\t");
}
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
	// Adds a script line disabling the computer name input unless computerName.enable renders as
	// the text true.
	if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_page_context))
		return;
            out.write("\r\n\r\n\t");
            // Hides the computer name block if the applied module select already holds ProxmoxVE,
            // or if the bean reports a Proxmox VE set. For example, with bIsProxmoxVE false the
            // script tests selectedValue === 'ProxmoxVE' || false, so only the select decides.
            out.write("\r\n\tvar selectedValue = $('[name=\"appliedModule.appliedModule\"]').val();\r\n\tif (selectedValue === '");
            out.print("ProxmoxVE");
            out.write("' || ");
            // A Java boolean prints as true or false, which is a valid script literal.
            out.print(bIsProxmoxVE);
            out.write(") {\r\n\t\t$(\"#scheduleComputerNameDiv\").hide();\r\n\t}\r\n\t");
            // setEnableSchedule shows or hides the schedule list when the checkbox toggles and, in
            // the branches below, fills the computer name field.
            out.write("\r\n});\r\n\r\nfunction setEnableSchedule(value) {\r\n\tsetVisible('#scheduleList', value);\r\n\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
// Under the user policy editor, enabling sets the name to the wildcard * and disabling clears it.
// Elsewhere only enabling changes the field, and disabling leaves its value as it is.
if (bIsUserPolicy) {
            out.write("\r\n\t\tif (value) {\r\n\t\t\t$('#scheduleComputerName').val('*');\r\n\t\t} else {\r\n\t\t\t$('#scheduleComputerName').val('');\r\n\t\t}\r\n\t\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
} else {
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\tif (value) {\r\n\t\t\t");
	// The two tags below test general.computerName against the empty string with opposite tests,
	// so for a given value only one of them writes its body: * when the name is empty, otherwise
	// the stored name.
	if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
		return;
            out.write("\r\n\t\t\t");
	if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_page_context))
		return;
            out.write("\r\n\t\t}\r\n\t");
}
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // Closes the script and opens the header row that holds the schedule description and
            // the enable toggle.
            out.write("\r\n}\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
	if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
		return;
            out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");

	// The enable checkbox is bound to property enable with value true. Clicking it calls
	// setEnableSchedule with the new checked state, and the write privilege name for
	// BackupScheduleSettings is passed to the tag.
	CheckboxTag ct = (CheckboxTag) _005fjspx_005ftagPool_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody.get(CheckboxTag.class);
	ct.setPageContext(_jspx_page_context);
	ct.setParent(null);
	ct.setProperty("enable");
	ct.setValue("true");
	ct.setOnclick("setEnableSchedule(this.checked);");
	ct.setStyleId("scheduleEnable");
	ct.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
	ct.doStartTag();
	// SKIP_PAGE ends the whole response here, as with every tag on this page.
	if (ct.doEndTag() == Tag.SKIP_PAGE)
		return;
    // The handler is handed back only after doEndTag, so a later request can reuse it.
    _005fjspx_005ftagPool_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody.reuse(ct);

            out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"scheduleList\" ");
	// Starts the list hidden when enable is false, matching the unchecked toggle, so the first
	// click shows it.
	if (_jspx_meth_nested_005fequal_005f1(_jspx_page_context))
		return;
            out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
	if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
		return;
            out.write("</h3>\r\n");
            out.write('\r');
            out.write('\n');
// This is the server-run layout. It is taken only when the invalid client id flag is set, the page
// is not the user policy editor, and the set runs on the server. It shows the computer name input
// with the run window and last backup messages, and omits the schedule table.
if (bIsInvalidClientId && !bIsUserPolicy && bIsServerSchedule) { 
            out.write("\r\n\t<div id=\"scheduleComputerNameDiv\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
	if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
		return;
            out.write("<br>\r\n\t\t");
	if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_page_context))
		return;
            out.write("<br><br>\r\n\t\t<p>");

			// The 60L forces long arithmetic. For example, a run window of 30 minutes becomes 1800
			// seconds, which CbsWebUtil.formatDuration formats using the request.
			long runWindowSeconds = ServerScheduleBackup.runWindowMinutes * 60L;
			out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.ScheduleHost.RunBackupMessage",
				CbsWebUtil.formatDuration(runWindowSeconds, request)));
		
            out.write("</p>\r\n\t\t<p id=\"lastBackupMessage\">");
            // bean is non-null here because bIsServerSchedule can only be true when the session
            // held an EditBackupSetBean.
            out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.ScheduleHost.LastBackupMessage",
					bean.getSchedules().getLastRosPeriodicJobAlertTime()));
            out.write("</p>\r\n\t</div>\r\n");
} else { 
            out.write('\r');
            out.write('\n');
            out.write('\t');
	// Every other case gets the schedule list table. flush is false, so the buffered output above
	// is not sent before the included page writes into the same response.
	JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
            out.write("\r\n\t<div id=\"scheduleComputerNameDiv\">\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
	if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
		return;
            out.write("<br>\r\n\t\t");
	// Same input settings and id as in the server-run branch, so the scripts above reach whichever
	// one was written.
	if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_page_context))
		return;
            out.write("\r\n\t</div>\r\n");
}
            out.write('\r');
            out.write('\n');
            // validateSchedule returns true when the toggle is off. When it is on, the row check
            // below may return false first.
            out.write("\r\n</div>\r\n</div>\r\n\r\n<script type=\"text/javascript\">\r\nfunction validateSchedule() {\r\n\tvar enable = $(\"#scheduleEnable\").is(\":checked\");\r\n\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
// Exact negation of the server-run condition above, so the row count check is written only when
// the schedule table was included. In the server-run layout, an enabled schedule always passes.
if (!bIsInvalidClientId || bIsUserPolicy || !bIsServerSchedule) { 
            out.write("\r\n\t\tif (enable) {\r\n\t\t\tvar rowCount = 0;\r\n\t\t\t$(\"#\" + \"");
            // Printed unescaped into a jQuery selector. If the request has no TableID attribute,
            // JspWriter prints null, and the selector then finds rows only under an element with
            // that id.
            out.print( request.getAttribute("TableID") );
            // Only rows carrying a rowid attribute are counted. For example, three tr elements of
            // which two have rowid give rowCount 2 and pass, while none with rowid gives 0 and
            // alerts NO_SCHEDULE.
            out.write("\" + \" tr\").each(function() {\r\n\t\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\t\tif (id != null) {\r\n\t\t\t\t\trowCount++;\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\tif (rowCount > 0) {\r\n\t\t\t\treturn true;\r\n\t\t\t} else {\r\n\t\t\t\talert(NO_SCHEDULE);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
}
            out.write("\r\n\treturn true;\r\n}\r\n</script>");
        } catch (java.lang.Throwable t) {
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {}
                }
                // Without a page context, because the failure happened before it existed, the
                // error is wrapped in a ServletException instead.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // Runs on every path, including the early returns after SKIP_PAGE, so the page context
            // is always given back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

  /**
   * Writes computerName.show from the current nested bean, with no bean name set. Returns true
   * only if the tag asks to skip the page; in that case the handler is not put back.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent(null);
    _jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
    // The doStartTag result is not needed for a tag without a body; only doEndTag decides whether
    // the page goes on.
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Writes the script line that disables the computer name input when computerName.enable is not
   * "true". Returns true to stop the page on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent(null);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    // The body is written once when the test passes, and repeated only while doAfterBody asks for
    // EVAL_BODY_AGAIN.
    if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#scheduleComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Looks up EditBackupSetBean by name and, when general.computerName equals the empty string,
   * writes the script that sets the field to *.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname_005fnobody.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent(null);
    _jspx_th_nested_005fequal_005f0.setName("EditBackupSetBean");
    _jspx_th_nested_005fequal_005f0.setProperty("general.computerName");
    _jspx_th_nested_005fequal_005f0.setValue("");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t$('#scheduleComputerName').val('*');\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * Uses the opposite test to the helper above: when general.computerName is non-empty, it writes
   * a script assignment whose quoted value is the stored name.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent(null);
    _jspx_th_nested_005fnotEqual_005f1.setName("EditBackupSetBean");
    _jspx_th_nested_005fnotEqual_005f1.setProperty("general.computerName");
    _jspx_th_nested_005fnotEqual_005f1.setValue("");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t$('#scheduleComputerName').val('");
        // A skip request from the inner write tag is passed up unchanged, and this handler is then
        // not returned, just like the inner one.
        if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
          return true;
        out.write("');\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Receives the enclosing notEqual tag so it can be set as this tag's parent.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fname_005fproperty_005fnobody.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
    // The parent link lets tag lookups that walk up through parents, such as
    // findAncestorWithClass, reach the enclosing condition tag.
    _jspx_th_nested_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f1);
    _jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
    _jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
    int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
    return false;
  }

  /**
   * Prints the text for the schedule description key; the message lookup itself happens inside the
   * Struts tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.backupSchedule.Desc");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes style="display:none" into the scheduleList div when enable is the text false; any other
   * value leaves the div visible.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fstyle_005fproperty_005fnobody.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f1.setParent(null);
    _jspx_th_nested_005fequal_005f1.setProperty("enable");
    _jspx_th_nested_005fequal_005f1.setValue("false");
    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f1 != Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fstyle_005fproperty_005fnobody.reuse(_jspx_th_nested_005fequal_005f1);
    return false;
  }

  /**
   * Heading text for the existing schedules section, taken from the ExistingSchedules key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.backupSchedule.ExistingSchedules");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Label above the computer name input in the server-run layout, taken from the ScheduleHost key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.backupSchedule.ScheduleHost");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Renders the computer name input bound to computerName.value, 50 characters wide, with id
   * scheduleComputerName so the scripts above can show, fill or disable it.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f0.setParent(null);
    _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
    _jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("scheduleComputerName");
    int _jspx_eval_nested_002dpriv_005ftext_005f0 = _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
    return false;
  }

  /**
   * Label for the computer name input in the table layout, taken from the ComputerName key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.backupSchedule.ComputerName");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Same settings as the server-run input. Sharing one pool works because both tags set exactly
   * the same attributes.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f1.setParent(null);
    _jspx_th_nested_002dpriv_005ftext_005f1.setProperty("computerName.value");
    _jspx_th_nested_002dpriv_005ftext_005f1.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_005f1.setStyleId("scheduleComputerName");
    int _jspx_eval_nested_002dpriv_005ftext_005f1 = _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
    return false;
  }
}
