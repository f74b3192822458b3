/*
 * Renders the billing tab of the policy edit form as HTML. It first includes /include.jsp, then
 * writes a script that sets up a datepicker and a discount toggle. Next it opens a nested root on
 * the EditPolicyBean attribute and emits labels and form fields bound to properties of its
 * billingPolicy. Tag handlers come from pools that _jspInit creates and _jspDestroy releases, so
 * _jspInit must run before any request. _jspService drives the page in output order and hands most
 * tags to private helpers; each helper returns true when its tag asks to skip the rest of the
 * page, and the caller then returns at once. The two discount amount fields take their disabled
 * state from the bean's isFixDiscount, which gives the same state the script's
 * fixPercentageDiscount sets on the client.
 */
package com.ixdaria.cbs.obs_002dpolicy.billing;

import javax.servlet.ServletException;

/**
 * The container calls _jspInit once, then _jspService for each request, possibly on several
 * threads at once, and _jspDestroy at the end. The pools and factories set in _jspInit are the
 * only per-instance state, and all requests share them.
 */
public final class editPolicyTab2_jsp extends org.apache.jasper.runtime.HttpJspBase implements
        org.apache.jasper.runtime.JspSourceDependent {

    private static final javax.servlet.jsp.JspFactory _jspxFactory =
            javax.servlet.jsp.JspFactory.getDefaultFactory();

    private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

    public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Each pool lends out handlers for one tag with one set of attributes: get hands out a handler
     * and reuse takes it back. This pool serves all seven message helpers, which set only the key
     * and the parent.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_property_id;

    /**
     * Serves the three select helpers for package, statement issue day and suspension days; each
     * sets property and optionsProperty.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_property_optionsProperty;

    /**
     * Serves both radio buttons bound to billingPolicy.fixDiscount, one with value true and one
     * with value false.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_radio_property_onclick_value;

    /**
     * Serves the two discount amount fields; both set their disabled flag again on every request,
     * so a reused handler never keeps the flag from an earlier request.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_text_property_disabled;

    /**
     * Serves the single write tag that prints the currency.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_write_property;

    /**
     * Serves the discount expiry field, which needs styleId and styleClass for the datepicker.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_text_styleId_styleClass_property;

    /**
     * Serves the payment due field, which sets only its property.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_text_property;

    private javax.el.ExpressionFactory _el_expressionfactory;

    private org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * Must finish before any request, because _jspService and every helper call get and reuse on
     * these pool fields without null checks.
     */
    public void _jspInit() {
        _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_define_type_property_id = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_select_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_radio_property_onclick_value = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_text_property_disabled = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_write_property = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_text_styleId_styleClass_property = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_text_property = org.apache.jasper.runtime.TagHandlerPool
                .getTagHandlerPool(getServletConfig());
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                .getExpressionFactory();
        _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Hands back the handlers held by all nine pools; a pool added to _jspInit needs a matching
     * release call here.
     */
    public void _jspDestroy() {
        _jspx_tagPool_bean_message_key.release();
        _jspx_tagPool_nested_root_name.release();
        _jspx_tagPool_nested_define_type_property_id.release();
        _jspx_tagPool_html_select_property_optionsProperty.release();
        _jspx_tagPool_html_radio_property_onclick_value.release();
        _jspx_tagPool_html_text_property_disabled.release();
        _jspx_tagPool_bean_write_property.release();
        _jspx_tagPool_html_text_styleId_styleClass_property.release();
        _jspx_tagPool_html_text_property.release();
    }

    /**
     * Builds the tab in one pass: the header script first, then the nested root body with each
     * field in page order. Any early return after SKIP_PAGE still runs the finally block that
     * releases the page context.
     */
    public void _jspService(final javax.servlet.http.HttpServletRequest request,
            final javax.servlet.http.HttpServletResponse response) throws java.io.IOException, ServletException {
        final javax.servlet.jsp.PageContext pageContext;
        final javax.servlet.ServletContext application;
        final javax.servlet.ServletConfig config;
        final javax.servlet.http.HttpSession session;
        javax.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            // The charset is set before the writer is obtained, so the page text written through
            // out is encoded as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // The arguments mean no error page URL, a required session, an 8192 buffer and
            // autoflush on, so a session is obtained or created for every request.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // _jspx_out keeps the base writer because out is replaced by a BodyContent inside a
            // buffered root body; the catch block restores out from it before it flushes or
            // clears.
            _jspx_out = out;

            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Pulls in /include.jsp at request time without flushing first, so its output goes
            // into the same buffer ahead of the script below.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
            // The script binds a jQuery UI datepicker to the element whose id is
            // datepicker_EditBillingPolicy_DiscountExpDate, which the expiry text field sets as
            // its styleId; renaming either side breaks the picker. The string stops at buttonText,
            // and the message helper on the next line fills in the text.
            out.write("\r\n\r\n<script>\r\n\t<!--\r\n\t$(function() {\r\n\t\t$( \"#datepicker_EditBillingPolicy_DiscountExpDate\" ).datepicker({\r\n\t\t\tchangeMonth: true,\r\n\t\t\tchangeYear: true,\r\n\t\t\tshowButtonPanel: true,\r\n\t\t\tshowOn: \"button\",\r\n\t\t\tbuttonImage: \"/cbs/images/calendar.gif\",\r\n\t\t\tbuttonImageOnly: true,\r\n\t\t\tdateFormat: \"dd-M-yy\",\r\n\t\t\tbuttonText: \"");
            // A true result means SKIP_PAGE, so the page stops here and only the finally block
            // runs.
            if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
                return;
            // fixPercentageDiscount runs on each click of the two discount radios. When the
            // fixDiscount input is checked, it enables the fixed amount field and disables the
            // percentage field; otherwise it does the reverse.
            out.write("\"\r\n\t\t});\r\n\t\t\r\n\t});\r\n\t\r\n\tfunction fixPercentageDiscount() {\r\n\t\tif($(\"input[name='fixDiscount']\").prop('checked') == true) {\r\n\t\t\t$(\"input[name='discountPercentage']\").attr('disabled','disabled');\r\n\t\t\t$(\"input[name='discountFix']\").removeAttr('disabled');\r\n\t\t} else {\t\r\n\t\t\t$(\"input[name='discountPercentage']\").removeAttr('disabled');\r\n\t\t\t$(\"input[name='discountFix']\").attr('disabled','disabled');\r\n\t\t}\r\n\t}\r\n //-->\r\n</script>\r\n\r\n");

            // The root scopes every nested tag in its body to the EditPolicyBean attribute, so
            // property paths such as billingPolicy.packageId are read from that bean.
            final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 =
                    (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name
                            .get(org.apache.struts.taglib.nested.NestedRootTag.class);
            _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_root_0.setParent(null);
            _jspx_th_nested_root_0.setName("EditPolicyBean");
            // SKIP_BODY jumps straight to doEndTag, EVAL_BODY_INCLUDE writes the body directly to
            // out, and any other result buffers it.
            final int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
            if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // a buffered body writes into its own BodyContent
                if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_nested_root_0.doInitBody();
                }
                // The body runs at least once and again for each EVAL_BODY_AGAIN from doAfterBody;
                // every pass takes fresh handlers from the pools and hands them back.
                do {
                    out.write('\r');
                    out.write('\n');

                    // Exposes the root bean's billingPolicy property under the id billingPolicy
                    // with the given type; the lookup below reads it back by that id.
                    final org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_0 =
                            (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id
                                    .get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
                    _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_define_0.setParent(_jspx_th_nested_root_0);
                    _jspx_th_nested_define_0.setId("billingPolicy");
                    _jspx_th_nested_define_0.setProperty("billingPolicy");
                    _jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.policy.bill.EditBillingPolicyBean");
                    _jspx_th_nested_define_0.doStartTag();
                    // On SKIP_PAGE the handler still goes back to its pool before the method
                    // returns.
                    if (_jspx_th_nested_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_0);
                        return;
                    }
                    _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_0);
                    // bean exposed by the define tag above
                    final com.ixdaria.cbs.obs.policy.bill.EditBillingPolicyBean bean =
                            (com.ixdaria.cbs.obs.policy.bill.EditBillingPolicyBean) _jspx_page_context
                                    .findAttribute("billingPolicy");

                    out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2 class=\"system\">");
                    // From here on, each helper receives the root as its parent so its property
                    // path resolves against EditPolicyBean.
                    if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("</h2>\r\n\t\t<div class=\"cbs-grey_separator\"></div>\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("<br>\r\n\t\t");
                    // Package choice, bound to billingPolicy.packageId.
                    if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t<br><br>\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("<br>\t\r\n\t\t");
                    // The first radio selects a fixed discount, and the fixed amount field follows
                    // it.
                    if (_jspx_meth_nested_005fradio_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("&nbsp;");

                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_html_text_3 =
                            (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_html_text_property_disabled
                                    .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                    _jspx_th_html_text_3.setPageContext(_jspx_page_context);
                    _jspx_th_html_text_3.setParent(_jspx_th_nested_root_0);
                    _jspx_th_html_text_3.setProperty("billingPolicy.discountFix");
                    // Worked case: isFixDiscount true gives setDisabled(false) here and
                    // setDisabled(true) on the percentage field, so exactly one amount is
                    // editable; false gives the reverse. findAttribute searches page, request,
                    // session and application scope; if none holds billingPolicy, bean is null,
                    // this call throws, and the catch block passes the error to
                    // handlePageException.
                    _jspx_th_html_text_3.setDisabled(!bean.isFixDiscount());
                    _jspx_th_html_text_3.doStartTag();
                    if (_jspx_th_html_text_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_html_text_property_disabled.reuse(_jspx_th_html_text_3);
                        return;
                    }
                    _jspx_tagPool_html_text_property_disabled.reuse(_jspx_th_html_text_3);

                    out.write("%<br>\r\n\t\t");
                    // The second radio, with value false, selects the percentage discount.
                    if (_jspx_meth_nested_005fradio_005f1(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("&nbsp;");
                    // Prints the policy currency as text next to the second radio.
                    if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("&nbsp;");

                    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_html_text_6 =
                            (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_html_text_property_disabled
                                    .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
                    _jspx_th_html_text_6.setPageContext(_jspx_page_context);
                    _jspx_th_html_text_6.setParent(_jspx_th_nested_root_0);
                    _jspx_th_html_text_6.setProperty("billingPolicy.discountPercentage");
                    // The inverse of the fixed amount field's flag, taken from the same bean
                    // value, so the two fields never start both enabled.
                    _jspx_th_html_text_6.setDisabled(bean.isFixDiscount());
                    _jspx_th_html_text_6.doStartTag();
                    if (_jspx_th_html_text_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_html_text_property_disabled.reuse(_jspx_th_html_text_6);
                        return;
                    }
                    _jspx_tagPool_html_text_property_disabled.reuse(_jspx_th_html_text_6);

                    out.write("\r\n\t\t<br><br>\r\n\t\t");
                    if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("<br>\r\n\t\t");
                    // Discount expiry field; its styleId ties it to the datepicker script at the
                    // top of the page.
                    if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("\r\n\t\t<div class=\"cbs-grey_separator\"></div>\r\n\t\t<div class=\"cbs-subtitle\">");
                    if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("</div>\r\n\t\tStatement issue date<br>\r\n\t\t");
                    // Statement issue day, with choices from billingPolicy.issueDateOptions.
                    if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("&nbsp;of every month\r\n\t\t<br><br>\r\n\t\tPayment due<br>\r\n\t\t");
                    // Free text for the number of days from statement to payment due.
                    if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write(" Days after the statement issued\r\n\t\t<div class=\"cbs-grey_separator\"></div>\r\n\t\t<div class=\"cbs-subtitle\">");
                    if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write("</div>\r\n\t\tSuspend the account after ");
                    // Days past the due date before suspension, chosen from
                    // billingPolicy.suspendAccountOptions.
                    if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_root_0, _jspx_page_context))
                        return;
                    out.write(" days of payment due\r\n\t</div>\r\n</div>\r\n\r\n");
                } while (_jspx_th_nested_root_0.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
                // popBody runs only when pushBody ran above and restores out to the page writer;
                // the buffered content stays with the root tag.
                if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                    _jspx_page_context.popBody();
                }
            }
            // The root handler goes back to its pool after its end tag, whether or not the rest of
            // the page is skipped.
            if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
                return;
            }
            _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        } catch (final java.lang.Throwable t) {
            // SkipPageException ends the request quietly; every other Throwable, runtime errors
            // from the bean included, is reported.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                out = _jspx_out;
                // With a non-zero buffer, an already committed response has its buffered text
                // flushed, since that text can no longer be withdrawn; otherwise the partial page
                // is discarded. An IOException here is ignored, so the original error is the one
                // that gets reported.
                if (out != null && out.getBufferSize() != 0)
                    try {
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    } catch (final java.io.IOException e) {
                    }

                // handlePageException deals with the error through the page context; if no page
                // context was obtained, the error is wrapped in a ServletException instead.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }

        } finally {
            // Runs on normal completion, on every SKIP_PAGE return and on errors;
            // _jspx_page_context can still be null here if getPageContext failed.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Produces the datepicker button text from the DiscountExpiry message. It has no parent tag
     * because it is written inside the script, outside the nested root, and it returns true only
     * when doEndTag asks to skip the page.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(final javax.servlet.jsp.PageContext _jspx_page_context)
            throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 =
                (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key
                        .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey("jsp.obs.policy.bill.DiscountExpiry");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
            return true;
        }
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Tab heading from the BillingModule message; the helpers below have the same shape and differ
     * only in tag type, attributes and pool.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 =
                (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key
                        .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_1.setKey("jsp.obs.policy.bill.BillingModule");
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
            return true;
        }
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Label above the package select, from the Package message.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 =
                (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key
                        .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_2.setKey("jsp.obs.policy.bill.Package");
        _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
            return true;
        }
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Package select: the current value comes from billingPolicy.packageId and the choices from
     * billingPolicy.packageOptions, both resolved under the root bean.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 =
                (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_html_select_property_optionsProperty
                        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_priv_select_0.setProperty("billingPolicy.packageId");
        _jspx_th_nested_priv_select_0.setOptionsProperty("billingPolicy.packageOptions");
        _jspx_th_nested_priv_select_0.doStartTag();
        if (_jspx_th_nested_priv_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_0);
            return true;
        }
        _jspx_tagPool_html_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_0);
        return false;
    }

    /**
     * Label above the two discount radios, from the Discount message.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 =
                (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key
                        .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_3.setKey("jsp.obs.policy.bill.Discount");
        _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
            return true;
        }
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * Radio for a fixed discount. It is checked when billingPolicy.fixDiscount matches the value
     * true, and a click runs fixPercentageDiscount to switch the amount fields.
     */
    private boolean _jspx_meth_nested_005fradio_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 =
                (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_html_radio_property_onclick_value
                        .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
        _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_radio_0.setProperty("billingPolicy.fixDiscount");
        _jspx_th_nested_radio_0.setValue("true");
        _jspx_th_nested_radio_0.setOnclick("fixPercentageDiscount()");
        _jspx_th_nested_radio_0.doStartTag();
        if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_radio_property_onclick_value.reuse(_jspx_th_nested_radio_0);
            return true;
        }
        _jspx_tagPool_html_radio_property_onclick_value.reuse(_jspx_th_nested_radio_0);
        return false;
    }

    /**
     * Radio for a percentage discount, checked when fixDiscount matches false; it uses the same
     * onclick handler as the fixed radio.
     */
    private boolean _jspx_meth_nested_005fradio_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 =
                (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_html_radio_property_onclick_value
                        .get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
        _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_radio_1.setProperty("billingPolicy.fixDiscount");
        _jspx_th_nested_radio_1.setValue("false");
        _jspx_th_nested_radio_1.setOnclick("fixPercentageDiscount()");
        _jspx_th_nested_radio_1.doStartTag();
        if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_radio_property_onclick_value.reuse(_jspx_th_nested_radio_1);
            return true;
        }
        _jspx_tagPool_html_radio_property_onclick_value.reuse(_jspx_th_nested_radio_1);
        return false;
    }

    /**
     * Prints billingPolicy.currency as plain text, with no input element.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 =
                (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_bean_write_property
                        .get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_write_0.setProperty("billingPolicy.currency");
        _jspx_th_nested_write_0.doStartTag();
        if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_write_property.reuse(_jspx_th_nested_write_0);
            return true;
        }
        _jspx_tagPool_bean_write_property.reuse(_jspx_th_nested_write_0);
        return false;
    }

    /**
     * Reuses the DiscountExpiry key from the datepicker button, here as the label above the expiry
     * field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 =
                (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key
                        .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_4.setKey("jsp.obs.policy.bill.DiscountExpiry");
        _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
            return true;
        }
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
        return false;
    }

    /**
     * Expiry text field. Its styleId must equal the id the header script selects, and styleClass
     * datepicker marks it for styling.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_0 =
                (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_html_text_styleId_styleClass_property
                        .get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
        _jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_priv_text_0.setProperty("billingPolicy.discountExpiry");
        _jspx_th_nested_priv_text_0.setStyleClass("datepicker");
        _jspx_th_nested_priv_text_0.setStyleId("datepicker_EditBillingPolicy_DiscountExpDate");
        _jspx_th_nested_priv_text_0.doStartTag();
        if (_jspx_th_nested_priv_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_text_styleId_styleClass_property.reuse(_jspx_th_nested_priv_text_0);
            return true;
        }
        _jspx_tagPool_html_text_styleId_styleClass_property.reuse(_jspx_th_nested_priv_text_0);
        return false;
    }

    /**
     * Subtitle of the payment section, from the Payment message.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 =
                (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key
                        .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_5.setKey("jsp.obs.policy.bill.Payment");
        _jspx_th_bean_message_5.doStartTag();
        if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
            return true;
        }
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
        return false;
    }

    /**
     * Issue day select, with choices from billingPolicy.issueDateOptions.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_1 =
                (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_html_select_property_optionsProperty
                        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_priv_select_1.setProperty("billingPolicy.issueDate");
        _jspx_th_nested_priv_select_1.setOptionsProperty("billingPolicy.issueDateOptions");
        _jspx_th_nested_priv_select_1.doStartTag();
        if (_jspx_th_nested_priv_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_1);
            return true;
        }
        _jspx_tagPool_html_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_1);
        return false;
    }

    /**
     * Plain text field for billingPolicy.paymentDue, taken from the pool that sets no disabled
     * flag.
     */
    private boolean _jspx_meth_nested_005ftext_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 =
                (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_html_text_property
                        .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_text_2.setProperty("billingPolicy.paymentDue");
        _jspx_th_nested_text_2.doStartTag();
        if (_jspx_th_nested_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_text_property.reuse(_jspx_th_nested_text_2);
            return true;
        }
        _jspx_tagPool_html_text_property.reuse(_jspx_th_nested_text_2);
        return false;
    }

    /**
     * Subtitle of the late payment section, from the LatePaymentAlerts message.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 =
                (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key
                        .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_6.setKey("jsp.obs.policy.bill.LatePaymentAlerts");
        _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
            return true;
        }
        _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
        return false;
    }

    /**
     * Suspension days select, with choices from billingPolicy.suspendAccountOptions.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0,
            final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        final com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_2 =
                (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_html_select_property_optionsProperty
                        .get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_priv_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_priv_select_2.setProperty("billingPolicy.suspendAccountAfterDay");
        _jspx_th_nested_priv_select_2.setOptionsProperty("billingPolicy.suspendAccountOptions");
        _jspx_th_nested_priv_select_2.doStartTag();
        if (_jspx_th_nested_priv_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_html_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_2);
            return true;
        }
        _jspx_tagPool_html_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_2);
        return false;
    }
}
