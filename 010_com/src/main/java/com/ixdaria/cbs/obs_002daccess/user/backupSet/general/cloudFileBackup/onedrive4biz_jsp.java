/*
 * Renders the HTML fragment for a backup set's oneDrive4Biz cloud destination and writes it to the
 * page's JspWriter. _jspService first writes a small script that clears and hides fields by id. It
 * then runs Struts nested:equal and nested:notEqual checks on the nested bean's properties
 * (userDest, cloudSource, mode, type, inPool, sysDest, showConvertPoolButton), which decide
 * whether the proxy checkbox, the Test, Refresh, Convert and CreatePool buttons and the sign-up
 * link appear. Each tag handler is taken from a pool built in _jspInit, configured, run through
 * doStartTag and doEndTag, and returned with reuse; _jspDestroy releases the pools. A doEndTag
 * result of SKIP_PAGE ends the response at once, and the private _jspx_meth helpers report that
 * case by returning true so their caller returns as well.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the fragment, built on HttpJspBase, which calls _jspInit, _jspService and
 * _jspDestroy. Implementing JspSourceDependent lets the container read the resource path and
 * timestamp that getDependants exposes.
 */
public final class onedrive4biz_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Container default factory, shared by all instances. Each request gets its PageContext from
     * it and hands that context back in the finally block of _jspService.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Maps the one dependent resource path to the long timestamp recorded for it. The capacity of
     * 1 matches the single entry added in the static block.
     */
    private static Map<java.lang.String,java.lang.Long> dependantTimestamps = new HashMap<java.lang.String,java.lang.Long>(1);

    static {
        long timestamp;

        // Set once at class load, before any instance exists, so the map is already filled when
        // getDependants is first called.
        timestamp = 1477536521570L;

        dependantTimestamps.put("/obs-access/user/backupSet/cloud/onedrive4biz.jsp", Long.valueOf(timestamp));
    }

    /**
     * One handler pool per tag kind, all assigned only in _jspInit. _jspService calls get on these
     * pools, so it must not run before _jspInit. get hands out a pooled handler or a new one, and
     * reuse returns a handler for later requests.
     */
    private TagHandlerPool equalTagPool;
    private TagHandlerPool checkboxTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool textTagPool;
    /**
     * buttonTagPool serves only the Test button, which sets no write privileges.
     * actionButtonTagPool serves the Refresh, Convert and CreatePool buttons, which do. Keeping
     * them apart means each pooled ButtonTag is always configured through the same set of setters.
     */
    private TagHandlerPool buttonTagPool;
    private TagHandlerPool actionButtonTagPool;
    private TagHandlerPool notEqualTagPool;

    /**
     * Both are taken from the servlet config in _jspInit, once per servlet instance, not once per
     * request.
     */
    private ExpressionFactory expressionFactory;
    private InstanceManager instanceManager;

    /**
     * Returns the shared static map itself, so every caller sees the single path and timestamp
     * entry put there when the class loaded.
     */
    public Map<java.lang.String,java.lang.Long> getDependants() {
        return dependantTimestamps;
    }

    /**
     * Runs once before any request. All seven pools come from the same ServletConfig, as do the
     * expression factory (through the servlet context's JSP application context) and the instance
     * manager. These assignments can run in any order, but all must finish before _jspService
     * borrows a handler.
     */
    public void _jspInit() {
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        buttonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        actionButtonTagPool =
            TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        expressionFactory =
                jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
                        .getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Counterpart of _jspInit. It releases every pool, and with it the handlers the pool still
     * holds. Handlers already returned through reuse are covered, because each return in
     * _jspService comes after a reuse call.
     */
    public void _jspDestroy() {
        equalTagPool.release();
        checkboxTagPool.release();
        messageTagPool.release();
        textTagPool.release();
        buttonTagPool.release();
        actionButtonTagPool.release();
        notEqualTagPool.release();
    }

    /**
     * Writes the whole fragment in document order. Static markup and tag output go to the same
     * buffered writer, so the order of the out.write calls and tag invocations is the order of the
     * HTML. Every early return comes after the current handler has been handed back to its pool.
     * The finally block still releases the page context on those paths.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws java.io.IOException, ServletException {

        // The implicit objects are filled from the page context below. out, _jspx_out and
        // _jspx_page_context start as null so that the catch block can tell how far setup got
        // before a failure.
        final javax.servlet.jsp.PageContext pageContext;
        javax.servlet.http.HttpSession session = null;
        final javax.servlet.ServletContext application;
        final javax.servlet.ServletConfig config;
        javax.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            // Set before the page context and its writer are obtained, so the text written
            // afterwards is sent as UTF-8 HTML.
            response.setContentType("text/html; charset=utf-8");
            // Arguments in order: this servlet, the request, the response, no error page URL, a
            // session is required, an 8192-byte buffer, and auto-flush. Output collects in the
            // buffer until it fills, which lets the catch block discard output that has not been
            // committed.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // A copy of the writer is kept apart from out, and the catch block restores out from
            // it before flushing or clearing.
            _jspx_out = out;

            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write("\r\n\r\n");
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Emits the client-side resetOneDrive4Biz function. It empties the auth-code input,
            // unchecks the proxy checkbox and hides the auth div, using the ids rendered further
            // down. Each step first tests .length, so the function does nothing for an element
            // that is absent, such as the checkbox when neither userDest nor cloudSource equals
            // "true".
            out.write("\r\n"
                + " \r\n"
                + " <script>\r\n"
                + "\tfunction resetOneDrive4Biz() {\r\n"
                + "\t\tif ($(\"#oneDrive4BizAuthCode\").length) {\r\n"
                + "\t\t\t$(\"#oneDrive4BizAuthCode\").val(\"\");\r\n"
                + "\t\t}\t\r\n"
                + "\t\tif ($(\"#oneDrive4Bizproxy\").length) {\r\n"
                + "\t\t\t");
            out.write("\r\n"
                + "\t\t\t");
            out.write("\r\n"
                + "\t\t\t$('#oneDrive4Bizproxy').prop('checked', false);\r\n"
                + "\t\t}\t\r\n"
                + "\t\tif ($(\"#oneDrive4BizAuth\").length) {\r\n"
                + "\t\t\t$(\"#oneDrive4BizAuth\").css('display','none');\r\n"
                + "\t\t}\r\n"
                + "\t}\r\n"
                + "</script>\r\n"
                + "\r\n"
                + "");
            // First proxy checkbox block, shown only when the nested property userDest equals
            // "true". When the values differ, doStartTag returns SKIP_BODY and nothing inside the
            // block is written.
            NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f0.setParent(null);
            _jspx_th_nested_005fequal_005f0.setProperty("userDest");
            _jspx_th_nested_005fequal_005f0.setValue("true");
            // The body runs once, then again only while doAfterBody returns EVAL_BODY_AGAIN. Any
            // other return ends the loop and falls through to doEndTag.
            int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
            if (_jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n"
                        + "\t<div class=\"cbs-checkbox\">\r\n"
                        + "\t");
                    // Checkbox bound to oneDrive4Biz.proxy, submitting "true" when checked, with
                    // DOM id oneDrive4Bizproxy, which the reset script unchecks. Its parent is the
                    // enclosing equal tag, so the nested property is resolved inside that tag's
                    // context.
                    CheckboxTag _jspx_th_logic_005fcheckbox_005f0 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    _jspx_th_logic_005fcheckbox_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_logic_005fcheckbox_005f0.setParent(_jspx_th_nested_005fequal_005f0);
                    _jspx_th_logic_005fcheckbox_005f0.setProperty("oneDrive4Biz.proxy");
                    _jspx_th_logic_005fcheckbox_005f0.setValue("true");
                    _jspx_th_logic_005fcheckbox_005f0.setStyleId("oneDrive4Bizproxy");
                    _jspx_th_logic_005fcheckbox_005f0.setOnclick("clickCheckbox('oneDrive4Biz')");
                    // Passes the write-privilege name of the DestinationSettings privilege to the
                    // checkbox, as the Refresh, Convert and CreatePool buttons also do.
                    _jspx_th_logic_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    _jspx_th_logic_005fcheckbox_005f0.doStartTag();
                    // SKIP_PAGE from doEndTag ends rendering. The handler goes back to its pool
                    // first, then the method returns and the finally block releases the page
                    // context.
                    if (_jspx_th_logic_005fcheckbox_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        checkboxTagPool.reuse(_jspx_th_logic_005fcheckbox_005f0);
                        return;
                    }
                    // Returned to the pool as soon as its end tag has run, so a later get, even in
                    // this same request, may hand back this instance with new attributes.
                    checkboxTagPool.reuse(_jspx_th_logic_005fcheckbox_005f0);
                    out.write("\r\n"
                        + "\t<label for=\"oneDrive4Bizproxy\"><!-- label if wanted --></label>\r\n"
                        + "\t</div>\r\n"
                        + "\t");
                    // Writes the localized Proxy label. A true result means that message tag asked
                    // to skip the page, so rendering stops here.
                    if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                        return;
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // doEndTag runs whether or not the body was shown, so the handler reaches reuse on
            // both the normal path and the SKIP_PAGE path.
            if (_jspx_th_nested_005fequal_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
                return;
            }
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f0);
            out.write('\r');
            out.write('\n');
            //  nested:equal
            NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f1.setParent(null);
            _jspx_th_nested_005fequal_005f1.setProperty("cloudSource");
            _jspx_th_nested_005fequal_005f1.setValue("true");
            int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
            if (_jspx_eval_nested_005fequal_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n"
                        + "\t<div class=\"cbs-checkbox\">\r\n"
                        + "\t");
                    CheckboxTag _jspx_th_logic_005fcheckbox_005f1 = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    _jspx_th_logic_005fcheckbox_005f1.setPageContext(_jspx_page_context);
                    _jspx_th_logic_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f1);
                    _jspx_th_logic_005fcheckbox_005f1.setProperty("oneDrive4Biz.proxy");
                    _jspx_th_logic_005fcheckbox_005f1.setValue("true");
                    _jspx_th_logic_005fcheckbox_005f1.setStyleId("oneDrive4Bizproxy");
                    _jspx_th_logic_005fcheckbox_005f1.setOnclick("clickCheckbox('oneDrive4Biz')");
                    _jspx_th_logic_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                    _jspx_th_logic_005fcheckbox_005f1.doStartTag();
                    if (_jspx_th_logic_005fcheckbox_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        checkboxTagPool.reuse(_jspx_th_logic_005fcheckbox_005f1);
                        return;
                    }
                    checkboxTagPool.reuse(_jspx_th_logic_005fcheckbox_005f1);
                    out.write("\r\n"
                        + "\t<label for=\"oneDrive4Bizproxy\"><!-- label if wanted --></label>\r\n"
                        + "\t</div>\r\n"
                        + "\t");
                    // Same Proxy label as above, written through its own helper so that the
                    // message tag's parent is this second equal tag.
                    if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                        return;
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
                return;
            }
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f1);
            // Auth-code block, written in every case but hidden by display:none. Its id,
            // oneDrive4BizAuth, is the one the reset script hides again.
            out.write("\r\n"
                + "<div class=\"cbs-break\"></div>\r\n"
                + "<div class=\"oneDrive4BizAuth\" id=\"oneDrive4BizAuth\" style=\"display:none\">\r\n"
                + "\t");
            // The label and then the input are written in this order, so the message comes before
            // the <br> and the text field.
            if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
                return;
            out.write("<br>\r\n"
                + "\t");
            if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context))
                return;
            out.write("\r\n"
                + "</div>\r\n"
                + "<div id=\"");
            // The id is the name() of IConstant$Cloud.OneDrive followed by "test". The convert and
            // createPool divs below use the same prefix with their own suffixes.
            out.print(IConstant$Cloud.OneDrive.name());
            // The div's opening tag is left unclosed after the id, so the following mode check can
            // add an attribute inside it.
            out.write("test\" ");
            //  nested:equal
            NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f2.setParent(null);
            _jspx_th_nested_005fequal_005f2.setProperty("mode");
            _jspx_th_nested_005fequal_005f2.setValue("edit");
            int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
            if (_jspx_eval_nested_005fequal_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
                return;
            }
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
            // Closes the opening tag of the test div, after any style attribute the mode check
            // wrote.
            out.write(">\r\n"
                + "\t");
            // Test button, taken from buttonTagPool with no write privileges. Its label is
            // Localizer's string for the destination Test key, and clicking it calls
            // test(this.form, false, '').
            ButtonTag _jspx_th_html_005fbutton_005f0 = (ButtonTag) buttonTagPool.get(ButtonTag.class);
            _jspx_th_html_005fbutton_005f0.setPageContext(_jspx_page_context);
            _jspx_th_html_005fbutton_005f0.setParent(null);
            _jspx_th_html_005fbutton_005f0.setProperty("testBtn");
            _jspx_th_html_005fbutton_005f0.setStyleClass("cbs-grey_button");
            _jspx_th_html_005fbutton_005f0.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
            _jspx_th_html_005fbutton_005f0.setOnclick("test(this.form, false, '')");
            _jspx_th_html_005fbutton_005f0.doStartTag();
            if (_jspx_th_html_005fbutton_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                buttonTagPool.reuse(_jspx_th_html_005fbutton_005f0);
                return;
            }
            buttonTagPool.reuse(_jspx_th_html_005fbutton_005f0);
            out.write("\r\n"
                + "\t<div class=\"cbs-break\"></div>\r\n"
                + "</div>\r\n"
                + "");
            //  nested:equal
            NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f3.setParent(null);
            _jspx_th_nested_005fequal_005f3.setProperty("mode");
            _jspx_th_nested_005fequal_005f3.setValue("add");
            int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
            if (_jspx_eval_nested_005fequal_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write("\r\n"
                        + "\t<a href=\"https://onedrive.live.com/\" target=\"_blank\">");
                    if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                        return;
                    out.write("</a>\r\n"
                        + "");
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_nested_005fequal_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
                return;
            }
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
            // In add mode the edit-only controls below are skipped, since mode cannot equal both
            // "add" and "edit".
            out.write("\r\n"
                + "\r\n"
                + "");
            //  nested:equal
            NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
            _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
            _jspx_th_nested_005fequal_005f4.setParent(null);
            _jspx_th_nested_005fequal_005f4.setProperty("mode");
            _jspx_th_nested_005fequal_005f4.setValue("edit");
            int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
            if (_jspx_eval_nested_005fequal_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    //  nested:equal
                    NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fequal_005f4);
                    _jspx_th_nested_005fequal_005f5.setProperty("userDest");
                    _jspx_th_nested_005fequal_005f5.setValue("false");
                    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n"
                                + "\t\t");
                            //  nested:equal
                            NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fequal_005f5);
                            _jspx_th_nested_005fequal_005f6.setProperty("cloudSource");
                            _jspx_th_nested_005fequal_005f6.setValue("false");
                            int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n"
                                        + "\t\t\t");
                                    // Refresh button taken from actionButtonTagPool, with write
                                    // privileges set. Clicking it calls refreshToken(this), and
                                    // its label comes from Localizer for the Refresh key.
                                    ButtonTag _jspx_th_html_005fbutton_005f1 = (ButtonTag) actionButtonTagPool.get(ButtonTag.class);
                                    _jspx_th_html_005fbutton_005f1.setPageContext(_jspx_page_context);
                                    _jspx_th_html_005fbutton_005f1.setParent(_jspx_th_nested_005fequal_005f6);
                                    _jspx_th_html_005fbutton_005f1.setProperty("refreshBtn");
                                    _jspx_th_html_005fbutton_005f1.setStyleClass("cbs-grey_button");
                                    _jspx_th_html_005fbutton_005f1
                                            .setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                                    _jspx_th_html_005fbutton_005f1.setOnclick("refreshToken(this)");
                                    _jspx_th_html_005fbutton_005f1
                                            .setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                    _jspx_th_html_005fbutton_005f1.doStartTag();
                                    if (_jspx_th_html_005fbutton_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        actionButtonTagPool.reuse(_jspx_th_html_005fbutton_005f1);
                                        return;
                                    }
                                    actionButtonTagPool.reuse(_jspx_th_html_005fbutton_005f1);
                                    out.write("\r\n"
                                        + "\t\t");
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
                                return;
                            }
                            equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
                            out.write("\r\n"
                                + "\t\t");
                            //  nested:equal
                            NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f5);
                            _jspx_th_nested_005fequal_005f7.setProperty("cloudSource");
                            _jspx_th_nested_005fequal_005f7.setValue("true");
                            int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n"
                                        + "\t\t\t");
                                    // Configured exactly like the Refresh button above, so the
                                    // markup is the same whichever cloudSource branch matched.
                                    ButtonTag _jspx_th_html_005fbutton_005f2 = (ButtonTag) actionButtonTagPool.get(ButtonTag.class);
                                    _jspx_th_html_005fbutton_005f2.setPageContext(_jspx_page_context);
                                    _jspx_th_html_005fbutton_005f2.setParent(_jspx_th_nested_005fequal_005f7);
                                    _jspx_th_html_005fbutton_005f2.setProperty("refreshBtn");
                                    _jspx_th_html_005fbutton_005f2.setStyleClass("cbs-grey_button");
                                    _jspx_th_html_005fbutton_005f2
                                            .setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                                    _jspx_th_html_005fbutton_005f2.setOnclick("refreshToken(this)");
                                    _jspx_th_html_005fbutton_005f2
                                            .setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                    _jspx_th_html_005fbutton_005f2.doStartTag();
                                    if (_jspx_th_html_005fbutton_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        actionButtonTagPool.reuse(_jspx_th_html_005fbutton_005f2);
                                        return;
                                    }
                                    actionButtonTagPool.reuse(_jspx_th_html_005fbutton_005f2);
                                    out.write("\r\n"
                                        + "\t\t");
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
                                return;
                            }
                            equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            // Ends the userDest equal to "false" branch. Its doEndTag and reuse
                            // follow before the pool-related branch starts.
                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
                        return;
                    }
                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    //  nested:equal
                    NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
                    _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f4);
                    _jspx_th_nested_005fequal_005f8.setProperty("cloudSource");
                    _jspx_th_nested_005fequal_005f8.setValue("false");
                    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
                    if (_jspx_eval_nested_005fequal_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write("\r\n"
                                + "\t\t");
                            //  nested:equal
                            NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                            _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
                            _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f8);
                            _jspx_th_nested_005fequal_005f9.setProperty("type");
                            _jspx_th_nested_005fequal_005f9.setValue("single");
                            int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
                            if (_jspx_eval_nested_005fequal_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n"
                                        + "\t\t\t");
                                    //  nested:equal
                                    NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                                    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                                    _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f9);
                                    _jspx_th_nested_005fequal_005f10.setProperty("inPool");
                                    _jspx_th_nested_005fequal_005f10.setValue("false");
                                    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
                                    if (_jspx_eval_nested_005fequal_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write("\r\n"
                                                + "\t\t\t\t<div class=\"cbs-break\"></div>\r\n"
                                                + "\t\t\t\t<div id=\"");
                                            // The convert div always gets its id here, even when
                                            // no Convert button ends up inside it.
                                            out.print(IConstant$Cloud.OneDrive.name());
                                            out.write("convert\">\r\n"
                                                + "\t\t\t\t\t");
                                            //  nested:notEqual
                                            NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool
                                                    .get(NestedNotEqualTag.class);
                                            _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fequal_005f10);
                                            _jspx_th_nested_005fnotEqual_005f0.setProperty("sysDest");
                                            _jspx_th_nested_005fnotEqual_005f0.setValue("true");
                                            int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
                                            if (_jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\t\r\n"
                                                        + "\t\t\t\t\t");
                                                    //  nested:equal
                                                    NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) equalTagPool
                                                            .get(NestedEqualTag.class);
                                                    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                                                    _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fnotEqual_005f0);
                                                    _jspx_th_nested_005fequal_005f11.setProperty("showConvertPoolButton");
                                                    _jspx_th_nested_005fequal_005f11.setValue("true");
                                                    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
                                                    if (_jspx_eval_nested_005fequal_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write("\r\n"
                                                                + "\t\t\t\t\t\t");
                                                            // Convert button from actionButtonTagPool with write
                                                            // privileges set. Clicking it calls
                                                            // convertToPool(this), and its label comes from
                                                            // Localizer for the Convert key.
                                                            ButtonTag _jspx_th_html_005fbutton_005f3 = (ButtonTag) actionButtonTagPool
                                                                    .get(ButtonTag.class);
                                                            _jspx_th_html_005fbutton_005f3.setPageContext(_jspx_page_context);
                                                            _jspx_th_html_005fbutton_005f3.setParent(_jspx_th_nested_005fequal_005f11);
                                                            _jspx_th_html_005fbutton_005f3.setProperty("");
                                                            _jspx_th_html_005fbutton_005f3.setStyleClass("cbs-grey_button");
                                                            _jspx_th_html_005fbutton_005f3.setValue(Localizer.getString(request,
                                                                    "jsp.obs.access.user.backupSets.destination.Convert"));
                                                            _jspx_th_html_005fbutton_005f3.setOnclick("convertToPool(this)");
                                                            _jspx_th_html_005fbutton_005f3.setWritePrivileges(
                                                                    PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                            _jspx_th_html_005fbutton_005f3.doStartTag();
                                                            if (_jspx_th_html_005fbutton_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                actionButtonTagPool.reuse(_jspx_th_html_005fbutton_005f3);
                                                                return;
                                                            }
                                                            actionButtonTagPool.reuse(_jspx_th_html_005fbutton_005f3);
                                                            out.write("\t\t\r\n"
                                                                + "\t\t\t\t\t");
                                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
                                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                                break;
                                                        } while (true);
                                                    }
                                                    if (_jspx_th_nested_005fequal_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
                                                        return;
                                                    }
                                                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
                                                    out.write("\r\n"
                                                        + "\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                        break;
                                                } while (true);
                                            }
                                            if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
                                                return;
                                            }
                                            notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
                                            out.write("\r\n"
                                                + "\t\t\t\t</div>\r\n"
                                                + "\t\t\t\t<div id=\"");
                                            // The createPool div is also always written inside the
                                            // inPool equal to "false" branch, whether or not its
                                            // button appears.
                                            out.print(IConstant$Cloud.OneDrive.name());
                                            out.write("createPool\">\r\n"
                                                + "\t\t\t\t\t");
                                            //  nested:equal
                                            NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) equalTagPool
                                                    .get(NestedEqualTag.class);
                                            _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
                                            _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f10);
                                            _jspx_th_nested_005fequal_005f12.setProperty("sysDest");
                                            _jspx_th_nested_005fequal_005f12.setValue("true");
                                            int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
                                            if (_jspx_eval_nested_005fequal_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write("\r\n"
                                                        + "\t\t\t\t\t\t");
                                                    // CreatePool button from actionButtonTagPool with
                                                    // write privileges set. Clicking it calls
                                                    // createPool(this), and its label comes from
                                                    // Localizer for the CreatePool key.
                                                    ButtonTag _jspx_th_html_005fbutton_005f4 = (ButtonTag) actionButtonTagPool
                                                            .get(ButtonTag.class);
                                                    _jspx_th_html_005fbutton_005f4.setPageContext(_jspx_page_context);
                                                    _jspx_th_html_005fbutton_005f4.setParent(_jspx_th_nested_005fequal_005f12);
                                                    _jspx_th_html_005fbutton_005f4.setProperty("");
                                                    _jspx_th_html_005fbutton_005f4.setStyleClass("cbs-grey_button");
                                                    _jspx_th_html_005fbutton_005f4.setValue(Localizer.getString(request,
                                                            "jsp.obs.access.user.backupSets.destination.CreatePool"));
                                                    _jspx_th_html_005fbutton_005f4.setOnclick("createPool(this)");
                                                    _jspx_th_html_005fbutton_005f4.setWritePrivileges(
                                                            PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                    _jspx_th_html_005fbutton_005f4.doStartTag();
                                                    if (_jspx_th_html_005fbutton_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        actionButtonTagPool.reuse(_jspx_th_html_005fbutton_005f4);
                                                        return;
                                                    }
                                                    actionButtonTagPool.reuse(_jspx_th_html_005fbutton_005f4);
                                                    out.write("\r\n"
                                                        + "\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                        break;
                                                } while (true);
                                            }
                                            if (_jspx_th_nested_005fequal_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
                                                return;
                                            }
                                            equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
                                            out.write("\t\r\n"
                                                + "\t\t\t\t</div>\r\n"
                                                + "\t\t\t");
                                            // The remaining doAfterBody, doEndTag and reuse calls
                                            // unwind the nested tags from the innermost outward,
                                            // ending with the edit-mode tag.
                                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (_jspx_th_nested_005fequal_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
                                        return;
                                    }
                                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
                                    out.write("\r\n"
                                        + "\t\t");
                                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                            }
                            if (_jspx_th_nested_005fequal_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
                                return;
                            }
                            equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    if (_jspx_th_nested_005fequal_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
                        return;
                    }
                    equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // Last tag of the fragment. After its reuse the try block ends and the finally block
            // releases the page context.
            if (_jspx_th_nested_005fequal_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
                return;
            }
            equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
        } catch (java.lang.Throwable t) {
            // SkipPageException means a tag deliberately ended the page, so it is swallowed
            // without any error handling. Any other throwable is reported below.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                // An unbuffered writer has nothing to clear, so it is skipped. A committed
                // response can no longer be reset, so what is buffered is flushed. Otherwise the
                // partial output is cleared so that error handling starts from an empty buffer. An
                // IOException here is ignored, so the original throwable is still the one
                // reported.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (java.io.IOException e) {}
                // With a page context, the failure goes to the page context's own exception
                // handling. If getPageContext itself failed, the throwable is wrapped in a
                // ServletException instead.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        } finally {
            // Runs on every exit path, including the early SKIP_PAGE returns and thrown
            // exceptions, and hands the page context back to the factory.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the Proxy message inside the first proxy checkbox block. Its parent is that block's
     * equal tag, so the message runs within its nesting. Returns true only when doEndTag returns
     * SKIP_PAGE, which tells _jspService to return at once. The handler goes back to
     * messageTagPool on both paths.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0,
        javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Same Proxy message and return rule as the first helper. Its parent is the cloudSource equal
     * tag, so it runs within that block's nesting.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1,
        javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fequal_005f1);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Writes the AuthCode label at the top level of the fragment, outside any condition, hence the
     * null parent. Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent(null);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Renders the text input bound to oneDrive4Biz.token, 50 characters wide, with id
     * oneDrive4BizAuthCode, which the reset script empties. It has a null parent because the auth
     * div that holds it sits outside any condition. Returns true only on SKIP_PAGE.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(javax.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  nested:text
        NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent(null);
        _jspx_th_nested_005ftext_005f0.setProperty("oneDrive4Biz.token");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        _jspx_th_nested_005ftext_005f0.setStyleId("oneDrive4BizAuthCode");
        _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Writes the SignUpOneDriveForBusiness text as the link body in add mode. Its parent is the
     * mode equal to "add" tag. Returns true only on SKIP_PAGE, and the handler goes back to
     * messageTagPool either way.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3,
        javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
        javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.SignUpOneDriveForBusiness");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }
}
