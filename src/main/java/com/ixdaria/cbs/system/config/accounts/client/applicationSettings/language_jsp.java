/*
 * Renders the language section of the client application settings: a localized heading and
 * caption, then one labeled checkbox for each entry of the form's languages collection.
 * _jspService walks that collection with a Struts NestedIterateTag, which exposes the current
 * LanguageBean as the page attribute "language". Inside the loop, a checkbox nested under the
 * iterator is bound to that bean's selected property. Checkbox handlers come from two pools, one
 * for enabled and one for disabled checkboxes, and the local counter i decides which pool is used.
 * All four pools are created in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.system.config.accounts.client.applicationSettings;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean$OBMBean$LanguageBean;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.tomcat.InstanceManager;

public final class language_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
    private final static JspFactory jspFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> dependants = null;
    private final static Set<String> packageImports = new LinkedHashSet<>(4);
    /**
     * Assigned in the static block below, with the two class imports this page declares.
     */
    private final static Set<String> classImports;
    static {
        packageImports.add("jakarta.servlet");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
        classImports = new LinkedHashSet<>(3);
        classImports.add("com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean");
        classImports.add("com.ixdaria.cbs.Resource");
    }
    private TagHandlerPool messageTagPool;
    /**
     * Holds the NestedIterateTag handler that drives the language loop.
     */
    private TagHandlerPool iterateTagPool;
    private TagHandlerPool checkboxTagPool;
    /**
     * A separate pool for disabled checkboxes. The enabled branch never calls setDisabled, so a
     * handler left with disabled=true must not be handed to it.
     */
    private TagHandlerPool disabledCheckboxTagPool;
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

    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Lazily fetched, and the re-check under the lock means only one assignment happens.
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
     * Built lazily with the same double-checked locking.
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
     * All four pools must exist before the first request, since _jspService uses them without null
     * checks.
     */
    public void _jspInit() {
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        iterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pooled handler; this throws if _jspInit never ran.
     */
    public void _jspDestroy() {
        messageTagPool.release();
        iterateTagPool.release();
        checkboxTagPool.release();
        disabledCheckboxTagPool.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        // Method filtering applies to every request except an error dispatch.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            // Answers with only the Allow header and no body.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Other methods, e.g. PUT, receive a 405.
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
            // No error page, a session is required, an 8192-character buffer is used, and
            // autoflush is on.
            pageContext = jspFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<h3>");
            // Stops writing at once if the heading's message tag asks to skip the page.
            if (writeLanguageMessage(_jspx_page_context))
                return;
            out.write("</h3>\r\n");
            if (writeSupportLanguagesMessage(_jspx_page_context))
                return;
            out.write("<br/>\r\n");
            // Picks the checkbox pool: when i is 0 the enabled pool is used, and for any other
            // value the disabled pool is used.
            int i = 0;
            out.write('\r');
            out.write('\n');
            // nested:iterate over the "languages" property
            NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) iterateTagPool
                    .get(NestedIterateTag.class);
            _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_iterate_0.setParent(null);
            // Each element is stored under the page attribute "language", which the loop reads
            // back with findAttribute.
            _jspx_th_nested_iterate_0.setId("language");
            // The languages property is resolved against the form bean from the surrounding nested
            // context.
            _jspx_th_nested_iterate_0.setProperty("languages");
            // The type name is passed to the tag as written; the loop itself casts the attribute
            // to EditAppSettingsBean$OBMBean$LanguageBean.
            _jspx_th_nested_iterate_0.setType("EditAppSettingsBean$OBMBean.LanguageBean");
            int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
            // SKIP_BODY, e.g. for an empty collection, skips the whole loop, but doEndTag below
            // still runs.
            if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // Any result other than EVAL_BODY_INCLUDE means the body is buffered: out becomes
                // a BodyContent, and popBody after the loop brings back the page writer.
                if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
                }
                // The first element, already stored by doStartTag.
                EditAppSettingsBean$OBMBean$LanguageBean language = (EditAppSettingsBean$OBMBean$LanguageBean) _jspx_page_context.findAttribute("language");
                int evalIterateAfterBody;
                // A do-while loop, because a start tag that did not skip has already placed the
                // first element, so the body runs at least once.
                do {
                    out.write('\r');
                    out.write('\n');
                    // A per-language element id, e.g. ClientType "web" and name "en" give "weben";
                    // if ClientType is missing, the prefix becomes "null".
                    String name = (String) request.getAttribute("ClientType") + language.getName();
                    out.write('\r');
                    out.write('\n');
                    out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
                    if (i == 0) {
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        NestedCheckboxTag _jspx_th_nested_checkbox_0 = (NestedCheckboxTag) checkboxTagPool
                                .get(NestedCheckboxTag.class);
                        _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
                        // Setting the iterator as parent lets the nested checkbox resolve selected
                        // against the current LanguageBean, not the form itself.
                        _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_iterate_0);
                        _jspx_th_nested_checkbox_0.setProperty("selected");
                        _jspx_th_nested_checkbox_0.setValue("true");
                        _jspx_th_nested_checkbox_0.setStyleId(name);
                        int evalDoAfterBody = _jspx_th_nested_checkbox_0.doStartTag();
                        if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                            return;
                        // Returned to the enabled pool after a normal end tag.
                        checkboxTagPool.reuse(_jspx_th_nested_checkbox_0);
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                    } else {
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag) disabledCheckboxTagPool
                                .get(NestedCheckboxTag.class);
                        _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
                        _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_iterate_0);
                        _jspx_th_nested_checkbox_1.setProperty("selected");
                        _jspx_th_nested_checkbox_1.setValue("true");
                        // Marks the input disabled; this is why these handlers live in their own
                        // pool.
                        _jspx_th_nested_checkbox_1.setDisabled(true);
                        _jspx_th_nested_checkbox_1.setStyleId(name);
                        int evalDoAfterBody1 = _jspx_th_nested_checkbox_1.doStartTag();
                        if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                            return;
                        // Goes back to the disabled pool, never to the enabled one.
                        disabledCheckboxTagPool.reuse(_jspx_th_nested_checkbox_1);
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                    }
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write('\r');
                    out.write('\n');
                    // The label is the message found through WebResources for this bean's property
                    // key, printed directly after the control div.
                    out.print(WebResources.getRequestMessage(request,
                                                    language.getPropKey()));out.write("\r\n</label>\r\n<br/>\r\n");
                    // doAfterBody moves to the next element and returns EVAL_BODY_AGAIN while
                    // elements remain; language is read again because the attribute now holds that
                    // next element.
                    evalIterateAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
                    language = (EditAppSettingsBean$OBMBean$LanguageBean) _jspx_page_context.findAttribute("language");
                } while (evalIterateAfterBody == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                // Undoes startBufferedBody, so out points at the page writer again before the end
                // tag.
                if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    _jspx_page_context.popBody();
                }
            }
            // Runs whether or not the body was evaluated; SKIP_PAGE leaves the iterator out of its
            // pool.
            if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            // Returns the iterator to its pool only after a normal end.
            iterateTagPool.reuse(_jspx_th_nested_iterate_0);
        } catch (java.lang.Throwable t) {
            // A SkipPageException ends the page silently; anything else cleans up the buffer
            // before being reported.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    try {
                        // A committed response can only be flushed; an uncommitted one is cleared,
                        // dropping any partial loop output.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException e) {
                    }
                // Without a PageContext, the error is wrapped in a ServletException and thrown.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Releases the context on every exit, including early returns from inside the loop.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    // Each message writer returns true when the tag asks to skip the rest of the page.
    private boolean writeLanguageMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_0 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent(null);
        // Key for the section heading shown inside the h3.
        _jspx_th_bean_message_0.setKey("jsp.system.config.sysUser.applicationSettings.Language");
        int evalDoAfterBody = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Writes the caption shown above the checkbox list.
     */
    private boolean writeSupportLanguagesMessage(PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_message_1 = (MessageTag) messageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent(null);
        // Key for the caption text that comes before the first checkbox.
        _jspx_th_bean_message_1.setKey("jsp.system.config.sysUser.applicationSettings.SupportLanguages");
        int evalDoAfterBody = _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_message_1);
        return false;
    }
}
