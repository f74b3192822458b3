/*
 * Renders an HTML tab page for the bean stored under the name EditTabsBeanRoot: a drop-down of tab
 * labels, a tab strip, the tab bodies or links to them, optional bottom button bars, and a jQuery
 * script that turns the strip into tabs. _jspInit creates the tag handler pools, _jspService
 * borrows handlers from them on every request, and _jspDestroy releases them, so the pools must
 * exist before the first request. _jspService reads the tabs array and the bean's class name
 * through nested tags, then writes each section in page order. The private _jspx_meth methods each
 * render one small tag and return true when that tag ends with SKIP_PAGE, which makes the caller
 * stop at once. Tab output sits inside a GrantedTag check on readPrivileges, and the request
 * parameter jquery-tab-levels decides whether tab bodies are included on the server or loaded
 * later by the browser.
 */
package com.ixdaria.cbs.atl;

import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.taglib.nestedpriv.GrantedTag;

import java.io.IOException;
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
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedMessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedLinkTag;
import org.apache.struts.taglib.nested.logic.NestedEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.tomcat.InstanceManager;

/**
 * One instance serves concurrent requests through _jspService. Per-request state lives only in
 * local variables and the PageContext, while the instance fields hold the pools and factories that
 * _jspInit sets up once and shares across requests.
 */
