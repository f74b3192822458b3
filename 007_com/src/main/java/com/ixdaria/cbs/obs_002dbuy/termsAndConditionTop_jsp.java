/*
 * Renders the terms-and-conditions step of a purchase flow as an HTML fragment: page styles, a
 * jQuery script, a scrolling terms box, a hidden field and two reminder lines. It reads a request
 * or session bean named PaymentBean and its termsAndConditionBean property. Both are exposed to
 * the page through Struts bean:define tags, then read back as local variables. When PaymentBean
 * carries a non-empty error message, the emitted script hides the tab body and opens a modal error
 * dialog instead. Every custom tag handler comes from a per-tag pool and is returned to it after
 * use.
 */
package com.ixdaria.cbs.obs_002dbuy;

import com.ixdaria.atl.taglib.javascript.MessageTag;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.nested.html.NestedHiddenTag;

/**
 * A Jasper JSP page servlet. _jspInit creates the tag pools, _jspService renders one request using
 * those pools, and _jspDestroy releases them, so the three run in that order over the servlet's
 * life.
 */
public final class termsAndConditionTop_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent,
        org.apache.jasper.runtime.JspSourceDirectives,
        org.apache.jasper.runtime.JspSourceImports {

    /**
     * Shared by all instances; it supplies the PageContext for each request and the application
     * context that the expression factory comes from.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory  = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Returned by getDependants but never assigned in this class, so that getter yields null.
     */
    private static java.util.Map <java.lang.String,java.lang.Long> _jspx_dependants;

    private static final java.util.Set<java.lang.String> _jspx_imports_packages;

    private static final java.util.Set<java.lang.String> _jspx_imports_classes;

    static {
        // The runtime reads these import lists through getPackageImports and getClassImports.
        // LinkedHashSet keeps them in the order they are added.
        _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new java.util.LinkedHashSet<>(14);
        _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
        _jspx_imports_classes.add("org.json.JSONObject");
        _jspx_imports_classes.add("java.util.Map");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.account.Admin");
        _jspx_imports_classes.add("com.ixdaria.obs.www.Constant");
        _jspx_imports_classes.add("com.ixdaria.cbs.account.AccountManager");
        _jspx_imports_classes.add("com.ixdaria.afc.shop.bean.ResponseCbkGoPlanInfo.Package");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
        _jspx_imports_classes.add("org.json.JSONArray");
    }

    /**
     * Each pool holds reusable handlers for one tag with one exact attribute set. Handlers are
     * taken with get and handed back with reuse once their doEndTag has not requested SKIP_PAGE.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_property_name_id_type_toScope;

    /**
     * A separate pool from the one above, because the second bean:define sets no property
     * attribute and so has a different attribute set.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_property_name_id_type_toScope_1;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_name;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_jsMessage_key;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;

    /**
     * Both fields are volatile so the double-checked lazy initialisation below publishes a fully
     * built object to other request threads.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    public java.util.Set<java.lang.String> getPackageImports() {
        return _jspx_imports_packages;
    }

    public java.util.Set<java.lang.String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * Returning false means an EL identifier that cannot be resolved evaluates quietly instead of
     * raising an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Double-checked locking: the unsynchronised null test keeps the common path lock-free, and
     * the second test inside the lock stops two threads from both creating the factory.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Same lazy, lock-once pattern as the expression factory, keyed on this servlet's
     * configuration.
     */
    public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * Must run before any _jspService call, since the service path calls get on every pool without
     * a null check.
     */
    public void _jspInit() {
        _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_define_value_property_name_id_type_toScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_define_value_property_name_id_type_toScope_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_logic_notEqual_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_cbs_jsMessage_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_hidden_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool created in _jspInit so pooled handlers get their release call when the
     * page is taken out of service.
     */
    public void _jspDestroy() {
        _jspx_tagPool_nested_root_name.release();
        _jspx_tagPool_nested_property_property.release();
        _jspx_tagPool_bean_define_value_property_name_id_type_toScope.release();
        _jspx_tagPool_bean_define_value_property_name_id_type_toScope_1.release();
        _jspx_tagPool_logic_notEqual_value_property_name.release();
        _jspx_tagPool_cbs_jsMessage_key.release();
        _jspx_tagPool_nested_hidden_styleId_property.release();
        _jspx_tagPool_bean_message_key.release();
    }

    /**
     * Filters the HTTP method, opens a PageContext, and writes the markup in the order the tags
     * nest: root, property, then the page body. It always releases the context in finally.
     */
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
            throws java.io.IOException,
            jakarta.servlet.ServletException{

        // Error dispatches skip the method check, so this page can still render as an error page
        // whatever method caused the error.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final java.lang.String _jspx_method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example PUT or DELETE, gets 405 with the same Allow header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final java.lang.Object _jspx_page = this;
        jakarta.servlet.jsp.JspWriter out = null;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            response.setContentType("text/html; charset=utf-8");
            // No error page URL (null), a session is required (true), an 8192-character buffer and
            // autoflush on. The session is therefore created if the request lacks one.
            final jakarta.servlet.jsp.PageContext pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            final jakarta.servlet.ServletContext application = pageContext.getServletContext();
            final jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
            final jakarta.servlet.http.HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write('\r');
            out.write('\n');
            // Makes PaymentBean the root object that the nested tags below resolve their
            // properties against.
            final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
            _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_root_0.setParent(null);
            _jspx_th_nested_root_0.setName("PaymentBean");
            final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
            // A start result other than SKIP_BODY or EVAL_BODY_INCLUDE means EVAL_BODY_BUFFERED.
            // Output then goes to a body buffer that popBody later unwinds.
            if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
                }
                do {
                    out.write('\r');
                    out.write('\n');
                    final org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property
                            .get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
                    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
                    // Moves the nesting context to PaymentBean.termsAndConditionBean. This is why
                    // the nested hidden tag further down reads its property from that inner bean.
                    _jspx_th_nested_property_0.setProperty("termsAndConditionBean");
                    final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                    if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
                        }
                        do {
                            out.write('\r');
                            out.write('\n');
                            // Copies PaymentBean.termsAndConditionBean into request scope as
                            // TermsAndConditionBeanRoot. The findAttribute call right after it
                            // reads that value back into a typed local.
                            final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_property_name_id_type_toScope
                                    .get(org.apache.struts.taglib.bean.DefineTag.class);
                            _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
                            _jspx_th_bean_define_2.setParent(_jspx_th_nested_property_0);
                            _jspx_th_bean_define_2.setId("TermsAndConditionBeanRoot");
                            _jspx_th_bean_define_2.setName("PaymentBean");
                            _jspx_th_bean_define_2.setProperty("termsAndConditionBean");
                            _jspx_th_bean_define_2.setType("com.ixdaria.cbs.buy.TermsAndConditionBean");
                            _jspx_th_bean_define_2.setToScope("request");
                            final int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
                            // On SKIP_PAGE the method returns at once without putting the handler
                            // back in its pool; finally still releases the page context.
                            if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _jspx_tagPool_bean_define_value_property_name_id_type_toScope.reuse(_jspx_th_bean_define_2);
                            final com.ixdaria.cbs.buy.TermsAndConditionBean TermsAndConditionBeanRoot = (com.ixdaria.cbs.buy.TermsAndConditionBean) _jspx_page_context
                                    .findAttribute("TermsAndConditionBeanRoot");
                            out.write('\r');
                            out.write('\n');
                            out.write('\r');
                            out.write('\n');
                            // Exposes the PaymentBean object itself, with no property, under
                            // PaymentBeanRoot. The error branch later reads getErrorMessage from
                            // it.
                            final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_property_name_id_type_toScope_1
                                    .get(org.apache.struts.taglib.bean.DefineTag.class);
                            _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
                            _jspx_th_bean_define_3.setParent(_jspx_th_nested_property_0);
                            _jspx_th_bean_define_3.setId("PaymentBeanRoot");
                            _jspx_th_bean_define_3.setName("PaymentBean");
                            _jspx_th_bean_define_3.setType("com.ixdaria.cbs.buy.PaymentBean");
                            _jspx_th_bean_define_3.setToScope("request");
                            final int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
                            if (_jspx_th_bean_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _jspx_tagPool_bean_define_value_property_name_id_type_toScope_1.reuse(_jspx_th_bean_define_3);
                            final com.ixdaria.cbs.buy.PaymentBean PaymentBeanRoot = (com.ixdaria.cbs.buy.PaymentBean) _jspx_page_context.findAttribute("PaymentBeanRoot");
                            // Styles for the terms box, nested list bullets (circle under the
                            // ordered list, square one level deeper) and the reminder and
                            // card-logo footer.
                            out.write("\r\n<style>\r\n#termsAndConditionDiv {\r\n\tmargin-left: 40px;\r\n\tmargin-right: 40px;\r\n\theight: 90%;\r\n}\r\n#termsAndCondition {\r\n\theight: 90%;\r\n\tmargin: 10px 40px 10px 40px;\r\n\twidth: 95%;\r\n\tbackground-color: #f0f0f0;\r\n\toverflow-x: hidden;\r\n\toverflow-y: scroll;\r\n}\r\n\r\n#TermsAndConditionContents {\r\n\tmargin: 25px;\r\n}\r\n\r\n#TermsAndConditionContents > ol {\r\n\tmargin-left: 30px;\r\n}\r\n\r\n#TermsAndConditionContents > ol > ul {\r\n\tmargin-left: 40px;\r\n}\r\n\r\n#TermsAndConditionContents > ol > ul > li {\r\n\tlist-style: circle;\r\n}\r\n\r\n#TermsAndConditionContents > ol > ul > li > ul {\r\n\tmargin-left: 45px;\r\n}\r\n\r\n#TermsAndConditionContents > ol > ul > li > ul > li {\r\n\tlist-style: square;\r\n}\r\n\r\n#TermsAndConditionContents > h1 {\r\n\tcolor: #0677c9;\r\n\tfont-size: 29px;\r\n\ttext-align: center;\r\n}\r\n\r\n#bottom-div-reminders {\r\n\tmargin-top: 10px;\r\n}\r\n\r\n#reminders {\r\n\tmargin-left: 40px;\r\n\tfloat: left;\r\n\twidth: 60%;\r\n\ttext-align: left;\r\n}\r\n\r\n#bottom-img {\r\n\twidth: 22%;\r\n\tmin-width: 200px;\r\n\tmargin-left: 5px;\r\n\tfloat: right;\r\n\ttext-align: right;\r\n}\r\n</style>\r\n");
                            // Opens the document-ready handler. The error branch written next sits
                            // inside it, so its return stops the rest of the ready code.
                            out.write("\r\n<script>\r\n\t$(document).ready(function() {\r\n\t\t");
                            // The body is emitted only when PaymentBean.errorMessage differs from
                            // the empty string. For example, "Card expired" produces the
                            // hide-and-dialog lines, while "" produces nothing.
                            final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_name
                                    .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                            _jspx_th_logic_notEqual_0.setPageContext(_jspx_page_context);
                            _jspx_th_logic_notEqual_0.setParent(_jspx_th_nested_property_0);
                            _jspx_th_logic_notEqual_0.setName("PaymentBean");
                            _jspx_th_logic_notEqual_0.setProperty("errorMessage");
                            _jspx_th_logic_notEqual_0.setValue("");
                            final int _jspx_eval_logic_notEqual_0 = _jspx_th_logic_notEqual_0.doStartTag();
                            if (_jspx_eval_logic_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                    out.write("\r\n\t\t$('.cbs-tab-body').hide();\r\n\t\tshowErrorDialog('");
                                    // The message lands inside a single-quoted JavaScript string.
                                    // ECMAScript escaping turns quotes, backslashes and line
                                    // breaks into escape sequences so the text cannot close that
                                    // string.
                                    out.print(org.apache.commons.text.StringEscapeUtils.escapeEcmaScript(PaymentBeanRoot.getErrorMessage()));
                                    out.write("');\r\n\t\treturn;\r\n\t\t");
                                    final int evalDoAfterBody = _jspx_th_logic_notEqual_0.doAfterBody();
                                    if (evalDoAfterBody != org.apache.struts.taglib.logic.NotEqualTag.EVAL_BODY_AGAIN) break;
                                } while (true);
                            }
                            if (_jspx_th_logic_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            _jspx_tagPool_logic_notEqual_value_property_name.reuse(_jspx_th_logic_notEqual_0);
                            // Defines showErrorDialog using jQuery confirm options. The dialog
                            // title text and the button label are written in by the two message
                            // helpers in between these writes.
                            out.write("\r\n\t});\r\n\r\n\tfunction showErrorDialog(sContent) {\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: false,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134;\">");
                            // Each helper returns true only when its tag's doEndTag asked to skip
                            // the page; the caller then returns at once and writes nothing more.
                            if (jsMessageTitle(_jspx_th_nested_property_0,
                                    _jspx_page_context))
                                return;
                            out.write("</span>',\r\n\t\t\tcontent: '<div style=\"white-space: pre-wrap;\">' + sContent +  '</div>',\r\n\t\t\tbuttons: {\r\n\t\t\t\tmodify: {\r\n\t\t\t\t\ttext: '");
                            if (jsMessageOk(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            // The single button leaves this page for /cbs/index.do, so the dialog
                            // offers no path back into the terms step.
                            out.write("',\r\n\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\tlocation.href = '/cbs/index.do';\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n</script>\r\n");
                            out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div id=\"termsAndConditionDiv\">\r\n\t\t");
                            // Writes a hidden input for the nested bean's message property before
                            // the terms box.
                            if (hiddenMessage(_jspx_th_nested_property_0,
                                    _jspx_page_context))
                                return;
                            out.write("\r\n\t\t<div id=\"termsAndCondition\">\r\n\t\t\t<div id=\"TermsAndConditionContents\">");
                            // The terms text is written as-is, not escaped, so whatever HTML the
                            // bean returns (headings, ordered and unordered lists) is rendered and
                            // picks up the styles above.
                            out.print(TermsAndConditionBeanRoot.getTermsAndConditionPage());
                            out.write("</div>\r\n\t\t</div>\r\n\t\t<div id=\"bottom-div-reminders\">\r\n\t\t\t<div id=\"reminders\">\r\n\t\t\t\t<span>");
                            // The two reminder lines come from resource-bundle keys, one per span,
                            // separated by a line break.
                            if (beanMessageMsg1(_jspx_th_nested_property_0,
                                    _jspx_page_context))
                                return;
                            out.write("</span>\r\n\t\t\t\t<br>\r\n\t\t\t\t<span>");
                            if (beanMessageMsg2(_jspx_th_nested_property_0,
                                    _jspx_page_context))
                                return;
                            out.write("</span>\r\n\t\t\t</div>\r\n\t\t\t<div id=\"bottom-img\">\r\n\t\t\t\t<img src=\"/cbs/images/cbkGo_visa_secure.png\">\r\n\t\t\t\t<img src=\"/cbs/images/cbkGo_mastercard_idcheck.png\">\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
                            // The nested-property body loops only while its tag returns
                            // EVAL_BODY_AGAIN; any other value exits after one pass.
                            final int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
                            if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedPropertyTag.EVAL_BODY_AGAIN) break;
                        } while (true);
                        // Restores the outer writer only when the body was buffered, matching the
                        // startBufferedBody call above.
                        if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                    out.write('\r');
                    out.write('\n');
                    // Same single-pass-unless-EVAL_BODY_AGAIN rule for the root tag's body.
                    final int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
                    if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedRootTag.EVAL_BODY_AGAIN) break;
                } while (true);
                if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        } catch (final java.lang.Throwable t) {
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                // A committed response can no longer be cleared, so what is buffered is flushed.
                // Otherwise the partial page is discarded before the error is handled.
                if (out != null && out.getBufferSize() != 0) {
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (final java.io.IOException e) {
                    }
                }
                // With a page context, the page context's handlePageException handles the error.
                // If the failure came before the context existed, it is wrapped in a
                // ServletException and rethrown.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        } finally {
            // Runs on every path, including the early SKIP_PAGE returns, so the PageContext
            // obtained above is always handed back.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Renders the warning-dialog title from a message key through the project's javascript
     * MessageTag, with the nested-property tag as parent. It shares its pool with jsMessageOk; the
     * calls run one after the other, so one pooled handler can serve both.
     */
    private boolean jsMessageTitle(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final Tag _jspx_parent = (Tag) _jspx_th_nested_property_0;
        PageContext _jspx_page_context2 = pageContext;
        final MessageTag _jspx_th_cbs_jsMessage_0 = (MessageTag) _jspx_tagPool_cbs_jsMessage_key.get(MessageTag.class);
        _jspx_th_cbs_jsMessage_0.setPageContext(_jspx_page_context2);
        _jspx_th_cbs_jsMessage_0.setParent(_jspx_parent);
        _jspx_th_cbs_jsMessage_0.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
        _jspx_th_cbs_jsMessage_0.doStartTag();
        if (_jspx_th_cbs_jsMessage_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_cbs_jsMessage_key.reuse(_jspx_th_cbs_jsMessage_0);
        return false;
    }

    /**
     * Same pattern as jsMessageTitle, but with the GLOBAL.Label.Ok key, which becomes the text of
     * the dialog's only button.
     */
    private boolean jsMessageOk(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final Tag _jspx_parent = (Tag) _jspx_th_nested_property_0;
        PageContext _jspx_page_context2 = pageContext;
        final MessageTag _jspx_th_cbs_jsMessage_0 = (MessageTag) _jspx_tagPool_cbs_jsMessage_key.get(MessageTag.class);
        _jspx_th_cbs_jsMessage_0.setPageContext(_jspx_page_context2);
        _jspx_th_cbs_jsMessage_0.setParent(_jspx_parent);
        _jspx_th_cbs_jsMessage_0.setKey("GLOBAL.Label.Ok");
        _jspx_th_cbs_jsMessage_0.doStartTag();
        if (_jspx_th_cbs_jsMessage_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_cbs_jsMessage_key.reuse(_jspx_th_cbs_jsMessage_0);
        return false;
    }

    /**
     * Emits the Struts nested hidden input. Its property resolves against termsAndConditionBean,
     * the current nesting level, and styleId sets the element id to message.
     */
    private boolean hiddenMessage(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final Tag _jspx_parent = (Tag) _jspx_th_nested_property_0;
        PageContext _jspx_page_context2 = pageContext;
        final NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context2);
        _jspx_th_nested_hidden_0.setParent(_jspx_parent);
        _jspx_th_nested_hidden_0.setProperty("message");
        _jspx_th_nested_hidden_0.setStyleId("message");
        _jspx_th_nested_hidden_0.doStartTag();
        if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_0);
        return false;
    }

    /**
     * Writes the first reminder text through the Struts bean:message tag from the Msg1 key. It
     * returns true only on SKIP_PAGE so the caller can stop.
     */
    private boolean beanMessageMsg1(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final Tag _jspx_parent = (Tag) _jspx_th_nested_property_0;
        PageContext _jspx_page_context2 = pageContext;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context2);
        _jspx_th_bean_message_0.setParent(_jspx_parent);
        _jspx_th_bean_message_0.setKey("jsp.subscription.TermsNConditions.Msg1");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Identical to beanMessageMsg1 except for the Msg2 key, and it reuses the same pool after the
     * first handler has been returned.
     */
    private boolean beanMessageMsg2(final JspTag _jspx_th_nested_property_0, final PageContext _jspx_page_context)
            throws Throwable {
        final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
        final Tag _jspx_parent = (Tag) _jspx_th_nested_property_0;
        PageContext _jspx_page_context2 = pageContext;
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context2);
        _jspx_th_bean_message_0.setParent(_jspx_parent);
        _jspx_th_bean_message_0.setKey("jsp.subscription.TermsNConditions.Msg2");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
        return false;
    }
}
