/*
 * Renders the HTML fragment of a backup-destination form for one cloud type, with fields for host,
 * port, username, password, project, region and container, and the SSL and proxy options. All tags
 * nest under a root tag bound to the bean EditDestinationCommonBean. The bean's mode property
 * chooses the widgets: "add" gives editable inputs, "edit" gives disabled copies plus conversion
 * buttons. _jspService writes the static markup inline and hands each tag to a small private
 * helper. Every helper takes a handler from a pool and returns it afterwards, and returns true
 * when the page must stop. _jspInit must create the pools before any request, and _jspDestroy
 * releases them.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page, built on HttpJspBase, whose tag handlers are pooled for the servlet's
 * lifetime. A single instance serves concurrent requests, so all per-request state lives in locals
 * and the PageContext. Fields hold only the pools and factories set up in _jspInit.
 */
@SuppressWarnings({
    "deprecation",
    "unchecked"
})
public final class openstack_jsp extends HttpJspBase implements JspSourceDependent {
    // Process-wide JSP factory, used both to get and to release each request's PageContext and to
    // reach the application's EL context.
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    // Static map returned by getDependants; this class only reads it and never fills it.
    private static Map<String, Long> _jspx_dependants;

    // Pool for the single nested root tag, whose name attribute binds the whole form to one bean.
    private TagHandlerPool _jspx_tagPool_obx_nested_root_name;

    // Pool for every message tag that prints a localized label from a key; the same handlers are
    // reused for all ten label positions.
    private TagHandlerPool _jspx_tagPool_atl_message_key;

    // Pool shared by every equal condition tag, including those created inside projectSection and
    // regionSection. A handler must go back with reuse before a sibling condition takes one, so
    // each one's lifecycle is closed before the next starts.
    private TagHandlerPool _jspx_tagPool_obx_nested_equal_value_property;

    // Pool for text inputs created with setDisabled(true). Keeping them apart from the editable
    // pool stops a reused handler from carrying its disabled flag into an editable field.
    private TagHandlerPool _jspx_tagPool_obx_nested_text_readonly_property_disabled_size;

    // Pool for editable text inputs (host, port, username and container in add mode); these
    // handlers never have setDisabled called.
    private TagHandlerPool _jspx_tagPool_obx_nested_text_property_size;

    // Pool for the editable password input shown when mode is "add".
    private TagHandlerPool _jspx_tagPool_obx_nested_password_readonly_property_size;

    // Pool for the password input that is rendered with setDisabled(true) in edit mode.
    private TagHandlerPool _jspx_tagPool_obx_nested_password_readonly_property_disabled_size;

    // Pool for the project and region dropdowns created disabled in edit mode.
    private TagHandlerPool _jspx_tagPool_atl_select_property_optionsProperty_disabled;

    // Pool for the project and region dropdowns that stay selectable in add mode.
    private TagHandlerPool _jspx_tagPool_atl_select_property_optionsProperty;

    // Pool for both the SSL and the proxy checkboxes, which set the same group of attributes.
    private TagHandlerPool _jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value;

    // Pool for the Test button, whose handler never gets setWritePrivileges. It is kept apart from
    // the _0 pool so that a reused Test handler never carries a privilege name set on a Convert or
    // Create Pool button.
    private TagHandlerPool _jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property;

    // Pool for the one negated condition that tests sysDest.
    private TagHandlerPool _jspx_tagPool_obx_nested_notEqual_value_property;

    // Pool for the Convert and Create Pool buttons, each of which is given the
    // destination-settings write privilege.
    private TagHandlerPool _jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property_0;

    // Expression factory taken from the application's JSP context during init.
    private ExpressionFactory _el_expressionfactory;

    // Instance manager for the servlet config, obtained in _jspInit.
    private InstanceManager _jsp_instancemanager;

    // Returns the static dependants map as it stands.
    public Map<String, Long> getDependants() {
        return openstack_jsp._jspx_dependants;
    }

