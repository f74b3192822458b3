/*
 * Renders the encryption section of a policy edit form as an HTML fragment, driving Struts nested
 * tags from the EditOthersBean attribute and writing its browser script inline. _jspInit builds
 * one TagHandlerPool per handler setup, _jspService walks the bean under the nested property
 * "encryption", and each private _jspx_meth helper borrows one handler, runs it, hands it back
 * after a normal end, and returns true if the page must stop. Each applied module gets a hidden
 * field whose id is the module id plus Show, and one checkbox with the module id that is rendered
 * enabled or disabled from its show flag. The inline changeOS and setModule functions then
 * re-enable or clear those boxes for the chosen OS. Finally the bean is copied to request scope as
 * EditTabsBeanRoot and encryption.jsp is included in the same request.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editEncryptionTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * Container-wide factory that creates the PageContext at the start of every request in
     * _jspService and takes it back in the finally block; static because one factory serves all
     * instances.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Maps each page file this one depends on to a recorded long value. Only the static block
     * assigns and fills it, with exactly one entry, and getDependants hands the same map to the
     * runtime.
     */
    private static Map<String, Long> dependants;
    /**
     * Package names the runtime treats as imported for this page; the static block adds four
     * entries and getPackageImports returns this set itself.
     */
    private static final Set<String> packageImports;
    /**
     * Fully qualified class names exposed the same way through getClassImports; the static block
     * adds seven entries, in insertion order because it is a LinkedHashSet.
     */
    private static final Set<String> classImports;
    /**
     * Pool for the first bean:define, which sets id, name and type. A pooled handler keeps any
     * attribute that is not set again, so the second define, which sets toScope instead of type,
     * draws from rootDefineTagPool rather than this one.
     */
    private TagHandlerPool defineTagPool;
    /**
     * Pool for the nested:root handler that makes EditOthersBean the base object from which every
     * nested property path on the page resolves.
     */
    private TagHandlerPool rootTagPool;
    /**
     * Pool for the nesting handler that moves the base from EditOthersBean down to its encryption
     * property; all form fields on the page sit inside it.
     */
    private TagHandlerPool propertyTagPool;
    /**
     * Shared by all nine bean:message helpers. Each of them sets only the key, so a handler reused
     * from any one of them carries no leftover setting into another.
     */
    private TagHandlerPool messageTagPool;
    /**
     * Used by every nested:equal, both inline in _jspService and inside the equal helpers. Each
     * use sets exactly property and value, so reuse across these sites is consistent.
     */
    private TagHandlerPool equalTagPool;
    /**
     * Has a single user, the helper that prints appliedModules.osBean.os into the changeOS call of
     * the ready script.
     */
    private TagHandlerPool writeTagPool;
    /**
     * Used by every nested:notEqual; like the equal tags, each use sets property and value only.
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Hidden inputs set without a styleId: the ones for appliedModules.id and appliedModules.type.
     */
    private TagHandlerPool hiddenTagPool;
    /**
     * Text input for appliedModules.name; its only user also sets size and styleId.
     */
    private TagHandlerPool textTagPool;
    /**
     * Editable OS select that sets an onchange handler. Kept apart from disabledSelectTagPool so
     * that a handler once marked disabled is not handed to the editable select.
     */
    private TagHandlerPool selectTagPool;
    /**
     * OS select that sets disabled and no onchange; the counterpart of selectTagPool.
     */
    private TagHandlerPool disabledSelectTagPool;
    /**
     * Hidden inputs whose styleId ends in Show, one per module in the table. setModule in the page
     * script reads these values by id, so they link server flags to browser behaviour.
     */
    private TagHandlerPool showHiddenTagPool;
    /**
     * Checkboxes rendered without the disabled flag, used when a module's show property equals
     * "true".
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Checkboxes created with disabled set to true. A separate pool stops a handler carrying
     * disabled=true from being reused for an enabled checkbox, which would render it greyed out.
     */
    private TagHandlerPool disabledCheckboxTagPool;
    /**
     * Radio buttons for the mode values; the same pool serves all three radios in turn, each
     * overwriting property, value and styleId.
     */
    private TagHandlerPool radioTagPool;
    /**
     * Second bean:define setup, which copies the bean into request scope under EditTabsBeanRoot
     * before the include.
     */
    private TagHandlerPool rootDefineTagPool;
    /**
     * Built lazily by _jsp_getExpressionFactory. volatile makes the double-checked lock publish a
     * fully built reference to other request threads.
     */
    private volatile ExpressionFactory expressionFactory;
    /**
     * Built lazily by _jsp_getInstanceManager with the same volatile double-checked pattern as
     * expressionFactory.
     */
    private volatile InstanceManager instanceManager;

    /**
     * Called by the runtime to learn which page files this page depends on. It returns the shared
     * static map itself rather than a copy, so callers that change it change it for every
     * instance.
     */
    public Map<String, Long> getDependants() {
        return editEncryptionTop_jsp.dependants;
    }

    /**
     * Returns the shared package set built in the static block, again without copying it.
     */
    public Set<String> getPackageImports() {
        return editEncryptionTop_jsp.packageImports;
    }

    /**
     * Returns the shared class set built in the static block; a caller adding to it would change
     * what every instance reports.
     */
    public Set<String> getClassImports() {
        return editEncryptionTop_jsp.classImports;
    }

    /**
     * Tells the runtime that an EL identifier it cannot resolve should not be raised as an error
     * for this page.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Double-checked locking: the unsynchronised first read avoids taking the monitor on every
     * call once the factory exists, and the second read inside the lock stops two threads that
     * both saw null from each creating a factory. It needs getServletConfig to be set, so it works
     * only after the servlet has been initialised.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (this.expressionFactory == null) {
            synchronized (this) {
                if (this.expressionFactory == null) {
                    // The factory comes from the application-wide JSP context of this servlet's
                    // context, so every page in the same application shares it.
                    this.expressionFactory = editEncryptionTop_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this.expressionFactory;
    }

    /**
     * Same double-checked scheme as _jsp_getExpressionFactory; the instance manager is looked up
     * from this servlet's config once and reused afterwards.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (this.instanceManager == null) {
            synchronized (this) {
                if (this.instanceManager == null) {
                    this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
                }
            }
        }
        return this.instanceManager;
    }

    /**
     * Called once before any request is served; it creates all sixteen pools from the servlet
     * config. Every get in _jspService and the helpers reads one of these fields, so a new pool
     * field must also be created here or its first get throws a NullPointerException.
     */
    public void _jspInit() {
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.writeTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.hiddenTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.textTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.selectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.showHiddenTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.radioTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this.rootDefineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
    }

    /**
     * Releases the handlers held by each of the sixteen pools when the servlet is taken out of
     * service. It covers the same fields as _jspInit; a pool left out here would keep its handlers
     * alive.
     */
    public void _jspDestroy() {
        this.defineTagPool.release();
        this.rootTagPool.release();
        this.propertyTagPool.release();
        this.messageTagPool.release();
        this.equalTagPool.release();
        this.writeTagPool.release();
        this.notEqualTagPool.release();
        this.hiddenTagPool.release();
        this.textTagPool.release();
        this.selectTagPool.release();
        this.disabledSelectTagPool.release();
        this.showHiddenTagPool.release();
        this.checkboxTagPool.release();
        this.disabledCheckboxTagPool.release();
        this.radioTagPool.release();
        this.rootDefineTagPool.release();
    }

    /**
     * Writes the whole fragment for one request. Control runs top to bottom through nested tags;
     * whenever a tag's doEndTag returns Tag.SKIP_PAGE (5), either here or inside a helper that
     * then returns true, this method returns at once and the rest of the markup is not written.
     * Throwables are caught below and handed to the page context, and the finally block releases
     * the page context on every exit.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        // Only GET, POST and HEAD render the page; OPTIONS just reports the allowed methods.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            // The method check is skipped for requests dispatched as ERROR, so an error page can
            // still be rendered whatever method the failing request used.
            final String method = request.getMethod();
            // OPTIONS gets only the Allow header and an empty body; no page context is created and
            // nothing is rendered.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, gets status 405 with the same Allow
            // header and no page body.
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        // Declared before the try so catch and finally can reach them. pageContext stays null if
        // getPageContext throws, and the catch block handles that case separately.
        PageContext pageContext = null;
        JspWriter out = null;
        final Object page = this;
        // Keeps the top-level writer. out is swapped for a BodyContent while a buffered body is
        // open, and the error path must go back to this writer, not to a nested buffer.
        JspWriter _jspx_out = null;
        try {
            // Set before the page context is created so the writer it builds encodes the output as
            // UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-character buffer, and
            // auto-flush on, so output beyond 8192 characters is flushed to the client instead of
            // raising a buffer overflow.
            pageContext = editEncryptionTop_jsp.jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // All literal markup and tag output go through this writer until a body tag pushes a
            // BodyContent in its place.
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // bean:define looks up the attribute EditOthersBean and stores it in page scope as
            // EditTabsBean, declared with the EditOthersBean type.
            DefineTag defineTag = (DefineTag) this.defineTagPool.get(DefineTag.class);
            defineTag.setPageContext(pageContext);
            defineTag.setParent(null);
            defineTag.setId("EditTabsBean");
            defineTag.setName("EditOthersBean");
            defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
            defineTag.doStartTag();
            // SKIP_PAGE from the define ends the request before any form markup is written.
            if (defineTag.doEndTag() == 5) {
                return;
            }
            // The handler goes back to its pool only after a normal end, so the next borrower gets
            // one whose start and end cycle has finished.
            this.defineTagPool.reuse(defineTag);
            EditOthersBean editTabsBean = null;
            // findAttribute searches page, request, session and application scope in that order;
            // after a successful define the page-scope copy is the one found.
            editTabsBean = (EditOthersBean)pageContext.findAttribute("EditTabsBean");
            out.write(13);
            out.write(10);
            // nested:root sets EditOthersBean as the base bean; every nested property named below
            // is resolved from it.
            NestedRootTag rootTag = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);
            rootTag.setPageContext(pageContext);
            rootTag.setParent(null);
            rootTag.setName("EditOthersBean");
            // The start result chooses how the body runs: 0 (SKIP_BODY) skips straight to
            // doEndTag, 1 (EVAL_BODY_INCLUDE) writes into out directly, and any other value, such
            // as 2 (EVAL_BODY_BUFFERED), pushes a BodyContent first.
            int evalDoStartTag = rootTag.doStartTag();
            if (evalDoStartTag != 0) {
                if (evalDoStartTag != 1) {
                    out = JspRuntimeLibrary.startBufferedBody(pageContext, rootTag);
                }
                // The body is written again each time doAfterBody returns 2 (EVAL_BODY_AGAIN); any
                // other result leaves the loop.
                do {
                    out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
                    // Nesting step under the root: property encryption moves the base, so a path
                    // such as appliedModules.type below resolves as encryption.appliedModules.type
                    // on EditOthersBean.
                    NestedPropertyTag propertyTag = (NestedPropertyTag) this.propertyTagPool.get(NestedPropertyTag.class);
                    propertyTag.setPageContext(pageContext);
                    propertyTag.setParent((Tag)rootTag);
                    propertyTag.setProperty("encryption");
                    // Same three-way start result as for the root tag; a buffered body here is
                    // popped again after its loop ends.
                    int evalDoStartTag2 = propertyTag.doStartTag();
                    if (evalDoStartTag2 != 0) {
                        if (evalDoStartTag2 != 1) {
                            out = JspRuntimeLibrary.startBufferedBody(pageContext, propertyTag);
                        }
                        do {
                            // The section heading is a localized message; see the message helper
                            // for its key.
                            out.write("\r\n\t\t<h2>");
                            // A helper returning true means a tag inside it asked to skip the
                            // page, so writing stops here and the finally block still releases the
                            // page context.
                            if (this._jspx_meth_bean_005fmessage_005f0((JspTag)propertyTag, pageContext)) {
                                return;
                            }
                            out.write("</h2>\r\n\t\t");
                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            // Script that jQuery runs once the document is ready. Its first lines
                            // are chosen on the server from bean state at render time, so the
                            // browser only sees the calls that apply.
                            out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                            // Only for policy values of type DEFAULT: writes a changeOS call with
                            // the current OS, so the module checkboxes start in the state that OS
                            // allows. For other types no call is written and the server-rendered
                            // checkbox states stand.
                            NestedEqualTag equalTag = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                            equalTag.setPageContext(pageContext);
                            equalTag.setParent((Tag)propertyTag);
                            equalTag.setProperty("appliedModules.type");
                            // The tag compares text: it matches when appliedModules.type converted
                            // to a string equals the name of ValueType.DEFAULT.
                            equalTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            int evalDoStartTag3 = equalTag.doStartTag();
                            if (evalDoStartTag3 != 0) {
                                do {
                                    // The helper prints the OS value between these double quotes,
                                    // so changeOS receives it as a JavaScript string.
                                    out.write("\r\n\tchangeOS(\"");
                                    if (this._jspx_meth_nested_005fwrite_005f0((JspTag)equalTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\");\r\n\t");
                                } while (equalTag.doAfterBody() == 2);
                            }
                            // doEndTag runs even when the body was skipped, so the handler
                            // finishes its cycle before reuse either way.
                            if (equalTag.doEndTag() == 5) {
                                return;
                            }
                            this.equalTagPool.reuse(equalTag);
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            // Outside the DEFAULT check: when appliedModules.modeBean.enable is
                            // not "true", lines are added that disable the three mode radios by
                            // id.
                            if (this._jspx_meth_nested_005fnotEqual_005f0((JspTag)propertyTag, pageContext)) {
                                return;
                            }
                            // changeOS(value) compares the value with each OS name printed in from
                            // Policy.OS and calls setModule for every module id with the flag that
                            // OS allows. A value matching none of the three names makes no calls,
                            // leaving every checkbox as it is.
                            out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
                            // The enum name is printed at render time, so the comparison strings
                            // follow Policy.OS without editing this script.
                            out.print(Policy.OS.WINDOWS.getName());
                            // Windows branch: every module is allowed except linuxBareMetal and
                            // proxmoxVE. For example, setModule("notes", true) here enables the
                            // notes box only if notesShow holds "true".
                            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                            // Mac branch: file, domino, mysql, mariaDB, oracle, vmware, cloudFile,
                            // office365ExchangeOnline, googleWorkspace and postgresql are allowed;
                            // notes, msExServer, msExMail, mssql, msHyperV, msSysBkp,
                            // shadowProtect, msSysStateBkp, linuxBareMetal, tibero and proxmoxVE
                            // are disabled and cleared.
                            out.print(Policy.OS.MAC.getName());
                            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                            // Linux branch: file, mysql, mariaDB, oracle, vmware, cloudFile,
                            // office365ExchangeOnline, googleWorkspace, linuxBareMetal, tibero,
                            // postgresql and proxmoxVE are allowed, while domino, notes,
                            // shadowProtect and every ms-prefixed id are disabled and cleared.
                            out.print(Policy.OS.LINUX.getName());
                            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                            // setModule(id, enable) enables the checkbox only when the OS allows
                            // it and the hidden field id plus Show holds the string "true";
                            // otherwise it disables the box. Example: setModule("tibero", true)
                            // with tiberoShow equal to "false" still disables tibero, so a
                            // server-side show flag that is off always wins over the OS.
                            out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
                            out.write(" \r\n\t\t");
                            // Unchecking in the else branch means a box disabled by an OS change
                            // no longer counts in validateAppliedModules. validateName checks the
                            // name field by its id appliedModulesName through validateFieldByID
                            // with EMPTY_NAME, both page-level names the script relies on.
                            out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
                            // validateAppliedModules counts checked inputs inside the first table
                            // element of the document. Example: two ticked modules give 2 and it
                            // returns true; none gives 0, alerts NO_APPLIED_MODULE and returns
                            // false.
                            out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
                            out.write("\r\n</script>\r\n\r\n");
                            // These hidden fields carry the applied-modules id and type back with
                            // a submitted form, since neither has a visible control on this page.
                            if (this._jspx_meth_nested_005fhidden_005f0((JspTag)propertyTag, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            if (this._jspx_meth_nested_005fhidden_005f1((JspTag)propertyTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\r\n");
                            // Name label, a line break, then the editable name text field.
                            if (this._jspx_meth_bean_005fmessage_005f1((JspTag)propertyTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            if (this._jspx_meth_nested_005ftext_005f0((JspTag)propertyTag, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            // Second DEFAULT-type check, this time for the platform block: a
                            // wrapper div hidden unless osBean.show is "true", holding the
                            // Platform label and one OS select.
                            NestedEqualTag equalTag2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                            equalTag2.setPageContext(pageContext);
                            equalTag2.setParent((Tag)propertyTag);
                            equalTag2.setProperty("appliedModules.type");
                            // Same text comparison as the first DEFAULT check; the two are
                            // separate tags because one sits in the script and one in the markup.
                            equalTag2.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                            int evalDoStartTag4 = equalTag2.doStartTag();
                            if (evalDoStartTag4 != 0) {
                                do {
                                    out.write("\r\n<div");
                                    // Adds a style attribute that hides the wrapper div when
                                    // osBean.show is not "true"; the select inside is still
                                    // rendered, only not visible.
                                    if (this._jspx_meth_nested_005fnotEqual_005f1((JspTag)equalTag2, pageContext)) {
                                        return;
                                    }
                                    out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                                    if (this._jspx_meth_bean_005fmessage_005f2((JspTag)equalTag2, pageContext)) {
                                        return;
                                    }
                                    out.write("<br>\r\n\t");
                                    // Exactly one of this call and the next writes a select: the
                                    // editable one when osBean.enable is "true", the disabled one
                                    // otherwise, because both test the same property against the
                                    // same value with opposite results.
                                    if (this._jspx_meth_nested_005fequal_005f2((JspTag)equalTag2, pageContext)) {
                                        return;
                                    }
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    if (this._jspx_meth_nested_005fnotEqual_005f2((JspTag)equalTag2, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n</div>\r\n");
                                } while (equalTag2.doAfterBody() == 2);
                            }
                            // The DEFAULT-type platform block ends here; for other types nothing
                            // between the two checks was written.
                            if (equalTag2.doEndTag() == 5) {
                                return;
                            }
                            this.equalTagPool.reuse(equalTag2);
                            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            // Applied-modules heading, followed by either a fixed notice or the
                            // module table.
                            if (this._jspx_meth_bean_005fmessage_005f3((JspTag)propertyTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            out.write(13);
                            out.write(10);
                            // When applyToAll is "true" only a fixed notice is shown; the notEqual
                            // tag below then skips the whole module table, so a reader sees one or
                            // the other.
                            if (this._jspx_meth_nested_005fequal_005f3((JspTag)propertyTag, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            // Module table, rendered only when applyToAll is not "true". Seven
                            // rows of three cells hold 21 modules; each cell is a label with the
                            // module's hidden Show field, one checkbox and the localized module
                            // name.
                            NestedNotEqualTag notEqualTag = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
                            notEqualTag.setPageContext(pageContext);
                            notEqualTag.setParent((Tag)propertyTag);
                            notEqualTag.setProperty("appliedModules.applyToAll");
                            notEqualTag.setValue("true");
                            // A skipped body here leaves no table at all, and
                            // validateAppliedModules then reads whichever table comes first in the
                            // document.
                            int evalDoStartTag5 = notEqualTag.doStartTag();
                            if (evalDoStartTag5 != 0) {
                                do {
                                    out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    // Every cell runs in this order: hidden Show field, then the
                                    // equal helper (enabled checkbox when show is "true") and the
                                    // notEqual helper (disabled checkbox otherwise), so one
                                    // checkbox per module reaches the page.
                                    if (this._jspx_meth_nested_005fhidden_005f2((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f4((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f4((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    // The caption is fetched from ObxMessages.resource with the
                                    // locale WebResources derives from this request, printed
                                    // directly instead of through a message tag.
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f3((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f5((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f5((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f4((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f6((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f6((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)));
                                    // Row two holds mysql, oracle and domino. Table position does
                                    // not matter to the script, which finds boxes by id.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f5((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f7((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f7((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f6((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f8((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f8((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f7((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f9((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f9((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)));
                                    // Row three holds notes, msSysBkp and msSysStateBkp; all three
                                    // are allowed only in the Windows branch of changeOS.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f8((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f10((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f10((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f9((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f11((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f11((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f10((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f12((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f12((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)));
                                    // Row four holds vmware, msHyperV and msExMail.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f11((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f13((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f13((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f12((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f14((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f14((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f13((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f15((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f15((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)));
                                    // Row five holds shadowProtect, cloudFile and
                                    // office365ExchangeOnline.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f14((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f16((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f16((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f15((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f17((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f17((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                                    out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f16((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f18((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f18((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)));
                                    // Row six holds mariaDB, linuxBareMetal and tibero; these
                                    // cells skip the blank text the earlier cells write between
                                    // the label and the hidden field.
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f17((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f19((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f19((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f18((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f20((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f20((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t\t");
                                    out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f19((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f21((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f21((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t</tr>\r\n\t");
                                    // Row seven holds postgresql, googleWorkspace and proxmoxVE,
                                    // closing the 21-cell grid.
                                    out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f20((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f22((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f22((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f21((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f23((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f23((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t\t");
                                    out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fhidden_005f22((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fequal_005f24((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    if (this._jspx_meth_nested_005fnotEqual_005f24((JspTag)notEqualTag, pageContext)) {
                                        return;
                                    }
                                    out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                                    out.print(ObxMessages.resource.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
                                    out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                                    out.write("\r\n\t</tr>\r\n\t");
                                    // The table is closed inside the notEqual body, so the whole
                                    // table, opening and closing tags included, stays conditional.
                                    out.write("\r\n</table>\r\n");
                                } while (notEqualTag.doAfterBody() == 2);
                            }
                            if (notEqualTag.doEndTag() == 5) {
                                return;
                            }
                            // The table's notEqual handler goes back to the pool only after its
                            // end tag and all 21 cells have finished.
                            this.notEqualTagPool.reuse(notEqualTag);
                            out.write(13);
                            out.write(10);
                            out.write(13);
                            out.write(10);
                            // Only for PREEMPTED policy values: a Mode label and three radio
                            // buttons bound to appliedModules.modeBean.mode, one per ValueMode
                            // name.
                            NestedEqualTag equalTag3 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
                            equalTag3.setPageContext(pageContext);
                            equalTag3.setParent((Tag)propertyTag);
                            equalTag3.setProperty("appliedModules.type");
                            equalTag3.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                            int evalDoStartTag6 = equalTag3.doStartTag();
                            if (evalDoStartTag6 != 0) {
                                do {
                                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                                    if (this._jspx_meth_bean_005fmessage_005f5((JspTag)equalTag3, pageContext)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    // A Struts radio is marked checked when the bound property's
                                    // value equals its own value, so with distinct mode names at
                                    // most one of the three starts checked.
                                    NestedRadioTag radioTag = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
                                    radioTag.setPageContext(pageContext);
                                    radioTag.setParent((Tag)equalTag3);
                                    radioTag.setProperty("appliedModules.modeBean.mode");
                                    radioTag.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                                    // The ids prepend, append and override are the ones the ready
                                    // script disables when modeBean.enable is not "true"; renaming
                                    // them here would silently leave the radios enabled.
                                    radioTag.setStyleId("prepend");
                                    radioTag.doStartTag();
                                    if (radioTag.doEndTag() == 5) {
                                        return;
                                    }
                                    this.radioTagPool.reuse(radioTag);
                                    out.write("&nbsp;");
                                    if (this._jspx_meth_bean_005fmessage_005f6((JspTag)equalTag3, pageContext)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    // The same local and pool are reused for the next radio; the
                                    // previous handler was already returned, so this get may hand
                                    // back that same object with property, value and styleId
                                    // overwritten.
                                    radioTag = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
                                    radioTag.setPageContext(pageContext);
                                    radioTag.setParent((Tag)equalTag3);
                                    radioTag.setProperty("appliedModules.modeBean.mode");
                                    radioTag.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                                    radioTag.setStyleId("append");
                                    radioTag.doStartTag();
                                    if (radioTag.doEndTag() == 5) {
                                        return;
                                    }
                                    this.radioTagPool.reuse(radioTag);
                                    out.write("&nbsp;");
                                    if (this._jspx_meth_bean_005fmessage_005f7((JspTag)equalTag3, pageContext)) {
                                        return;
                                    }
                                    out.write("<br>\r\n");
                                    // Third radio, for OVERRIDE; same pool, same parent and same
                                    // property as the two before.
                                    radioTag = (NestedRadioTag) this.radioTagPool.get(NestedRadioTag.class);
                                    radioTag.setPageContext(pageContext);
                                    radioTag.setParent((Tag)equalTag3);
                                    radioTag.setProperty("appliedModules.modeBean.mode");
                                    radioTag.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                                    radioTag.setStyleId("override");
                                    radioTag.doStartTag();
                                    if (radioTag.doEndTag() == 5) {
                                        return;
                                    }
                                    this.radioTagPool.reuse(radioTag);
                                    out.write("&nbsp;");
                                    if (this._jspx_meth_bean_005fmessage_005f8((JspTag)equalTag3, pageContext)) {
                                        return;
                                    }
                                    // The mode block ends with a bare line break instead of a br
                                    // element, since nothing follows the last label inside it.
                                    out.write(13);
                                    out.write(10);
                                } while (equalTag3.doAfterBody() == 2);
                            }
                            if (equalTag3.doEndTag() == 5) {
                                return;
                            }
                            this.equalTagPool.reuse(equalTag3);
                            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                            // Copies EditOthersBean into request scope as EditTabsBeanRoot just
                            // before the include. Page scope is private to this page, so request
                            // scope is where a page included in the same request can reach the
                            // bean.
                            DefineTag defineTag2 = (DefineTag) this.rootDefineTagPool.get(DefineTag.class);
                            defineTag2.setPageContext(pageContext);
                            defineTag2.setParent((Tag)propertyTag);
                            defineTag2.setId("EditTabsBeanRoot");
                            defineTag2.setName("EditOthersBean");
                            // toScope request is what separates this define from the first one,
                            // which leaves its copy in page scope.
                            defineTag2.setToScope("request");
                            defineTag2.doStartTag();
                            if (defineTag2.doEndTag() == 5) {
                                return;
                            }
                            this.rootDefineTagPool.reuse(defineTag2);
                            Object editTabsBeanRoot = null;
                            editTabsBeanRoot = pageContext.findAttribute("EditTabsBeanRoot");
                            out.write("\r\n\t\t");
                            // Runs encryption.jsp in the same request and inserts its output here.
                            // flush false leaves this page's buffered output unflushed before the
                            // include, so the response can still be cleared if an error follows.
                            JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/others/encryption.jsp", out, false);
                            out.write("\r\n\t\t");
                        } while (propertyTag.doAfterBody() == 2);
                        // If the nesting body was buffered, popBody restores the outer writer so
                        // the closing divs go to the right place.
                        if (evalDoStartTag2 != 1) {
                            out = pageContext.popBody();
                        }
                    }
                    // The nesting tag ends after its body, whether or not the body ran.
                    if (propertyTag.doEndTag() == 5) {
                        return;
                    }
                    this.propertyTagPool.reuse(propertyTag);
                    // Closes the two wrapper divs opened at the start of the root body.
                    out.write("\r\n\t</div>\r\n</div>\r\n");
                } while (rootTag.doAfterBody() == 2);
                // The same pop for the root tag's buffered body, restoring the top-level writer.
                if (evalDoStartTag != 1) {
                    out = pageContext.popBody();
                }
            }
            if (rootTag.doEndTag() == 5) {
                return;
            }
            // Last handler returned; a normal run ends here and the finally block releases the
            // page context.
            this.rootTagPool.reuse(rootTag);
        }
        catch (Throwable t) {
            // SkipPageException is a tag asking to stop the page normally, so it is not reported;
            // any other throwable is.
            if (!(t instanceof SkipPageException)) {
                // out may still point at a BodyContent pushed by a body tag; going back to the
                // top-level writer makes the buffer handling below act on what the client would
                // receive.
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        // Once the response is committed, partial output cannot be withdrawn, so
                        // it is flushed; otherwise the buffer is cleared so the error output
                        // starts from an empty page. IOExceptions from either step are ignored so
                        // the original throwable is still reported.
                        if (response.isCommitted()) {
                            out.flush();
                        }
                        else {
                            out.clearBuffer();
                        }
                    }
                    catch (IOException ex) {}
                }
                // handlePageException routes the throwable through the page context. If
                // getPageContext itself failed there is no context, so the throwable is wrapped in
                // a ServletException for the container.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
                else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs on every exit, including the early SKIP_PAGE returns, so the page context goes
            // back to the factory even when the markup was cut short.
            editEncryptionTop_jsp.jspFactory.releasePageContext(pageContext);
        }
    }

    /**
     * Writes the localized section heading from key
     * jsp.obs.access.user.backupSets.others.Encryption, parented to the encryption nesting tag.
     * Like every helper here, it borrows a handler, runs start and end, returns the handler after
     * a normal end, and returns true when doEndTag asks to skip the page.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag _jspx_th_nested_002dproperty_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_002dproperty_002d0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.others.Encryption");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Prints the current value of appliedModules.osBean.os, resolved under the encryption base,
     * into the changeOS call of the ready script. Its parent is the DEFAULT-type equal tag, so for
     * other types this helper is never called. By Struts default the write tag escapes HTML
     * special characters in the value.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedWriteTag _jspx_th_nested_002dwrite_002d0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_002dwrite_002d0.setPageContext(pageContext);
        _jspx_th_nested_002dwrite_002d0.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dwrite_002d0.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dwrite_002d0.doStartTag();
        if (_jspx_th_nested_002dwrite_002d0.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_002dwrite_002d0);
        return false;
    }

    /**
     * Adds three jQuery lines that disable the prepend, append and override radios when
     * appliedModules.modeBean.enable is not "true". It writes through pageContext.getOut(), the
     * current writer, so the lines land inside the script block being written. The radios exist
     * only for PREEMPTED values; for other types the selectors match no element.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(final JspTag _jspx_th_nested_002dproperty_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d0 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d0.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d0.setParent((Tag)_jspx_th_nested_002dproperty_002d0);
        _jspx_th_nested_002dnotEqual_002d0.setProperty("appliedModules.modeBean.enable");
        _jspx_th_nested_002dnotEqual_002d0.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d0.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
            } while (_jspx_th_nested_002dnotEqual_002d0.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d0.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d0);
        return false;
    }

    /**
     * Hidden input for appliedModules.id, so the edited entry's id comes back with a submitted
     * form. It sets no styleId, which is why it comes from hiddenTagPool rather than
     * showHiddenTagPool.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(final JspTag _jspx_th_nested_002dproperty_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d0.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d0.setParent((Tag)_jspx_th_nested_002dproperty_002d0);
        _jspx_th_nested_002dhidden_002d0.setProperty("appliedModules.id");
        _jspx_th_nested_002dhidden_002d0.doStartTag();
        if (_jspx_th_nested_002dhidden_002d0.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d0);
        return false;
    }

    /**
     * Hidden input for appliedModules.type. The type decides on the server which blocks render
     * (DEFAULT adds the platform select and changeOS call, PREEMPTED adds the mode radios), and
     * this field posts it back with the other values.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(final JspTag _jspx_th_nested_002dproperty_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d0.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d0.setParent((Tag)_jspx_th_nested_002dproperty_002d0);
        _jspx_th_nested_002dhidden_002d0.setProperty("appliedModules.type");
        _jspx_th_nested_002dhidden_002d0.doStartTag();
        if (_jspx_th_nested_002dhidden_002d0.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d0);
        return false;
    }

    /**
     * Label for the name field, key jsp.obs.policy.Name, written just before the text input.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(final JspTag _jspx_th_nested_002dproperty_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_002dproperty_002d0);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Editable text input bound to appliedModules.name, 50 characters wide, with id
     * appliedModulesName. validateName in the page script finds the field by that id, so a
     * different styleId would make the name check miss it.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(final JspTag _jspx_th_nested_002dproperty_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedTextTag _jspx_th_nested_002dtext_002d0 = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_002dtext_002d0.setPageContext(pageContext);
        _jspx_th_nested_002dtext_002d0.setParent((Tag)_jspx_th_nested_002dproperty_002d0);
        _jspx_th_nested_002dtext_002d0.setProperty("appliedModules.name");
        _jspx_th_nested_002dtext_002d0.setSize("50");
        _jspx_th_nested_002dtext_002d0.setStyleId("appliedModulesName");
        _jspx_th_nested_002dtext_002d0.doStartTag();
        if (_jspx_th_nested_002dtext_002d0.doEndTag() == 5) {
            return true;
        }
        this.textTagPool.reuse(_jspx_th_nested_002dtext_002d0);
        return false;
    }

    /**
     * Writes the attribute style="display:none" into the opening div when
     * appliedModules.osBean.show is not "true". The leading space matters: the text follows "<div"
     * directly, so without it the tag name and attribute would run together.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d0 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d0.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d0.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dnotEqual_002d0.setProperty("appliedModules.osBean.show");
        _jspx_th_nested_002dnotEqual_002d0.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d0.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_002dnotEqual_002d0.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d0.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d0);
        return false;
    }

    /**
     * Platform label, key jsp.obs.policy.Platform, written inside the DEFAULT-type wrapper div so
     * it hides together with the select.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Editable branch of the OS chooser: when appliedModules.osBean.enable is "true" it wraps the
     * select helper in a cbs-dropdown div. Its complement is notEqual2, which tests the same
     * property and value, so exactly one of the two dropdowns appears.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d2.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d2.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dequal_002d2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_002dequal_002d2.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d2.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (this._jspx_meth_nested_002dpriv_005fselect_005f0((JspTag)_jspx_th_nested_002dequal_002d2, pageContext)) {
                    return true;
                }
                out.write("</div>\r\n\t");
            } while (_jspx_th_nested_002dequal_002d2.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d2.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d2);
        return false;
    }

    /**
     * Select bound to appliedModules.osBean.os with options from appliedModules.osBean.optionList.
     * Every change passes the chosen value to changeOS, which re-enables or clears module
     * checkboxes in the browser at once, before anything is submitted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(final JspTag _jspx_th_nested_002dequal_002d2, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final SelectTag _jspx_th_nested_002dpriv_002dselect_002d0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_002dselect_002d0.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_002dselect_002d0.setParent((Tag)_jspx_th_nested_002dequal_002d2);
        _jspx_th_nested_002dpriv_002dselect_002d0.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_002dselect_002d0.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dpriv_002dselect_002d0.setOnchange("changeOS(this.value)");
        _jspx_th_nested_002dpriv_002dselect_002d0.doStartTag();
        if (_jspx_th_nested_002dpriv_002dselect_002d0.doEndTag() == 5) {
            return true;
        }
        this.selectTagPool.reuse(_jspx_th_nested_002dpriv_002dselect_002d0);
        return false;
    }

    /**
     * Read-only branch of the OS chooser, taken when appliedModules.osBean.enable is not "true";
     * it wraps the disabled select in the same cbs-dropdown div so the layout matches the editable
     * branch.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d2 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d2.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d2.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dnotEqual_002d2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_002dnotEqual_002d2.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d2.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (this._jspx_meth_nested_002dpriv_005fselect_005f1((JspTag)_jspx_th_nested_002dnotEqual_002d2, pageContext)) {
                    return true;
                }
                out.write("</div>\r\n\t");
            } while (_jspx_th_nested_002dnotEqual_002d2.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d2.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d2);
        return false;
    }

    /**
     * Disabled select with the same property and options as the editable one but no onchange, so
     * the OS cannot be changed here and changeOS runs only from the ready script. Browsers leave
     * disabled controls out of a form submit, so this select posts no osBean.os value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(final JspTag _jspx_th_nested_002dnotEqual_002d2, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final SelectTag _jspx_th_nested_002dpriv_002dselect_002d2 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_002dselect_002d2.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_002dselect_002d2.setParent((Tag)_jspx_th_nested_002dnotEqual_002d2);
        _jspx_th_nested_002dpriv_002dselect_002d2.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_002dselect_002d2.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dpriv_002dselect_002d2.setDisabled(true);
        _jspx_th_nested_002dpriv_002dselect_002d2.doStartTag();
        if (_jspx_th_nested_002dpriv_002dselect_002d2.doEndTag() == 5) {
            return true;
        }
        this.disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_002dselect_002d2);
        return false;
    }

    /**
     * Heading for the applied-modules block, key jsp.obs.policy.AppliedModules, written whether
     * the notice or the table follows.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(final JspTag _jspx_th_nested_002dproperty_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_002dproperty_002d0);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * When appliedModules.applyToAll is "true" writes the all-modules notice. The module table in
     * _jspService is guarded by the opposite test on the same property and value, so the two never
     * appear together.
     */
    private boolean _jspx_meth_nested_005fequal_005f3(final JspTag _jspx_th_nested_002dproperty_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d3 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d3.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d3.setParent((Tag)_jspx_th_nested_002dproperty_002d0);
        _jspx_th_nested_002dequal_002d3.setProperty("appliedModules.applyToAll");
        _jspx_th_nested_002dequal_002d3.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d3.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                // 13 and 10 are carriage return and line feed, written as single characters.
                out.write(13);
                out.write(10);
                if (this._jspx_meth_bean_005fmessage_005f4((JspTag)_jspx_th_nested_002dequal_002d3, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
            } while (_jspx_th_nested_002dequal_002d3.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d3.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d3);
        return false;
    }

    /**
     * Notice text for a value that covers every module, key jsp.obs.policy.Immutable.AllModules;
     * parented to the applyToAll equal tag so it exists only in that branch.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(final JspTag _jspx_th_nested_002dequal_002d3, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_002dequal_002d3);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Immutable.AllModules");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Hidden input with id fileShow holding appliedModules.file.show. setModule reads this value
     * by id, and file is allowed in all three OS branches, so this field alone decides whether the
     * script may enable the file box.
     */
    private boolean _jspx_meth_nested_005fhidden_005f2(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d2 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d2.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d2.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d2.setProperty("appliedModules.file.show");
        _jspx_th_nested_002dhidden_002d2.setStyleId("fileShow");
        _jspx_th_nested_002dhidden_002d2.doStartTag();
        if (_jspx_th_nested_002dhidden_002d2.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d2);
        return false;
    }

    /**
     * Renders the enabled file checkbox when appliedModules.file.show is "true". Its parent is the
     * table's notEqual tag, so it runs only when applyToAll is not "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f4(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d4 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d4.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d4.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d4.setProperty("appliedModules.file.show");
        _jspx_th_nested_002dequal_002d4.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d4.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f0((JspTag)_jspx_th_nested_002dequal_002d4, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d4.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d4.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d4);
        return false;
    }

    /**
     * Checkbox bound to appliedModules.file.enable with value "true" and id file. The tag marks it
     * checked when the bound property matches that value, and setModule finds the box by the same
     * id.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f0(final JspTag _jspx_th_nested_002dequal_002d4, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d0 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d0.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d0.setParent((Tag)_jspx_th_nested_002dequal_002d4);
        _jspx_th_nested_002dcheckbox_002d0.setProperty("appliedModules.file.enable");
        _jspx_th_nested_002dcheckbox_002d0.setValue("true");
        _jspx_th_nested_002dcheckbox_002d0.setStyleId("file");
        _jspx_th_nested_002dcheckbox_002d0.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d0.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d0);
        return false;
    }

    /**
     * Fallback for a file module the server does not show: writes the disabled checkbox instead.
     * With fileShow not "true", setModule("file", true) also keeps the box disabled, so browser
     * and server agree.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f4(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d2 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d2.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d2.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d2.setProperty("appliedModules.file.show");
        _jspx_th_nested_002dnotEqual_002d2.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d2.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f1((JspTag)_jspx_th_nested_002dnotEqual_002d2, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d2.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d2.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d2);
        return false;
    }

    /**
     * Disabled variant with the same property, value and id as the enabled file box, so the page
     * has one element with id file either way. Being disabled, the box is left out of a form
     * submit.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f1(final JspTag _jspx_th_nested_002dnotEqual_002d2, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d2 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d2.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d2.setParent((Tag)_jspx_th_nested_002dnotEqual_002d2);
        _jspx_th_nested_002dcheckbox_002d2.setProperty("appliedModules.file.enable");
        _jspx_th_nested_002dcheckbox_002d2.setValue("true");
        _jspx_th_nested_002dcheckbox_002d2.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d2.setStyleId("file");
        _jspx_th_nested_002dcheckbox_002d2.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d2.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d2);
        return false;
    }

    /**
     * Hidden input with id msExServerShow for appliedModules.msExServer.show. Only the Windows
     * branch of changeOS allows msExServer, so the box can be enabled in the browser only when
     * this value is "true" and the OS is Windows.
     */
    private boolean _jspx_meth_nested_005fhidden_005f3(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d3 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d3.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d3.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d3.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_002dhidden_002d3.setStyleId("msExServerShow");
        _jspx_th_nested_002dhidden_002d3.doStartTag();
        if (_jspx_th_nested_002dhidden_002d3.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d3);
        return false;
    }

    /**
     * Shows the enabled msExServer checkbox when the show flag equals "true"; the notEqual helper
     * that follows covers every other value.
     */
    private boolean _jspx_meth_nested_005fequal_005f5(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d5 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d5.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d5.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d5.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_002dequal_002d5.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d5.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f2((JspTag)_jspx_th_nested_002dequal_002d5, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d5.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d5.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d5);
        return false;
    }

    /**
     * Checkbox for appliedModules.msExServer.enable, id msExServer. Example: choosing the Mac OS
     * runs setModule("msExServer", false), which disables this box and clears its tick even though
     * it was rendered enabled.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f2(final JspTag _jspx_th_nested_002dequal_002d5, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d3 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d3.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d3.setParent((Tag)_jspx_th_nested_002dequal_002d5);
        _jspx_th_nested_002dcheckbox_002d3.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_002dcheckbox_002d3.setValue("true");
        _jspx_th_nested_002dcheckbox_002d3.setStyleId("msExServer");
        _jspx_th_nested_002dcheckbox_002d3.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d3.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d3);
        return false;
    }

    /**
     * Writes the disabled msExServer checkbox when appliedModules.msExServer.show is not "true";
     * paired with the equal helper above so one of the two runs.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f5(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d3 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d3.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d3.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d3.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_002dnotEqual_002d3.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d3.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f3((JspTag)_jspx_th_nested_002dnotEqual_002d3, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d3.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d3.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d3);
        return false;
    }

    /**
     * Disabled msExServer checkbox; the matching msExServerShow value is not "true", so setModule
     * never re-enables it whatever OS is chosen.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f3(final JspTag _jspx_th_nested_002dnotEqual_002d3, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d4 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d4.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d4.setParent((Tag)_jspx_th_nested_002dnotEqual_002d3);
        _jspx_th_nested_002dcheckbox_002d4.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_002dcheckbox_002d4.setValue("true");
        _jspx_th_nested_002dcheckbox_002d4.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d4.setStyleId("msExServer");
        _jspx_th_nested_002dcheckbox_002d4.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d4.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d4);
        return false;
    }

    /**
     * Hidden input with id mssqlShow for appliedModules.mssql.show. mssql is allowed only in the
     * Windows branch, so Mac and Linux disable the box even when this value is "true".
     */
    private boolean _jspx_meth_nested_005fhidden_005f4(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d4 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d4.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d4.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d4.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_002dhidden_002d4.setStyleId("mssqlShow");
        _jspx_th_nested_002dhidden_002d4.doStartTag();
        if (_jspx_th_nested_002dhidden_002d4.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d4);
        return false;
    }

    /**
     * Enabled mssql checkbox when appliedModules.mssql.show is "true", written inside the first
     * table row.
     */
    private boolean _jspx_meth_nested_005fequal_005f6(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d6 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d6.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d6.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d6.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_002dequal_002d6.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d6.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f4((JspTag)_jspx_th_nested_002dequal_002d6, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d6.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d6.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d6);
        return false;
    }

    /**
     * Checkbox for appliedModules.mssql.enable with value "true" and id mssql; a tick here counts
     * toward validateAppliedModules only while the box stays checked.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f4(final JspTag _jspx_th_nested_002dequal_002d6, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d5 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d5.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d5.setParent((Tag)_jspx_th_nested_002dequal_002d6);
        _jspx_th_nested_002dcheckbox_002d5.setProperty("appliedModules.mssql.enable");
        _jspx_th_nested_002dcheckbox_002d5.setValue("true");
        _jspx_th_nested_002dcheckbox_002d5.setStyleId("mssql");
        _jspx_th_nested_002dcheckbox_002d5.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d5.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d5);
        return false;
    }

    /**
     * Disabled mssql checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f6(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d4 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d4.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d4.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d4.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_002dnotEqual_002d4.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d4.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f5((JspTag)_jspx_th_nested_002dnotEqual_002d4, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d4.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d4.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d4);
        return false;
    }

    /**
     * Disabled mssql checkbox. It shares the id mssql with the enabled variant, which is safe
     * because the guards around the two are exclusive.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f5(final JspTag _jspx_th_nested_002dnotEqual_002d4, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d6 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d6.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d6.setParent((Tag)_jspx_th_nested_002dnotEqual_002d4);
        _jspx_th_nested_002dcheckbox_002d6.setProperty("appliedModules.mssql.enable");
        _jspx_th_nested_002dcheckbox_002d6.setValue("true");
        _jspx_th_nested_002dcheckbox_002d6.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d6.setStyleId("mssql");
        _jspx_th_nested_002dcheckbox_002d6.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d6.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d6);
        return false;
    }

    /**
     * Hidden input with id mysqlShow for appliedModules.mysql.show. mysql is allowed in all three
     * OS branches, so this value alone decides whether the script enables it.
     */
    private boolean _jspx_meth_nested_005fhidden_005f5(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d5 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d5.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d5.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d5.setProperty("appliedModules.mysql.show");
        _jspx_th_nested_002dhidden_002d5.setStyleId("mysqlShow");
        _jspx_th_nested_002dhidden_002d5.doStartTag();
        if (_jspx_th_nested_002dhidden_002d5.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d5);
        return false;
    }

    /**
     * Renders the enabled mysql checkbox when appliedModules.mysql.show is "true"; this cell opens
     * the second table row.
     */
    private boolean _jspx_meth_nested_005fequal_005f7(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d7 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d7.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d7.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d7.setProperty("appliedModules.mysql.show");
        _jspx_th_nested_002dequal_002d7.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d7.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f6((JspTag)_jspx_th_nested_002dequal_002d7, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d7.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d7.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d7);
        return false;
    }

    /**
     * Checkbox for appliedModules.mysql.enable, id mysql. Example: changeOS with any of the three
     * OS names calls setModule("mysql", true), which leaves this box enabled while mysqlShow holds
     * "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f6(final JspTag _jspx_th_nested_002dequal_002d7, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d7 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d7.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d7.setParent((Tag)_jspx_th_nested_002dequal_002d7);
        _jspx_th_nested_002dcheckbox_002d7.setProperty("appliedModules.mysql.enable");
        _jspx_th_nested_002dcheckbox_002d7.setValue("true");
        _jspx_th_nested_002dcheckbox_002d7.setStyleId("mysql");
        _jspx_th_nested_002dcheckbox_002d7.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d7.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d7);
        return false;
    }

    /**
     * Disabled mysql checkbox branch, taken when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f7(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d5 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d5.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d5.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d5.setProperty("appliedModules.mysql.show");
        _jspx_th_nested_002dnotEqual_002d5.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d5.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f7((JspTag)_jspx_th_nested_002dnotEqual_002d5, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d5.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d5.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d5);
        return false;
    }

    /**
     * Disabled mysql checkbox; since mysqlShow is not "true" in this branch, no OS change can
     * enable it in the browser.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f7(final JspTag _jspx_th_nested_002dnotEqual_002d5, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d8 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d8.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d8.setParent((Tag)_jspx_th_nested_002dnotEqual_002d5);
        _jspx_th_nested_002dcheckbox_002d8.setProperty("appliedModules.mysql.enable");
        _jspx_th_nested_002dcheckbox_002d8.setValue("true");
        _jspx_th_nested_002dcheckbox_002d8.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d8.setStyleId("mysql");
        _jspx_th_nested_002dcheckbox_002d8.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d8.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d8);
        return false;
    }

    /**
     * Hidden input with id oracleShow for appliedModules.oracle.show; read by setModule, which
     * oracle passes in every OS branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f6(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d6 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d6.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d6.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d6.setProperty("appliedModules.oracle.show");
        _jspx_th_nested_002dhidden_002d6.setStyleId("oracleShow");
        _jspx_th_nested_002dhidden_002d6.doStartTag();
        if (_jspx_th_nested_002dhidden_002d6.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d6);
        return false;
    }

    /**
     * Enabled oracle checkbox when appliedModules.oracle.show equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f8(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d8 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d8.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d8.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d8.setProperty("appliedModules.oracle.show");
        _jspx_th_nested_002dequal_002d8.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d8.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f8((JspTag)_jspx_th_nested_002dequal_002d8, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d8.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d8.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d8);
        return false;
    }

    /**
     * Checkbox for appliedModules.oracle.enable with value "true" and id oracle; setModule toggles
     * its disabled attribute and checked state through that id.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f8(final JspTag _jspx_th_nested_002dequal_002d8, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d9 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d9.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d9.setParent((Tag)_jspx_th_nested_002dequal_002d8);
        _jspx_th_nested_002dcheckbox_002d9.setProperty("appliedModules.oracle.enable");
        _jspx_th_nested_002dcheckbox_002d9.setValue("true");
        _jspx_th_nested_002dcheckbox_002d9.setStyleId("oracle");
        _jspx_th_nested_002dcheckbox_002d9.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d9.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d9);
        return false;
    }

    /**
     * Disabled oracle checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f8(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d6 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d6.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d6.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d6.setProperty("appliedModules.oracle.show");
        _jspx_th_nested_002dnotEqual_002d6.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d6.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f9((JspTag)_jspx_th_nested_002dnotEqual_002d6, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d6.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d6.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d6);
        return false;
    }

    /**
     * Disabled oracle checkbox with the same id as the enabled variant, so script lookups by id
     * work the same whichever branch rendered.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f9(final JspTag _jspx_th_nested_002dnotEqual_002d6, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d10 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d10.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d10.setParent((Tag)_jspx_th_nested_002dnotEqual_002d6);
        _jspx_th_nested_002dcheckbox_002d10.setProperty("appliedModules.oracle.enable");
        _jspx_th_nested_002dcheckbox_002d10.setValue("true");
        _jspx_th_nested_002dcheckbox_002d10.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d10.setStyleId("oracle");
        _jspx_th_nested_002dcheckbox_002d10.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d10.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d10);
        return false;
    }

    /**
     * Hidden input with id dominoShow for appliedModules.domino.show. domino is allowed in the
     * Windows and Mac branches and disabled in the Linux branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f7(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d7 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d7.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d7.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d7.setProperty("appliedModules.domino.show");
        _jspx_th_nested_002dhidden_002d7.setStyleId("dominoShow");
        _jspx_th_nested_002dhidden_002d7.doStartTag();
        if (_jspx_th_nested_002dhidden_002d7.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d7);
        return false;
    }

    /**
     * Enabled domino checkbox when appliedModules.domino.show is "true"; it closes the second
     * table row.
     */
    private boolean _jspx_meth_nested_005fequal_005f9(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d9 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d9.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d9.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d9.setProperty("appliedModules.domino.show");
        _jspx_th_nested_002dequal_002d9.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d9.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f10((JspTag)_jspx_th_nested_002dequal_002d9, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d9.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d9.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d9);
        return false;
    }

    /**
     * Checkbox for appliedModules.domino.enable, id domino. Example: switching the OS to Linux
     * calls setModule("domino", false), which disables and unticks this box; switching back to Mac
     * re-enables it but does not restore the tick.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f10(final JspTag _jspx_th_nested_002dequal_002d9, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d11 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d11.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d11.setParent((Tag)_jspx_th_nested_002dequal_002d9);
        _jspx_th_nested_002dcheckbox_002d11.setProperty("appliedModules.domino.enable");
        _jspx_th_nested_002dcheckbox_002d11.setValue("true");
        _jspx_th_nested_002dcheckbox_002d11.setStyleId("domino");
        _jspx_th_nested_002dcheckbox_002d11.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d11.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d11);
        return false;
    }

    /**
     * Disabled domino checkbox branch, written when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f9(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d7 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d7.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d7.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d7.setProperty("appliedModules.domino.show");
        _jspx_th_nested_002dnotEqual_002d7.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d7.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f11((JspTag)_jspx_th_nested_002dnotEqual_002d7, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d7.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d7.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d7);
        return false;
    }

    /**
     * Disabled domino checkbox; with dominoShow not "true", neither the Windows nor the Mac branch
     * can enable it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f11(final JspTag _jspx_th_nested_002dnotEqual_002d7, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d12 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d12.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d12.setParent((Tag)_jspx_th_nested_002dnotEqual_002d7);
        _jspx_th_nested_002dcheckbox_002d12.setProperty("appliedModules.domino.enable");
        _jspx_th_nested_002dcheckbox_002d12.setValue("true");
        _jspx_th_nested_002dcheckbox_002d12.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d12.setStyleId("domino");
        _jspx_th_nested_002dcheckbox_002d12.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d12.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d12);
        return false;
    }

    /**
     * Hidden input with id notesShow for appliedModules.notes.show. notes is allowed only in the
     * Windows branch of changeOS.
     */
    private boolean _jspx_meth_nested_005fhidden_005f8(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d8 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d8.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d8.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d8.setProperty("appliedModules.notes.show");
        _jspx_th_nested_002dhidden_002d8.setStyleId("notesShow");
        _jspx_th_nested_002dhidden_002d8.doStartTag();
        if (_jspx_th_nested_002dhidden_002d8.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d8);
        return false;
    }

    /**
     * Enabled notes checkbox when appliedModules.notes.show is "true"; first cell of the third
     * row.
     */
    private boolean _jspx_meth_nested_005fequal_005f10(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d10 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d10.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d10.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d10.setProperty("appliedModules.notes.show");
        _jspx_th_nested_002dequal_002d10.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d10.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f12((JspTag)_jspx_th_nested_002dequal_002d10, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d10.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d10.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d10);
        return false;
    }

    /**
     * Checkbox for appliedModules.notes.enable with value "true" and id notes. Example: Mac or
     * Linux in changeOS calls setModule("notes", false), which disables and unticks it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f12(final JspTag _jspx_th_nested_002dequal_002d10, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d13 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d13.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d13.setParent((Tag)_jspx_th_nested_002dequal_002d10);
        _jspx_th_nested_002dcheckbox_002d13.setProperty("appliedModules.notes.enable");
        _jspx_th_nested_002dcheckbox_002d13.setValue("true");
        _jspx_th_nested_002dcheckbox_002d13.setStyleId("notes");
        _jspx_th_nested_002dcheckbox_002d13.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d13.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d13);
        return false;
    }

    /**
     * Disabled notes checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f10(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d8 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d8.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d8.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d8.setProperty("appliedModules.notes.show");
        _jspx_th_nested_002dnotEqual_002d8.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d8.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f13((JspTag)_jspx_th_nested_002dnotEqual_002d8, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d8.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d8.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d8);
        return false;
    }

    /**
     * Disabled notes checkbox; it stays disabled in the browser because notesShow does not hold
     * "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f13(final JspTag _jspx_th_nested_002dnotEqual_002d8, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d14 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d14.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d14.setParent((Tag)_jspx_th_nested_002dnotEqual_002d8);
        _jspx_th_nested_002dcheckbox_002d14.setProperty("appliedModules.notes.enable");
        _jspx_th_nested_002dcheckbox_002d14.setValue("true");
        _jspx_th_nested_002dcheckbox_002d14.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d14.setStyleId("notes");
        _jspx_th_nested_002dcheckbox_002d14.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d14.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d14);
        return false;
    }

    /**
     * Hidden input with id msSysBkpShow for appliedModules.msSysBkp.show; the Windows branch is
     * the only one that allows msSysBkp.
     */
    private boolean _jspx_meth_nested_005fhidden_005f9(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d9 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d9.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d9.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d9.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_002dhidden_002d9.setStyleId("msSysBkpShow");
        _jspx_th_nested_002dhidden_002d9.doStartTag();
        if (_jspx_th_nested_002dhidden_002d9.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d9);
        return false;
    }

    /**
     * Enabled msSysBkp checkbox when the show flag equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f11(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d11 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d11.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d11.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d11.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_002dequal_002d11.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d11.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f14((JspTag)_jspx_th_nested_002dequal_002d11, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d11.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d11.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d11);
        return false;
    }

    /**
     * Checkbox for appliedModules.msSysBkp.enable, id msSysBkp; setModule clears its tick whenever
     * the chosen OS is Mac or Linux.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f14(final JspTag _jspx_th_nested_002dequal_002d11, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d15 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d15.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d15.setParent((Tag)_jspx_th_nested_002dequal_002d11);
        _jspx_th_nested_002dcheckbox_002d15.setProperty("appliedModules.msSysBkp.enable");
        _jspx_th_nested_002dcheckbox_002d15.setValue("true");
        _jspx_th_nested_002dcheckbox_002d15.setStyleId("msSysBkp");
        _jspx_th_nested_002dcheckbox_002d15.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d15.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d15);
        return false;
    }

    /**
     * Disabled msSysBkp checkbox branch, taken when appliedModules.msSysBkp.show is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f11(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d9 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d9.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d9.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d9.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_002dnotEqual_002d9.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d9.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f15((JspTag)_jspx_th_nested_002dnotEqual_002d9, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d9.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d9.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d9);
        return false;
    }

    /**
     * Disabled msSysBkp checkbox sharing the id msSysBkp, so setModule addresses the same element
     * whichever variant was rendered.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f15(final JspTag _jspx_th_nested_002dnotEqual_002d9, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d16 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d16.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d16.setParent((Tag)_jspx_th_nested_002dnotEqual_002d9);
        _jspx_th_nested_002dcheckbox_002d16.setProperty("appliedModules.msSysBkp.enable");
        _jspx_th_nested_002dcheckbox_002d16.setValue("true");
        _jspx_th_nested_002dcheckbox_002d16.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d16.setStyleId("msSysBkp");
        _jspx_th_nested_002dcheckbox_002d16.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d16.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d16);
        return false;
    }

    /**
     * Hidden input with id msSysStateBkpShow for appliedModules.msSysStateBkp.show; msSysStateBkp
     * is allowed only in the Windows branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f10(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d10 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d10.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d10.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d10.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_002dhidden_002d10.setStyleId("msSysStateBkpShow");
        _jspx_th_nested_002dhidden_002d10.doStartTag();
        if (_jspx_th_nested_002dhidden_002d10.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d10);
        return false;
    }

    /**
     * Enabled msSysStateBkp checkbox when appliedModules.msSysStateBkp.show is "true"; it closes
     * the third row.
     */
    private boolean _jspx_meth_nested_005fequal_005f12(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d12 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d12.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d12.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d12.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_002dequal_002d12.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d12.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f16((JspTag)_jspx_th_nested_002dequal_002d12, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d12.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d12.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d12);
        return false;
    }

    /**
     * Checkbox for appliedModules.msSysStateBkp.enable with value "true" and id msSysStateBkp.
     * Example: Windows followed by Mac leaves it disabled and unticked, and Windows again
     * re-enables it unticked.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f16(final JspTag _jspx_th_nested_002dequal_002d12, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d17 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d17.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d17.setParent((Tag)_jspx_th_nested_002dequal_002d12);
        _jspx_th_nested_002dcheckbox_002d17.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_002dcheckbox_002d17.setValue("true");
        _jspx_th_nested_002dcheckbox_002d17.setStyleId("msSysStateBkp");
        _jspx_th_nested_002dcheckbox_002d17.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d17.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d17);
        return false;
    }

    /**
     * Disabled msSysStateBkp checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f12(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d10 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d10.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d10.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d10.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_002dnotEqual_002d10.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d10.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f17((JspTag)_jspx_th_nested_002dnotEqual_002d10, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d10.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d10.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d10);
        return false;
    }

    /**
     * Disabled msSysStateBkp checkbox, which no OS change can enable while msSysStateBkpShow
     * differs from "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f17(final JspTag _jspx_th_nested_002dnotEqual_002d10, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d18 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d18.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d18.setParent((Tag)_jspx_th_nested_002dnotEqual_002d10);
        _jspx_th_nested_002dcheckbox_002d18.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_002dcheckbox_002d18.setValue("true");
        _jspx_th_nested_002dcheckbox_002d18.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d18.setStyleId("msSysStateBkp");
        _jspx_th_nested_002dcheckbox_002d18.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d18.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d18);
        return false;
    }

    /**
     * Hidden input with id vmwareShow for appliedModules.vmware.show. vmware is allowed in all
     * three OS branches, so this flag alone gates it in the browser.
     */
    private boolean _jspx_meth_nested_005fhidden_005f11(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d11 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d11.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d11.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d11.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_002dhidden_002d11.setStyleId("vmwareShow");
        _jspx_th_nested_002dhidden_002d11.doStartTag();
        if (_jspx_th_nested_002dhidden_002d11.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d11);
        return false;
    }

    /**
     * Enabled vmware checkbox when appliedModules.vmware.show is "true"; this cell opens the
     * fourth row.
     */
    private boolean _jspx_meth_nested_005fequal_005f13(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d13 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d13.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d13.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d13.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_002dequal_002d13.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d13.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f18((JspTag)_jspx_th_nested_002dequal_002d13, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d13.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d13.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d13);
        return false;
    }

    /**
     * Checkbox for appliedModules.vmware.enable, id vmware; changeOS always passes true for it, so
     * only vmwareShow can disable it in the browser.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f18(final JspTag _jspx_th_nested_002dequal_002d13, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d19 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d19.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d19.setParent((Tag)_jspx_th_nested_002dequal_002d13);
        _jspx_th_nested_002dcheckbox_002d19.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_002dcheckbox_002d19.setValue("true");
        _jspx_th_nested_002dcheckbox_002d19.setStyleId("vmware");
        _jspx_th_nested_002dcheckbox_002d19.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d19.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d19);
        return false;
    }

    /**
     * Disabled vmware checkbox branch, written when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f13(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d11 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d11.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d11.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d11.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_002dnotEqual_002d11.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d11.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f19((JspTag)_jspx_th_nested_002dnotEqual_002d11, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d11.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d11.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d11);
        return false;
    }

    /**
     * Disabled vmware checkbox with the same id as its enabled counterpart.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f19(final JspTag _jspx_th_nested_002dnotEqual_002d11, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d20 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d20.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d20.setParent((Tag)_jspx_th_nested_002dnotEqual_002d11);
        _jspx_th_nested_002dcheckbox_002d20.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_002dcheckbox_002d20.setValue("true");
        _jspx_th_nested_002dcheckbox_002d20.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d20.setStyleId("vmware");
        _jspx_th_nested_002dcheckbox_002d20.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d20.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d20);
        return false;
    }

    /**
     * Hidden input with id msHyperVShow for appliedModules.msHyperV.show; msHyperV is allowed only
     * in the Windows branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f12(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d12 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d12.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d12.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d12.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_002dhidden_002d12.setStyleId("msHyperVShow");
        _jspx_th_nested_002dhidden_002d12.doStartTag();
        if (_jspx_th_nested_002dhidden_002d12.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d12);
        return false;
    }

    /**
     * Enabled msHyperV checkbox when the show flag equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f14(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d14 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d14.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d14.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d14.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_002dequal_002d14.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d14.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f20((JspTag)_jspx_th_nested_002dequal_002d14, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d14.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d14.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d14);
        return false;
    }

    /**
     * Checkbox for appliedModules.msHyperV.enable with value "true" and id msHyperV; choosing Mac
     * or Linux disables and unticks it through setModule.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f20(final JspTag _jspx_th_nested_002dequal_002d14, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d21 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d21.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d21.setParent((Tag)_jspx_th_nested_002dequal_002d14);
        _jspx_th_nested_002dcheckbox_002d21.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_002dcheckbox_002d21.setValue("true");
        _jspx_th_nested_002dcheckbox_002d21.setStyleId("msHyperV");
        _jspx_th_nested_002dcheckbox_002d21.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d21.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d21);
        return false;
    }

    /**
     * Disabled msHyperV checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f14(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d12 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d12.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d12.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d12.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_002dnotEqual_002d12.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d12.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f21((JspTag)_jspx_th_nested_002dnotEqual_002d12, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d12.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d12.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d12);
        return false;
    }

    /**
     * Disabled msHyperV checkbox; setModule keeps it disabled in every branch because msHyperVShow
     * is not "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f21(final JspTag _jspx_th_nested_002dnotEqual_002d12, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d22 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d22.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d22.setParent((Tag)_jspx_th_nested_002dnotEqual_002d12);
        _jspx_th_nested_002dcheckbox_002d22.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_002dcheckbox_002d22.setValue("true");
        _jspx_th_nested_002dcheckbox_002d22.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d22.setStyleId("msHyperV");
        _jspx_th_nested_002dcheckbox_002d22.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d22.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d22);
        return false;
    }

    /**
     * Hidden input with id msExMailShow for appliedModules.msExMail.show. msExMail is allowed only
     * in the Windows branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f13(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d13 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d13.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d13.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d13.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_002dhidden_002d13.setStyleId("msExMailShow");
        _jspx_th_nested_002dhidden_002d13.doStartTag();
        if (_jspx_th_nested_002dhidden_002d13.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d13);
        return false;
    }

    /**
     * Enabled msExMail checkbox when appliedModules.msExMail.show is "true"; it closes the fourth
     * row.
     */
    private boolean _jspx_meth_nested_005fequal_005f15(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d15 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d15.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d15.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d15.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_002dequal_002d15.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d15.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f22((JspTag)_jspx_th_nested_002dequal_002d15, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d15.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d15.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d15);
        return false;
    }

    /**
     * Checkbox for appliedModules.msExMail.enable, id msExMail. Example: with msExMailShow "true",
     * Windows enables it, while Mac or Linux disable it and remove any tick.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f22(final JspTag _jspx_th_nested_002dequal_002d15, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d23 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d23.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d23.setParent((Tag)_jspx_th_nested_002dequal_002d15);
        _jspx_th_nested_002dcheckbox_002d23.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_002dcheckbox_002d23.setValue("true");
        _jspx_th_nested_002dcheckbox_002d23.setStyleId("msExMail");
        _jspx_th_nested_002dcheckbox_002d23.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d23.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d23);
        return false;
    }

    /**
     * Disabled msExMail checkbox branch, used when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f15(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d13 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d13.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d13.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d13.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_002dnotEqual_002d13.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d13.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f23((JspTag)_jspx_th_nested_002dnotEqual_002d13, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d13.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d13.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d13);
        return false;
    }

    /**
     * Disabled msExMail checkbox; being disabled it is left out of a submit, so its enable
     * property is not posted from this box.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f23(final JspTag _jspx_th_nested_002dnotEqual_002d13, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d24 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d24.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d24.setParent((Tag)_jspx_th_nested_002dnotEqual_002d13);
        _jspx_th_nested_002dcheckbox_002d24.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_002dcheckbox_002d24.setValue("true");
        _jspx_th_nested_002dcheckbox_002d24.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d24.setStyleId("msExMail");
        _jspx_th_nested_002dcheckbox_002d24.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d24.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d24);
        return false;
    }

    /**
     * Hidden input with id shadowProtectShow for appliedModules.shadowProtect.show; shadowProtect
     * is allowed only in the Windows branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f14(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d14 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d14.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d14.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d14.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_002dhidden_002d14.setStyleId("shadowProtectShow");
        _jspx_th_nested_002dhidden_002d14.doStartTag();
        if (_jspx_th_nested_002dhidden_002d14.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d14);
        return false;
    }

    /**
     * Enabled shadowProtect checkbox when the show flag equals "true"; this cell opens the fifth
     * row.
     */
    private boolean _jspx_meth_nested_005fequal_005f16(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d16 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d16.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d16.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d16.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_002dequal_002d16.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d16.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f24((JspTag)_jspx_th_nested_002dequal_002d16, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d16.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d16.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d16);
        return false;
    }

    /**
     * Checkbox for appliedModules.shadowProtect.enable with value "true" and id shadowProtect; a
     * change to Mac or Linux disables and clears it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f24(final JspTag _jspx_th_nested_002dequal_002d16, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d25 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d25.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d25.setParent((Tag)_jspx_th_nested_002dequal_002d16);
        _jspx_th_nested_002dcheckbox_002d25.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_002dcheckbox_002d25.setValue("true");
        _jspx_th_nested_002dcheckbox_002d25.setStyleId("shadowProtect");
        _jspx_th_nested_002dcheckbox_002d25.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d25.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d25);
        return false;
    }

    /**
     * Disabled shadowProtect checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f16(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d14 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d14.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d14.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d14.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_002dnotEqual_002d14.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d14.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f25((JspTag)_jspx_th_nested_002dnotEqual_002d14, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d14.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d14.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d14);
        return false;
    }

    /**
     * Disabled shadowProtect checkbox sharing its id with the enabled variant, so the script's
     * lookup by id finds whichever was written.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f25(final JspTag _jspx_th_nested_002dnotEqual_002d14, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d26 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d26.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d26.setParent((Tag)_jspx_th_nested_002dnotEqual_002d14);
        _jspx_th_nested_002dcheckbox_002d26.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_002dcheckbox_002d26.setValue("true");
        _jspx_th_nested_002dcheckbox_002d26.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d26.setStyleId("shadowProtect");
        _jspx_th_nested_002dcheckbox_002d26.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d26.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d26);
        return false;
    }

    /**
     * Hidden input with id cloudFileShow for appliedModules.cloudFile.show. cloudFile is allowed
     * in every OS branch, so only this value decides whether setModule enables it.
     */
    private boolean _jspx_meth_nested_005fhidden_005f15(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d15 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d15.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d15.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d15.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_002dhidden_002d15.setStyleId("cloudFileShow");
        _jspx_th_nested_002dhidden_002d15.doStartTag();
        if (_jspx_th_nested_002dhidden_002d15.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d15);
        return false;
    }

    /**
     * Enabled cloudFile checkbox when appliedModules.cloudFile.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f17(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d17 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d17.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d17.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d17.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_002dequal_002d17.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d17.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f26((JspTag)_jspx_th_nested_002dequal_002d17, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d17.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d17.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d17);
        return false;
    }

    /**
     * Checkbox for appliedModules.cloudFile.enable, id cloudFile; changeOS passes true for it in
     * all three branches.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f26(final JspTag _jspx_th_nested_002dequal_002d17, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d27 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d27.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d27.setParent((Tag)_jspx_th_nested_002dequal_002d17);
        _jspx_th_nested_002dcheckbox_002d27.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_002dcheckbox_002d27.setValue("true");
        _jspx_th_nested_002dcheckbox_002d27.setStyleId("cloudFile");
        _jspx_th_nested_002dcheckbox_002d27.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d27.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d27);
        return false;
    }

    /**
     * Disabled cloudFile checkbox branch, taken when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f17(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d15 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d15.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d15.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d15.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_002dnotEqual_002d15.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d15.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f27((JspTag)_jspx_th_nested_002dnotEqual_002d15, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d15.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d15.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d15);
        return false;
    }

    /**
     * Disabled cloudFile checkbox; cloudFileShow is not "true" here, so no OS choice enables it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f27(final JspTag _jspx_th_nested_002dnotEqual_002d15, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d28 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d28.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d28.setParent((Tag)_jspx_th_nested_002dnotEqual_002d15);
        _jspx_th_nested_002dcheckbox_002d28.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_002dcheckbox_002d28.setValue("true");
        _jspx_th_nested_002dcheckbox_002d28.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d28.setStyleId("cloudFile");
        _jspx_th_nested_002dcheckbox_002d28.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d28.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d28);
        return false;
    }

    /**
     * Hidden input with id office365ExchangeOnlineShow for
     * appliedModules.office365ExchangeOnline.show; that module passes in every OS branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f16(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d16 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d16.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d16.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dhidden_002d16.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_002dhidden_002d16.setStyleId("office365ExchangeOnlineShow");
        _jspx_th_nested_002dhidden_002d16.doStartTag();
        if (_jspx_th_nested_002dhidden_002d16.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d16);
        return false;
    }

    /**
     * Enabled office365ExchangeOnline checkbox when the show flag equals "true"; it closes the
     * fifth row.
     */
    private boolean _jspx_meth_nested_005fequal_005f18(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d18 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d18.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d18.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dequal_002d18.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_002dequal_002d18.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d18.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f28((JspTag)_jspx_th_nested_002dequal_002d18, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d18.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d18.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d18);
        return false;
    }

    /**
     * Checkbox for appliedModules.office365ExchangeOnline.enable with value "true" and id
     * office365ExchangeOnline, the id setModule is called with in all three branches.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f28(final JspTag _jspx_th_nested_002dequal_002d18, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d29 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d29.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d29.setParent((Tag)_jspx_th_nested_002dequal_002d18);
        _jspx_th_nested_002dcheckbox_002d29.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_002dcheckbox_002d29.setValue("true");
        _jspx_th_nested_002dcheckbox_002d29.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_002dcheckbox_002d29.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d29.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d29);
        return false;
    }

    /**
     * Disabled office365ExchangeOnline checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f18(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d16 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d16.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d16.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d16.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_002dnotEqual_002d16.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d16.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f29((JspTag)_jspx_th_nested_002dnotEqual_002d16, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d16.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d16.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d16);
        return false;
    }

    /**
     * Disabled office365ExchangeOnline checkbox. The disabled setter runs before setValue here,
     * unlike the other disabled boxes; the order has no effect because every setter runs before
     * doStartTag.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f29(final JspTag _jspx_th_nested_002dnotEqual_002d16, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d30 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d30.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d30.setParent((Tag)_jspx_th_nested_002dnotEqual_002d16);
        _jspx_th_nested_002dcheckbox_002d30.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_002dcheckbox_002d30.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d30.setValue("true");
        _jspx_th_nested_002dcheckbox_002d30.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_002dcheckbox_002d30.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d30.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d30);
        return false;
    }

    /**
     * Hidden input with id mariaDBShow for appliedModules.mariaDB.show. Although the parameter is
     * named as an equal tag, the caller passes the table's notEqual tag as parent; mariaDB is
     * allowed in every OS branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f17(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d17 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d17.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d17.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dhidden_002d17.setProperty("appliedModules.mariaDB.show");
        _jspx_th_nested_002dhidden_002d17.setStyleId("mariaDBShow");
        _jspx_th_nested_002dhidden_002d17.doStartTag();
        if (_jspx_th_nested_002dhidden_002d17.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d17);
        return false;
    }

    /**
     * Enabled mariaDB checkbox when appliedModules.mariaDB.show is "true"; this cell opens the
     * sixth row.
     */
    private boolean _jspx_meth_nested_005fequal_005f19(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d19 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d19.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d19.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dequal_002d19.setProperty("appliedModules.mariaDB.show");
        _jspx_th_nested_002dequal_002d19.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d19.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f30((JspTag)_jspx_th_nested_002dequal_002d19, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d19.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d19.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d19);
        return false;
    }

    /**
     * Checkbox for appliedModules.mariaDB.enable, id mariaDB; setModule leaves it enabled for
     * every OS while mariaDBShow holds "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f30(final JspTag _jspx_th_nested_002dequal_002d19, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d31 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d31.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d31.setParent((Tag)_jspx_th_nested_002dequal_002d19);
        _jspx_th_nested_002dcheckbox_002d31.setProperty("appliedModules.mariaDB.enable");
        _jspx_th_nested_002dcheckbox_002d31.setValue("true");
        _jspx_th_nested_002dcheckbox_002d31.setStyleId("mariaDB");
        _jspx_th_nested_002dcheckbox_002d31.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d31.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d31);
        return false;
    }

    /**
     * Disabled mariaDB checkbox branch, written when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f19(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d17 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d17.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d17.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d17.setProperty("appliedModules.mariaDB.show");
        _jspx_th_nested_002dnotEqual_002d17.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d17.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f31((JspTag)_jspx_th_nested_002dnotEqual_002d17, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d17.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d17.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d17);
        return false;
    }

    /**
     * Disabled mariaDB checkbox with the same id as the enabled variant.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f31(final JspTag _jspx_th_nested_002dnotEqual_002d17, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d32 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d32.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d32.setParent((Tag)_jspx_th_nested_002dnotEqual_002d17);
        _jspx_th_nested_002dcheckbox_002d32.setProperty("appliedModules.mariaDB.enable");
        _jspx_th_nested_002dcheckbox_002d32.setValue("true");
        _jspx_th_nested_002dcheckbox_002d32.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d32.setStyleId("mariaDB");
        _jspx_th_nested_002dcheckbox_002d32.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d32.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d32);
        return false;
    }

    /**
     * Hidden input with id linuxBareMetalShow for appliedModules.linuxBareMetal.show.
     * linuxBareMetal is allowed only in the Linux branch, so Windows and Mac disable it even when
     * this value is "true".
     */
    private boolean _jspx_meth_nested_005fhidden_005f18(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d18 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d18.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d18.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dhidden_002d18.setProperty("appliedModules.linuxBareMetal.show");
        _jspx_th_nested_002dhidden_002d18.setStyleId("linuxBareMetalShow");
        _jspx_th_nested_002dhidden_002d18.doStartTag();
        if (_jspx_th_nested_002dhidden_002d18.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d18);
        return false;
    }

    /**
     * Enabled linuxBareMetal checkbox when the show flag equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f20(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d20 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d20.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d20.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dequal_002d20.setProperty("appliedModules.linuxBareMetal.show");
        _jspx_th_nested_002dequal_002d20.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d20.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f32((JspTag)_jspx_th_nested_002dequal_002d20, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d20.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d20.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d20);
        return false;
    }

    /**
     * Checkbox for appliedModules.linuxBareMetal.enable with value "true" and id linuxBareMetal.
     * Example: the DEFAULT-type ready script with a Windows OS calls setModule("linuxBareMetal",
     * false) at load, so the box is disabled as soon as the page is ready.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f32(final JspTag _jspx_th_nested_002dequal_002d20, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d33 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d33.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d33.setParent((Tag)_jspx_th_nested_002dequal_002d20);
        _jspx_th_nested_002dcheckbox_002d33.setProperty("appliedModules.linuxBareMetal.enable");
        _jspx_th_nested_002dcheckbox_002d33.setValue("true");
        _jspx_th_nested_002dcheckbox_002d33.setStyleId("linuxBareMetal");
        _jspx_th_nested_002dcheckbox_002d33.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d33.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d33);
        return false;
    }

    /**
     * Disabled linuxBareMetal checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f20(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d18 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d18.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d18.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d18.setProperty("appliedModules.linuxBareMetal.show");
        _jspx_th_nested_002dnotEqual_002d18.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d18.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f33((JspTag)_jspx_th_nested_002dnotEqual_002d18, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d18.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d18.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d18);
        return false;
    }

    /**
     * Disabled linuxBareMetal checkbox; even the Linux branch cannot enable it while
     * linuxBareMetalShow differs from "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f33(final JspTag _jspx_th_nested_002dnotEqual_002d18, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d34 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d34.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d34.setParent((Tag)_jspx_th_nested_002dnotEqual_002d18);
        _jspx_th_nested_002dcheckbox_002d34.setProperty("appliedModules.linuxBareMetal.enable");
        _jspx_th_nested_002dcheckbox_002d34.setValue("true");
        _jspx_th_nested_002dcheckbox_002d34.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d34.setStyleId("linuxBareMetal");
        _jspx_th_nested_002dcheckbox_002d34.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d34.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d34);
        return false;
    }

    /**
     * Hidden input with id tiberoShow for appliedModules.tibero.show. tibero is allowed in the
     * Windows and Linux branches and disabled in the Mac branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f19(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d19 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d19.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d19.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dhidden_002d19.setProperty("appliedModules.tibero.show");
        _jspx_th_nested_002dhidden_002d19.setStyleId("tiberoShow");
        _jspx_th_nested_002dhidden_002d19.doStartTag();
        if (_jspx_th_nested_002dhidden_002d19.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d19);
        return false;
    }

    /**
     * Enabled tibero checkbox when appliedModules.tibero.show is "true"; it closes the sixth row.
     */
    private boolean _jspx_meth_nested_005fequal_005f21(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d21 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d21.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d21.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dequal_002d21.setProperty("appliedModules.tibero.show");
        _jspx_th_nested_002dequal_002d21.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d21.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f34((JspTag)_jspx_th_nested_002dequal_002d21, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d21.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d21.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d21);
        return false;
    }

    /**
     * Checkbox for appliedModules.tibero.enable, id tibero. Example: Windows then Mac disables and
     * unticks it; moving on to Linux re-enables it, still unticked.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f34(final JspTag _jspx_th_nested_002dequal_002d21, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d35 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d35.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d35.setParent((Tag)_jspx_th_nested_002dequal_002d21);
        _jspx_th_nested_002dcheckbox_002d35.setProperty("appliedModules.tibero.enable");
        _jspx_th_nested_002dcheckbox_002d35.setValue("true");
        _jspx_th_nested_002dcheckbox_002d35.setStyleId("tibero");
        _jspx_th_nested_002dcheckbox_002d35.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d35.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d35);
        return false;
    }

    /**
     * Disabled tibero checkbox branch, taken when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f21(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d19 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d19.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d19.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d19.setProperty("appliedModules.tibero.show");
        _jspx_th_nested_002dnotEqual_002d19.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d19.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f35((JspTag)_jspx_th_nested_002dnotEqual_002d19, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d19.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d19.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d19);
        return false;
    }

    /**
     * Disabled tibero checkbox sharing the id tibero, so setModule reaches it whichever branch
     * wrote it.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f35(final JspTag _jspx_th_nested_002dnotEqual_002d19, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d36 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d36.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d36.setParent((Tag)_jspx_th_nested_002dnotEqual_002d19);
        _jspx_th_nested_002dcheckbox_002d36.setProperty("appliedModules.tibero.enable");
        _jspx_th_nested_002dcheckbox_002d36.setValue("true");
        _jspx_th_nested_002dcheckbox_002d36.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d36.setStyleId("tibero");
        _jspx_th_nested_002dcheckbox_002d36.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d36.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d36);
        return false;
    }

    /**
     * Hidden input with id postgresqlShow for appliedModules.postgresql.show; postgresql is
     * allowed in every OS branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f20(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d20 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d20.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d20.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dhidden_002d20.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_002dhidden_002d20.setStyleId("postgresqlShow");
        _jspx_th_nested_002dhidden_002d20.doStartTag();
        if (_jspx_th_nested_002dhidden_002d20.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d20);
        return false;
    }

    /**
     * Enabled postgresql checkbox when the show flag equals "true"; this cell opens the last row.
     */
    private boolean _jspx_meth_nested_005fequal_005f22(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d22 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d22.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d22.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dequal_002d22.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_002dequal_002d22.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d22.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f36((JspTag)_jspx_th_nested_002dequal_002d22, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d22.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d22.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d22);
        return false;
    }

    /**
     * Checkbox for appliedModules.postgresql.enable with value "true" and id postgresql; changeOS
     * passes true for it in all three branches.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f36(final JspTag _jspx_th_nested_002dequal_002d22, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d37 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d37.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d37.setParent((Tag)_jspx_th_nested_002dequal_002d22);
        _jspx_th_nested_002dcheckbox_002d37.setProperty("appliedModules.postgresql.enable");
        _jspx_th_nested_002dcheckbox_002d37.setValue("true");
        _jspx_th_nested_002dcheckbox_002d37.setStyleId("postgresql");
        _jspx_th_nested_002dcheckbox_002d37.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d37.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d37);
        return false;
    }

    /**
     * Disabled postgresql checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f22(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d20 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d20.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d20.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d20.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_002dnotEqual_002d20.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d20.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f37((JspTag)_jspx_th_nested_002dnotEqual_002d20, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d20.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d20.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d20);
        return false;
    }

    /**
     * Disabled postgresql checkbox; only postgresqlShow holding "true" could let the script enable
     * it, and in this branch it does not.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f37(final JspTag _jspx_th_nested_002dnotEqual_002d20, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d38 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d38.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d38.setParent((Tag)_jspx_th_nested_002dnotEqual_002d20);
        _jspx_th_nested_002dcheckbox_002d38.setProperty("appliedModules.postgresql.enable");
        _jspx_th_nested_002dcheckbox_002d38.setValue("true");
        _jspx_th_nested_002dcheckbox_002d38.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d38.setStyleId("postgresql");
        _jspx_th_nested_002dcheckbox_002d38.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d38.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d38);
        return false;
    }

    /**
     * Hidden input with id googleWorkspaceShow for appliedModules.googleWorkspace.show;
     * googleWorkspace is allowed in every OS branch.
     */
    private boolean _jspx_meth_nested_005fhidden_005f21(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d21 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d21.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d21.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dhidden_002d21.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_002dhidden_002d21.setStyleId("googleWorkspaceShow");
        _jspx_th_nested_002dhidden_002d21.doStartTag();
        if (_jspx_th_nested_002dhidden_002d21.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d21);
        return false;
    }

    /**
     * Enabled googleWorkspace checkbox when appliedModules.googleWorkspace.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f23(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d23 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d23.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d23.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dequal_002d23.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_002dequal_002d23.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d23.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f38((JspTag)_jspx_th_nested_002dequal_002d23, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d23.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d23.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d23);
        return false;
    }

    /**
     * Checkbox for appliedModules.googleWorkspace.enable, id googleWorkspace; it remains enabled
     * across OS changes as long as googleWorkspaceShow holds "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f38(final JspTag _jspx_th_nested_002dequal_002d23, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d39 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d39.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d39.setParent((Tag)_jspx_th_nested_002dequal_002d23);
        _jspx_th_nested_002dcheckbox_002d39.setProperty("appliedModules.googleWorkspace.enable");
        _jspx_th_nested_002dcheckbox_002d39.setValue("true");
        _jspx_th_nested_002dcheckbox_002d39.setStyleId("googleWorkspace");
        _jspx_th_nested_002dcheckbox_002d39.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d39.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d39);
        return false;
    }

    /**
     * Disabled googleWorkspace checkbox branch, written when the show flag is not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f23(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d21 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d21.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d21.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d21.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_002dnotEqual_002d21.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d21.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f39((JspTag)_jspx_th_nested_002dnotEqual_002d21, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d21.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d21.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d21);
        return false;
    }

    /**
     * Disabled googleWorkspace checkbox; as with the office365ExchangeOnline box, disabled is set
     * before value, with no effect on the result.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f39(final JspTag _jspx_th_nested_002dnotEqual_002d21, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d40 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d40.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d40.setParent((Tag)_jspx_th_nested_002dnotEqual_002d21);
        _jspx_th_nested_002dcheckbox_002d40.setProperty("appliedModules.googleWorkspace.enable");
        _jspx_th_nested_002dcheckbox_002d40.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d40.setValue("true");
        _jspx_th_nested_002dcheckbox_002d40.setStyleId("googleWorkspace");
        _jspx_th_nested_002dcheckbox_002d40.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d40.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d40);
        return false;
    }

    /**
     * Hidden field holding proxmoxVE.show, posted back with the form under the id "proxmoxVEShow".
     */
    private boolean _jspx_meth_nested_005fhidden_005f22(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_002dhidden_002d22 = (NestedHiddenTag) this.showHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_002dhidden_002d22.setPageContext(pageContext);
        _jspx_th_nested_002dhidden_002d22.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        // setModule reads this value back by id, so the proxmoxVE box can be enabled only in the
        // Linux branch and only while the value is "true".
        _jspx_th_nested_002dhidden_002d22.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_002dhidden_002d22.setStyleId("proxmoxVEShow");
        _jspx_th_nested_002dhidden_002d22.doStartTag();
        if (_jspx_th_nested_002dhidden_002d22.doEndTag() == 5) {
            return true;
        }
        this.showHiddenTagPool.reuse(_jspx_th_nested_002dhidden_002d22);
        return false;
    }

    /**
     * Enabled proxmoxVE checkbox when appliedModules.proxmoxVE.show is "true"; last cell of the
     * table.
     */
    private boolean _jspx_meth_nested_005fequal_005f24(final JspTag _jspx_th_nested_002dequal_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_nested_002dequal_002d24 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_002dequal_002d24.setPageContext(pageContext);
        _jspx_th_nested_002dequal_002d24.setParent((Tag)_jspx_th_nested_002dequal_002d0);
        _jspx_th_nested_002dequal_002d24.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_002dequal_002d24.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dequal_002d24.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f40((JspTag)_jspx_th_nested_002dequal_002d24, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dequal_002d24.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dequal_002d24.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_002dequal_002d24);
        return false;
    }

    /**
     * Checkbox for appliedModules.proxmoxVE.enable with value "true" and id proxmoxVE. Example: a
     * Windows or Mac OS in the ready script disables and unticks it at load.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f40(final JspTag _jspx_th_nested_002dequal_002d24, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d41 = (NestedCheckboxTag) this.checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d41.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d41.setParent((Tag)_jspx_th_nested_002dequal_002d24);
        _jspx_th_nested_002dcheckbox_002d41.setProperty("appliedModules.proxmoxVE.enable");
        _jspx_th_nested_002dcheckbox_002d41.setValue("true");
        _jspx_th_nested_002dcheckbox_002d41.setStyleId("proxmoxVE");
        _jspx_th_nested_002dcheckbox_002d41.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d41.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d41);
        return false;
    }

    /**
     * Disabled proxmoxVE checkbox branch for a show flag other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f24(final JspTag _jspx_th_nested_002dnotEqual_002d0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedNotEqualTag _jspx_th_nested_002dnotEqual_002d22 = (NestedNotEqualTag) this.notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_002dnotEqual_002d22.setPageContext(pageContext);
        _jspx_th_nested_002dnotEqual_002d22.setParent((Tag)_jspx_th_nested_002dnotEqual_002d0);
        _jspx_th_nested_002dnotEqual_002d22.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_002dnotEqual_002d22.setValue("true");
        final int evalDoStartTag = _jspx_th_nested_002dnotEqual_002d22.doStartTag();
        if (evalDoStartTag != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (this._jspx_meth_nested_005fcheckbox_005f41((JspTag)_jspx_th_nested_002dnotEqual_002d22, pageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (_jspx_th_nested_002dnotEqual_002d22.doAfterBody() == 2);
        }
        if (_jspx_th_nested_002dnotEqual_002d22.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_002dnotEqual_002d22);
        return false;
    }

    /**
     * Disabled proxmoxVE checkbox; even the Linux branch leaves it disabled because proxmoxVEShow
     * is not "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f41(final JspTag _jspx_th_nested_002dnotEqual_002d22, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final NestedCheckboxTag _jspx_th_nested_002dcheckbox_002d42 = (NestedCheckboxTag) this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_002dcheckbox_002d42.setPageContext(pageContext);
        _jspx_th_nested_002dcheckbox_002d42.setParent((Tag)_jspx_th_nested_002dnotEqual_002d22);
        _jspx_th_nested_002dcheckbox_002d42.setProperty("appliedModules.proxmoxVE.enable");
        _jspx_th_nested_002dcheckbox_002d42.setValue("true");
        _jspx_th_nested_002dcheckbox_002d42.setDisabled(true);
        _jspx_th_nested_002dcheckbox_002d42.setStyleId("proxmoxVE");
        _jspx_th_nested_002dcheckbox_002d42.doStartTag();
        if (_jspx_th_nested_002dcheckbox_002d42.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_002dcheckbox_002d42);
        return false;
    }

    /**
     * Mode label, key jsp.obs.policy.Mode, written only inside the PREEMPTED-type block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(final JspTag _jspx_th_nested_002dequal_002d3, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_002dequal_002d3);
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Mode");
        _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Caption after the prepend radio, key jsp.obs.policy.mode.Prepend.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(final JspTag _jspx_th_nested_002dequal_002d3, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_002dequal_002d3);
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.mode.Prepend");
        _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Caption after the append radio, key jsp.obs.policy.mode.Append.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(final JspTag _jspx_th_nested_002dequal_002d3, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_002dequal_002d3);
        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.mode.Append");
        _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Caption after the override radio, key jsp.obs.policy.mode.Override.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(final JspTag _jspx_th_nested_002dequal_002d3, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f8.setParent((Tag)_jspx_th_nested_002dequal_002d3);
        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.mode.Override");
        _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }
    
    static {
        // Runs once at class load and fills the three static collections before any instance
        // method can return them.
        editEncryptionTop_jsp.dependants = new HashMap<String, Long>(1);
        // The single dependency entry: appliedModules.jsp under the policy values folder, with its
        // recorded long value.
        editEncryptionTop_jsp.dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", 1745888751869L);
        // Four package entries follow; the set keeps them in insertion order.
        packageImports = new LinkedHashSet<String>(6);
        editEncryptionTop_jsp.packageImports.add("jakarta.servlet");
        editEncryptionTop_jsp.packageImports.add("java.io");
        editEncryptionTop_jsp.packageImports.add("jakarta.servlet.http");
        editEncryptionTop_jsp.packageImports.add("jakarta.servlet.jsp");
        (classImports = new LinkedHashSet<String>(10)).add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
        // The remaining six class names added after the first one; together they make the seven
        // class imports.
        editEncryptionTop_jsp.classImports.add("com.ixdaria.atl.jsp.IConstant");
        editEncryptionTop_jsp.classImports.add("com.ixdaria.obx.core.ObxRes");
        editEncryptionTop_jsp.classImports.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
        editEncryptionTop_jsp.classImports.add("com.ixdaria.afc.vmware.IConstants");
        editEncryptionTop_jsp.classImports.add("com.ixdaria.afc.cpf.Policy");
        editEncryptionTop_jsp.classImports.add("com.ixdaria.cbs.Resource");
    }
}
