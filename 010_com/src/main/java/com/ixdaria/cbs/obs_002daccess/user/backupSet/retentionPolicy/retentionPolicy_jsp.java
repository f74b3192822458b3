/*
 * Renders the retention-policy part of a backup-set form as HTML. It writes a script that toggles
 * between a simple and an advanced panel, radio buttons that choose the retention type, a period
 * and unit dropdown pair for the simple panel, and an included list table for the advanced panel.
 * A client-side validation function comes last. _jspInit builds one tag-handler pool per tag and
 * attribute combination, _jspService borrows handlers from those pools for every request and
 * returns them with reuse, and _jspDestroy releases the pools, so the pools are state shared by
 * all requests. Each _jspx_meth helper renders one tag and returns true when that tag asks to skip
 * the rest of the page, and the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.retentionPolicy;

import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

import static com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.RetentionPolicySettings;

/**
 * A servlet page built on HttpJspBase: the container calls _jspInit once, then _jspService per
 * request, then _jspDestroy at shutdown.
 */
public final class retentionPolicy_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * One factory shared by all instances; it hands out and takes back the PageContext of each
     * request and supplies the application's expression factory.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> _jspx_dependants;
    /**
     * Each pool recycles handlers for one tag used with one exact set of attributes. The two
     * select pools are kept apart because one select sets styleId and the other does not, so a
     * handler with leftover attributes is never handed to the wrong use.
     */
    private TagHandlerPool _jspx_tagPool_bean_message_key;
    private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
    private TagHandlerPool _jspx_tagPool_nested_radio_value_property_onclick_nobody;
    private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
    private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody;
    private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_nobody;
    private ExpressionFactory _el_expressionfactory;
    private InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before _jspService, which dereferences every pool without a null check; the pools
     * take their settings from the servlet config.
     */
    public void _jspInit() {
        this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_radio_value_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases the pooled handlers of each pool; no request may use the pools after this.
     */
    public void _jspDestroy() {
        this._jspx_tagPool_bean_message_key.release();
        this._jspx_tagPool_nested_notEqual_value_property.release();
        this._jspx_tagPool_nested_radio_value_property_onclick_nobody.release();
        this._jspx_tagPool_nested_write_property_nobody.release();
        this._jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody.release();
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody.release();
    }

    /**
     * Writes the page strictly in document order. Every tag follows the same cycle: get from the
     * pool, setPageContext, setParent, set attributes, doStartTag, doEndTag, then reuse. A
     * SKIP_PAGE result from doEndTag returns the handler to its pool and ends the method early.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws java.io.IOException, ServletException {
        PageContext _jspx_page_context = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;


        try {
            // Set before the page context creates its writer so the UTF-8 charset applies to
            // everything written.
            response.setContentType("text/html; charset=utf-8");
            // No error page URL (null), a session is required (true), output is buffered in 8192
            // characters and autoflushed (true).
            _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

            application = _jspx_page_context.getServletContext();
            config = _jspx_page_context.getServletConfig();
            session = _jspx_page_context.getSession();
            out = _jspx_page_context.getOut();
            _jspx_out = out;

            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");

            out.write("\r\n\r\n");
            out.write("\r\n\r\n");
            out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t");

            // The script compares against the same literals, SIMPLE and ADVANCED, that the two
            // radio buttons use as values. A click on the SIMPLE radio shows
            // #simpleRetentionPolicy and hides #advRetentionPolicy, and ADVANCED does the reverse.
            out.write("\r\n\tfunction changeRetentionType(value) {\r\n\t\tif (value == \"");

            out.print("SIMPLE");

            out.write("\") {\r\n\t\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t\t$(\"#advRetentionPolicy\").hide();\r\n\t\t} else if (value == \"");

            out.print("ADVANCED");

            out.write("\") {\r\n\t\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t\t$(\"#advRetentionPolicy\").show();\r\n\t\t}\r\n\t}\r\n\r\n\t$(function() {\r\n\t\t");

            // On document ready the element with id period becomes a combobox; that id comes from
            // the setStyleId("period") call on the period select further down.
            out.write("\r\n\t\tchange2Combobox($(\"#period\"));\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div id=\"retentionPolicy\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
            // Writes the section heading; a true result means the page must stop.
            if (_jspx_meth_bean_message_0(_jspx_page_context))
                return;
            out.write("</h3>\r\n");
            out.write("\r\n");
            // The two radio buttons are written only when the bean's clientType is not "ACB". When
            // it equals "ACB" no type choice is rendered, and the panels stay as the server-side
            // style attributes below left them.
            NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
            _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_notEqual_0.setParent(null);
            _jspx_th_nested_notEqual_0.setProperty("clientType");
            _jspx_th_nested_notEqual_0.setValue("ACB");
            int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
            // The body runs again only while doAfterBody returns EVAL_BODY_AGAIN; any other result
            // leaves the loop.
            if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
                do {
                    out.write("\r\n    ");
                    out.write("\r\n    ");
                    // Parent is the notEqual tag because this radio sits inside its body. The
                    // onclick passes "SIMPLE" to changeRetentionType, and setWritePrivileges hands
                    // the tag the write name of the RetentionPolicySettings privilege.
                    RadioTag _jspx_th_nested_radio_0 = (RadioTag) this._jspx_tagPool_nested_radio_value_property_onclick_nobody.get(RadioTag.class);
                    _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_radio_0.setParent(_jspx_th_nested_notEqual_0);
                    _jspx_th_nested_radio_0.setProperty("retentionType");
                    _jspx_th_nested_radio_0.setValue("SIMPLE");
                    _jspx_th_nested_radio_0.setOnclick("changeRetentionType(this.value)");
                    _jspx_th_nested_radio_0.setWritePrivileges(RetentionPolicySettings.getWriteName());
                    _jspx_th_nested_radio_0.doStartTag();
                    // The handler is put back into the pool before the early return so it is not
                    // lost.
                    if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
                        this._jspx_tagPool_nested_radio_value_property_onclick_nobody.reuse(_jspx_th_nested_radio_0);
                        return;
                    }
                    this._jspx_tagPool_nested_radio_value_property_onclick_nobody.reuse(_jspx_th_nested_radio_0);
                    out.write("&nbsp;\r\n    ");
                    if (_jspx_meth_bean_message_1(_jspx_th_nested_notEqual_0, _jspx_page_context))
                        return;
                    out.write("<br>\r\n    ");
                    out.write("\r\n    ");
                    // Same property, retentionType, as the first radio, so the two form one group
                    // and the form submits either SIMPLE or ADVANCED.
                    RadioTag _jspx_th_nested_radio_1 = (RadioTag) this._jspx_tagPool_nested_radio_value_property_onclick_nobody.get(RadioTag.class);
                    _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                    _jspx_th_nested_radio_1.setParent(_jspx_th_nested_notEqual_0);
                    _jspx_th_nested_radio_1.setProperty("retentionType");
                    _jspx_th_nested_radio_1.setValue("ADVANCED");
                    _jspx_th_nested_radio_1.setOnclick("changeRetentionType(this.value)");
                    _jspx_th_nested_radio_1.setWritePrivileges(RetentionPolicySettings.getWriteName());
                    _jspx_th_nested_radio_1.doStartTag();
                    if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
                        this._jspx_tagPool_nested_radio_value_property_onclick_nobody.reuse(_jspx_th_nested_radio_1);
                        return;
                    }
                    this._jspx_tagPool_nested_radio_value_property_onclick_nobody.reuse(_jspx_th_nested_radio_1);
                    out.write("&nbsp;\r\n    ");
                    if (_jspx_meth_bean_message_2(_jspx_th_nested_notEqual_0, _jspx_page_context))
                        return;
                    out.write("\r\n    <br>\r\n");
                    int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // doEndTag is checked after the body loop, and the handler goes back to its pool on
            // both branches.
            if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
                this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
                return;
            }
            this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
            // The div start tag is left open so the notEqual tag can add a style attribute. For
            // example, with retentionType ADVANCED this writes <div id="simpleRetentionPolicy"
            // style="display:none"> and the simple panel starts hidden. With SIMPLE the body is
            // skipped and the panel shows.
            out.write("\r\n<div id=\"simpleRetentionPolicy\"");
            NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
            _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
            _jspx_th_nested_notEqual_1.setParent(null);
            _jspx_th_nested_notEqual_1.setProperty("retentionType");
            _jspx_th_nested_notEqual_1.setValue("SIMPLE");
            int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
            if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
                do {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
                this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                return;
            }
            this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
            // The char codes 62, 13 and 10 are '>', CR and LF; they close the div start tag opened
            // above.
            out.write(62);
            out.write(13);
            out.write(10);
            if (_jspx_meth_bean_message_3(_jspx_page_context))
                return;
            out.write("<br>\r\n");
            out.write(13);
            out.write(10);
            // The dropdown's value attribute is filled by _jspx_meth_nested_write_0 with the
            // bean's period property before the select itself is written.
            out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
            if (_jspx_meth_nested_write_0(_jspx_page_context))
                return;
            out.write("\">");
            // The period select takes its options from the bean's dayList and binds to period. Its
            // styleId "period" is the id the ready handler turns into a combobox.
            SelectTag _jspx_th_nested_select_0 = (SelectTag) this._jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody.get(SelectTag.class);
            _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_select_0.setParent(null);
            _jspx_th_nested_select_0.setOptionsProperty("dayList");
            _jspx_th_nested_select_0.setProperty("period");
            _jspx_th_nested_select_0.setStyleId("period");
            _jspx_th_nested_select_0.setWritePrivileges(RetentionPolicySettings.getWriteName());
            _jspx_th_nested_select_0.doStartTag();
            if (_jspx_th_nested_select_0.doEndTag() == Tag.SKIP_PAGE) {
                this._jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_0);
                return;
            }
            this._jspx_tagPool_nested_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_0);
            out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
            // The unit select takes its options from unitList and binds to unit. It has no
            // styleId, so it uses its own pool.
            SelectTag _jspx_th_nested_select_1 = (SelectTag) this._jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
            _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
            _jspx_th_nested_select_1.setParent(null);
            _jspx_th_nested_select_1.setOptionsProperty("unitList");
            _jspx_th_nested_select_1.setProperty("unit");
            _jspx_th_nested_select_1.setWritePrivileges(RetentionPolicySettings.getWriteName());
            _jspx_th_nested_select_1.doStartTag();
            if (_jspx_th_nested_select_1.doEndTag() == Tag.SKIP_PAGE) {
                this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_1);
                return;
            }
            this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_1);
            // The same open-tag technique as for the simple panel: the advanced panel gets
            // style="display:none" whenever retentionType is not ADVANCED.
            out.write("</div>\r\n</div>\r\n\r\n<div id=\"advRetentionPolicy\"");
            NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
            _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
            _jspx_th_nested_notEqual_2.setParent(null);
            _jspx_th_nested_notEqual_2.setProperty("retentionType");
            _jspx_th_nested_notEqual_2.setValue("ADVANCED");
            int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
            if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
                do {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
                this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                return;
            }
            this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
            out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
            if (_jspx_meth_bean_message_4(_jspx_page_context))
                return;
            out.write("</h3>\r\n");
            // Includes the shared list table at this point through the current writer, without
            // flushing first (false).
            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
            // validateRetentionPolicy reads the checked retentionType radio. For ADVANCED it
            // counts the table rows that carry a rowid attribute. For example, a header row plus
            // two data rows with rowid gives rowCount 2 and returns true, while zero rows shows an
            // alert and returns false.
            out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateRetentionPolicy()  {\r\n\tvar type = $(\"#retentionPolicy input:radio[name=retentionPolicy.retentionType]:checked\").val();\r\n\tif (type == \"");
            out.print("ADVANCED");
            out.write("\") {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
            // The table's element id comes from the TableID request attribute, so it must be set
            // by the time this line runs.
            out.print(request.getAttribute("TableID"));
            out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
            // In the simple branch the period field is looked up by the name
            // retentionPolicy.period first, falling back to period when no input has that name.
            // The field must be non-empty (validateField) and decimal (validateDecimal), or the
            // function returns false.
            out.write("\r\n\t} else {\r\n\t\tvar sPeriod = \"retentionPolicy.period\";\r\n\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n\t\t\tsPeriod = \"period\";\r\n\t\t}\r\n\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n\t\tif (!validateDecimal(iPeriod)) {\r\n\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");

        } catch (Throwable t) {
            // SkipPageException is swallowed because it means a tag deliberately ended the page.
            // For other errors, buffered output is flushed if the response is already committed,
            // and cleared otherwise, so the error output does not follow half a page. A failure
            // during that cleanup is ignored so the original throwable is the one handled.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException ignored) {
                    }
                }
                // With a page context the throwable goes to its error handling; without one it is
                // wrapped in a ServletException.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
            // always goes back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Borrows a MessageTag from the shared message pool, sets its resource key for the top
     * heading, runs start and end, and returns it. The result is true only for SKIP_PAGE, which
     * tells _jspService to return.
     */
    private boolean _jspx_meth_bean_message_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_0 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Writes the bean's period property into the dropdown's value attribute. It follows the same
     * pool cycle, and true means SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_write_0(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
        _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_write_0.setParent(null);
        _jspx_th_nested_write_0.setProperty("period");
        int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
        if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
            this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
            return true;
        }
        this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
        return false;
    }

    /**
     * Takes the notEqual tag as parameter so the message tag's parent is the conditional whose
     * body it is in. It writes the label beside the SIMPLE radio.
     */
    private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_1 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_notEqual_0);
        _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
        int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Same pattern as _jspx_meth_bean_message_1, writing the label beside the ADVANCED radio.
     */
    private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_2 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_notEqual_0);
        _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
        int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Top-level message (null parent) for the label above the period and unit dropdowns in the
     * simple panel.
     */
    private boolean _jspx_meth_bean_message_3(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_3 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent(null);
        _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
        int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * Top-level message for the heading above the included list table in the advanced panel.
     */
    private boolean _jspx_meth_bean_message_4(PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_4 = (MessageTag) this._jspx_tagPool_bean_message_key.get(MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent(null);
        _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
        int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
            this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
            return true;
        }
        this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
        return false;
    }
}
