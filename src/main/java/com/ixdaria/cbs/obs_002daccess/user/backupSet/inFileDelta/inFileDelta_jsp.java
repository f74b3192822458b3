/*
 * Serves one HTML fragment per request. HttpJspBase sends each request to _jspService, after
 * _jspInit has built the nine tag handler pools that _jspDestroy later releases. _jspService
 * screens the HTTP method and borrows a page context from the shared factory. It then writes fixed
 * CSS, script and markup in document order, and runs each form tag inline between the text runs.
 * Message, write and conditional tags are each run by a private helper that returns true when the
 * tag's doEndTag answers SKIP_PAGE, and every call site returns at once on true. Per-request state
 * lives in locals and the borrowed page context, while the pools and the two lazily built fields
 * belong to the servlet instance and are shared by concurrent requests.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.inFileDelta;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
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
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the in-file delta settings fragment. It holds a link that reveals the legacy section,
 * the hidden legacy section itself, and the script that keeps each dropdown's disabled state in
 * line with its checkbox. Every input is given the write name of
 * PrivilegeConstant.Privilege.InFileDeltaSettings. The element ids set through setStyleId are
 * shared with the embedded script, so changing one on either side silently breaks the
 * enable/disable wiring.
 */
public final class inFileDelta_jsp extends HttpJspBase implements JspSourceDependent,
                JspSourceDirectives, JspSourceImports {

        /**
         * Shared by every request. Each request borrows a page context from it and hands it back
         * in the finally block of _jspService.
         */
        private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

        /**
         * Never assigned in this class, so getDependants always returns null.
         */
        private static Map<String, Long> _jspx_dependants;

        /**
         * Holds package names, kept apart from the single-class names in _jspx_imports_classes so
         * that getPackageImports and getClassImports can report the two kinds separately.
         */
        private static final Set<String> _jspx_packageImports;

        static {
                // Filled once when the class loads. getPackageImports returns this same set to
                // every caller, in insertion order.
                _jspx_packageImports = new LinkedHashSet<String>(4);
                // The three entries are the servlet, HTTP servlet and JSP API packages, which a
                // JSP page imports implicitly.
                _jspx_packageImports.add("jakarta.servlet");
                _jspx_packageImports.add("jakarta.servlet.http");
                _jspx_packageImports.add("jakarta.servlet.jsp");
        }

        /**
         * Holds fully qualified class names, as opposed to the package names held in
         * _jspx_packageImports.
         */
        private static final Set<String> _jspx_imports_classes;

        static {
                // Filled once when the class loads and returned as-is by getClassImports.
                _jspx_imports_classes = new LinkedHashSet<String>(3);
                // Only strings are stored, so the named class is not loaded here, and a wrong name
                // raises no error when this class initializes.
                _jspx_imports_classes.add(
                                "com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean");
                // Where this class sets each tag's write privileges, it reaches the privilege
                // through PrivilegeConstant$Privilege directly.
                _jspx_imports_classes.add(
                                "com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        }

        public Map<String, Long> getDependants() {
                return _jspx_dependants;
        }

        /**
         * Returns the static set itself rather than a copy, so a caller that changed it would
         * change what every later caller and every other request sees.
         */
        public Set<String> getPackageImports() {
                return _jspx_packageImports;
        }

        /**
         * Shares the same way as getPackageImports: each caller receives the one static set.
         */
        public Set<String> getClassImports() {
                return _jspx_imports_classes;
        }

        /**
         * Returning false means an EL identifier that cannot be resolved is not reported as an
         * error.
         */
        public boolean getErrorOnELNotFound() {
                return false;
        }

        /**
         * There is one pool per distinct tag and attribute combination, and a handler from a pool
         * is only used where the same attribute set is applied. That is why the checkbox that sets
         * onclick and the one that does not draw from separate pools. Every pool built in _jspInit
         * must also be released in _jspDestroy.
         */
        private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual;
        /**
         * Used by all thirty-four bean:message helpers. Each helper borrows a MessageTag, sets its
         * key, runs it, and returns it here only when the page goes on.
         */
        private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage;
        /**
         * Used only by the single nested:equal helper, which runs inside the legacy div's start
         * tag.
         */
        private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal;
        /**
         * Serves the two selects that set no styleId, defaultType and blockSize, so no script on
         * the page can reach either of them by id.
         */
        private TagHandlerPool _005fjspx_005ftagPool_005fAS4A_005fselect;
        /**
         * Shared by the two nested:write helpers that fill the value attributes of the fileSize
         * and noOfDelta combobox wrappers.
         */
        private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite;
        /**
         * Serves the twenty-one checkboxes that set an onclick: noOfDeltaEnable, deltaRatioEnable,
         * the seven weekday checkboxes and the twelve month checkboxes.
         */
        private TagHandlerPool _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody;
        /**
         * Serves the twenty-five selects that set a styleId, from fileSize through criteria. The
         * embedded script or the ready handler reaches each of them by that id.
         */
        private TagHandlerPool _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody;
        /**
         * Only the uploadFullIfGenDeltaFailed checkbox draws from this pool, because it is the one
         * checkbox on the page that sets no onclick.
         */
        private TagHandlerPool _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fwritePrivileges_005fnobody;
        /**
         * Serves both monthly.type radios, which set the same attribute list and differ only in
         * value and styleId.
         */
        private TagHandlerPool _005fjspx_005ftagPool_005fAS4A_005fradio_005frequired_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody;

        /**
         * volatile is what makes the double-checked locking in the two getters below hold. Without
         * it, a second thread could see a non-null reference before the object behind it is fully
         * built.
         */
        private volatile ExpressionFactory _el_expressionfactory;
        private volatile InstanceManager _jsp_instancemanager;

        /**
         * Built on first use under the instance lock. Later calls read the volatile field without
         * taking the lock.
         */
        public ExpressionFactory _jsp_getExpressionFactory() {
                // The outer test runs without the lock, so once the field is set no thread
                // contends for the monitor. That monitor is the servlet instance itself, the same
                // one _jsp_getInstanceManager locks.
                if (_el_expressionfactory == null) {
                        synchronized (this) {
                                // Tested again under the lock. Two threads that both saw null
                                // reach this point one after the other, and the second finds the
                                // field already set, so it does not build a second factory.
                                if (_el_expressionfactory == null) {
                                        // Taken from the JSP application context tied to this
                                        // servlet's ServletContext, so this is the context-wide EL
                                        // factory rather than one made for this page alone.
                                        _el_expressionfactory = _jspxFactory
                                                        .getJspApplicationContext(getServletConfig()
                                                                        .getServletContext())
                                                        .getExpressionFactory();
                                }
                        }
                }
                return _el_expressionfactory;
        }

        /**
         * Follows the same lock-once, lazy pattern as _jsp_getExpressionFactory. The manager comes
         * from this servlet's config.
         */
        public InstanceManager _jsp_getInstanceManager() {
                if (_jsp_instancemanager == null) {
                        synchronized (this) {
                                // Tested again under the same lock and for the same reason as in
                                // _jsp_getExpressionFactory, so only the first thread through
                                // builds the manager.
                                if (_jsp_instancemanager == null) {
                                        _jsp_instancemanager = InstanceManagerFactory
                                                        .getInstanceManager(getServletConfig());
                                }
                        }
                }
                return _jsp_instancemanager;
        }

        /**
         * Runs once, before the first request is served, and builds each pool from this servlet's
         * config. A pool added here has to be added to _jspDestroy as well, or its handlers are
         * never released.
         */
        public void _jspInit() {
                // Each call makes a fresh pool configured from this servlet's config. Pooled
                // handlers therefore belong to this servlet instance and are not shared with other
                // pages.
                _005fjspx_005ftagPool_005fnested_005fnotEqual = TagHandlerPool
                                .getTagHandlerPool(getServletConfig());
                // Each of the nine pools is built in the same way. The pool a handler comes from
                // is fixed only by which field each get call in _jspService and the helpers names.
                _005fjspx_005ftagPool_005fbean_005fmessage = TagHandlerPool
                                .getTagHandlerPool(getServletConfig());
                _005fjspx_005ftagPool_005fnested_005fequal = TagHandlerPool
                                .getTagHandlerPool(getServletConfig());
                _005fjspx_005ftagPool_005fAS4A_005fselect = TagHandlerPool
                                .getTagHandlerPool(getServletConfig());
                _005fjspx_005ftagPool_005fnested_005fwrite = TagHandlerPool
                                .getTagHandlerPool(getServletConfig());
                // This pool and the one two fields below both hold CheckboxTag handlers. Which one
                // a call site uses follows from whether that checkbox sets an onclick.
                _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody = TagHandlerPool
                                .getTagHandlerPool(getServletConfig());
                _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody = TagHandlerPool
                                .getTagHandlerPool(getServletConfig());
                _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fwritePrivileges_005fnobody = TagHandlerPool
                                .getTagHandlerPool(getServletConfig());
                _005fjspx_005ftagPool_005fAS4A_005fradio_005frequired_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody = TagHandlerPool
                                .getTagHandlerPool(getServletConfig());
        }

        /**
         * Releases every pool built in _jspInit. The two lists must stay in step, one release per
         * pool.
         */
        public void _jspDestroy() {
                // Each release lets go of the handlers the pool still holds. A handler kept out
                // after a SKIP_PAGE return was never put back, so it is not among them.
                _005fjspx_005ftagPool_005fnested_005fnotEqual.release();
                _005fjspx_005ftagPool_005fbean_005fmessage.release();
                _005fjspx_005ftagPool_005fnested_005fequal.release();
                _005fjspx_005ftagPool_005fAS4A_005fselect.release();
                _005fjspx_005ftagPool_005fnested_005fwrite.release();
                _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                .release();
                _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                .release();
                _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fwritePrivileges_005fnobody
                                .release();
                _005fjspx_005ftagPool_005fAS4A_005fradio_005frequired_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                .release();
        }

        /**
         * Writes the whole fragment in one pass, in document order. Whenever a tag's doEndTag
         * returns SKIP_PAGE, the method returns at once and nothing after that point is written.
         * The finally block still runs.
         */
        public void _jspService(final HttpServletRequest request,
                        final HttpServletResponse response)
                        throws IOException, ServletException {

                // The method check is skipped for error dispatches. An error page reached from a
                // request with some other method, such as PUT, can then still render instead of
                // answering 405.
                if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
                        // Compared with String.equals, which is case-sensitive, so a lowercase
                        // "get" is treated as an unknown method and falls through to the 405
                        // branch.
                        final String _jspx_method = request.getMethod();
                        // OPTIONS is answered with only the Allow header and an empty body, and
                        // nothing below runs.
                        if ("OPTIONS".equals(_jspx_method)) {
                                // The 405 branch below writes this same Allow literal, so the two
                                // must be edited together to stay consistent.
                                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                                // This return comes before the try block, so no page context has
                                // been borrowed and the finally block, with its release, does not
                                // run.
                                return;
                        }
                        // Any method other than GET, POST, HEAD or OPTIONS gets a 405 carrying the
                        // same Allow list.
                        if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method)
                                        && !"HEAD".equals(_jspx_method)) {
                                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                                // sendError sets the 405 status and commits the response, after
                                // which nothing more may be written to it.
                                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                                                "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                                // As with OPTIONS, this return comes before any page context
                                // exists, so there is nothing to release.
                                return;
                        }
                }

                final PageContext pageContext;
                HttpSession session = null;
                final ServletContext application;
                final ServletConfig config;
                // out and _jspx_out start null so the catch block can tell whether a writer was
                // ever obtained. An exception thrown before getOut leaves both null, and the
                // buffer step is then skipped.
                JspWriter out = null;
                final Object page = this;
                // A second reference to the page writer. The catch block copies it back into out
                // before it flushes or clears.
                JspWriter _jspx_out = null;
                // Stays null until getPageContext succeeds. If that call throws, the finally block
                // hands null to releasePageContext, and the catch block wraps the throwable in a
                // ServletException instead of calling handlePageException.
                PageContext _jspx_page_context = null;

                try {
                        // Must come before getPageContext. The writer taken from the page context
                        // below has to be created after the charset is set, because a charset set
                        // after the writer exists does not change its encoding.
                        response.setContentType("text/html; charset=utf-8");
                        // The arguments mean no error page URL, a session required, an
                        // 8192-character buffer and auto-flush on. Once more than one buffer's
                        // worth has been flushed, the response is committed, and that decides
                        // which path the catch block takes.
                        pageContext = _jspxFactory.getPageContext(this, request, response, null,
                                        true, 8192, true);
                        // Copied into _jspx_page_context because pageContext is final and is only
                        // definitely assigned inside the try, so the catch and finally blocks
                        // cannot read it.
                        _jspx_page_context = pageContext;
                        application = pageContext.getServletContext();
                        config = pageContext.getServletConfig();
                        // Because the getPageContext call asks for a session, this returns the
                        // request's HTTP session, and one is created if the request had none.
                        session = pageContext.getSession();
                        // This is the page context's buffered writer. Text collects in the
                        // 8192-character buffer and reaches the client only when the buffer fills
                        // or the context is released.
                        out = pageContext.getOut();
                        _jspx_out = out;

                        // Nine blank lines go out before the style block. They are part of the
                        // fragment's text and add nothing visible.
                        out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                        // Below 400px width, only dropdowns inside a table, which means the weekly
                        // and monthly rows, are narrowed to 51px. The dropdowns above the table
                        // keep their width.
                        out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                        // Both fields become comboboxes before the readOnly-gated script below
                        // runs. setEnableElement calls .combobox('enable') or .combobox('disable')
                        // on #noOfDelta, so the widget has to exist before that call.
                        out.write("\r\n\tchange2Combobox($(\"#fileSize\"));\r\n\tchange2Combobox($(\"#noOfDelta\"));\r\n\t");
                        // Emits the block of setEnableElement calls only when the bean's readOnly
                        // is not "true". In read-only mode no starting enable/disable sync is
                        // written into the ready handler. Returns true only when a tag asked to
                        // skip the rest of the page.
                        if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_page_context))
                                return;
                        // showHideLegacyLink runs last in the ready handler, after the enable
                        // states are set, and it runs whether or not the page is read-only.
                        // setEnableElement takes bare element ids, not selectors; the "#" is added
                        // inside it.
                        out.write("\r\n\tshowHideLegacyLink();\r\n});\r\n\r\nfunction setEnableElement(checkbox, element) {\r\n\t");
                        // Writes a carriage return, a line feed and a tab through the char
                        // overload. They only shape the emitted script's layout.
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        out.write("\r\n\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t}\r\n\t");
                        // noOfDelta is a combobox, so the widget is switched on or off as well as
                        // the disabled attribute. Every other element handled by setEnableElement
                        // only gets the attribute changed.
                        out.write("\r\n\tif (element == \"noOfDelta\") {\r\n\t\t");
                        // Adds another line break and indent inside setEnableElement's noOfDelta
                        // branch, with no effect on how the script runs.
                        out.write("\r\n\t\t");
                        // The legacy link is shown only when the #deduplicationEnable control
                        // checked on the page has the value "true". Otherwise both the link and
                        // the #inFileDelta legacy section are hidden, so a section that was
                        // already open is closed too.
                        out.write("\r\n\t\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).combobox('disable');\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction showHideLegacyLink() {\r\n\tif ($(\"#deduplicationEnable:checked\").val() == \"true\"){\r\n\t\t$(\"#infileDeltaLegacyLink\").show();\r\n\t} else {\r\n\t\t$(\"#infileDeltaLegacyLink\").hide();\r\n\t\t");
                        out.write("\r\n\t\t$(\"#inFileDelta\").hide();\r\n\t}\r\n}\r\n\r\n");
                        // setEnableElement4MonthlyType first sets the month's own dropdown. It
                        // then enables the two monthly type radios while at least one of the
                        // twelve month checkboxes is ticked, and re-applies the selected type to
                        // the day, occurrence and criteria dropdowns.
                        out.write("\r\nfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\tsetEnableElement(checkbox, element);\r\n\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t");
                        // The checked monthly type radio is looked up under three names, because
                        // its rendered name depends on the nesting prefix. The order is
                        // inFileDelta.monthly.type, then editInFileDeltaBean.monthly.type, then
                        // the bare monthly.type. A page nested under any other prefix needs its
                        // own lookup added here.
                        out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='editInFileDeltaBean.monthly.type']:checked\").val();\r\n\t\t}\r\n\t\t");
                        // When none of the three lookups finds a checked radio, sMonthlyType stays
                        // undefined and setMonthlyOptionEnable matches neither branch, so the
                        // dropdowns keep their state. When no month is ticked, both radios and all
                        // three monthly dropdowns are disabled, whatever type was chosen.
                        out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t}\r\n\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t} else {\r\n\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setMonthlyOptionEnable(value) {\r\n\tif (value == \"");
                        // The "day" and "occurrence" literals printed into the script must equal
                        // the values given to the two monthly.type radios further down. A mismatch
                        // leaves the monthly dropdowns stuck in whatever state they had.
                        out.print("day");
                        // For "day" only #day is enabled. For "occurrence", #occurrence and
                        // #criteria are enabled and #day is disabled.
                        out.write("\") {\r\n\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
                        // Printing a string literal writes the same characters a write would, so
                        // "occurrence" lands in the script exactly as it is later given to the
                        // second radio.
                        out.print("occurrence");
                        out.write("\") {\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\n");
                        // fileSize is always validated, but noOfDelta only while #noOfDeltaEnable
                        // is ticked. Because && short-circuits, the first failing field raises the
                        // only alert and later fields are not checked.
                        out.write("\r\nfunction validateInFileDelta() {\r\n\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN, INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t");
                        out.write("\r\n\t\t\t");
                        // The input is looked up as "inFileDelta." + sName first, with a fallback
                        // to the bare name when no such input exists. For example, sName
                        // "noOfDelta" tries inFileDelta.noOfDelta, then noOfDelta. The function
                        // returns false at the first failure: when validateField rejects the
                        // field, or, after an alert with sInvalidMsg, when validateDecimal rejects
                        // its value.
                        out.write("\r\n\t\t\t&& (!$(\"#noOfDeltaEnable\").prop(\"checked\") || ($(\"#noOfDeltaEnable\").prop(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n}\r\n\r\nfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\tvar sInputName = \"inFileDelta.\" + sName;\r\n\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\tsInputName = sName;\r\n\t}\r\n\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize)) {\r\n\t\talert(sInvalidMsg);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                        // Adds more line breaks between the closing script tag and the markup that
                        // follows it.
                        out.write('\r');
                        out.write('\n');
                        out.write('\r');
                        out.write('\n');
                        out.write("\r\n\r\n");
                        // The first link hides every div.default and shows every
                        // div.inFileDeltaLegacy, and the link inside the legacy section does the
                        // reverse. The two class names must stay as they are for the links to
                        // toggle each other.
                        out.write("\r\n<div class=\"default\" id=\"infileDeltaLegacyLink\">\r\n\t<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.inFileDeltaLegacy'), true);\">");
                        // The ShowLegacy message is written inside the anchor and becomes the link
                        // text. A true return leaves the anchor unclosed, because nothing after
                        // this point is written.
                        if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
                                return;
                        // Closes the anchor and the infileDeltaLegacyLink wrapper, the element
                        // that showHideLegacyLink shows or hides on load.
                        out.write("</a>\r\n</div>\r\n");
                        // The legacy section starts with display:none. showHideLegacyLink also
                        // reaches it by the id inFileDelta, so that id cannot change without
                        // changing the script.
                        out.write("\r\n<div class=\"inFileDeltaLegacy\" id=\"inFileDelta\" style=\"display:none\" ");
                        // Called between the legacy div's opening attributes and its closing ">".
                        // A true result ends the page and leaves the tag unclosed in the output.
                        if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context))
                                return;
                        // Writes the closing ">" of the legacy div. Whatever the equal tag
                        // produced therefore sits between the div's attributes and this bracket.
                        out.write(">\r\n\t<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.inFileDeltaLegacy'), false);\">\r\n\t\t");
                        // The HideLegacy message becomes the text of the link inside the legacy
                        // section that swaps back to the default view.
                        if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
                                return;
                        out.write("\r\n\t</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                        out.write("\r\n");
                        out.write("\t");
                        // Writes the DefaultType label, followed by a line break and the first
                        // dropdown.
                        if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
                                return;
                        out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                        // Sets no styleId, which is why it comes from the pool for selects without
                        // one; no script on the page refers to it.
                        SelectTag _jspx_th_AS4A_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fAS4A_005fselect
                                        .get(SelectTag.class);
                        _jspx_th_AS4A_005fselect_005f0.setPageContext(_jspx_page_context);
                        // The parent is null because the tag sits directly in the page rather than
                        // inside another custom tag's handler.
                        _jspx_th_AS4A_005fselect_005f0.setParent(null);
                        // The property names are plain strings looked up when the tag runs. A
                        // misspelt name is only caught at render time, through the catch block,
                        // and not when this class loads.
                        _jspx_th_AS4A_005fselect_005f0.setOptionsProperty("defaultTypeList");
                        _jspx_th_AS4A_005fselect_005f0.setProperty("defaultType");
                        // The write name is fetched from the InFileDeltaSettings privilege afresh
                        // for every tag; no field caches it.
                        _jspx_th_AS4A_005fselect_005f0
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        // The result of doStartTag is ignored because this use has no body. Only
                        // doEndTag decides whether the page continues.
                        _jspx_th_AS4A_005fselect_005f0.doStartTag();
                        if (_jspx_th_AS4A_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        // The handler goes back to its pool only after a normal end. On the
                        // SKIP_PAGE return above, or on an exception, it is not reused.
                        _005fjspx_005ftagPool_005fAS4A_005fselect.reuse(_jspx_th_AS4A_005fselect_005f0);
                        // Closes the dropdown wrapper and adds a break div before the advanced
                        // block opens.
                        out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                        out.write("\r\n\t");
                        // Opens the div with class adv. It holds every setting from block size
                        // down to the monthly criteria and is closed only in the last markup
                        // write.
                        out.write("\r\n\t<div class=\"adv\" >\r\n\t\t");
                        // Writes the BlockSize label for the dropdown that follows.
                        if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
                                return;
                        out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                        // Drawn from the same pool as the DefaultType select. The handler just
                        // returned by the previous reuse may be handed out again here, which is
                        // why every attribute is set afresh.
                        SelectTag _jspx_th_AS4A_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fAS4A_005fselect
                                        .get(SelectTag.class);
                        _jspx_th_AS4A_005fselect_005f1.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fselect_005f1.setParent(null);
                        // The options come from blockSizeList and the chosen value is the property
                        // blockSize, in the same pattern as the DefaultType select above.
                        _jspx_th_AS4A_005fselect_005f1.setOptionsProperty("blockSizeList");
                        _jspx_th_AS4A_005fselect_005f1.setProperty("blockSize");
                        _jspx_th_AS4A_005fselect_005f1
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fselect_005f1.doStartTag();
                        if (_jspx_th_AS4A_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fselect.reuse(_jspx_th_AS4A_005fselect_005f1);
                        // A non-breaking space separates the dropdown wrapper from its unit label.
                        out.write("\r\n\t\t</div>&nbsp;");
                        // Writes the unit label after the block-size dropdown, under the key
                        // blockSize.Bytes.
                        if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                        // Writes the FileSize label, followed by a line break and the fileSize
                        // combobox wrapper.
                        if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
                                return;
                        out.write("<br/>\r\n\t\t");
                        out.write("\r\n\t\t");
                        // The wrapper div carries the current fileSize in its value attribute,
                        // written by nested:write. The inner select has the id fileSize, which is
                        // the element change2Combobox picks up when the document is ready.
                        out.write("\r\n\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                        // The write lands inside a double-quoted attribute. Struts write filters
                        // HTML special characters by default, so a quote in the value comes out
                        // escaped instead of ending the attribute early.
                        if (_jspx_meth_nested_005fwrite_005f0(_jspx_page_context))
                                return;
                        // Closes the value attribute and the wrapper's start tag, so the select is
                        // written inside the wrapper.
                        out.write("\">\r\n\t\t\t");
                        // Taken from the pool for selects that set a styleId; fileSize is the
                        // first of the twenty-five selects that draw from it.
                        SelectTag _jspx_th_coms_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f0.setParent(null);
                        _jspx_th_coms_005fselect_005f0.setOptionsProperty("fileSizeList");
                        _jspx_th_coms_005fselect_005f0.setProperty("fileSize");
                        // The ready handler passes #fileSize to change2Combobox by this id.
                        // Validation finds the input by name instead, inFileDelta.fileSize or
                        // fileSize, so this id and that name are separate contracts.
                        _jspx_th_coms_005fselect_005f0.setStyleId("fileSize");
                        _jspx_th_coms_005fselect_005f0
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f0.doStartTag();
                        if (_jspx_th_coms_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f0);
                        // Closes the dropdown wrapper, then writes a non-breaking space before the
                        // unit label.
                        out.write("\r\n\t\t</div>&nbsp;");
                        // Writes the unit label after the fileSize combobox, under the key
                        // fileSize.MB.
                        if (_jspx_meth_bean_005fmessage_005f6(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                        out.write("\r\n\t\t");
                        out.write("\r\n\t\t");
                        // Writes the UploadFull label, which heads the group of three checkbox
                        // rows that follows.
                        if (_jspx_meth_bean_005fmessage_005f7(_jspx_page_context))
                                return;
                        out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                        // Ticking noOfDeltaEnable toggles #noOfDelta through setEnableElement. The
                        // two ids in the onclick string must match this checkbox's styleId and the
                        // noOfDelta select's styleId.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f0 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        // Like every tag handler here, each checkbox is given the page context
                        // before any of its attributes are set.
                        _jspx_th_AS4A_005fcheckbox_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f0.setParent(null);
                        // The property and the styleId are both noOfDeltaEnable, so the element id
                        // matches the bean property the tag is given.
                        _jspx_th_AS4A_005fcheckbox_005f0.setProperty("noOfDeltaEnable");
                        // Every checkbox in the fragment is given the value "true".
                        _jspx_th_AS4A_005fcheckbox_005f0.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f0.setStyleId("noOfDeltaEnable");
                        _jspx_th_AS4A_005fcheckbox_005f0.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
                        _jspx_th_AS4A_005fcheckbox_005f0
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f0.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f0);
                        out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                        // Writes the NoOfDelta label inside the label element, after the styled
                        // control div.
                        if (_jspx_meth_bean_005fmessage_005f8(_jspx_page_context))
                                return;
                        out.write("&nbsp;\r\n\t\t\t\t");
                        out.write("\r\n\t\t\t\t");
                        out.write("\r\n\t\t\t\t");
                        out.write("\r\n\t\t\t\t");
                        out.write("\r\n\t\t\t\t");
                        out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                        // As with fileSize, the current noOfDelta value sits on the wrapper div.
                        // The inner #noOfDelta is the element switched with its checkbox, and it
                        // is validated only while the checkbox is ticked.
                        out.write("\r\n\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                        // Repeats the fileSize write with the property noOfDelta, filling the
                        // second combobox wrapper's value attribute.
                        if (_jspx_meth_nested_005fwrite_005f1(_jspx_page_context))
                                return;
                        out.write("\">\r\n\t\t\t\t");
                        // The second select from the styleId pool, after fileSize.
                        SelectTag _jspx_th_coms_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f1.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f1.setParent(null);
                        _jspx_th_coms_005fselect_005f1.setOptionsProperty("noOfDeltaList");
                        _jspx_th_coms_005fselect_005f1.setProperty("noOfDelta");
                        // Renaming this id needs matching changes in the ready handler's
                        // change2Combobox call, the special case in setEnableElement, the
                        // noOfDeltaEnable onclick and the startup call written when the page is
                        // not read-only.
                        _jspx_th_coms_005fselect_005f1.setStyleId("noOfDelta");
                        _jspx_th_coms_005fselect_005f1
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f1.doStartTag();
                        if (_jspx_th_coms_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f1);
                        out.write("\r\n\t\t\t</div>\r\n\t\t\t");
                        out.write("\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                        // deltaRatioEnable toggles #deltaRatio. deltaRatio is a plain dropdown and
                        // not a combobox, so setEnableElement only changes its disabled attribute.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f1 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f1.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f1.setParent(null);
                        // deltaRatioEnable is paired with deltaRatio both in this checkbox's
                        // onclick and in the startup calls written when the page is not read-only.
                        _jspx_th_AS4A_005fcheckbox_005f1.setProperty("deltaRatioEnable");
                        _jspx_th_AS4A_005fcheckbox_005f1.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f1.setStyleId("deltaRatioEnable");
                        _jspx_th_AS4A_005fcheckbox_005f1.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
                        _jspx_th_AS4A_005fcheckbox_005f1
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f1.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f1);
                        out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                        // Writes the DeltaRatio label, placed between the checkbox and its
                        // dropdown inside one label element.
                        if (_jspx_meth_bean_005fmessage_005f9(_jspx_page_context))
                                return;
                        // The deltaRatio wrapper has neither the combobox class nor a value
                        // attribute, unlike the fileSize and noOfDelta wrappers.
                        out.write("&nbsp;\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                        // The third select taken from the styleId pool.
                        SelectTag _jspx_th_coms_005fselect_005f2 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f2.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f2.setParent(null);
                        // The options come from deltaRatioList and the chosen value is the
                        // property deltaRatio.
                        _jspx_th_coms_005fselect_005f2.setOptionsProperty("deltaRatioList");
                        _jspx_th_coms_005fselect_005f2.setProperty("deltaRatio");
                        _jspx_th_coms_005fselect_005f2.setStyleId("deltaRatio");
                        _jspx_th_coms_005fselect_005f2
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f2.doStartTag();
                        if (_jspx_th_coms_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f2);
                        out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t");
                        out.write("\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                        // No element is enabled or disabled along with this checkbox, so it sets
                        // no onclick and comes from the pool without one. Giving it an onclick
                        // means taking it from the onclick checkbox pool instead.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f2 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        // This handler is prepared exactly like the other checkboxes, except that
                        // no onclick is set on it.
                        _jspx_th_AS4A_005fcheckbox_005f2.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f2.setParent(null);
                        // The property and the id are both uploadFullIfGenDeltaFailed.
                        _jspx_th_AS4A_005fcheckbox_005f2
                                        .setProperty("uploadFullIfGenDeltaFailed");
                        _jspx_th_AS4A_005fcheckbox_005f2.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f2
                                        .setStyleId("uploadFullIfGenDeltaFailed");
                        _jspx_th_AS4A_005fcheckbox_005f2
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        // With no onclick, ticking this checkbox changes only its own checked
                        // state. None of the embedded script functions refers to this id.
                        _jspx_th_AS4A_005fcheckbox_005f2.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f2);
                        out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                        // Writes the UploadFullIfGenDeltaFailed label, which ends this checkbox
                        // row.
                        if (_jspx_meth_bean_005fmessage_005f10(_jspx_page_context))
                                return;
                        // The weekly table has six columns: checkbox, dropdown and spacer, twice.
                        // Rows pair sun/thu, mon/fri and tue/sat. wed sits alone, with a colspan
                        // of 4 filling the rest of its row.
                        out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t<table width=\"100%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t");
                        // Writes the Weekly heading in a cell that spans all six columns of the
                        // table.
                        if (_jspx_meth_bean_005fmessage_005f11(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // Each weekday checkbox is bound to weekly.<day>.enable and toggles the
                        // matching <day>Type dropdown; for example, sunEnable toggles sunType. The
                        // same pairs appear in the script emitted only when the page is not
                        // read-only.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f3 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        // The Sunday checkbox, in the first cell of the sun/thu row.
                        _jspx_th_AS4A_005fcheckbox_005f3.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f3.setParent(null);
                        // The property path weekly.sun.enable is nested, while the id is the flat
                        // sunEnable. The script uses only the id.
                        _jspx_th_AS4A_005fcheckbox_005f3.setProperty("weekly.sun.enable");
                        _jspx_th_AS4A_005fcheckbox_005f3.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f3.setStyleId("sunEnable");
                        _jspx_th_AS4A_005fcheckbox_005f3.setOnclick("setEnableElement('sunEnable', 'sunType')");
                        _jspx_th_AS4A_005fcheckbox_005f3
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f3.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f3);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the Sunday label inside the checkbox's label element.
                        if (_jspx_meth_bean_005fmessage_005f12(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The options come from weekly.sun.typeList and the choice is bound to
                        // weekly.sun.type. #sunType is disabled whenever sunEnable is unticked.
                        SelectTag _jspx_th_coms_005fselect_005f3 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        // The sunType dropdown, in the second column of the row.
                        _jspx_th_coms_005fselect_005f3.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f3.setParent(null);
                        _jspx_th_coms_005fselect_005f3.setOptionsProperty("weekly.sun.typeList");
                        _jspx_th_coms_005fselect_005f3.setProperty("weekly.sun.type");
                        // sunType is the element named in sunEnable's onclick, and the two strings
                        // must agree for the toggle to work.
                        _jspx_th_coms_005fselect_005f3.setStyleId("sunType");
                        _jspx_th_coms_005fselect_005f3
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f3.doStartTag();
                        if (_jspx_th_coms_005fselect_005f3.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f3);
                        // The empty third cell is the spacer column before the Thursday pair.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The Thursday checkbox. Its handler comes from the same onclick pool and
                        // may be the Sunday handler that was just returned.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f4 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f4.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f4.setParent(null);
                        // The property weekly.thu.enable and the id thuEnable follow the same
                        // pattern as Sunday's.
                        _jspx_th_AS4A_005fcheckbox_005f4.setProperty("weekly.thu.enable");
                        _jspx_th_AS4A_005fcheckbox_005f4.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f4.setStyleId("thuEnable");
                        _jspx_th_AS4A_005fcheckbox_005f4.setOnclick("setEnableElement('thuEnable', 'thuType')");
                        _jspx_th_AS4A_005fcheckbox_005f4
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f4.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f4);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the Thursday label.
                        if (_jspx_meth_bean_005fmessage_005f13(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The thuType dropdown, in the fifth column.
                        SelectTag _jspx_th_coms_005fselect_005f4 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f4.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f4.setParent(null);
                        _jspx_th_coms_005fselect_005f4.setOptionsProperty("weekly.thu.typeList");
                        _jspx_th_coms_005fselect_005f4.setProperty("weekly.thu.type");
                        // thuType is the target named in thuEnable's onclick and in the Thursday
                        // startup call.
                        _jspx_th_coms_005fselect_005f4.setStyleId("thuType");
                        _jspx_th_coms_005fselect_005f4
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f4.doStartTag();
                        if (_jspx_th_coms_005fselect_005f4.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f4);
                        // Closes the sun/thu row and opens the mon/fri row.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The Monday checkbox, with property weekly.mon.enable and id monEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f5 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f5.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f5.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f5.setProperty("weekly.mon.enable");
                        _jspx_th_AS4A_005fcheckbox_005f5.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f5.setStyleId("monEnable");
                        _jspx_th_AS4A_005fcheckbox_005f5.setOnclick("setEnableElement('monEnable', 'monType')");
                        _jspx_th_AS4A_005fcheckbox_005f5
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f5.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f5);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the Monday label.
                        if (_jspx_meth_bean_005fmessage_005f14(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The monType dropdown, fed by weekly.mon.typeList.
                        SelectTag _jspx_th_coms_005fselect_005f5 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f5.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f5.setParent(null);
                        _jspx_th_coms_005fselect_005f5.setOptionsProperty("weekly.mon.typeList");
                        _jspx_th_coms_005fselect_005f5.setProperty("weekly.mon.type");
                        _jspx_th_coms_005fselect_005f5.setStyleId("monType");
                        _jspx_th_coms_005fselect_005f5
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f5.doStartTag();
                        if (_jspx_th_coms_005fselect_005f5.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f5);
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The Friday checkbox, with property weekly.fri.enable and id friEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f6 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f6.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f6.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f6.setProperty("weekly.fri.enable");
                        _jspx_th_AS4A_005fcheckbox_005f6.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f6.setStyleId("friEnable");
                        _jspx_th_AS4A_005fcheckbox_005f6.setOnclick("setEnableElement('friEnable', 'friType')");
                        _jspx_th_AS4A_005fcheckbox_005f6
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f6.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f6);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the Friday label.
                        if (_jspx_meth_bean_005fmessage_005f15(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The friType dropdown, the target of friEnable's onclick.
                        SelectTag _jspx_th_coms_005fselect_005f6 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f6.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f6.setParent(null);
                        _jspx_th_coms_005fselect_005f6.setOptionsProperty("weekly.fri.typeList");
                        _jspx_th_coms_005fselect_005f6.setProperty("weekly.fri.type");
                        _jspx_th_coms_005fselect_005f6.setStyleId("friType");
                        _jspx_th_coms_005fselect_005f6
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f6.doStartTag();
                        if (_jspx_th_coms_005fselect_005f6.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f6);
                        // Closes the mon/fri row and opens the tue/sat row.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The Tuesday checkbox, with property weekly.tue.enable and id tueEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f7 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f7.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f7.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f7.setProperty("weekly.tue.enable");
                        _jspx_th_AS4A_005fcheckbox_005f7.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f7.setStyleId("tueEnable");
                        _jspx_th_AS4A_005fcheckbox_005f7.setOnclick("setEnableElement('tueEnable', 'tueType')");
                        _jspx_th_AS4A_005fcheckbox_005f7
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f7.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f7.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f7);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the Tuesday label.
                        if (_jspx_meth_bean_005fmessage_005f16(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The tueType dropdown, the target of tueEnable's onclick.
                        SelectTag _jspx_th_coms_005fselect_005f7 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f7.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f7.setParent(null);
                        _jspx_th_coms_005fselect_005f7.setOptionsProperty("weekly.tue.typeList");
                        _jspx_th_coms_005fselect_005f7.setProperty("weekly.tue.type");
                        _jspx_th_coms_005fselect_005f7.setStyleId("tueType");
                        _jspx_th_coms_005fselect_005f7
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f7.doStartTag();
                        if (_jspx_th_coms_005fselect_005f7.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f7);
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The Saturday checkbox, with property weekly.sat.enable and id satEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f8 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f8.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f8.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f8.setProperty("weekly.sat.enable");
                        _jspx_th_AS4A_005fcheckbox_005f8.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f8.setStyleId("satEnable");
                        _jspx_th_AS4A_005fcheckbox_005f8.setOnclick("setEnableElement('satEnable', 'satType')");
                        _jspx_th_AS4A_005fcheckbox_005f8
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f8.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f8.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f8);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the Saturday label.
                        if (_jspx_meth_bean_005fmessage_005f17(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The satType dropdown, the last one in the tue/sat row.
                        SelectTag _jspx_th_coms_005fselect_005f8 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f8.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f8.setParent(null);
                        _jspx_th_coms_005fselect_005f8.setOptionsProperty("weekly.sat.typeList");
                        _jspx_th_coms_005fselect_005f8.setProperty("weekly.sat.type");
                        _jspx_th_coms_005fselect_005f8.setStyleId("satType");
                        _jspx_th_coms_005fselect_005f8
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f8.doStartTag();
                        if (_jspx_th_coms_005fselect_005f8.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f8);
                        // Closes the tue/sat row and opens the row that holds only Wednesday.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The Wednesday checkbox, with property weekly.wed.enable and id
                        // wedEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f9 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f9.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f9.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f9.setProperty("weekly.wed.enable");
                        _jspx_th_AS4A_005fcheckbox_005f9.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f9.setStyleId("wedEnable");
                        _jspx_th_AS4A_005fcheckbox_005f9.setOnclick("setEnableElement('wedEnable', 'wedType')");
                        _jspx_th_AS4A_005fcheckbox_005f9
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f9.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f9.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f9);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the Wednesday label.
                        if (_jspx_meth_bean_005fmessage_005f18(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The wedType dropdown; the cell after it spans the remaining four
                        // columns.
                        SelectTag _jspx_th_coms_005fselect_005f9 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f9.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f9.setParent(null);
                        _jspx_th_coms_005fselect_005f9.setOptionsProperty("weekly.wed.typeList");
                        _jspx_th_coms_005fselect_005f9.setProperty("weekly.wed.type");
                        _jspx_th_coms_005fselect_005f9.setStyleId("wedType");
                        _jspx_th_coms_005fselect_005f9
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f9.doStartTag();
                        if (_jspx_th_coms_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f9);
                        // Closes the weekly rows and opens a full-width cell, in the same table,
                        // that holds a break and the Monthly heading.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=\"4\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
                        // Writes the Monthly heading.
                        if (_jspx_meth_bean_005fmessage_005f19(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // Month checkboxes call setEnableElement4MonthlyType instead of
                        // setEnableElement. Every tick or untick therefore re-checks whether any
                        // month is still ticked and updates the monthly type radios and their
                        // dropdowns. Rows pair jan/jul, feb/aug, mar/sep, apr/oct, may/nov and
                        // jun/dec. The twelve ids used here are the ones the function tests.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f10 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        // The January checkbox, in the first cell of the jan/jul row.
                        _jspx_th_AS4A_005fcheckbox_005f10.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f10.setParent(null);
                        // The property is monthly.jan.enable. Month checkboxes use the monthly
                        // prefix where the weekday ones use weekly.
                        _jspx_th_AS4A_005fcheckbox_005f10.setProperty("monthly.jan.enable");
                        _jspx_th_AS4A_005fcheckbox_005f10.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f10.setStyleId("janEnable");
                        // The onclick passes janEnable and janType, so the function first sets
                        // janType and then checks all twelve months again.
                        _jspx_th_AS4A_005fcheckbox_005f10
                                        .setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
                        _jspx_th_AS4A_005fcheckbox_005f10
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f10.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f10.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f10);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the January label.
                        if (_jspx_meth_bean_005fmessage_005f20(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The janType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f10 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f10.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f10.setParent(null);
                        // The options come from monthly.jan.typeList and the choice is bound to
                        // monthly.jan.type. #janType follows janEnable just as the weekday
                        // dropdowns follow their checkboxes.
                        _jspx_th_coms_005fselect_005f10.setOptionsProperty("monthly.jan.typeList");
                        _jspx_th_coms_005fselect_005f10.setProperty("monthly.jan.type");
                        _jspx_th_coms_005fselect_005f10.setStyleId("janType");
                        _jspx_th_coms_005fselect_005f10
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f10.doStartTag();
                        if (_jspx_th_coms_005fselect_005f10.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f10);
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The July checkbox, paired with January in the same row, with property
                        // monthly.jul.enable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f11 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f11.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f11.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f11.setProperty("monthly.jul.enable");
                        _jspx_th_AS4A_005fcheckbox_005f11.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f11.setStyleId("julEnable");
                        // Passes julEnable and julType to the monthly function.
                        _jspx_th_AS4A_005fcheckbox_005f11
                                        .setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
                        _jspx_th_AS4A_005fcheckbox_005f11
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f11.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f11.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f11);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the July label.
                        if (_jspx_meth_bean_005fmessage_005f21(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The julType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f11 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f11.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f11.setParent(null);
                        _jspx_th_coms_005fselect_005f11.setOptionsProperty("monthly.jul.typeList");
                        _jspx_th_coms_005fselect_005f11.setProperty("monthly.jul.type");
                        _jspx_th_coms_005fselect_005f11.setStyleId("julType");
                        _jspx_th_coms_005fselect_005f11
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f11.doStartTag();
                        if (_jspx_th_coms_005fselect_005f11.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f11);
                        // Closes the jan/jul row and opens the feb/aug row.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The February checkbox, with property monthly.feb.enable and id
                        // febEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f12 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f12.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f12.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f12.setProperty("monthly.feb.enable");
                        _jspx_th_AS4A_005fcheckbox_005f12.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f12.setStyleId("febEnable");
                        _jspx_th_AS4A_005fcheckbox_005f12
                                        .setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
                        _jspx_th_AS4A_005fcheckbox_005f12
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f12.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f12.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f12);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the February label.
                        if (_jspx_meth_bean_005fmessage_005f22(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The febType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f12 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f12.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f12.setParent(null);
                        _jspx_th_coms_005fselect_005f12.setOptionsProperty("monthly.feb.typeList");
                        _jspx_th_coms_005fselect_005f12.setProperty("monthly.feb.type");
                        _jspx_th_coms_005fselect_005f12.setStyleId("febType");
                        _jspx_th_coms_005fselect_005f12
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f12.doStartTag();
                        if (_jspx_th_coms_005fselect_005f12.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f12);
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The August checkbox, with property monthly.aug.enable and id augEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f13 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f13.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f13.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f13.setProperty("monthly.aug.enable");
                        _jspx_th_AS4A_005fcheckbox_005f13.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f13.setStyleId("augEnable");
                        _jspx_th_AS4A_005fcheckbox_005f13
                                        .setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
                        _jspx_th_AS4A_005fcheckbox_005f13
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f13.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f13.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f13);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the August label.
                        if (_jspx_meth_bean_005fmessage_005f23(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The augType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f13 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f13.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f13.setParent(null);
                        _jspx_th_coms_005fselect_005f13.setOptionsProperty("monthly.aug.typeList");
                        _jspx_th_coms_005fselect_005f13.setProperty("monthly.aug.type");
                        _jspx_th_coms_005fselect_005f13.setStyleId("augType");
                        _jspx_th_coms_005fselect_005f13
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f13.doStartTag();
                        if (_jspx_th_coms_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f13);
                        // Closes the feb/aug row and opens the mar/sep row.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The March checkbox, with property monthly.mar.enable and id marEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f14 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f14.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f14.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f14.setProperty("monthly.mar.enable");
                        _jspx_th_AS4A_005fcheckbox_005f14.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f14.setStyleId("marEnable");
                        _jspx_th_AS4A_005fcheckbox_005f14
                                        .setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
                        _jspx_th_AS4A_005fcheckbox_005f14
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f14.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f14.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f14);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the March label.
                        if (_jspx_meth_bean_005fmessage_005f24(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The marType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f14 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f14.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f14.setParent(null);
                        _jspx_th_coms_005fselect_005f14.setOptionsProperty("monthly.mar.typeList");
                        _jspx_th_coms_005fselect_005f14.setProperty("monthly.mar.type");
                        _jspx_th_coms_005fselect_005f14.setStyleId("marType");
                        _jspx_th_coms_005fselect_005f14
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f14.doStartTag();
                        if (_jspx_th_coms_005fselect_005f14.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f14);
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The September checkbox, with property monthly.sep.enable and id
                        // sepEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f15 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f15.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f15.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f15.setProperty("monthly.sep.enable");
                        _jspx_th_AS4A_005fcheckbox_005f15.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f15.setStyleId("sepEnable");
                        _jspx_th_AS4A_005fcheckbox_005f15
                                        .setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
                        _jspx_th_AS4A_005fcheckbox_005f15
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f15.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f15.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f15);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the September label.
                        if (_jspx_meth_bean_005fmessage_005f25(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The sepType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f15 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f15.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f15.setParent(null);
                        _jspx_th_coms_005fselect_005f15.setOptionsProperty("monthly.sep.typeList");
                        _jspx_th_coms_005fselect_005f15.setProperty("monthly.sep.type");
                        _jspx_th_coms_005fselect_005f15.setStyleId("sepType");
                        _jspx_th_coms_005fselect_005f15
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f15.doStartTag();
                        if (_jspx_th_coms_005fselect_005f15.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f15);
                        // Closes the mar/sep row and opens the apr/oct row.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The April checkbox, with property monthly.apr.enable and id aprEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f16 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f16.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f16.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f16.setProperty("monthly.apr.enable");
                        _jspx_th_AS4A_005fcheckbox_005f16.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f16.setStyleId("aprEnable");
                        _jspx_th_AS4A_005fcheckbox_005f16
                                        .setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
                        _jspx_th_AS4A_005fcheckbox_005f16
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f16.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f16.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f16);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the April label.
                        if (_jspx_meth_bean_005fmessage_005f26(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The aprType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f16 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f16.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f16.setParent(null);
                        _jspx_th_coms_005fselect_005f16.setOptionsProperty("monthly.apr.typeList");
                        _jspx_th_coms_005fselect_005f16.setProperty("monthly.apr.type");
                        _jspx_th_coms_005fselect_005f16.setStyleId("aprType");
                        _jspx_th_coms_005fselect_005f16
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f16.doStartTag();
                        if (_jspx_th_coms_005fselect_005f16.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f16);
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The October checkbox, with property monthly.oct.enable and id octEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f17 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f17.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f17.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f17.setProperty("monthly.oct.enable");
                        _jspx_th_AS4A_005fcheckbox_005f17.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f17.setStyleId("octEnable");
                        _jspx_th_AS4A_005fcheckbox_005f17
                                        .setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
                        _jspx_th_AS4A_005fcheckbox_005f17
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f17.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f17.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f17);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the October label.
                        if (_jspx_meth_bean_005fmessage_005f27(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The octType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f17 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f17.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f17.setParent(null);
                        _jspx_th_coms_005fselect_005f17.setOptionsProperty("monthly.oct.typeList");
                        _jspx_th_coms_005fselect_005f17.setProperty("monthly.oct.type");
                        _jspx_th_coms_005fselect_005f17.setStyleId("octType");
                        _jspx_th_coms_005fselect_005f17
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f17.doStartTag();
                        if (_jspx_th_coms_005fselect_005f17.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f17);
                        // Closes the apr/oct row and opens the may/nov row.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The May checkbox, with property monthly.may.enable and id mayEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f18 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f18.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f18.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f18.setProperty("monthly.may.enable");
                        _jspx_th_AS4A_005fcheckbox_005f18.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f18.setStyleId("mayEnable");
                        _jspx_th_AS4A_005fcheckbox_005f18
                                        .setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
                        _jspx_th_AS4A_005fcheckbox_005f18
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f18.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f18.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f18);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the May label.
                        if (_jspx_meth_bean_005fmessage_005f28(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The mayType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f18 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f18.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f18.setParent(null);
                        _jspx_th_coms_005fselect_005f18.setOptionsProperty("monthly.may.typeList");
                        _jspx_th_coms_005fselect_005f18.setProperty("monthly.may.type");
                        _jspx_th_coms_005fselect_005f18.setStyleId("mayType");
                        _jspx_th_coms_005fselect_005f18
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f18.doStartTag();
                        if (_jspx_th_coms_005fselect_005f18.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f18);
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The November checkbox, with property monthly.nov.enable and id
                        // novEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f19 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f19.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f19.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f19.setProperty("monthly.nov.enable");
                        _jspx_th_AS4A_005fcheckbox_005f19.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f19.setStyleId("novEnable");
                        _jspx_th_AS4A_005fcheckbox_005f19
                                        .setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
                        _jspx_th_AS4A_005fcheckbox_005f19
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f19.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f19.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f19);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the November label.
                        if (_jspx_meth_bean_005fmessage_005f29(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The novType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f19 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f19.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f19.setParent(null);
                        _jspx_th_coms_005fselect_005f19.setOptionsProperty("monthly.nov.typeList");
                        _jspx_th_coms_005fselect_005f19.setProperty("monthly.nov.type");
                        _jspx_th_coms_005fselect_005f19.setStyleId("novType");
                        _jspx_th_coms_005fselect_005f19
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f19.doStartTag();
                        if (_jspx_th_coms_005fselect_005f19.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f19);
                        // Closes the may/nov row and opens the jun/dec row.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The June checkbox, with property monthly.jun.enable and id junEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f20 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f20.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f20.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f20.setProperty("monthly.jun.enable");
                        _jspx_th_AS4A_005fcheckbox_005f20.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f20.setStyleId("junEnable");
                        _jspx_th_AS4A_005fcheckbox_005f20
                                        .setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
                        _jspx_th_AS4A_005fcheckbox_005f20
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f20.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f20.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f20);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the June label.
                        if (_jspx_meth_bean_005fmessage_005f30(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The junType dropdown.
                        SelectTag _jspx_th_coms_005fselect_005f20 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f20.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f20.setParent(null);
                        _jspx_th_coms_005fselect_005f20.setOptionsProperty("monthly.jun.typeList");
                        _jspx_th_coms_005fselect_005f20.setProperty("monthly.jun.type");
                        _jspx_th_coms_005fselect_005f20.setStyleId("junType");
                        _jspx_th_coms_005fselect_005f20
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f20.doStartTag();
                        if (_jspx_th_coms_005fselect_005f20.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f20);
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                        // The December checkbox, with property monthly.dec.enable and id
                        // decEnable.
                        CheckboxTag _jspx_th_AS4A_005fcheckbox_005f21 = (CheckboxTag) _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(CheckboxTag.class);
                        _jspx_th_AS4A_005fcheckbox_005f21.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fcheckbox_005f21.setParent(null);
                        _jspx_th_AS4A_005fcheckbox_005f21.setProperty("monthly.dec.enable");
                        _jspx_th_AS4A_005fcheckbox_005f21.setValue("true");
                        _jspx_th_AS4A_005fcheckbox_005f21.setStyleId("decEnable");
                        // December uses the same monthly function as the other eleven month
                        // checkboxes, and decEnable and decType are the pair passed to it in the
                        // startup script as well.
                        _jspx_th_AS4A_005fcheckbox_005f21
                                        .setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
                        _jspx_th_AS4A_005fcheckbox_005f21
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fcheckbox_005f21.doStartTag();
                        if (_jspx_th_AS4A_005fcheckbox_005f21.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fcheckbox_005f21);
                        out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                        // Writes the December label.
                        if (_jspx_meth_bean_005fmessage_005f31(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                        // The decType dropdown, the last select in the month table.
                        SelectTag _jspx_th_coms_005fselect_005f21 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f21.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f21.setParent(null);
                        _jspx_th_coms_005fselect_005f21.setOptionsProperty("monthly.dec.typeList");
                        _jspx_th_coms_005fselect_005f21.setProperty("monthly.dec.type");
                        _jspx_th_coms_005fselect_005f21.setStyleId("decType");
                        _jspx_th_coms_005fselect_005f21
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f21.doStartTag();
                        if (_jspx_th_coms_005fselect_005f21.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f21);
                        // Closes the last month row and the table, then adds a break before the
                        // monthly type radios.
                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                        // Writes the SelectedMonths label above the two radios.
                        if (_jspx_meth_bean_005fmessage_005f32(_jspx_page_context))
                                return;
                        // Opens the first radio row inside a cbs-radiobtn label.
                        out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                        out.write("\r\n\t\t\t\t");
                        // Both radios share the property monthly.type, so at most one is checked.
                        // Their values "day" and "occurrence" are the strings
                        // setMonthlyOptionEnable compares. Their ids monthlyTypeExactDate and
                        // monthlyTypeWeekOfMonth are what setEnableElement4MonthlyType enables and
                        // disables, so renaming either side breaks the monthly wiring.
                        RadioTag _jspx_th_AS4A_005fradio_005f0 = (RadioTag) _005fjspx_005ftagPool_005fAS4A_005fradio_005frequired_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(RadioTag.class);
                        // Both radios take their handlers from the radio pool, and nothing else on
                        // the page uses it.
                        _jspx_th_AS4A_005fradio_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fradio_005f0.setParent(null);
                        _jspx_th_AS4A_005fradio_005f0.setProperty("monthly.type");
                        _jspx_th_AS4A_005fradio_005f0.setValue("day");
                        // The onclick passes the radio's own value, so a click switches which
                        // monthly dropdowns are active without reading the other radio.
                        _jspx_th_AS4A_005fradio_005f0.setOnclick("setMonthlyOptionEnable(this.value)");
                        // Uses the same write name as every other input.
                        _jspx_th_AS4A_005fradio_005f0
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fradio_005f0.setStyleId("monthlyTypeExactDate");
                        // doStartTag runs only after all attributes, including the styleId set
                        // just above, have been applied.
                        _jspx_th_AS4A_005fradio_005f0.doStartTag();
                        if (_jspx_th_AS4A_005fradio_005f0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fradio_005frequired_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fradio_005f0);
                        out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                        // Writes the Day label after the first radio's control div.
                        if (_jspx_meth_bean_005fmessage_005f33(_jspx_page_context))
                                return;
                        out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                        // #day is enabled only while the "day" radio is selected and at least one
                        // month is ticked.
                        SelectTag _jspx_th_coms_005fselect_005f22 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        // The day dropdown, the one the "day" type enables.
                        _jspx_th_coms_005fselect_005f22.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f22.setParent(null);
                        // The options come from monthly.dayList, the chosen value is monthly.day
                        // and the id is day.
                        _jspx_th_coms_005fselect_005f22.setOptionsProperty("monthly.dayList");
                        _jspx_th_coms_005fselect_005f22.setProperty("monthly.day");
                        _jspx_th_coms_005fselect_005f22.setStyleId("day");
                        _jspx_th_coms_005fselect_005f22
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f22.doStartTag();
                        if (_jspx_th_coms_005fselect_005f22.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f22);
                        // Closes the first radio row and opens the second.
                        out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                        out.write("\r\n\t\t\t\t");
                        // The second radio. Its handler may be the first radio's, just returned by
                        // reuse.
                        RadioTag _jspx_th_AS4A_005fradio_005f1 = (RadioTag) _005fjspx_005ftagPool_005fAS4A_005fradio_005frequired_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .get(RadioTag.class);
                        _jspx_th_AS4A_005fradio_005f1.setPageContext(_jspx_page_context);
                        _jspx_th_AS4A_005fradio_005f1.setParent(null);
                        _jspx_th_AS4A_005fradio_005f1.setProperty("monthly.type");
                        _jspx_th_AS4A_005fradio_005f1.setValue("occurrence");
                        _jspx_th_AS4A_005fradio_005f1.setOnclick("setMonthlyOptionEnable(this.value)");
                        _jspx_th_AS4A_005fradio_005f1
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_AS4A_005fradio_005f1.setStyleId("monthlyTypeWeekOfMonth");
                        _jspx_th_AS4A_005fradio_005f1.doStartTag();
                        if (_jspx_th_AS4A_005fradio_005f1.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fAS4A_005fradio_005frequired_005fvalue_005fstyleId_005fproperty_005fonclick_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_AS4A_005fradio_005f1);
                        // No label message is written for this radio; its control div is followed
                        // straight by the occurrence dropdown.
                        out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                        // #occurrence and the #criteria dropdown after it are enabled together,
                        // only for the "occurrence" type and only while some month is ticked.
                        SelectTag _jspx_th_coms_005fselect_005f23 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        // The occurrence dropdown.
                        _jspx_th_coms_005fselect_005f23.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f23.setParent(null);
                        // The options come from monthly.occurrenceList and the chosen value is
                        // monthly.occurrence.
                        _jspx_th_coms_005fselect_005f23.setOptionsProperty("monthly.occurrenceList");
                        _jspx_th_coms_005fselect_005f23.setProperty("monthly.occurrence");
                        _jspx_th_coms_005fselect_005f23.setStyleId("occurrence");
                        _jspx_th_coms_005fselect_005f23
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f23.doStartTag();
                        if (_jspx_th_coms_005fselect_005f23.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f23);
                        out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                        // The criteria dropdown, the last select in the fragment.
                        SelectTag _jspx_th_coms_005fselect_005f24 = (SelectTag) _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .get(SelectTag.class);
                        _jspx_th_coms_005fselect_005f24.setPageContext(_jspx_page_context);
                        _jspx_th_coms_005fselect_005f24.setParent(null);
                        // The options come from monthly.criteriaList, the chosen value is
                        // monthly.criteria and the id is criteria.
                        _jspx_th_coms_005fselect_005f24.setOptionsProperty("monthly.criteriaList");
                        _jspx_th_coms_005fselect_005f24.setProperty("monthly.criteria");
                        _jspx_th_coms_005fselect_005f24.setStyleId("criteria");
                        _jspx_th_coms_005fselect_005f24
                                        .setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings
                                                        .getWriteName());
                        _jspx_th_coms_005fselect_005f24.doStartTag();
                        if (_jspx_th_coms_005fselect_005f24.doEndTag() == Tag.SKIP_PAGE)
                                return;
                        _005fjspx_005ftagPool_005fcoms_005fselect_005foptionsProperty_005fproperty_005fstyleId_005fwritePrivileges_005fnobody
                                        .reuse(_jspx_th_coms_005fselect_005f24);
                        // Closes, in order, the criteria wrapper, the radio label, the radio row,
                        // a break div, the adv div and finally the legacy inFileDelta div.
                        out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n</div>\r\n");
                        // The last line breaks stay in the buffer until the finally block releases
                        // the page context, which flushes it.
                        out.write("\r\n");
                        out.write("\r\n");
                } catch (Throwable t) {
                        // A SkipPageException means a tag ended the page on purpose, so it is not
                        // treated as an error and no error handling runs.
                        if (!(t instanceof SkipPageException)) {
                                // The writer taken at page start is put back into out before the
                                // buffer is flushed or cleared.
                                out = _jspx_out;
                                // With a buffer in use, partial output is dealt with before the
                                // error is reported. If the response is already committed, the
                                // headers and earlier bytes have gone out, so what is left is
                                // flushed. Otherwise the buffer is cleared so error output does
                                // not follow half a page.
                                if (out != null && out.getBufferSize() != 0)
                                        try {
                                                if (response.isCommitted()) {
                                                        out.flush();
                                                } else {
                                                        out.clearBuffer();
                                                }
                                        } catch (IOException e) {
                                        }
                                // An IOException raised while flushing or clearing is dropped, so
                                // the original throwable is the one reported. handlePageException
                                // passes it on to the page's error handling. If the page context
                                // was never created, the throwable is wrapped in a
                                // ServletException instead.
                                if (_jspx_page_context != null)
                                        _jspx_page_context.handlePageException(t);
                                else
                                        throw new ServletException(t);
                        }
                } finally {
                        // Runs on every exit, including each early return after SKIP_PAGE and each
                        // exception, so the page context borrowed from the factory is always
                        // handed back.
                        _jspxFactory.releasePageContext(_jspx_page_context);
                }
        }

        /**
         * Returns true when the page must stop. In that case the caller returns immediately and
         * this handler is not put back in its pool.
         */
        private boolean _jspx_meth_nested_005fnotEqual_005f0(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // The body script is written straight to the page writer, so it lands inside the
                // ready handler, right after the two change2Combobox calls.
                JspWriter out = _jspx_page_context.getOut();
                // nested:notEqual; the body script is written only when readOnly is not "true"
                NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual
                                .get(NestedNotEqualTag.class);
                _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fnotEqual_005f0.setParent(null);
                // readOnly is resolved against the current nesting context. A null value is
                // compared as an empty string, so it lets the body through like any value other
                // than the exact text true.
                _jspx_th_nested_005fnotEqual_005f0
                                .setProperty("readOnly");
                _jspx_th_nested_005fnotEqual_005f0.setValue("true");
                // Struts conditional tags return EVAL_BODY_INCLUDE or SKIP_BODY from doStartTag,
                // so the body goes directly to out without a body buffer.
                int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0
                                .doStartTag();
                // The body is written only when doStartTag does not return SKIP_BODY. It is
                // rewritten only while doAfterBody returns EVAL_BODY_AGAIN, so it is written once
                // at most unless the tag asks for a repeat.
                if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
                        do {
                                // The last call goes through setEnableElement4MonthlyType rather
                                // than setEnableElement. That function sets December's own
                                // dropdown and also sets the starting state of both monthly type
                                // radios and the day, occurrence and criteria dropdowns. It checks
                                // all twelve months, so one call covers every month. Each
                                // checkbox/element id pair here has to match the styleIds given to
                                // the checkboxes and selects in _jspService, or that pair is never
                                // set on load.
                                out.write("\r\n\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\tsetEnableElement('sunEnable', 'sunType');\r\n\tsetEnableElement('monEnable', 'monType');\r\n\tsetEnableElement('tueEnable', 'tueType');\r\n\tsetEnableElement('wedEnable', 'wedType');\r\n\tsetEnableElement('thuEnable', 'thuType');\r\n\tsetEnableElement('friEnable', 'friType');\r\n\tsetEnableElement('satEnable', 'satType');\r\n\tsetEnableElement('janEnable', 'janType');\r\n\tsetEnableElement('febEnable', 'febType');\r\n\tsetEnableElement('marEnable', 'marType');\r\n\tsetEnableElement('aprEnable', 'aprType');\r\n\tsetEnableElement('mayEnable', 'mayType');\r\n\tsetEnableElement('junEnable', 'junType');\r\n\tsetEnableElement('julEnable', 'julType');\r\n\tsetEnableElement('augEnable', 'augType');\r\n\tsetEnableElement('sepEnable', 'sepType');\r\n\tsetEnableElement('octEnable', 'octType');\r\n\tsetEnableElement('novEnable', 'novType');\r\n\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t");
                                // Two more CR, LF, tab sequences follow the calls; they only shape
                                // the emitted script.
                                out.write(
                                                '\r');
                                out.write('\n');
                                out.write(
                                                '\t');
                                out.write(
                                                '\r');
                                out.write('\n');
                                out.write(
                                                '\t');
                                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0
                                                .doAfterBody();
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                        } while (true);
                }
                // As in _jspService, the handler returns to its pool only when the page goes on.
                if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
                        // The handler is not reused, and the caller returns at once, so the rest
                        // of the ready handler and everything after it is never written.
                        return true;
                }
                _005fjspx_005ftagPool_005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f0);
                return false;
        }

        /**
         * Each bean:message helper writes one resource message by key into the current output.
         * Like every helper here, it returns true only when its end tag asks to skip the rest of
         * the page.
         */
        private boolean _jspx_meth_bean_005fmessage_005f0(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f0.setParent(null);
                // The key ShowLegacy gives the text of the link that opens the legacy section.
                _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowLegacy");
                // MessageTag writes its text in doStartTag. A key with no message in the bundle
                // makes doStartTag throw a JspException, which the catch block in _jspService
                // handles.
                int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0
                                .doStartTag();
                // The tag has no body, so doEndTag's answer alone decides whether the page goes
                // on.
                if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                // The handler goes back to the shared message pool, ready for the next message
                // helper.
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
                return false;
        }

        /**
         * Compares the bean's enable property with "false". The property is resolved against the
         * current nesting context, like readOnly in the notEqual helper.
         */
        private boolean _jspx_meth_nested_005fequal_005f0(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // nested:equal
                NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal
                                .get(NestedEqualTag.class);
                _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fequal_005f0.setParent(null);
                _jspx_th_nested_005fequal_005f0
                                .setProperty("enable");
                _jspx_th_nested_005fequal_005f0.setValue("false");
                // doStartTag makes the comparison; as in every helper, only doEndTag's result is
                // acted on.
                int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0
                                .doStartTag();
                if (_jspx_th_nested_005fequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f0);
                return false;
        }

        /**
         * Called inside the legacy section's first anchor. A true return stops the page with that
         * anchor and the legacy div still open.
         */
        private boolean _jspx_meth_bean_005fmessage_005f1(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f1.setParent(null);
                // The key HideLegacy gives the link text inside the legacy section that swaps back
                // to the default view.
                _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideLegacy");
                int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
                return false;
        }

        /**
         * Called after the legacy section's break div. A true return ends the fragment before any
         * legacy input is written.
         */
        private boolean _jspx_meth_bean_005fmessage_005f2(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f2.setParent(null);
                // The key DefaultType gives the label above the first dropdown of the legacy
                // section.
                _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");
                int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
                return false;
        }

        /**
         * Called as the first thing inside the adv div.
         */
        private boolean _jspx_meth_bean_005fmessage_005f3(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f3.setParent(null);
                // The key BlockSize gives the label of the block-size dropdown.
                _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");
                int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f3);
                return false;
        }

        /**
         * Called right after the block-size dropdown wrapper closes.
         */
        private boolean _jspx_meth_bean_005fmessage_005f4(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f4.setParent(null);
                // The key blockSize.Bytes gives the unit shown after the block-size dropdown.
                _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
                int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f4);
                return false;
        }

        /**
         * Called after the break div that follows the block-size row.
         */
        private boolean _jspx_meth_bean_005fmessage_005f5(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f5.setParent(null);
                // The key FileSize gives the label above the fileSize combobox.
                _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");
                int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f5);
                return false;
        }

        /**
         * Writes the bean's fileSize into the quoted value attribute of the fileSize combobox
         * wrapper. A true result leaves that attribute unclosed, because the page stops at once.
         */
        private boolean _jspx_meth_nested_005fwrite_005f0(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // nested:write
                NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite
                                .get(NestedWriteTag.class);
                _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fwrite_005f0.setParent(null);
                // fileSize is resolved against the nesting context. If its value is null, Struts
                // write outputs nothing, leaving the attribute as an empty value.
                _jspx_th_nested_005fwrite_005f0.setProperty("fileSize");
                int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0
                                .doStartTag();
                if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fnested_005fwrite.reuse(_jspx_th_nested_005fwrite_005f0);
                return false;
        }

        /**
         * Called after the fileSize combobox wrapper closes.
         */
        private boolean _jspx_meth_bean_005fmessage_005f6(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f6.setParent(null);
                // The key fileSize.MB gives the unit shown after the fileSize combobox.
                _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");
                int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f6);
                return false;
        }

        /**
         * Called before the first of the three checkbox rows.
         */
        private boolean _jspx_meth_bean_005fmessage_005f7(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f7.setParent(null);
                // The key UploadFull gives the heading above the three checkbox rows.
                _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");
                int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f7);
                return false;
        }

        /**
         * Called inside the noOfDeltaEnable label, after the control div.
         */
        private boolean _jspx_meth_bean_005fmessage_005f8(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f8.setParent(null);
                // The key NoOfDelta gives the text beside the noOfDeltaEnable checkbox.
                _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");
                int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f8);
                return false;
        }

        /**
         * Writes the bean's noOfDelta into the value attribute of the noOfDelta wrapper, under the
         * same early-stop rule as the fileSize write.
         */
        private boolean _jspx_meth_nested_005fwrite_005f1(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // nested:write
                NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite
                                .get(NestedWriteTag.class);
                _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fwrite_005f1.setParent(null);
                // noOfDelta is resolved like fileSize, and a null value likewise leaves the
                // wrapper's value attribute empty.
                _jspx_th_nested_005fwrite_005f1.setProperty("noOfDelta");
                int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1
                                .doStartTag();
                if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fnested_005fwrite.reuse(_jspx_th_nested_005fwrite_005f1);
                return false;
        }

        /**
         * Called inside the deltaRatioEnable label, before the deltaRatio dropdown.
         */
        private boolean _jspx_meth_bean_005fmessage_005f9(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f9.setParent(null);
                // The key DeltaRatio gives the text beside deltaRatioEnable.
                _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");
                int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f9);
                return false;
        }

        /**
         * Called inside the label of the checkbox that sets no onclick.
         */
        private boolean _jspx_meth_bean_005fmessage_005f10(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f10.setParent(null);
                // The key UploadFullIfGenDeltaFailed gives the text beside the checkbox of the
                // same name.
                _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");
                int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f10);
                return false;
        }

        /**
         * Called in the first row of the weekly table.
         */
        private boolean _jspx_meth_bean_005fmessage_005f11(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f11.setParent(null);
                // The key Weekly gives the heading in the full-width first row of the table.
                _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");
                int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f11);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f12(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f12.setParent(null);
                // The key weekly.Sunday gives the text beside sunEnable.
                _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");
                int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f12);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f13(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f13.setParent(null);
                // The key weekly.Thursday gives the text beside thuEnable, in the same row as
                // Sunday.
                _jspx_th_bean_005fmessage_005f13.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");
                int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f13);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f14(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f14.setParent(null);
                // The key weekly.Monday gives the text beside monEnable.
                _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");
                int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f14);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f15(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f15.setParent(null);
                // The key weekly.Friday gives the text beside friEnable, in the same row as
                // Monday.
                _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");
                int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f15);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f16(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f16.setParent(null);
                // The key weekly.Tuesday gives the text beside tueEnable.
                _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");
                int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f16);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f17(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f17.setParent(null);
                // The key weekly.Saturday gives the text beside satEnable, in the same row as
                // Tuesday.
                _jspx_th_bean_005fmessage_005f17.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");
                int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f17);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f18(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f18.setParent(null);
                // The key weekly.Wednesday gives the text beside wedEnable, which has a row to
                // itself.
                _jspx_th_bean_005fmessage_005f18.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");
                int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f18);
                return false;
        }

        /**
         * Called in the full-width cell that separates the weekly rows from the month rows.
         */
        private boolean _jspx_meth_bean_005fmessage_005f19(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f19.setParent(null);
                // The key Monthly gives the heading above the twelve month rows.
                _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");
                int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f19);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f20(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f20.setParent(null);
                // The key monthly.January gives the text beside janEnable.
                _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");
                int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f20);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f21(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f21.setParent(null);
                // The key monthly.July gives the text beside julEnable, in the same row as
                // January.
                _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");
                int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f21);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f22(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f22.setParent(null);
                // The key monthly.February gives the text beside febEnable.
                _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");
                int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f22);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f23(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f23.setParent(null);
                // The key monthly.August gives the text beside augEnable, in the same row as
                // February.
                _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");
                int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f23);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f24(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f24.setParent(null);
                // The key monthly.March gives the text beside marEnable.
                _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");
                int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f24);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f25(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f25.setParent(null);
                // The key monthly.September gives the text beside sepEnable, in the same row as
                // March.
                _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");
                int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f25);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f26(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f26.setParent(null);
                // The key monthly.April gives the text beside aprEnable.
                _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");
                int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f26);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f27(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f27.setParent(null);
                // The key monthly.October gives the text beside octEnable, in the same row as
                // April.
                _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");
                int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f27);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f28(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f28.setParent(null);
                // The key monthly.May gives the text beside mayEnable.
                _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");
                int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f28);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f29(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f29.setParent(null);
                // The key monthly.November gives the text beside novEnable, in the same row as
                // May.
                _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");
                int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f29);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f30(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f30 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f30.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f30.setParent(null);
                // The key monthly.June gives the text beside junEnable.
                _jspx_th_bean_005fmessage_005f30.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");
                int _jspx_eval_bean_005fmessage_005f30 = _jspx_th_bean_005fmessage_005f30
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f30.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f30);
                return false;
        }

        private boolean _jspx_meth_bean_005fmessage_005f31(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f31 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f31.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f31.setParent(null);
                // The key monthly.December gives the text beside decEnable, in the same row as
                // June.
                _jspx_th_bean_005fmessage_005f31.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");
                int _jspx_eval_bean_005fmessage_005f31 = _jspx_th_bean_005fmessage_005f31
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f31.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f31);
                return false;
        }

        /**
         * Called after the month table closes, before the radio rows.
         */
        private boolean _jspx_meth_bean_005fmessage_005f32(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f32 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f32.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f32.setParent(null);
                // The key monthly.SelectedMonths gives the label above the two monthly type
                // radios.
                _jspx_th_bean_005fmessage_005f32.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");
                int _jspx_eval_bean_005fmessage_005f32 = _jspx_th_bean_005fmessage_005f32
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f32.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f32);
                return false;
        }

        /**
         * Called after the first radio's control div, before the day dropdown.
         */
        private boolean _jspx_meth_bean_005fmessage_005f33(
                        PageContext _jspx_page_context)
                        throws Throwable {
                PageContext pageContext = _jspx_page_context;
                // bean:message
                MessageTag _jspx_th_bean_005fmessage_005f33 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage
                                .get(MessageTag.class);
                _jspx_th_bean_005fmessage_005f33.setPageContext(_jspx_page_context);
                _jspx_th_bean_005fmessage_005f33.setParent(null);
                // The key monthly.Day gives the one message written in the radio rows, beside the
                // "day" radio.
                _jspx_th_bean_005fmessage_005f33.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");
                int _jspx_eval_bean_005fmessage_005f33 = _jspx_th_bean_005fmessage_005f33
                                .doStartTag();
                if (_jspx_th_bean_005fmessage_005f33.doEndTag() == Tag.SKIP_PAGE) {
                        return true;
                }
                _005fjspx_005ftagPool_005fbean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f33);
                return false;
        }
}