public final class editTabs_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Shared factory that supplies the PageContext for each request in _jspService and takes it
     * back in the finally block; _jspInit also uses it to reach the application's JSP context.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> dependants;

    /**
     * Each pool holds handlers for one tag class and one set of attributes. Code takes a handler
     * with get, sets its page context, parent and attributes, runs it, and returns it with reuse,
     * so handlers are recycled across requests rather than created each time.
     */
    private TagHandlerPool rootTagPool;
    private TagHandlerPool propertyTagPool;
    private TagHandlerPool defineTagPool;
    private TagHandlerPool notEmptyTagPool;
    /**
     * NestedMessageTag handlers given setKey come from this pool, while those given setProperty
     * come from messageLabelTagPool. Keeping the two apart means a recycled handler only ever
     * receives the same kind of attribute it was set up with before.
     */
    private TagHandlerPool messageKeyTagPool;
    private TagHandlerPool iterateTagPool;
    private TagHandlerPool grantedTagPool;
    private TagHandlerPool messageLabelTagPool;
    private TagHandlerPool emptyTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool linkTagPool;
    private TagHandlerPool equalTagPool;
    private TagHandlerPool hiddenTagPool;
    /**
     * NestedIterateTag handlers for the button rows set property and type but no id, so they are
     * pooled apart from iterateTagPool, whose handlers also set id to tab.
     */
    private TagHandlerPool buttonIterateTagPool;
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    public Map<String, Long> getDependants()
    {
        return dependants;
    }

    /**
     * Runs once before the first request. _jspService and the helper methods dereference these
     * pools without null checks, so every pool has to be created here.
     */
    public void _jspInit()
    {
        this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.notEmptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.messageKeyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.iterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.grantedTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.messageLabelTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.emptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.linkTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this.buttonIterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Fetched once from the JSP application context of this servlet's ServletContext and kept
        // for the servlet's lifetime.
        this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig()
            .getServletContext()).getExpressionFactory();
        this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Called when the servlet is taken out of service. It runs after _jspInit, so all fourteen
     * pools are non-null here, and releasing them lets the pooled handlers free their resources.
     */
    public void _jspDestroy()
    {
        this.rootTagPool.release();
        this.propertyTagPool.release();
        this.defineTagPool.release();
        this.notEmptyTagPool.release();
        this.messageKeyTagPool.release();
        this.iterateTagPool.release();
        this.grantedTagPool.release();
        this.messageLabelTagPool.release();
        this.emptyTagPool.release();
        this.writeTagPool.release();
        this.linkTagPool.release();
        this.equalTagPool.release();
        this.hiddenTagPool.release();
        this.buttonIterateTagPool.release();
    }

    /**
     * Writes the whole page for one request. Control passes through nested tag handlers in
     * document order. Whenever a handler's doEndTag returns 5 (Tag.SKIP_PAGE), the handler is
     * returned to its pool and the method returns. Any Throwable is sent to the page's error
     * handling in the catch block.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // _jspx_out keeps the page's top-level writer, while out may be swapped for a pushed
        // BodyContent. The error path uses _jspx_out to clear or flush the real response buffer.
        JspWriter _jspx_out = null;
        JspWriter out = null;
        PageContext _jspx_page_context = null;
        try
        {
            // Set before any writer is obtained, so the page writer encodes its output in UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // The arguments are: no error page URL, a session is required, an 8192-character
            // buffer, and auto-flush on. The context must be released afterwards; the finally
            // block does this even on the early SKIP_PAGE returns.
            PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192,
                true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // out starts as the page writer. pushBody and popBody replace it around buffered tag
            // bodies, and every later write goes to whichever writer is current at that moment.
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");

            out.write("\r\n\r\n");
            // Includes the shared attributes page first. The last argument is false, so the buffer
            // is not flushed and the included output stays ahead of everything else in this page's
            // buffer.
            JspRuntimeLibrary.include(request, response, "/atl/attributes.jsp", out, false);
            out.write(13);
            out.write(10);

            // The root tag makes the bean stored under EditTabsBeanRoot the base that the nested
            // tags below resolve against. It has no parent because it is the outermost handler.
            NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) this.rootTagPool.get(NestedRootTag.class);

            _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005froot_005f0.setParent(null);

            _jspx_th_nested_005froot_005f0.setName("EditTabsBeanRoot");
            // doStartTag results follow the JSP Tag constants: 0 skips the body, 1 includes the
            // body straight into out, and 2 buffers the body in a BodyContent that is pushed just
            // below.
            int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
            if (_jspx_eval_nested_005froot_005f0 != 0)
            {
                if (_jspx_eval_nested_005froot_005f0 != 1)
                {
                    // A buffered body needs its own writer. pushBody returns it, the tag receives
                    // it through setBodyContent, and doInitBody runs before the first pass of the
                    // body.
                    out = pageContext.pushBody();
                    _jspx_th_nested_005froot_005f0
                        .setBodyContent((BodyContent) out);
                    _jspx_th_nested_005froot_005f0.doInitBody();
                }
                // The body runs again only while the root tag's doAfterBody returns 2
                // (EVAL_BODY_AGAIN).
                do
                {
                    out.write(13);
                    out.write(10);

                    // A caller can point the nested tags below at another property of the root
                    // bean by setting the request attribute EditTabsBeanNest. When the attribute
                    // is null, the value falls back to "." so setProperty is never given null.
                    String sProperty = (String) request.getAttribute("EditTabsBeanNest");
                    if (sProperty == null) {
                        sProperty = ".";
                    }
                    out.write(13);
                    out.write(10);

                    // The nest tag fixes the nesting level that the property names below resolve
                    // against, such as tabs, class.name, useForm, rightButtons and uiTabsClass.
                    NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag) this.propertyTagPool
                        .get(NestedPropertyTag.class);

                    _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
                    // Parent links let each nested tag find its enclosing nest and root tags,
                    // which is how a relative property name reaches the right bean.
                    _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);

                    _jspx_th_nested_005fproperty_005f0.setProperty(sProperty);
                    int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
                    if (_jspx_eval_nested_005fproperty_005f0 != 0)
                    {
                        if (_jspx_eval_nested_005fproperty_005f0 != 1)
                        {
                            out = pageContext.pushBody();
                            _jspx_th_nested_005fproperty_005f0
                                .setBodyContent((BodyContent) out);
                            _jspx_th_nested_005fproperty_005f0.doInitBody();
                        }
                        do
                        {
                            out.write(13);
                            out.write(10);

                            // The define tag copies the bean's tabs property into a page attribute
                            // named tabs, typed as a TabInfo array. The next lines read it back
                            // into a local variable for scriptlet use.
                            NestedDefineTag _jspx_th_nested_005fdefine_005f0 = (NestedDefineTag) this.defineTagPool.get(NestedDefineTag.class);

                            _jspx_th_nested_005fdefine_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fdefine_005f0.setParent(_jspx_th_nested_005fproperty_005f0);

                            _jspx_th_nested_005fdefine_005f0.setId("tabs");

                            _jspx_th_nested_005fdefine_005f0.setProperty("tabs");

                            _jspx_th_nested_005fdefine_005f0.setType("com.ixdaria.atl.jsp.TabInfo[]");
                            _jspx_th_nested_005fdefine_005f0.doStartTag();
                            // A 5 (SKIP_PAGE) from doEndTag ends the request. The handler goes
                            // back to the pool before the return, so the pool does not lose it.
                            if (_jspx_th_nested_005fdefine_005f0.doEndTag() == 5)
                            {
                                this.defineTagPool.reuse(_jspx_th_nested_005fdefine_005f0);
                                return;
                            }
                            this.defineTagPool.reuse(_jspx_th_nested_005fdefine_005f0);
                            TabInfo[] tabs = null;
                            // The array read here is used below for tabs.length without a check,
                            // so the bean must expose a non-null tabs array.
                            tabs = (TabInfo[]) _jspx_page_context.findAttribute("tabs");
                            out.write(13);
                            out.write(10);

                            // class.name goes through the bean's getClass() and then getName(),
                            // which gives the fully qualified class name. The script uses it as
                            // the cookie name, so each bean class remembers its own last tab.
                            NestedDefineTag _jspx_th_nested_005fdefine_005f1 = (NestedDefineTag) this.defineTagPool.get(NestedDefineTag.class);

                            _jspx_th_nested_005fdefine_005f1.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fdefine_005f1.setParent(_jspx_th_nested_005fproperty_005f0);

                            _jspx_th_nested_005fdefine_005f1.setId("className");

                            _jspx_th_nested_005fdefine_005f1.setProperty("class.name");

                            _jspx_th_nested_005fdefine_005f1.setType("java.lang.String");
                            _jspx_th_nested_005fdefine_005f1.doStartTag();
                            if (_jspx_th_nested_005fdefine_005f1.doEndTag() == 5)
                            {
                                this.defineTagPool.reuse(_jspx_th_nested_005fdefine_005f1);
                                return;
                            }
                            this.defineTagPool.reuse(_jspx_th_nested_005fdefine_005f1);
                            String className = null;
                            // className is only written into the script at the end of the page, as
                            // the cookie name.
                            className = (String) _jspx_page_context.findAttribute("className");
                            out.write(13);
                            out.write(10);

                            String tabPrefix = "tab";
                            String tabId = tabPrefix + 0;
                            // pagePath joins two request attributes with a slash. For example,
                            // sPagePath "/a" and sPageName "edit" give "/a/edit", the header page
                            // "/a/editTop.jsp" and the tab bodies "/a/editTab1.jsp",
                            // "/a/editTab2.jsp" and so on. Both attributes have to be set, because
                            // calling toString on a missing one throws into the catch block at the
                            // end.
                            String pagePath = request.getAttribute("sPagePath")
                                .toString() + "/"
                                    + request.getAttribute("sPageName")
                                        .toString();
                            String topJsp = pagePath + "Top.jsp";
                            try
                            {
                                // The header include is optional. A ServletException thrown while
                                // including it is caught and dropped, so the rest of the page
                                // still renders.
                                if (request.getRequestDispatcher(topJsp) != null)
                                {
                                    out.write("\r\n\t\t\t");
                                    JspRuntimeLibrary.include(request, response, topJsp, out, false);
                                    out.write(13);
                                    out.write(10);
                                }
                            } catch (ServletException se) {}
                            // The jquery-tab-levels parameter picks the layout. A positive number
                            // includes every tab body on the server. An absent, zero, negative or
                            // non-numeric value leaves tabLevel at 0, and the browser loads the
                            // tabs. For example, "2" parses to 2, while "x" throws
                            // NumberFormatException, which is ignored and leaves 0.
                            String jQueryTabLevels = request.getParameter("jquery-tab-levels");
                            int tabLevel = 0;
                            try
                            {
                                tabLevel = jQueryTabLevels == null ? 0 : Integer.parseInt(jQueryTabLevels);
                            } catch (NumberFormatException nfe) {}
                            // The container id is "tab-" followed by the next value of
                            // IConstant.SEQ; for example, 17 gives "tab-17". The select box, tab
                            // strip, panels and script all derive their ids from this one string.
                            int seq = IConstant.SEQ.next();
                            tabId = "tab-" + seq;
                            // This is the tab count minus one, counting every tab in the array
                            // whether granted or not; it picks the row of the table below. Row n
                            // has n+1 entries, and the entries holding style='clear: both' mark
                            // the tab that starts a new line of the strip. For example, 8 tabs use
                            // row 7, whose fifth entry clears, giving two lines of four. 16 tabs
                            // use row 15, which wraps before the 6th and 12th tabs. The table has
                            // 20 rows.
                            int numOfLayer1Tab = tabs.length - 1;

                            // per tab count: which tab items start a new row
                            String tabClasses[][] = { { "" }, { "", "" }, { "", "", "" }, { "", "", "", "" },
                                    { "", "", "", "", "" }, { "", "", "", "", "", "" }, { "", "", "", "", "", "", "" },
                                    { "", "", "", "", " style='clear: both'", "", "", "" }, { "", "", "", "", "", " style='clear: both'", "", "", "" },
                                    { "", "", "", "", "", " style='clear: both'", "", "", "", "" },
                                    { "", "", "", "", "", "", " style='clear: both'", "", "", "", "" },

                                    { "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "" },
                                    { "", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "" },
                                    { "", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", "" },
                                    { "", "", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", "" },

                                    { "", "", "", "", "", " style='clear: both'", "", "", "", "", "", " style='clear: both'", "", "", "", "" },
                                    { "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", " style='clear: both'", "", "", "", "" },
                                    { "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", "", " style='clear: both'", "", "", "", "" },
                                    { "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "" },
                                    { "", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "" } };
                            out.write("\t\r\n\r\n");
                            out.write(13);
                            out.write(10);

                            // The select box is written only when the tabs property is not empty.
                            // For a null or zero-length array the body is skipped and no select
                            // div appears.
                            NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f0 = (NestedNotEmptyTag) this.notEmptyTagPool
                                .get(NestedNotEmptyTag.class);

                            _jspx_th_nested_005fnotEmpty_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fnotEmpty_005f0.setParent(_jspx_th_nested_005fproperty_005f0);

                            _jspx_th_nested_005fnotEmpty_005f0.setProperty("tabs");
                            int _jspx_eval_nested_005fnotEmpty_005f0 = _jspx_th_nested_005fnotEmpty_005f0
                                .doStartTag();
                            if (_jspx_eval_nested_005fnotEmpty_005f0 != 0) {
                                do
                                {
                                    // The select div gets the id <tabId>-select, for example
                                    // "tab-17-select". The script looks up its options by that id
                                    // to keep the drop-down in step with the active tab.
                                    out.write("  \r\n\t<div id=\"");
                                    out.print(tabId);
                                    out.write("-select\" class=\"css-tabs-select\">");
                                    // Writes the Open label from the message resources before the
                                    // select. As with every _jspx_meth call, a true result means
                                    // SKIP_PAGE was reached and the page stops here.
                                    if (_jspx_meth_nested_005fmessage_005f0(_jspx_th_nested_005fnotEmpty_005f0,
                                        _jspx_page_context))
                                        return;
                                    // Choosing an option calls the page's expandTab function with
                                    // the container's selector and the option's zero-based index.
                                    // That index matches the tab index because the options and the
                                    // strip both list only granted tabs, in the same order.
                                    out.write(" \r\n\t\t<select onChange=\"expandTab('#");
                                    out.print(tabId);
                                    out.write("', this.selectedIndex);\"> \r\n\t\t\t");

                                    int counterPerLayer1 = 1;

                                    out.write("\r\n\t\t\t");

                                    // Iterates the tabs property and exposes each TabInfo as the
                                    // page attribute tab. Nested tags inside resolve
                                    // readPrivileges, labelRes and customName against that
                                    // element.
                                    NestedIterateTag _jspx_th_nested_005fiterate_005f0 = (NestedIterateTag) this.iterateTagPool
                                        .get(NestedIterateTag.class);

                                    _jspx_th_nested_005fiterate_005f0.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fiterate_005f0.setParent(_jspx_th_nested_005fnotEmpty_005f0);

                                    _jspx_th_nested_005fiterate_005f0.setId("tab");

                                    _jspx_th_nested_005fiterate_005f0.setProperty("tabs");

                                    _jspx_th_nested_005fiterate_005f0.setType("com.ixdaria.atl.jsp.TabInfo");
                                    int _jspx_eval_nested_005fiterate_005f0 = _jspx_th_nested_005fiterate_005f0
                                        .doStartTag();
                                    if (_jspx_eval_nested_005fiterate_005f0 != 0)
                                    {
                                        TabInfo tab = null;
                                        if (_jspx_eval_nested_005fiterate_005f0 != 1)
                                        {
                                            out = pageContext.pushBody();
                                            _jspx_th_nested_005fiterate_005f0
                                                .setBodyContent((BodyContent) out);
                                            _jspx_th_nested_005fiterate_005f0.doInitBody();
                                        }
                                        // The scriptlet variable tab mirrors the iterator's
                                        // current element. It is read after doStartTag and again
                                        // after each doAfterBody, because that call moves the
                                        // attribute on to the next element.
                                        tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                        // The loop runs once per element and stops when
                                        // doAfterBody no longer returns 2, which happens after the
                                        // last tab.
                                        for (;;) //each tab 1 layer
                                        {
                                            out.write("\r\n\t\t\t\t");
                                            // A tab becomes an option only when the granted tag,
                                            // checking readPrivileges against "true", returns
                                            // non-zero from doStartTag. A tab that fails produces
                                            // no option.
                                            GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f0 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

                                            _jspx_th_nested_002dpriv_005fgranted_005f0.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_002dpriv_005fgranted_005f0.setParent(_jspx_th_nested_005fiterate_005f0);

                                            _jspx_th_nested_002dpriv_005fgranted_005f0.setProperty("readPrivileges");

                                            _jspx_th_nested_002dpriv_005fgranted_005f0.setValue("true");
                                            int _jspx_eval_nested_002dpriv_005fgranted_005f0 = _jspx_th_nested_002dpriv_005fgranted_005f0
                                                .doStartTag();
                                            if (_jspx_eval_nested_002dpriv_005fgranted_005f0 != 0)
                                            {
                                                do
                                                {
                                                    out.write("\r\n\t\t\t\t\t<option value='");
                                                    // The option value is the tab's resource label,
                                                    // taken from its labelRes property.
                                                    if (_jspx_meth_nested_005fmessage_005f1(_jspx_th_nested_002dpriv_005fgranted_005f0,
                                                        _jspx_page_context))
                                                        return;
                                                    out.write("'>\r\n\t\t\t\t\t");
                                                    // The visible text is the resource label when
                                                    // customName is empty. Otherwise the next block
                                                    // writes the custom property value. The empty and
                                                    // notEmpty tags test the same property with opposite
                                                    // results, so exactly one of the two renders.
                                                    if (_jspx_meth_nested_005fempty_005f0(_jspx_th_nested_002dpriv_005fgranted_005f0,
                                                        _jspx_page_context))
                                                        return;
                                                    out.write("\r\n\t\t\t\t\t");

                                                    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f1 = (NestedNotEmptyTag) this.notEmptyTagPool
                                                        .get(NestedNotEmptyTag.class);

                                                    _jspx_th_nested_005fnotEmpty_005f1.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_005fnotEmpty_005f1
                                                        .setParent(_jspx_th_nested_002dpriv_005fgranted_005f0);

                                                    _jspx_th_nested_005fnotEmpty_005f1.setProperty("customName");
                                                    int _jspx_eval_nested_005fnotEmpty_005f1 = _jspx_th_nested_005fnotEmpty_005f1
                                                        .doStartTag();
                                                    if (_jspx_eval_nested_005fnotEmpty_005f1 != 0)
                                                    {
                                                        do
                                                        {
                                                            out.write("\r\n\t\t\t\t\t\t");
                                                            // The text comes from EditTabsBean's custom
                                                            // properties, looked up with the request and the
                                                            // tab's customName. tab must be the current element
                                                            // here, which the findAttribute refresh ensures.
                                                            out.print(EditTabsBean.getCustomProperties()
                                                                .getCustomPropValue(request, tab.getCustomName()));
                                                            out.write("\r\n\t\t\t\t\t");
                                                        } while (_jspx_th_nested_005fnotEmpty_005f1.doAfterBody() == 2);
                                                    }
                                                    // Even an inner tag can end the page; its handler is
                                                    // returned to the pool before the method leaves.
                                                    if (_jspx_th_nested_005fnotEmpty_005f1.doEndTag() == 5)
                                                    {
                                                        this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f1);
                                                        return;
                                                    }
                                                    this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f1);
                                                    out.write("\r\n\t\t\t\t\t</option> \r\n\t\t\t\t");
                                                } while (_jspx_th_nested_002dpriv_005fgranted_005f0
                                                    .doAfterBody() == 2);
                                            }
                                            if (_jspx_th_nested_002dpriv_005fgranted_005f0.doEndTag() == 5)
                                            {
                                                this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f0);
                                                return;
                                            }
                                            this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f0);
                                            out.write("\r\n\t\t\t\t");

                                            counterPerLayer1++;

                                            out.write("\r\n\t\t\t");
                                            // doAfterBody moves the iterator to the next TabInfo
                                            // and returns 2 while elements remain. The tab local
                                            // is refreshed before the test, so the next pass sees
                                            // the new element.
                                            int evalDoAfterBody = _jspx_th_nested_005fiterate_005f0
                                                .doAfterBody();
                                            tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                            if (evalDoAfterBody != 2)
                                                break;
                                        }
                                        // Only a buffered start (result 2) pushed a BodyContent,
                                        // so only then is it popped here to restore the enclosing
                                        // writer.
                                        if (_jspx_eval_nested_005fiterate_005f0 != 1)
                                            out = pageContext.popBody();
                                    }
                                    // The iterate tag's end result is checked only after the body
                                    // writer has been restored, so a SKIP_PAGE return leaves out
                                    // pointing at the enclosing writer.
                                    if (_jspx_th_nested_005fiterate_005f0.doEndTag() == 5)
                                    {
                                        this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f0);
                                        return;
                                    }
                                    this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f0);
                                    out.write("\r\n\t\t</select> \r\n\t</div>\r\n");
                                } while (_jspx_th_nested_005fnotEmpty_005f0.doAfterBody() == 2);
                            }
                            if (_jspx_th_nested_005fnotEmpty_005f0.doEndTag() == 5)
                            {
                                this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f0);
                                return;
                            }
                            this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f0);
                            out.write(' ');
                            out.write(13);
                            out.write(10);

                            out.write("\r\n\r\n");
                            out.write(13);
                            out.write(10);

                            // tabCnt counts the strip entries actually written, meaning granted
                            // tabs only, in whichever branch runs. The script uses it to bound the
                            // remembered tab index; for example, 3 granted tabs give tabCnt 3.
                            int tabCnt = 0;
                            // With a positive tabLevel, the strip links to in-page anchors and
                            // every tab body is included now on the server. Otherwise the else
                            // branch links each tab to its own JSP, which the browser fetches.
                            if (tabLevel > 0) {
                                out.write("\r\n\t<div id=\"");
                                out.print(tabId);
                                // The strip, and further down the panels, sit in one div whose id
                                // is tabId. The script turns that div into a tabs widget.
                                out.write("\">\r\n\t\t<ul class=\"css-tabs\">\r\n\t\t\t");

                                NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f2 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

                                _jspx_th_nested_005fnotEmpty_005f2.setPageContext(_jspx_page_context);
                                _jspx_th_nested_005fnotEmpty_005f2.setParent(_jspx_th_nested_005fproperty_005f0);

                                _jspx_th_nested_005fnotEmpty_005f2.setProperty("tabs");
                                int _jspx_eval_nested_005fnotEmpty_005f2 = _jspx_th_nested_005fnotEmpty_005f2.doStartTag();
                                if (_jspx_eval_nested_005fnotEmpty_005f2 != 0)
                                {
                                    do
                                    {
                                        out.write("  \r\n\t\t\t\t");

                                        // The counter restarts at 1 for the strip, so the k-th tab
                                        // gets the anchor #div-<tabId>-k. The panel loop below
                                        // restarts the same counter, so each anchor finds its
                                        // panel; for example, the third tab links to
                                        // #div-tab-17-3.
                                        int counterPerLayer1 = 1;

                                        out.write("\r\n\t\t\t\t");

                                        NestedIterateTag _jspx_th_nested_005fiterate_005f1 = (NestedIterateTag) this.iterateTagPool
                                            .get(NestedIterateTag.class);

                                        _jspx_th_nested_005fiterate_005f1.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_005fiterate_005f1
                                            .setParent(_jspx_th_nested_005fnotEmpty_005f2);

                                        _jspx_th_nested_005fiterate_005f1.setId("tab");

                                        _jspx_th_nested_005fiterate_005f1.setProperty("tabs");

                                        _jspx_th_nested_005fiterate_005f1.setType("com.ixdaria.atl.jsp.TabInfo");
                                        int _jspx_eval_nested_005fiterate_005f1 = _jspx_th_nested_005fiterate_005f1
                                            .doStartTag();
                                        if (_jspx_eval_nested_005fiterate_005f1 != 0)
                                        {
                                            TabInfo tab = null;
                                            if (_jspx_eval_nested_005fiterate_005f1 != 1)
                                            {
                                                out = pageContext.pushBody();
                                                _jspx_th_nested_005fiterate_005f1
                                                    .setBodyContent((BodyContent) out);
                                                _jspx_th_nested_005fiterate_005f1.doInitBody();
                                            }
                                            tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                            for (;;)
                                            {
                                                out.write("\r\n\t\t\t\t\t");
                                                // A strip entry is written only for a tab that
                                                // passes the readPrivileges check, the same check
                                                // the drop-down uses, so the two lists stay aligned.
                                                GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f1 = (GrantedTag) this.grantedTagPool
                                                    .get(GrantedTag.class);

                                                _jspx_th_nested_002dpriv_005fgranted_005f1
                                                    .setPageContext(_jspx_page_context);
                                                _jspx_th_nested_002dpriv_005fgranted_005f1
                                                    .setParent(_jspx_th_nested_005fiterate_005f1);

                                                _jspx_th_nested_002dpriv_005fgranted_005f1
                                                    .setProperty("readPrivileges");

                                                _jspx_th_nested_002dpriv_005fgranted_005f1.setValue("true");
                                                int _jspx_eval_nested_002dpriv_005fgranted_005f1 = _jspx_th_nested_002dpriv_005fgranted_005f1
                                                    .doStartTag();
                                                if (_jspx_eval_nested_002dpriv_005fgranted_005f1 != 0)
                                                {
                                                    do
                                                    {
                                                        out.write("\r\n\t\t\t\t\t\t<li");
                                                        // Looks up the clear style for this position. For 8
                                                        // tabs and counterPerLayer1 of 5, tabClasses[7][4]
                                                        // is " style='clear: both'", so the fifth li starts
                                                        // a new line; other positions get an empty string.
                                                        // Positions count every tab, so a hidden tab still
                                                        // uses up its entry.
                                                        out.print(tabClasses[numOfLayer1Tab][counterPerLayer1 - 1]);
                                                        out.write("><a href=\"#div-");
                                                        out.print(tabId);
                                                        out.write('-');
                                                        out.print(counterPerLayer1);
                                                        out.write("\" >\r\n\t\t\t\t\t\t\t\t");
                                                        // The caption is built in three steps: an image when
                                                        // imageURL is set, then the resource label when
                                                        // customName is empty, or the custom value when it
                                                        // is not.
                                                        if (_jspx_meth_nested_005fnotEmpty_005f3(_jspx_th_nested_002dpriv_005fgranted_005f1,
                                                            _jspx_page_context))
                                                            return;
                                                        out.write("\r\n\t\t\t\t\t\t\t\t");
                                                        if (_jspx_meth_nested_005fempty_005f1(_jspx_th_nested_002dpriv_005fgranted_005f1,
                                                            _jspx_page_context))
                                                            return;
                                                        out.write("\r\n\t\t\t\t\t\t\t\t");

                                                        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f4 = (NestedNotEmptyTag) this.notEmptyTagPool
                                                            .get(NestedNotEmptyTag.class);

                                                        _jspx_th_nested_005fnotEmpty_005f4
                                                            .setPageContext(_jspx_page_context);
                                                        _jspx_th_nested_005fnotEmpty_005f4
                                                            .setParent(_jspx_th_nested_002dpriv_005fgranted_005f1);

                                                        _jspx_th_nested_005fnotEmpty_005f4
                                                            .setProperty("customName");
                                                        int _jspx_eval_nested_005fnotEmpty_005f4 = _jspx_th_nested_005fnotEmpty_005f4
                                                            .doStartTag();
                                                        if (_jspx_eval_nested_005fnotEmpty_005f4 != 0)
                                                        {
                                                            do
                                                            {
                                                                out.write("\r\n\t\t\t\t\t\t\t\t\t");
                                                                // Same custom-value lookup as in the drop-down, so a
                                                                // tab shows the same text in both places.
                                                                out.print(EditTabsBean
                                                                    .getCustomProperties()
                                                                    .getCustomPropValue(request,
                                                                        tab.getCustomName()));
                                                                out.write("\r\n\t\t\t\t\t\t\t\t");
                                                            } while (_jspx_th_nested_005fnotEmpty_005f4
                                                                .doAfterBody() == 2);
                                                        }
                                                        if (_jspx_th_nested_005fnotEmpty_005f4
                                                            .doEndTag() == 5)
                                                        {
                                                            this.notEmptyTagPool
                                                                .reuse(_jspx_th_nested_005fnotEmpty_005f4);
                                                            return;
                                                        }
                                                        this.notEmptyTagPool
                                                            .reuse(_jspx_th_nested_005fnotEmpty_005f4);
                                                        out.write("\r\n\t\t\t\t\t\t\t</a> \r\n\t\t\t\t\t\t</li>\r\n\t\t\t\t\t\t");

                                                        // Incremented inside the granted body only, so it
                                                        // equals the number of li elements the tabs widget
                                                        // will see.
                                                        tabCnt++;

                                                        out.write("\r\n\t\t\t\t\t");
                                                    } while (_jspx_th_nested_002dpriv_005fgranted_005f1.doAfterBody() == 2);
                                                }
                                                if (_jspx_th_nested_002dpriv_005fgranted_005f1.doEndTag() == 5)
                                                {
                                                    this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f1);
                                                    return;
                                                }
                                                this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f1);
                                                out.write("\r\n\t\t\t\t\t");

                                                // Incremented for every tab after its granted block,
                                                // so positions follow the array even when a tab is
                                                // skipped. For example, if the second tab is hidden,
                                                // the third still uses number 3.
                                                counterPerLayer1++;

                                                out.write("\r\n\t\t\t\t");
                                                int evalDoAfterBody = _jspx_th_nested_005fiterate_005f1
                                                    .doAfterBody();
                                                tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                                if (evalDoAfterBody != 2)
                                                    break;
                                            }
                                            if (_jspx_eval_nested_005fiterate_005f1 != 1)
                                                out = pageContext.popBody();
                                        }
                                        if (_jspx_th_nested_005fiterate_005f1.doEndTag() == 5)
                                        {
                                            this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f1);
                                            return;
                                        }
                                        this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f1);
                                        out.write("\r\n\t\t\t");
                                    } while (_jspx_th_nested_005fnotEmpty_005f2.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_005fnotEmpty_005f2.doEndTag() == 5)
                                {
                                    this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f2);
                                    return;
                                }
                                this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f2);
                                out.write("  \r\n\t\t</ul>\t\r\n\t\t");

                                // A second pass over the same tabs writes the panels, in the same
                                // order and with the same numbering as the strip.
                                NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f5 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

                                _jspx_th_nested_005fnotEmpty_005f5.setPageContext(_jspx_page_context);
                                _jspx_th_nested_005fnotEmpty_005f5.setParent(_jspx_th_nested_005fproperty_005f0);

                                _jspx_th_nested_005fnotEmpty_005f5.setProperty("tabs");
                                int _jspx_eval_nested_005fnotEmpty_005f5 = _jspx_th_nested_005fnotEmpty_005f5.doStartTag();
                                if (_jspx_eval_nested_005fnotEmpty_005f5 != 0)
                                {
                                    do
                                    {
                                        out.write("  \r\n\t\t\t");

                                        // Restarted at 1 so that panel ids line up with the
                                        // anchors written by the strip loop above.
                                        int counterPerLayer1 = 1;

                                        out.write("\r\n\t\t\t");

                                        NestedIterateTag _jspx_th_nested_005fiterate_005f2 = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);

                                        _jspx_th_nested_005fiterate_005f2.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_005fiterate_005f2.setParent(_jspx_th_nested_005fnotEmpty_005f5);

                                        _jspx_th_nested_005fiterate_005f2.setId("tab");

                                        _jspx_th_nested_005fiterate_005f2.setProperty("tabs");

                                        _jspx_th_nested_005fiterate_005f2.setType("com.ixdaria.atl.jsp.TabInfo");
                                        int _jspx_eval_nested_005fiterate_005f2 = _jspx_th_nested_005fiterate_005f2.doStartTag();
                                        if (_jspx_eval_nested_005fiterate_005f2 != 0)
                                        {
                                            TabInfo tab = null;
                                            if (_jspx_eval_nested_005fiterate_005f2 != 1)
                                            {
                                                out = pageContext.pushBody();
                                                _jspx_th_nested_005fiterate_005f2.setBodyContent((BodyContent) out);
                                                _jspx_th_nested_005fiterate_005f2.doInitBody();
                                            }
                                            tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                            for (;;)
                                            {
                                                out.write("\r\n\t\t\t\t");
                                                GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f2 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

                                                _jspx_th_nested_002dpriv_005fgranted_005f2.setPageContext(_jspx_page_context);
                                                _jspx_th_nested_002dpriv_005fgranted_005f2.setParent(_jspx_th_nested_005fiterate_005f2);

                                                _jspx_th_nested_002dpriv_005fgranted_005f2.setProperty("readPrivileges");

                                                _jspx_th_nested_002dpriv_005fgranted_005f2.setValue("true");
                                                int _jspx_eval_nested_002dpriv_005fgranted_005f2 = _jspx_th_nested_002dpriv_005fgranted_005f2.doStartTag();
                                                if (_jspx_eval_nested_002dpriv_005fgranted_005f2 != 0)
                                                {
                                                    do
                                                    {
                                                        out.write("\r\n\t\t\t\t\t");
                                                        // The body JSP is chosen by position; for example,
                                                        // pagePath "/a/edit" and counter 2 give
                                                        // "/a/editTab2.jsp". A tab at position k therefore
                                                        // needs a file ending in Tab<k>.jsp under the page
                                                        // path.
                                                        String tabJsp = pagePath + "Tab" + counterPerLayer1 + ".jsp";
                                                        out.write("\r\n\t\t\t\t\t<div id=\"div-");
                                                        out.print(tabId);
                                                        out.write('-');
                                                        out.print(counterPerLayer1);
                                                        out.write("\">\r\n\t\t\t\t\t\t");
                                                        // Included inside the panel div without flushing.
                                                        // Unlike the Top include, there is no catch around
                                                        // it, so a failing tab page goes to the page's error
                                                        // handling.
                                                        JspRuntimeLibrary.include(request, response, tabJsp, out,
                                                            false);
                                                        out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
                                                        // The granted body is looped by hand here: it stops
                                                        // as soon as doAfterBody returns anything other than
                                                        // 2.
                                                        int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f2
                                                            .doAfterBody();
                                                        if (evalDoAfterBody != 2)
                                                            break;
                                                    } while (true);
                                                }
                                                if (_jspx_th_nested_002dpriv_005fgranted_005f2.doEndTag() == 5)
                                                {
                                                    this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f2);
                                                    return;
                                                }
                                                this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f2);
                                                out.write("\r\n\t\t\t\t");

                                                counterPerLayer1++;

                                                out.write("\r\n\t\t\t");
                                                int evalDoAfterBody = _jspx_th_nested_005fiterate_005f2.doAfterBody();
                                                tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                                if (evalDoAfterBody != 2)
                                                    break;
                                            }
                                            if (_jspx_eval_nested_005fiterate_005f2 != 1)
                                                out = pageContext.popBody();
                                        }
                                        if (_jspx_th_nested_005fiterate_005f2.doEndTag() == 5)
                                        {
                                            this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f2);
                                            return;
                                        }
                                        this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f2);
                                        out.write("\r\n\t\t");
                                    } while (_jspx_th_nested_005fnotEmpty_005f5.doAfterBody() == 2);
                                }
                                if (_jspx_th_nested_005fnotEmpty_005f5.doEndTag() == 5)
                                {
                                    this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f5);
                                    return;
                                }
                                this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f5);
                                out.write("  \r\n\t</div>\t\r\n");
                            } else {
                                // In this layout each li holds a link to the tab's own JSP. jQuery
                                // UI tabs treats a link whose href is not an in-page anchor as a
                                // remote tab and fetches it when it is activated, or earlier
                                // through the preloading list in the script.
                                out.write("\r\n\t<div id=\"");
                                out.print(tabId);
                                out.write("\">\r\n\t\t<ul class=\"css-tabs\">\r\n\t\t\t");
                                NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f6 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);
                                _jspx_th_nested_005fnotEmpty_005f6.setPageContext(_jspx_page_context);
                                _jspx_th_nested_005fnotEmpty_005f6.setParent(_jspx_th_nested_005fproperty_005f0);
                                _jspx_th_nested_005fnotEmpty_005f6.setProperty("tabs");
                                int _jspx_eval_nested_005fnotEmpty_005f6 = _jspx_th_nested_005fnotEmpty_005f6.doStartTag();
                                if (_jspx_eval_nested_005fnotEmpty_005f6 != 0)
                                {
                                    do
                                    {
                                        out.write("  \r\n\t\t\t\t");
                                        // tabItem numbers tabs from 1 by array position and picks
                                        // the link target; for example, tab 3 with pagePath
                                        // "/a/edit" links to "/a/editTab3.jsp".
                                        int tabItem = 1;
                                        out.write("\r\n\t\t\t\t");
                                        NestedIterateTag _jspx_th_nested_005fiterate_005f3 = (NestedIterateTag) this.iterateTagPool
                                            .get(NestedIterateTag.class);
                                        _jspx_th_nested_005fiterate_005f3.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_005fiterate_005f3.setParent(_jspx_th_nested_005fnotEmpty_005f6);
                                        _jspx_th_nested_005fiterate_005f3.setId("tab");
                                        _jspx_th_nested_005fiterate_005f3.setProperty("tabs");
                                        _jspx_th_nested_005fiterate_005f3.setType("com.ixdaria.atl.jsp.TabInfo");
                                        int _jspx_eval_nested_005fiterate_005f3 = _jspx_th_nested_005fiterate_005f3.doStartTag();
                                        if (_jspx_eval_nested_005fiterate_005f3 != 0)
                                        {
                                            TabInfo tab = null;
                                            if (_jspx_eval_nested_005fiterate_005f3 != 1)
                                            {
                                                out = pageContext.pushBody();
                                                _jspx_th_nested_005fiterate_005f3.setBodyContent((BodyContent) out);
                                                _jspx_th_nested_005fiterate_005f3.doInitBody();
                                            }
                                            tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                            for (;;)
                                            {
                                                out.write("\r\n\t\t\t\t\t");
                                                String tabTabX = "tab" + tabItem;
                                                String tabJsp = pagePath + "Tab" + tabItem + ".jsp";
                                                out.write("\r\n\t\t\t\t\t");
                                                GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f3 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);
                                                _jspx_th_nested_002dpriv_005fgranted_005f3.setPageContext(_jspx_page_context);
                                                _jspx_th_nested_002dpriv_005fgranted_005f3.setParent(_jspx_th_nested_005fiterate_005f3);
                                                _jspx_th_nested_002dpriv_005fgranted_005f3.setProperty("readPrivileges");
                                                _jspx_th_nested_002dpriv_005fgranted_005f3.setValue("true");
                                                int _jspx_eval_nested_002dpriv_005fgranted_005f3 = _jspx_th_nested_002dpriv_005fgranted_005f3.doStartTag();
                                                if (_jspx_eval_nested_002dpriv_005fgranted_005f3 != 0)
                                                {
                                                    do
                                                    {
                                                        out.write("\r\n\t\t\t\t\t\t<li>\r\n\t\t\t\t\t\t\t");
                                                        // nested:link builds the href from page, the tab JSP
                                                        // path. It adds request parameters taken from the
                                                        // current tab's externalParams property.
                                                        NestedLinkTag _jspx_th_nested_005flink_005f0 = (NestedLinkTag) this.linkTagPool.get(NestedLinkTag.class);
                                                        _jspx_th_nested_005flink_005f0.setPageContext(_jspx_page_context);
                                                        _jspx_th_nested_005flink_005f0.setParent(_jspx_th_nested_002dpriv_005fgranted_005f3);
                                                        _jspx_th_nested_005flink_005f0.setPage(tabJsp);
                                                        _jspx_th_nested_005flink_005f0.setProperty("externalParams");
                                                        int _jspx_eval_nested_005flink_005f0 = _jspx_th_nested_005flink_005f0.doStartTag();
                                                        // The link's body, meaning the caption, may be
                                                        // buffered; the same push, loop and pop pattern as
                                                        // for the iterate tags applies.
                                                        if (_jspx_eval_nested_005flink_005f0 != 0)
                                                        {
                                                            if (_jspx_eval_nested_005flink_005f0 != 1)
                                                            {
                                                                out = pageContext.pushBody();
                                                                _jspx_th_nested_005flink_005f0.setBodyContent((BodyContent) out);
                                                                _jspx_th_nested_005flink_005f0.doInitBody();
                                                            }
                                                            do
                                                            {
                                                                out.write("\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t");
                                                                // Caption inside the link: the image when imageURL
                                                                // is set, then the resource label or the custom name
                                                                // value, as in the anchor strip.
                                                                if (_jspx_meth_nested_005fnotEmpty_005f7(_jspx_th_nested_005flink_005f0, _jspx_page_context)) { return; }
                                                                out.write("\r\n\t\t\t\t\t\t\t\t");
                                                                if (_jspx_meth_nested_005fempty_005f2(_jspx_th_nested_005flink_005f0, _jspx_page_context)) { return; }
                                                                out.write("\r\n\t\t\t\t\t\t\t\t");

                                                                NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f8 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

                                                                _jspx_th_nested_005fnotEmpty_005f8.setPageContext(_jspx_page_context);
                                                                _jspx_th_nested_005fnotEmpty_005f8.setParent(_jspx_th_nested_005flink_005f0);

                                                                _jspx_th_nested_005fnotEmpty_005f8.setProperty("customName");
                                                                int _jspx_eval_nested_005fnotEmpty_005f8 = _jspx_th_nested_005fnotEmpty_005f8.doStartTag();
                                                                if (_jspx_eval_nested_005fnotEmpty_005f8 != 0)
                                                                {
                                                                    do
                                                                    {
                                                                        out.write("\r\n\t\t\t\t\t\t\t\t\t");
                                                                        out.print(EditTabsBean.getCustomProperties().getCustomPropValue(request, tab.getCustomName()));
                                                                        out.write("\r\n\t\t\t\t\t\t\t\t");
                                                                    } while (_jspx_th_nested_005fnotEmpty_005f8.doAfterBody() == 2);
                                                                }
                                                                if (_jspx_th_nested_005fnotEmpty_005f8.doEndTag() == 5)
                                                                {
                                                                    this.notEmptyTagPool
                                                                        .reuse(_jspx_th_nested_005fnotEmpty_005f8);
                                                                    return;
                                                                }
                                                                this.notEmptyTagPool
                                                                    .reuse(_jspx_th_nested_005fnotEmpty_005f8);
                                                                out.write("\r\n\t\t\t\t\t\t\t");
                                                                int evalDoAfterBody = _jspx_th_nested_005flink_005f0
                                                                    .doAfterBody();
                                                                if (evalDoAfterBody != 2)
                                                                    break;
                                                            } while (true);
                                                            if (_jspx_eval_nested_005flink_005f0 != 1)
                                                                out = pageContext.popBody();
                                                        }
                                                        if (_jspx_th_nested_005flink_005f0.doEndTag() == 5)
                                                        {
                                                            this.linkTagPool.reuse(_jspx_th_nested_005flink_005f0);
                                                            return;
                                                        }
                                                        this.linkTagPool.reuse(_jspx_th_nested_005flink_005f0);
                                                        out.write(" \r\n\t\t\t\t\t\t</li>\r\n\t\t\t\t\t\t");
                                                        // Counted only for links actually written, matching
                                                        // the li elements the tabs widget will index.
                                                        tabCnt++;
                                                        out.write("\r\n\t\t\t\t\t");
                                                    } while (_jspx_th_nested_002dpriv_005fgranted_005f3.doAfterBody() == 2);
                                                }
                                                if (_jspx_th_nested_002dpriv_005fgranted_005f3.doEndTag() == 5)
                                                {
                                                    this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f3);
                                                    return;
                                                }
                                                this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f3);
                                                out.write("\r\n\t\t\t\t\t");
                                                // Advanced for every tab, granted or not, so a
                                                // link's file number is the tab's position in the
                                                // array.
                                                tabItem++;
                                                out.write("\r\n\t\t\t\t");
                                                int evalDoAfterBody = _jspx_th_nested_005fiterate_005f3.doAfterBody();
                                                tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                                if (evalDoAfterBody != 2)
                                                    break;
                                            }
                                            if (_jspx_eval_nested_005fiterate_005f3 != 1)
                                                out = pageContext.popBody();
                                        }
                                        if (_jspx_th_nested_005fiterate_005f3.doEndTag() == 5)
                                        {
                                            this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f3);
                                            return;
                                        }
                                        this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f3);
                                        out.write("\r\n\t\t\t");
                                    } while (_jspx_th_nested_005fnotEmpty_005f6.doAfterBody() == 2);
                                }
                                // The else branch closes the ul and the container div itself; it
                                // has no panel divs, because the widget creates panels for the
                                // remote tabs.
                                if (_jspx_th_nested_005fnotEmpty_005f6.doEndTag() == 5)
                                {
                                    this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f6);
                                    return;
                                }
                                this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f6);
                                out.write("  \r\n\t\t</ul>\t\r\n\t</div>\t\r\n");
                            }
                            out.write(13);
                            out.write(10);

                            out.write("\r\n\r\n");
                            // The bottom buttons are written only when the bean's useForm equals
                            // "true" and, inside that, useBottomButtons equals "true". useForm
                            // "false" is handled by _jspx_meth_nested_005fequal_005f3 further
                            // down, and any other value writes no button bar.
                            NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);

                            _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);

                            _jspx_th_nested_005fequal_005f0.setProperty("useForm");

                            _jspx_th_nested_005fequal_005f0.setValue("true");
                            int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f0 != 0)
                            {
                                do
                                {
                                    out.write(13);
                                    out.write(10);
                                    out.write('\t');
                                    out.write(13);
                                    out.write(10);
                                    out.write('\t');

                                    NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);

                                    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f1
                                        .setParent(_jspx_th_nested_005fequal_005f0);

                                    _jspx_th_nested_005fequal_005f1.setProperty("useBottomButtons");

                                    _jspx_th_nested_005fequal_005f1.setValue("true");
                                    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1
                                        .doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f1 != 0)
                                    {
                                        do
                                        {
                                            out.write("\r\n\t\t<br><br>\r\n\t\t<div class=\"css-buttons-table\">\r\n\t\t\t");

                                            out.write("\r\n\t\t\t");
                                            // The hidden callTrigger field comes first. The
                                            // editView script functions store the clicked button's
                                            // name in it before posting the form.
                                            if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fequal_005f1,
                                                _jspx_page_context))
                                                return;
                                            out.write("\r\n\t\t\t<div class=\"editTabsRightBtn\">\r\n\t\t\t\t");
                                            // Right-hand area: each ButtonInfo in rightButtons
                                            // whose readPrivilege check passes becomes an input
                                            // named RightBtn<index>.
                                            NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f9 = (NestedNotEmptyTag) this.notEmptyTagPool
                                                .get(NestedNotEmptyTag.class);

                                            _jspx_th_nested_005fnotEmpty_005f9.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_005fnotEmpty_005f9
                                                .setParent(_jspx_th_nested_005fequal_005f1);

                                            _jspx_th_nested_005fnotEmpty_005f9.setProperty("rightButtons");
                                            int _jspx_eval_nested_005fnotEmpty_005f9 = _jspx_th_nested_005fnotEmpty_005f9
                                                .doStartTag();
                                            if (_jspx_eval_nested_005fnotEmpty_005f9 != 0)
                                            {
                                                do
                                                {
                                                    out.write("\r\n\t\t\t\t\t");
                                                    out.write("\r\n\t\t\t\t\t<font class=\"btnTblAlertMsg\"></font>\r\n\t\t\t\t\t");

                                                    // btnIndex is the button's position in rightButtons,
                                                    // starting at 0. It advances for every button,
                                                    // granted or not, so a button keeps the same name
                                                    // and handler suffix whether or not earlier buttons
                                                    // are hidden.
                                                    int btnIndex = 0;

                                                    out.write("\r\n\t\t\t\t\t");
                                                    NestedIterateTag _jspx_th_nested_005fiterate_005f4 = (NestedIterateTag) this.buttonIterateTagPool
                                                        .get(NestedIterateTag.class);

                                                    _jspx_th_nested_005fiterate_005f4.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_005fiterate_005f4
                                                        .setParent(_jspx_th_nested_005fnotEmpty_005f9);

                                                    _jspx_th_nested_005fiterate_005f4.setProperty("rightButtons");

                                                    _jspx_th_nested_005fiterate_005f4
                                                        .setType("com.ixdaria.atl.jsp.ButtonInfo");
                                                    int _jspx_eval_nested_005fiterate_005f4 = _jspx_th_nested_005fiterate_005f4
                                                        .doStartTag();
                                                    if (_jspx_eval_nested_005fiterate_005f4 != 0)
                                                    {
                                                        if (_jspx_eval_nested_005fiterate_005f4 != 1)
                                                        {
                                                            out = pageContext.pushBody();
                                                            _jspx_th_nested_005fiterate_005f4
                                                                .setBodyContent((BodyContent) out);
                                                            _jspx_th_nested_005fiterate_005f4.doInitBody();
                                                        }
                                                        do
                                                        {
                                                            out.write("\r\n\t\t\t\t\t\t");
                                                            GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f4 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

                                                            _jspx_th_nested_002dpriv_005fgranted_005f4
                                                                .setPageContext(_jspx_page_context);
                                                            _jspx_th_nested_002dpriv_005fgranted_005f4
                                                                .setParent(_jspx_th_nested_005fiterate_005f4);

                                                            _jspx_th_nested_002dpriv_005fgranted_005f4
                                                                .setProperty("readPrivilege");

                                                            _jspx_th_nested_002dpriv_005fgranted_005f4.setValue("true");
                                                            int _jspx_eval_nested_002dpriv_005fgranted_005f4 = _jspx_th_nested_002dpriv_005fgranted_005f4
                                                                .doStartTag();
                                                            // The granted check on readPrivilege decides whether
                                                            // this ButtonInfo is drawn at all. A hidden button
                                                            // still uses up its index.
                                                            if (_jspx_eval_nested_002dpriv_005fgranted_005f4 != 0)
                                                            {
                                                                do
                                                                {
                                                                    out.write("\r\n\t\t\t\t\t\t\t");

                                                                    // The form field name; for example, "RightBtn2" for
                                                                    // the third button in the list.
                                                                    String btnType = "RightBtn" + btnIndex;

                                                                    out.write("\r\n\t\t\t\t\t\t\t");
                                                                    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f10 = (NestedNotEmptyTag) this.notEmptyTagPool
                                                                        .get(NestedNotEmptyTag.class);

                                                                    _jspx_th_nested_005fnotEmpty_005f10
                                                                        .setPageContext(_jspx_page_context);
                                                                    _jspx_th_nested_005fnotEmpty_005f10
                                                                        .setParent(_jspx_th_nested_002dpriv_005fgranted_005f4);

                                                                    _jspx_th_nested_005fnotEmpty_005f10
                                                                        .setProperty("imageURL");
                                                                    int _jspx_eval_nested_005fnotEmpty_005f10 = _jspx_th_nested_005fnotEmpty_005f10
                                                                        .doStartTag();
                                                                    // With an image URL, the button is a plain input
                                                                    // whose background image is the context path plus
                                                                    // imageURL; for example, "/ctx" and "img/save.png"
                                                                    // give "/ctx/img/save.png". The label becomes its
                                                                    // title tooltip when labelRes is set.
                                                                    if (_jspx_eval_nested_005fnotEmpty_005f10 != 0)
                                                                    {
                                                                        do
                                                                        {
                                                                            out.write("\r\n\t\t\t\t\t\t\t\t");
                                                                            out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                                                                            out.print(btnType);
                                                                            out.write("\" \r\n\t\t\t\t\t\t\t\tstyle=\"background-image: url('");
                                                                            out.write((String) PageContextImpl.proprietaryEvaluate(
                                                                                "${pageContext.request.contextPath}",
                                                                                String.class,
                                                                                _jspx_page_context,
                                                                                null, false));
                                                                            out.write('/');
                                                                            if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fnotEmpty_005f10,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("');\"\r\n\t\t\t\t\t\t\t\t");
                                                                            if (_jspx_meth_nested_005fnotEmpty_005f11(_jspx_th_nested_005fnotEmpty_005f10,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("  \r\n\t\t\t\t\t\t\t\tonClick=\"");
                                                                            // onClick calls a function whose name is the
                                                                            // RightBtn request attribute followed by the index;
                                                                            // for example, attribute "doRight" and index 1 give
                                                                            // doRight1(this). The attribute must be set whenever
                                                                            // a right button renders, because toString is called
                                                                            // on it.
                                                                            out.print(request.getAttribute("RightBtn")
                                                                                .toString() + btnIndex);
                                                                            out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                                                                            // Adds disabled when the granted check on
                                                                            // writePrivilege against "false" passes.
                                                                            if (_jspx_meth_nested_002dpriv_005fgranted_005f5(_jspx_th_nested_005fnotEmpty_005f10,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                                                                        } while (_jspx_th_nested_005fnotEmpty_005f10.doAfterBody() == 2);
                                                                    }
                                                                    if (_jspx_th_nested_005fnotEmpty_005f10
                                                                        .doEndTag() == 5)
                                                                    {
                                                                        this.notEmptyTagPool
                                                                            .reuse(_jspx_th_nested_005fnotEmpty_005f10);
                                                                        return;
                                                                    }
                                                                    this.notEmptyTagPool
                                                                        .reuse(_jspx_th_nested_005fnotEmpty_005f10);
                                                                    out.write("\r\n\t\t\t\t\t\t\t");

                                                                    NestedEmptyTag _jspx_th_nested_005fempty_005f3 = (NestedEmptyTag) this.emptyTagPool.get(NestedEmptyTag.class);

                                                                    _jspx_th_nested_005fempty_005f3
                                                                        .setPageContext(_jspx_page_context);
                                                                    _jspx_th_nested_005fempty_005f3
                                                                        .setParent(_jspx_th_nested_002dpriv_005fgranted_005f4);

                                                                    _jspx_th_nested_005fempty_005f3.setProperty("imageURL");
                                                                    int _jspx_eval_nested_005fempty_005f3 = _jspx_th_nested_005fempty_005f3
                                                                        .doStartTag();
                                                                    // Without an image URL the button is a text button
                                                                    // labelled with its labelRes resource. It uses the
                                                                    // same name, onClick and disabled rules as the image
                                                                    // variant.
                                                                    if (_jspx_eval_nested_005fempty_005f3 != 0)
                                                                    {
                                                                        do
                                                                        {
                                                                            out.write("  \r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                                                                            out.print(btnType);
                                                                            out.write("\" \r\n\t\t\t\t\t\t\t\tvalue=\"");
                                                                            if (_jspx_meth_nested_005fmessage_005f6(_jspx_th_nested_005fempty_005f3,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
                                                                            out.print(request.getAttribute("RightBtn")
                                                                                .toString() + btnIndex);
                                                                            out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                                                                            if (_jspx_meth_nested_002dpriv_005fgranted_005f6(_jspx_th_nested_005fempty_005f3,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                                                                        } while (_jspx_th_nested_005fempty_005f3.doAfterBody() == 2);
                                                                    }
                                                                    if (_jspx_th_nested_005fempty_005f3.doEndTag() == 5)
                                                                    {
                                                                        this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f3);
                                                                        return;
                                                                    }
                                                                    this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f3);
                                                                    out.write("\r\n\t\t\t\t\t\t");
                                                                } while (_jspx_th_nested_002dpriv_005fgranted_005f4.doAfterBody() == 2);
                                                            }
                                                            if (_jspx_th_nested_002dpriv_005fgranted_005f4.doEndTag() == 5)
                                                            {
                                                                this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f4);
                                                                return;
                                                            }
                                                            this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f4);
                                                            out.write("\t\t\r\n\t\t\t\t\t\t");

                                                            // Advanced after the granted block, so positions
                                                            // count every button in rightButtons.
                                                            btnIndex++;

                                                            out.write("\r\n\t\t\t\t\t");
                                                        } while (_jspx_th_nested_005fiterate_005f4.doAfterBody() == 2);
                                                        if (_jspx_eval_nested_005fiterate_005f4 != 1)
                                                            out = pageContext.popBody();
                                                    }
                                                    if (_jspx_th_nested_005fiterate_005f4.doEndTag() == 5)
                                                    {
                                                        this.buttonIterateTagPool
                                                            .reuse(_jspx_th_nested_005fiterate_005f4);
                                                        return;
                                                    }
                                                    this.buttonIterateTagPool
                                                        .reuse(_jspx_th_nested_005fiterate_005f4);
                                                    out.write("\r\n\t\t\t\t");
                                                } while (_jspx_th_nested_005fnotEmpty_005f9.doAfterBody() == 2);
                                            }
                                            if (_jspx_th_nested_005fnotEmpty_005f9.doEndTag() == 5)
                                            {
                                                this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f9);
                                                return;
                                            }
                                            this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f9);
                                            out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"editTabsMidBtn\">\r\n\t\t\t\t");

                                            // Middle area: the same pattern, except that an image
                                            // button is an input of type image whose src is the
                                            // image path. Names are MidBtn<index> and handlers are
                                            // the MidBtn attribute plus the index; in editView the
                                            // script defines the handlers for indexes 0 and 1.
                                            NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f12 = (NestedNotEmptyTag) this.notEmptyTagPool
                                                .get(NestedNotEmptyTag.class);

                                            _jspx_th_nested_005fnotEmpty_005f12.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_005fnotEmpty_005f12
                                                .setParent(_jspx_th_nested_005fequal_005f1);

                                            _jspx_th_nested_005fnotEmpty_005f12.setProperty("midButtons");
                                            int _jspx_eval_nested_005fnotEmpty_005f12 = _jspx_th_nested_005fnotEmpty_005f12
                                                .doStartTag();
                                            if (_jspx_eval_nested_005fnotEmpty_005f12 != 0)
                                            {
                                                do
                                                {
                                                    out.write("  \r\n\t\t\t\t\t");

                                                    // A fresh index per area, so each area's first
                                                    // button is numbered 0.
                                                    int btnIndex = 0;

                                                    out.write(" \r\n\t\t\t\t\t");
                                                    NestedIterateTag _jspx_th_nested_005fiterate_005f5 = (NestedIterateTag) this.buttonIterateTagPool
                                                        .get(NestedIterateTag.class);

                                                    _jspx_th_nested_005fiterate_005f5.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_005fiterate_005f5
                                                        .setParent(_jspx_th_nested_005fnotEmpty_005f12);

                                                    _jspx_th_nested_005fiterate_005f5.setProperty("midButtons");

                                                    _jspx_th_nested_005fiterate_005f5
                                                        .setType("com.ixdaria.atl.jsp.ButtonInfo");
                                                    int _jspx_eval_nested_005fiterate_005f5 = _jspx_th_nested_005fiterate_005f5
                                                        .doStartTag();
                                                    if (_jspx_eval_nested_005fiterate_005f5 != 0)
                                                    {
                                                        if (_jspx_eval_nested_005fiterate_005f5 != 1)
                                                        {
                                                            out = pageContext.pushBody();
                                                            _jspx_th_nested_005fiterate_005f5
                                                                .setBodyContent((BodyContent) out);
                                                            _jspx_th_nested_005fiterate_005f5.doInitBody();
                                                        }
                                                        do
                                                        {
                                                            out.write("\r\n\t\t\t\t\t\t");
                                                            GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f7 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

                                                            _jspx_th_nested_002dpriv_005fgranted_005f7
                                                                .setPageContext(_jspx_page_context);
                                                            _jspx_th_nested_002dpriv_005fgranted_005f7
                                                                .setParent(_jspx_th_nested_005fiterate_005f5);

                                                            _jspx_th_nested_002dpriv_005fgranted_005f7
                                                                .setProperty("readPrivilege");

                                                            _jspx_th_nested_002dpriv_005fgranted_005f7.setValue("true");
                                                            int _jspx_eval_nested_002dpriv_005fgranted_005f7 = _jspx_th_nested_002dpriv_005fgranted_005f7
                                                                .doStartTag();
                                                            if (_jspx_eval_nested_002dpriv_005fgranted_005f7 != 0)
                                                            {
                                                                do
                                                                {
                                                                    out.write("\r\n\t\t\t\t\t\t\t");

                                                                    // For example, "MidBtn0" for the first middle
                                                                    // button, which in editView is wired to the save
                                                                    // handler written in the script.
                                                                    String btnType = "MidBtn" + btnIndex;

                                                                    out.write("\r\n\t\t\t\t\t\t\t");
                                                                    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f13 = (NestedNotEmptyTag) this.notEmptyTagPool
                                                                        .get(NestedNotEmptyTag.class);

                                                                    _jspx_th_nested_005fnotEmpty_005f13
                                                                        .setPageContext(_jspx_page_context);
                                                                    _jspx_th_nested_005fnotEmpty_005f13
                                                                        .setParent(_jspx_th_nested_002dpriv_005fgranted_005f7);

                                                                    _jspx_th_nested_005fnotEmpty_005f13
                                                                        .setProperty("imageURL");
                                                                    int _jspx_eval_nested_005fnotEmpty_005f13 = _jspx_th_nested_005fnotEmpty_005f13
                                                                        .doStartTag();
                                                                    if (_jspx_eval_nested_005fnotEmpty_005f13 != 0)
                                                                    {
                                                                        do
                                                                        {
                                                                            out.write("  \r\n\t\t\t\t\t\t\t\t<input type=\"image\" name=\"");
                                                                            out.print(btnType);
                                                                            out.write("\" \r\n\t\t\t\t\t\t\t\tsrc=\"");
                                                                            out.write((String) PageContextImpl.proprietaryEvaluate(
                                                                                "${pageContext.request.contextPath}",
                                                                                String.class,
                                                                                _jspx_page_context,
                                                                                null, false));
                                                                            out.write('/');
                                                                            if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fnotEmpty_005f13,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\"\r\n\t\t\t\t\t\t\t\t");
                                                                            if (_jspx_meth_nested_005fnotEmpty_005f14(_jspx_th_nested_005fnotEmpty_005f13,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("  \r\n\t\t\t\t\t\t\t\tonClick=\"");
                                                                            // The handler name is the MidBtn attribute plus the
                                                                            // index, the same form the script uses when it
                                                                            // defines the editView handlers.
                                                                            out.print(request.getAttribute("MidBtn")
                                                                                .toString() + btnIndex);
                                                                            out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                                                                            if (_jspx_meth_nested_002dpriv_005fgranted_005f8(_jspx_th_nested_005fnotEmpty_005f13,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                                                                        } while (_jspx_th_nested_005fnotEmpty_005f13.doAfterBody() == 2);
                                                                    }
                                                                    if (_jspx_th_nested_005fnotEmpty_005f13
                                                                        .doEndTag() == 5)
                                                                    {
                                                                        this.notEmptyTagPool
                                                                            .reuse(_jspx_th_nested_005fnotEmpty_005f13);
                                                                        return;
                                                                    }
                                                                    this.notEmptyTagPool
                                                                        .reuse(_jspx_th_nested_005fnotEmpty_005f13);
                                                                    out.write("  \r\n\t\t\t\t\t\t\t");

                                                                    NestedEmptyTag _jspx_th_nested_005fempty_005f4 = (NestedEmptyTag) this.emptyTagPool.get(NestedEmptyTag.class);

                                                                    _jspx_th_nested_005fempty_005f4
                                                                        .setPageContext(_jspx_page_context);
                                                                    _jspx_th_nested_005fempty_005f4
                                                                        .setParent(_jspx_th_nested_002dpriv_005fgranted_005f7);

                                                                    _jspx_th_nested_005fempty_005f4.setProperty("imageURL");
                                                                    int _jspx_eval_nested_005fempty_005f4 = _jspx_th_nested_005fempty_005f4
                                                                        .doStartTag();
                                                                    if (_jspx_eval_nested_005fempty_005f4 != 0)
                                                                    {
                                                                        do
                                                                        {
                                                                            out.write("  \r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                                                                            out.print(btnType);
                                                                            out.write("\" \r\n\t\t\t\t\t\t\t\tvalue=\"");
                                                                            if (_jspx_meth_nested_005fmessage_005f8(_jspx_th_nested_005fempty_005f4,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
                                                                            out.print(request.getAttribute("MidBtn")
                                                                                .toString() + btnIndex);
                                                                            out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                                                                            if (_jspx_meth_nested_002dpriv_005fgranted_005f9(_jspx_th_nested_005fempty_005f4,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                                                                        } while (_jspx_th_nested_005fempty_005f4.doAfterBody() == 2);
                                                                    }
                                                                    if (_jspx_th_nested_005fempty_005f4.doEndTag() == 5)
                                                                    {
                                                                        this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f4);
                                                                        return;
                                                                    }
                                                                    this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f4);
                                                                    out.write("\r\n\t\t\t\t\t\t");
                                                                } while (_jspx_th_nested_002dpriv_005fgranted_005f7.doAfterBody() == 2);
                                                            }
                                                            if (_jspx_th_nested_002dpriv_005fgranted_005f7.doEndTag() == 5)
                                                            {
                                                                this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f7);
                                                                return;
                                                            }
                                                            this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f7);
                                                            out.write("\t\r\n\t\t\t\t\t\t");

                                                            btnIndex++;

                                                            out.write("\r\n\t\t\t\t\t");
                                                        } while (_jspx_th_nested_005fiterate_005f5.doAfterBody() == 2);
                                                        if (_jspx_eval_nested_005fiterate_005f5 != 1)
                                                            out = pageContext.popBody();
                                                    }
                                                    if (_jspx_th_nested_005fiterate_005f5.doEndTag() == 5)
                                                    {
                                                        this.buttonIterateTagPool
                                                            .reuse(_jspx_th_nested_005fiterate_005f5);
                                                        return;
                                                    }
                                                    this.buttonIterateTagPool
                                                        .reuse(_jspx_th_nested_005fiterate_005f5);
                                                    out.write("\r\n\t\t\t\t");
                                                } while (_jspx_th_nested_005fnotEmpty_005f12.doAfterBody() == 2);
                                            }
                                            if (_jspx_th_nested_005fnotEmpty_005f12.doEndTag() == 5)
                                            {
                                                this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f12);
                                                return;
                                            }
                                            this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f12);
                                            out.write("  \r\n\t\t\t\t");
                                            // Back button: written only when the bean's back
                                            // property is not empty and equals "Y".
                                            if (_jspx_meth_nested_005fnotEmpty_005f15(_jspx_th_nested_005fequal_005f1,
                                                _jspx_page_context))
                                                return;
                                            out.write(" \r\n\t\t\t</div>\r\n\t\t\t<div class=\"editTabsLeftBtn\">\r\n\t\t\t\t");

                                            // Left area: the same drawing rules, with names
                                            // LeftBtn<index> and handlers formed from the LeftBtn
                                            // attribute plus the index.
                                            NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f16 = (NestedNotEmptyTag) this.notEmptyTagPool
                                                .get(NestedNotEmptyTag.class);

                                            _jspx_th_nested_005fnotEmpty_005f16.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_005fnotEmpty_005f16
                                                .setParent(_jspx_th_nested_005fequal_005f1);

                                            _jspx_th_nested_005fnotEmpty_005f16.setProperty("leftButtons");
                                            int _jspx_eval_nested_005fnotEmpty_005f16 = _jspx_th_nested_005fnotEmpty_005f16
                                                .doStartTag();
                                            if (_jspx_eval_nested_005fnotEmpty_005f16 != 0)
                                            {
                                                do
                                                {
                                                    out.write("  \r\n\t\t\t\t\t");

                                                    int btnIndex = 0;

                                                    out.write("\r\n\t\t\t\t\t");
                                                    NestedIterateTag _jspx_th_nested_005fiterate_005f6 = (NestedIterateTag) this.buttonIterateTagPool
                                                        .get(NestedIterateTag.class);

                                                    _jspx_th_nested_005fiterate_005f6.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_005fiterate_005f6
                                                        .setParent(_jspx_th_nested_005fnotEmpty_005f16);

                                                    _jspx_th_nested_005fiterate_005f6.setProperty("leftButtons");

                                                    _jspx_th_nested_005fiterate_005f6
                                                        .setType("com.ixdaria.atl.jsp.ButtonInfo");
                                                    int _jspx_eval_nested_005fiterate_005f6 = _jspx_th_nested_005fiterate_005f6
                                                        .doStartTag();
                                                    if (_jspx_eval_nested_005fiterate_005f6 != 0)
                                                    {
                                                        if (_jspx_eval_nested_005fiterate_005f6 != 1)
                                                        {
                                                            out = pageContext.pushBody();
                                                            _jspx_th_nested_005fiterate_005f6
                                                                .setBodyContent((BodyContent) out);
                                                            _jspx_th_nested_005fiterate_005f6.doInitBody();
                                                        }
                                                        do
                                                        {
                                                            out.write("\r\n\t\t\t\t\t\t");
                                                            GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f10 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

                                                            _jspx_th_nested_002dpriv_005fgranted_005f10
                                                                .setPageContext(_jspx_page_context);
                                                            _jspx_th_nested_002dpriv_005fgranted_005f10
                                                                .setParent(_jspx_th_nested_005fiterate_005f6);

                                                            _jspx_th_nested_002dpriv_005fgranted_005f10
                                                                .setProperty("readPrivilege");

                                                            _jspx_th_nested_002dpriv_005fgranted_005f10.setValue("true");
                                                            int _jspx_eval_nested_002dpriv_005fgranted_005f10 = _jspx_th_nested_002dpriv_005fgranted_005f10
                                                                .doStartTag();
                                                            if (_jspx_eval_nested_002dpriv_005fgranted_005f10 != 0)
                                                            {
                                                                do
                                                                {
                                                                    out.write("\r\n\t\t\t\t\t\t\t");

                                                                    String btnType = "LeftBtn" + btnIndex;

                                                                    out.write("\r\n\t\t\t\t\t\t\t");
                                                                    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f17 = (NestedNotEmptyTag) this.notEmptyTagPool
                                                                        .get(NestedNotEmptyTag.class);

                                                                    _jspx_th_nested_005fnotEmpty_005f17
                                                                        .setPageContext(_jspx_page_context);
                                                                    _jspx_th_nested_005fnotEmpty_005f17
                                                                        .setParent(_jspx_th_nested_002dpriv_005fgranted_005f10);

                                                                    _jspx_th_nested_005fnotEmpty_005f17
                                                                        .setProperty("imageURL");
                                                                    int _jspx_eval_nested_005fnotEmpty_005f17 = _jspx_th_nested_005fnotEmpty_005f17
                                                                        .doStartTag();
                                                                    if (_jspx_eval_nested_005fnotEmpty_005f17 != 0)
                                                                    {
                                                                        do
                                                                        {
                                                                            out.write("  \r\n\t\t\t\t\t\t\t\t<input type=\"image\" name=\"");
                                                                            out.print(btnType);
                                                                            out.write("\" \r\n\t\t\t\t\t\t\t\tsrc=\"");
                                                                            out.write((String) PageContextImpl.proprietaryEvaluate(
                                                                                "${pageContext.request.contextPath}",
                                                                                String.class,
                                                                                _jspx_page_context,
                                                                                null, false));
                                                                            out.write('/');
                                                                            if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fnotEmpty_005f17,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\"\r\n\t\t\t\t\t\t\t\t");
                                                                            if (_jspx_meth_nested_005fnotEmpty_005f18(_jspx_th_nested_005fnotEmpty_005f17,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("  \r\n\t\t\t\t\t\t\t\tonClick=\"");
                                                                            // The LeftBtn request attribute must be present
                                                                            // whenever a left button is drawn, because toString
                                                                            // is called on it.
                                                                            out.print(request.getAttribute("LeftBtn")
                                                                                .toString() + btnIndex);
                                                                            out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                                                                            if (_jspx_meth_nested_002dpriv_005fgranted_005f11(_jspx_th_nested_005fnotEmpty_005f17,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                                                                        } while (_jspx_th_nested_005fnotEmpty_005f17.doAfterBody() == 2);
                                                                    }
                                                                    if (_jspx_th_nested_005fnotEmpty_005f17
                                                                        .doEndTag() == 5)
                                                                    {
                                                                        this.notEmptyTagPool
                                                                            .reuse(_jspx_th_nested_005fnotEmpty_005f17);
                                                                        return;
                                                                    }
                                                                    this.notEmptyTagPool
                                                                        .reuse(_jspx_th_nested_005fnotEmpty_005f17);
                                                                    out.write("  \r\n\t\t\t\t\t\t\t");

                                                                    NestedEmptyTag _jspx_th_nested_005fempty_005f5 = (NestedEmptyTag) this.emptyTagPool.get(NestedEmptyTag.class);

                                                                    _jspx_th_nested_005fempty_005f5
                                                                        .setPageContext(_jspx_page_context);
                                                                    _jspx_th_nested_005fempty_005f5
                                                                        .setParent(_jspx_th_nested_002dpriv_005fgranted_005f10);

                                                                    _jspx_th_nested_005fempty_005f5.setProperty("imageURL");
                                                                    int _jspx_eval_nested_005fempty_005f5 = _jspx_th_nested_005fempty_005f5
                                                                        .doStartTag();
                                                                    if (_jspx_eval_nested_005fempty_005f5 != 0)
                                                                    {
                                                                        do
                                                                        {
                                                                            out.write("  \r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                                                                            out.print(btnType);
                                                                            out.write("\" \r\n\t\t\t\t\t\t\t\tvalue=\"");
                                                                            if (_jspx_meth_nested_005fmessage_005f11(_jspx_th_nested_005fempty_005f5,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
                                                                            out.print(request.getAttribute("LeftBtn")
                                                                                .toString() + btnIndex);
                                                                            out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                                                                            if (_jspx_meth_nested_002dpriv_005fgranted_005f12(_jspx_th_nested_005fempty_005f5,
                                                                                _jspx_page_context))
                                                                                return;
                                                                            out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                                                                        } while (_jspx_th_nested_005fempty_005f5.doAfterBody() == 2);
                                                                    }
                                                                    if (_jspx_th_nested_005fempty_005f5.doEndTag() == 5)
                                                                    {
                                                                        this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f5);
                                                                        return;
                                                                    }
                                                                    this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f5);
                                                                    out.write("  \r\n\t\t\t\t\t\t");
                                                                } while (_jspx_th_nested_002dpriv_005fgranted_005f10.doAfterBody() == 2);
                                                            }
                                                            if (_jspx_th_nested_002dpriv_005fgranted_005f10.doEndTag() == 5)
                                                            {
                                                                this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f10);
                                                                return;
                                                            }
                                                            this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f10);
                                                            out.write("\t\t\r\n\t\t\t\t\t\t");

                                                            btnIndex++;

                                                            out.write("\r\n\t\t\t\t\t");
                                                        } while (_jspx_th_nested_005fiterate_005f6.doAfterBody() == 2);
                                                        if (_jspx_eval_nested_005fiterate_005f6 != 1)
                                                            out = pageContext.popBody();
                                                    }
                                                    if (_jspx_th_nested_005fiterate_005f6.doEndTag() == 5)
                                                    {
                                                        this.buttonIterateTagPool
                                                            .reuse(_jspx_th_nested_005fiterate_005f6);
                                                        return;
                                                    }
                                                    this.buttonIterateTagPool
                                                        .reuse(_jspx_th_nested_005fiterate_005f6);
                                                    out.write("\r\n\t\t\t\t");
                                                } while (_jspx_th_nested_005fnotEmpty_005f16.doAfterBody() == 2);
                                            }
                                            if (_jspx_th_nested_005fnotEmpty_005f16.doEndTag() == 5)
                                            {
                                                this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f16);
                                                return;
                                            }
                                            this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f16);
                                            out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t");
                                        } while (_jspx_th_nested_005fequal_005f1.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5)
                                    {
                                        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
                                        return;
                                    }
                                    this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
                                    out.write(13);
                                    out.write(10);
                                } while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
                            }
                            // SKIP_PAGE from the outer useForm check also ends the page here,
                            // after its handler is returned to the pool.
                            if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5)
                            {
                                this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
                                return;
                            }
                            this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
                            out.write(13);
                            out.write(10);

                            // A Close-only bar is written when useForm is "false".
                            if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_005fproperty_005f0,
                                _jspx_page_context))
                            {
                                return;
                            }
                            // The script runs when the document is ready. Pressing Enter (key code
                            // 13) in any input is swallowed, so it does not submit the form. The
                            // last chosen tab index is read from a cookie named after the bean's
                            // class.
                            out.write("\r\n\r\n<!-- activate tabs with JavaScript -->\r\n<script language=\"JavaScript\" >\t\r\n<!--\t\t\t\r\n$(function() {\r\n\t");
                            out.write("\r\n\t$('input').keypress(function(event) {return event.keyCode != 13;});\r\n\tvar sCookieName = '");
                            // className is written as the cookie name; for example, a bean of
                            // class x.y.Z stores its tab index under the cookie "x.y.Z".
                            out.print(className);
                            out.write("';\r\n\tvar iSelectedTabIndex = $.cookie(sCookieName);\r\n\t");
                            out.write("\r\n\tif (iSelectedTabIndex==null || iSelectedTabIndex > ");
                            // The stored index resets to 0 when it is missing or beyond the last
                            // rendered tab. With tabCnt 3 this writes 2, so a stored 5 falls back
                            // to the first tab.
                            out.print(tabCnt - 1);
                            out.write(") iSelectedTabIndex = 0;\r\n\t\r\n\t$tabDiv = $('#");
                            out.print(tabId);
                            // The widget saves each newly chosen tab's index in the cookie and
                            // selects the matching option in the select box, keeping the strip,
                            // the drop-down and the cookie in agreement.
                            out.write("');\r\n\t$tabDiv.css(\"display\", \"table\");\r\n\t$tabDiv.css(\"width\", \"100%\");\r\n\t\r\n\t$tabs = $tabDiv.tabs({ \r\n\t\tactive: iSelectedTabIndex, \r\n\t\tbeforeActivate: function(event, ui) {\r\n\t\t\t// Save the selected tab index in cookie to be retrieved later\r\n\t\t\tvar iTabIndex = ui.newTab.index() ;\r\n\t\t\t$.cookie(sCookieName, iTabIndex);\r\n\t\t\t// 2014-09-23 (j.doe) Set the select index of the dropdown list\r\n\t\t\t$('#");
                            out.print(tabId);
                            out.write("-select > select > option ')[iTabIndex].selected = true;\r\n\t\t},\r\n\t\t");

                            // beforeLoad stops a remote tab from being fetched twice. Once a fetch
                            // succeeds the tab is marked as loaded, and later activations cancel
                            // the reload.
                            out.write("\r\n\t\tbeforeLoad: function(event, ui) {\r\n\t\t\t// alert(\"");
                            out.print(tabId);
                            out.write(".beforeLoad(), event=\" + event + \", ui.tab=\" + ui.tab);\r\n\t\t\tif ( ui.tab.data( \"loaded\" ) ) {\r\n\t\t\t\tevent.preventDefault();\r\n\t\t\t\treturn;\r\n\t\t\t}\t \r\n\t\t\tui.jqXHR.success(function() {\r\n\t\t\t\tui.tab.data( \"loaded\", true );\r\n\t\t\t});\r\n\t\t},\r\n\t\t");
                            out.write("\r\n\t\t");
                            // Preloading applies only to the remote layout (tabLevel 0), where the
                            // browser fetches the tab bodies.
                            if (tabLevel == 0)
                            {
                                out.write("\r\n\t\tcreate: function(event, ui) {\r\n\t\t\t");

                                out.write("\r\n\t\t\tvar aPreloading = [\r\n\t\t\t\t");

                                // Builds the aPreloading array with one entry per granted tab, in
                                // strip order. An entry is true when delayLoading is "false",
                                // false when it is "true", and an empty slot otherwise. For
                                // example, delayLoading false, true, false gives [true, false,
                                // true,].
                                NestedIterateTag _jspx_th_nested_005fiterate_005f7 = (NestedIterateTag) this.iterateTagPool.get(NestedIterateTag.class);

                                _jspx_th_nested_005fiterate_005f7.setPageContext(_jspx_page_context);
                                _jspx_th_nested_005fiterate_005f7.setParent(_jspx_th_nested_005fproperty_005f0);

                                _jspx_th_nested_005fiterate_005f7.setId("tab");

                                _jspx_th_nested_005fiterate_005f7.setProperty("tabs");

                                _jspx_th_nested_005fiterate_005f7.setType("com.ixdaria.atl.jsp.TabInfo");
                                int _jspx_eval_nested_005fiterate_005f7 = _jspx_th_nested_005fiterate_005f7
                                    .doStartTag();
                                if (_jspx_eval_nested_005fiterate_005f7 != 0)
                                {
                                    TabInfo tab = null;
                                    if (_jspx_eval_nested_005fiterate_005f7 != 1)
                                    {
                                        out = pageContext.pushBody();
                                        _jspx_th_nested_005fiterate_005f7
                                            .setBodyContent((BodyContent) out);
                                        _jspx_th_nested_005fiterate_005f7.doInitBody();
                                    }
                                    // This iteration reads properties through nested tags only;
                                    // the tab local is refreshed here in the same way as in the
                                    // other tab loops.
                                    tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                    for (;;)
                                    {
                                        out.write("\r\n\t\t\t\t\t");
                                        if (_jspx_meth_nested_002dpriv_005fgranted_005f13(_jspx_th_nested_005fiterate_005f7,
                                            _jspx_page_context))
                                            return;
                                        out.write("\r\n\t\t\t\t");
                                        int evalDoAfterBody = _jspx_th_nested_005fiterate_005f7
                                            .doAfterBody();
                                        tab = (TabInfo) _jspx_page_context.findAttribute("tab");
                                        if (evalDoAfterBody != 2)
                                            break;
                                    }
                                    if (_jspx_eval_nested_005fiterate_005f7 != 1)
                                        out = pageContext.popBody();
                                }
                                if (_jspx_th_nested_005fiterate_005f7.doEndTag() == 5)
                                {
                                    this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f7);
                                    return;
                                }
                                this.iterateTagPool.reuse(_jspx_th_nested_005fiterate_005f7);
                                // When the widget is created, every tab other than the active one
                                // whose aPreloading entry is truthy is loaded at once; the others
                                // wait until they are activated. An empty slot reads as undefined,
                                // so that tab is not preloaded.
                                out.write("\t\t\t\r\n\t\t\t];\r\n\t\t\tvar $div = $(this);\r\n\t\t\tvar $tabs = $div.find(\"li\").not( ui.tab );\r\n\t\t\t$tabs.each( function() {\r\n\t\t\t\tvar idx = $(this).index();\r\n\t\t\t\t");
                                out.write("\r\n\t\t\t\tif (!aPreloading[idx]) return;\r\n\t\t\t\t$div.tabs(\"load\", idx);\r\n\t\t\t});\r\n\t\t},\r\n\t\t");
                            }
                            // Selects the drop-down option for the starting tab, so it matches the
                            // active tab on first display.
                            out.write("\r\n\t});\r\n\t// 2014-09-23 (j.doe) Set the select index of the dropdown list\r\n\t$('#");
                            out.print(tabId);
                            out.write("-select > select > option ')[iSelectedTabIndex].selected = true;\r\n\r\n\t");
                            // Adds the bean's uiTabsClass, if it has one, as a CSS class on the
                            // tabs widget.
                            if (_jspx_meth_nested_005fnotEmpty_005f19(_jspx_th_nested_005fproperty_005f0,
                                _jspx_page_context))
                                return;
                            out.write(" \r\n});\r\n\r\n");
                            // Only the editView page gets these handler functions. They are named
                            // from the CustomBtn and MidBtn request attributes plus a suffix, so
                            // they match the onClick names written for the buttons at those
                            // positions.
                            if ("editView".equals(request.getAttribute("sPageName")))
                            {
                                out.write("\r\nfunction ");
                                out.print(request.getAttribute("CustomBtn"));
                                out.write("0(input) {\r\n\tif (confirm('");
                                // The delete handler asks for confirmation with the ConfirmDelete
                                // message and posts the form by AJAX to the current URL without
                                // its query string. It then sends the parent window to its own URL
                                // with id set to IConstant.NEW_ROW_ID.
                                if (_jspx_meth_nested_005fmessage_005f12(_jspx_th_nested_005fproperty_005f0,
                                    _jspx_page_context))
                                    return;
                                out.write("')) {\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tvar url = location.href;\r\n\t\tvar questionMarkIdx = url.indexOf(\"?\");\r\n\t\tif (questionMarkIdx!=-1) url = url.substring(0, questionMarkIdx);\r\n\t\t$.ajax({ type:'POST'\r\n\t\t\t, url: url\r\n\t\t\t, data: $(input.form).serialize()\r\n\t\t\t, success: function(response) {\r\n\t\t\t\tvar parentUrl = parent.location.href;\r\n\t\t\t\tvar questionMarkIdx = parentUrl.indexOf(\"?\");\r\n\t\t\t\tif(questionMarkIdx!=-1) parentUrl = parentUrl.substring(0, questionMarkIdx);\r\n\t\t\t\tvar url = parentUrl + \"?");
                                out.print("id");
                                out.write('=');
                                out.print(IConstant.NEW_ROW_ID);
                                out.write("\";\r\n\t\t\t\tparent.location.href = url;\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n}\r\n\r\nfunction ");
                                // The handler for MidBtn plus 0 fills xmlCriterias from
                                // getXmlCriteria and renumbers each displayOrder hidden input in
                                // #viewLayoutTable from 0 in on-screen order, then posts the form.
                                // On success the parent reloads, with ?id=<viewID> added only when
                                // viewID equals IConstant.NEW_ROW_ID.
                                out.print(request.getAttribute("MidBtn"));
                                out.write("0(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.elements['xmlCriterias'].value = getXmlCriteria();\t\t\r\n\t// reset displayOrder to the sequence as shown on GUI\r\n\tvar $viewLayoutTable = $('#viewLayoutTable');\t\r\n\t$viewLayoutTable.find(\"input[type='hidden'][name$='displayOrder']\").each(function(index) {\r\n\t\tthis.value = index;\r\n\t});\r\n\tvar url = location.href;\r\n\tvar questionMarkIdx = url.indexOf(\"?\");\r\n\tif (questionMarkIdx!=-1) url = url.substring(0, questionMarkIdx);\r\n\tvar viewID = input.form.elements[\"viewID\"].value ;\r\n\t$.ajax({ type:'POST'\r\n\t\t, url: url\r\n\t\t, data:$(input.form).serialize()\r\n\t\t, success: function(response) {\r\n\t\t\tvar parentUrl = parent.location.href;\r\n\t\t\tquestionMarkIdx = parentUrl.indexOf(\"?\");\r\n\t\t\tif (questionMarkIdx!=-1) parentUrl = parentUrl.substring(0, questionMarkIdx);\r\n\t\t\tvar url = parentUrl + ((viewID==");
                                out.print(IConstant.NEW_ROW_ID);
                                out.write(") ? \"?");
                                out.print("id");
                                out.write("=\" + viewID : \"\")\r\n\t\t\tparent.location.href = url;\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction ");
                                // The handler for MidBtn plus 1 just reloads the parent page by
                                // assigning its own href.
                                out.print(request.getAttribute("MidBtn"));
                                out.write("1(input) {\r\n\tparent.location.href = parent.location.href;\r\n}\r\n");
                            }
                            out.write("\r\n//-->\r\n</script>\r\n");
                        } while (_jspx_th_nested_005fproperty_005f0.doAfterBody() == 2);
                        // Restores the writer that was active before the nest tag's buffered body.
                        if (_jspx_eval_nested_005fproperty_005f0 != 1)
                            out = pageContext.popBody();
                    }
                    // The nest and root tags end last, and either of them can still stop the page
                    // with SKIP_PAGE.
                    if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5)
                    {
                        this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
                        return;
                    }
                    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
                if (_jspx_eval_nested_005froot_005f0 != 1)
                    pageContext.popBody();
            }
            if (_jspx_th_nested_005froot_005f0.doEndTag() == 5)
            {
                this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
                return;
            }
            this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
        }
        catch (Throwable t) {
            // SkipPageException means a tag asked to stop the page; it is dropped quietly, and
            // anything else is handled below.
            if (!(t instanceof SkipPageException))
            {
                // Switches back to the top-level writer, since out may still be a pushed
                // BodyContent when the exception was thrown.
                out = _jspx_out;
                if ((out != null) && (out.getBufferSize() != 0))
                    try
                    {
                        // If part of the response has already been sent, flushing sends what is
                        // buffered; otherwise the partial page is discarded, so error handling
                        // starts with an empty buffer.
                        if (response.isCommitted())
                            out.flush();
                        else
                            out.clearBuffer();
                    }
                    catch (IOException ignored) {}
                // handlePageException deals with the error through the page context. A
                // ServletException wrapper is needed only when the PageContext was never created.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                    return;
                }
                throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early SKIP_PAGE returns, and hands the PageContext
            // back to the factory.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the localized text for the LabelInfo.Open key in front of the select box. It returns
     * true only when the message tag's doEndTag gives SKIP_PAGE, which tells the caller to stop.
     */
    private boolean _jspx_meth_nested_005fmessage_005f0(JspTag _jspx_th_nested_005fnotEmpty_005f0,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f0 = (NestedMessageTag) this.messageKeyTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f0);

        _jspx_th_nested_005fmessage_005f0.setKey("com.ixdaria.atl.jsp.LabelInfo.Open");
        _jspx_th_nested_005fmessage_005f0.doStartTag();
        // Like every helper below, the handler is returned to its pool on both paths, and only the
        // return value differs.
        if (_jspx_th_nested_005fmessage_005f0.doEndTag() == 5)
        {
            this.messageKeyTagPool.reuse(_jspx_th_nested_005fmessage_005f0);
            return true;
        }
        this.messageKeyTagPool.reuse(_jspx_th_nested_005fmessage_005f0);
        return false;
    }

    /**
     * Writes the current tab's resource label, taken from the iterated TabInfo's labelRes
     * property, into the option's value attribute.
     */
    private boolean _jspx_meth_nested_005fmessage_005f1(JspTag _jspx_th_nested_002dpriv_005fgranted_005f0,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f1 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f1
            .setParent((Tag) _jspx_th_nested_002dpriv_005fgranted_005f0);

        _jspx_th_nested_005fmessage_005f1.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f1.doStartTag();
        if (_jspx_th_nested_005fmessage_005f1.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f1);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f1);
        return false;
    }

    /**
     * Writes the tab's resource label as option text when customName is empty. The caller covers
     * the non-empty case with a notEmpty tag on the same property.
     */
    private boolean _jspx_meth_nested_005fempty_005f0(JspTag _jspx_th_nested_002dpriv_005fgranted_005f0,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEmptyTag _jspx_th_nested_005fempty_005f0 = (NestedEmptyTag) this.emptyTagPool.get(NestedEmptyTag.class);

        _jspx_th_nested_005fempty_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fempty_005f0.setParent((Tag) _jspx_th_nested_002dpriv_005fgranted_005f0);

        _jspx_th_nested_005fempty_005f0.setProperty("customName");
        int _jspx_eval_nested_005fempty_005f0 = _jspx_th_nested_005fempty_005f0
            .doStartTag();
      if (_jspx_eval_nested_005fempty_005f0 != 0)
      {
        do
        {
                        // The body runs again only while doAfterBody returns 2. A true result from
                        // the inner message helper is passed straight up.
                        if (_jspx_meth_nested_005fmessage_005f2(_jspx_th_nested_005fempty_005f0,
                            _jspx_page_context))
                            return true;
        } while (_jspx_th_nested_005fempty_005f0.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fempty_005f0.doEndTag() == 5)
      {
        this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f0);
        return true;
      }
      this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f0);
      return false;
    }

    /**
     * Inner label write for the empty-customName case. It comes from messageLabelTagPool because
     * it sets property rather than key.
     */
    private boolean _jspx_meth_nested_005fmessage_005f2(JspTag _jspx_th_nested_005fempty_005f0,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f2 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fempty_005f0);

        _jspx_th_nested_005fmessage_005f2.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f2.doStartTag();
        if (_jspx_th_nested_005fmessage_005f2.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f2);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f2);
        return false;
    }

    /**
     * Writes an img tag before a strip caption when the tab has an imageURL, with src set to the
     * context path, a slash and the imageURL value.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f3(JspTag _jspx_th_nested_002dpriv_005fgranted_005f1,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f3 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

        _jspx_th_nested_005fnotEmpty_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEmpty_005f3
            .setParent((Tag) _jspx_th_nested_002dpriv_005fgranted_005f1);

        _jspx_th_nested_005fnotEmpty_005f3.setProperty("imageURL");
        int _jspx_eval_nested_005fnotEmpty_005f3 = _jspx_th_nested_005fnotEmpty_005f3
            .doStartTag();
      if (_jspx_eval_nested_005fnotEmpty_005f3 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t\t\t\t<img border=\"0\" src=\"");
                                        // Evaluates ${pageContext.request.contextPath}, for
                                        // example "/ctx", so the image path is rooted at the web
                                        // application.
                                        out.write((String) PageContextImpl.proprietaryEvaluate(
                                            "${pageContext.request.contextPath}", String.class,
                                            _jspx_page_context, null, false));
                                        out.write('/');
                                        if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fnotEmpty_005f3,
                                            _jspx_page_context))
                                            return true;
                                        out.write("\">\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_005fnotEmpty_005f3.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fnotEmpty_005f3.doEndTag() == 5)
      {
        this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f3);
        return true;
      }
      this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f3);
      return false;
    }

    /**
     * Prints the tab's imageURL as the end of the img src attribute.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fnotEmpty_005f3,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);

        _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f3);

        _jspx_th_nested_005fwrite_005f0.setProperty("imageURL");
        _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5)
        {
            this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Strip caption taken from the resource label when customName is empty, for the anchor layout.
     */
    private boolean _jspx_meth_nested_005fempty_005f1(JspTag _jspx_th_nested_002dpriv_005fgranted_005f1,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEmptyTag _jspx_th_nested_005fempty_005f1 = (NestedEmptyTag) this.emptyTagPool.get(NestedEmptyTag.class);

        _jspx_th_nested_005fempty_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fempty_005f1.setParent((Tag) _jspx_th_nested_002dpriv_005fgranted_005f1);

        _jspx_th_nested_005fempty_005f1.setProperty("customName");
        int _jspx_eval_nested_005fempty_005f1 = _jspx_th_nested_005fempty_005f1
            .doStartTag();
      if (_jspx_eval_nested_005fempty_005f1 != 0)
      {
        do
        {
                                        if (_jspx_meth_nested_005fmessage_005f3(_jspx_th_nested_005fempty_005f1,
                                            _jspx_page_context))
                                            return true;
        } while (_jspx_th_nested_005fempty_005f1.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fempty_005f1.doEndTag() == 5)
      {
        this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f1);
        return true;
      }
      this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f1);
      return false;
    }

    /**
     * Writes the labelRes text for the empty-customName case of the anchor strip.
     */
    private boolean _jspx_meth_nested_005fmessage_005f3(JspTag _jspx_th_nested_005fempty_005f1,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f3 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fempty_005f1);

        _jspx_th_nested_005fmessage_005f3.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f3.doStartTag();
        if (_jspx_th_nested_005fmessage_005f3.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f3);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f3);
        return false;
    }

    /**
     * The same image caption as in the anchor strip, here inside the link to the tab JSP for the
     * remote layout.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f7(JspTag _jspx_th_nested_005flink_005f0,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f7 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

        _jspx_th_nested_005fnotEmpty_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEmpty_005f7.setParent((Tag) _jspx_th_nested_005flink_005f0);

        _jspx_th_nested_005fnotEmpty_005f7.setProperty("imageURL");
        int _jspx_eval_nested_005fnotEmpty_005f7 = _jspx_th_nested_005fnotEmpty_005f7
            .doStartTag();
      if (_jspx_eval_nested_005fnotEmpty_005f7 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t\t\t\t<img border=\"0\" src=\"");
                                        out.write((String) PageContextImpl.proprietaryEvaluate(
                                            "${pageContext.request.contextPath}", String.class,
                                            _jspx_page_context, null, false));
                                        out.write('/');
                                        if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fnotEmpty_005f7,
                                            _jspx_page_context))
                                            return true;
                                        out.write("\">\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_005fnotEmpty_005f7.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fnotEmpty_005f7.doEndTag() == 5)
      {
        this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f7);
        return true;
      }
      this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f7);
      return false;
    }

    /**
     * Prints the tab's imageURL into the img src inside a remote-layout link.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fnotEmpty_005f7,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);

        _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f1.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f7);

        _jspx_th_nested_005fwrite_005f1.setProperty("imageURL");
        _jspx_th_nested_005fwrite_005f1.doStartTag();
        if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5)
        {
            this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
        return false;
    }

    /**
     * Label caption for remote-layout links when customName is empty.
     */
    private boolean _jspx_meth_nested_005fempty_005f2(JspTag _jspx_th_nested_005flink_005f0,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEmptyTag _jspx_th_nested_005fempty_005f2 = (NestedEmptyTag) this.emptyTagPool.get(NestedEmptyTag.class);

        _jspx_th_nested_005fempty_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fempty_005f2.setParent((Tag) _jspx_th_nested_005flink_005f0);

        _jspx_th_nested_005fempty_005f2.setProperty("customName");
        int _jspx_eval_nested_005fempty_005f2 = _jspx_th_nested_005fempty_005f2
            .doStartTag();
      if (_jspx_eval_nested_005fempty_005f2 != 0)
      {
        do
        {
                                        if (_jspx_meth_nested_005fmessage_005f4(_jspx_th_nested_005fempty_005f2,
                                            _jspx_page_context))
                                            return true;
        } while (_jspx_th_nested_005fempty_005f2.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fempty_005f2.doEndTag() == 5)
      {
        this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f2);
        return true;
      }
      this.emptyTagPool.reuse(_jspx_th_nested_005fempty_005f2);
      return false;
    }

    /**
     * Writes the labelRes text inside the remote-layout link.
     */
    private boolean _jspx_meth_nested_005fmessage_005f4(JspTag _jspx_th_nested_005fempty_005f2,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f4 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fempty_005f2);

        _jspx_th_nested_005fmessage_005f4.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f4.doStartTag();
        if (_jspx_th_nested_005fmessage_005f4.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f4);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f4);
        return false;
    }

    /**
     * Writes the hidden callTrigger form field, bound to the bean's callTrigger property. The
     * editView script sets its value to the clicked button's name before posting.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fequal_005f1,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);

        _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f1);

        _jspx_th_nested_005fhidden_005f0.setProperty("callTrigger");
        _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5)
        {
            this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
            return true;
        }
        this.hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Prints the right button's imageURL inside the CSS background-image url(...).
     */
    private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_th_nested_005fnotEmpty_005f10,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);

        _jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f2.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f10);

        _jspx_th_nested_005fwrite_005f2.setProperty("imageURL");
        _jspx_th_nested_005fwrite_005f2.doStartTag();
        if (_jspx_th_nested_005fwrite_005f2.doEndTag() == 5)
        {
            this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
        return false;
    }

    /**
     * Adds a title attribute with the button's resource label when labelRes is set, so an image
     * button still has a tooltip.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f11(JspTag _jspx_th_nested_005fnotEmpty_005f10,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f11 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

        _jspx_th_nested_005fnotEmpty_005f11
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEmpty_005f11
            .setParent((Tag) _jspx_th_nested_005fnotEmpty_005f10);

        _jspx_th_nested_005fnotEmpty_005f11.setProperty("labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f11 = _jspx_th_nested_005fnotEmpty_005f11
            .doStartTag();
      if (_jspx_eval_nested_005fnotEmpty_005f11 != 0)
      {
        do
        {
                                        out.write("  \r\n\t\t\t\t\t\t\t\t\ttitle=\"");
                                        if (_jspx_meth_nested_005fmessage_005f5(_jspx_th_nested_005fnotEmpty_005f11,
                                            _jspx_page_context))
                                            return true;
                                        out.write("\"\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_005fnotEmpty_005f11.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fnotEmpty_005f11.doEndTag() == 5)
      {
        this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f11);
        return true;
      }
      this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f11);
      return false;
    }

    /**
     * Writes the labelRes text into the title attribute of a right image button.
     */
    private boolean _jspx_meth_nested_005fmessage_005f5(JspTag _jspx_th_nested_005fnotEmpty_005f11,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f5 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f11);

        _jspx_th_nested_005fmessage_005f5.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f5.doStartTag();
        if (_jspx_th_nested_005fmessage_005f5.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f5);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f5);
        return false;
    }

    /**
     * Writes disabled="disabled" on a right image button when the granted check on writePrivilege
     * against "false" passes.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f5(JspTag _jspx_th_nested_005fnotEmpty_005f10,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f5 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

        _jspx_th_nested_002dpriv_005fgranted_005f5
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fgranted_005f5
            .setParent((Tag) _jspx_th_nested_005fnotEmpty_005f10);

        _jspx_th_nested_002dpriv_005fgranted_005f5.setProperty("writePrivilege");

        _jspx_th_nested_002dpriv_005fgranted_005f5.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f5 = _jspx_th_nested_002dpriv_005fgranted_005f5
            .doStartTag();
      if (_jspx_eval_nested_002dpriv_005fgranted_005f5 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_002dpriv_005fgranted_005f5.doAfterBody() == 2);
      }
      if (_jspx_th_nested_002dpriv_005fgranted_005f5.doEndTag() == 5)
      {
        this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f5);
        return true;
      }
      this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f5);
      return false;
    }

    /**
     * The right text button's value attribute is its resource label.
     */
    private boolean _jspx_meth_nested_005fmessage_005f6(JspTag _jspx_th_nested_005fempty_005f3,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f6 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fempty_005f3);

        _jspx_th_nested_005fmessage_005f6.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f6.doStartTag();
        if (_jspx_th_nested_005fmessage_005f6.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f6);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f6);
        return false;
    }

    /**
     * Writes disabled="disabled" on a right text button under the same writePrivilege check used
     * for image buttons.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f6(JspTag _jspx_th_nested_005fempty_005f3,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f6 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

        _jspx_th_nested_002dpriv_005fgranted_005f6
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fgranted_005f6
            .setParent((Tag) _jspx_th_nested_005fempty_005f3);

        _jspx_th_nested_002dpriv_005fgranted_005f6.setProperty("writePrivilege");

        _jspx_th_nested_002dpriv_005fgranted_005f6.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f6 = _jspx_th_nested_002dpriv_005fgranted_005f6
            .doStartTag();
      if (_jspx_eval_nested_002dpriv_005fgranted_005f6 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_002dpriv_005fgranted_005f6.doAfterBody() == 2);
      }
      if (_jspx_th_nested_002dpriv_005fgranted_005f6.doEndTag() == 5)
      {
        this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f6);
        return true;
      }
      this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f6);
      return false;
    }

    /**
     * Prints the middle button's imageURL as the end of the image input's src.
     */
    private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_th_nested_005fnotEmpty_005f13,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);

        _jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f3.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f13);

        _jspx_th_nested_005fwrite_005f3.setProperty("imageURL");
        _jspx_th_nested_005fwrite_005f3.doStartTag();
        if (_jspx_th_nested_005fwrite_005f3.doEndTag() == 5)
        {
            this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
        return false;
    }

    /**
     * Adds the labelRes title tooltip to a middle image button when a label is set.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f14(JspTag _jspx_th_nested_005fnotEmpty_005f13,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f14 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

        _jspx_th_nested_005fnotEmpty_005f14
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEmpty_005f14
            .setParent((Tag) _jspx_th_nested_005fnotEmpty_005f13);

        _jspx_th_nested_005fnotEmpty_005f14.setProperty("labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f14 = _jspx_th_nested_005fnotEmpty_005f14
            .doStartTag();
      if (_jspx_eval_nested_005fnotEmpty_005f14 != 0)
      {
        do
        {
                                        out.write("  \r\n\t\t\t\t\t\t\t\t\ttitle=\"");
                                        if (_jspx_meth_nested_005fmessage_005f7(_jspx_th_nested_005fnotEmpty_005f14,
                                            _jspx_page_context))
                                            return true;
                                        out.write("\"\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_005fnotEmpty_005f14.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fnotEmpty_005f14.doEndTag() == 5)
      {
        this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f14);
        return true;
      }
      this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f14);
      return false;
    }

    /**
     * Writes the labelRes text inside the middle button's title attribute.
     */
    private boolean _jspx_meth_nested_005fmessage_005f7(JspTag _jspx_th_nested_005fnotEmpty_005f14,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f7 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f7.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f14);

        _jspx_th_nested_005fmessage_005f7.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f7.doStartTag();
        if (_jspx_th_nested_005fmessage_005f7.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f7);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f7);
        return false;
    }

    /**
     * Writes disabled="disabled" on a middle image button when the writePrivilege check against
     * "false" passes.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f8(JspTag _jspx_th_nested_005fnotEmpty_005f13,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f8 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

        _jspx_th_nested_002dpriv_005fgranted_005f8
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fgranted_005f8
            .setParent((Tag) _jspx_th_nested_005fnotEmpty_005f13);

        _jspx_th_nested_002dpriv_005fgranted_005f8.setProperty("writePrivilege");

        _jspx_th_nested_002dpriv_005fgranted_005f8.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f8 = _jspx_th_nested_002dpriv_005fgranted_005f8
            .doStartTag();
      if (_jspx_eval_nested_002dpriv_005fgranted_005f8 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_002dpriv_005fgranted_005f8.doAfterBody() == 2);
      }
      if (_jspx_th_nested_002dpriv_005fgranted_005f8.doEndTag() == 5)
      {
        this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f8);
        return true;
      }
      this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f8);
      return false;
    }

    /**
     * The middle text button's value attribute is its resource label.
     */
    private boolean _jspx_meth_nested_005fmessage_005f8(JspTag _jspx_th_nested_005fempty_005f4,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f8 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f8.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fempty_005f4);

        _jspx_th_nested_005fmessage_005f8.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f8.doStartTag();
        if (_jspx_th_nested_005fmessage_005f8.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f8);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f8);
        return false;
    }

    /**
     * Writes disabled="disabled" on a middle text button under the writePrivilege check.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f9(JspTag _jspx_th_nested_005fempty_005f4,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f9 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

        _jspx_th_nested_002dpriv_005fgranted_005f9
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fgranted_005f9
            .setParent((Tag) _jspx_th_nested_005fempty_005f4);

        _jspx_th_nested_002dpriv_005fgranted_005f9.setProperty("writePrivilege");

        _jspx_th_nested_002dpriv_005fgranted_005f9.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f9 = _jspx_th_nested_002dpriv_005fgranted_005f9
            .doStartTag();
      if (_jspx_eval_nested_002dpriv_005fgranted_005f9 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_002dpriv_005fgranted_005f9.doAfterBody() == 2);
      }
      if (_jspx_th_nested_002dpriv_005fgranted_005f9.doEndTag() == 5)
      {
        this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f9);
        return true;
      }
      this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f9);
      return false;
    }

    /**
     * Outer check for the Back button: nothing is written unless the bean's back property is not
     * empty.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f15(JspTag _jspx_th_nested_005fequal_005f1,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f15 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

        _jspx_th_nested_005fnotEmpty_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEmpty_005f15.setParent((Tag) _jspx_th_nested_005fequal_005f1);

        _jspx_th_nested_005fnotEmpty_005f15.setProperty("back");
        int _jspx_eval_nested_005fnotEmpty_005f15 = _jspx_th_nested_005fnotEmpty_005f15
            .doStartTag();
      if (_jspx_eval_nested_005fnotEmpty_005f15 != 0)
      {
        do
        {
                                        out.write("  \r\n\t\t\t\t\t");
                                        if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fnotEmpty_005f15,
                                            _jspx_page_context))
                                            return true;
                                        out.write("\r\n\t\t\t\t");
        } while (_jspx_th_nested_005fnotEmpty_005f15.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fnotEmpty_005f15.doEndTag() == 5)
      {
        this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f15);
        return true;
      }
      this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f15);
      return false;
    }

    /**
     * Writes the Back button when back equals "Y". Its onclick finds the frame that hosts this
     * page through window.frameElement.id in the parent document and steps that frame's history
     * back one page.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fnotEmpty_005f15,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);

        _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f15);

        _jspx_th_nested_005fequal_005f2.setProperty("back");

        _jspx_th_nested_005fequal_005f2.setValue("Y");
        int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2
            .doStartTag();
      if (_jspx_eval_nested_005fequal_005f2 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t<input type=\"button\" id=\"bna\" class=\"btn\" name=\"backBtn\" value=\"");
                                        if (_jspx_meth_nested_005fmessage_005f9(_jspx_th_nested_005fequal_005f2,
                                            _jspx_page_context))
                                            return true;
                                        out.write("\" onclick='parent.document.getElementById(window.frameElement.id).contentWindow.history.back()' />\r\n\t\t\t\t\t");
        } while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5)
      {
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
        return true;
      }
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
      return false;
    }

    /**
     * The Back button's text comes from the LabelInfo.Back message key, so it is drawn from
     * messageKeyTagPool.
     */
    private boolean _jspx_meth_nested_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f2,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f9 = (NestedMessageTag) this.messageKeyTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f9.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f2);

        _jspx_th_nested_005fmessage_005f9.setKey("com.ixdaria.atl.jsp.LabelInfo.Back");
        _jspx_th_nested_005fmessage_005f9.doStartTag();
        if (_jspx_th_nested_005fmessage_005f9.doEndTag() == 5)
        {
            this.messageKeyTagPool.reuse(_jspx_th_nested_005fmessage_005f9);
            return true;
        }
        this.messageKeyTagPool.reuse(_jspx_th_nested_005fmessage_005f9);
        return false;
    }

    /**
     * Prints the left button's imageURL as the end of the image input's src.
     */
    private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_th_nested_005fnotEmpty_005f17,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);

        _jspx_th_nested_005fwrite_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f4.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f17);

        _jspx_th_nested_005fwrite_005f4.setProperty("imageURL");
        _jspx_th_nested_005fwrite_005f4.doStartTag();
        if (_jspx_th_nested_005fwrite_005f4.doEndTag() == 5)
        {
            this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
        return false;
    }

    /**
     * Adds the labelRes title tooltip to a left image button when a label is set.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f18(JspTag _jspx_th_nested_005fnotEmpty_005f17,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f18 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

        _jspx_th_nested_005fnotEmpty_005f18
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEmpty_005f18
            .setParent((Tag) _jspx_th_nested_005fnotEmpty_005f17);

        _jspx_th_nested_005fnotEmpty_005f18.setProperty("labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f18 = _jspx_th_nested_005fnotEmpty_005f18
            .doStartTag();
      if (_jspx_eval_nested_005fnotEmpty_005f18 != 0)
      {
        do
        {
                                        out.write("  \r\n\t\t\t\t\t\t\t\t\ttitle=\"");
                                        if (_jspx_meth_nested_005fmessage_005f10(_jspx_th_nested_005fnotEmpty_005f18,
                                            _jspx_page_context))
                                            return true;
                                        out.write("\"\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_005fnotEmpty_005f18.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fnotEmpty_005f18.doEndTag() == 5)
      {
        this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f18);
        return true;
      }
      this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f18);
      return false;
    }

    /**
     * Writes the labelRes text inside the left button's title attribute.
     */
    private boolean _jspx_meth_nested_005fmessage_005f10(JspTag _jspx_th_nested_005fnotEmpty_005f18,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f10 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f10
            .setParent((Tag) _jspx_th_nested_005fnotEmpty_005f18);

        _jspx_th_nested_005fmessage_005f10.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f10.doStartTag();
        if (_jspx_th_nested_005fmessage_005f10.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f10);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f10);
        return false;
    }

    /**
     * Writes disabled="disabled" on a left image button when the writePrivilege check against
     * "false" passes.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f11(JspTag _jspx_th_nested_005fnotEmpty_005f17,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f11 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

        _jspx_th_nested_002dpriv_005fgranted_005f11
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fgranted_005f11
            .setParent((Tag) _jspx_th_nested_005fnotEmpty_005f17);

        _jspx_th_nested_002dpriv_005fgranted_005f11.setProperty("writePrivilege");

        _jspx_th_nested_002dpriv_005fgranted_005f11.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f11 = _jspx_th_nested_002dpriv_005fgranted_005f11
            .doStartTag();
      if (_jspx_eval_nested_002dpriv_005fgranted_005f11 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_002dpriv_005fgranted_005f11.doAfterBody() == 2);
      }
      if (_jspx_th_nested_002dpriv_005fgranted_005f11.doEndTag() == 5)
      {
        this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f11);
        return true;
      }
      this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f11);
      return false;
    }

    /**
     * The left text button's value attribute is its resource label.
     */
    private boolean _jspx_meth_nested_005fmessage_005f11(JspTag _jspx_th_nested_005fempty_005f5,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f11 = (NestedMessageTag) this.messageLabelTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fempty_005f5);

        _jspx_th_nested_005fmessage_005f11.setProperty("labelRes");
        _jspx_th_nested_005fmessage_005f11.doStartTag();
        if (_jspx_th_nested_005fmessage_005f11.doEndTag() == 5)
        {
            this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f11);
            return true;
        }
        this.messageLabelTagPool.reuse(_jspx_th_nested_005fmessage_005f11);
        return false;
    }

    /**
     * Writes disabled="disabled" on a left text button under the writePrivilege check.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f12(JspTag _jspx_th_nested_005fempty_005f5,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f12 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

        _jspx_th_nested_002dpriv_005fgranted_005f12
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fgranted_005f12
            .setParent((Tag) _jspx_th_nested_005fempty_005f5);

        _jspx_th_nested_002dpriv_005fgranted_005f12.setProperty("writePrivilege");

        _jspx_th_nested_002dpriv_005fgranted_005f12.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f12 = _jspx_th_nested_002dpriv_005fgranted_005f12
            .doStartTag();
      if (_jspx_eval_nested_002dpriv_005fgranted_005f12 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
        } while (_jspx_th_nested_002dpriv_005fgranted_005f12.doAfterBody() == 2);
      }
      if (_jspx_th_nested_002dpriv_005fgranted_005f12.doEndTag() == 5)
      {
        this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f12);
        return true;
      }
      this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f12);
      return false;
    }

    /**
     * Handles useForm equal to "false". The only possible output is the fixed Close bar from the
     * next helper, and the whitespace around it.
     */
    private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_005fproperty_005f0,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);

        _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f3.setParent((Tag) _jspx_th_nested_005fproperty_005f0);

        _jspx_th_nested_005fequal_005f3.setProperty("useForm");

        _jspx_th_nested_005fequal_005f3.setValue("false");
        int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3
            .doStartTag();
      if (_jspx_eval_nested_005fequal_005f3 != 0)
      {
        do
        {
                            out.write(13);
                            out.write(10);
                            out.write('\t');
                            out.write(13);
                            out.write(10);
                            out.write('\t');
                            if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_005fequal_005f3,
                                _jspx_page_context))
                                return true;
                            out.write(13);
                            out.write(10);
        } while (_jspx_th_nested_005fequal_005f3.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5)
      {
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
        return true;
      }
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
      return false;
    }

    /**
     * When useBottomButtons is "true", writes a bar with empty left and right areas and one Close
     * button that reloads the parent page by assigning its own href. The word Close is literal
     * text, not a message resource.
     */
    private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_005fequal_005f3,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);

        _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f4
            .setParent((Tag) _jspx_th_nested_005fequal_005f3);

        _jspx_th_nested_005fequal_005f4.setProperty("useBottomButtons");

        _jspx_th_nested_005fequal_005f4.setValue("true");
        int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4
            .doStartTag();
      if (_jspx_eval_nested_005fequal_005f4 != 0)
      {
        do
        {
                            out.write("\r\n\t\t<br><br>\r\n\t\t<div class=\"css-buttons-table\">\r\n\t\t\t<div class=\"editTabsLeftBtn\">\t\r\n\t\t\t</div>\r\n\t\t\t<div class=\"editTabsMidBtn\">\r\n\t\t\t\t<input type=\"button\" name=\"systemViewCloseButton\" \r\n\t\t\t\t\tvalue=\"Close\"\r\n\t\t\t\t\tonClick=\"parent.location.href = parent.location.href\"\r\n\t\t\t\t\t/>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"editTabsRightBtn\">\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t");
        } while (_jspx_th_nested_005fequal_005f4.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5)
      {
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
        return true;
      }
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
      return false;
    }

    /**
     * Emits one aPreloading entry plus a comma for a tab that passes the readPrivileges check.
     * This keeps the entries in line with the li elements of the remote strip, which use the same
     * check.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f13(JspTag _jspx_th_nested_005fiterate_005f7,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f13 = (GrantedTag) this.grantedTagPool.get(GrantedTag.class);

        _jspx_th_nested_002dpriv_005fgranted_005f13
            .setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fgranted_005f13
            .setParent((Tag) _jspx_th_nested_005fiterate_005f7);

        _jspx_th_nested_002dpriv_005fgranted_005f13.setProperty("readPrivileges");

        _jspx_th_nested_002dpriv_005fgranted_005f13.setValue("true");
        int _jspx_eval_nested_002dpriv_005fgranted_005f13 = _jspx_th_nested_002dpriv_005fgranted_005f13
            .doStartTag();
      if (_jspx_eval_nested_002dpriv_005fgranted_005f13 != 0)
      {
        do
        {
                                        out.write("\r\n\t\t\t\t\t\t");
                                        // At most one of the two equal tags writes a value.
                                        // delayLoading "true" writes false (do not preload), and
                                        // "false" writes true.
                                        if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_002dpriv_005fgranted_005f13,
                                            _jspx_page_context))
                                            return true;
                                        if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_002dpriv_005fgranted_005f13,
                                            _jspx_page_context))
                                            return true;
                                        out.write(",\r\n\t\t\t\t\t");
        } while (_jspx_th_nested_002dpriv_005fgranted_005f13.doAfterBody() == 2);
      }
      if (_jspx_th_nested_002dpriv_005fgranted_005f13.doEndTag() == 5)
      {
        this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f13);
        return true;
      }
      this.grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f13);
      return false;
    }

    /**
     * Writes false into the preload list when delayLoading equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_002dpriv_005fgranted_005f13,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);

        _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f5
            .setParent((Tag) _jspx_th_nested_002dpriv_005fgranted_005f13);

        _jspx_th_nested_005fequal_005f5.setProperty("delayLoading");

        _jspx_th_nested_005fequal_005f5.setValue("true");
        int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5
            .doStartTag();
      if (_jspx_eval_nested_005fequal_005f5 != 0)
      {
        do
        {
                                                out.write("false");
        } while (_jspx_th_nested_005fequal_005f5.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5)
      {
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
        return true;
      }
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
      return false;
    }

    /**
     * Writes true into the preload list when delayLoading equals "false", so that tab is fetched
     * as soon as the widget is created.
     */
    private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_nested_002dpriv_005fgranted_005f13,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);

        _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f6
            .setParent((Tag) _jspx_th_nested_002dpriv_005fgranted_005f13);

        _jspx_th_nested_005fequal_005f6.setProperty("delayLoading");

        _jspx_th_nested_005fequal_005f6.setValue("false");
        int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6
            .doStartTag();
      if (_jspx_eval_nested_005fequal_005f6 != 0)
      {
        do
        {
                                                out.write("true");
        } while (_jspx_th_nested_005fequal_005f6.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5)
      {
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
        return true;
      }
      this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
      return false;
    }

    /**
     * When uiTabsClass is set, writes a $tabs.addClass call with that value, so the tabs widget
     * gets an extra CSS class.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f19(JspTag _jspx_th_nested_005fproperty_005f0,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f19 = (NestedNotEmptyTag) this.notEmptyTagPool.get(NestedNotEmptyTag.class);

        _jspx_th_nested_005fnotEmpty_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEmpty_005f19.setParent((Tag) _jspx_th_nested_005fproperty_005f0);

        _jspx_th_nested_005fnotEmpty_005f19.setProperty("uiTabsClass");
        int _jspx_eval_nested_005fnotEmpty_005f19 = _jspx_th_nested_005fnotEmpty_005f19
            .doStartTag();
      if (_jspx_eval_nested_005fnotEmpty_005f19 != 0)
      {
        do
        {
                        out.write("\r\n\t$tabs.addClass('");
                        if (_jspx_meth_nested_005fwrite_005f5(_jspx_th_nested_005fnotEmpty_005f19,
                            _jspx_page_context))
                            return true;
                        out.write("');\r\n\t");
                        out.write(13);
                        out.write(10);
                        out.write('\t');
        } while (_jspx_th_nested_005fnotEmpty_005f19.doAfterBody() == 2);
      }
      if (_jspx_th_nested_005fnotEmpty_005f19.doEndTag() == 5)
      {
        this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f19);
        return true;
      }
      this.notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f19);
      return false;
    }

    /**
     * Prints the uiTabsClass value inside the quoted argument of addClass.
     */
    private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_th_nested_005fnotEmpty_005f19,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);

        _jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f5.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f19);

        _jspx_th_nested_005fwrite_005f5.setProperty("uiTabsClass");
        _jspx_th_nested_005fwrite_005f5.doStartTag();
        if (_jspx_th_nested_005fwrite_005f5.doEndTag() == 5)
        {
            this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
        return false;
    }

    /**
     * Writes the editView.ConfirmDelete message inside the single-quoted string passed to
     * confirm() in the delete handler.
     */
    private boolean _jspx_meth_nested_005fmessage_005f12(JspTag _jspx_th_nested_005fproperty_005f0,
        PageContext _jspx_page_context) throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedMessageTag _jspx_th_nested_005fmessage_005f12 = (NestedMessageTag) this.messageKeyTagPool.get(NestedMessageTag.class);

        _jspx_th_nested_005fmessage_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fproperty_005f0);

        _jspx_th_nested_005fmessage_005f12
            .setKey("com.ixdaria.atl.jsp.editView.ConfirmDelete");
        _jspx_th_nested_005fmessage_005f12.doStartTag();
        if (_jspx_th_nested_005fmessage_005f12.doEndTag() == 5)
        {
            this.messageKeyTagPool.reuse(_jspx_th_nested_005fmessage_005f12);
            return true;
        }
        this.messageKeyTagPool.reuse(_jspx_th_nested_005fmessage_005f12);
        return false;
    }
}
