/*
 * Renders the logout-reminder block of a backup-set settings form as an HTML fragment with inline
 * jQuery script, running as a servlet on the Jasper runtime. _jspService opens a Struts nested
 * scope on the logoutReminder property and writes the markup top to bottom. It hands each custom
 * tag to a private helper that borrows a handler from a per-attribute-set pool, runs it and
 * returns it to the pool. Every helper returns true when its tag answers SKIP_PAGE, and the caller
 * then returns at once. The pools exist only between _jspInit and _jspDestroy, so requests must
 * fall between those two calls.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.reminder;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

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
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class logoutReminder_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
        JspSourceImports {

    /**
     * Obtained once per class and used both to hand out page contexts per request and to reach the
     * application context for the expression factory.
     */
    private static final JspFactory _jspxFactory;

    /**
     * Stays null: the trailing static block assigns null after the first block runs, so
     * getDependants reports no tracked dependencies.
     */
    private static Map<String, Long> _jspx_dependants;

    /**
     * Package and class import sets reported through JspSourceImports, filled once in the static
     * block in insertion order.
     */
    private static final Set<String> _jspx_imports_packages;

    private static final Set<String> _jspx_imports_classes;

    /**
     * Each pool holds reusable handlers for one tag with one exact attribute combination; a
     * handler taken with get must go back with reuse before another request can receive it.
     */
    private TagHandlerPool _jspx_tagPool_nested_property_nobody_property;

    private TagHandlerPool _jspx_tagPool_nested_write_nobody_property;

    /**
     * Shared by all four notEqual helpers, since each sets exactly property and value; the pool
     * hands out a distinct handler per get, so sequential use within one request is fine.
     */
    private TagHandlerPool _jspx_tagPool_nested_notEqual_property_value;

    private TagHandlerPool _jspx_tagPool_nested_write_nobody_property_name;

    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

    private TagHandlerPool _jspx_tagPool_html_checkbox_styleId_property_onclick_value_writePrivileges_nobody;

    private TagHandlerPool _jspx_tagPool_html_text_styleId_property_size_nobody;

    /**
     * Volatile so the double-checked lazy initialisation below publishes a fully built object to
     * other request threads.
     */
    private volatile ExpressionFactory _el_expressionfactory;

    private volatile InstanceManager _jsp_instancemanager;

    static {
        _jspxFactory = JspFactory.getDefaultFactory();
        _jspx_imports_packages = new LinkedHashSet<String>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet<String>(2);
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    }

    public Map<String, Long> getDependants() {
        return logoutReminder_jsp._jspx_dependants;
    }

    public Set<String> getPackageImports() {
        return logoutReminder_jsp._jspx_imports_packages;
    }

    public Set<String> getClassImports() {
        return logoutReminder_jsp._jspx_imports_classes;
    }

    /**
     * Returning false means an EL identifier that cannot be resolved evaluates quietly instead of
     * raising an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    public ExpressionFactory _jsp_getExpressionFactory() {
        // First unsynchronised check keeps the common path lock-free; the second check inside the
        // lock stops two threads that both saw null from creating two factories.
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig()
                            .getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    public InstanceManager _jsp_getInstanceManager() {
        // Same double-checked pattern as the expression factory, keyed on the servlet config of
        // this instance.
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * Called once before any request; every pool field is null until this runs, so _jspService
     * depends on it.
     */
    public void _jspInit() {
        _jspx_tagPool_nested_property_nobody_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_write_nobody_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_notEqual_property_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_write_nobody_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_checkbox_styleId_property_onclick_value_writePrivileges_nobody = TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_text_styleId_property_size_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pooled handler; after this the pool fields must not be used by a request.
     */
    public void _jspDestroy() {
        _jspx_tagPool_nested_property_nobody_property.release();
        _jspx_tagPool_nested_write_nobody_property.release();
        _jspx_tagPool_nested_notEqual_property_value.release();
        _jspx_tagPool_nested_write_nobody_property_name.release();
        _jspx_tagPool_bean_message_key_nobody.release();
        _jspx_tagPool_html_checkbox_styleId_property_onclick_value_writePrivileges_nobody.release();
        _jspx_tagPool_html_text_styleId_property_size_nobody.release();
    }

    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
            throws java.io.IOException, ServletException {
        //  Check if request is GET/POST/HEAD and intercept
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            // Dispatches of type ERROR skip this check, so an error page forwarded here renders
            // whatever the original method was.
            final String method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body; nothing below
            // runs.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                // Any other method, for example PUT or DELETE, gets 405 with the same Allow header
                // and no page output.
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                        "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final jakarta.servlet.jsp.PageContext pageContext;
        final jakarta.servlet.http.HttpSession session;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        JspWriter out = null;
        final Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL, a session is required, an 8192-character buffer, and autoflush
            // on; the same page context is released in the finally block.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n");
            // Sets the nested scope to logoutReminder, so later nested tags resolve properties
            // such as enable or computerName.value relative to it.
            final NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) this._jspx_tagPool_nested_property_nobody_property
                    .get((Class) NestedPropertyTag.class);
            _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_property_0.setParent((Tag) null);
            _jspx_th_nested_property_0.setProperty("logoutReminder");
            final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
            // 0 is SKIP_BODY: the whole fragment, markup and script alike, is then omitted and
            // only doEndTag runs.
            if (_jspx_eval_nested_property_0 != 0) {
                // 1 is EVAL_BODY_INCLUDE and writes straight through; any other value means a
                // buffered body, so out becomes a BodyContent, and the helpers, which call getOut
                // themselves, write into that same buffer.
                if (_jspx_eval_nested_property_0 != 1) {
                    out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
                }
                do {
                    // The text written by computerName.show lands as a bare JavaScript argument,
                    // so it must render as a literal such as true or false for the script to
                    // parse.
                    out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
                    if (this.writeComputerNameShow((JspTag) _jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                    }
                    out.write(");\r\n\t");
                    if (this.notEqualComputerNameEnable((JspTag) _jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                    }
                    // setEnableLogoutReminder is called by the checkbox onclick below; when
                    // switched off it also clears the computer name field.
                    out.write("\r\n});\r\n\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    // On the policy edit page the computer name defaults to the wildcard '*'; on
                    // every other URI it is filled with the backup set's own computer name.
                    if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) {
                        out.write("\r\n\t\t\t$('#logoutComputerName').val('*');\r\n\t\t");
                    } else {
                        out.write("\r\n\t\t\t$('#logoutComputerName').val('");
                        // The value is written inside a single-quoted script string, so it is
                        // placed between the quote characters written just before and after.
                        if (this.writeComputerName((JspTag) _jspx_th_nested_property_0, _jspx_page_context)) {
                            return;
                        }
                        out.write("');\r\n\t\t");
                    }
                    out.write("\r\n\t\t");
                    out.write("\r\n\t} else {\r\n\t\t$('#logoutComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n");
                    out.write("<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
                    if (messageLogoutReminder(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
                    // Checkbox bound to the enable property with value true; its onclick toggles
                    // the reminder area and styleId gives it the element id logoutReminderEnable.
                    final CheckboxTag _jspx_th_html_checkbox_0 = (CheckboxTag) this._jspx_tagPool_html_checkbox_styleId_property_onclick_value_writePrivileges_nobody
                            .get((Class) CheckboxTag.class);
                    _jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
                    _jspx_th_html_checkbox_0.setParent(_jspx_th_nested_property_0);
                    _jspx_th_html_checkbox_0.setProperty("enable");
                    _jspx_th_html_checkbox_0.setValue("true");
                    _jspx_th_html_checkbox_0.setOnclick("setEnableLogoutReminder(this.checked);");
                    _jspx_th_html_checkbox_0.setStyleId("logoutReminderEnable");
                    // Passes the write-privilege name of the reminder settings to the checkbox
                    // tag, which decides itself how to use it.
                    _jspx_th_html_checkbox_0.setWritePrivileges(
                            PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
                    _jspx_th_html_checkbox_0.doStartTag();
                    // 5 is SKIP_PAGE; the method returns immediately, the handler is not put back
                    // into the pool, and the finally block still releases the page context.
                    if (_jspx_th_html_checkbox_0.doEndTag() == 5) {
                        return;
                    }
                    this._jspx_tagPool_html_checkbox_styleId_property_onclick_value_writePrivileges_nobody
                            .reuse((Tag) _jspx_th_html_checkbox_0);
                    out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"logoutReminder\"");
                    // The helper writes an attribute inside the open div tag, so the closing
                    // bracket is written only after it returns.
                    if (notEqualEnableLogoutReminder((JspTag) _jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                    }
                    out.write(">\r\n\t\t<div class=\"cbs-break\"");
                    // This and the next helper repeat the same enable test, so the break line and
                    // the computer name block start hidden whenever the reminder is off.
                    if (notEqualEnableBreak((JspTag) _jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                    }
                    out.write("></div>\r\n\t\t<div id=\"logoutComputerNameDiv\"");
                    if (notEqualEnableComputerNameDiv((JspTag) _jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                    }
                    out.write(">\r\n\t\t\t");
                    if (messageComputerName(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                    }
                    out.write("<br>\r\n\t\t\t");
                    if (textComputerNameValue(_jspx_th_nested_property_0, _jspx_page_context)) {
                        return;
                    }
                    out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
                } while (_jspx_th_nested_property_0.doAfterBody() == 2);
                // Restores the writer that was active before the buffered body began, so the
                // closing output goes to the page rather than to the tag body.
                if (_jspx_eval_nested_property_0 != 1) {
                    out = _jspx_page_context.popBody();
                }
            }
            // Runs whether or not the body was evaluated; a SKIP_PAGE result stops the page here.
            if (_jspx_th_nested_property_0.doEndTag() == 5) {
                return;
            }
            this._jspx_tagPool_nested_property_nobody_property.reuse((Tag) _jspx_th_nested_property_0);
            out.write("\r\n");
        } catch (final Throwable t) {
            // SkipPageException only signals that output should stop, so it is swallowed with no
            // error handling.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // If bytes have already gone to the client, the buffer is flushed to keep the
                // response consistent; otherwise it is cleared so the error output replaces the
                // partial page. Failures here are ignored so the original throwable still gets
                // reported.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException ex) {}
                }
                if (_jspx_page_context != null) {
                    // Delegates to the container's page-level error handling; without a page
                    // context, which only happens if getPageContext itself failed, the throwable
                    // is wrapped instead.
                    _jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every exit path, including the early returns inside try, and accepts a null
            // context when creation failed.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes computerName.show, resolved within the logoutReminder scope, into the open setVisible
     * call; returns true only on SKIP_PAGE.
     */
    private boolean writeComputerNameShow(final JspTag _jspx_th_nested_property_0,
            final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) this._jspx_tagPool_nested_write_nobody_property
                .get(NestedWriteTag.class);
        _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_write_0.setProperty("computerName.show");
        _jspx_th_nested_write_0.doStartTag();
        if (_jspx_th_nested_write_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_nobody_property.reuse(_jspx_th_nested_write_0);
        return false;
    }

    /**
     * Emits a script line that disables the computer name input unless computerName.enable equals
     * the string true.
     */
    private boolean notEqualComputerNameEnable(final JspTag _jspx_th_nested_property_0,
            final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_0.setProperty("computerName.enable");
        _jspx_th_nested_notEqual_0.setValue("true");
        final int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
        // Nonzero means the comparison held; the body is written once per pass and repeats only
        // while doAfterBody returns 2, EVAL_BODY_AGAIN.
        if (_jspx_eval_nested_notEqual_0 != 0) {
            do {
                out.write("\r\n\t$(\"#logoutComputerName\").attr('disabled', true);\r\n\t");
            } while (_jspx_th_nested_notEqual_0.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_0);
        return false;
    }

    /**
     * Sets both name EditBackupSetBean and property general.computerName on the write tag, so this
     * lookup is tied to that named bean and not only to the enclosing nested scope.
     */
    private boolean writeComputerName(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) this._jspx_tagPool_nested_write_nobody_property_name
                .get(NestedWriteTag.class);
        _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_write_0.setName("EditBackupSetBean");
        _jspx_th_nested_write_0.setProperty("general.computerName");
        _jspx_th_nested_write_0.doStartTag();
        if (_jspx_th_nested_write_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_write_nobody_property_name.reuse(_jspx_th_nested_write_0);
        return false;
    }

    /**
     * Writes the localised heading text for the reminder switch from the message resources under
     * the given key.
     */
    private boolean messageLogoutReminder(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final MessageTag _jspx_th_bean_message_0 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
                .get(MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Adds a display:none style attribute to the reminder container whenever enable is not true,
     * so the page loads with the section hidden and the script shows it later.
     */
    private boolean notEqualEnableLogoutReminder(final JspTag _jspx_th_nested_property_0,
            final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_1.setProperty("enable");
        _jspx_th_nested_notEqual_1.setValue("true");
        final int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
        if (_jspx_eval_nested_notEqual_1 != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_notEqual_1.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_1);
        return false;
    }

    /**
     * Same test as the container helper, applied to the break div; it borrows a second handler
     * from the shared pool after the first was returned.
     */
    private boolean notEqualEnableBreak(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_2.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_2.setProperty("enable");
        _jspx_th_nested_notEqual_2.setValue("true");
        final int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
        if (_jspx_eval_nested_notEqual_2 != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_notEqual_2.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_2.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_2);
        return false;
    }

    /**
     * Same test again, hiding the computer name block; setVisible in the ready handler then
     * decides its final visibility from computerName.show.
     */
    private boolean notEqualEnableComputerNameDiv(final JspTag _jspx_th_nested_property_0,
            final PageContext _jspx_page_context) throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final JspWriter out = _jspx_page_context.getOut();
        final NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_property_value
                .get(NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_3.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_3.setProperty("enable");
        _jspx_th_nested_notEqual_3.setValue("true");
        final int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
        if (_jspx_eval_nested_notEqual_3 != 0) {
            do {
                out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_notEqual_3.doAfterBody() == 2);
        }
        if (_jspx_th_nested_notEqual_3.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_3);
        return false;
    }

    /**
     * Writes the localised label that sits above the computer name input.
     */
    private boolean messageComputerName(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final MessageTag _jspx_th_bean_message_1 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
                .get(MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Renders the input bound to computerName.value with id logoutComputerName, which every script
     * snippet above targets by that id.
     */
    private boolean textComputerNameValue(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final PageContext pageContext = _jspx_page_context;
        final TextTag _jspx_th_html_text_0 = (TextTag) this._jspx_tagPool_html_text_styleId_property_size_nobody
                .get(TextTag.class);
        _jspx_th_html_text_0.setPageContext(_jspx_page_context);
        _jspx_th_html_text_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_html_text_0.setProperty("computerName.value");
        // Size is passed as the string 50, which the text tag writes out as the input's width in
        // characters.
        _jspx_th_html_text_0.setSize("50");
        _jspx_th_html_text_0.setStyleId("logoutComputerName");
        _jspx_th_html_text_0.doStartTag();
        if (_jspx_th_html_text_0.doEndTag() == 5) {
            return true;
        }
        this._jspx_tagPool_html_text_styleId_property_size_nobody.reuse(_jspx_th_html_text_0);
        return false;
    }

    static {
        // Runs after the first static block, so the dependency map stays null for the whole life
        // of the class.
        _jspx_dependants = null;
    }
}
