/*
 * Renders the HTML for the client GUI feature settings: a localized heading, then five checkboxes.
 * Each checkbox is bound through a Struts NestedCheckboxTag to one form property and followed by a
 * localized label, and the first two also get a tooltip. _jspService rejects unsupported HTTP
 * methods, opens a buffered PageContext and writes the markup in a fixed order, calling the
 * private message writers for each piece of localized text. Those writers and the checkboxes draw
 * their tag handlers from the two pools that _jspInit creates and _jspDestroy releases, so
 * initialization must come before the first request. The ClientType request attribute is prefixed
 * to every checkbox's element id.
 */
package com.ixdaria.cbs.system.config.accounts.client.applicationSettings;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.tomcat.InstanceManager;

public final class gui_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    /**
     * Process-wide factory that hands out and takes back the PageContext for each request, and
     * gives access to the application's EL context.
     */
    private final static JspFactory jspFactory = JspFactory.getDefaultFactory();
    /**
     * Left null, so getDependants returns no dependency map.
     */
    private static Map<String, Long> dependants = null;
    /**
     * Filled once by the static block below; LinkedHashSet keeps the insertion order when
     * getPackageImports returns it.
     */
    private final static Set<String> packageImports = new LinkedHashSet<>(4);
    /**
     * No single-class imports, so getClassImports returns null.
     */
    private final static Set<String> classImports = null;
    static {
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
    }
    /**
     * Holds the MessageTag handlers shared by all the message writers; a handler goes back to the
     * pool only after its end tag finishes normally.
     */
    private TagHandlerPool messageTagPool;
    /**
     * Holds the NestedCheckboxTag handlers for the five checkboxes; one pooled handler can serve
     * each checkbox in turn because each is returned before the next is fetched.
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Volatile so that the double-checked locking in the getter publishes a fully built object to
     * threads that skip the lock.
     */
    private volatile ExpressionFactory expressionFactory;
    private volatile InstanceManager instanceManager;
    public Map<String,Long> getDependants() {
        return dependants;
    }
    public Set<String> getPackageImports() {
        return packageImports;
    }
    public Set<String> getClassImports() {
        return classImports;
    }

    /**
     * Returning false means an EL identifier that cannot be resolved is not treated as an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Fetches the factory lazily on the first call. The second null check inside the lock stops
     * two threads that both saw null from assigning it twice.
     */
    public ExpressionFactory _jsp_getExpressionFactory() {
        if (expressionFactory == null) {
            synchronized (this) {
                if (expressionFactory == null) {
                    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return expressionFactory;
    }
    /**
     * Built lazily with the same double-checked pattern as the expression factory, keyed on this
     * servlet's config.
     */
    public InstanceManager _jsp_getInstanceManager() {
        if (instanceManager == null) {
            synchronized (this) {
                if (instanceManager == null) {
                    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return instanceManager;
    }

    /**
     * The pools must exist before any request: _jspService and the message writers use them
     * without null checks.
     */
    public void _jspInit() {
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every handler still held by the pools; if _jspInit never ran, the pools are null
     * and this throws.
     */
    public void _jspDestroy() {
        messageTagPool.release();
        checkboxTagPool.release();
    }

    /**
     * Every early return below still passes through the finally block, so the PageContext is
     * released on each path out.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        // Error dispatches skip the method check, so this page can still render while forwarding
        // an error for a request of any method.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            // OPTIONS gets the Allow header and an empty body, and no page output.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, e.g. PUT or DELETE, gets a 405 with the same Allow header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        JspWriter out = null;
        final java.lang.Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;


        try {
            response.setContentType("text/html; charset=utf-8");
            // The arguments mean no error page URL, a session is required, an 8192-character
            // output buffer is used, and autoflush is on.
            pageContext = jspFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept separate from out so that the catch block can still reach the page's writer.
            _jspx_out = out;

            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n<h3>");
            // True means the message tag asked to skip the page, so nothing more is written.
            if (writeGuiFeatureMessage(_jspx_page_context))
                return;
            out.write("</h3>\r\n");
            // If the attribute is absent this is null, and string concatenation then yields ids
            // such as "nullshowLanguageList".
            String clientType = (String) request.getAttribute("ClientType");
            out.write('\r');
            out.write('\n');
            // Element id for the first checkbox, e.g. ClientType "web" gives
            // "webshowLanguageList".
            String str = clientType + "showLanguageList";
            out.write('\r');
            out.write('\n');
            out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
            // Each checkbox follows the same cycle: take a handler from the pool, set its page
            // context and attributes, run the start and end tags, and return it with reuse.
            NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) checkboxTagPool
                    .get(NestedCheckboxTag.class);
            _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_checkbox_0.setParent(null);
            // Names the form property the checkbox reads its checked state from and submits under.
            _jspx_th_nested_checkbox_0.setProperty("showLanguageList");
            // "true" is the value sent when the box is ticked; per Struts checkbox rules, the box
            // also renders checked when the property matches it.
            _jspx_th_nested_checkbox_0.setValue("true");
            _jspx_th_nested_checkbox_0.setStyleId(str);
            int evalDoAfterBody = _jspx_th_nested_checkbox_0.doStartTag();
            // SKIP_PAGE ends the request right here, and the handler is not returned to the pool.
            if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            // Runs only after a normal end tag, which makes the handler available to the next get.
            checkboxTagPool.reuse(_jspx_th_nested_checkbox_0);
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            if (writeShowLanguageListMessage(_jspx_page_context))
                return;
            // Opens the tooltip anchor and icon; the span's text comes from the description writer
            // called next.
            out.write("\r\n</label>\r\n<!--tooltip-->\r\n<a href=\"#\" class=\"tooltip\">\r\n\t<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
            if (writeShowLanguageListDescMessage(_jspx_page_context))
                return;
            out.write("</span>\r\n</a>\r\n<!--tooltip-->\r\n<br/>\r\n");
            // Same pattern as the first id: ClientType followed by showBackupServerURL.
            String str1 = clientType + "showBackupServerURL";
            out.write('\r');
            out.write('\n');
            out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
            NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) checkboxTagPool
                    .get(NestedCheckboxTag.class);
            _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
            _jspx_th_nested_checkbox_1.setParent(null);
            // Bound property for the backup server URL checkbox; the element id above carries the
            // same suffix.
            _jspx_th_nested_checkbox_1.setProperty("showBackupServerURL");
            _jspx_th_nested_checkbox_1.setValue("true");
            _jspx_th_nested_checkbox_1.setStyleId(str1);
            int evalDoAfterBody1 = _jspx_th_nested_checkbox_1.doStartTag();
            if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            checkboxTagPool.reuse(_jspx_th_nested_checkbox_1);
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // The label text goes inside the label element, after the control div.
            if (writeShowBackupServerUrlMessage(_jspx_page_context))
                return;
            out.write("\r\n</label>\r\n<!--tooltip-->\r\n<a href=\"#\" class=\"tooltip\">\r\n\t<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
            // The description fills the span of this second tooltip.
            if (writeShowBackupServerUrlDescMessage(_jspx_page_context))
                return;
            out.write("</span>\r\n</a>\r\n<!--tooltip-->\r\n");
            out.write("\r\n<br/>\r\n");
            // From this checkbox onward, each one gets a label but no tooltip.
            String str2 = clientType + "showFreeTrialOption";
            out.write('\r');
            out.write('\n');
            out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
            NestedCheckboxTag _jspx_th_nested_checkbox_2 = (NestedCheckboxTag) checkboxTagPool
                    .get(NestedCheckboxTag.class);
            _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
            _jspx_th_nested_checkbox_2.setParent(null);
            // Bound property matches the id suffix in str2.
            _jspx_th_nested_checkbox_2.setProperty("showFreeTrialOption");
            _jspx_th_nested_checkbox_2.setValue("true");
            _jspx_th_nested_checkbox_2.setStyleId(str2);
            int evalDoAfterBody2 = _jspx_th_nested_checkbox_2.doStartTag();
            if (_jspx_th_nested_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            checkboxTagPool.reuse(_jspx_th_nested_checkbox_2);
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            if (writeShowFreeTrialOptionMessage(_jspx_page_context))
                return;
            out.write("\r\n</label>\r\n");
            out.write('\r');
            out.write('\n');
            out.write("\r\n<br/>\r\n");
            // Id for the save-password option, again prefixed with ClientType.
            String str3 = clientType + "showSavePwOption";
            out.write('\r');
            out.write('\n');
            out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
            NestedCheckboxTag _jspx_th_nested_checkbox_3 = (NestedCheckboxTag) checkboxTagPool
                    .get(NestedCheckboxTag.class);
            _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
            _jspx_th_nested_checkbox_3.setParent(null);
            // Bound property matches the id suffix in str3.
            _jspx_th_nested_checkbox_3.setProperty("showSavePwOption");
            _jspx_th_nested_checkbox_3.setValue("true");
            _jspx_th_nested_checkbox_3.setStyleId(str3);
            int evalDoAfterBody3 = _jspx_th_nested_checkbox_3.doStartTag();
            if (_jspx_th_nested_checkbox_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            checkboxTagPool.reuse(_jspx_th_nested_checkbox_3);
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            if (writeShowSavePwOptionMessage(_jspx_page_context))
                return;
            out.write("\r\n</label>\r\n");
            out.write('\r');
            out.write('\n');
            out.write("\r\n<br/>\r\n");
            // This id suffix, showStealthApplicationOption, differs from the property set below,
            // stealthApplication, so here the element id and the bound property name are not the
            // same.
            String str4 = clientType + "showStealthApplicationOption";
            out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
            NestedCheckboxTag _jspx_th_nested_checkbox_4 = (NestedCheckboxTag) checkboxTagPool
                    .get(NestedCheckboxTag.class);
            _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
            _jspx_th_nested_checkbox_4.setParent(null);
            // This checkbox reads and submits the stealthApplication property of the form.
            _jspx_th_nested_checkbox_4.setProperty("stealthApplication");
            _jspx_th_nested_checkbox_4.setValue("true");
            _jspx_th_nested_checkbox_4.setStyleId(str4);
            int evalDoAfterBody4 = _jspx_th_nested_checkbox_4.doStartTag();
            if (_jspx_th_nested_checkbox_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            checkboxTagPool.reuse(_jspx_th_nested_checkbox_4);
            out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
            // The label for the last checkbox, closed by the </label> that follows.
            if (writeInstallStealthApplicationMessage(_jspx_page_context))
                return;
            out.write("\r\n</label>\r\n");
        } catch (java.lang.Throwable t) {
            // A SkipPageException just ends the page quietly; any other throwable first tidies the
            // buffer and is then passed to error handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // A buffer size of 0 means output is not held back, so there is nothing to clear
                // or flush.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // Once the response is committed, buffered output can no longer be
                        // discarded, so it is flushed. Otherwise it is cleared, so partial markup
                        // does not come before the error output.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException e) {
                    }
                // The context is null only when getPageContext itself failed; in that case the
                // throwable is wrapped in a ServletException instead.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including SKIP_PAGE returns and thrown errors, and hands the
            // context back to the factory.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    // Each message writer returns true when the tag asks to skip the rest of the page.
    private boolean writeGuiFeatureMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_0 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent(null);
        // Struts looks this key up in the message resources for the current locale and writes the
        // text straight into the page output.
        _jspx_th_bean_message_0.setKey("jsp.system.config.sysUser.applicationSettings.GUIFeature");
        int evalDoAfterBody = _jspx_th_bean_message_0.doStartTag();
        // On SKIP_PAGE the handler is not returned to the pool, and true makes _jspService stop
        // writing.
        if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Supplies the label text for the language-list checkbox.
     */
    private boolean writeShowLanguageListMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_1 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent(null);
        // Key for the short label; the description writer below uses a separate .Desc key.
        _jspx_th_bean_message_1.setKey("jsp.system.config.sysUser.applicationSettings.ShowLanguageList");
        int evalDoAfterBody = _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Writes the tooltip text inside the span opened by _jspService.
     */
    private boolean writeShowLanguageListDescMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_2 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent(null);
        _jspx_th_bean_message_2.setKey("jsp.system.config.sysUser.applicationSettings.showLanguageList.Desc");
        int evalDoAfterBody = _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Supplies the label for the backup server URL checkbox.
     */
    private boolean writeShowBackupServerUrlMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_3 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent(null);
        _jspx_th_bean_message_3.setKey("jsp.system.config.sysUser.applicationSettings.ShowBackupServerURL");
        int evalDoAfterBody = _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * Writes the tooltip text for the backup server URL checkbox.
     */
    private boolean writeShowBackupServerUrlDescMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_4 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent(null);
        _jspx_th_bean_message_4.setKey("jsp.system.config.sysUser.applicationSettings.showBackupServerURL.Desc");
        int evalDoAfterBody = _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_4);
        return false;
    }

    /**
     * Supplies the label for the free trial checkbox, which has no tooltip.
     */
    private boolean writeShowFreeTrialOptionMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_5 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent(null);
        _jspx_th_bean_message_5.setKey("jsp.system.config.sysUser.applicationSettings.ShowFreeTrialOption");
        int evalDoAfterBody = _jspx_th_bean_message_5.doStartTag();
        if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_5);
        return false;
    }

    /**
     * Supplies the label for the save-password checkbox.
     */
    private boolean writeShowSavePwOptionMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_6 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent(null);
        _jspx_th_bean_message_6.setKey("jsp.system.config.sysUser.applicationSettings.ShowSavePwOption");
        int evalDoAfterBody = _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_6);
        return false;
    }

    /**
     * Supplies the label for the stealthApplication checkbox, the last text on the page.
     */
    private boolean writeInstallStealthApplicationMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_7 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent(null);
        _jspx_th_bean_message_7.setKey("jsp.system.config.sysUser.applicationSettings.InstallStealthApplication");
        int evalDoAfterBody = _jspx_th_bean_message_7.doStartTag();
        if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_7);
        return false;
    }
}