    // Must run before any call to _jspService. Each pool is built from this servlet's config, so
    // every pool takes its size settings from the servlet configuration.
    public void _jspInit() {
        this._jspx_tagPool_obx_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_atl_message_key = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_obx_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_obx_nested_text_property_size = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_obx_nested_password_readonly_property_size = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_obx_nested_password_readonly_property_disabled_size = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_atl_select_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_atl_select_property_optionsProperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_obx_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property_0 = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        // The expression factory is looked up through the servlet context, so it is shared by
        // every page in the same application.
        this._el_expressionfactory = openstack_jsp.jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    // Drops every pooled handler once the servlet is taken out of service. Any later call to
    // _jspService would use pools that have already been released.
    public void _jspDestroy() {
        this._jspx_tagPool_obx_nested_root_name.release();
        this._jspx_tagPool_atl_message_key.release();
        this._jspx_tagPool_obx_nested_equal_value_property.release();
        this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.release();
        this._jspx_tagPool_obx_nested_text_property_size.release();
        this._jspx_tagPool_obx_nested_password_readonly_property_size.release();
        this._jspx_tagPool_obx_nested_password_readonly_property_disabled_size.release();
        this._jspx_tagPool_atl_select_property_optionsProperty_disabled.release();
        this._jspx_tagPool_atl_select_property_optionsProperty.release();
        this._jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value.release();
        this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property.release();
        this._jspx_tagPool_obx_nested_notEqual_value_property.release();
        this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property_0.release();
    }

    // Renders the form in document order. Each conditional block is a tag whose doStartTag result
    // decides whether its body is written. A true return from any helper, or a doEndTag result of
    // 5, ends rendering at once. Any throwable is routed to the page's error handling, and the
    // PageContext is released in every case.
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
        PageContext pageContext = null;
        Object o = null;
        Object page = this;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        try {
            // Sets the UTF-8 charset before any output, because the servlet API applies the
            // charset only to a writer obtained after it has been set.
            response.setContentType("text/html; charset=utf-8");
            // The arguments are no error page, a session that is created if none exists, an
            // 8192-character buffer, and auto-flush on. So output reaches the client in chunks
            // once the buffer fills.
            pageContext = openstack_jsp.jspFactory.getPageContext(this, request, response, (String) null, true, 8192, true);
            final ServletContext application = pageContext.getServletContext();
            final ServletConfig config = pageContext.getServletConfig();
            final HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            // Line breaks and spaces left over from the page's directive lines; they go out before
            // the first tag.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n \r\n");
            // Root of the nesting. Each tag below gets this handler or one of its descendants as
            // parent, so their property paths such as "mode" or "openstack.host" are resolved
            // against the bean this root names.
            final NestedRootTag _jspx_th_obx_nested_root_0 = (NestedRootTag) this._jspx_tagPool_obx_nested_root_name.get((Class) NestedRootTag.class);
            _jspx_th_obx_nested_root_0.setPageContext(pageContext);
            _jspx_th_obx_nested_root_0.setParent((Tag) null);
            // Binds the nested hierarchy to the bean found under the name
            // EditDestinationCommonBean.
            _jspx_th_obx_nested_root_0.setName("EditDestinationCommonBean");
            final int _jspx_eval_obx_nested_root_0 = _jspx_th_obx_nested_root_0.doStartTag();
            // A doStartTag result of 0 skips the body entirely, and 1 writes the body straight to
            // the page writer. Any other value (such as 2) buffers the body, so it is written into
            // a BodyContent that the root tag gets to process.
            if (_jspx_eval_obx_nested_root_0 != 0) {
                if (_jspx_eval_obx_nested_root_0 != 1) {
                    // From here on, `out` and pageContext.getOut() both point at the pushed body
                    // buffer, so the helpers' output lands in the same buffer as these inline
                    // writes.
                    out = pageContext.pushBody();
                    _jspx_th_obx_nested_root_0.setBodyContent((BodyContent) out);
                    _jspx_th_obx_nested_root_0.doInitBody();
                }
                // The body is emitted once and repeated only while the root's doAfterBody returns
                // 2.
                do {
                    out.write("\r\n");
                    out.write("<table height=\"100%\">\r\n");
                    out.write("\t<tr>\r\n");
                    out.write("\t\t<td>");
                    // A true return means a tag asked to skip the rest of the page; returning here
                    // still runs the finally block, so the PageContext is released.
                    if (this.messageHost((JspTag) _jspx_th_obx_nested_root_0, pageContext)) {
                        return;
                    }
                    out.write("</td>\r\n");
                    out.write("\t\t<td>");
                    if (this.messagePort((JspTag) _jspx_th_obx_nested_root_0, pageContext)) {
                        return;
                    }
                    out.write("</td>\r\n");
                    out.write("\t</tr>\r\n");
                    out.write("\t<tr>\r\n");
                    out.write("\t\t<td>\r\n");
                    out.write("\t\t\t");
                    // Editable host field, shown only when the bean's mode property equals "add".
                    // Both "add" and "edit" blocks are always emitted as tags, so a mode other
                    // than those two leaves the host cell empty.
                    final NestedEqualTag _jspx_th_obx_nested_equal_0 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_0.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_0.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_0.setProperty("mode");
                    _jspx_th_obx_nested_equal_0.setValue("add");
                    final int _jspx_eval_obx_nested_equal_0 = _jspx_th_obx_nested_equal_0.doStartTag();
                    if (_jspx_eval_obx_nested_equal_0 != 0) {
                        do {
                            out.write("\r\n");
                            out.write("\t\t\t");
                            if (this.textHost((JspTag) _jspx_th_obx_nested_equal_0, pageContext)) {
                                return;
                            }
                            out.write("\r\n");
                            out.write("\t\t\t");
                        } while (_jspx_th_obx_nested_equal_0.doAfterBody() == 2);
                    }
                    // A doEndTag result of 5 means skip the rest of the page. The handler is
                    // handed back to its pool before returning, so the pool does not lose it.
                    if (_jspx_th_obx_nested_equal_0.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_0);
                        return;
                    }
                    // Handing the handler back before the next condition tag takes one lets that
                    // next tag reuse this same instance.
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_0);
                    out.write("\r\n");
                    out.write("\t\t\t");
                    // Same host field, disabled, for mode "edit". Since mode has one value, at
                    // most one of this block and the "add" block produces output.
                    final NestedEqualTag _jspx_th_obx_nested_equal_2 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_2.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_2.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_2.setProperty("mode");
                    _jspx_th_obx_nested_equal_2.setValue("edit");
                    final int _jspx_eval_obx_nested_equal_2 = _jspx_th_obx_nested_equal_2.doStartTag();
                    if (_jspx_eval_obx_nested_equal_2 != 0) {
                        do {
                            out.write("\r\n");
                            out.write("\t\t\t");
                            if (this.disabledTextHost((JspTag) _jspx_th_obx_nested_equal_2, pageContext)) {
                                return;
                            }
                            out.write("\r\n");
                            out.write("\t\t\t");
                        } while (_jspx_th_obx_nested_equal_2.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_2.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_2);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_2);
                    out.write("\r\n");
                    out.write("\t\t</td>\r\n");
                    out.write("\t\t<td>\r\n");
                    out.write("\t\t\t");
                    // Port column: an editable three-wide input when mode is "add".
                    final NestedEqualTag _jspx_th_obx_nested_equal_3 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_3.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_3.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_3.setProperty("mode");
                    _jspx_th_obx_nested_equal_3.setValue("add");
                    final int _jspx_eval_obx_nested_equal_3 = _jspx_th_obx_nested_equal_3.doStartTag();
                    if (_jspx_eval_obx_nested_equal_3 != 0) {
                        do {
                            out.write("\r\n");
                            out.write("\t\t\t");
                            if (this.textPort((JspTag) _jspx_th_obx_nested_equal_3, pageContext)) {
                                return;
                            }
                            out.write("\r\n");
                            out.write("\t\t\t");
                        } while (_jspx_th_obx_nested_equal_3.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_3.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_3);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_3);
                    out.write("\r\n");
                    out.write("\t\t\t");
                    // Port column in edit mode, rendered through disabledTextPort.
                    final NestedEqualTag _jspx_th_obx_nested_equal_4 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_4.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_4.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_4.setProperty("mode");
                    _jspx_th_obx_nested_equal_4.setValue("edit");
                    final int _jspx_eval_obx_nested_equal_4 = _jspx_th_obx_nested_equal_4.doStartTag();
                    if (_jspx_eval_obx_nested_equal_4 != 0) {
                        do {
                            out.write("\r\n");
                            out.write("\t\t\t");
                            if (this.disabledTextPort((JspTag) _jspx_th_obx_nested_equal_4, pageContext)) {
                                return;
                            }
                            out.write("\r\n");
                            out.write("\t\t\t");
                        } while (_jspx_th_obx_nested_equal_4.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_4.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_4);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_4);
                    out.write("\r\n");
                    out.write("\t\t</td>\r\n");
                    out.write("\t</tr>\r\n");
                    out.write("</table>\r\n");
                    out.write("<div class=\"cbs-break\"></div>\r\n");
                    // The username label sits outside any mode condition, so it appears in every
                    // mode even when neither input below is rendered.
                    if (this.messageUsername((JspTag) _jspx_th_obx_nested_root_0, pageContext)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    // Editable username input for mode "add".
                    final NestedEqualTag _jspx_th_obx_nested_equal_5 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_5.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_5.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_5.setProperty("mode");
                    _jspx_th_obx_nested_equal_5.setValue("add");
                    final int _jspx_eval_obx_nested_equal_5 = _jspx_th_obx_nested_equal_5.doStartTag();
                    if (_jspx_eval_obx_nested_equal_5 != 0) {
                        do {
                            // Writes CR, LF and a tab as single characters; this is the same
                            // whitespace that the surrounding blocks write as strings.
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (this.textUsername((JspTag) _jspx_th_obx_nested_equal_5, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                        } while (_jspx_th_obx_nested_equal_5.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_5.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_5);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_5);
                    out.write(13);
                    out.write(10);
                    // Username input in edit mode, written disabled.
                    final NestedEqualTag _jspx_th_obx_nested_equal_6 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_6.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_6.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_6.setProperty("mode");
                    _jspx_th_obx_nested_equal_6.setValue("edit");
                    final int _jspx_eval_obx_nested_equal_6 = _jspx_th_obx_nested_equal_6.doStartTag();
                    if (_jspx_eval_obx_nested_equal_6 != 0) {
                        do {
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (this.disabledTextUsername((JspTag) _jspx_th_obx_nested_equal_6, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                        } while (_jspx_th_obx_nested_equal_6.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_6.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_6);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_6);
                    out.write("\r\n");
                    out.write("<div class=\"cbs-break\"></div>\r\n");
                    // Password label, printed in every mode like the username label.
                    if (this.messagePassword((JspTag) _jspx_th_obx_nested_root_0, pageContext)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    // Editable password input for mode "add".
                    final NestedEqualTag _jspx_th_obx_nested_equal_7 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_7.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_7.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_7.setProperty("mode");
                    _jspx_th_obx_nested_equal_7.setValue("add");
                    final int _jspx_eval_obx_nested_equal_7 = _jspx_th_obx_nested_equal_7.doStartTag();
                    if (_jspx_eval_obx_nested_equal_7 != 0) {
                        do {
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (this.passwordField((JspTag) _jspx_th_obx_nested_equal_7, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                        } while (_jspx_th_obx_nested_equal_7.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_7.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_7);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_7);
                    out.write(13);
                    out.write(10);
                    // Password input for mode "edit", written disabled.
                    final NestedEqualTag _jspx_th_obx_nested_equal_8 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_8.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_8.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_8.setProperty("mode");
                    _jspx_th_obx_nested_equal_8.setValue("edit");
                    final int _jspx_eval_obx_nested_equal_8 = _jspx_th_obx_nested_equal_8.doStartTag();
                    if (_jspx_eval_obx_nested_equal_8 != 0) {
                        do {
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (this.disabledPasswordField((JspTag) _jspx_th_obx_nested_equal_8, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                        } while (_jspx_th_obx_nested_equal_8.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_8.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_8);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_8);
                    out.write("\r\n");
                    out.write("<div class=\"cbs-break\"></div>\r\n");
                    // In edit mode the project, region and container widgets are all shown
                    // disabled and unconditionally. In add mode, by contrast, they depend on
                    // showProject and showRegion.
                    final NestedEqualTag _jspx_th_obx_nested_equal_9 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_9.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_9.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_9.setProperty("mode");
                    _jspx_th_obx_nested_equal_9.setValue("edit");
                    final int _jspx_eval_obx_nested_equal_9 = _jspx_th_obx_nested_equal_9.doStartTag();
                    if (_jspx_eval_obx_nested_equal_9 != 0) {
                        do {
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (this.messageProject((JspTag) _jspx_th_obx_nested_equal_9, pageContext)) {
                                return;
                            }
                            // The dropdown is wrapped in a div with class cbs-dropdown, and the
                            // region dropdown below gets the same wrapper.
                            out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
                            if (this.selectProject((JspTag) _jspx_th_obx_nested_equal_9, pageContext)) {
                                return;
                            }
                            out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                            if (this.messageRegion((JspTag) _jspx_th_obx_nested_equal_9, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
                            if (this.selectRegion((JspTag) _jspx_th_obx_nested_equal_9, pageContext)) {
                                return;
                            }
                            out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                            if (this.messageContainer((JspTag) _jspx_th_obx_nested_equal_9, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n\t");
                            if (this.disabledTextContainer((JspTag) _jspx_th_obx_nested_equal_9, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
                        } while (_jspx_th_obx_nested_equal_9.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_9.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_9);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_9);
                    out.write(13);
                    out.write(10);
                    // Add-mode project and region widgets. Each helper checks its own show flag on
                    // the bean, so either one may produce nothing.
                    final NestedEqualTag _jspx_th_obx_nested_equal_10 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_10.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_10.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_10.setProperty("mode");
                    _jspx_th_obx_nested_equal_10.setValue("add");
                    final int _jspx_eval_obx_nested_equal_10 = _jspx_th_obx_nested_equal_10.doStartTag();
                    if (_jspx_eval_obx_nested_equal_10 != 0) {
                        do {
                            out.write("\t\r\n\t");
                            if (this.projectSection((JspTag) _jspx_th_obx_nested_equal_10, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (this.regionSection((JspTag) _jspx_th_obx_nested_equal_10, pageContext)) {
                                return;
                            }
                            out.write(9);
                            out.write(13);
                            out.write(10);
                        } while (_jspx_th_obx_nested_equal_10.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_10.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_10);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_10);
                    out.write("\r\n");
                    out.write("<div class=\"cbs-checkbox\">\r\n");
                    // SSL checkbox, rendered in every mode; it is submitted as "true" when ticked
                    // and bound to openstack.ssl.
                    final CheckboxTag _jspx_th_atl_checkbox_0 = (CheckboxTag) this._jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value.get((Class) CheckboxTag.class);
                    _jspx_th_atl_checkbox_0.setPageContext(pageContext);
                    _jspx_th_atl_checkbox_0.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_atl_checkbox_0.setProperty("openstack.ssl");
                    _jspx_th_atl_checkbox_0.setValue("true");
                    _jspx_th_atl_checkbox_0.setStyleId("openstackssl");
                    // The same click handler name is set on the proxy checkbox, with the cloud
                    // name passed as its argument.
                    _jspx_th_atl_checkbox_0.setOnclick("clickCheckbox('OpenStack')");
                    // Passes the write-privilege name for destination settings to the checkbox
                    // tag. What the tag does with it is decided inside CheckboxTag.
                    _jspx_th_atl_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    // The doStartTag result is not checked because the checkbox has no body; only
                    // doEndTag can stop the page.
                    _jspx_th_atl_checkbox_0.doStartTag();
                    if (_jspx_th_atl_checkbox_0.doEndTag() == 5) {
                        this._jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_atl_checkbox_0);
                        return;
                    }
                    this._jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_atl_checkbox_0);
                    out.write("\r\n");
                    // The label's for attribute must match the styleId "openstackssl" set above,
                    // so that the label is tied to the checkbox.
                    out.write("<label for=\"openstackssl\"><!-- label if wanted --></label>\r\n");
                    out.write("</div>\r\n");
                    // The SSL caption follows the checkbox div rather than sitting inside the
                    // label element.
                    if (this.messageSsl((JspTag) _jspx_th_obx_nested_root_0, pageContext)) {
                        return;
                    }
                    out.write("\r\n");
                    out.write("<div class=\"cbs-break\"></div>\r\n");
                    // Proxy option, rendered only when the bean's userDest property equals "true";
                    // otherwise no proxy checkbox or caption is written.
                    final NestedEqualTag _jspx_th_obx_nested_equal_11 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_11.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_11.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_11.setProperty("userDest");
                    _jspx_th_obx_nested_equal_11.setValue("true");
                    final int _jspx_eval_obx_nested_equal_11 = _jspx_th_obx_nested_equal_11.doStartTag();
                    if (_jspx_eval_obx_nested_equal_11 != 0) {
                        do {
                            out.write("\r\n");
                            out.write("\t<div class=\"cbs-checkbox\">\r\n");
                            out.write("\t");
                            // Its parent is the userDest condition rather than the root, because
                            // it sits inside that condition's body.
                            final CheckboxTag _jspx_th_atl_checkbox_1 = (CheckboxTag) this._jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value.get((Class) CheckboxTag.class);
                            _jspx_th_atl_checkbox_1.setPageContext(pageContext);
                            _jspx_th_atl_checkbox_1.setParent((Tag) _jspx_th_obx_nested_equal_11);
                            _jspx_th_atl_checkbox_1.setProperty("openstack.proxy");
                            _jspx_th_atl_checkbox_1.setValue("true");
                            _jspx_th_atl_checkbox_1.setStyleId("openstackproxy");
                            _jspx_th_atl_checkbox_1.setOnclick("clickCheckbox('OpenStack')");
                            _jspx_th_atl_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                            _jspx_th_atl_checkbox_1.doStartTag();
                            if (_jspx_th_atl_checkbox_1.doEndTag() == 5) {
                                this._jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_atl_checkbox_1);
                                return;
                            }
                            this._jspx_tagPool_atl_checkbox_writePrivileges_styleId_property_onclick_value.reuse(_jspx_th_atl_checkbox_1);
                            out.write("\r\n");
                            out.write("\t<label for=\"openstackproxy\"><!-- label if wanted --></label>\r\n");
                            out.write("\t</div>\r\n");
                            out.write("\t");
                            if (this.messageProxy((JspTag) _jspx_th_obx_nested_equal_11, pageContext)) {
                                return;
                            }
                            out.write("\r\n");
                            out.write("\t<div class=\"cbs-break\"></div>\r\n");
                        } while (_jspx_th_obx_nested_equal_11.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_11.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_11);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_11);
                    out.write("\r\n");
                    // Opens the wrapper that holds the Test button; its id is the cloud enum's
                    // name followed by "test".
                    out.write("<div id=\"");
                    // Enum name() gives the constant's identifier, so this prints "OpenStack" and
                    // the id becomes "OpenStacktest".
                    out.print(IConstant$Cloud.OpenStack.name());
                    out.write("test\" ");
                    // In edit mode the condition adds style="display:none" inside the opening tag.
                    // The wrapper and its button are still sent but are not shown; in any other
                    // mode the div is visible.
                    final NestedEqualTag _jspx_th_obx_nested_equal_12 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_12.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_12.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_12.setProperty("mode");
                    _jspx_th_obx_nested_equal_12.setValue("edit");
                    final int _jspx_eval_obx_nested_equal_12 = _jspx_th_obx_nested_equal_12.doStartTag();
                    if (_jspx_eval_obx_nested_equal_12 != 0) {
                        do {
                            out.write(" style=\"display:none\"");
                        } while (_jspx_th_obx_nested_equal_12.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_12.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_12);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_12);
                    out.write(">\r\n");
                    out.write("\t");
                    // Test button, written whatever the mode; only the enclosing div's style
                    // changes with the mode.
                    final ButtonTag _jspx_th_atl_button_0 = (ButtonTag) this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property.get((Class) ButtonTag.class);
                    _jspx_th_atl_button_0.setPageContext(pageContext);
                    _jspx_th_atl_button_0.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_atl_button_0.setProperty("");
                    _jspx_th_atl_button_0.setStyleClass("cbs-grey_button");
                    // The caption is resolved per request, so it follows the requester's locale
                    // rather than a fixed string.
                    _jspx_th_atl_button_0.setValue(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
                    // On click the form element and the literal arguments false and '' are passed
                    // to the page script's test function.
                    _jspx_th_atl_button_0.setOnclick("test(this.form, false, '')");
                    _jspx_th_atl_button_0.doStartTag();
                    if (_jspx_th_atl_button_0.doEndTag() == 5) {
                        this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property.reuse(_jspx_th_atl_button_0);
                        return;
                    }
                    this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property.reuse(_jspx_th_atl_button_0);
                    out.write("\r\n");
                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                    out.write("</div>\r\n");
                    // Conversion controls appear only when all of these hold: mode is "edit", type
                    // is "single" and inPool is "false". Each condition is nested in the previous
                    // one.
                    final NestedEqualTag _jspx_th_obx_nested_equal_13 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                    _jspx_th_obx_nested_equal_13.setPageContext(pageContext);
                    _jspx_th_obx_nested_equal_13.setParent((Tag) _jspx_th_obx_nested_root_0);
                    _jspx_th_obx_nested_equal_13.setProperty("mode");
                    _jspx_th_obx_nested_equal_13.setValue("edit");
                    final int _jspx_eval_obx_nested_equal_13 = _jspx_th_obx_nested_equal_13.doStartTag();
                    if (_jspx_eval_obx_nested_equal_13 != 0) {
                        do {
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            // Inner condition on the bean's type property; any value other than
                            // "single" suppresses both conversion divs.
                            final NestedEqualTag _jspx_th_obx_nested_equal_14 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                            _jspx_th_obx_nested_equal_14.setPageContext(pageContext);
                            _jspx_th_obx_nested_equal_14.setParent((Tag) _jspx_th_obx_nested_equal_13);
                            _jspx_th_obx_nested_equal_14.setProperty("type");
                            _jspx_th_obx_nested_equal_14.setValue("single");
                            final int _jspx_eval_obx_nested_equal_14 = _jspx_th_obx_nested_equal_14.doStartTag();
                            if (_jspx_eval_obx_nested_equal_14 != 0) {
                                do {
                                    out.write("\r\n\t\t");
                                    // Requires inPool to equal "false". A missing or different
                                    // value suppresses the convert and createPool divs entirely,
                                    // including their empty wrappers.
                                    final NestedEqualTag _jspx_th_obx_nested_equal_15 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                                    _jspx_th_obx_nested_equal_15.setPageContext(pageContext);
                                    _jspx_th_obx_nested_equal_15.setParent((Tag) _jspx_th_obx_nested_equal_14);
                                    _jspx_th_obx_nested_equal_15.setProperty("inPool");
                                    _jspx_th_obx_nested_equal_15.setValue("false");
                                    final int _jspx_eval_obx_nested_equal_15 = _jspx_th_obx_nested_equal_15.doStartTag();
                                    if (_jspx_eval_obx_nested_equal_15 != 0) {
                                        do {
                                            // The id is built like the Test div's, e.g.
                                            // "OpenStackconvert". The div is written even when the
                                            // Convert button inside it is not.
                                            out.write("\r\n\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.OpenStack.name());
                                            out.write("convert\">\r\n\t\t\t\t");
                                            // Negated test: the body runs when sysDest is anything
                                            // but "true", so the Convert button and the Create
                                            // Pool button below are never shown together.
                                            final NestedNotEqualTag _jspx_th_obx_nested_notEqual_0 = (NestedNotEqualTag) this._jspx_tagPool_obx_nested_notEqual_value_property.get((Class) NestedNotEqualTag.class);
                                            _jspx_th_obx_nested_notEqual_0.setPageContext(pageContext);
                                            _jspx_th_obx_nested_notEqual_0.setParent((Tag) _jspx_th_obx_nested_equal_15);
                                            _jspx_th_obx_nested_notEqual_0.setProperty("sysDest");
                                            _jspx_th_obx_nested_notEqual_0.setValue("true");
                                            final int _jspx_eval_obx_nested_notEqual_0 = _jspx_th_obx_nested_notEqual_0.doStartTag();
                                            if (_jspx_eval_obx_nested_notEqual_0 != 0) {
                                                do {
                                                    out.write("\t\r\n\t\t\t\t");
                                                    // In addition, the Convert button needs
                                                    // showConvertPoolButton to equal "true".
                                                    final NestedEqualTag _jspx_th_obx_nested_equal_16 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                                                    _jspx_th_obx_nested_equal_16.setPageContext(pageContext);
                                                    _jspx_th_obx_nested_equal_16.setParent((Tag) _jspx_th_obx_nested_notEqual_0);
                                                    _jspx_th_obx_nested_equal_16.setProperty("showConvertPoolButton");
                                                    _jspx_th_obx_nested_equal_16.setValue("true");
                                                    final int _jspx_eval_obx_nested_equal_16 = _jspx_th_obx_nested_equal_16.doStartTag();
                                                    if (_jspx_eval_obx_nested_equal_16 != 0) {
                                                        do {
                                                            out.write("\r\n\t\t\t\t\t");
                                                            // Taken from the _0 pool because this button, unlike
                                                            // the Test button, is given a write privilege.
                                                            final ButtonTag _jspx_th_atl_button_1 = (ButtonTag) this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property_0.get((Class) ButtonTag.class);
                                                            _jspx_th_atl_button_1.setPageContext(pageContext);
                                                            _jspx_th_atl_button_1.setParent((Tag) _jspx_th_obx_nested_equal_16);
                                                            _jspx_th_atl_button_1.setProperty("");
                                                            _jspx_th_atl_button_1.setStyleClass("cbs-grey_button");
                                                            _jspx_th_atl_button_1.setValue(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                                            _jspx_th_atl_button_1.setOnclick("convertToPool(this)");
                                                            _jspx_th_atl_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                            _jspx_th_atl_button_1.doStartTag();
                                                            if (_jspx_th_atl_button_1.doEndTag() == 5) {
                                                                this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property_0.reuse(_jspx_th_atl_button_1);
                                                                return;
                                                            }
                                                            this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property_0.reuse(_jspx_th_atl_button_1);
                                                            out.write("\t\t\r\n");
                                                            out.write("\t\t\t\t");
                                                        } while (_jspx_th_obx_nested_equal_16.doAfterBody() == 2);
                                                    }
                                                    if (_jspx_th_obx_nested_equal_16.doEndTag() == 5) {
                                                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_16);
                                                        return;
                                                    }
                                                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_16);
                                                    out.write("\r\n\t\t\t\t");
                                                } while (_jspx_th_obx_nested_notEqual_0.doAfterBody() == 2);
                                            }
                                            if (_jspx_th_obx_nested_notEqual_0.doEndTag() == 5) {
                                                this._jspx_tagPool_obx_nested_notEqual_value_property.reuse(_jspx_th_obx_nested_notEqual_0);
                                                return;
                                            }
                                            this._jspx_tagPool_obx_nested_notEqual_value_property.reuse(_jspx_th_obx_nested_notEqual_0);
                                            out.write("\r\n\t\t\t</div>\r\n");
                                            // Second wrapper, e.g. id "OpenStackcreatePool". It is
                                            // emitted for the same single, not-in-pool case as the
                                            // convert div.
                                            out.write("\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.OpenStack.name());
                                            out.write("createPool\">\r\n");
                                            out.write("\t\t\t\t");
                                            // Parent is the inPool condition, because the sysDest
                                            // negation has already ended. When sysDest is "true"
                                            // this shows Create Pool in place of Convert.
                                            final NestedEqualTag _jspx_th_obx_nested_equal_17 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
                                            _jspx_th_obx_nested_equal_17.setPageContext(pageContext);
                                            _jspx_th_obx_nested_equal_17.setParent((Tag) _jspx_th_obx_nested_equal_15);
                                            _jspx_th_obx_nested_equal_17.setProperty("sysDest");
                                            _jspx_th_obx_nested_equal_17.setValue("true");
                                            final int _jspx_eval_obx_nested_equal_17 = _jspx_th_obx_nested_equal_17.doStartTag();
                                            if (_jspx_eval_obx_nested_equal_17 != 0) {
                                                do {
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t");
                                                    // Create Pool button, resolved and guarded the same
                                                    // way as the Convert button.
                                                    final ButtonTag _jspx_th_atl_button_2 = (ButtonTag) this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property_0.get((Class) ButtonTag.class);
                                                    _jspx_th_atl_button_2.setPageContext(pageContext);
                                                    _jspx_th_atl_button_2.setParent((Tag) _jspx_th_obx_nested_equal_17);
                                                    _jspx_th_atl_button_2.setProperty("");
                                                    _jspx_th_atl_button_2.setStyleClass("cbs-grey_button");
                                                    _jspx_th_atl_button_2.setValue(MessageBundle.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                                                    _jspx_th_atl_button_2.setOnclick("createPool(this)");
                                                    _jspx_th_atl_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                    _jspx_th_atl_button_2.doStartTag();
                                                    if (_jspx_th_atl_button_2.doEndTag() == 5) {
                                                        this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property_0.reuse(_jspx_th_atl_button_2);
                                                        return;
                                                    }
                                                    this._jspx_tagPool_atl_button_styleClass_onclick_writePrivileges_value_property_0.reuse(_jspx_th_atl_button_2);
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t");
                                                } while (_jspx_th_obx_nested_equal_17.doAfterBody() == 2);
                                            }
                                            if (_jspx_th_obx_nested_equal_17.doEndTag() == 5) {
                                                this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_17);
                                                return;
                                            }
                                            this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_17);
                                            out.write("\t\r\n");
                                            out.write("\t\t\t</div>\r\n");
                                            out.write("\t\t");
                                        } while (_jspx_th_obx_nested_equal_15.doAfterBody() == 2);
                                    }
                                    if (_jspx_th_obx_nested_equal_15.doEndTag() == 5) {
                                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_15);
                                        return;
                                    }
                                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_15);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                } while (_jspx_th_obx_nested_equal_14.doAfterBody() == 2);
                            }
                            if (_jspx_th_obx_nested_equal_14.doEndTag() == 5) {
                                this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_14);
                                return;
                            }
                            this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_14);
                            out.write(13);
                            out.write(10);
                        } while (_jspx_th_obx_nested_equal_13.doAfterBody() == 2);
                    }
                    if (_jspx_th_obx_nested_equal_13.doEndTag() == 5) {
                        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_13);
                        return;
                    }
                    this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_13);
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_obx_nested_root_0.doAfterBody() == 2);
                // Restores the page writer replaced by pushBody; it is skipped when the body was
                // written directly (result 1), since nothing was pushed then.
                if (_jspx_eval_obx_nested_root_0 != 1) {
                    out = pageContext.popBody();
                }
            }
            // Ends the root tag. For a buffered body, this is where the root tag receives the body
            // content it collected.
            if (_jspx_th_obx_nested_root_0.doEndTag() == 5) {
                this._jspx_tagPool_obx_nested_root_name.reuse(_jspx_th_obx_nested_root_0);
                return;
            }
            this._jspx_tagPool_obx_nested_root_name.reuse(_jspx_th_obx_nested_root_0);
        } catch (final Throwable t) {
            // SkipPageException just ends the page quietly, with no buffer clearing and no error
            // handling.
            if (!(t instanceof SkipPageException)) {
                // Goes back to the top-level writer, because the failure may have happened while
                // `out` pointed at a pushed body buffer.
                out = _jspx_out;
                // The buffer can only be cleared or flushed when buffering is enabled, meaning a
                // size other than 0.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        // Once the response is committed the partial page cannot be taken back, so
                        // it is flushed. Otherwise it is discarded so that the error output starts
                        // clean.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (IOException ex) {
                    }
                }
                // Forwards to the page's error handling; with no error page configured, the
                // throwable is passed on as an exception.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                } else {
                    // Reached only if the failure happened before getPageContext returned; the
                    // cause is wrapped so the method can still throw a ServletException.
                    throw new ServletException(t);
                }
            }
        } finally {
            // Always gives the PageContext back to the factory, including after an early return.
            // When getPageContext failed, the value passed here is null.
            openstack_jsp.jspFactory.releasePageContext(pageContext);
        }
    }

    // Prints the localized Host caption in the first table cell. It returns true only when the
    // message tag's doEndTag gives 5, telling the caller to stop.
    private boolean messageHost(final JspTag _jspx_th_obx_nested_root_0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        // getOut returns whichever writer is current, so inside a buffered root body this is the
        // pushed BodyContent, not the response writer.
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_0 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_0.setPageContext(pageContext);
        _jspx_th_atl_message_0.setParent((Tag) _jspx_th_obx_nested_root_0);
        _jspx_th_atl_message_0.setKey("jsp.obs.access.user.backupSets.destination.Host");
        _jspx_th_atl_message_0.doStartTag();
        // The handler goes back to the pool on both paths before the method returns, so no handler
        // is left out of its pool.
        if (_jspx_th_atl_message_0.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_0);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_0);
        return false;
    }

    // Prints the localized Port caption beside the host caption; the return convention matches
    // messageHost.
    private boolean messagePort(final JspTag _jspx_th_obx_nested_root_0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_0 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_0.setPageContext(pageContext);
        _jspx_th_atl_message_0.setParent((Tag) _jspx_th_obx_nested_root_0);
        _jspx_th_atl_message_0.setKey("jsp.obs.access.user.backupSets.destination.Port");
        _jspx_th_atl_message_0.doStartTag();
        if (_jspx_th_atl_message_0.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_0);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_0);
        return false;
    }

    // Editable host input bound to openstack.host. The tag reads its current value through the
    // parent condition's nesting, which leads back to the root bean.
    private boolean textHost(final JspTag _jspx_th_obx_nested_equal_0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedTextTag _jspx_th_obx_nested_text_0 = (NestedTextTag) this._jspx_tagPool_obx_nested_text_property_size.get((Class) NestedTextTag.class);
        _jspx_th_obx_nested_text_0.setPageContext(pageContext);
        _jspx_th_obx_nested_text_0.setParent((Tag) _jspx_th_obx_nested_equal_0);
        _jspx_th_obx_nested_text_0.setProperty("openstack.host");
        // Sets the input width to 40 characters; the disabled host field in edit mode uses the
        // same size, so the two layouts line up.
        _jspx_th_obx_nested_text_0.setSize("40");
        _jspx_th_obx_nested_text_0.doStartTag();
        if (_jspx_th_obx_nested_text_0.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_text_property_size.reuse(_jspx_th_obx_nested_text_0);
            return true;
        }
        this._jspx_tagPool_obx_nested_text_property_size.reuse(_jspx_th_obx_nested_text_0);
        return false;
    }

    // Host input for edit mode. It is drawn from the disabled pool and marked disabled, so its
    // handler never returns to the editable pool.
    private boolean disabledTextHost(final JspTag _jspx_th_obx_nested_equal_2, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedTextTag _jspx_th_obx_nested_text_1 = (NestedTextTag) this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.get((Class) NestedTextTag.class);
        _jspx_th_obx_nested_text_1.setPageContext(pageContext);
        _jspx_th_obx_nested_text_1.setParent((Tag) _jspx_th_obx_nested_equal_2);
        _jspx_th_obx_nested_text_1.setProperty("openstack.host");
        _jspx_th_obx_nested_text_1.setSize("40");
        // A disabled HTML input is not submitted with the form, so in edit mode the stored host is
        // displayed but not posted back.
        _jspx_th_obx_nested_text_1.setDisabled(true);
        _jspx_th_obx_nested_text_1.doStartTag();
        if (_jspx_th_obx_nested_text_1.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_text_1);
            return true;
        }
        this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_text_1);
        return false;
    }

    // Editable port input bound to openstack.port, three characters wide; its width matches the
    // edit-mode field.
    private boolean textPort(final JspTag _jspx_th_obx_nested_equal_3, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedTextTag _jspx_th_obx_nested_text_2 = (NestedTextTag) this._jspx_tagPool_obx_nested_text_property_size.get((Class) NestedTextTag.class);
        _jspx_th_obx_nested_text_2.setPageContext(pageContext);
        _jspx_th_obx_nested_text_2.setParent((Tag) _jspx_th_obx_nested_equal_3);
        _jspx_th_obx_nested_text_2.setProperty("openstack.port");
        _jspx_th_obx_nested_text_2.setSize("3");
        _jspx_th_obx_nested_text_2.doStartTag();
        if (_jspx_th_obx_nested_text_2.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_text_property_size.reuse(_jspx_th_obx_nested_text_2);
            return true;
        }
        this._jspx_tagPool_obx_nested_text_property_size.reuse(_jspx_th_obx_nested_text_2);
        return false;
    }

    // Port input for edit mode, disabled so that the port is shown but not sent with the form.
    private boolean disabledTextPort(final JspTag _jspx_th_obx_nested_equal_4, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedTextTag _jspx_th_obx_nested_text_3 = (NestedTextTag) this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.get((Class) NestedTextTag.class);
        _jspx_th_obx_nested_text_3.setPageContext(pageContext);
        _jspx_th_obx_nested_text_3.setParent((Tag) _jspx_th_obx_nested_equal_4);
        _jspx_th_obx_nested_text_3.setProperty("openstack.port");
        _jspx_th_obx_nested_text_3.setSize("3");
        _jspx_th_obx_nested_text_3.setDisabled(true);
        _jspx_th_obx_nested_text_3.doStartTag();
        if (_jspx_th_obx_nested_text_3.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_text_3);
            return true;
        }
        this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_text_3);
        return false;
    }

    // Prints the Username caption; it is called from the root body, so the caption is independent
    // of mode.
    private boolean messageUsername(final JspTag _jspx_th_obx_nested_root_0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_1 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_1.setPageContext(pageContext);
        _jspx_th_atl_message_1.setParent((Tag) _jspx_th_obx_nested_root_0);
        _jspx_th_atl_message_1.setKey("jsp.obs.access.user.backupSets.destination.Username");
        _jspx_th_atl_message_1.doStartTag();
        if (_jspx_th_atl_message_1.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_1);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_1);
        return false;
    }

    // Editable username input bound to openstack.username, 50 characters wide.
    private boolean textUsername(final JspTag _jspx_th_obx_nested_equal_5, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedTextTag _jspx_th_obx_nested_text_4 = (NestedTextTag) this._jspx_tagPool_obx_nested_text_property_size.get((Class) NestedTextTag.class);
        _jspx_th_obx_nested_text_4.setPageContext(pageContext);
        _jspx_th_obx_nested_text_4.setParent((Tag) _jspx_th_obx_nested_equal_5);
        _jspx_th_obx_nested_text_4.setProperty("openstack.username");
        _jspx_th_obx_nested_text_4.setSize("50");
        _jspx_th_obx_nested_text_4.doStartTag();
        if (_jspx_th_obx_nested_text_4.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_text_property_size.reuse(_jspx_th_obx_nested_text_4);
            return true;
        }
        this._jspx_tagPool_obx_nested_text_property_size.reuse(_jspx_th_obx_nested_text_4);
        return false;
    }

    // Username input for edit mode, taken from the disabled pool with its disabled flag set.
    private boolean disabledTextUsername(final JspTag _jspx_th_obx_nested_equal_6, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedTextTag _jspx_th_obx_nested_text_5 = (NestedTextTag) this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.get((Class) NestedTextTag.class);
        _jspx_th_obx_nested_text_5.setPageContext(pageContext);
        _jspx_th_obx_nested_text_5.setParent((Tag) _jspx_th_obx_nested_equal_6);
        _jspx_th_obx_nested_text_5.setProperty("openstack.username");
        _jspx_th_obx_nested_text_5.setSize("50");
        _jspx_th_obx_nested_text_5.setDisabled(true);
        _jspx_th_obx_nested_text_5.doStartTag();
        if (_jspx_th_obx_nested_text_5.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_text_5);
            return true;
        }
        this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_text_5);
        return false;
    }

    // Prints the Password caption; like the username caption, it does not depend on the mode.
    private boolean messagePassword(final JspTag _jspx_th_obx_nested_root_0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_2 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_2.setPageContext(pageContext);
        _jspx_th_atl_message_2.setParent((Tag) _jspx_th_obx_nested_root_0);
        _jspx_th_atl_message_2.setKey("jsp.obs.access.user.backupSets.destination.Password");
        _jspx_th_atl_message_2.doStartTag();
        if (_jspx_th_atl_message_2.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_2);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_2);
        return false;
    }

    // Password input for add mode bound to openstack.password. The nested password tag renders it
    // as a masked field.
    private boolean passwordField(final JspTag _jspx_th_obx_nested_equal_7, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedPasswordTag _jspx_th_obx_nested_password_0 = (NestedPasswordTag) this._jspx_tagPool_obx_nested_password_readonly_property_size.get((Class) NestedPasswordTag.class);
        _jspx_th_obx_nested_password_0.setPageContext(pageContext);
        _jspx_th_obx_nested_password_0.setParent((Tag) _jspx_th_obx_nested_equal_7);
        _jspx_th_obx_nested_password_0.setProperty("openstack.password");
        _jspx_th_obx_nested_password_0.setSize("50");
        _jspx_th_obx_nested_password_0.doStartTag();
        if (_jspx_th_obx_nested_password_0.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_password_readonly_property_size.reuse(_jspx_th_obx_nested_password_0);
            return true;
        }
        this._jspx_tagPool_obx_nested_password_readonly_property_size.reuse(_jspx_th_obx_nested_password_0);
        return false;
    }

    // Password input for edit mode, disabled and taken from its own pool, so that this handler's
    // disabled flag never reaches the add-mode field.
    private boolean disabledPasswordField(final JspTag _jspx_th_obx_nested_equal_8, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedPasswordTag _jspx_th_obx_nested_password_1 = (NestedPasswordTag) this._jspx_tagPool_obx_nested_password_readonly_property_disabled_size.get((Class) NestedPasswordTag.class);
        _jspx_th_obx_nested_password_1.setPageContext(pageContext);
        _jspx_th_obx_nested_password_1.setParent((Tag) _jspx_th_obx_nested_equal_8);
        _jspx_th_obx_nested_password_1.setProperty("openstack.password");
        _jspx_th_obx_nested_password_1.setSize("50");
        _jspx_th_obx_nested_password_1.setDisabled(true);
        _jspx_th_obx_nested_password_1.doStartTag();
        if (_jspx_th_obx_nested_password_1.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_password_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_password_1);
            return true;
        }
        this._jspx_tagPool_obx_nested_password_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_password_1);
        return false;
    }

    // Prints the Project caption for the edit-mode block; its parent is the edit condition rather
    // than the root.
    private boolean messageProject(final JspTag _jspx_th_obx_nested_equal_9, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_3 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_3.setPageContext(pageContext);
        _jspx_th_atl_message_3.setParent((Tag) _jspx_th_obx_nested_equal_9);
        _jspx_th_atl_message_3.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
        _jspx_th_atl_message_3.doStartTag();
        if (_jspx_th_atl_message_3.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_3);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_3);
        return false;
    }

    // Edit-mode project dropdown. Its options come from openstack.projectList and its selection
    // from openstack.project, and it is drawn from the disabled select pool.
    private boolean selectProject(final JspTag _jspx_th_obx_nested_equal_9, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final SelectTag _jspx_th_atl_select_0 = (SelectTag) this._jspx_tagPool_atl_select_property_optionsProperty_disabled.get((Class) SelectTag.class);
        _jspx_th_atl_select_0.setPageContext(pageContext);
        _jspx_th_atl_select_0.setParent((Tag) _jspx_th_obx_nested_equal_9);
        // The list property supplies the choices, while the property set next supplies the value
        // that is pre-selected.
        _jspx_th_atl_select_0.setOptionsProperty("openstack.projectList");
        _jspx_th_atl_select_0.setProperty("openstack.project");
        // The dropdown is disabled, so in edit mode the project cannot be changed here and its
        // value is not posted.
        _jspx_th_atl_select_0.setDisabled(true);
        _jspx_th_atl_select_0.doStartTag();
        if (_jspx_th_atl_select_0.doEndTag() == 5) {
            this._jspx_tagPool_atl_select_property_optionsProperty_disabled.reuse(_jspx_th_atl_select_0);
            return true;
        }
        this._jspx_tagPool_atl_select_property_optionsProperty_disabled.reuse(_jspx_th_atl_select_0);
        return false;
    }

    // Prints the Region caption in the edit-mode block, right after the project dropdown.
    private boolean messageRegion(final JspTag _jspx_th_obx_nested_equal_9, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_4 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_4.setPageContext(pageContext);
        _jspx_th_atl_message_4.setParent((Tag) _jspx_th_obx_nested_equal_9);
        _jspx_th_atl_message_4.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
        _jspx_th_atl_message_4.doStartTag();
        if (_jspx_th_atl_message_4.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_4);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_4);
        return false;
    }

    // Edit-mode region dropdown, with options from openstack.regionList and selection
    // openstack.region, disabled like the project dropdown.
    private boolean selectRegion(final JspTag _jspx_th_obx_nested_equal_9, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final SelectTag _jspx_th_atl_select_1 = (SelectTag) this._jspx_tagPool_atl_select_property_optionsProperty_disabled.get((Class) SelectTag.class);
        _jspx_th_atl_select_1.setPageContext(pageContext);
        _jspx_th_atl_select_1.setParent((Tag) _jspx_th_obx_nested_equal_9);
        _jspx_th_atl_select_1.setOptionsProperty("openstack.regionList");
        _jspx_th_atl_select_1.setProperty("openstack.region");
        _jspx_th_atl_select_1.setDisabled(true);
        _jspx_th_atl_select_1.doStartTag();
        if (_jspx_th_atl_select_1.doEndTag() == 5) {
            this._jspx_tagPool_atl_select_property_optionsProperty_disabled.reuse(_jspx_th_atl_select_1);
            return true;
        }
        this._jspx_tagPool_atl_select_property_optionsProperty_disabled.reuse(_jspx_th_atl_select_1);
        return false;
    }

    // Prints the Container caption for edit mode.
    private boolean messageContainer(final JspTag _jspx_th_obx_nested_equal_9, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_5 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_5.setPageContext(pageContext);
        _jspx_th_atl_message_5.setParent((Tag) _jspx_th_obx_nested_equal_9);
        _jspx_th_atl_message_5.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
        _jspx_th_atl_message_5.doStartTag();
        if (_jspx_th_atl_message_5.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_5);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_5);
        return false;
    }

    // Edit-mode container input, 50 wide and disabled; this is the only place a disabled container
    // field is written.
    private boolean disabledTextContainer(final JspTag _jspx_th_obx_nested_equal_9, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedTextTag _jspx_th_obx_nested_text_6 = (NestedTextTag) this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.get((Class) NestedTextTag.class);
        _jspx_th_obx_nested_text_6.setPageContext(pageContext);
        _jspx_th_obx_nested_text_6.setParent((Tag) _jspx_th_obx_nested_equal_9);
        _jspx_th_obx_nested_text_6.setProperty("openstack.container");
        _jspx_th_obx_nested_text_6.setSize("50");
        _jspx_th_obx_nested_text_6.setDisabled(true);
        _jspx_th_obx_nested_text_6.doStartTag();
        if (_jspx_th_obx_nested_text_6.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_text_6);
            return true;
        }
        this._jspx_tagPool_obx_nested_text_readonly_property_disabled_size.reuse(_jspx_th_obx_nested_text_6);
        return false;
    }

    // Add-mode project block. It writes the caption and a selectable dropdown only when
    // openstack.showProject equals "true", and otherwise writes nothing. Returns true to stop the
    // page, just as the one-tag helpers do.
    private boolean projectSection(final JspTag _jspx_th_obx_nested_equal_10, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        // Its parent is the add-mode condition handed in by the caller, so property lookups still
        // go through the nesting to the root bean.
        final NestedEqualTag _jspx_th_obx_nested_equal_11 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
        _jspx_th_obx_nested_equal_11.setPageContext(pageContext);
        _jspx_th_obx_nested_equal_11.setParent((Tag) _jspx_th_obx_nested_equal_10);
        _jspx_th_obx_nested_equal_11.setProperty("openstack.showProject");
        _jspx_th_obx_nested_equal_11.setValue("true");
        final int _jspx_eval_obx_nested_equal_11 = _jspx_th_obx_nested_equal_11.doStartTag();
        if (_jspx_eval_obx_nested_equal_11 != 0) {
            do {
                out.write("\t\r\n\t\t");
                // A stop signal from a child helper is passed up at once. This returns early
                // without reusing this condition's own handler, which then does not go back to its
                // pool.
                if (this.messageProjectLabel((JspTag) _jspx_th_obx_nested_equal_11, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                if (this.selectProjectInSection((JspTag) _jspx_th_obx_nested_equal_11, pageContext)) {
                    return true;
                }
                out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\t");
            } while (_jspx_th_obx_nested_equal_11.doAfterBody() == 2);
        }
        // Reached only after the body's children finished normally; a result of 5 here also stops
        // the page.
        if (_jspx_th_obx_nested_equal_11.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_11);
            return true;
        }
        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_11);
        return false;
    }

    // Prints the Project caption inside projectSection, using the same key as the edit-mode
    // caption.
    private boolean messageProjectLabel(final JspTag _jspx_th_obx_nested_equal_11, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_6 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_6.setPageContext(pageContext);
        _jspx_th_atl_message_6.setParent((Tag) _jspx_th_obx_nested_equal_11);
        _jspx_th_atl_message_6.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Project");
        _jspx_th_atl_message_6.doStartTag();
        if (_jspx_th_atl_message_6.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_6);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_6);
        return false;
    }

    // Selectable project dropdown for add mode, drawn from the enabled select pool so that no
    // disabled flag is carried over from the edit-mode handlers.
    private boolean selectProjectInSection(final JspTag _jspx_th_obx_nested_equal_11, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final SelectTag _jspx_th_atl_select_2 = (SelectTag) this._jspx_tagPool_atl_select_property_optionsProperty.get((Class) SelectTag.class);
        _jspx_th_atl_select_2.setPageContext(pageContext);
        _jspx_th_atl_select_2.setParent((Tag) _jspx_th_obx_nested_equal_11);
        _jspx_th_atl_select_2.setOptionsProperty("openstack.projectList");
        _jspx_th_atl_select_2.setProperty("openstack.project");
        _jspx_th_atl_select_2.doStartTag();
        if (_jspx_th_atl_select_2.doEndTag() == 5) {
            this._jspx_tagPool_atl_select_property_optionsProperty.reuse(_jspx_th_atl_select_2);
            return true;
        }
        this._jspx_tagPool_atl_select_property_optionsProperty.reuse(_jspx_th_atl_select_2);
        return false;
    }

    // Add-mode region block, gated on openstack.showRegion equal to "true". The container caption
    // and input are inside this gate too, so when showRegion is not "true" the add form shows no
    // container field. A stop signal is returned the same way as in projectSection.
    private boolean regionSection(final JspTag _jspx_th_obx_nested_equal_10, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedEqualTag _jspx_th_obx_nested_equal_12 = (NestedEqualTag) this._jspx_tagPool_obx_nested_equal_value_property.get((Class) NestedEqualTag.class);
        _jspx_th_obx_nested_equal_12.setPageContext(pageContext);
        _jspx_th_obx_nested_equal_12.setParent((Tag) _jspx_th_obx_nested_equal_10);
        // Compared as the literal "true"; any other value, including a missing one, hides the
        // region, container and their captions.
        _jspx_th_obx_nested_equal_12.setProperty("openstack.showRegion");
        _jspx_th_obx_nested_equal_12.setValue("true");
        final int _jspx_eval_obx_nested_equal_12 = _jspx_th_obx_nested_equal_12.doStartTag();
        if (_jspx_eval_obx_nested_equal_12 != 0) {
            do {
                out.write("\r\n\t\t");
                if (this.messageRegionLabel((JspTag) _jspx_th_obx_nested_equal_12, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                out.write("\t\t<div class=\"cbs-dropdown\">");
                if (this.selectRegionInSection((JspTag) _jspx_th_obx_nested_equal_12, pageContext)) {
                    return true;
                }
                out.write("</div>\r\n");
                out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\t\t");
                // Container caption, printed inside the region gate just before the editable
                // container input.
                if (this.messageContainerLabel((JspTag) _jspx_th_obx_nested_equal_12, pageContext)) {
                    return true;
                }
                out.write("<br>\r\n");
                out.write("\t\t");
                if (this.textContainer((JspTag) _jspx_th_obx_nested_equal_12, pageContext)) {
                    return true;
                }
                out.write("\r\n");
                out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\t");
            } while (_jspx_th_obx_nested_equal_12.doAfterBody() == 2);
        }
        if (_jspx_th_obx_nested_equal_12.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_12);
            return true;
        }
        this._jspx_tagPool_obx_nested_equal_value_property.reuse(_jspx_th_obx_nested_equal_12);
        return false;
    }

    // Prints the Region caption inside regionSection, using the same key as the edit-mode caption.
    private boolean messageRegionLabel(final JspTag _jspx_th_obx_nested_equal_12, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_7 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_7.setPageContext(pageContext);
        _jspx_th_atl_message_7.setParent((Tag) _jspx_th_obx_nested_equal_12);
        _jspx_th_atl_message_7.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Region");
        _jspx_th_atl_message_7.doStartTag();
        if (_jspx_th_atl_message_7.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_7);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_7);
        return false;
    }

    // Selectable region dropdown for add mode, with the same options and selection properties as
    // the disabled edit-mode one.
    private boolean selectRegionInSection(final JspTag _jspx_th_obx_nested_equal_12, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final SelectTag _jspx_th_atl_select_3 = (SelectTag) this._jspx_tagPool_atl_select_property_optionsProperty.get((Class) SelectTag.class);
        _jspx_th_atl_select_3.setPageContext(pageContext);
        _jspx_th_atl_select_3.setParent((Tag) _jspx_th_obx_nested_equal_12);
        _jspx_th_atl_select_3.setOptionsProperty("openstack.regionList");
        _jspx_th_atl_select_3.setProperty("openstack.region");
        _jspx_th_atl_select_3.doStartTag();
        if (_jspx_th_atl_select_3.doEndTag() == 5) {
            this._jspx_tagPool_atl_select_property_optionsProperty.reuse(_jspx_th_atl_select_3);
            return true;
        }
        this._jspx_tagPool_atl_select_property_optionsProperty.reuse(_jspx_th_atl_select_3);
        return false;
    }

    // Prints the Container caption inside regionSection, using the same key as the edit-mode
    // caption.
    private boolean messageContainerLabel(final JspTag _jspx_th_obx_nested_equal_12, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_8 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_8.setPageContext(pageContext);
        _jspx_th_atl_message_8.setParent((Tag) _jspx_th_obx_nested_equal_12);
        _jspx_th_atl_message_8.setKey("jsp.obs.access.user.backupSets.destination.Openstack.Container");
        _jspx_th_atl_message_8.doStartTag();
        if (_jspx_th_atl_message_8.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_8);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_8);
        return false;
    }

    // Editable container input for add mode, 50 wide, bound to openstack.container; it is reached
    // only through regionSection.
    private boolean textContainer(final JspTag _jspx_th_obx_nested_equal_12, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final NestedTextTag _jspx_th_obx_nested_text_10 = (NestedTextTag) this._jspx_tagPool_obx_nested_text_property_size.get((Class) NestedTextTag.class);
        _jspx_th_obx_nested_text_10.setPageContext(pageContext);
        _jspx_th_obx_nested_text_10.setParent((Tag) _jspx_th_obx_nested_equal_12);
        _jspx_th_obx_nested_text_10.setProperty("openstack.container");
        _jspx_th_obx_nested_text_10.setSize("50");
        _jspx_th_obx_nested_text_10.doStartTag();
        if (_jspx_th_obx_nested_text_10.doEndTag() == 5) {
            this._jspx_tagPool_obx_nested_text_property_size.reuse(_jspx_th_obx_nested_text_10);
            return true;
        }
        this._jspx_tagPool_obx_nested_text_property_size.reuse(_jspx_th_obx_nested_text_10);
        return false;
    }

    // Prints the SSL caption; it is called with the root as parent, so it appears in every mode
    // beside the SSL checkbox.
    private boolean messageSsl(final JspTag _jspx_th_obx_nested_root_0, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_9 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_9.setPageContext(pageContext);
        _jspx_th_atl_message_9.setParent((Tag) _jspx_th_obx_nested_root_0);
        _jspx_th_atl_message_9.setKey("jsp.obs.access.user.backupSets.destination.SSL");
        _jspx_th_atl_message_9.doStartTag();
        if (_jspx_th_atl_message_9.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_9);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_9);
        return false;
    }

    // Prints the Proxy caption. It is called only from inside the userDest condition, so the
    // caption and the proxy checkbox appear or vanish together.
    private boolean messageProxy(final JspTag _jspx_th_obx_nested_equal_11, final PageContext pageContext) throws Throwable {
        final PageContext pageContext2 = pageContext;
        final JspWriter out = pageContext.getOut();
        final MessageTag _jspx_th_atl_message_10 = (MessageTag) this._jspx_tagPool_atl_message_key.get((Class) MessageTag.class);
        _jspx_th_atl_message_10.setPageContext(pageContext);
        _jspx_th_atl_message_10.setParent((Tag) _jspx_th_obx_nested_equal_11);
        _jspx_th_atl_message_10.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        _jspx_th_atl_message_10.doStartTag();
        if (_jspx_th_atl_message_10.doEndTag() == 5) {
            this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_10);
            return true;
        }
        this._jspx_tagPool_atl_message_key.reuse(_jspx_th_atl_message_10);
        return false;
    }
}
