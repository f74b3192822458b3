/*
 * Renders one HTML fragment per request for editing a receiver, using the bean found under the
 * name EditReceiverBean. _jspService copies that bean into session scope as EditTabsBeanRoot and
 * makes it the nested root. _jspInit creates the tag handler pools. _jspService takes a handler
 * from a pool for each tag, sets its attributes, runs it and hands it back with reuse, and
 * _jspDestroy releases the pools. The private helpers render single fields in the same
 * take-run-return order and return true on SKIP_PAGE. All output, the inline script included, goes
 * through whatever body buffer the enclosing tags have pushed.
 */
package com.ixdaria.cbs.rps_002dconfig.receiver;

import com.ixdaria.ars.ConfigFlags;
import com.ixdaria.cbs.rps.config.receiver.EditReceiver;
import com.ixdaria.cbs.rps.config.receiver.EditReceiverBean;
import com.ixdaria.obs.api.ApiStructsAction;

import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the top part of the receiver edit form from the EditReceiverBean request bean. It
 * outputs a status-polling script, the account, OBS, home-mapping, retention and CRC sections, and
 * the restore status area. Nearly every editable field is written twice under opposite tests on
 * replicationEnabled, so the bean's state decides whether the field is editable or disabled.
 */
public final class editReceiverTop_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Holds the single bean:define handler. One handler is taken at the start of each request to
     * copy the bean into session scope, and it goes back before the nested root starts.
     */
    private TagHandlerPool defineTagPool;
    /**
     * Supplies the nested:root handler that sets the base bean for every nested tag in the page
     * body. A request takes one handler and returns it only after the whole form has been written,
     * so the pool never has to supply two at once within one request.
     */
    private TagHandlerPool nestedRootTagPool;
    /**
     * Supplies the nested:property handler that narrows the nested context to propertyPath. Every
     * field, label and test in the form hangs below that handler, and it is held for almost the
     * whole of _jspService.
     */
    private TagHandlerPool nestedPropertyTagPool;
    /**
     * Serves two not-empty tests on the bean. One decides whether the polling interval is written
     * into the script (restoreStatusMsg). The other wraps the status name tests in the restore
     * area (restoreStatus).
     */
    private TagHandlerPool nestedNotEmptyTagPool;
    /**
     * The most used pool. It serves every true/false twin test, the obsVersion equality tests, the
     * v6 and CRC display tests, the Stop button tests and the four status name tests. Each use
     * sets both property and value before doStartTag, so values left on a handler by an earlier
     * use are always overwritten.
     */
    private TagHandlerPool nestedEqualTagPool;
    /**
     * Handlers for nested:write. They serve the receiver id in the two script requests, the
     * OBSHome cell of each mapping row, restoreDir and the initial restoreStatusMsg text. Each use
     * sets only the property, so handlers from this pool are interchangeable.
     */
    private TagHandlerPool nestedWriteTagPool;
    /**
     * MessageTag handlers for every localised label and for the status texts inside the script.
     * Each use sets only page context, parent and key. One handler is taken and returned before
     * the next message, so the pool normally needs very few instances.
     */
    private TagHandlerPool messageTagPool;
    /**
     * Holds the Struts nested checkbox, used only for replicationEnabled with value "true" and a
     * styleId. The v6 and CRC checkboxes use a different tag class and come from checkboxTagPool.
     */
    private TagHandlerPool nestedCheckboxTagPool;
    /**
     * Unsized, enabled text inputs: loginName, alias, listenHost and listenPort in both version
     * blocks, restorePointInterval and retentionCustomizationPolicy. None of these uses sets size
     * or disabled, which is why they can share one pool.
     */
    private TagHandlerPool nestedTextTagPool;
    /**
     * Handlers in this pool always have setDisabled(true) applied, and reuse does not reset their
     * attributes. A handler taken from this pool must go back to this pool only. Returning it to
     * nestedTextTagPool would carry disabled=true into a field that is meant to be editable.
     */
    private TagHandlerPool disabledNestedTextTagPool;
    /**
     * Enabled password inputs. Only the editable half of the password pair comes from here.
     */
    private TagHandlerPool nestedPasswordTagPool;
    /**
     * Password handlers that always get setDisabled(true). They serve the read-only twin of
     * password and the obsSysPwd helper. Keeping them apart from nestedPasswordTagPool stops a
     * disabled flag from reaching the editable password field.
     */
    private TagHandlerPool disabledNestedPasswordTagPool;
    /**
     * Only the obsVersion and obsProtocol selects come from this pool, and both always set
     * disabled. The CRC hour and minute selects use selectTagPool, so they never pick up disabled
     * from here.
     */
    private TagHandlerPool disabledSelectTagPool;
    /**
     * One not-equal handler per request, used for the block written for every obsVersion other
     * than PRE_V7. It sets the same property and value expression as the PRE_V7 equality tests,
     * which keeps the two blocks complementary.
     */
    private TagHandlerPool nestedNotEqualTagPool;
    /**
     * Handlers in this pool carry a size attribute, 60 or 50 depending on the field. They are kept
     * apart from nestedTextTagPool so an unsized text field never inherits a width left over from
     * an earlier use.
     */
    private TagHandlerPool sizedNestedTextTagPool;
    /**
     * Handlers in this pool carry both a size and disabled=true. That is the one attribute set
     * used for systemHome and RPSDir when those fields are read-only.
     */
    private TagHandlerPool disabledSizedNestedTextTagPool;
    /**
     * Iterate handler for the userHomeMappings rows. The handler is returned only after the loop
     * ends, so one handler covers every row of a request.
     */
    private TagHandlerPool nestedIterateTagPool;
    /**
     * Plain Struts logic:equal handlers, which find a bean by name rather than through the nested
     * path. They are used only for the two RPSDir tests, and each mapping row takes and returns
     * its own two handlers.
     */
    private TagHandlerPool equalTagPool;
    /**
     * Handlers of the nestedpriv checkbox class, used by the three checkbox helpers:
     * v6ReplicationEnabled and the crcEnabled checkbox of each version block. Each use sets
     * property, onchange and styleId, so nothing carries over between them.
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Select handlers that never get disabled set. Only the four CRC hour and minute helpers use
     * this pool, which is why those selects stay editable.
     */
    private TagHandlerPool selectTagPool;
    /**
     * Empty-test handlers for restoreStatusMsg. One decides whether restoreStatusMsgDiv starts
     * hidden. The other wraps the status name tests, so a status name is written only when there
     * is no message.
     */
    private TagHandlerPool nestedEmptyTagPool;
    /**
     * One factory is shared by all instances of this page. It supplies the PageContext for each
     * request and the expression factory at init time.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> _jspx_dependants;

    /**
     * Set once in _jspInit from the application's JSP context and kept for the life of this page
     * instance. Every request this instance serves sees the same factory.
     */
    private ExpressionFactory _el_expressionfactory;
    /**
     * Obtained once in _jspInit from the servlet config. The same manager then serves every
     * request handled by this page instance.
     */
    private InstanceManager _jsp_instancemanager;

    /**
     * Returns the static map itself, not a copy. Nothing in this class assigns the field, so the
     * result is null unless it was set by other means.
     */
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Creates every tag pool before the first request is served. A pool added to this class must
     * be created here and released in _jspDestroy. Otherwise the first get() fails on a null
     * field, or pooled handlers are never released.
     */
    public void _jspInit() {
        // getTagHandlerPool builds a new pool on each call. Each field therefore gets its own
        // pool, even where two fields hold handlers of the same tag class, such as the four text
        // pools or the two password pools.
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedNotEmptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledNestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledNestedPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        sizedNestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledSizedNestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedIterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedEmptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Taken from the application context once per page instance, not per request.
        _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit, which lets each pool release the handlers it still
     * holds. The list must stay in step with _jspInit.
     */
    public void _jspDestroy() {
        // The pools are released one after another. If one release call threw, the calls after it
        // would not run and those pools would keep their handlers.
        defineTagPool.release();
        nestedRootTagPool.release();
        nestedPropertyTagPool.release();
        nestedNotEmptyTagPool.release();
        nestedEqualTagPool.release();
        nestedWriteTagPool.release();
        messageTagPool.release();
        nestedCheckboxTagPool.release();
        nestedTextTagPool.release();
        disabledNestedTextTagPool.release();
        nestedPasswordTagPool.release();
        disabledNestedPasswordTagPool.release();
        disabledSelectTagPool.release();
        nestedNotEqualTagPool.release();
        sizedNestedTextTagPool.release();
        disabledSizedNestedTextTagPool.release();
        nestedIterateTagPool.release();
        equalTagPool.release();
        checkboxTagPool.release();
        selectTagPool.release();
        nestedEmptyTagPool.release();
    }

    /**
     * Renders one request. Any tag whose doEndTag returns SKIP_PAGE ends the method at once, after
     * its handler goes back to its pool. The finally block still releases the page context on
     * those early returns. A Throwable from a tag or a helper method reaches the catch block,
     * which hands it to the error page unless it is a SkipPageException.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws java.io.IOException, ServletException {

        final jakarta.servlet.jsp.PageContext pageContext;
        final jakarta.servlet.http.HttpSession session;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        // Not final, because pushBody and popBody replace out with a body buffer and later restore
        // it while the root, property and iterate tags run.
        jakarta.servlet.jsp.JspWriter out;
        final java.lang.Object page = this;
        // Starts null, so the catch block can tell whether getOut was reached before the failure.
        // When it is still null, the buffer handling is skipped.
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        // Starts null. The finally block passes it to releasePageContext on every path, including
        // one where getPageContext itself threw. The catch block reads it to choose between
        // handlePageException and a wrapped ServletException.
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // Must come before the page context and writer are set up. Character encoding set on
            // the response after the writer has been obtained has no effect, and the page would
            // not be sent as utf-8.
            response.setContentType("text/html; charset=utf-8");
            // Uses an 8192-character output buffer with autoflush on. Because needsSession is
            // true, getSession below returns a session rather than null, which the session-scoped
            // define right after depends on.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            // A non-final copy that the catch and finally blocks can read. The final pageContext
            // may be unassigned when those blocks run, and Java does not allow reading a final
            // local that is not definitely assigned.
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            // At this point out is the page's own buffered writer, because nothing has been pushed
            // yet. Writes go into the 8192-character buffer until it fills or the page ends.
            out = pageContext.getOut();
            // Saved before any pushBody, so the catch block can go back to the page writer no
            // matter how deeply nested the failing tag was.
            _jspx_out = out;
            // Whitespace left from the page's directives. It sits only in the buffer, so a failure
            // before the response is committed clears it along with everything else.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n");
            {
                // Looks up the bean named "EditReceiverBean" and stores it again in session scope
                // under "EditTabsBeanRoot". The nested root further down finds the form data by
                // that second name. Renaming either side breaks the whole form.
                final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
                // The page context is set before any other attribute, because the tag reads and
                // writes scoped attributes through it.
                _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                // A null parent makes this a top-level tag, outside the nested root that starts
                // further down.
                _jspx_th_bean_define_0.setParent(null);
                // The id is the name of the new attribute. It must stay EditTabsBeanRoot to match
                // the findAttribute call and the name given to the nested root below.
                _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
                // The source name. No lookup scope is set, so the bean can come from any scope
                // that holds an attribute called EditReceiverBean.
                _jspx_th_bean_define_0.setName("EditReceiverBean");
                _jspx_th_bean_define_0.setType("com.ixdaria.cbs.rps.config.receiver.EditReceiverBean");
                // Session scope means the copy outlives this request. Any other page in the same
                // session that reads EditTabsBeanRoot sees the bean from the latest render of this
                // page.
                _jspx_th_bean_define_0.setToScope("session");
                // If doStartTag or doEndTag throws, this handler skips reuse and control passes to
                // the catch block. The same holds for every tag block on this page.
                final int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                // SKIP_PAGE asks the page to stop. The handler is returned to its pool before the
                // return so the pool keeps its instance. Every later tag block on this page
                // follows the same order of reuse, then return.
                if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    defineTagPool.reuse(_jspx_th_bean_define_0);
                    return;
                }
                defineTagPool.reuse(_jspx_th_bean_define_0);
            }
            // Filled from findAttribute on the next statement. The cast there throws
            // ClassCastException if an object of another class is stored under EditTabsBeanRoot,
            // and the result is null when no attribute is found.
            EditReceiverBean EditTabsBeanRoot = null;
            // findAttribute searches page, request, session and application scope in that order. A
            // page- or request-scope attribute with the same name would be found ahead of the
            // session copy stored just above.
            EditTabsBeanRoot = (EditReceiverBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
            out.write("\r\n");
            {
                // Sets EditTabsBeanRoot as the base bean for every nested tag inside. All
                // unqualified property names below, such as replicationEnabled or loginName,
                // resolve against it or against the sub-path chosen at propertyPath.
                final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) nestedRootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
                _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
                _jspx_th_nested_root_0.setParent(null);
                // The name is looked up when the tag starts, so the define above must have run
                // earlier in the same request. Otherwise the nested tags have no base bean.
                _jspx_th_nested_root_0.setName("EditTabsBeanRoot");
                // The start result is checked twice below: first whether the body runs at all,
                // then whether it needs its own buffer.
                final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
                // SKIP_BODY omits the body entirely. EVAL_BODY_INCLUDE writes the body straight to
                // the current writer. Any other result buffers it.
                if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        // From here until the matching popBody, out is a BodyContent owned by this
                        // tag, not the response writer. Every write inside lands in that buffer,
                        // and the tag decides at its end what reaches the page.
                        out = _jspx_page_context.pushBody();
                        // setBodyContent must come before doInitBody, and both must come before
                        // the first pass of the body, because the tag reads its buffer from the
                        // body content it was given.
                        _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                        _jspx_th_nested_root_0.doInitBody();
                    }
                    // The body always runs at least once once it is entered. It repeats only while
                    // doAfterBody returns EVAL_BODY_AGAIN.
                    do {
                        out.write("\r\n");
                        // True only when the client's address string is exactly 127.0.0.1. It is
                        // recomputed on each pass of the root body, and the RPSDir test inside the
                        // mapping loop is the only code that reads it.
                        final boolean IsTest = "127.0.0.1".equals(request.getRemoteAddr());
                        // A page that includes this one can set request attribute
                        // "EditTabsBeanNest" to point the nested context at a sub-property of the
                        // root bean. When it is absent, "." keeps every field bound to the root
                        // bean itself.
                        java.lang.String propertyPath = (java.lang.String) request.getAttribute("EditTabsBeanNest");
                        if (propertyPath == null) {
                            propertyPath = ".";
                        }
                        out.write("\r\n");
                        {
                            // Every nested tag inside is parented to this one. Their property
                            // names are therefore relative to propertyPath, not to the root bean.
                            final org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) nestedPropertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                            _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
                            // The parent link is how the nested tags below walk up to this root.
                            // It gives them the base bean and the path that their own property
                            // names are appended to.
                            _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
                            // For example, with EditTabsBeanNest set to "settings", the loginName
                            // input below binds to settings.loginName on the root bean. With the
                            // default ".", it binds to loginName on the root bean itself.
                            _jspx_th_nested_property_0.setProperty(propertyPath);
                            final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                // Same three-way start result as the root tag. A buffered body is
                                // pushed here and popped after the loop, so output nested two
                                // levels deep passes through two BodyContent buffers before it
                                // reaches the response.
                                if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                                    // doInitBody runs once, before the first pass of the body. It
                                    // is not called again when doAfterBody asks for another pass.
                                    _jspx_th_nested_property_0.doInitBody();
                                }
                                do {
                                    // Opens the inline script. Server-side tests inside it decide
                                    // which JavaScript statements exist, so the browser-side
                                    // behaviour depends on bean state at render time.
                                    out.write("\r\n<script lanugage=\"JavaScript\">\r\n<!--\r\n\t\t$(function() {\r\n\t\t\t");
                                    {
                                        // Polling starts only when restoreStatusMsg has content at
                                        // render time. A page rendered with an empty message never
                                        // polls, even if a restore starts later.
                                        final org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_0 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) nestedNotEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
                                        _jspx_th_nested_notEmpty_0.setPageContext(_jspx_page_context);
                                        // Parented to the property tag, so restoreStatusMsg is
                                        // read through propertyPath like every form field, not
                                        // from the root bean directly.
                                        _jspx_th_nested_notEmpty_0.setParent(_jspx_th_nested_property_0);
                                        // Struts counts null, a zero-length string and an empty
                                        // collection as empty. Any of these leaves the setInterval
                                        // call out of the script.
                                        _jspx_th_nested_notEmpty_0.setProperty("restoreStatusMsg");
                                        final int _jspx_eval_nested_notEmpty_0 = _jspx_th_nested_notEmpty_0.doStartTag();
                                        // Unlike the root and property tags, no pushBody happens
                                        // here. The body text goes to whatever writer is current,
                                        // which is the property tag's buffer when that tag
                                        // buffers.
                                        if (_jspx_eval_nested_notEmpty_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                // 10*1000 milliseconds, so updateRestoreStatus runs
                                                // every 10 seconds for as long as the page stays
                                                // open. Nothing in this script clears the interval.
                                                out.write("\t\r\n\t\t\t\twindow.setInterval(updateRestoreStatus, 10*1000);\r\n\t\t\t");
                                            } while (_jspx_th_nested_notEmpty_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_notEmpty_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedNotEmptyTagPool.reuse(_jspx_th_nested_notEmpty_0);
                                            return;
                                        }
                                        nestedNotEmptyTagPool.reuse(_jspx_th_nested_notEmpty_0);
                                    }
                                    out.write("\r\n\t\t\t");
                                    // EnableReplication runs once when the document is ready. Its
                                    // body exists only when replicationEnabled is "false" at
                                    // render time, so for any other value the call does nothing.
                                    out.write("\r\n\t\t\tEnableReplication();\r\n\t\t});\r\n\t\r\n\t\tfunction EnableReplication() {\r\n\t\t\t");
                                    {
                                        // This test gates JavaScript, not HTML. When
                                        // replicationEnabled is "true" the function is written
                                        // with an empty body.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nest_equal_0.setPageContext(_jspx_page_context);
                                        _jspx_th_nest_equal_0.setParent(_jspx_th_nested_property_0);
                                        // Read through the nested path like the form inputs, so
                                        // the script and the inputs judge the same
                                        // replicationEnabled value.
                                        _jspx_th_nest_equal_0.setProperty("replicationEnabled");
                                        // The property value is turned into a string and compared
                                        // case-sensitively with "false". A Boolean false or the
                                        // String "false" matches. "False" and an empty value do
                                        // not, so EnableReplication then gets an empty body.
                                        _jspx_th_nest_equal_0.setValue("false");
                                        final int _jspx_eval_nest_equal_0 = _jspx_th_nest_equal_0.doStartTag();
                                        if (_jspx_eval_nest_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                // The script reads the checkbox by name. It finds
                                                // the input only if the checkbox's rendered name is
                                                // exactly replicationEnabled. When the checkbox is
                                                // checked, every text and password input and the
                                                // obsProtocol select are disabled. When it is
                                                // unchecked, obsProtocol, obsHost, obsPort,
                                                // obsSysUser and obsSysPwd are still forced
                                                // disabled, so those five stay disabled in both
                                                // states.
                                                out.write("\r\n\t\t\tvar isEnabledReplication = $('input[name=replicationEnabled]').is(\":checked\");\r\n\t\t\t$(\"input[type=text]\").prop('disabled', isEnabledReplication);\r\n\t\t\t$(\"input[type=password]\").prop('disabled', isEnabledReplication);\r\n\t\t\t$(\"select[name=obsProtocol]\").prop('disabled', isEnabledReplication);\r\n\t\t\tif(!isEnabledReplication) {\r\n\t\t\t\t$(\"select[name=obsProtocol]\").prop('disabled', true);\r\n\t\t\t\t$(\"input[name=obsHost]\").prop('disabled', true);\r\n\t\t\t\t$(\"input[name=obsPort]\").prop('disabled', true);\r\n\t\t\t\t$(\"input[name=obsSysUser]\").prop('disabled', true);\r\n\t\t\t\t$(\"input[name=obsSysPwd]\").prop('disabled', true);\r\n\t\t\t}\r\n\t\t\t");
                                            } while (_jspx_th_nest_equal_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nest_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nest_equal_0);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_0);
                                    }
                                    // The stop request posts to a fixed absolute path. After the
                                    // server replies, it refreshes the status at once instead of
                                    // waiting for the next 10-second poll.
                                    out.write("\r\n\t\t}\r\n\t\t\r\n\t\tfunction stopRestore() {\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t, url: '/rps/api/json/StopRestore.do'\r\n\t\t\t\t, data: {");
                                    // The JSON keys "Random" and "Receiver" are printed as
                                    // literals. They must match the parameter names the
                                    // StopRestore endpoint reads.
                                    out.print("Random");
                                    // These small writes build the request data one character
                                    // group at a time. For a receiver id of 5 the script reads
                                    // data: {Random: "<value>", Receiver:"5"}, where <value> is
                                    // whatever getRandomUiStr returned during this render.
                                    out.write(":");
                                    out.write(" ");
                                    out.write("\"");
                                    // The value is produced once, while the page renders, and
                                    // written into the script. Every call of this function from
                                    // this page sends that same string until the page is reloaded.
                                    out.print(ApiStructsAction.getRandomUiStr());
                                    out.write("\"");
                                    out.write(",");
                                    out.write(" ");
                                    out.print("Receiver");
                                    out.write(":");
                                    // Opens the quoted Receiver value. The write tag that follows
                                    // fills in the id, and the script text after it closes the
                                    // quote and the data object.
                                    out.write("\"");
                                    {
                                        // The receiver id comes from the bean's id property and
                                        // ends up between the double quotes written on either
                                        // side. An id that is empty at render time posts an empty
                                        // Receiver value.
                                        final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
                                        _jspx_th_bean_write_0.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_write_0.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_write_0.setProperty("id");
                                        final int _jspx_eval_bean_write_0 = _jspx_th_bean_write_0.doStartTag();
                                        if (_jspx_th_bean_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedWriteTagPool.reuse(_jspx_th_bean_write_0);
                                            return;
                                        }
                                        nestedWriteTagPool.reuse(_jspx_th_bean_write_0);
                                    }
                                    // Same request shape as stopRestore: a fixed path, a
                                    // render-time Random value and the receiver id.
                                    out.write("\"}\r\n\t\t\t\t, success: function(response) {\r\n\t\t\t\t\tupdateRestoreStatus();\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t}\r\n\t\t\r\n\t\tfunction updateRestoreStatus() {\r\n\t\t\t$.ajax({ type: 'POST'\r\n\t\t\t\t, url: '/rps/api/json/GetRestoreStatus.do'\r\n\t\t\t\t, data: {");
                                    // The same literal key as in stopRestore, so both endpoints
                                    // receive identically named Random and Receiver parameters.
                                    out.print("Random");
                                    out.write(":");
                                    out.write(" ");
                                    out.write("\"");
                                    // Produced separately from the stopRestore value, so the two
                                    // functions may send different strings. Each one still stays
                                    // fixed for the life of the page.
                                    out.print(ApiStructsAction.getRandomUiStr());
                                    out.write("\"");
                                    out.write(",");
                                    out.write(" ");
                                    out.print("Receiver");
                                    out.write(":");
                                    // Opens the Receiver string for the status request. The id is
                                    // read from the bean a second time rather than reused from the
                                    // earlier write.
                                    out.write("\"");
                                    {
                                        // A separate handler from the one above but from the same
                                        // pool. The two writes follow each other, so the pool gets
                                        // the first handler back before the second is taken.
                                        final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
                                        _jspx_th_bean_write_1.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_write_1.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_write_1.setProperty("id");
                                        final int _jspx_eval_bean_write_1 = _jspx_th_bean_write_1.doStartTag();
                                        if (_jspx_th_bean_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedWriteTagPool.reuse(_jspx_th_bean_write_1);
                                            return;
                                        }
                                        nestedWriteTagPool.reuse(_jspx_th_bean_write_1);
                                    }
                                    // The response object must carry StatusMsg and RestoreStatus
                                    // fields with exactly these names. A missing field makes the
                                    // .length checks below throw in the browser, which stops the
                                    // success handler partway.
                                    out.write("\"}\r\n\t\t\t\t, success: function(response) {\r\n\t\t\t\t\t$(\"#restoreStatusMsg\").text(response.");
                                    out.print("StatusMsg");
                                    // The message area is shown on every successful poll, even
                                    // when StatusMsg is empty, which undoes the hidden state it
                                    // may have been rendered with.
                                    out.write(");\r\n\t\t\t\t\t$(\"#restoreStatusMsgDiv\").show();\r\n\t\t\t\t\tif (response.");
                                    out.print("StatusMsg");
                                    // A named status is shown only when StatusMsg is empty and
                                    // RestoreStatus is not. The same rule is used on the server
                                    // side, where restoreStatus is written only inside the
                                    // empty-restoreStatusMsg block.
                                    out.write(".length == 0 && response.");
                                    // RestoreStatus is read once for the length test and once in
                                    // each branch of the chain below. The comparisons use ==
                                    // between strings, which in JavaScript compares their
                                    // contents.
                                    out.print("RestoreStatus");
                                    out.write(".length > 0) {\r\n\t\t\t\t\t\tif (response.");
                                    out.print("RestoreStatus");
                                    // These four literals, "restoration", "finishedRestoration",
                                    // "terminatedRestoration" and "outofspace", must match the
                                    // values tested against restoreStatus in the restore status
                                    // div. Otherwise the first render and later polls would show
                                    // different text for the same state. Any other RestoreStatus
                                    // value leaves the status text unchanged.
                                    out.write(" == \"");
                                    out.print("restoration");
                                    // jQuery text() inserts the message as plain text, so HTML in
                                    // the translation shows as literal characters rather than
                                    // markup.
                                    out.write("\") {\r\n\t\t\t\t\t\t\t$(\"#restoreStatus\").text(\"");
                                    {
                                        // Each message takes its own handler and returns it before
                                        // the next message is taken. The script's four status
                                        // texts and all later labels therefore share very few
                                        // pooled instances.
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_0.setParent(_jspx_th_nested_property_0);
                                        // The localised text is resolved on the server and put
                                        // inside a JavaScript double-quoted string. A translation
                                        // that contains a double quote or a line break would end
                                        // that string early.
                                        _jspx_th_bean_message_0.setKey("jsp.rps.config.receiver.restore.restoration");
                                        final int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
                                        if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_0);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_0);
                                    }
                                    // The status branches form an if/else-if chain. At most one
                                    // runs per response, so the status text is set at most once
                                    // per poll.
                                    out.write("\");\r\n\t\t\t\t\t\t} else if (response.");
                                    out.print("RestoreStatus");
                                    out.write(" == \"");
                                    // The finished branch. After setting the text, it hides the
                                    // message area and shows the snapshot list again.
                                    out.print("finishedRestoration");
                                    out.write("\") {\r\n\t\t\t\t\t\t\t$(\"#restoreStatus\").text(\"");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_1.setParent(_jspx_th_nested_property_0);
                                        // The key is all lower case while the status literal above
                                        // is camel case. Only the literal has to match the server
                                        // value. The key only has to exist in the message
                                        // resources.
                                        _jspx_th_bean_message_1.setKey("jsp.rps.config.receiver.restore.finishedrestoration");
                                        final int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
                                        if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_1);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_1);
                                    }
                                    // Only the three end states, finished, terminated and out of
                                    // space, hide the message and show the snapshot list.
                                    // "restoration" leaves both as they were, because a restore is
                                    // still running then.
                                    out.write("\");\r\n\t\t\t\t\t\t\t$(\"#restoreStatusMsgDiv\").hide();\r\n\t\t\t\t\t\t\t$(\"#snapshotList\").show();\r\n\t\t\t\t\t\t} else if (response.");
                                    out.print("RestoreStatus");
                                    out.write(" == \"");
                                    // The terminated branch runs the same three statements as the
                                    // finished branch: set the text, hide the message, show the
                                    // list.
                                    out.print("terminatedRestoration");
                                    out.write("\") {\r\n\t\t\t\t\t\t\t$(\"#restoreStatus\").text(\"");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_2.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_message_2.setKey("jsp.rps.config.receiver.restore.terminatedrestoration");
                                        final int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
                                        if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_2);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_2);
                                    }
                                    out.write("\");\r\n\t\t\t\t\t\t\t$(\"#restoreStatusMsgDiv\").hide();\r\n\t\t\t\t\t\t\t$(\"#snapshotList\").show();\r\n\t\t\t\t\t\t} else if (response.");
                                    out.print("RestoreStatus");
                                    out.write(" == \"");
                                    // The out-of-space branch is the last in the chain. A
                                    // RestoreStatus matching none of the four literals changes
                                    // nothing on the page.
                                    out.print("outofspace");
                                    out.write("\") {\r\n\t\t\t\t\t\t\t$(\"#restoreStatus\").text(\"");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_3.setParent(_jspx_th_nested_property_0);
                                        // The key ends in OutOfSpace while the status literal is
                                        // all lower case. The key is looked up in the bundle, and
                                        // the literal is compared with the server's status value.
                                        _jspx_th_bean_message_3.setKey("jsp.rps.config.receiver.restore.OutOfSpace");
                                        final int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
                                        if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_3);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_3);
                                    }
                                    // Closes the script and starts the visible form. Everything
                                    // after this is HTML except the three includes and the
                                    // server-side tests.
                                    out.write("\");\r\n\t\t\t\t\t\t\t$(\"#restoreStatusMsgDiv\").hide();\r\n\t\t\t\t\t\t\t$(\"#snapshotList\").show();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t});\t\t\r\n\t\t}\r\n//-->\r\n</script>\r\n\t<div class=\"cbs-tab-body\">\r\n\t\t<div style=\"margin-left:5px;\">\r\n\t\t\t<h2>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_4.setParent(_jspx_th_nested_property_0);
                                        // The page heading inside h2. Message tags take the
                                        // property tag as parent but read no bean property, so
                                        // propertyPath does not affect them.
                                        _jspx_th_bean_message_4.setKey("jsp.rps.config.receiver.editReceiver.Title");
                                        final int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
                                        if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_4);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_4);
                                    }
                                    out.write("</h2>\r\n\t\t\t<h5>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_5.setParent(_jspx_th_nested_property_0);
                                        // The description under the title, inside h5. The next
                                        // write closes it and the margin div, then opens the
                                        // account section.
                                        _jspx_th_bean_message_5.setKey("jsp.rps.config.receiver.editReceiver.Description");
                                        final int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
                                        if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_5);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_5);
                                    }
                                    // Closes the heading block and opens the first lv2 container,
                                    // the account section with the replication switch and the
                                    // login fields.
                                    out.write("</h5>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-main_container_lv2\">\r\n\t\t\t<h3>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_6.setParent(_jspx_th_nested_property_0);
                                        // Account section heading. Like every label on this page,
                                        // its text comes from the default message resources at
                                        // render time.
                                        _jspx_th_bean_message_6.setKey("jsp.rps.config.receiver.userAccount.Title");
                                        final int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
                                        if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_6);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_6);
                                    }
                                    // Blank lines left from the page source. They add only
                                    // whitespace inside the checkbox div and change nothing on
                                    // screen.
                                    out.write("</h3>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    out.write("\r\n\t\t\t\t");
                                    {
                                        // The checkbox posts "true" when ticked. HTML sends
                                        // nothing for an unticked checkbox. styleId gives it the
                                        // id that the label just after it targets.
                                        final org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) nestedCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
                                        _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);
                                        // The input is rendered checked when replicationEnabled
                                        // reads as "true". Because an unticked box sends nothing,
                                        // the form holds no replicationEnabled value when the box
                                        // is left clear.
                                        _jspx_th_nested_checkbox_0.setProperty("replicationEnabled");
                                        _jspx_th_nested_checkbox_0.setValue("true");
                                        _jspx_th_nested_checkbox_0.setStyleId("replicationEnabled");
                                        final int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
                                        if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedCheckboxTagPool.reuse(_jspx_th_nested_checkbox_0);
                                            return;
                                        }
                                        nestedCheckboxTagPool.reuse(_jspx_th_nested_checkbox_0);
                                    }
                                    // The label's for attribute must equal the styleId set on the
                                    // checkbox. The label holds no text of its own, and the
                                    // caption comes from the message after the div.
                                    out.write("\r\n\t\t\t\t<label for=\"replicationEnabled\" ><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_8.setParent(_jspx_th_nested_property_0);
                                        // The caption for the replication switch, written after
                                        // the checkbox div rather than inside the label.
                                        _jspx_th_bean_message_8.setKey("jsp.rps.config.receiver.EnableReplication");
                                        final int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
                                        if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_8);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_8);
                                    }
                                    out.write("\r\n\t\t\t<br>\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_9.setParent(_jspx_th_nested_property_0);
                                        // Label for the login name. The input under it depends on
                                        // replicationEnabled, but the label is always written.
                                        _jspx_th_bean_message_9.setKey("jsp.rps.config.receiver.LoginName");
                                        final int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
                                        if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_9);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_9);
                                    }
                                    out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                                    {
                                        // First half of a pair. The editable loginName input is
                                        // written only when replicationEnabled is exactly "false".
                                        // Its twin further down writes a disabled copy only when
                                        // it is exactly "true". Any other value, empty included,
                                        // matches neither test, so the page has no loginName input
                                        // at all.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_1.setProperty("replicationEnabled");
                                        _jspx_th_nested_equal_1.setValue("false");
                                        final int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                                        if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    // Taken from the unmodified text pool. This copy
                                                    // must stay editable, and a handler from
                                                    // disabledNestedTextTagPool would already be
                                                    // disabled.
                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
                                                    // The parent is the equal tag, which passes the
                                                    // nested context down, so loginName still resolves
                                                    // against propertyPath rather than the equal tag
                                                    // itself.
                                                    _jspx_th_nested_text_0.setParent(_jspx_th_nested_equal_1);
                                                    _jspx_th_nested_text_0.setProperty("loginName");
                                                    final int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
                                                    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedTextTagPool.reuse(_jspx_th_nested_text_0);
                                                        return;
                                                    }
                                                    nestedTextTagPool.reuse(_jspx_th_nested_text_0);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_1);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_1);
                                    }
                                    out.write("\r\n\t\t\t");
                                    {
                                        // Second half of the loginName pair. A disabled input is
                                        // not submitted with the form, so while replicationEnabled
                                        // is "true" no loginName value comes back from this field.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_2.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_2.setProperty("replicationEnabled");
                                        // An exact, case-sensitive match against "true". A value
                                        // such as "TRUE" matches neither this test nor the "false"
                                        // test, and the page then has no loginName input.
                                        _jspx_th_nested_equal_2.setValue("true");
                                        final int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
                                        if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    // Taken from the disabled pool because
                                                    // setDisabled(true) follows. Mixing pools here would
                                                    // leave either this input or some later input in the
                                                    // wrong disabled state.
                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_text_1.setParent(_jspx_th_nested_equal_2);
                                                    _jspx_th_nested_text_1.setProperty("loginName");
                                                    _jspx_th_nested_text_1.setDisabled(true);
                                                    final int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
                                                    if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        disabledNestedTextTagPool.reuse(_jspx_th_nested_text_1);
                                                        return;
                                                    }
                                                    disabledNestedTextTagPool.reuse(_jspx_th_nested_text_1);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_2);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_2);
                                    }
                                    out.write("\t\t\t\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_10.setParent(_jspx_th_nested_property_0);
                                        // Label for the password. As with the login name, it is
                                        // written whatever replicationEnabled holds.
                                        _jspx_th_bean_message_10.setKey("jsp.rps.config.receiver.Password");
                                        final int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
                                        if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_10);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_10);
                                    }
                                    out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                                    {
                                        // Password follows the same true/false pair rule as
                                        // loginName: editable only for "false", disabled only for
                                        // "true", absent for anything else.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_3.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_3.setProperty("replicationEnabled");
                                        _jspx_th_nested_equal_3.setValue("false");
                                        final int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                                        if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    // The enabled password input comes from its own
                                                    // pool, separate from the disabled password handlers
                                                    // used by the twin below and by obsSysPwd.
                                                    final org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) nestedPasswordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
                                                    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_password_0.setParent(_jspx_th_nested_equal_3);
                                                    _jspx_th_nested_password_0.setProperty("password");
                                                    final int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
                                                    if (_jspx_th_nested_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedPasswordTagPool.reuse(_jspx_th_nested_password_0);
                                                        return;
                                                    }
                                                    nestedPasswordTagPool.reuse(_jspx_th_nested_password_0);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_3);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_3);
                                    }
                                    out.write("\r\n\t\t\t");
                                    {
                                        // Disabled twin of the password field. While
                                        // replicationEnabled is "true", the browser does not
                                        // submit it.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_4.setProperty("replicationEnabled");
                                        _jspx_th_nested_equal_4.setValue("true");
                                        final int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                                        if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) disabledNestedPasswordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
                                                    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_password_1.setParent(_jspx_th_nested_equal_4);
                                                    _jspx_th_nested_password_1.setProperty("password");
                                                    // The disabled flag is set on every use. The handler
                                                    // goes back to disabledNestedPasswordTagPool on both
                                                    // the early-return path and the normal path, never
                                                    // to the enabled pool.
                                                    _jspx_th_nested_password_1.setDisabled(true);
                                                    final int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
                                                    if (_jspx_th_nested_password_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        disabledNestedPasswordTagPool.reuse(_jspx_th_nested_password_1);
                                                        return;
                                                    }
                                                    disabledNestedPasswordTagPool.reuse(_jspx_th_nested_password_1);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_4);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_4);
                                    }
                                    out.write("\t\t\t\t\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_11.setParent(_jspx_th_nested_property_0);
                                        // Label for the alias, the one account field not paired on
                                        // replicationEnabled.
                                        _jspx_th_bean_message_11.setKey("jsp.rps.config.receiver.Alias");
                                        final int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
                                        if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_11);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_11);
                                    }
                                    out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                                    {
                                        // Alias sits outside any replicationEnabled test. It is
                                        // always editable and always submitted, whatever the
                                        // replication state.
                                        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                        _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_text_2.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_text_2.setProperty("alias");
                                        final int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
                                        if (_jspx_th_nested_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedTextTagPool.reuse(_jspx_th_nested_text_2);
                                            return;
                                        }
                                        nestedTextTagPool.reuse(_jspx_th_nested_text_2);
                                    }
                                    // Closes the account section and opens the OBS section:
                                    // version select, version-specific block, system home and the
                                    // mapping table.
                                    out.write("\r\n\t\t</div>        \r\n\t\t<div class=\"cbs-main_container_lv2\">\r\n\t\t    <h3>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_13.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_message_13.setKey("jsp.rps.config.receiver.obs.Title");
                                        final int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
                                        if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_13);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_13);
                                    }
                                    out.write("</h3>\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_14.setParent(_jspx_th_nested_property_0);
                                        // Label for the OBS version select. The helper call after
                                        // the break renders the select itself.
                                        _jspx_th_bean_message_14.setKey("jsp.rps.config.receiver.OBSVersion");
                                        final int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
                                        if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_14);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_14);
                                    }
                                    out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                                    // The obsVersion select is always rendered disabled, so the
                                    // version cannot be changed from this form and its value is
                                    // never posted. A true result means SKIP_PAGE, and the caller
                                    // must stop rendering at once.
                                    if (_jspx_meth_priv_select_0(_jspx_th_nested_property_0, _jspx_page_context))
                                        return;
                                    // A break after the version select. The two version-specific
                                    // blocks follow, and at most one of them renders for a given
                                    // obsVersion.
                                    out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                                    {
                                        // Opens the PRE_V7 listen-address block. Its parent is the
                                        // property tag, so obsVersion resolves through
                                        // propertyPath.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nest_equal_3.setPageContext(_jspx_page_context);
                                        _jspx_th_nest_equal_3.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nest_equal_3.setProperty("obsVersion");
                                        // setValue takes a String, so the enum's value is turned
                                        // into one by appending "". The comparison is between the
                                        // string forms of obsVersion and that value.
                                        _jspx_th_nest_equal_3.setValue(EditReceiver.OBSVERSION.PRE_V7.getValue() + "");
                                        final int _jspx_eval_nest_equal_3 = _jspx_th_nest_equal_3.doStartTag();
                                        if (_jspx_eval_nest_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                // Holds the listen address fields for the PRE_V7
                                                // version only. Those same properties appear again
                                                // in the V7 block, and the two blocks never render
                                                // together because obsVersion cannot match both.
                                                out.write("\r\n\t\t\t<div class=\"v6\">\t\t\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_15.setParent(_jspx_th_nest_equal_3);
                                                    // Same BindToIpAddress key as the V7 block uses.
                                                    // Only one of the two labels is on the page at a
                                                    // time.
                                                    _jspx_th_bean_message_15.setKey("jsp.rps.config.receiver.BindToIpAddress");
                                                    final int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
                                                    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_15);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_15);
                                                }
                                                out.write("\r\n\t\t\t\t<br>\r\n\t\t\t\t");
                                                {
                                                    // listenHost and listenPort follow the true/false
                                                    // pair rule on replicationEnabled. Both are editable
                                                    // for "false", both disabled for "true", and neither
                                                    // is present for any other value.
                                                    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                    _jspx_th_nest_equal_4.setPageContext(_jspx_page_context);
                                                    // The parent is the PRE_V7 test, so this
                                                    // replicationEnabled test runs only inside that
                                                    // block. Both of its inputs resolve through the same
                                                    // nested path.
                                                    _jspx_th_nest_equal_4.setParent(_jspx_th_nest_equal_3);
                                                    _jspx_th_nest_equal_4.setProperty("replicationEnabled");
                                                    _jspx_th_nest_equal_4.setValue("false");
                                                    final int _jspx_eval_nest_equal_4 = _jspx_th_nest_equal_4.doStartTag();
                                                    if (_jspx_eval_nest_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t\t");
                                                            {
                                                                final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_3 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
                                                                _jspx_th_nested_text_3.setParent(_jspx_th_nest_equal_4);
                                                                _jspx_th_nested_text_3.setProperty("listenHost");
                                                                final int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
                                                                if (_jspx_th_nested_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    nestedTextTagPool.reuse(_jspx_th_nested_text_3);
                                                                    return;
                                                                }
                                                                nestedTextTagPool.reuse(_jspx_th_nested_text_3);
                                                            }
                                                            // A single space between the host and port inputs,
                                                            // written only when both exist.
                                                            out.write(' ');
                                                            {
                                                                final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_4 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
                                                                _jspx_th_nested_text_4.setParent(_jspx_th_nest_equal_4);
                                                                _jspx_th_nested_text_4.setProperty("listenPort");
                                                                final int _jspx_eval_nested_text_4 = _jspx_th_nested_text_4.doStartTag();
                                                                if (_jspx_th_nested_text_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    nestedTextTagPool.reuse(_jspx_th_nested_text_4);
                                                                    return;
                                                                }
                                                                nestedTextTagPool.reuse(_jspx_th_nested_text_4);
                                                            }
                                                            out.write("\t\t\r\n\t\t\t\t");
                                                        } while (_jspx_th_nest_equal_4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    if (_jspx_th_nest_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_4);
                                                        return;
                                                    }
                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_4);
                                                }
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    // Disabled twin of the listen host and port pair.
                                                    // Neither field is submitted while
                                                    // replicationEnabled is "true".
                                                    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                    _jspx_th_nest_equal_5.setPageContext(_jspx_page_context);
                                                    _jspx_th_nest_equal_5.setParent(_jspx_th_nest_equal_3);
                                                    _jspx_th_nest_equal_5.setProperty("replicationEnabled");
                                                    _jspx_th_nest_equal_5.setValue("true");
                                                    final int _jspx_eval_nest_equal_5 = _jspx_th_nest_equal_5.doStartTag();
                                                    if (_jspx_eval_nest_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t\t");
                                                            {
                                                                final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_5 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                _jspx_th_nested_text_5.setPageContext(_jspx_page_context);
                                                                _jspx_th_nested_text_5.setParent(_jspx_th_nest_equal_5);
                                                                _jspx_th_nested_text_5.setProperty("listenHost");
                                                                _jspx_th_nested_text_5.setDisabled(true);
                                                                final int _jspx_eval_nested_text_5 = _jspx_th_nested_text_5.doStartTag();
                                                                if (_jspx_th_nested_text_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    disabledNestedTextTagPool.reuse(_jspx_th_nested_text_5);
                                                                    return;
                                                                }
                                                                disabledNestedTextTagPool.reuse(_jspx_th_nested_text_5);
                                                            }
                                                            // The same single space as in the editable pair, so
                                                            // both variants lay out host and port the same way.
                                                            out.write(' ');
                                                            {
                                                                final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_6 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                _jspx_th_nested_text_6.setPageContext(_jspx_page_context);
                                                                _jspx_th_nested_text_6.setParent(_jspx_th_nest_equal_5);
                                                                _jspx_th_nested_text_6.setProperty("listenPort");
                                                                _jspx_th_nested_text_6.setDisabled(true);
                                                                final int _jspx_eval_nested_text_6 = _jspx_th_nested_text_6.doStartTag();
                                                                if (_jspx_th_nested_text_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    disabledNestedTextTagPool.reuse(_jspx_th_nested_text_6);
                                                                    return;
                                                                }
                                                                disabledNestedTextTagPool.reuse(_jspx_th_nested_text_6);
                                                            }
                                                            out.write("\t\t\r\n\t\t\t\t");
                                                        } while (_jspx_th_nest_equal_5.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    if (_jspx_th_nest_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_5);
                                                        return;
                                                    }
                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_5);
                                                }
                                                // Closes the v6 div. The whole div, labels included,
                                                // is missing for every version other than PRE_V7.
                                                out.write("\t\t\t\t\t\r\n\t\t\t</div>\r\n\t\t\t");
                                            } while (_jspx_th_nest_equal_3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nest_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nest_equal_3);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_3);
                                    }
                                    out.write("\r\n\t\t\t");
                                    {
                                        // Shown for every obsVersion other than PRE_V7. A version
                                        // that is neither PRE_V7 nor V7 gets these OBS fields but
                                        // neither CRC block, because the V7 block further down
                                        // needs an exact match.
                                        final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                                        _jspx_th_nest_notEqual_0.setPageContext(_jspx_page_context);
                                        _jspx_th_nest_notEqual_0.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nest_notEqual_0.setProperty("obsVersion");
                                        // Compares against the same PRE_V7 string as the equality
                                        // test above, and the two tags run the same comparison.
                                        // Exactly one of the two blocks is written for any
                                        // obsVersion value.
                                        _jspx_th_nest_notEqual_0.setValue(EditReceiver.OBSVERSION.PRE_V7.getValue() + "");
                                        final int _jspx_eval_nest_notEqual_0 = _jspx_th_nest_notEqual_0.doStartTag();
                                        if (_jspx_eval_nest_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                // Every input in this block, protocol, host, port,
                                                // system user and system password, is rendered
                                                // disabled. The script disables them again in the
                                                // browser, so none of them is ever submitted from
                                                // this form.
                                                out.write("\r\n\t\t\t<div id=\"v7\">\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_17.setParent(_jspx_th_nest_notEqual_0);
                                                    // Label for the OBS host row. The protocol select,
                                                    // host and port follow it on one line.
                                                    _jspx_th_bean_message_17.setKey("jsp.rps.config.receiver.OBSHost");
                                                    final int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
                                                    if (_jspx_th_bean_message_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_17);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_17);
                                                }
                                                out.write("\r\n\t\t\t\t<br>\r\n\t\t\t\t");
                                                // Each helper returns true on SKIP_PAGE. The caller
                                                // returns at once so no more output is written after
                                                // a tag has asked for the page to stop.
                                                if (_jspx_meth_priv_select_1(_jspx_th_nest_notEqual_0, _jspx_page_context))
                                                    return;
                                                // obsHost and then obsPort, each a disabled text
                                                // input. No separator text is written between them.
                                                if (_jspx_meth_priv_text_0(_jspx_th_nest_notEqual_0, _jspx_page_context))
                                                    return;
                                                if (_jspx_meth_priv_text_1(_jspx_th_nest_notEqual_0, _jspx_page_context))
                                                    return;
                                                out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_19.setParent(_jspx_th_nest_notEqual_0);
                                                    // Label for the OBS system user, inside the block
                                                    // written for versions other than PRE_V7.
                                                    _jspx_th_bean_message_19.setKey("jsp.rps.config.receiver.SysUser");
                                                    final int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
                                                    if (_jspx_th_bean_message_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_19);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_19);
                                                }
                                                out.write("\r\n\t\t\t\t<br>\r\n\t\t\t\t");
                                                // Same read-only pattern as the fields above. The
                                                // system user is shown but never posted.
                                                if (_jspx_meth_priv_text_2(_jspx_th_nest_notEqual_0, _jspx_page_context))
                                                    return;
                                                out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_21.setParent(_jspx_th_nest_notEqual_0);
                                                    // Label for the OBS system password, the last field
                                                    // of the non-PRE_V7 block.
                                                    _jspx_th_bean_message_21.setKey("jsp.rps.config.receiver.SysPwd");
                                                    final int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
                                                    if (_jspx_th_bean_message_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_21);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_21);
                                                }
                                                out.write("\r\n\t\t\t\t<br>\r\n\t\t\t\t");
                                                // The system password field is disabled as well. It
                                                // is a password input, so its value is masked in the
                                                // browser, but the value is still part of the page
                                                // sent to the client.
                                                if (_jspx_meth_priv_password_2(_jspx_th_nest_notEqual_0, _jspx_page_context))
                                                    return;
                                                // Closes the v7 div. This block is identified by the
                                                // id v7, while the PRE_V7 block uses the class v6.
                                                out.write("\r\n\t\t\t</div>\r\n\t\t\t");
                                            } while (_jspx_th_nest_notEqual_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nest_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedNotEqualTagPool.reuse(_jspx_th_nest_notEqual_0);
                                            return;
                                        }
                                        nestedNotEqualTagPool.reuse(_jspx_th_nest_notEqual_0);
                                    }
                                    // Back at the property tag level. System home and the mapping
                                    // table are written for every obsVersion value.
                                    out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_23 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_23.setParent(_jspx_th_nested_property_0);
                                        // Label for systemHome. The input below is either the
                                        // 60-wide editable field or its disabled twin.
                                        _jspx_th_bean_message_23.setKey("jsp.rps.config.receiver.SystemHome");
                                        final int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
                                        if (_jspx_th_bean_message_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_23);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_23);
                                    }
                                    out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                                    {
                                        // systemHome is 60 characters wide in both halves of its
                                        // pair. The width comes from the pool's attribute set, so
                                        // both halves must stay in the sized pools.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_8.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_8.setProperty("replicationEnabled");
                                        _jspx_th_nested_equal_8.setValue("false");
                                        final int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                                        if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_9 = (org.apache.struts.taglib.nested.html.NestedTextTag) sizedNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                    _jspx_th_nested_text_9.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_text_9.setParent(_jspx_th_nested_equal_8);
                                                    _jspx_th_nested_text_9.setProperty("systemHome");
                                                    _jspx_th_nested_text_9.setSize("60");
                                                    final int _jspx_eval_nested_text_9 = _jspx_th_nested_text_9.doStartTag();
                                                    if (_jspx_th_nested_text_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        sizedNestedTextTagPool.reuse(_jspx_th_nested_text_9);
                                                        return;
                                                    }
                                                    sizedNestedTextTagPool.reuse(_jspx_th_nested_text_9);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_8);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_8);
                                    }
                                    out.write("\t\t\t\r\n\t\t\t");
                                    {
                                        // Disabled twin of systemHome, taken from the pool that
                                        // holds both size and disabled.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_9.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_9.setProperty("replicationEnabled");
                                        _jspx_th_nested_equal_9.setValue("true");
                                        final int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                                        if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_10 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledSizedNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                    _jspx_th_nested_text_10.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_text_10.setParent(_jspx_th_nested_equal_9);
                                                    _jspx_th_nested_text_10.setProperty("systemHome");
                                                    _jspx_th_nested_text_10.setSize("60");
                                                    _jspx_th_nested_text_10.setDisabled(true);
                                                    final int _jspx_eval_nested_text_10 = _jspx_th_nested_text_10.doStartTag();
                                                    if (_jspx_th_nested_text_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        disabledSizedNestedTextTagPool.reuse(_jspx_th_nested_text_10);
                                                        return;
                                                    }
                                                    disabledSizedNestedTextTagPool.reuse(_jspx_th_nested_text_10);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_9);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_9);
                                    }
                                    // The mapping table starts with a header row of two labels,
                                    // OBS user home and replication home. One data row per element
                                    // of userHomeMappings follows.
                                    out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t<table width=\"100%\">\r\n\t\t\t\t<tr><td>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_25 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_25.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_25.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_message_25.setKey("jsp.rps.config.receiver.OBSUserHome");
                                        final int _jspx_eval_bean_message_25 = _jspx_th_bean_message_25.doStartTag();
                                        if (_jspx_th_bean_message_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_25);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_25);
                                    }
                                    out.write("</td>\r\n\t\t\t\t<td>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_26 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_26.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_26.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_message_26.setKey("jsp.rps.config.receiver.ReplicationHome");
                                        final int _jspx_eval_bean_message_26 = _jspx_th_bean_message_26.doStartTag();
                                        if (_jspx_th_bean_message_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_26);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_26);
                                    }
                                    out.write("</td></tr>\r\n\t\t\t\t");
                                    {
                                        // One table row per element of userHomeMappings. Inside
                                        // the loop, property names such as OBSHome and RPSDir
                                        // resolve against the current element, not against the
                                        // receiver bean.
                                        final org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) nestedIterateTagPool.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                                        _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_property_0);
                                        // The collection property is read through the nested path.
                                        // Each element in turn becomes the nested context for the
                                        // tags in its row.
                                        _jspx_th_nested_iterate_0.setProperty("userHomeMappings");
                                        final int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
                                        // An empty or absent collection skips the body, which
                                        // leaves the table with only its header row.
                                        if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            // When the iterate tag buffers its body, out is
                                            // swapped for a BodyContent here and swapped back
                                            // after the loop. Writes made between the two go into
                                            // that buffer.
                                            if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                                out = _jspx_page_context.pushBody();
                                                _jspx_th_nested_iterate_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                                                _jspx_th_nested_iterate_0.doInitBody();
                                            }
                                            // One pass per element. The iterate tag's doAfterBody
                                            // moves to the next element and returns
                                            // EVAL_BODY_AGAIN while elements remain.
                                            do {
                                                // Each row opens with the OBSHome cell at 45 percent
                                                // width. The RPSDir cell after it has the same
                                                // width.
                                                out.write("\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td class=\"label\" width=\"45%\">");
                                                {
                                                    final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
                                                    _jspx_th_bean_write_2.setPageContext(_jspx_page_context);
                                                    // The parent is the iterate tag, which makes the
                                                    // current element the bean for this write.
                                                    _jspx_th_bean_write_2.setParent(_jspx_th_nested_iterate_0);
                                                    // Written as plain text, so the OBS home of each row
                                                    // cannot be edited here.
                                                    _jspx_th_bean_write_2.setProperty("OBSHome");
                                                    final int _jspx_eval_bean_write_2 = _jspx_th_bean_write_2.doStartTag();
                                                    if (_jspx_th_bean_write_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedWriteTagPool.reuse(_jspx_th_bean_write_2);
                                                        return;
                                                    }
                                                    nestedWriteTagPool.reuse(_jspx_th_bean_write_2);
                                                }
                                                out.write("</td>\r\n\t\t\t\t\t\t<td class=\"label\" width=\"45%\">\r\n\t\t\t\t\t\t\t");
                                                // restrictedMode from the non-loopback case always
                                                // gives a disabled RPSDir. The static flag is read
                                                // again for every row, so it is the flag's value
                                                // while each row renders that counts. Otherwise the
                                                // field follows replicationEnabled, the same as the
                                                // other editable fields.
                                                if (ConfigFlags.disableEditRecvHome && !IsTest) {
                                                    out.write("\r\n\t\t\t\t\t\t\t\t");
                                                    {
                                                        // Disabled and 50 wide, from the pool whose handlers
                                                        // already carry both attributes.
                                                        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_11 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledSizedNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                        _jspx_th_nested_text_11.setPageContext(_jspx_page_context);
                                                        // With propertyPath ".", the iterate parent gives
                                                        // this input a name built from the row's index. For
                                                        // example, the third row's input is named
                                                        // userHomeMappings[2].RPSDir.
                                                        _jspx_th_nested_text_11.setParent(_jspx_th_nested_iterate_0);
                                                        _jspx_th_nested_text_11.setProperty("RPSDir");
                                                        _jspx_th_nested_text_11.setSize("50");
                                                        _jspx_th_nested_text_11.setDisabled(true);
                                                        final int _jspx_eval_nested_text_11 = _jspx_th_nested_text_11.doStartTag();
                                                        if (_jspx_th_nested_text_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            disabledSizedNestedTextTagPool.reuse(_jspx_th_nested_text_11);
                                                            return;
                                                        }
                                                        disabledSizedNestedTextTagPool.reuse(_jspx_th_nested_text_11);
                                                    }
                                                    out.write("\r\n\t\t\t\t\t\t\t");
                                                } else {
                                                    out.write("\r\n\t\t\t\t\t\t\t");
                                                    {
                                                        final org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_8 = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
                                                        _jspx_th_logic_equal_8.setPageContext(_jspx_page_context);
                                                        // The parent is the iterate tag, but the equal test
                                                        // itself ignores the current row because it names
                                                        // its own bean.
                                                        _jspx_th_logic_equal_8.setParent(_jspx_th_nested_iterate_0);
                                                        // This test uses the bean named "EditReceiverBean"
                                                        // directly instead of the nested path. It reads
                                                        // replicationEnabled from that bean even when
                                                        // EditTabsBeanNest points the nested context
                                                        // somewhere else. The RPSDir input inside still
                                                        // binds to the current row.
                                                        _jspx_th_logic_equal_8.setName("EditReceiverBean");
                                                        _jspx_th_logic_equal_8.setProperty("replicationEnabled");
                                                        _jspx_th_logic_equal_8.setValue("false");
                                                        final int _jspx_eval_logic_equal_8 = _jspx_th_logic_equal_8.doStartTag();
                                                        if (_jspx_eval_logic_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                            do {
                                                                out.write("\r\n\t\t\t\t\t\t\t\t");
                                                                {
                                                                    // Editable RPSDir at width 50. A sized handler is
                                                                    // needed so this field matches the disabled one in
                                                                    // width.
                                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_12 = (org.apache.struts.taglib.nested.html.NestedTextTag) sizedNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                    _jspx_th_nested_text_12.setPageContext(_jspx_page_context);
                                                                    // The parent is the logic:equal tag. The nested text
                                                                    // tag still finds the current row through the
                                                                    // iterate tag above it, so the name keeps the row's
                                                                    // index.
                                                                    _jspx_th_nested_text_12.setParent(_jspx_th_logic_equal_8);
                                                                    _jspx_th_nested_text_12.setProperty("RPSDir");
                                                                    _jspx_th_nested_text_12.setSize("50");
                                                                    final int _jspx_eval_nested_text_12 = _jspx_th_nested_text_12.doStartTag();
                                                                    if (_jspx_th_nested_text_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                        sizedNestedTextTagPool.reuse(_jspx_th_nested_text_12);
                                                                        return;
                                                                    }
                                                                    sizedNestedTextTagPool.reuse(_jspx_th_nested_text_12);
                                                                }
                                                                out.write("\r\n\t\t\t\t\t\t\t");
                                                            } while (_jspx_th_logic_equal_8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                        }
                                                        if (_jspx_th_logic_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            equalTagPool.reuse(_jspx_th_logic_equal_8);
                                                            return;
                                                        }
                                                        // Returned before the "true" test takes a handler
                                                        // from the same pool. Each row therefore holds at
                                                        // most one equal handler at a time.
                                                        equalTagPool.reuse(_jspx_th_logic_equal_8);
                                                    }
                                                    out.write("\r\n\t\t\t\t\t\t\t");
                                                    {
                                                        // Second half of the RPSDir pair. As with the other
                                                        // pairs, a replicationEnabled value that is neither
                                                        // "true" nor "false" leaves the row with no RPSDir
                                                        // input.
                                                        final org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_9 = (org.apache.struts.taglib.logic.EqualTag) equalTagPool.get(org.apache.struts.taglib.logic.EqualTag.class);
                                                        _jspx_th_logic_equal_9.setPageContext(_jspx_page_context);
                                                        _jspx_th_logic_equal_9.setParent(_jspx_th_nested_iterate_0);
                                                        _jspx_th_logic_equal_9.setName("EditReceiverBean");
                                                        _jspx_th_logic_equal_9.setProperty("replicationEnabled");
                                                        _jspx_th_logic_equal_9.setValue("true");
                                                        final int _jspx_eval_logic_equal_9 = _jspx_th_logic_equal_9.doStartTag();
                                                        if (_jspx_eval_logic_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                            do {
                                                                out.write("\r\n\t\t\t\t\t\t\t\t");
                                                                {
                                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_13 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledSizedNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                    _jspx_th_nested_text_13.setPageContext(_jspx_page_context);
                                                                    _jspx_th_nested_text_13.setParent(_jspx_th_logic_equal_9);
                                                                    _jspx_th_nested_text_13.setProperty("RPSDir");
                                                                    _jspx_th_nested_text_13.setSize("50");
                                                                    _jspx_th_nested_text_13.setDisabled(true);
                                                                    final int _jspx_eval_nested_text_13 = _jspx_th_nested_text_13.doStartTag();
                                                                    if (_jspx_th_nested_text_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                        disabledSizedNestedTextTagPool.reuse(_jspx_th_nested_text_13);
                                                                        return;
                                                                    }
                                                                    disabledSizedNestedTextTagPool.reuse(_jspx_th_nested_text_13);
                                                                }
                                                                out.write("\r\n\t\t\t\t\t\t\t");
                                                            } while (_jspx_th_logic_equal_9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                        }
                                                        if (_jspx_th_logic_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            equalTagPool.reuse(_jspx_th_logic_equal_9);
                                                            return;
                                                        }
                                                        equalTagPool.reuse(_jspx_th_logic_equal_9);
                                                    }
                                                    out.write("\r\n\t\t\t\t\t\t\t");
                                                }
                                                // Closes the RPSDir cell and the row. This text is
                                                // written once per element, inside the iterate tag's
                                                // buffer when that tag buffers.
                                                out.write("\r\n\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t");
                                            } while (_jspx_th_nested_iterate_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            // Restores out to the writer that was current before
                                            // the iterate body was pushed. Any write after this
                                            // goes to the enclosing property tag's buffer, not to
                                            // the iterate tag's.
                                            if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                                out = _jspx_page_context.popBody();
                                            }
                                        }
                                        // doEndTag runs after the loop, whether or not any row was
                                        // written.
                                        if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedIterateTagPool.reuse(_jspx_th_nested_iterate_0);
                                            return;
                                        }
                                        nestedIterateTagPool.reuse(_jspx_th_nested_iterate_0);
                                    }
                                    // Closes the mapping table and the OBS section. The V7 block,
                                    // if it matches, is written next.
                                    out.write("\r\n\t\t\t</table>\r\n\t\t</div>\r\n\t\t");
                                    out.write("\r\n\t\t");
                                    {
                                        // This block is written only for obsVersion equal to V7.
                                        // Its CRC section uses the same ids and classes as the
                                        // PRE_V7 CRC section further down, which stays unique only
                                        // because obsVersion cannot match both values.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nest_equal_8.setPageContext(_jspx_page_context);
                                        _jspx_th_nest_equal_8.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nest_equal_8.setProperty("obsVersion");
                                        // The V7 and PRE_V7 getValue results must differ as
                                        // strings, or this block and the PRE_V7 blocks would all
                                        // match the same obsVersion.
                                        _jspx_th_nest_equal_8.setValue(EditReceiver.OBSVERSION.V7.getValue() + "");
                                        final int _jspx_eval_nest_equal_8 = _jspx_th_nest_equal_8.doStartTag();
                                        if (_jspx_eval_nest_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                // Opens the V7 lv2 container and its header row,
                                                // which holds the v6 replication label and switch.
                                                out.write("\r\n\t\t\t<div class=\"cbs-main_container_lv2\">\r\n\t\t\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_28 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_28.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_28.setParent(_jspx_th_nest_equal_8);
                                                    // The caption beside the v6 replication switch.
                                                    _jspx_th_bean_message_28.setKey("jsp.rps.config.receiver.EnableBeforeV7Replication");
                                                    final int _jspx_eval_bean_message_28 = _jspx_th_bean_message_28.doStartTag();
                                                    if (_jspx_th_bean_message_28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_28);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_28);
                                                }
                                                out.write("\r\n\t\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t\t\t");
                                                // The checkbox's onchange shows or hides the
                                                // v6_replication_enabled block in the browser
                                                // without a round trip. The server-side display:none
                                                // on that block sets the matching state for the
                                                // first render.
                                                if (_jspx_meth_priv_checkbox_0(_jspx_th_nest_equal_8, _jspx_page_context))
                                                    return;
                                                // The label's for attribute matches the styleId set
                                                // in _jspx_meth_priv_checkbox_0. The div opened at
                                                // the end of this write gets its display style from
                                                // the test that follows.
                                                out.write("\r\n\t\t\t\t\t\t\t<label for=\"v6replicationCheckEnabled\" ><!-- label if wanted --></label>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\t\t\t\t\t\r\n\t\t\t\t</div>\t\r\n\t\t\t\t<div class=\"v6_replication_enabled\" ");
                                                {
                                                    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                    _jspx_th_nest_equal_9.setPageContext(_jspx_page_context);
                                                    _jspx_th_nest_equal_9.setParent(_jspx_th_nest_equal_8);
                                                    // Reads the same v6ReplicationEnabled property that
                                                    // the checkbox edits, through the nested path, so
                                                    // the first view agrees with the box.
                                                    _jspx_th_nest_equal_9.setProperty("v6ReplicationEnabled");
                                                    _jspx_th_nest_equal_9.setValue("false");
                                                    final int _jspx_eval_nest_equal_9 = _jspx_th_nest_equal_9.doStartTag();
                                                    if (_jspx_eval_nest_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            // The block starts hidden when v6ReplicationEnabled
                                                            // is "false", so the first view agrees with the
                                                            // checkbox before any onchange has fired. Any other
                                                            // value, empty included, leaves it visible.
                                                            out.write("style=\"display:none\"");
                                                        } while (_jspx_th_nest_equal_9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    if (_jspx_th_nest_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_9);
                                                        return;
                                                    }
                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_9);
                                                }
                                                // Ends the div's start tag, whether or not the style
                                                // was written, and opens the receiver sub-level with
                                                // its heading.
                                                out.write(">\r\n\t\t\t\t\t<div class=\"cbs-main_container_sub-level\">\r\n\t\t\t\t\t\t<h3>");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_30 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_30.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_30.setParent(_jspx_th_nest_equal_8);
                                                    // Heading for the receiver sub-level inside the V7
                                                    // block.
                                                    _jspx_th_bean_message_30.setKey("jsp.system.replication.Receiver");
                                                    final int _jspx_eval_bean_message_30 = _jspx_th_bean_message_30.doStartTag();
                                                    if (_jspx_th_bean_message_30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_30);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_30);
                                                }
                                                out.write("</h3>\r\n\t\t\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_31 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_31.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_31.setParent(_jspx_th_nest_equal_8);
                                                    // The same BindToIpAddress key as the PRE_V7 block.
                                                    // The label text is identical in both versions.
                                                    _jspx_th_bean_message_31.setKey("jsp.rps.config.receiver.BindToIpAddress");
                                                    final int _jspx_eval_bean_message_31 = _jspx_th_bean_message_31.doStartTag();
                                                    if (_jspx_th_bean_message_31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_31);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_31);
                                                }
                                                out.write("\r\n\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t");
                                                {
                                                    // Inside the V7 block, the listen host and port pair
                                                    // keys on v6ReplicationEnabled rather than
                                                    // replicationEnabled. Editable for "false", disabled
                                                    // for "true", absent otherwise.
                                                    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                    _jspx_th_nest_equal_10.setPageContext(_jspx_page_context);
                                                    _jspx_th_nest_equal_10.setParent(_jspx_th_nest_equal_8);
                                                    _jspx_th_nest_equal_10.setProperty("v6ReplicationEnabled");
                                                    _jspx_th_nest_equal_10.setValue("false");
                                                    final int _jspx_eval_nest_equal_10 = _jspx_th_nest_equal_10.doStartTag();
                                                    if (_jspx_eval_nest_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t\t\t\t");
                                                            {
                                                                final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_15 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                _jspx_th_nested_text_15.setPageContext(_jspx_page_context);
                                                                _jspx_th_nested_text_15.setParent(_jspx_th_nest_equal_10);
                                                                _jspx_th_nested_text_15.setProperty("listenHost");
                                                                final int _jspx_eval_nested_text_15 = _jspx_th_nested_text_15.doStartTag();
                                                                if (_jspx_th_nested_text_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    nestedTextTagPool.reuse(_jspx_th_nested_text_15);
                                                                    return;
                                                                }
                                                                nestedTextTagPool.reuse(_jspx_th_nested_text_15);
                                                            }
                                                            // Separator between host and port. It is written
                                                            // only when this editable pair is present.
                                                            out.write(' ');
                                                            {
                                                                final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_16 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                _jspx_th_nested_text_16.setPageContext(_jspx_page_context);
                                                                _jspx_th_nested_text_16.setParent(_jspx_th_nest_equal_10);
                                                                _jspx_th_nested_text_16.setProperty("listenPort");
                                                                final int _jspx_eval_nested_text_16 = _jspx_th_nested_text_16.doStartTag();
                                                                if (_jspx_th_nested_text_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    nestedTextTagPool.reuse(_jspx_th_nested_text_16);
                                                                    return;
                                                                }
                                                                nestedTextTagPool.reuse(_jspx_th_nested_text_16);
                                                            }
                                                            out.write("\t\t\r\n\t\t\t\t\t\t");
                                                        } while (_jspx_th_nest_equal_10.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    if (_jspx_th_nest_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_10);
                                                        return;
                                                    }
                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_10);
                                                }
                                                out.write("\r\n\t\t\t\t\t\t");
                                                {
                                                    // Disabled twin of the V7 listen fields. Neither
                                                    // field is submitted while v6ReplicationEnabled is
                                                    // "true".
                                                    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                    _jspx_th_nest_equal_11.setPageContext(_jspx_page_context);
                                                    _jspx_th_nest_equal_11.setParent(_jspx_th_nest_equal_8);
                                                    _jspx_th_nest_equal_11.setProperty("v6ReplicationEnabled");
                                                    _jspx_th_nest_equal_11.setValue("true");
                                                    final int _jspx_eval_nest_equal_11 = _jspx_th_nest_equal_11.doStartTag();
                                                    if (_jspx_eval_nest_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t\t\t\t");
                                                            {
                                                                final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_17 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                _jspx_th_nested_text_17.setPageContext(_jspx_page_context);
                                                                _jspx_th_nested_text_17.setParent(_jspx_th_nest_equal_11);
                                                                _jspx_th_nested_text_17.setProperty("listenHost");
                                                                _jspx_th_nested_text_17.setDisabled(true);
                                                                final int _jspx_eval_nested_text_17 = _jspx_th_nested_text_17.doStartTag();
                                                                if (_jspx_th_nested_text_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    disabledNestedTextTagPool.reuse(_jspx_th_nested_text_17);
                                                                    return;
                                                                }
                                                                disabledNestedTextTagPool.reuse(_jspx_th_nested_text_17);
                                                            }
                                                            out.write(' ');
                                                            {
                                                                final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_18 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                                _jspx_th_nested_text_18.setPageContext(_jspx_page_context);
                                                                _jspx_th_nested_text_18.setParent(_jspx_th_nest_equal_11);
                                                                _jspx_th_nested_text_18.setProperty("listenPort");
                                                                _jspx_th_nested_text_18.setDisabled(true);
                                                                final int _jspx_eval_nested_text_18 = _jspx_th_nested_text_18.doStartTag();
                                                                if (_jspx_th_nested_text_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    disabledNestedTextTagPool.reuse(_jspx_th_nested_text_18);
                                                                    return;
                                                                }
                                                                disabledNestedTextTagPool.reuse(_jspx_th_nested_text_18);
                                                            }
                                                            out.write("\t\t\r\n\t\t\t\t\t\t");
                                                        } while (_jspx_th_nest_equal_11.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    if (_jspx_th_nest_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_11);
                                                        return;
                                                    }
                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_11);
                                                }
                                                // Closes the receiver sub-level. The next write
                                                // opens the CRC sub-level inside the same
                                                // v6_replication_enabled div.
                                                out.write("\t\t\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t");
                                                out.write("\r\n\t\t\t\t\t<div class=\"cbs-main_container_sub-level\">\r\n\t\t\t\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_33 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_33.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_33.setParent(_jspx_th_nest_equal_8);
                                                    // The caption beside the V7 CRC switch. It uses the
                                                    // same key as the PRE_V7 CRC caption.
                                                    _jspx_th_bean_message_33.setKey("jsp.rps.config.receiver.CrcCheck");
                                                    final int _jspx_eval_bean_message_33 = _jspx_th_bean_message_33.doStartTag();
                                                    if (_jspx_th_bean_message_33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_33);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_33);
                                                }
                                                out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t\t\t\t");
                                                // The CRC checkbox gets the id "crcCheckEnable" here
                                                // and in the PRE_V7 block. The label's for attribute
                                                // relies on only one of them being on the page.
                                                if (_jspx_meth_priv_checkbox_1(_jspx_th_nest_equal_8, _jspx_page_context))
                                                    return;
                                                // The crc_check div opened here sits inside the
                                                // v6_replication_enabled div. In the V7 block,
                                                // unticking v6 replication therefore hides the CRC
                                                // schedule too, whatever crcEnabled holds.
                                                out.write("\r\n\t\t\t\t\t\t\t\t<label for=\"crcCheckEnable\" ><!-- label if wanted --></label>\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t</div>\t\t\t\t\t\r\n\t\t\t\t\t</div>\t\r\n\t\t\t\t\t<div class=\"crc_check\" ");
                                                {
                                                    // The CRC schedule starts hidden when crcEnabled is
                                                    // "false", so it matches the checkbox before
                                                    // onchange runs.
                                                    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                    _jspx_th_nest_equal_12.setPageContext(_jspx_page_context);
                                                    _jspx_th_nest_equal_12.setParent(_jspx_th_nest_equal_8);
                                                    _jspx_th_nest_equal_12.setProperty("crcEnabled");
                                                    _jspx_th_nest_equal_12.setValue("false");
                                                    final int _jspx_eval_nest_equal_12 = _jspx_th_nest_equal_12.doStartTag();
                                                    if (_jspx_eval_nest_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("style=\"display:none\"");
                                                        } while (_jspx_th_nest_equal_12.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    if (_jspx_th_nest_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_12);
                                                        return;
                                                    }
                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_12);
                                                }
                                                out.write(">\r\n\t\t\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_35 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_35.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_35.setParent(_jspx_th_nest_equal_8);
                                                    // Label before the hour and minute selects of the
                                                    // monthly CRC schedule.
                                                    _jspx_th_bean_message_35.setKey("jsp.system.recv.editRecv.jsp.Monthly");
                                                    final int _jspx_eval_bean_message_35 = _jspx_th_bean_message_35.doStartTag();
                                                    if (_jspx_th_bean_message_35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_35);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_35);
                                                }
                                                out.write("\r\n\t\t\t\t\t\t");
                                                // The hour and minute selects use the plain select
                                                // pool, so they stay editable. The obsVersion and
                                                // obsProtocol selects use the disabled pool instead.
                                                if (_jspx_meth_priv_select_3(_jspx_th_nest_equal_8, _jspx_page_context))
                                                    return;
                                                out.write("\r\n\t\t\t\t\t\t");
                                                // The minute select follows the hour select
                                                // directly, with no text between the two.
                                                if (_jspx_meth_priv_select_4(_jspx_th_nest_equal_8, _jspx_page_context))
                                                    return;
                                                out.write("\r\n\t\t\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_37 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_37.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_37.setParent(_jspx_th_nest_equal_8);
                                                    // The time format hint after the two selects.
                                                    _jspx_th_bean_message_37.setKey("jsp.system.recv.editRecv.jsp.TimeFormat");
                                                    final int _jspx_eval_bean_message_37 = _jspx_th_bean_message_37.doStartTag();
                                                    if (_jspx_th_bean_message_37.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_37);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_37);
                                                }
                                                out.write("\r\n\t\t\t\t\t\t<br/>\r\n\t\t\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_38 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_38.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_38.setParent(_jspx_th_nest_equal_8);
                                                    // Text below the schedule, after a line break, still
                                                    // inside the crc_check div.
                                                    _jspx_th_bean_message_38.setKey("jsp.system.recv.editRecv.jsp.CrcChecking.StartOfDays");
                                                    final int _jspx_eval_bean_message_38 = _jspx_th_bean_message_38.doStartTag();
                                                    if (_jspx_th_bean_message_38.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_38);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_38);
                                                }
                                                // Four closing tags: crc_check, the CRC sub-level,
                                                // the v6_replication_enabled div and the V7 lv2
                                                // container.
                                                out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t");
                                            } while (_jspx_th_nest_equal_8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nest_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nest_equal_8);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_8);
                                    }
                                    // Opens the retention section with its heading. It is written
                                    // for every obsVersion.
                                    out.write("\r\n\t\t<div class=\"cbs-main_container_lv2\">\r\n\t\t    <h3>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_40 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_40.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_40.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_message_40.setKey("jsp.rps.config.receiver.retention.Title");
                                        final int _jspx_eval_bean_message_40 = _jspx_th_bean_message_40.doStartTag();
                                        if (_jspx_th_bean_message_40.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_40);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_40);
                                    }
                                    out.write("</h3>\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_41 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_41.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_41.setParent(_jspx_th_nested_property_0);
                                        // Label for restorePointInterval. Its input is one half of
                                        // a replicationEnabled pair, and the Days unit follows it.
                                        _jspx_th_bean_message_41.setKey("jsp.rps.config.receiver.RestorePointInterval");
                                        final int _jspx_eval_bean_message_41 = _jspx_th_bean_message_41.doStartTag();
                                        if (_jspx_th_bean_message_41.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_41);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_41);
                                    }
                                    out.write("      \r\n\t\t\t<br>\r\n\t\t\t");
                                    {
                                        // restorePointInterval follows the true/false pair rule on
                                        // replicationEnabled. The "Days" label after the pair is
                                        // written whatever the value is, even when neither input
                                        // is.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_15.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_15.setProperty("replicationEnabled");
                                        _jspx_th_nested_equal_15.setValue("false");
                                        final int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
                                        if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_23 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                    _jspx_th_nested_text_23.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_text_23.setParent(_jspx_th_nested_equal_15);
                                                    _jspx_th_nested_text_23.setProperty("restorePointInterval");
                                                    final int _jspx_eval_nested_text_23 = _jspx_th_nested_text_23.doStartTag();
                                                    if (_jspx_th_nested_text_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedTextTagPool.reuse(_jspx_th_nested_text_23);
                                                        return;
                                                    }
                                                    nestedTextTagPool.reuse(_jspx_th_nested_text_23);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_15.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_15);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_15);
                                    }
                                    out.write("\r\n\t\t\t");
                                    {
                                        // Disabled twin of restorePointInterval, not submitted
                                        // while replicationEnabled is "true".
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_16.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_16.setProperty("replicationEnabled");
                                        _jspx_th_nested_equal_16.setValue("true");
                                        final int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
                                        if (_jspx_eval_nested_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_24 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                    _jspx_th_nested_text_24.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_text_24.setParent(_jspx_th_nested_equal_16);
                                                    _jspx_th_nested_text_24.setProperty("restorePointInterval");
                                                    _jspx_th_nested_text_24.setDisabled(true);
                                                    final int _jspx_eval_nested_text_24 = _jspx_th_nested_text_24.doStartTag();
                                                    if (_jspx_th_nested_text_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        disabledNestedTextTagPool.reuse(_jspx_th_nested_text_24);
                                                        return;
                                                    }
                                                    disabledNestedTextTagPool.reuse(_jspx_th_nested_text_24);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_16.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_16);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_16);
                                    }
                                    out.write("\t\t\t\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_42 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_42.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_42.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_message_42.setKey("jsp.rps.config.receiver.Days");
                                        final int _jspx_eval_bean_message_42 = _jspx_th_bean_message_42.doStartTag();
                                        if (_jspx_th_bean_message_42.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_42);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_42);
                                    }
                                    out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_43 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_43.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_43.setParent(_jspx_th_nested_property_0);
                                        // Label for retentionCustomizationPolicy. It follows the
                                        // same layout as the interval row above.
                                        _jspx_th_bean_message_43.setKey("jsp.rps.config.receiver.RetentionCustomizationPolicy");
                                        final int _jspx_eval_bean_message_43 = _jspx_th_bean_message_43.doStartTag();
                                        if (_jspx_th_bean_message_43.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_43);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_43);
                                    }
                                    out.write("\r\n\t\t\t<br>\r\n\t\t\t");
                                    {
                                        // Same pair rule for retentionCustomizationPolicy. For a
                                        // value other than "true" or "false", the page shows the
                                        // label and "Days" with no input between them.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_17.setProperty("replicationEnabled");
                                        _jspx_th_nested_equal_17.setValue("false");
                                        final int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
                                        if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_25 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                    _jspx_th_nested_text_25.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_text_25.setParent(_jspx_th_nested_equal_17);
                                                    _jspx_th_nested_text_25.setProperty("retentionCustomizationPolicy");
                                                    final int _jspx_eval_nested_text_25 = _jspx_th_nested_text_25.doStartTag();
                                                    if (_jspx_th_nested_text_25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedTextTagPool.reuse(_jspx_th_nested_text_25);
                                                        return;
                                                    }
                                                    nestedTextTagPool.reuse(_jspx_th_nested_text_25);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_17.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_17);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_17);
                                    }
                                    out.write("\r\n\t\t\t");
                                    {
                                        // Disabled twin of retentionCustomizationPolicy.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_equal_18.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_equal_18.setProperty("replicationEnabled");
                                        _jspx_th_nested_equal_18.setValue("true");
                                        final int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
                                        if (_jspx_eval_nested_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_26 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                                                    _jspx_th_nested_text_26.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_text_26.setParent(_jspx_th_nested_equal_18);
                                                    _jspx_th_nested_text_26.setProperty("retentionCustomizationPolicy");
                                                    _jspx_th_nested_text_26.setDisabled(true);
                                                    final int _jspx_eval_nested_text_26 = _jspx_th_nested_text_26.doStartTag();
                                                    if (_jspx_th_nested_text_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        disabledNestedTextTagPool.reuse(_jspx_th_nested_text_26);
                                                        return;
                                                    }
                                                    disabledNestedTextTagPool.reuse(_jspx_th_nested_text_26);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_equal_18.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nested_equal_18);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nested_equal_18);
                                    }
                                    out.write("\t\t\t\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_44 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_44.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_44.setParent(_jspx_th_nested_property_0);
                                        // The same Days key as the interval row, so the two rows
                                        // show the same unit text.
                                        _jspx_th_bean_message_44.setKey("jsp.rps.config.receiver.Days");
                                        final int _jspx_eval_bean_message_44 = _jspx_th_bean_message_44.doStartTag();
                                        if (_jspx_th_bean_message_44.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_44);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_44);
                                    }
                                    // Closes retention and opens the IP restriction section, whose
                                    // body comes from an included page.
                                    out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-main_container_lv2\">\r\n\t\t\t<h3>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_46 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_46.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_46.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_message_46.setKey("jsp.rps.config.receiver.IpRestriction");
                                        final int _jspx_eval_bean_message_46 = _jspx_th_bean_message_46.doStartTag();
                                        if (_jspx_th_bean_message_46.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_46);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_46);
                                    }
                                    out.write("</h3>\r\n\t\t\t");
                                    // The included page writes through out. If a body buffer is
                                    // active, its output lands at this point inside the buffer, in
                                    // order with the surrounding HTML. Flushing is off, so the
                                    // response is not committed here.
                                    JspRuntimeLibrary.include(request, response, "/rps-config/receiver/listIPRestriction.jsp", out, false);
                                    // Closes IP restriction and opens the traffic limit section,
                                    // also filled by an include.
                                    out.write("\r\n\t\t</div>\r\n\t\t<div class=\"cbs-main_container_lv2\">\r\n\t\t\t<h3>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_48 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_48.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_48.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_bean_message_48.setKey("jsp.rps.config.receiver.TrafficLimitSetting");
                                        final int _jspx_eval_bean_message_48 = _jspx_th_bean_message_48.doStartTag();
                                        if (_jspx_th_bean_message_48.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_48);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_48);
                                    }
                                    out.write("</h3>\r\n\t\t\t");
                                    // Same include rule as the IP restriction list. It is written
                                    // in place, with no flush.
                                    JspRuntimeLibrary.include(request, response, "/rps-config/receiver/listTrafficLimit.jsp", out, false);
                                    // The PRE_V7 CRC section is placed after traffic limits, while
                                    // the V7 one sits inside the V7 block before retention. Only
                                    // one of them can appear.
                                    out.write("\r\n\t\t</div>\r\n\t\t");
                                    {
                                        // The CRC block for PRE_V7. It repeats the V7 CRC markup
                                        // and ids, so the two blocks must stay mutually exclusive
                                        // through their obsVersion tests.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nest_equal_13.setPageContext(_jspx_page_context);
                                        _jspx_th_nest_equal_13.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nest_equal_13.setProperty("obsVersion");
                                        // The same value expression as the PRE_V7 listen test near
                                        // the top. The listen block and this CRC block appear
                                        // together or not at all.
                                        _jspx_th_nest_equal_13.setValue(EditReceiver.OBSVERSION.PRE_V7.getValue() + "");
                                        final int _jspx_eval_nest_equal_13 = _jspx_th_nest_equal_13.doStartTag();
                                        if (_jspx_eval_nest_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                // The HTML comment in this text is sent to the
                                                // browser along with the markup. In this version
                                                // block the CRC section is not inside a replication
                                                // div.
                                                out.write("\r\n\t\t\t<div class=\"cbs-main_container_lv2\">\t\r\n\t\t\t\t<!-- 12289: updated crc enabled checkbox code --> \r\n\t\t\t\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_50 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_50.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_50.setParent(_jspx_th_nest_equal_13);
                                                    _jspx_th_bean_message_50.setKey("jsp.rps.config.receiver.CrcCheck");
                                                    final int _jspx_eval_bean_message_50 = _jspx_th_bean_message_50.doStartTag();
                                                    if (_jspx_th_bean_message_50.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_50);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_50);
                                                }
                                                out.write("\r\n\t\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t\t\t\t");
                                                // Same property and same onchange as the V7 CRC
                                                // checkbox. Both toggle the elements with class
                                                // crc_check, and only one such element exists at a
                                                // time.
                                                if (_jspx_meth_priv_checkbox_2(_jspx_th_nest_equal_13, _jspx_page_context))
                                                    return;
                                                // This crc_check div is not nested in any
                                                // replication block, so for PRE_V7 only crcEnabled
                                                // and its checkbox decide whether the schedule
                                                // shows.
                                                out.write("\r\n\t\t\t\t\t\t\t<label for=\"crcCheckEnable\" ><!-- label if wanted --></label>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t</div>\t\t\t\t\t\r\n\t\t\t\t</div>\t\r\n\t\t\t\t<div class=\"crc_check\" ");
                                                {
                                                    final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                    _jspx_th_nest_equal_14.setPageContext(_jspx_page_context);
                                                    _jspx_th_nest_equal_14.setParent(_jspx_th_nest_equal_13);
                                                    _jspx_th_nest_equal_14.setProperty("crcEnabled");
                                                    _jspx_th_nest_equal_14.setValue("false");
                                                    final int _jspx_eval_nest_equal_14 = _jspx_th_nest_equal_14.doStartTag();
                                                    if (_jspx_eval_nest_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("style=\"display:none\"");
                                                        } while (_jspx_th_nest_equal_14.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    if (_jspx_th_nest_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_14);
                                                        return;
                                                    }
                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_14);
                                                }
                                                out.write(">\r\n\t\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_52 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_52.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_52.setParent(_jspx_th_nest_equal_13);
                                                    // The same Monthly label key as the V7 block.
                                                    _jspx_th_bean_message_52.setKey("jsp.system.recv.editRecv.jsp.Monthly");
                                                    final int _jspx_eval_bean_message_52 = _jspx_th_bean_message_52.doStartTag();
                                                    if (_jspx_th_bean_message_52.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_52);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_52);
                                                }
                                                out.write("\r\n\t\t\t\t\t");
                                                // Same hour and minute bindings as the V7 CRC block.
                                                // Only one set of these selects is present, so
                                                // crcHour and crcMinute are each posted once.
                                                if (_jspx_meth_priv_select_5(_jspx_th_nest_equal_13, _jspx_page_context))
                                                    return;
                                                out.write("\r\n\t\t\t\t\t");
                                                if (_jspx_meth_priv_select_6(_jspx_th_nest_equal_13, _jspx_page_context))
                                                    return;
                                                out.write("\r\n\t\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_54 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_54.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_54.setParent(_jspx_th_nest_equal_13);
                                                    // The time format hint, with the same key as the V7
                                                    // block.
                                                    _jspx_th_bean_message_54.setKey("jsp.system.recv.editRecv.jsp.TimeFormat");
                                                    final int _jspx_eval_bean_message_54 = _jspx_th_bean_message_54.doStartTag();
                                                    if (_jspx_th_bean_message_54.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_54);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_54);
                                                }
                                                out.write("\r\n\t\t\t\t\t<br/>\r\n\t\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_55 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                    _jspx_th_bean_message_55.setPageContext(_jspx_page_context);
                                                    _jspx_th_bean_message_55.setParent(_jspx_th_nest_equal_13);
                                                    _jspx_th_bean_message_55.setKey("jsp.system.recv.editRecv.jsp.CrcChecking.StartOfDays");
                                                    final int _jspx_eval_bean_message_55 = _jspx_th_bean_message_55.doStartTag();
                                                    if (_jspx_th_bean_message_55.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        messageTagPool.reuse(_jspx_th_bean_message_55);
                                                        return;
                                                    }
                                                    messageTagPool.reuse(_jspx_th_bean_message_55);
                                                }
                                                // Two closing tags here, crc_check and the lv2
                                                // container, against four in the V7 block, which
                                                // also closes the sub-level and the v6 div.
                                                out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t");
                                            } while (_jspx_th_nest_equal_13.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nest_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nest_equal_13);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_13);
                                    }
                                    // Opens the restore section. Its heading, message area, Stop
                                    // button, status div and snapshot list follow.
                                    out.write("\r\n\t\t<div class=\"cbs-main_container_lv2\">\r\n\t\t\t<h3>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_57 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_57.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_57.setParent(_jspx_th_nested_property_0);
                                        // This key has a different prefix from the other labels.
                                        // No bundle attribute is set, so it must be found in the
                                        // same default message resources.
                                        _jspx_th_bean_message_57.setKey("com.ixdaria.atl.jsp.LabelInfo.Restore");
                                        final int _jspx_eval_bean_message_57 = _jspx_th_bean_message_57.doStartTag();
                                        if (_jspx_th_bean_message_57.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_57);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_57);
                                    }
                                    // The message area starts hidden when restoreStatusMsg is
                                    // empty. The polling script shows it again on every successful
                                    // response.
                                    out.write("</h3>\r\n\t\t\t<div id=\"restoreStatusMsgDiv\" ");
                                    {
                                        final org.apache.struts.taglib.nested.logic.NestedEmptyTag _jspx_th_nested_empty_0 = (org.apache.struts.taglib.nested.logic.NestedEmptyTag) nestedEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedEmptyTag.class);
                                        _jspx_th_nested_empty_0.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_empty_0.setParent(_jspx_th_nested_property_0);
                                        // Struts treats null and a zero-length string as empty,
                                        // and either one writes the hidden style.
                                        _jspx_th_nested_empty_0.setProperty("restoreStatusMsg");
                                        final int _jspx_eval_nested_empty_0 = _jspx_th_nested_empty_0.doStartTag();
                                        if (_jspx_eval_nested_empty_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("style=\"display:none\"");
                                            } while (_jspx_th_nested_empty_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_empty_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEmptyTagPool.reuse(_jspx_th_nested_empty_0);
                                            return;
                                        }
                                        nestedEmptyTagPool.reuse(_jspx_th_nested_empty_0);
                                    }
                                    out.write(">\r\n\t\t\t\t<b>");
                                    {
                                        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_59 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                        _jspx_th_bean_message_59.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_message_59.setParent(_jspx_th_nested_property_0);
                                        // Bold label shown above the restore directory inside the
                                        // message area.
                                        _jspx_th_bean_message_59.setKey("jsp.rps.config.receiver.restore.path");
                                        final int _jspx_eval_bean_message_59 = _jspx_th_bean_message_59.doStartTag();
                                        if (_jspx_th_bean_message_59.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            messageTagPool.reuse(_jspx_th_bean_message_59);
                                            return;
                                        }
                                        messageTagPool.reuse(_jspx_th_bean_message_59);
                                    }
                                    out.write("</b>\r\n\t\t\t\t<br>");
                                    {
                                        final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
                                        _jspx_th_bean_write_3.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_write_3.setParent(_jspx_th_nested_property_0);
                                        // The restore directory is written once at render time,
                                        // and the polling script does not refresh it.
                                        _jspx_th_bean_write_3.setProperty("restoreDir");
                                        final int _jspx_eval_bean_write_3 = _jspx_th_bean_write_3.doStartTag();
                                        if (_jspx_th_bean_write_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedWriteTagPool.reuse(_jspx_th_bean_write_3);
                                            return;
                                        }
                                        nestedWriteTagPool.reuse(_jspx_th_bean_write_3);
                                    }
                                    // The id "restoreStatusMsg" is the element that
                                    // updateRestoreStatus writes StatusMsg into. Renaming it would
                                    // stop the live updates.
                                    out.write("\r\n\t\t\t\t<br><br><div id=\"restoreStatusMsg\">");
                                    {
                                        final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
                                        _jspx_th_bean_write_4.setPageContext(_jspx_page_context);
                                        _jspx_th_bean_write_4.setParent(_jspx_th_nested_property_0);
                                        // Fills the message div with the bean's text at render
                                        // time. The first successful poll replaces it with the
                                        // server's StatusMsg.
                                        _jspx_th_bean_write_4.setProperty("restoreStatusMsg");
                                        final int _jspx_eval_bean_write_4 = _jspx_th_bean_write_4.doStartTag();
                                        if (_jspx_th_bean_write_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedWriteTagPool.reuse(_jspx_th_bean_write_4);
                                            return;
                                        }
                                        nestedWriteTagPool.reuse(_jspx_th_bean_write_4);
                                    }
                                    out.write("</div>\r\n\t\t\t\t");
                                    {
                                        // Disabled Stop button, written when restoreDisableStop is
                                        // "true". Together with the next test it gives one button
                                        // for "true" or "false" and none for anything else.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nest_equal_16.setPageContext(_jspx_page_context);
                                        _jspx_th_nest_equal_16.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nest_equal_16.setProperty("restoreDisableStop");
                                        _jspx_th_nest_equal_16.setValue("true");
                                        final int _jspx_eval_nest_equal_16 = _jspx_th_nest_equal_16.doStartTag();
                                        if (_jspx_eval_nest_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                // Rendered disabled with no onclick handler, so
                                                // stopRestore cannot be reached from this variant of
                                                // the button.
                                                out.write("\r\n\t\t\t\t\t<input type=\"button\" class=\"cbs-grey_button\" value=\"Stop\" disabled=\"true\"/>\r\n\t\t\t\t");
                                            } while (_jspx_th_nest_equal_16.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nest_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nest_equal_16);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_16);
                                    }
                                    out.write("\r\n\t\t\t\t");
                                    {
                                        // Active Stop button wired to stopRestore. Only this
                                        // variant has the id "stopRestoreBtn".
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nest_equal_17.setPageContext(_jspx_page_context);
                                        _jspx_th_nest_equal_17.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nest_equal_17.setProperty("restoreDisableStop");
                                        _jspx_th_nest_equal_17.setValue("false");
                                        final int _jspx_eval_nest_equal_17 = _jspx_th_nest_equal_17.doStartTag();
                                        if (_jspx_eval_nest_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                // onclick calls the stopRestore function written in
                                                // the script at the top of this page. The two names
                                                // must stay the same.
                                                out.write("\r\n\t\t\t\t\t<input type=\"button\" class=\"cbs-grey_button\" value=\"Stop\" onclick=\"stopRestore()\" id=\"stopRestoreBtn\"/>\r\n\t\t\t\t");
                                            } while (_jspx_th_nest_equal_17.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nest_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nest_equal_17);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_17);
                                    }
                                    // The polling script writes named statuses into this div. On
                                    // first render it is filled only under the same condition the
                                    // script uses: message empty and status non-empty.
                                    out.write("\r\n\t\t\t</div>\r\n\t\t\t<div id=\"restoreStatus\">\r\n\t\t\t");
                                    {
                                        final org.apache.struts.taglib.nested.logic.NestedEmptyTag _jspx_th_nested_empty_1 = (org.apache.struts.taglib.nested.logic.NestedEmptyTag) nestedEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedEmptyTag.class);
                                        _jspx_th_nested_empty_1.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_empty_1.setParent(_jspx_th_nested_property_0);
                                        _jspx_th_nested_empty_1.setProperty("restoreStatusMsg");
                                        final int _jspx_eval_nested_empty_1 = _jspx_th_nested_empty_1.doStartTag();
                                        // The empty test on restoreStatusMsg wraps the not-empty
                                        // test on restoreStatus. A status name is therefore shown
                                        // only while no free-text message is present.
                                        if (_jspx_eval_nested_empty_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("\r\n\t\t\t\t");
                                                {
                                                    final org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_1 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) nestedNotEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
                                                    _jspx_th_nested_notEmpty_1.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_notEmpty_1.setParent(_jspx_th_nested_empty_1);
                                                    // restoreStatus counts as empty for null or a
                                                    // zero-length string. Only a non-empty status can
                                                    // reach the four name tests below.
                                                    _jspx_th_nested_notEmpty_1.setProperty("restoreStatus");
                                                    final int _jspx_eval_nested_notEmpty_1 = _jspx_th_nested_notEmpty_1.doStartTag();
                                                    if (_jspx_eval_nested_notEmpty_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("\t\t\t\r\n\t\t\t\t\t");
                                                            {
                                                                final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                                _jspx_th_nest_equal_18.setPageContext(_jspx_page_context);
                                                                _jspx_th_nest_equal_18.setParent(_jspx_th_nested_notEmpty_1);
                                                                _jspx_th_nest_equal_18.setProperty("restoreStatus");
                                                                // The literal "restoration" must match the one
                                                                // checked in updateRestoreStatus, so the first
                                                                // render and later polls show the same text.
                                                                _jspx_th_nest_equal_18.setValue("restoration");
                                                                final int _jspx_eval_nest_equal_18 = _jspx_th_nest_equal_18.doStartTag();
                                                                if (_jspx_eval_nest_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                                    do {
                                                                        out.write("\r\n\t\t\t\t\t\t");
                                                                        {
                                                                            final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_61 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                                            _jspx_th_bean_message_61.setPageContext(_jspx_page_context);
                                                                            _jspx_th_bean_message_61.setParent(_jspx_th_nest_equal_18);
                                                                            // The same key as the script's "restoration" branch,
                                                                            // so the first render and a poll show identical
                                                                            // text.
                                                                            _jspx_th_bean_message_61.setKey("jsp.rps.config.receiver.restore.restoration");
                                                                            final int _jspx_eval_bean_message_61 = _jspx_th_bean_message_61.doStartTag();
                                                                            if (_jspx_th_bean_message_61.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                                messageTagPool.reuse(_jspx_th_bean_message_61);
                                                                                return;
                                                                            }
                                                                            messageTagPool.reuse(_jspx_th_bean_message_61);
                                                                        }
                                                                        out.write("\r\n\t\t\t\t\t");
                                                                    } while (_jspx_th_nest_equal_18.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                                }
                                                                if (_jspx_th_nest_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_18);
                                                                    return;
                                                                }
                                                                nestedEqualTagPool.reuse(_jspx_th_nest_equal_18);
                                                            }
                                                            out.write("\r\n\t\t\t\t\t");
                                                            {
                                                                final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                                _jspx_th_nest_equal_19.setPageContext(_jspx_page_context);
                                                                _jspx_th_nest_equal_19.setParent(_jspx_th_nested_notEmpty_1);
                                                                _jspx_th_nest_equal_19.setProperty("restoreStatus");
                                                                // Server-side twin of the "finishedRestoration"
                                                                // branch in the script. Unlike the script, it does
                                                                // not change the visibility of the snapshot list.
                                                                _jspx_th_nest_equal_19.setValue("finishedRestoration");
                                                                final int _jspx_eval_nest_equal_19 = _jspx_th_nest_equal_19.doStartTag();
                                                                if (_jspx_eval_nest_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                                    do {
                                                                        out.write("\r\n\t\t\t\t\t\t");
                                                                        {
                                                                            final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_62 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                                            _jspx_th_bean_message_62.setPageContext(_jspx_page_context);
                                                                            _jspx_th_bean_message_62.setParent(_jspx_th_nest_equal_19);
                                                                            // The same key as the script's finished branch. Only
                                                                            // the visible text is produced here.
                                                                            _jspx_th_bean_message_62.setKey("jsp.rps.config.receiver.restore.finishedrestoration");
                                                                            final int _jspx_eval_bean_message_62 = _jspx_th_bean_message_62.doStartTag();
                                                                            if (_jspx_th_bean_message_62.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                                messageTagPool.reuse(_jspx_th_bean_message_62);
                                                                                return;
                                                                            }
                                                                            messageTagPool.reuse(_jspx_th_bean_message_62);
                                                                        }
                                                                        out.write("\r\n\t\t\t\t\t");
                                                                    } while (_jspx_th_nest_equal_19.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                                }
                                                                if (_jspx_th_nest_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_19);
                                                                    return;
                                                                }
                                                                nestedEqualTagPool.reuse(_jspx_th_nest_equal_19);
                                                            }
                                                            out.write("\r\n\t\t\t\t\t");
                                                            {
                                                                final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                                _jspx_th_nest_equal_20.setPageContext(_jspx_page_context);
                                                                _jspx_th_nest_equal_20.setParent(_jspx_th_nested_notEmpty_1);
                                                                _jspx_th_nest_equal_20.setProperty("restoreStatus");
                                                                // The terminated status test. Like the finished
                                                                // test, it writes only the text and leaves
                                                                // visibility alone.
                                                                _jspx_th_nest_equal_20.setValue("terminatedRestoration");
                                                                final int _jspx_eval_nest_equal_20 = _jspx_th_nest_equal_20.doStartTag();
                                                                if (_jspx_eval_nest_equal_20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                                    do {
                                                                        out.write("\r\n\t\t\t\t\t\t");
                                                                        {
                                                                            final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_63 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                                            _jspx_th_bean_message_63.setPageContext(_jspx_page_context);
                                                                            _jspx_th_bean_message_63.setParent(_jspx_th_nest_equal_20);
                                                                            // The same key as the script's terminated branch.
                                                                            _jspx_th_bean_message_63.setKey("jsp.rps.config.receiver.restore.terminatedrestoration");
                                                                            final int _jspx_eval_bean_message_63 = _jspx_th_bean_message_63.doStartTag();
                                                                            if (_jspx_th_bean_message_63.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                                messageTagPool.reuse(_jspx_th_bean_message_63);
                                                                                return;
                                                                            }
                                                                            messageTagPool.reuse(_jspx_th_bean_message_63);
                                                                        }
                                                                        out.write("\r\n\t\t\t\t\t");
                                                                    } while (_jspx_th_nest_equal_20.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                                }
                                                                if (_jspx_th_nest_equal_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_20);
                                                                    return;
                                                                }
                                                                nestedEqualTagPool.reuse(_jspx_th_nest_equal_20);
                                                            }
                                                            out.write("\r\n\t\t\t\t\t");
                                                            {
                                                                final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                                                _jspx_th_nest_equal_21.setPageContext(_jspx_page_context);
                                                                _jspx_th_nest_equal_21.setParent(_jspx_th_nested_notEmpty_1);
                                                                _jspx_th_nest_equal_21.setProperty("restoreStatus");
                                                                // The "outofspace" literal is all lower case, as it
                                                                // is in the script. The comparison is exact, so the
                                                                // case must match on both sides.
                                                                _jspx_th_nest_equal_21.setValue("outofspace");
                                                                final int _jspx_eval_nest_equal_21 = _jspx_th_nest_equal_21.doStartTag();
                                                                if (_jspx_eval_nest_equal_21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                                    do {
                                                                        out.write("\r\n\t\t\t\t\t\t");
                                                                        {
                                                                            final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_64 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
                                                                            _jspx_th_bean_message_64.setPageContext(_jspx_page_context);
                                                                            _jspx_th_bean_message_64.setParent(_jspx_th_nest_equal_21);
                                                                            // The same key as the script's out-of-space branch.
                                                                            _jspx_th_bean_message_64.setKey("jsp.rps.config.receiver.restore.OutOfSpace");
                                                                            final int _jspx_eval_bean_message_64 = _jspx_th_bean_message_64.doStartTag();
                                                                            if (_jspx_th_bean_message_64.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                                messageTagPool.reuse(_jspx_th_bean_message_64);
                                                                                return;
                                                                            }
                                                                            messageTagPool.reuse(_jspx_th_bean_message_64);
                                                                        }
                                                                        out.write("\r\n\t\t\t\t\t");
                                                                    } while (_jspx_th_nest_equal_21.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                                }
                                                                if (_jspx_th_nest_equal_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                    nestedEqualTagPool.reuse(_jspx_th_nest_equal_21);
                                                                    return;
                                                                }
                                                                nestedEqualTagPool.reuse(_jspx_th_nest_equal_21);
                                                            }
                                                            out.write("\r\n\t\t\t\t");
                                                        } while (_jspx_th_nested_notEmpty_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    if (_jspx_th_nested_notEmpty_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        nestedNotEmptyTagPool.reuse(_jspx_th_nested_notEmpty_1);
                                                        return;
                                                    }
                                                    nestedNotEmptyTagPool.reuse(_jspx_th_nested_notEmpty_1);
                                                }
                                                out.write("\r\n\t\t\t");
                                            } while (_jspx_th_nested_empty_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nested_empty_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEmptyTagPool.reuse(_jspx_th_nested_empty_1);
                                            return;
                                        }
                                        nestedEmptyTagPool.reuse(_jspx_th_nested_empty_1);
                                    }
                                    // Closes the status div and opens the snapshot list's start
                                    // tag. Its optional hidden style is written by the next test.
                                    out.write("\t\t\t\r\n\t\t\t</div>\r\n\t\t\t<div id=\"snapshotList\" ");
                                    {
                                        // The snapshot list starts hidden while restoreRunning is
                                        // "true". The polling script shows it again once one of
                                        // the three end states arrives.
                                        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                        _jspx_th_nest_equal_22.setPageContext(_jspx_page_context);
                                        _jspx_th_nest_equal_22.setParent(_jspx_th_nested_property_0);
                                        // Compared case-sensitively with "true". Any other value,
                                        // empty included, leaves the snapshot list visible on
                                        // first render.
                                        _jspx_th_nest_equal_22.setProperty("restoreRunning");
                                        _jspx_th_nest_equal_22.setValue("true");
                                        final int _jspx_eval_nest_equal_22 = _jspx_th_nest_equal_22.doStartTag();
                                        if (_jspx_eval_nest_equal_22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                            do {
                                                out.write("style=\"display:none\"");
                                            } while (_jspx_th_nest_equal_22.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                        }
                                        if (_jspx_th_nest_equal_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            nestedEqualTagPool.reuse(_jspx_th_nest_equal_22);
                                            return;
                                        }
                                        nestedEqualTagPool.reuse(_jspx_th_nest_equal_22);
                                    }
                                    out.write("/>\r\n\t\t\t");
                                    // Written into the snapshotList div so that hiding the div
                                    // hides the list. The include flushes nothing, so the response
                                    // stays uncommitted.
                                    JspRuntimeLibrary.include(request, response, "/rps-config/receiver/listRestoreSnapshot.jsp", out, false);
                                    // Closes the snapshotList div, the restore section and the
                                    // cbs-tab-body div opened after the script. This is the last
                                    // markup inside the property tag's body.
                                    out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\t\r\n");
                                } while (_jspx_th_nested_property_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                // Undoes the pushBody made after the property tag started. It must
                                // pair with that push, or later writes would go to a stale buffer.
                                if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = _jspx_page_context.popBody();
                                }
                            }
                            if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                nestedPropertyTagPool.reuse(_jspx_th_nested_property_0);
                                return;
                            }
                            nestedPropertyTagPool.reuse(_jspx_th_nested_property_0);
                        }
                        // The final newline of the root tag's body. It is written to the root
                        // tag's buffer when that tag buffers.
                        out.write("\r\n");
                    } while (_jspx_th_nested_root_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    // Undoes the root tag's pushBody, so the final newline and any error handling
                    // write to the page's own writer.
                    if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = _jspx_page_context.popBody();
                    }
                }
                if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    nestedRootTagPool.reuse(_jspx_th_nested_root_0);
                    return;
                }
                nestedRootTagPool.reuse(_jspx_th_nested_root_0);
            }
            // Written after the root tag has finished and its buffer, if any, has been popped, so
            // it goes to the page writer.
            out.write("\r\n");
        } catch (final java.lang.Throwable t) {
            // SkipPageException means a tag stopped the page on purpose. It is dropped without an
            // error page or a rethrow.
            if (!(t instanceof SkipPageException)) {
                // out may still point at a pushed BodyContent when the failure happens. Going back
                // to the original page writer makes the flush or clear below act on the real
                // output.
                out = _jspx_out;
                // A buffer size of 0 means output went straight to the client, so there is nothing
                // to clear or flush.
                if (out != null && out.getBufferSize() != 0) {
                    // flush and clearBuffer can throw IOException, for example when the connection
                    // has closed. It is swallowed so the original Throwable still reaches the
                    // handling below.
                    try {
                        // Once the response is committed, the headers are sent and the error page
                        // cannot replace the output, so whatever is buffered is flushed instead.
                        // Before commit, the buffer is cleared so the error page starts with no
                        // partial form in front of it.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (final java.io.IOException ignore) {
                    }
                }
                // A null page context means getPageContext itself failed. There is then no
                // error-page mechanism, so the failure is wrapped and thrown to the container.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on normal completion, on every SKIP_PAGE return and after an exception, so the
            // page context is handed back on every path.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Renders the obsVersion select from the obsVersionOptions list, always disabled. The parent
     * is the property tag, so the property resolves against the current nested path. Returns true
     * only on SKIP_PAGE, and the caller must stop rendering then.
     */
    private boolean _jspx_meth_priv_select_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        // The writer is read from the page context, not passed in. If the caller has pushed a body
        // buffer, this method's output lands in that buffer.
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested-priv:select
        final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        // The page context comes first. The cast on the next line is needed because setParent
        // takes a Tag, while the caller passes the parent typed as JspTag.
        _jspx_th_priv_select_0.setPageContext(_jspx_page_context);
        _jspx_th_priv_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
        _jspx_th_priv_select_0.setProperty("obsVersion");
        // Names the bean property that supplies the options. It is read through the same nested
        // path as obsVersion.
        _jspx_th_priv_select_0.setOptionsProperty("obsVersionOptions");
        _jspx_th_priv_select_0.setDisabled(true);
        final int _jspx_eval_priv_select_0 = _jspx_th_priv_select_0.doStartTag();
        if (_jspx_th_priv_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            disabledSelectTagPool.reuse(_jspx_th_priv_select_0);
            // True tells the caller to return at once. The handler is already back in its pool, so
            // the caller has nothing to clean up.
            return true;
        }
        disabledSelectTagPool.reuse(_jspx_th_priv_select_0);
        return false;
    }

    /**
     * Renders the obsProtocol select from protocolOptions, always disabled. Its parent is the
     * not-equal tag, so it appears only for versions other than PRE_V7.
     */
    private boolean _jspx_meth_priv_select_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_notEqual_0, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested-priv:select
        final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_priv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_priv_select_1.setPageContext(_jspx_page_context);
        // The parent is the not-equal tag. obsProtocol resolves through the nested context that
        // tag passes down.
        _jspx_th_priv_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_notEqual_0);
        _jspx_th_priv_select_1.setProperty("obsProtocol");
        // The options come from protocolOptions on the bean. The selected entry follows
        // obsProtocol.
        _jspx_th_priv_select_1.setOptionsProperty("protocolOptions");
        _jspx_th_priv_select_1.setDisabled(true);
        final int _jspx_eval_priv_select_1 = _jspx_th_priv_select_1.doStartTag();
        if (_jspx_th_priv_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            disabledSelectTagPool.reuse(_jspx_th_priv_select_1);
            return true;
        }
        disabledSelectTagPool.reuse(_jspx_th_priv_select_1);
        return false;
    }

    /**
     * Renders obsHost as a disabled text input. The handler comes from disabledNestedTextTagPool
     * and goes back to that pool on both paths.
     */
    private boolean _jspx_meth_priv_text_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_notEqual_0, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:text
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_priv_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_priv_text_0.setPageContext(_jspx_page_context);
        _jspx_th_priv_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_notEqual_0);
        _jspx_th_priv_text_0.setProperty("obsHost");
        // Set on every use, even though handlers in this pool already carry it, so the flag is
        // true whichever handler the pool hands out.
        _jspx_th_priv_text_0.setDisabled(true);
        final int _jspx_eval_priv_text_0 = _jspx_th_priv_text_0.doStartTag();
        if (_jspx_th_priv_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            disabledNestedTextTagPool.reuse(_jspx_th_priv_text_0);
            return true;
        }
        disabledNestedTextTagPool.reuse(_jspx_th_priv_text_0);
        return false;
    }

    /**
     * Renders obsPort as a disabled text input, with the same pool and return rule as obsHost.
     */
    private boolean _jspx_meth_priv_text_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_notEqual_0, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:text
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_priv_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_priv_text_1.setPageContext(_jspx_page_context);
        _jspx_th_priv_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_notEqual_0);
        // obsPort is written directly after obsHost by the caller, with no separator between the
        // two inputs.
        _jspx_th_priv_text_1.setProperty("obsPort");
        _jspx_th_priv_text_1.setDisabled(true);
        final int _jspx_eval_priv_text_1 = _jspx_th_priv_text_1.doStartTag();
        if (_jspx_th_priv_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            disabledNestedTextTagPool.reuse(_jspx_th_priv_text_1);
            return true;
        }
        disabledNestedTextTagPool.reuse(_jspx_th_priv_text_1);
        return false;
    }

    /**
     * Renders obsSysUser as a disabled text input. Returns true only when the tag asks for the
     * page to stop.
     */
    private boolean _jspx_meth_priv_text_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_notEqual_0, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:text
        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_priv_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledNestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_priv_text_2.setPageContext(_jspx_page_context);
        _jspx_th_priv_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_notEqual_0);
        // obsSysUser is rendered disabled inside the non-PRE_V7 block.
        _jspx_th_priv_text_2.setProperty("obsSysUser");
        _jspx_th_priv_text_2.setDisabled(true);
        final int _jspx_eval_priv_text_2 = _jspx_th_priv_text_2.doStartTag();
        if (_jspx_th_priv_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            disabledNestedTextTagPool.reuse(_jspx_th_priv_text_2);
            return true;
        }
        disabledNestedTextTagPool.reuse(_jspx_th_priv_text_2);
        return false;
    }

    /**
     * Renders obsSysPwd as a disabled password input, from the pool whose handlers already carry
     * disabled=true.
     */
    private boolean _jspx_meth_priv_password_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_notEqual_0, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:password
        final org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_priv_password_2 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) disabledNestedPasswordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
        _jspx_th_priv_password_2.setPageContext(_jspx_page_context);
        _jspx_th_priv_password_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_notEqual_0);
        // obsSysPwd shares the disabled password pool with the read-only twin of the password
        // field.
        _jspx_th_priv_password_2.setProperty("obsSysPwd");
        _jspx_th_priv_password_2.setDisabled(true);
        final int _jspx_eval_priv_password_2 = _jspx_th_priv_password_2.doStartTag();
        if (_jspx_th_priv_password_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            disabledNestedPasswordTagPool.reuse(_jspx_th_priv_password_2);
            return true;
        }
        disabledNestedPasswordTagPool.reuse(_jspx_th_priv_password_2);
        return false;
    }

    /**
     * Renders the v6ReplicationEnabled checkbox. Its onchange shows or hides the
     * v6_replication_enabled block to match the new checked state. styleId
     * "v6replicationCheckEnabled" must match the label's for attribute.
     */
    private boolean _jspx_meth_priv_checkbox_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_8, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested-priv:checkbox
        final com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_priv_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
        _jspx_th_priv_checkbox_0.setPageContext(_jspx_page_context);
        _jspx_th_priv_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_8);
        // The checkbox is bound to v6ReplicationEnabled through the V7 test's nested context. That
        // is the same property the display test on the v6 div reads.
        _jspx_th_priv_checkbox_0.setProperty("v6ReplicationEnabled");
        // The script string is passed straight to the page. Changing the class name here without
        // changing the div class in the V7 block breaks the toggle.
        _jspx_th_priv_checkbox_0.setOnchange("setVisible($('.v6_replication_enabled'), this.checked);");
        // Must match the for attribute of the label that _jspService writes after this helper
        // returns.
        _jspx_th_priv_checkbox_0.setStyleId("v6replicationCheckEnabled");
        final int _jspx_eval_priv_checkbox_0 = _jspx_th_priv_checkbox_0.doStartTag();
        if (_jspx_th_priv_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            checkboxTagPool.reuse(_jspx_th_priv_checkbox_0);
            return true;
        }
        checkboxTagPool.reuse(_jspx_th_priv_checkbox_0);
        return false;
    }

    /**
     * Renders the crcEnabled checkbox for the V7 block. Its id "crcCheckEnable" is shared with the
     * PRE_V7 checkbox, which is never on the page at the same time.
     */
    private boolean _jspx_meth_priv_checkbox_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_8, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested-priv:checkbox
        final com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_priv_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
        _jspx_th_priv_checkbox_1.setPageContext(_jspx_page_context);
        _jspx_th_priv_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_8);
        _jspx_th_priv_checkbox_1.setProperty("crcEnabled");
        // Passes this.checked, so the crc_check elements follow the box's new state every time it
        // changes.
        _jspx_th_priv_checkbox_1.setOnchange("setVisible($('.crc_check'), this.checked);");
        _jspx_th_priv_checkbox_1.setStyleId("crcCheckEnable");
        final int _jspx_eval_priv_checkbox_1 = _jspx_th_priv_checkbox_1.doStartTag();
        if (_jspx_th_priv_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            checkboxTagPool.reuse(_jspx_th_priv_checkbox_1);
            return true;
        }
        checkboxTagPool.reuse(_jspx_th_priv_checkbox_1);
        return false;
    }

    /**
     * The PRE_V7 counterpart of the CRC checkbox. Same property, onchange and id, with the PRE_V7
     * equal tag as its parent.
     */
    private boolean _jspx_meth_priv_checkbox_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_13, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested-priv:checkbox
        final com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_priv_checkbox_2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
        _jspx_th_priv_checkbox_2.setPageContext(_jspx_page_context);
        _jspx_th_priv_checkbox_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_13);
        // The same property as the V7 CRC checkbox, reached through the PRE_V7 test's nested
        // context.
        _jspx_th_priv_checkbox_2.setProperty("crcEnabled");
        _jspx_th_priv_checkbox_2.setOnchange("setVisible($('.crc_check'), this.checked);");
        _jspx_th_priv_checkbox_2.setStyleId("crcCheckEnable");
        final int _jspx_eval_priv_checkbox_2 = _jspx_th_priv_checkbox_2.doStartTag();
        if (_jspx_th_priv_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            checkboxTagPool.reuse(_jspx_th_priv_checkbox_2);
            return true;
        }
        checkboxTagPool.reuse(_jspx_th_priv_checkbox_2);
        return false;
    }

    /**
     * Renders the crcHour select from hourOptions for the V7 block. It uses the plain select pool,
     * so it stays editable.
     */
    private boolean _jspx_meth_priv_select_3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_8, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested-priv:select
        final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_priv_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_priv_select_3.setPageContext(_jspx_page_context);
        _jspx_th_priv_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_8);
        _jspx_th_priv_select_3.setProperty("crcHour");
        // hourOptions is read from the bean through the V7 test's nested context, and the selected
        // entry follows crcHour.
        _jspx_th_priv_select_3.setOptionsProperty("hourOptions");
        final int _jspx_eval_priv_select_3 = _jspx_th_priv_select_3.doStartTag();
        if (_jspx_th_priv_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            selectTagPool.reuse(_jspx_th_priv_select_3);
            return true;
        }
        selectTagPool.reuse(_jspx_th_priv_select_3);
        return false;
    }

    /**
     * Renders the crcMinute select from minuteOptions for the V7 block.
     */
    private boolean _jspx_meth_priv_select_4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_8, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested-priv:select
        final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_priv_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_priv_select_4.setPageContext(_jspx_page_context);
        _jspx_th_priv_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_8);
        _jspx_th_priv_select_4.setProperty("crcMinute");
        // minuteOptions supplies the choices, and the selected entry follows crcMinute.
        _jspx_th_priv_select_4.setOptionsProperty("minuteOptions");
        final int _jspx_eval_priv_select_4 = _jspx_th_priv_select_4.doStartTag();
        if (_jspx_th_priv_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            selectTagPool.reuse(_jspx_th_priv_select_4);
            return true;
        }
        selectTagPool.reuse(_jspx_th_priv_select_4);
        return false;
    }

    /**
     * The crcHour select for the PRE_V7 block. Same property and options as the V7 one, with a
     * different parent tag.
     */
    private boolean _jspx_meth_priv_select_5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_13, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested-priv:select
        final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_priv_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_priv_select_5.setPageContext(_jspx_page_context);
        _jspx_th_priv_select_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_13);
        _jspx_th_priv_select_5.setProperty("crcHour");
        // The same options property as the V7 hour select, so both versions offer the same hours.
        _jspx_th_priv_select_5.setOptionsProperty("hourOptions");
        final int _jspx_eval_priv_select_5 = _jspx_th_priv_select_5.doStartTag();
        if (_jspx_th_priv_select_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            selectTagPool.reuse(_jspx_th_priv_select_5);
            return true;
        }
        selectTagPool.reuse(_jspx_th_priv_select_5);
        return false;
    }

    /**
     * The crcMinute select for the PRE_V7 block. Only one of the two minute selects is rendered,
     * so crcMinute is posted once.
     */
    private boolean _jspx_meth_priv_select_6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_13, final PageContext _jspx_page_context)
        throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested-priv:select
        final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_priv_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_priv_select_6.setPageContext(_jspx_page_context);
        _jspx_th_priv_select_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_13);
        _jspx_th_priv_select_6.setProperty("crcMinute");
        // The same options property as the V7 minute select, so both versions offer the same
        // minutes.
        _jspx_th_priv_select_6.setOptionsProperty("minuteOptions");
        final int _jspx_eval_priv_select_6 = _jspx_th_priv_select_6.doStartTag();
        if (_jspx_th_priv_select_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            selectTagPool.reuse(_jspx_th_priv_select_6);
            return true;
        }
        selectTagPool.reuse(_jspx_th_priv_select_6);
        return false;
    }
}
