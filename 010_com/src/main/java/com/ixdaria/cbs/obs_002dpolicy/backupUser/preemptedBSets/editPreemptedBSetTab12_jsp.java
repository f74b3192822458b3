/*
 * Renders the "others" settings tab of a backup-set edit form as HTML, binding its form fields to
 * the EditBackupSetBean request attribute through Struts nested tags. _jspInit builds the
 * tag-handler pools that _jspService borrows from on every request, and _jspDestroy releases them;
 * those pools are the only state shared across requests. _jspService walks a fixed tag tree: the
 * root bean, its others property, then string checks on general.type and per-section enableRead
 * flags that decide which sections appear (temporary directory, link following, shadow copy, file
 * permissions, log deletion, open direct, granular restore, compression, encryption). Private
 * helpers each render one tag and return true when it asks to skip the page, and every caller then
 * returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.Messages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the tab. The container keeps one instance and may run _jspService on many threads at
 * once, so everything tied to a single request lives in locals and in the PageContext. The fields
 * hold only handler pools and factories, all set up in _jspInit. Implementing JspSourceDependent
 * lets the runtime ask, through getDependants, which fragment files the page depends on.
 */
public final class editPreemptedBSetTab12_jsp
extends HttpJspBase
implements JspSourceDependent {
    /**
     * Container-wide factory shared by all instances. _jspService asks it for a PageContext at the
     * start of each request and hands that context back in its finally block. _jspInit reaches the
     * application's expression factory through it.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Maps each fragment path under /obs-access/user/backupSet/others/ to a long stamp; the static
     * block puts nine keys, the same number passed as the initial capacity. Pages pulled in at
     * request time through JspRuntimeLibrary.include, such as include4VertTabs.jsp and
     * encryption.jsp, are not keys here.
     */
    private static Map<String,Long> dependantTimestamps = new HashMap<>(9);
    /**
     * Each TagHandlerPool caches handlers of one tag class used with one attribute set. A handler
     * is taken with get, given setPageContext, setParent and its attributes, run through
     * doStartTag and doEndTag, then handed back with reuse on both the normal and the skip-page
     * path. It must not be touched after reuse, because the pool may give the same object to a
     * later tag.
     */
    private TagHandlerPool rootTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool defineTagPool;
    /**
     * Serves NestedNotEqualTag handlers that set name as well as property and value: the Mobile
     * check, the serverRun check and the last general.type check, all of which read the
     * EditTabsBeanRoot bean rather than the current nesting path.
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Serves NestedEqualTag handlers set with property and value only, so they compare a field
     * relative to the current nesting level. Used for the enableRead, view and showRemoveTemp
     * gates. Equal tags that also set name come from equalTypeTagPool instead.
     */
    private TagHandlerPool equalEnableReadTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool checkboxTagPool;
    private TagHandlerPool hiddenTagPool;
    /**
     * Serves NestedEqualTag handlers that set name to EditTabsBeanRoot; used for the three checks
     * of general.type against one literal each, which open the FILE branch, the log-deletion
     * branch and the first encryption path.
     */
    private TagHandlerPool equalTypeTagPool;
    /**
     * Kept apart from checkboxTagPool because the archived-log-deletion switch also sets onclick;
     * the plain checkboxes set only property, value, styleId and write privileges.
     */
    private TagHandlerPool checkboxSwitchTagPool;
    /**
     * Serves the one NestedNotEqualTag that sets no name and only writes a style attribute, used
     * by _jspx_meth_nested_005fnotEqual_005f2.
     */
    private TagHandlerPool notEqualStyleTagPool;
    /**
     * Serves both drop-down lists, the day count for archived log deletion and the compression
     * type; each sets an options property, a value property and a write-privilege name.
     */
    private TagHandlerPool selectTagPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    static {
        // Fills the dependency map once when the class loads. The stamps are stored exactly as
        // written, and the map is read only through getDependants.
        editPreemptedBSetTab12_jsp.dependantTimestamps.put("/obs-access/user/backupSet/others/others.jsp", 1496203247129L);
        editPreemptedBSetTab12_jsp.dependantTimestamps.put("/obs-access/user/backupSet/others/tempDir.jsp", 1502887908779L);
        editPreemptedBSetTab12_jsp.dependantTimestamps.put("/obs-access/user/backupSet/others/granularRestore.jsp", 1498705948746L);
        editPreemptedBSetTab12_jsp.dependantTimestamps.put("/obs-access/user/backupSet/others/compressions.jsp", 1429864574265L);
        editPreemptedBSetTab12_jsp.dependantTimestamps.put("/obs-access/user/backupSet/others/filePermissions.jsp", 1429864568482L);
        editPreemptedBSetTab12_jsp.dependantTimestamps.put("/obs-access/user/backupSet/others/volumeShadowCopy.jsp", 1429864555040L);
        editPreemptedBSetTab12_jsp.dependantTimestamps.put("/obs-access/user/backupSet/others/openDirect.jsp", 1498705942267L);
        editPreemptedBSetTab12_jsp.dependantTimestamps.put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp", 1436874363944L);
        editPreemptedBSetTab12_jsp.dependantTimestamps.put("/obs-access/user/backupSet/others/followLink.jsp", 1433386507786L);
    }

    /**
     * Returns the static map itself rather than a copy, so every caller sees the same nine
     * entries, and a change made through the result is visible to all instances.
     */
    public Map<String,Long> getDependants() {
        return editPreemptedBSetTab12_jsp.dependantTimestamps;
    }

    /**
     * Runs once before the first request. It fetches thirteen tag-handler pools from the servlet
     * config, then the expression factory and the instance manager. _jspService uses the pool
     * fields with no null checks, so this has to finish before any request is served, and a new
     * pool field must be filled here.
     */
    public void _jspInit() {
        this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalEnableReadTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.textTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.hiddenTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalTypeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.checkboxSwitchTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.notEqualStyleTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.selectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        // The EL expression factory comes from the JSP application context of this servlet's
        // ServletContext. The instance manager below is fetched from the same servlet config.
        this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    /**
     * Releases each of the thirteen pools when the servlet is taken out of service, one call for
     * each pool made in _jspInit; a pool added there needs a matching release here. The expression
     * factory and instance manager are left as they are.
     */
    public void _jspDestroy() {
        this.rootTagPool.release();
        this.propertyTagPool.release();
        this.defineTagPool.release();
        this.notEqualTagPool.release();
        this.equalEnableReadTagPool.release();
        this.messageTagPool.release();
        this.textTagPool.release();
        this.checkboxTagPool.release();
        this.hiddenTagPool.release();
        this.equalTypeTagPool.release();
        this.checkboxSwitchTagPool.release();
        this.notEqualStyleTagPool.release();
        this.selectTagPool.release();
    }


    /**
     * Writes the whole tab for one request by walking the tag tree depth first. Each tag is
     * started, its body is written in a do-while loop that repeats while doAfterBody returns 2
     * (EVAL_BODY_AGAIN), and then doEndTag decides whether to go on. A doEndTag result of 5
     * (SKIP_PAGE), whether seen here or reported by a helper returning true, makes the method
     * return at once after the handler goes back to its pool; the finally block still frees the
     * PageContext.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException
    {
        // Typed Object because it points either at the page JspWriter or at a BodyContent pushed
        // for a buffering tag. _jspx_out keeps the page-level writer, so the error path can reach
        // the real buffer whatever body was active when something failed.
        Object out = null;
        JspWriter _jspx_out = null;
        PageContext pageContext = null;
        try {
            // Set before the PageContext and its writer exist, so that the content type and UTF-8
            // charset are fixed before any text is written.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error-page URL, a session is required, an 8192-character output buffer
            // and auto flush. The buffer keeps output uncommitted while the opening whitespace is
            // written; this is why the headers below still take effect and why the error path can
            // still clear the buffer.
            pageContext = editPreemptedBSetTab12_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = (JspWriter)out;
            ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            ((JspWriter)out).write("\r\n\r\n ");
            ((JspWriter)out).write(13);
            ((JspWriter)out).write(10);
            ((JspWriter)out).write(32);
            response.addHeader("Pragma", "No-cache");
            response.addHeader("Cache-Control", "no-cache");
            response.addHeader("Expires", "1");
            ((JspWriter)out).write(13);
            ((JspWriter)out).write(10);
            ((JspWriter)out).write(13);
            ((JspWriter)out).write(10);
            ((JspWriter)out).write(13);
            ((JspWriter)out).write(10);
            // Includes the vertical-tab support page at request time with flush false, so this
            // page's buffered output and the headers above are not forced out before the include
            // runs.
            JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", (JspWriter)out, false);
            ((JspWriter)out).write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
            // Root of the nested tags. It names the EditBackupSetBean attribute as the bean that
            // every nameless nested tag below resolves against.
            final NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this.rootTagPool.get((Class)NestedRootTag.class);
            _jspx_th_nested_005froot_005f0.setPageContext(pageContext);
            _jspx_th_nested_005froot_005f0.setParent(null);
            _jspx_th_nested_005froot_005f0.setName("EditBackupSetBean");
            // Standard Tag codes: 0 (SKIP_BODY) skips the body and goes straight to doEndTag, 1
            // (EVAL_BODY_INCLUDE) writes the body to the current writer, and any other value, here
            // 2 (EVAL_BODY_BUFFERED), makes the page push a BodyContent so the tag captures its
            // body. Every nested property tag below repeats this three-way test.
            final int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
            if (_jspx_eval_nested_005froot_005f0 != 0) {
                if (_jspx_eval_nested_005froot_005f0 != 1) {
                    // pushBody replaces the page's current writer with a fresh BodyContent. out is
                    // updated so that the literal writes below go into that body; the matching
                    // popBody after the loop restores the outer writer. Helpers read the writer
                    // from pageContext.getOut(), so they also write into the pushed body.
                    out = pageContext.pushBody();
                    _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
                    _jspx_th_nested_005froot_005f0.doInitBody();
                }
                // Once the body is entered it runs at least once; it runs again only while
                // doAfterBody returns 2.
                do {
                    ((JspWriter)out).write(13);
                    ((JspWriter)out).write(10);
                    ((JspWriter)out).write(9);
                    final NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
                    _jspx_th_nested_005fproperty_005f0.setPageContext(pageContext);
                    _jspx_th_nested_005fproperty_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
                    // Moves the nesting level to the others property. A nameless tag below with
                    // property tempDir therefore resolves to others.tempDir on EditBackupSetBean,
                    // and deeper tags build on that path in the same way.
                    _jspx_th_nested_005fproperty_005f0.setProperty("others");
                    final int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
                    if (_jspx_eval_nested_005fproperty_005f0 != 0) {
                        if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                            out = pageContext.pushBody();
                            _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent)out);
                            _jspx_th_nested_005fproperty_005f0.doInitBody();
                        }
                        do {
                            ((JspWriter)out).write("\r\n\t\t");
                            // Defines EditTabsBeanRoot in request scope as the EditBackupSetBean
                            // object itself. Tags that set name to EditTabsBeanRoot then read from
                            // the top of the bean instead of the current nesting path. For
                            // example, the Mobile check reads EditBackupSetBean.general.type, not
                            // others.general.type. Every tag that names EditTabsBeanRoot has to
                            // come after this define.
                            final DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this.defineTagPool.get((Class)DefineTag.class);
                            _jspx_th_bean_005fdefine_005f0.setPageContext(pageContext);
                            _jspx_th_bean_005fdefine_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
                            _jspx_th_bean_005fdefine_005f0.setName("EditBackupSetBean");
                            _jspx_th_bean_005fdefine_005f0.setToScope("request");
                            _jspx_th_bean_005fdefine_005f0.doStartTag();
                            // A doEndTag result of 5 (SKIP_PAGE) means the rest of the page must
                            // not be written. The handler goes back to its pool and the method
                            // returns, so only the finally block still runs. Every other tag in
                            // this method ends with the same check.
                            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                                this.defineTagPool.reuse((Tag)_jspx_th_bean_005fdefine_005f0);
                                return;
                            }
                            this.defineTagPool.reuse((Tag)_jspx_th_bean_005fdefine_005f0);
                            final Object EditTabsBeanRoot = null;
                            pageContext.findAttribute("EditTabsBeanRoot");
                            ((JspWriter)out).write("\r\n\t\t");
                            ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                            ((JspWriter)out).write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateOthers()  {\r\n\tif (!validateTempDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
                            // Outer gate on the bean's general.type. Unless it equals Mobile, its
                            // body writes the temporary-directory, FILE, log-deletion,
                            // open-direct, granular-restore and compression sections and the first
                            // encryption path. The validateOthers script written just above calls
                            // validateTempDir, which this page writes only inside the
                            // temporary-directory block further down.
                            final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this.notEqualTagPool.get((Class)NestedNotEqualTag.class);
                            _jspx_th_nested_005fnotEqual_005f0.setPageContext(pageContext);
                            _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fnotEqual_005f0.setName("EditTabsBeanRoot");
                            _jspx_th_nested_005fnotEqual_005f0.setProperty("general.type");
                            _jspx_th_nested_005fnotEqual_005f0.setValue("Mobile");
                            // This condition tag never gets a pushed body. A nonzero start result
                            // runs the body loop straight on the current writer, so it has no
                            // pushBody or popBody.
                            if (_jspx_th_nested_005fnotEqual_005f0.doStartTag() != 0) {
                                do {
                                    ((JspWriter)out).write(13);
                                    ((JspWriter)out).write(10);
                                    ((JspWriter)out).write(9);
                                    // Inside the non-Mobile branch, the temporary-directory
                                    // section is written only when general.serverRun is not the
                                    // string true. For example, serverRun true with type FILE
                                    // still shows the FILE sections but no temporary-directory
                                    // field.
                                    final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this.notEqualTagPool.get((Class)NestedNotEqualTag.class);
                                    _jspx_th_nested_005fnotEqual_005f1.setPageContext(pageContext);
                                    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
                                    _jspx_th_nested_005fnotEqual_005f1.setName("EditTabsBeanRoot");
                                    _jspx_th_nested_005fnotEqual_005f1.setProperty("general.serverRun");
                                    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
                                    if (_jspx_th_nested_005fnotEqual_005f1.doStartTag() != 0) {
                                        do {
                                            ((JspWriter)out).write("\r\n\t\t");
                                            // Moves the nesting level to others.tempDir, so
                                            // enableRead, path, showRemoveTemp and remove below
                                            // are read from that object.
                                            final NestedPropertyTag _jspx_th_nested_005fproperty_005f2 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
                                            _jspx_th_nested_005fproperty_005f2.setPageContext(pageContext);
                                            _jspx_th_nested_005fproperty_005f2.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
                                            _jspx_th_nested_005fproperty_005f2.setProperty("tempDir");
                                            final int _jspx_eval_nested_005fproperty_005f2 = _jspx_th_nested_005fproperty_005f2.doStartTag();
                                            if (_jspx_eval_nested_005fproperty_005f2 != 0) {
                                                if (_jspx_eval_nested_005fproperty_005f2 != 1) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_nested_005fproperty_005f2.setBodyContent((BodyContent)out);
                                                    _jspx_th_nested_005fproperty_005f2.doInitBody();
                                                }
                                                do {
                                                    ((JspWriter)out).write("\r\n\t\t");
                                                    // Gate used by almost every section: its body is
                                                    // written only when enableRead on the current nested
                                                    // object is the string true. The handler comes from
                                                    // equalEnableReadTagPool because the tag sets no
                                                    // name, so it compares relative to the nesting
                                                    // level.
                                                    final NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
                                                    _jspx_th_nested_005fequal_005f0.setPageContext(pageContext);
                                                    _jspx_th_nested_005fequal_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f2);
                                                    _jspx_th_nested_005fequal_005f0.setProperty("enableRead");
                                                    _jspx_th_nested_005fequal_005f0.setValue("true");
                                                    if (_jspx_th_nested_005fequal_005f0.doStartTag() != 0) {
                                                        do {
                                                            ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
                                                            // Each message helper renders one bean:message tag
                                                            // and returns true when that tag answered SKIP_PAGE;
                                                            // the caller then returns at once, so nothing more
                                                            // is written.
                                                            if (this._jspx_meth_bean_005fmessage_005f0((JspTag)_jspx_th_nested_005fequal_005f0, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("</h3>\t\r\n\t\t");
                                                            ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n \r\n ");
                                                            ((JspWriter)out).write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateTempDir()  {\r\n\tif (!validateFieldByID(\"tempDirPath\", EMPTY_TEMPORARY_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
                                                            // The validateTempDir script written just above
                                                            // checks the element with id tempDirPath against the
                                                            // EMPTY_TEMPORARY_DIRECTORY message. That id is the
                                                            // styleId set on the text field below, so the two
                                                            // must change together or the client check finds no
                                                            // field.
                                                            if (this._jspx_meth_bean_005fmessage_005f1((JspTag)_jspx_th_nested_005fequal_005f0, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("<br>\r\n");
                                                            // Text input bound to others.tempDir.path, with size
                                                            // 50 and id tempDirPath for the client script.
                                                            final TextTag _jspx_th_nested_005ftext_005f0 = (TextTag)this.textTagPool.get((Class)TextTag.class);
                                                            _jspx_th_nested_005ftext_005f0.setPageContext(pageContext);
                                                            _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f0);
                                                            _jspx_th_nested_005ftext_005f0.setProperty("path");
                                                            _jspx_th_nested_005ftext_005f0.setSize("50");
                                                            _jspx_th_nested_005ftext_005f0.setStyleId("tempDirPath");
                                                            // The field gets the write-privilege name of the
                                                            // OthersSettingsTemporaryDirectory entry. The remove
                                                            // checkbox below gets the same name, so both
                                                            // temporary-directory inputs depend on one
                                                            // privilege.
                                                            _jspx_th_nested_005ftext_005f0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                                                            _jspx_th_nested_005ftext_005f0.doStartTag();
                                                            if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
                                                                this.textTagPool.reuse((Tag)_jspx_th_nested_005ftext_005f0);
                                                                return;
                                                            }
                                                            this.textTagPool.reuse((Tag)_jspx_th_nested_005ftext_005f0);
                                                            ((JspWriter)out).write(13);
                                                            ((JspWriter)out).write(10);
                                                            // Nested inside the enableRead gate, the remove
                                                            // option appears only when showRemoveTemp is also
                                                            // the string true. For example, enableRead true with
                                                            // showRemoveTemp false shows the path field and the
                                                            // hidden showRemoveTemp field but no checkbox.
                                                            final NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
                                                            _jspx_th_nested_005fequal_005f2.setPageContext(pageContext);
                                                            _jspx_th_nested_005fequal_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f0);
                                                            _jspx_th_nested_005fequal_005f2.setProperty("showRemoveTemp");
                                                            _jspx_th_nested_005fequal_005f2.setValue("true");
                                                            if (_jspx_th_nested_005fequal_005f2.doStartTag() != 0) {
                                                                do {
                                                                    ((JspWriter)out).write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
                                                                    // Checkbox bound to others.tempDir.remove with
                                                                    // submitted value true and id remove; the empty
                                                                    // label written after it points at that id through
                                                                    // its for attribute.
                                                                    final CheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (CheckboxTag)this.checkboxTagPool.get((Class)CheckboxTag.class);
                                                                    _jspx_th_nested_005fcheckbox_005f0.setPageContext(pageContext);
                                                                    _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f2);
                                                                    _jspx_th_nested_005fcheckbox_005f0.setProperty("remove");
                                                                    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
                                                                    _jspx_th_nested_005fcheckbox_005f0.setStyleId("remove");
                                                                    _jspx_th_nested_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsTemporaryDirectory.getWriteName());
                                                                    _jspx_th_nested_005fcheckbox_005f0.doStartTag();
                                                                    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
                                                                        this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f0);
                                                                        return;
                                                                    }
                                                                    this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f0);
                                                                    ((JspWriter)out).write("\r\n\t<label for=\"remove\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
                                                                    if (this._jspx_meth_bean_005fmessage_005f2((JspTag)_jspx_th_nested_005fequal_005f2, pageContext)) {
                                                                        return;
                                                                    }
                                                                    ((JspWriter)out).write(13);
                                                                    ((JspWriter)out).write(10);
                                                                } while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
                                                            }
                                                            // The showRemoveTemp gate is ended and returned to
                                                            // its pool before the hidden field is written,
                                                            // because that field belongs to the enableRead gate
                                                            // and must appear even when this gate skipped its
                                                            // body.
                                                            if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
                                                                this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f2);
                                                                return;
                                                            }
                                                            this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f2);
                                                            ((JspWriter)out).write(13);
                                                            ((JspWriter)out).write(10);
                                                            ((JspWriter)out).write(13);
                                                            ((JspWriter)out).write(10);
                                                            // Writes showRemoveTemp as a hidden input inside the
                                                            // enableRead block but outside the showRemoveTemp
                                                            // gate, so the flag is part of the submitted form
                                                            // whether or not the remove checkbox was shown.
                                                            if (this._jspx_meth_nested_005fhidden_005f0((JspTag)_jspx_th_nested_005fequal_005f0, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("\r\n\t\t</div>\r\n\t\t");
                                                        } while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
                                                    }
                                                    if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                                                        this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f0);
                                                        return;
                                                    }
                                                    this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f0);
                                                    ((JspWriter)out).write("\r\n\t\t");
                                                } while (_jspx_th_nested_005fproperty_005f2.doAfterBody() == 2);
                                                // popBody runs only when doStartTag returned
                                                // something other than 1, which mirrors the pushBody
                                                // condition before the loop; the two conditions must
                                                // stay paired so that every pushed body is popped
                                                // exactly once.
                                                if (_jspx_eval_nested_005fproperty_005f2 != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (_jspx_th_nested_005fproperty_005f2.doEndTag() == 5) {
                                                this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f2);
                                                return;
                                            }
                                            this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f2);
                                            ((JspWriter)out).write("\t\r\n\t");
                                        } while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
                                        this.notEqualTagPool.reuse((Tag)_jspx_th_nested_005fnotEqual_005f1);
                                        return;
                                    }
                                    this.notEqualTagPool.reuse((Tag)_jspx_th_nested_005fnotEqual_005f1);
                                    ((JspWriter)out).write("\r\n\r\n\t");
                                    // Sections for general.type FILE only: link following, volume
                                    // shadow copy and file permissions, each under its own nested
                                    // property. The check reads through EditTabsBeanRoot, so it
                                    // sees the top-level type even though the nesting level is
                                    // still others.
                                    final NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag)this.equalTypeTagPool.get((Class)NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f3.setPageContext(pageContext);
                                    _jspx_th_nested_005fequal_005f3.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
                                    _jspx_th_nested_005fequal_005f3.setName("EditTabsBeanRoot");
                                    _jspx_th_nested_005fequal_005f3.setProperty("general.type");
                                    _jspx_th_nested_005fequal_005f3.setValue("FILE");
                                    if (_jspx_th_nested_005fequal_005f3.doStartTag() != 0) {
                                        do {
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                            // Moves the nesting level to others.followLink; the
                                            // enableRead gate and checkbox below resolve against
                                            // it.
                                            final NestedPropertyTag _jspx_th_nested_005fproperty_005f3 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
                                            _jspx_th_nested_005fproperty_005f3.setPageContext(pageContext);
                                            _jspx_th_nested_005fproperty_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f3);
                                            _jspx_th_nested_005fproperty_005f3.setProperty("followLink");
                                            final int _jspx_eval_nested_005fproperty_005f3 = _jspx_th_nested_005fproperty_005f3.doStartTag();
                                            if (_jspx_eval_nested_005fproperty_005f3 != 0) {
                                                if (_jspx_eval_nested_005fproperty_005f3 != 1) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_nested_005fproperty_005f3.setBodyContent((BodyContent)out);
                                                    _jspx_th_nested_005fproperty_005f3.doInitBody();
                                                }
                                                do {
                                                    ((JspWriter)out).write(13);
                                                    ((JspWriter)out).write(10);
                                                    ((JspWriter)out).write(9);
                                                    final NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
                                                    _jspx_th_nested_005fequal_005f4.setPageContext(pageContext);
                                                    _jspx_th_nested_005fequal_005f4.setParent((Tag)_jspx_th_nested_005fproperty_005f3);
                                                    _jspx_th_nested_005fequal_005f4.setProperty("enableRead");
                                                    _jspx_th_nested_005fequal_005f4.setValue("true");
                                                    if (_jspx_th_nested_005fequal_005f4.doStartTag() != 0) {
                                                        do {
                                                            ((JspWriter)out).write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                                                            if (this._jspx_meth_bean_005fmessage_005f3((JspTag)_jspx_th_nested_005fequal_005f4, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("</h3>\r\n\t");
                                                            ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                                                            ((JspWriter)out).write("\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
                                                            // Checkbox bound to others.followLink.enable with id
                                                            // followLinkEnable, which the label written after it
                                                            // refers to. Its write-privilege name comes from the
                                                            // OthersSettingsFollowLink entry.
                                                            final CheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (CheckboxTag)this.checkboxTagPool.get((Class)CheckboxTag.class);
                                                            _jspx_th_nested_005fcheckbox_005f2.setPageContext(pageContext);
                                                            _jspx_th_nested_005fcheckbox_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f4);
                                                            _jspx_th_nested_005fcheckbox_005f2.setProperty("enable");
                                                            _jspx_th_nested_005fcheckbox_005f2.setValue("true");
                                                            _jspx_th_nested_005fcheckbox_005f2.setStyleId("followLinkEnable");
                                                            _jspx_th_nested_005fcheckbox_005f2.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFollowLink.getWriteName());
                                                            _jspx_th_nested_005fcheckbox_005f2.doStartTag();
                                                            if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f2);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f2);
                                                            ((JspWriter)out).write("\r\n<label for=\"followLinkEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
                                                            if (this._jspx_meth_bean_005fmessage_005f4((JspTag)_jspx_th_nested_005fequal_005f4, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write(13);
                                                            ((JspWriter)out).write(10);
                                                            ((JspWriter)out).write("\r\n\t</div>\r\n\t");
                                                        } while (_jspx_th_nested_005fequal_005f4.doAfterBody() == 2);
                                                    }
                                                    if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5) {
                                                        this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f4);
                                                        return;
                                                    }
                                                    this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f4);
                                                    ((JspWriter)out).write(13);
                                                    ((JspWriter)out).write(10);
                                                    ((JspWriter)out).write(9);
                                                } while (_jspx_th_nested_005fproperty_005f3.doAfterBody() == 2);
                                                if (_jspx_eval_nested_005fproperty_005f3 != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (_jspx_th_nested_005fproperty_005f3.doEndTag() == 5) {
                                                this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f3);
                                                return;
                                            }
                                            this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f3);
                                            ((JspWriter)out).write("\r\n\r\n\t");
                                            // A sibling of followLink under the FILE check; the
                                            // fields below resolve under others.volumeShadowCopy.
                                            final NestedPropertyTag _jspx_th_nested_005fproperty_005f4 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
                                            _jspx_th_nested_005fproperty_005f4.setPageContext(pageContext);
                                            _jspx_th_nested_005fproperty_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f3);
                                            _jspx_th_nested_005fproperty_005f4.setProperty("volumeShadowCopy");
                                            final int _jspx_eval_nested_005fproperty_005f4 = _jspx_th_nested_005fproperty_005f4.doStartTag();
                                            if (_jspx_eval_nested_005fproperty_005f4 != 0) {
                                                if (_jspx_eval_nested_005fproperty_005f4 != 1) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_nested_005fproperty_005f4.setBodyContent((BodyContent)out);
                                                    _jspx_th_nested_005fproperty_005f4.doInitBody();
                                                }
                                                do {
                                                    ((JspWriter)out).write(13);
                                                    ((JspWriter)out).write(10);
                                                    ((JspWriter)out).write(9);
                                                    // Unlike the other sections, this one is gated on
                                                    // the view property of others.volumeShadowCopy, not
                                                    // on enableRead. It is still a nameless equal tag,
                                                    // so it shares equalEnableReadTagPool.
                                                    final NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
                                                    _jspx_th_nested_005fequal_005f5.setPageContext(pageContext);
                                                    _jspx_th_nested_005fequal_005f5.setParent((Tag)_jspx_th_nested_005fproperty_005f4);
                                                    _jspx_th_nested_005fequal_005f5.setProperty("view");
                                                    _jspx_th_nested_005fequal_005f5.setValue("true");
                                                    if (_jspx_th_nested_005fequal_005f5.doStartTag() != 0) {
                                                        do {
                                                            ((JspWriter)out).write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                                                            if (this._jspx_meth_bean_005fmessage_005f5((JspTag)_jspx_th_nested_005fequal_005f5, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("</h3>\r\n\t");
                                                            ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
                                                            final CheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (CheckboxTag)this.checkboxTagPool.get((Class)CheckboxTag.class);
                                                            _jspx_th_nested_005fcheckbox_005f3.setPageContext(pageContext);
                                                            _jspx_th_nested_005fcheckbox_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f5);
                                                            _jspx_th_nested_005fcheckbox_005f3.setProperty("enable");
                                                            _jspx_th_nested_005fcheckbox_005f3.setValue("true");
                                                            _jspx_th_nested_005fcheckbox_005f3.setStyleId("volumeShadowCopy");
                                                            // The shadow-copy checkbox uses the
                                                            // OthersSettingsVolumeShadowCopy privilege name and
                                                            // the id volumeShadowCopy, which the following label
                                                            // refers to.
                                                            _jspx_th_nested_005fcheckbox_005f3.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsVolumeShadowCopy.getWriteName());
                                                            _jspx_th_nested_005fcheckbox_005f3.doStartTag();
                                                            if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f3);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f3);
                                                            ((JspWriter)out).write("\r\n<label for=\"volumeShadowCopy\"><!-- label if wanted --></label>\r\n</div>\r\n");
                                                            if (this._jspx_meth_bean_005fmessage_005f6((JspTag)_jspx_th_nested_005fequal_005f5, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("\r\n\t</div>\r\n\t");
                                                        } while (_jspx_th_nested_005fequal_005f5.doAfterBody() == 2);
                                                    }
                                                    if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5) {
                                                        this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f5);
                                                        return;
                                                    }
                                                    this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f5);
                                                    ((JspWriter)out).write(13);
                                                    ((JspWriter)out).write(10);
                                                    ((JspWriter)out).write(9);
                                                } while (_jspx_th_nested_005fproperty_005f4.doAfterBody() == 2);
                                                if (_jspx_eval_nested_005fproperty_005f4 != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (_jspx_th_nested_005fproperty_005f4.doEndTag() == 5) {
                                                this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f4);
                                                return;
                                            }
                                            this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f4);
                                            ((JspWriter)out).write("\r\n\r\n\t");
                                            // File-permissions section under
                                            // others.filePermissions, gated on its own enableRead
                                            // and tied to the OthersSettingsFilePermissions
                                            // privilege name; it is the last of the three
                                            // FILE-only sections.
                                            final NestedPropertyTag _jspx_th_nested_005fproperty_005f5 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
                                            _jspx_th_nested_005fproperty_005f5.setPageContext(pageContext);
                                            _jspx_th_nested_005fproperty_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f3);
                                            _jspx_th_nested_005fproperty_005f5.setProperty("filePermissions");
                                            final int _jspx_eval_nested_005fproperty_005f5 = _jspx_th_nested_005fproperty_005f5.doStartTag();
                                            if (_jspx_eval_nested_005fproperty_005f5 != 0) {
                                                if (_jspx_eval_nested_005fproperty_005f5 != 1) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_nested_005fproperty_005f5.setBodyContent((BodyContent)out);
                                                    _jspx_th_nested_005fproperty_005f5.doInitBody();
                                                }
                                                do {
                                                    ((JspWriter)out).write(13);
                                                    ((JspWriter)out).write(10);
                                                    ((JspWriter)out).write(9);
                                                    final NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
                                                    _jspx_th_nested_005fequal_005f6.setPageContext(pageContext);
                                                    _jspx_th_nested_005fequal_005f6.setParent((Tag)_jspx_th_nested_005fproperty_005f5);
                                                    _jspx_th_nested_005fequal_005f6.setProperty("enableRead");
                                                    _jspx_th_nested_005fequal_005f6.setValue("true");
                                                    if (_jspx_th_nested_005fequal_005f6.doStartTag() != 0) {
                                                        do {
                                                            ((JspWriter)out).write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                                                            if (this._jspx_meth_bean_005fmessage_005f7((JspTag)_jspx_th_nested_005fequal_005f6, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("</h3>\r\n\t");
                                                            ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
                                                            final CheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (CheckboxTag)this.checkboxTagPool.get((Class)CheckboxTag.class);
                                                            _jspx_th_nested_005fcheckbox_005f4.setPageContext(pageContext);
                                                            _jspx_th_nested_005fcheckbox_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f6);
                                                            _jspx_th_nested_005fcheckbox_005f4.setProperty("enable");
                                                            _jspx_th_nested_005fcheckbox_005f4.setValue("true");
                                                            _jspx_th_nested_005fcheckbox_005f4.setStyleId("filePermissions");
                                                            _jspx_th_nested_005fcheckbox_005f4.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsFilePermissions.getWriteName());
                                                            _jspx_th_nested_005fcheckbox_005f4.doStartTag();
                                                            if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == 5) {
                                                                this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f4);
                                                                return;
                                                            }
                                                            this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f4);
                                                            ((JspWriter)out).write("\r\n<label for=\"filePermissions\"><!-- label if wanted --></label>\r\n</div>\r\n");
                                                            if (this._jspx_meth_bean_005fmessage_005f8((JspTag)_jspx_th_nested_005fequal_005f6, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("\r\n\t</div>\r\n\t");
                                                        } while (_jspx_th_nested_005fequal_005f6.doAfterBody() == 2);
                                                    }
                                                    if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5) {
                                                        this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f6);
                                                        return;
                                                    }
                                                    this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f6);
                                                    ((JspWriter)out).write(13);
                                                    ((JspWriter)out).write(10);
                                                    ((JspWriter)out).write(9);
                                                } while (_jspx_th_nested_005fproperty_005f5.doAfterBody() == 2);
                                                if (_jspx_eval_nested_005fproperty_005f5 != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (_jspx_th_nested_005fproperty_005f5.doEndTag() == 5) {
                                                this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f5);
                                                return;
                                            }
                                            this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f5);
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                        } while (_jspx_th_nested_005fequal_005f3.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5) {
                                        this.equalTypeTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f3);
                                        return;
                                    }
                                    this.equalTypeTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f3);
                                    ((JspWriter)out).write("\r\n\r\n\t");
                                    // Archived-log-deletion section, written only when
                                    // general.type equals the literal below exactly. Like the
                                    // other type checks it reads through EditTabsBeanRoot and is a
                                    // sibling of the FILE check inside the non-Mobile branch.
                                    final NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag)this.equalTypeTagPool.get((Class)NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f7.setPageContext(pageContext);
                                    _jspx_th_nested_005fequal_005f7.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
                                    _jspx_th_nested_005fequal_005f7.setName("EditTabsBeanRoot");
                                    _jspx_th_nested_005fequal_005f7.setProperty("general.type");
                                    _jspx_th_nested_005fequal_005f7.setValue("Oracle Database Server");
                                    if (_jspx_th_nested_005fequal_005f7.doStartTag() != 0) {
                                        do {
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                            final NestedPropertyTag _jspx_th_nested_005fproperty_005f6 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
                                            _jspx_th_nested_005fproperty_005f6.setPageContext(pageContext);
                                            _jspx_th_nested_005fproperty_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f7);
                                            // Moves the nesting level to
                                            // others.archivedLogDeletion; enable, days and dayList
                                            // below are read from that object.
                                            _jspx_th_nested_005fproperty_005f6.setProperty("archivedLogDeletion");
                                            final int _jspx_eval_nested_005fproperty_005f6 = _jspx_th_nested_005fproperty_005f6.doStartTag();
                                            if (_jspx_eval_nested_005fproperty_005f6 != 0) {
                                                if (_jspx_eval_nested_005fproperty_005f6 != 1) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_nested_005fproperty_005f6.setBodyContent((BodyContent)out);
                                                    _jspx_th_nested_005fproperty_005f6.doInitBody();
                                                }
                                                do {
                                                    ((JspWriter)out).write(13);
                                                    ((JspWriter)out).write(10);
                                                    ((JspWriter)out).write(9);
                                                    final NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
                                                    _jspx_th_nested_005fequal_005f8.setPageContext(pageContext);
                                                    _jspx_th_nested_005fequal_005f8.setParent((Tag)_jspx_th_nested_005fproperty_005f6);
                                                    _jspx_th_nested_005fequal_005f8.setProperty("enableRead");
                                                    _jspx_th_nested_005fequal_005f8.setValue("true");
                                                    if (_jspx_th_nested_005fequal_005f8.doStartTag() != 0) {
                                                        do {
                                                            ((JspWriter)out).write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                                                            if (this._jspx_meth_bean_005fmessage_005f9((JspTag)_jspx_th_nested_005fequal_005f8, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("</h3>\r\n\t");
                                                            ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                                            if (this._jspx_meth_bean_005fmessage_005f10((JspTag)_jspx_th_nested_005fequal_005f8, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                                                            // Checkbox for others.archivedLogDeletion.enable
                                                            // that also sets an onclick passing its checked
                                                            // state to setVisible for the element with id
                                                            // archivedLogDeletion. That extra attribute is why
                                                            // it comes from checkboxSwitchTagPool instead of
                                                            // checkboxTagPool.
                                                            final CheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (CheckboxTag)this.checkboxSwitchTagPool.get((Class)CheckboxTag.class);
                                                            _jspx_th_nested_005fcheckbox_005f5.setPageContext(pageContext);
                                                            _jspx_th_nested_005fcheckbox_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f8);
                                                            _jspx_th_nested_005fcheckbox_005f5.setProperty("enable");
                                                            _jspx_th_nested_005fcheckbox_005f5.setValue("true");
                                                            _jspx_th_nested_005fcheckbox_005f5.setOnclick("setVisible('#archivedLogDeletion', this.checked);");
                                                            _jspx_th_nested_005fcheckbox_005f5.setStyleId("archivedLogDeletionEnable");
                                                            _jspx_th_nested_005fcheckbox_005f5.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                                                            _jspx_th_nested_005fcheckbox_005f5.doStartTag();
                                                            if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == 5) {
                                                                this.checkboxSwitchTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f5);
                                                                return;
                                                            }
                                                            this.checkboxSwitchTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f5);
                                                            ((JspWriter)out).write("\r\n\t\t<label for=\"archivedLogDeletionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"archivedLogDeletion\"");
                                                            // The opening tag of the archivedLogDeletion div is
                                                            // written in pieces: this helper adds
                                                            // style="display:none" unless enable is the string
                                                            // true, and then the character 62 ('>') closes the
                                                            // tag. For example, enable false gives <div
                                                            // id="archivedLogDeletion" style="display:none">, so
                                                            // the block starts hidden, in line with the
                                                            // unchecked switch.
                                                            if (this._jspx_meth_nested_005fnotEqual_005f2((JspTag)_jspx_th_nested_005fequal_005f8, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write(62);
                                                            ((JspWriter)out).write(13);
                                                            ((JspWriter)out).write(10);
                                                            if (this._jspx_meth_bean_005fmessage_005f11((JspTag)_jspx_th_nested_005fequal_005f8, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("<br>\r\n");
                                                            // Drop-down bound to
                                                            // others.archivedLogDeletion.days, with options from
                                                            // the dayList property of the same object. Its
                                                            // privilege name is the same as the switch's above.
                                                            final SelectTag _jspx_th_nested_005fselect_005f0 = (SelectTag)this.selectTagPool.get((Class)SelectTag.class);
                                                            _jspx_th_nested_005fselect_005f0.setPageContext(pageContext);
                                                            _jspx_th_nested_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f8);
                                                            _jspx_th_nested_005fselect_005f0.setOptionsProperty("dayList");
                                                            _jspx_th_nested_005fselect_005f0.setProperty("days");
                                                            _jspx_th_nested_005fselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
                                                            _jspx_th_nested_005fselect_005f0.doStartTag();
                                                            if (_jspx_th_nested_005fselect_005f0.doEndTag() == 5) {
                                                                this.selectTagPool.reuse((Tag)_jspx_th_nested_005fselect_005f0);
                                                                return;
                                                            }
                                                            this.selectTagPool.reuse((Tag)_jspx_th_nested_005fselect_005f0);
                                                            ((JspWriter)out).write(13);
                                                            ((JspWriter)out).write(10);
                                                            if (this._jspx_meth_bean_005fmessage_005f12((JspTag)_jspx_th_nested_005fequal_005f8, pageContext)) {
                                                                return;
                                                            }
                                                            ((JspWriter)out).write("\r\n</div>");
                                                            ((JspWriter)out).write("\r\n\t</div>\r\n\t");
                                                        } while (_jspx_th_nested_005fequal_005f8.doAfterBody() == 2);
                                                    }
                                                    if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5) {
                                                        this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f8);
                                                        return;
                                                    }
                                                    this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f8);
                                                    ((JspWriter)out).write(13);
                                                    ((JspWriter)out).write(10);
                                                    ((JspWriter)out).write(9);
                                                } while (_jspx_th_nested_005fproperty_005f6.doAfterBody() == 2);
                                                if (_jspx_eval_nested_005fproperty_005f6 != 1) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (_jspx_th_nested_005fproperty_005f6.doEndTag() == 5) {
                                                this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f6);
                                                return;
                                            }
                                            this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f6);
                                            ((JspWriter)out).write("\t\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f7.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
                                        this.equalTypeTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f7);
                                        return;
                                    }
                                    this.equalTypeTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f7);
                                    ((JspWriter)out).write("\r\n\r\n\t");
                                    // Open-direct section. It is a sibling of the type checks
                                    // inside the non-Mobile branch, so it is considered for every
                                    // non-Mobile type and is then gated only by
                                    // others.openDirect.enableRead.
                                    final NestedPropertyTag _jspx_th_nested_005fproperty_005f7 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
                                    _jspx_th_nested_005fproperty_005f7.setPageContext(pageContext);
                                    _jspx_th_nested_005fproperty_005f7.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
                                    _jspx_th_nested_005fproperty_005f7.setProperty("openDirect");
                                    final int _jspx_eval_nested_005fproperty_005f7 = _jspx_th_nested_005fproperty_005f7.doStartTag();
                                    if (_jspx_eval_nested_005fproperty_005f7 != 0) {
                                        if (_jspx_eval_nested_005fproperty_005f7 != 1) {
                                            out = pageContext.pushBody();
                                            _jspx_th_nested_005fproperty_005f7.setBodyContent((BodyContent)out);
                                            _jspx_th_nested_005fproperty_005f7.doInitBody();
                                        }
                                        do {
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                            final NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
                                            _jspx_th_nested_005fequal_005f9.setPageContext(pageContext);
                                            _jspx_th_nested_005fequal_005f9.setParent((Tag)_jspx_th_nested_005fproperty_005f7);
                                            _jspx_th_nested_005fequal_005f9.setProperty("enableRead");
                                            _jspx_th_nested_005fequal_005f9.setValue("true");
                                            if (_jspx_th_nested_005fequal_005f9.doStartTag() != 0) {
                                                do {
                                                    ((JspWriter)out).write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                                                    if (this._jspx_meth_bean_005fmessage_005f13((JspTag)_jspx_th_nested_005fequal_005f9, pageContext)) {
                                                        return;
                                                    }
                                                    ((JspWriter)out).write("</h3>\r\n\t");
                                                    ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
                                                    final CheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (CheckboxTag)this.checkboxTagPool.get((Class)CheckboxTag.class);
                                                    _jspx_th_nested_005fcheckbox_005f6.setPageContext(pageContext);
                                                    _jspx_th_nested_005fcheckbox_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f9);
                                                    _jspx_th_nested_005fcheckbox_005f6.setProperty("enable");
                                                    _jspx_th_nested_005fcheckbox_005f6.setValue("true");
                                                    _jspx_th_nested_005fcheckbox_005f6.setStyleId("openDirect");
                                                    _jspx_th_nested_005fcheckbox_005f6.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsOpenDirect.getWriteName());
                                                    _jspx_th_nested_005fcheckbox_005f6.doStartTag();
                                                    if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == 5) {
                                                        this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f6);
                                                        return;
                                                    }
                                                    // After the checkbox, the description is printed
                                                    // with Messages.messages.getMessage for the locale
                                                    // Localizer gets from the request. It is not a
                                                    // message tag, so it has no handler, no pool and no
                                                    // skip-page check.
                                                    this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f6);
                                                    ((JspWriter)out).write("\r\n<label for=\"openDirect\"><!-- label if wanted --></label>\r\n</div>\r\n");
                                                    ((JspWriter)out).print(Messages.messages.getMessage("OPENDIRECT_DESCRIPTION", Localizer.getLocale(request)));
                                                    ((JspWriter)out).write("\r\n\t</div>\r\n\t");
                                                } while (_jspx_th_nested_005fequal_005f9.doAfterBody() == 2);
                                            }
                                            if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5) {
                                                this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f9);
                                                return;
                                            }
                                            this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f9);
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                        } while (_jspx_th_nested_005fproperty_005f7.doAfterBody() == 2);
                                        if (_jspx_eval_nested_005fproperty_005f7 != 1) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (_jspx_th_nested_005fproperty_005f7.doEndTag() == 5) {
                                        this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f7);
                                        return;
                                    }
                                    this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f7);
                                    ((JspWriter)out).write("\r\n\t\r\n\t");
                                    // Granular-restore section under others.granularRestore, built
                                    // like open direct: an enableRead gate, one checkbox with the
                                    // OthersSettingsGranularRestore privilege name, and a
                                    // description printed straight from Messages.
                                    final NestedPropertyTag _jspx_th_nested_005fproperty_005f8 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
                                    _jspx_th_nested_005fproperty_005f8.setPageContext(pageContext);
                                    _jspx_th_nested_005fproperty_005f8.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
                                    _jspx_th_nested_005fproperty_005f8.setProperty("granularRestore");
                                    final int _jspx_eval_nested_005fproperty_005f8 = _jspx_th_nested_005fproperty_005f8.doStartTag();
                                    if (_jspx_eval_nested_005fproperty_005f8 != 0) {
                                        if (_jspx_eval_nested_005fproperty_005f8 != 1) {
                                            out = pageContext.pushBody();
                                            _jspx_th_nested_005fproperty_005f8.setBodyContent((BodyContent)out);
                                            _jspx_th_nested_005fproperty_005f8.doInitBody();
                                        }
                                        do {
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                            final NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
                                            _jspx_th_nested_005fequal_005f10.setPageContext(pageContext);
                                            _jspx_th_nested_005fequal_005f10.setParent((Tag)_jspx_th_nested_005fproperty_005f8);
                                            _jspx_th_nested_005fequal_005f10.setProperty("enableRead");
                                            _jspx_th_nested_005fequal_005f10.setValue("true");
                                            if (_jspx_th_nested_005fequal_005f10.doStartTag() != 0) {
                                                do {
                                                    ((JspWriter)out).write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                                                    if (this._jspx_meth_bean_005fmessage_005f14((JspTag)_jspx_th_nested_005fequal_005f10, pageContext)) {
                                                        return;
                                                    }
                                                    ((JspWriter)out).write("</h3>\r\n\t");
                                                    ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-checkbox\">\r\n");
                                                    final CheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (CheckboxTag)this.checkboxTagPool.get((Class)CheckboxTag.class);
                                                    _jspx_th_nested_005fcheckbox_005f7.setPageContext(pageContext);
                                                    _jspx_th_nested_005fcheckbox_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f10);
                                                    _jspx_th_nested_005fcheckbox_005f7.setProperty("enable");
                                                    _jspx_th_nested_005fcheckbox_005f7.setValue("true");
                                                    _jspx_th_nested_005fcheckbox_005f7.setStyleId("granularRestore");
                                                    _jspx_th_nested_005fcheckbox_005f7.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsGranularRestore.getWriteName());
                                                    _jspx_th_nested_005fcheckbox_005f7.doStartTag();
                                                    if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == 5) {
                                                        this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f7);
                                                        return;
                                                    }
                                                    this.checkboxTagPool.reuse((Tag)_jspx_th_nested_005fcheckbox_005f7);
                                                    ((JspWriter)out).write("\r\n<label for=\"granularRestore\"><!-- label if wanted --></label>\r\n</div>\r\n");
                                                    ((JspWriter)out).print(Messages.messages.getMessage("VM_GRANULAR_RESTORE_DESCRIPTION", Localizer.getLocale(request)));
                                                    ((JspWriter)out).write("\r\n\t</div>\r\n\t");
                                                } while (_jspx_th_nested_005fequal_005f10.doAfterBody() == 2);
                                            }
                                            if (_jspx_th_nested_005fequal_005f10.doEndTag() == 5) {
                                                this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f10);
                                                return;
                                            }
                                            this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f10);
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                        } while (_jspx_th_nested_005fproperty_005f8.doAfterBody() == 2);
                                        if (_jspx_eval_nested_005fproperty_005f8 != 1) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (_jspx_th_nested_005fproperty_005f8.doEndTag() == 5) {
                                        this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f8);
                                        return;
                                    }
                                    this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f8);
                                    ((JspWriter)out).write("\r\n\t\r\n\t");
                                    // Compression section under others.compressions. It is shown
                                    // for every non-Mobile type when its enableRead is the string
                                    // true.
                                    final NestedPropertyTag _jspx_th_nested_005fproperty_005f9 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
                                    _jspx_th_nested_005fproperty_005f9.setPageContext(pageContext);
                                    _jspx_th_nested_005fproperty_005f9.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
                                    _jspx_th_nested_005fproperty_005f9.setProperty("compressions");
                                    final int _jspx_eval_nested_005fproperty_005f9 = _jspx_th_nested_005fproperty_005f9.doStartTag();
                                    if (_jspx_eval_nested_005fproperty_005f9 != 0) {
                                        if (_jspx_eval_nested_005fproperty_005f9 != 1) {
                                            out = pageContext.pushBody();
                                            _jspx_th_nested_005fproperty_005f9.setBodyContent((BodyContent)out);
                                            _jspx_th_nested_005fproperty_005f9.doInitBody();
                                        }
                                        do {
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                            final NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
                                            _jspx_th_nested_005fequal_005f11.setPageContext(pageContext);
                                            _jspx_th_nested_005fequal_005f11.setParent((Tag)_jspx_th_nested_005fproperty_005f9);
                                            _jspx_th_nested_005fequal_005f11.setProperty("enableRead");
                                            _jspx_th_nested_005fequal_005f11.setValue("true");
                                            if (_jspx_th_nested_005fequal_005f11.doStartTag() != 0) {
                                                do {
                                                    ((JspWriter)out).write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                                                    if (this._jspx_meth_bean_005fmessage_005f15((JspTag)_jspx_th_nested_005fequal_005f11, pageContext)) {
                                                        return;
                                                    }
                                                    ((JspWriter)out).write("</h3>\r\n\t");
                                                    ((JspWriter)out).write(" \r\n \r\n\r\n\r\n\r\n\r\n");
                                                    if (this._jspx_meth_bean_005fmessage_005f16((JspTag)_jspx_th_nested_005fequal_005f11, pageContext)) {
                                                        return;
                                                    }
                                                    ((JspWriter)out).write("<br>\r\n<div class=\"cbs-dropdown\">");
                                                    // Drop-down bound to others.compressions.type with
                                                    // options from typeList, written inside a
                                                    // cbs-dropdown div and tied to the
                                                    // OthersSettingsCompressions privilege name.
                                                    final SelectTag _jspx_th_nested_005fselect_005f2 = (SelectTag)this.selectTagPool.get((Class)SelectTag.class);
                                                    _jspx_th_nested_005fselect_005f2.setPageContext(pageContext);
                                                    _jspx_th_nested_005fselect_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f11);
                                                    _jspx_th_nested_005fselect_005f2.setOptionsProperty("typeList");
                                                    _jspx_th_nested_005fselect_005f2.setProperty("type");
                                                    _jspx_th_nested_005fselect_005f2.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
                                                    _jspx_th_nested_005fselect_005f2.doStartTag();
                                                    if (_jspx_th_nested_005fselect_005f2.doEndTag() == 5) {
                                                        this.selectTagPool.reuse((Tag)_jspx_th_nested_005fselect_005f2);
                                                        return;
                                                    }
                                                    this.selectTagPool.reuse((Tag)_jspx_th_nested_005fselect_005f2);
                                                    ((JspWriter)out).write("</div>");
                                                    ((JspWriter)out).write("\r\n\t</div>\r\n\t");
                                                } while (_jspx_th_nested_005fequal_005f11.doAfterBody() == 2);
                                            }
                                            if (_jspx_th_nested_005fequal_005f11.doEndTag() == 5) {
                                                this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f11);
                                                return;
                                            }
                                            this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f11);
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                        } while (_jspx_th_nested_005fproperty_005f9.doAfterBody() == 2);
                                        if (_jspx_eval_nested_005fproperty_005f9 != 1) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (_jspx_th_nested_005fproperty_005f9.doEndTag() == 5) {
                                        this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f9);
                                        return;
                                    }
                                    this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f9);
                                    ((JspWriter)out).write("\r\n\r\n\t");
                                    // Last type check inside the non-Mobile branch. For the
                                    // literal below, the encryption section is written here
                                    // through _jspx_meth_nested_005fnest_005f9. For any other type
                                    // the notEqual tag after this branch writes it instead, so
                                    // with enableRead true the section appears once per page.
                                    final NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this.equalTypeTagPool.get((Class)NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f1.setPageContext(pageContext);
                                    _jspx_th_nested_005fequal_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f0);
                                    _jspx_th_nested_005fequal_005f1.setName("EditTabsBeanRoot");
                                    _jspx_th_nested_005fequal_005f1.setProperty("general.type");
                                    _jspx_th_nested_005fequal_005f1.setValue("ShadowProtect Bare Metal");
                                    if (_jspx_th_nested_005fequal_005f1.doStartTag() != 0) {
                                        do {
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                            if (this._jspx_meth_nested_005fnest_005f9((JspTag)_jspx_th_nested_005fequal_005f1, pageContext)) {
                                                return;
                                            }
                                            ((JspWriter)out).write(13);
                                            ((JspWriter)out).write(10);
                                            ((JspWriter)out).write(9);
                                        } while (_jspx_th_nested_005fequal_005f1.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
                                        this.equalTypeTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f1);
                                        return;
                                    }
                                    this.equalTypeTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f1);
                                    ((JspWriter)out).write(13);
                                    ((JspWriter)out).write(10);
                                } while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
                                this.notEqualTagPool.reuse((Tag)_jspx_th_nested_005fnotEqual_005f0);
                                return;
                            }
                            this.notEqualTagPool.reuse((Tag)_jspx_th_nested_005fnotEqual_005f0);
                            ((JspWriter)out).write(13);
                            ((JspWriter)out).write(10);
                            // Sits outside the Mobile gate, so it runs for Mobile too. It writes
                            // the encryption section for every type except the literal handled
                            // inside the branch above. For example, type Mobile skips that whole
                            // branch and gets encryption only here, while the matching literal
                            // gets it only from the earlier helper.
                            final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag)this.notEqualTagPool.get((Class)NestedNotEqualTag.class);
                            _jspx_th_nested_005fnotEqual_005f3.setPageContext(pageContext);
                            _jspx_th_nested_005fnotEqual_005f3.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                            _jspx_th_nested_005fnotEqual_005f3.setName("EditTabsBeanRoot");
                            _jspx_th_nested_005fnotEqual_005f3.setProperty("general.type");
                            _jspx_th_nested_005fnotEqual_005f3.setValue("ShadowProtect Bare Metal");
                            if (_jspx_th_nested_005fnotEqual_005f3.doStartTag() != 0) {
                                do {
                                    ((JspWriter)out).write(13);
                                    ((JspWriter)out).write(10);
                                    if (this._jspx_meth_nested_005fnest_005f10((JspTag)_jspx_th_nested_005fnotEqual_005f3, pageContext)) {
                                        return;
                                    }
                                    ((JspWriter)out).write(13);
                                    ((JspWriter)out).write(10);
                                } while (_jspx_th_nested_005fnotEqual_005f3.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5) {
                                this.notEqualTagPool.reuse((Tag)_jspx_th_nested_005fnotEqual_005f3);
                                return;
                            }
                            this.notEqualTagPool.reuse((Tag)_jspx_th_nested_005fnotEqual_005f3);
                            ((JspWriter)out).write(13);
                            ((JspWriter)out).write(10);
                            ((JspWriter)out).write(9);
                        } while (_jspx_th_nested_005fproperty_005f0.doAfterBody() == 2);
                        if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                            out = pageContext.popBody();
                        }
                    }
                    if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
                        this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f0);
                        return;
                    }
                    this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fproperty_005f0);
                    ((JspWriter)out).write(13);
                    ((JspWriter)out).write(10);
                } while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
                if (_jspx_eval_nested_005froot_005f0 != 1) {
                    out = pageContext.popBody();
                }
            }
            // Ends the root tag; the closing div of cbs-tab-body is written only if this does not
            // return SKIP_PAGE.
            if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
                this.rootTagPool.reuse((Tag)_jspx_th_nested_005froot_005f0);
                return;
            }
            this.rootTagPool.reuse((Tag)_jspx_th_nested_005froot_005f0);
            ((JspWriter)out).write("\r\n</div>");
        } catch (Throwable t) {
            // A SkipPageException is swallowed, so a page ended on purpose keeps what it had
            // written. Any other throwable is reported below.
            if (!(t instanceof SkipPageException)) {
                // Switches back to the page-level writer, since out may still point at a
                // BodyContent pushed by a tag whose body was cut short.
                out = _jspx_out;
                // With a nonzero buffer, output that is already committed is flushed so the client
                // gets what was sent, while uncommitted output is cleared so the error response
                // starts empty. An IOException here is ignored, so the original throwable is still
                // the one reported.
                if (out != null && ((JspWriter)out).getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            ((JspWriter)out).flush();
                        }
                        else {
                            ((JspWriter)out).clearBuffer();
                        }
                    }
                    catch (IOException ex) {}
                }
                // With a PageContext the throwable goes to its handlePageException; when the
                // failure came before a PageContext was obtained, the throwable is wrapped in a
                // ServletException instead.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs on every exit, including each early return for SKIP_PAGE, so the PageContext
            // always goes back to the factory.
            editPreemptedBSetTab12_jsp.jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the heading text of the temporary-directory section through a Struts message tag with
     * the given key. Like every message helper here, it returns true when doEndTag gives 5
     * (SKIP_PAGE) so the caller stops, and false otherwise; the handler goes back to
     * messageTagPool on both paths.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.others.TempDir");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Description text under the temporary-directory heading, written before the path field; same
     * return contract as the heading helper.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.others.tempDir.Desc");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f1);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Label text for the remove option, written after its checkbox. The parent passed in is the
     * showRemoveTemp gate, so this text appears only when that gate wrote its body.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.others.tempDir.Remove");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f2);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Renders a hidden input for showRemoveTemp relative to the parent's nesting level, which is
     * others.tempDir here. It uses hiddenTagPool and, like the message helpers, returns true on
     * SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag)this.hiddenTagPool.get((Class)NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fhidden_005f0.setParent((Tag)parent);
        _jspx_th_nested_005fhidden_005f0.setProperty("showRemoveTemp");
        _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5) {
            this.hiddenTagPool.reuse((Tag)_jspx_th_nested_005fhidden_005f0);
            return true;
        }
        this.hiddenTagPool.reuse((Tag)_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Heading text for the follow-link section, parented to its enableRead gate.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.others.FollowLink");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f3);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Description text written after the follow-link checkbox and its label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.others.followLink.Desc");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f4);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Heading text for the volume-shadow-copy section; its parent is the view gate, not an
     * enableRead gate.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f5.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.others.VolumeShadowCopy");
        _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f5);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Description text written after the shadow-copy checkbox.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f6.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.others.volumeShadowCopy.Desc");
        _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f6);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Heading text for the file-permissions section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f7.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.others.FilePermissions");
        _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f7);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Description text written after the file-permissions checkbox.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f8.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.others.filePermissions.Desc");
        _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f8);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * Heading text for the archived-log-deletion section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f9.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.others.ArchivedLogDeletion");
        _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f9);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    /**
     * Text placed in the switch-row header beside the toggle, written before the checkbox rather
     * than after it as the other descriptions are.
     */
    private boolean _jspx_meth_bean_005fmessage_005f10(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f10.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc");
        _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f10);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    /**
     * Writes only the attribute text style="display:none" when others.archivedLogDeletion.enable
     * is not the string true, into a div tag the caller has left open; otherwise it writes
     * nothing. It returns true on SKIP_PAGE, and the caller then stops before writing the closing
     * '>'.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(final JspTag parent, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag)this.notEqualStyleTagPool.get((Class)NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f2.setParent((Tag)parent);
        _jspx_th_nested_005fnotEqual_005f2.setProperty("enable");
        _jspx_th_nested_005fnotEqual_005f2.setValue("true");
        if (_jspx_th_nested_005fnotEqual_005f2.doStartTag() != 0) {
            do {
                // The attribute starts with a space so it stays apart from the id attribute
                // already written; the loop repeats only if doAfterBody returns 2.
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_005fnotEqual_005f2.doAfterBody() == 2);
        }
        if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == 5) {
            this.notEqualStyleTagPool.reuse((Tag)_jspx_th_nested_005fnotEqual_005f2);
            return true;
        }
        this.notEqualStyleTagPool.reuse((Tag)_jspx_th_nested_005fnotEqual_005f2);
        return false;
    }

    /**
     * Label text written just before the days drop-down, inside the archivedLogDeletion div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f11.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f11.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays");
        _jspx_th_bean_005fmessage_005f11.doStartTag();
        if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f11);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f11);
        return false;
    }

    /**
     * Text written after the days drop-down, the last item inside the archivedLogDeletion div.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f12.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f12.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days");
        _jspx_th_bean_005fmessage_005f12.doStartTag();
        if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f12);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f12);
        return false;
    }

    /**
     * Heading text for the open-direct section, using a key from the GLOBAL.Software group instead
     * of the others group.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f13.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f13.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f13.setKey("GLOBAL.Software.OpenDirect");
        _jspx_th_bean_005fmessage_005f13.doStartTag();
        if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f13);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f13);
        return false;
    }

    /**
     * Heading text for the granular-restore section, also taken from the GLOBAL.Software key
     * group.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f14.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f14.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f14.setKey("GLOBAL.Software.GranularRestore");
        _jspx_th_bean_005fmessage_005f14.doStartTag();
        if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f14);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f14);
        return false;
    }

    /**
     * Heading text for the compression section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f15.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f15.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.others.Compressions");
        _jspx_th_bean_005fmessage_005f15.doStartTag();
        if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f15);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f15);
        return false;
    }

    /**
     * Label written above the compression-type drop-down.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f16.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f16.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
        _jspx_th_bean_005fmessage_005f16.doStartTag();
        if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f16);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f16);
        return false;
    }

    /**
     * Moves into the encryption property relative to the parent's level, so fields resolve under
     * others.encryption, and writes the section through _jspx_meth_nested_005fequal_005f12. It is
     * called only from the branch where general.type equals the literal. It handles its own
     * pushBody and popBody, because the property tag may ask for a buffered body.
     */
    private boolean _jspx_meth_nested_005fnest_005f9(final JspTag parent, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        // Read from the PageContext, so it is whatever writer is current for the caller, including
        // a BodyContent pushed by an enclosing tag; pushBody below replaces it for this method
        // only.
        Object out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        final NestedPropertyTag _jspx_th_nested_005fnest_005f9 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f9.setParent((Tag)parent);
        _jspx_th_nested_005fnest_005f9.setProperty("encryption");
        final int _jspx_eval_nested_005fnest_005f9 = _jspx_th_nested_005fnest_005f9.doStartTag();
        if (_jspx_eval_nested_005fnest_005f9 != 0) {
            if (_jspx_eval_nested_005fnest_005f9 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fnest_005f9.setBodyContent((BodyContent)out);
                _jspx_th_nested_005fnest_005f9.doInitBody();
            }
            do {
                ((JspWriter)out).write(13);
                ((JspWriter)out).write(10);
                ((JspWriter)out).write(9);
                // A true result from the inner gate means SKIP_PAGE was reached; it is passed
                // straight up so that _jspService returns too.
                if (this._jspx_meth_nested_005fequal_005f12((JspTag)_jspx_th_nested_005fnest_005f9, _jspx_page_context)) {
                    return true;
                }
                ((JspWriter)out).write(13);
                ((JspWriter)out).write(10);
                ((JspWriter)out).write(9);
            } while (_jspx_th_nested_005fnest_005f9.doAfterBody() == 2);
            if (_jspx_eval_nested_005fnest_005f9 != 1) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f9.doEndTag() == 5) {
            this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fnest_005f9);
            return true;
        }
        this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fnest_005f9);
        return false;
    }

    /**
     * Writes the encryption section when others.encryption.enableRead is the string true: a main
     * container with the encryption heading and the content of encryption.jsp. Request and
     * response are taken back from the PageContext because JspRuntimeLibrary.include needs them.
     */
    private boolean _jspx_meth_nested_005fequal_005f12(final JspTag parent, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        final NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f12.setParent((Tag)parent);
        _jspx_th_nested_005fequal_005f12.setProperty("enableRead");
        _jspx_th_nested_005fequal_005f12.setValue("true");
        if (_jspx_th_nested_005fequal_005f12.doStartTag() != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
                if (this._jspx_meth_bean_005fmessage_005f17((JspTag)_jspx_th_nested_005fequal_005f12, _jspx_page_context)) {
                    return true;
                }
                out.write("</h3>\t\r\n\t");
                // Includes encryption.jsp at request time with flush false, writing to the current
                // writer, so its output lands inside the container div and inside any body an
                // enclosing tag has pushed.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
                out.write("\r\n\t</div>\r\n\t");
            } while (_jspx_th_nested_005fequal_005f12.doAfterBody() == 2);
        }
        if (_jspx_th_nested_005fequal_005f12.doEndTag() == 5) {
            this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f12);
            return true;
        }
        this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f12);
        return false;
    }

    /**
     * Heading text for the first encryption path.
     */
    private boolean _jspx_meth_bean_005fmessage_005f17(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f17.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f17.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.others.Encryption");
        _jspx_th_bean_005fmessage_005f17.doStartTag();
        if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f17);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f17);
        return false;
    }

    /**
     * Works like _jspx_meth_nested_005fnest_005f9 but is called from the gate for types other than
     * the literal, and writes less whitespace around its body. Both paths reach the same heading
     * key and the same included file.
     */
    private boolean _jspx_meth_nested_005fnest_005f10(final JspTag parent, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        Object out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        final NestedPropertyTag _jspx_th_nested_005fnest_005f10 = (NestedPropertyTag)this.propertyTagPool.get((Class)NestedPropertyTag.class);
        _jspx_th_nested_005fnest_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnest_005f10.setParent((Tag)parent);
        _jspx_th_nested_005fnest_005f10.setProperty("encryption");
        final int _jspx_eval_nested_005fnest_005f10 = _jspx_th_nested_005fnest_005f10.doStartTag();
        if (_jspx_eval_nested_005fnest_005f10 != 0) {
            if (_jspx_eval_nested_005fnest_005f10 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005fnest_005f10.setBodyContent((BodyContent)out);
                _jspx_th_nested_005fnest_005f10.doInitBody();
            }
            do {
                ((JspWriter)out).write(13);
                ((JspWriter)out).write(10);
                if (this._jspx_meth_nested_005fequal_005f13((JspTag)_jspx_th_nested_005fnest_005f10, _jspx_page_context)) {
                    return true;
                }
                ((JspWriter)out).write(13);
                ((JspWriter)out).write(10);
            } while (_jspx_th_nested_005fnest_005f10.doAfterBody() == 2);
            if (_jspx_eval_nested_005fnest_005f10 != 1) {
                out = _jspx_page_context.popBody();
            }
        }
        if (_jspx_th_nested_005fnest_005f10.doEndTag() == 5) {
            this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fnest_005f10);
            return true;
        }
        this.propertyTagPool.reuse((Tag)_jspx_th_nested_005fnest_005f10);
        return false;
    }

    /**
     * Counterpart of _jspx_meth_nested_005fequal_005f12 on the second encryption path; its
     * container and heading markup differ only in leading tabs.
     */
    private boolean _jspx_meth_nested_005fequal_005f13(final JspTag parent, final PageContext pageContext) throws Throwable {
        final PageContext _jspx_page_context = pageContext;
        final JspWriter out = pageContext.getOut();
        final HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        final HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
        final NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag)this.equalEnableReadTagPool.get((Class)NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f13.setParent((Tag)parent);
        _jspx_th_nested_005fequal_005f13.setProperty("enableRead");
        _jspx_th_nested_005fequal_005f13.setValue("true");
        if (_jspx_th_nested_005fequal_005f13.doStartTag() != 0) {
            do {
                out.write("\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                if (this._jspx_meth_bean_005fmessage_005f18((JspTag)_jspx_th_nested_005fequal_005f13, _jspx_page_context)) {
                    return true;
                }
                out.write("</h3>\r\n");
                // Same include and flush setting as the other encryption path. Which of the two
                // runs depends only on general.type, so the section looks the same for every type
                // only while both paths are kept alike.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
                out.write("\r\n</div>\r\n");
            } while (_jspx_th_nested_005fequal_005f13.doAfterBody() == 2);
        }
        if (_jspx_th_nested_005fequal_005f13.doEndTag() == 5) {
            this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f13);
            return true;
        }
        this.equalEnableReadTagPool.reuse((Tag)_jspx_th_nested_005fequal_005f13);
        return false;
    }

    /**
     * Heading text for the second encryption path, using the same key as
     * _jspx_meth_bean_005fmessage_005f17.
     */
    private boolean _jspx_meth_bean_005fmessage_005f18(final JspTag parent, final PageContext pageContext) throws Throwable {
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag)this.messageTagPool.get((Class)MessageTag.class);
        _jspx_th_bean_005fmessage_005f18.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f18.setParent((Tag)parent);
        _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.others.Encryption");
        _jspx_th_bean_005fmessage_005f18.doStartTag();
        if (_jspx_th_bean_005fmessage_005f18.doEndTag() == 5) {
            this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f18);
            return true;
        }
        this.messageTagPool.reuse((Tag)_jspx_th_bean_005fmessage_005f18);
        return false;
    }
}
