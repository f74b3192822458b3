/*
 * Renders the traffic-limit tab of a replication settings form as an HTML fragment. The tab has a
 * heading, "From" and "To" rows of day, hour and minute dropdowns, and a transfer-rate text box.
 * _jspService opens a nested root tag on the bean named EditTabsBeanRoot, then a nested property
 * tag chosen by a request attribute. Inside that scope it calls one private helper per message,
 * select or text tag, in page order. Each helper borrows a handler from a pool created in _jspInit
 * and returns it afterwards, and _jspDestroy releases the pools. A helper returns true when its
 * tag ends the page, and the service method then returns at once.
 */
package com.ixdaria.cbs.obs_002dreplicate;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

/**
 * A single instance serves all requests to this page, so the tag pools and factories below are
 * shared across requests; everything that varies per request is kept in local variables inside
 * _jspService.
 */
public final class trafficLimitTop_jsp
extends HttpJspBase
implements JspSourceDependent {
    /**
     * One JSP factory for the whole class. It hands out and takes back the per-request PageContext
     * and supplies the application context used at init.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    private static Map<String, Long> _jspx_dependants;
    /**
     * One pool per distinct tag-and-attribute combination on the page. The handlers in a pool are
     * reset between uses, so a handler taken with get must be given back with reuse on every exit
     * path.
     */
    private TagHandlerPool _jspx_tagPool_nested_root_name;
    private TagHandlerPool _jspx_tagPool_nested_property_property;
    /**
     * Shared by all eight bean:message helpers, which differ only in the key they set.
     */
    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    /**
     * Shared by the six select helpers, each of which sets both optionsProperty and property.
     */
    private TagHandlerPool _jspx_tagPool_nested_select_property_optionsProperty_nobody;
    private TagHandlerPool _jspx_tagPool_nested_text_size_property;
    /**
     * Taken from the JSP application context of this servlet's context during _jspInit.
     */
    private ExpressionFactory _el_expressionfactory;
    /**
     * Obtained from the servlet config in _jspInit alongside the pools.
     */
    private InstanceManager _jsp_instancemanager;

    /**
     * Returns the static dependants map exactly as it is held in the field.
     */
    @Override
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Must run before any request is served, because every pool field used by _jspService and the
     * helpers is first assigned here; a request arriving earlier would hit null pools.
     */
    @Override
    public void _jspInit() {
        // Each call creates its own pool from the servlet config, so the five pools never share
        // handlers even though they are built the same way.
        this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._jspx_tagPool_nested_text_size_property = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
    }

    /**
     * Releases the handlers still held in each of the five pools. The expression factory and the
     * instance manager are not released here.
     */
    @Override
    public void _jspDestroy() {
        // The pool fields are assigned in _jspInit, so that method must have run before this one
        // is called.
        this._jspx_tagPool_nested_root_name.release();
        this._jspx_tagPool_nested_property_property.release();
        this._jspx_tagPool_bean_message_key_nobody.release();
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody.release();
        this._jspx_tagPool_nested_text_size_property.release();
    }

    /**
     * Builds the page for one request. It acquires a PageContext, walks the root and property tags
     * with their bodies, and writes static HTML between the helper calls. Any Throwable is routed
     * to the page's error handling unless it is a SkipPageException, and the PageContext is always
     * handed back in the finally block.
     */
    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspWriter out = null;
        Object page = this;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;
        try {
            // Set before the PageContext and its writer are obtained, so the UTF-8 charset applies
            // to everything written below.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, the page takes part in a session, an 8192-character
            // buffer, and autoflush on.
            _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context.getServletContext();
            _jspx_page_context.getServletConfig();
            _jspx_page_context.getSession();
            out = _jspx_page_context.getOut();
            // Holds the top-level writer, because out is reassigned by pushBody and popBody below.
            // The catch block must clear or flush this outer buffer, not a nested body.
            _jspx_out = out;
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n \r\n ");
            // The root tag is outermost, so it gets a null parent. It fixes EditTabsBeanRoot as
            // the bean that the nested property and field tags below resolve against.
            NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
            _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_root_0.setParent(null);
            _jspx_th_nested_root_0.setName("EditTabsBeanRoot");
            // A result of 0 skips the body entirely. A result of 1 writes the body straight to
            // out, and any other result makes the body buffer through pushBody before doInitBody
            // runs.
            int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
            if (_jspx_eval_nested_root_0 != 0) {
                if (_jspx_eval_nested_root_0 != 1) {
                    out = _jspx_page_context.pushBody();
                    _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
                    _jspx_th_nested_root_0.doInitBody();
                }
                // The body is written again for as long as doAfterBody returns 2, so the property
                // tag below is set up and used once per pass.
                do {
                    out.write("\r\n");
                    // The caller picks the nesting level through this request attribute. For
                    // example, when the attribute is absent the property becomes ".", and when it
                    // is "foo" the select and text fields below are resolved relative to "foo".
                    String tabBeanProp = (String)request.getAttribute("EditTabsBeanNest");
                    if (tabBeanProp == null) {
                        tabBeanProp = ".";
                    }
                    out.write("\r\n");
                    // The parent is the root tag, which puts this property tag inside the root's
                    // nesting scope. Each helper below then receives this tag as its own parent.
                    NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
                    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_property_0.setParent((Tag)_jspx_th_nested_root_0);
                    _jspx_th_nested_property_0.setProperty(tabBeanProp);
                    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                    if (_jspx_eval_nested_property_0 != 0) {
                        // This is the same start-result handling as the root tag: the body is
                        // buffered only when doStartTag returns something other than 0 or 1.
                        if (_jspx_eval_nested_property_0 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_nested_property_0.setBodyContent((BodyContent)out);
                            _jspx_th_nested_property_0.doInitBody();
                        }
                        do {
                            out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
                            // Every helper returns true only when its tag's doEndTag asked to skip
                            // the rest of the page. The return then leaves _jspService at once,
                            // and the finally block still releases the PageContext.
                            if (this._jspx_meth_bean_005fmessage_005f0((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</h2>\r\n\t\t<!--<h5>Introduction paragraph</h5> -->\r\n\t</div>\r\n<div class=\"cbs-main_container_lv2\">\r\n<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"1\">\r\n<tr>\r\n\t<td>\r\n\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\">");
                            if (this._jspx_meth_bean_005fmessage_005f1((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\">\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
                            // Start time, first part: a dropdown of the weekDays options bound to
                            // trafficLimit.startDayOfWeek, followed by the start-hour dropdown.
                            if (this._jspx_meth_nested_002dpriv_005fselect_005f0((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
                            if (this._jspx_meth_nested_002dpriv_005fselect_005f1((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n\t\t\t\t\t");
                            // A colon label is written between the hour and minute dropdowns, so
                            // the row reads as day, hour, colon, minute.
                            if (this._jspx_meth_bean_005fmessage_005f2((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
                            if (this._jspx_meth_nested_002dpriv_005fselect_005f2((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n\t\t\t\t</td>\t\t\t\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\">");
                            // The "To" block mirrors the "From" block field for field, but binds
                            // the endDayOfWeek, endHour and endMin properties.
                            if (this._jspx_meth_bean_005fmessage_005f3((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\">\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
                            if (this._jspx_meth_nested_002dpriv_005fselect_005f3((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
                            if (this._jspx_meth_nested_002dpriv_005fselect_005f4((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n\t\t\t\t\t");
                            if (this._jspx_meth_bean_005fmessage_005f4((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");
                            if (this._jspx_meth_nested_002dpriv_005fselect_005f5((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</div>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"2\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\">");
                            if (this._jspx_meth_bean_005fmessage_005f5((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td align=\"left\" valign=\"top\">\r\n\t\t\t\t\t");
                            // The rate box is followed by character codes 32 and 47, which are a
                            // space and a slash. The line renders as the text box, a space, the
                            // KBits label, " / ", and then the Sec label.
                            if (this._jspx_meth_nested_002dpriv_005ftext_005f0((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write(32);
                            if (this._jspx_meth_bean_005fmessage_005f6((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write(32);
                            out.write(47);
                            out.write(32);
                            if (this._jspx_meth_bean_005fmessage_005f7((JspTag)_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("\t\t\t\t\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</td>\r\n</tr>\r\n</table>\r\n</div>\r\n</div>\r\n");
                        } while (_jspx_th_nested_property_0.doAfterBody() == 2);
                        // Only pop when a body was pushed, that is when the start result was
                        // neither 0 nor 1; otherwise out would lose the writer it never replaced.
                        if (_jspx_eval_nested_property_0 != 1) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    // A doEndTag result of 5 ends the page. The handler still goes back to its
                    // pool before the return, so the pool is not left one short.
                    if (_jspx_th_nested_property_0.doEndTag() == 5) {
                        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                        return;
                    }
                    // This is the normal path: the handler goes back to the pool, and a CR LF pair
                    // (codes 13 and 10) ends the line.
                    this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                    out.write(13);
                    out.write(10);
                } while (_jspx_th_nested_root_0.doAfterBody() == 2);
                // The root tag pops its buffered body under the same rule as the property tag,
                // restoring out to the top-level writer.
                if (_jspx_eval_nested_root_0 != 1) {
                    out = _jspx_page_context.popBody();
                }
            }
            // The root tag has the same end-of-page check as the property tag, and in both
            // branches its handler goes back to its pool.
            if (_jspx_th_nested_root_0.doEndTag() == 5) {
                this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
                return;
            }
            this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            out.write(13);
            out.write(10);
        }
        catch (Throwable t) {
            // A SkipPageException is the normal way a tag stops a page, so it is swallowed with no
            // error handling. Only other Throwables reach the code below.
            if (!(t instanceof SkipPageException)) {
                JspWriter jspWriter = _jspx_out;
                // With an unbuffered writer there is nothing to fix. Otherwise a committed
                // response gets the rest of its buffer flushed, and an uncommitted one has its
                // buffer cleared so the error output does not follow half a page.
                if (jspWriter != null && ((JspWriter)jspWriter).getBufferSize() != 0) {
                    try {
                        // Once committed, the headers and earlier output are already sent and
                        // clearBuffer could not undo them, so flushing is the only consistent
                        // choice.
                        if (response.isCommitted()) {
                            ((JspWriter)jspWriter).flush();
                        } else {
                            ((JspWriter)jspWriter).clearBuffer();
                        }
                    }
                    catch (IOException ignored) {
                    }
                }
                // The PageContext passes the exception to the page's error handling. If the
                // failure happened before a PageContext existed, the exception is wrapped in a
                // ServletException and thrown to the container.
                if (_jspx_page_context != null) {
                    _jspx_page_context.handlePageException(t);
                } else {
                    throw new ServletException(t);
                }
            }
        }
        finally {
            // Runs on every exit, including the early returns from the helper checks, so each
            // request hands its PageContext back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Writes the tab heading using the key jsp.obs.config.replication.TrafficLimit. All eight
     * message helpers follow one pattern: borrow a handler, set the page context, parent and key,
     * then call doStartTag and doEndTag. The handler goes back to the pool on both paths, and the
     * result is true only when doEndTag returns 5 and the page must stop.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        // The parent is the nested property tag passed in by _jspService, which places the message
        // inside that nesting scope.
        _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_bean_message_0.setKey("jsp.obs.config.replication.TrafficLimit");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        // The start result is not used to decide anything, because the tag is bodiless; only the
        // end result matters.
        if (_jspx_th_bean_message_0.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Writes the "From" label above the start-time dropdowns using GLOBAL.DateTime.From, with the
     * same pool and return rules as the heading helper.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_bean_message_1.setKey("GLOBAL.DateTime.From");
        int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Renders the start-day dropdown. optionsProperty names the collection whose entries become
     * the choices (weekDays), and property names the field the selection is bound to
     * (trafficLimit.startDayOfWeek). Like the message helpers, it returns true only when doEndTag
     * returns 5, and the handler goes back to the pool either way.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_select_0 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
        _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
        // The parent is the nested property tag, so the dotted property path is resolved relative
        // to the nesting level chosen in _jspService.
        _jspx_th_nested_select_0.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_nested_select_0.setOptionsProperty("weekDays");
        _jspx_th_nested_select_0.setProperty("trafficLimit.startDayOfWeek");
        int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
        if (_jspx_th_nested_select_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_0);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_0);
        return false;
    }

    /**
     * Start-hour dropdown: choices come from hours and the selection binds to
     * trafficLimit.startHour.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_select_1 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
        _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_1.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_nested_select_1.setOptionsProperty("hours");
        _jspx_th_nested_select_1.setProperty("trafficLimit.startHour");
        int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
        if (_jspx_th_nested_select_1.doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_1);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_1);
        return false;
    }

    /**
     * Writes the colon between start hour and start minute. It uses the same key as the colon
     * helper in the "To" row, and each call borrows its own handler from the shared pool.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_bean_message_2.setKey("GLOBAL.Label.Colon");
        int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Start-minute dropdown: choices come from minutes and the selection binds to
     * trafficLimit.startMin, which completes the "From" row.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_select_2 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
        _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_2.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_nested_select_2.setOptionsProperty("minutes");
        _jspx_th_nested_select_2.setProperty("trafficLimit.startMin");
        int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
        if (_jspx_th_nested_select_2.doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_2);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_2);
        return false;
    }

    /**
     * Writes the "To" label above the end-time dropdowns using GLOBAL.DateTime.To.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_bean_message_3.setKey("GLOBAL.DateTime.To");
        int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * End-day dropdown. It reuses the weekDays choices from the start row but binds to
     * trafficLimit.endDayOfWeek, so the start and end days are set independently.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_select_3 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
        _jspx_th_nested_select_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_3.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_nested_select_3.setOptionsProperty("weekDays");
        _jspx_th_nested_select_3.setProperty("trafficLimit.endDayOfWeek");
        int _jspx_eval_nested_select_3 = _jspx_th_nested_select_3.doStartTag();
        if (_jspx_th_nested_select_3.doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_3);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_3);
        return false;
    }

    /**
     * End-hour dropdown: choices come from hours and the selection binds to trafficLimit.endHour.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_select_4 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
        _jspx_th_nested_select_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_4.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_nested_select_4.setOptionsProperty("hours");
        _jspx_th_nested_select_4.setProperty("trafficLimit.endHour");
        int _jspx_eval_nested_select_4 = _jspx_th_nested_select_4.doStartTag();
        if (_jspx_th_nested_select_4.doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_4);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_4);
        return false;
    }

    /**
     * Writes the colon between end hour and end minute, like the colon helper in the "From" row.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_bean_message_4.setKey("GLOBAL.Label.Colon");
        int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
        return false;
    }

    /**
     * End-minute dropdown: choices come from minutes and the selection binds to
     * trafficLimit.endMin, which completes the "To" row.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        SelectTag _jspx_th_nested_select_5 = (SelectTag)this._jspx_tagPool_nested_select_property_optionsProperty_nobody.get(SelectTag.class);
        _jspx_th_nested_select_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_select_5.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_nested_select_5.setOptionsProperty("minutes");
        _jspx_th_nested_select_5.setProperty("trafficLimit.endMin");
        int _jspx_eval_nested_select_5 = _jspx_th_nested_select_5.doStartTag();
        if (_jspx_th_nested_select_5.doEndTag() == 5) {
            this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_5);
            return true;
        }
        this._jspx_tagPool_nested_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_select_5);
        return false;
    }

    /**
     * Writes the caption above the transfer-rate box using the key
     * jsp.system.config.replicationConfig.jsp.Advanced.MaxTransfer.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_bean_message_5.setKey("jsp.system.config.replicationConfig.jsp.Advanced.MaxTransfer");
        int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
        if (_jspx_th_bean_message_5.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
        return false;
    }

    /**
     * Renders the transfer-rate input bound to trafficLimit.maxTransferPerSec. It takes its
     * handler from the text pool, which only this helper uses.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        TextTag _jspx_th_nested_text_0 = (TextTag)this._jspx_tagPool_nested_text_size_property.get(TextTag.class);
        _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_nested_text_0.setProperty("trafficLimit.maxTransferPerSec");
        // The size is passed as the string "5", which the tag uses as the width attribute of the
        // input box.
        _jspx_th_nested_text_0.setSize("5");
        int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
        if (_jspx_th_nested_text_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_text_size_property.reuse(_jspx_th_nested_text_0);
            return true;
        }
        this._jspx_tagPool_nested_text_size_property.reuse(_jspx_th_nested_text_0);
        return false;
    }

    /**
     * Writes the KBits unit label that follows the rate box and a space.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_bean_message_6.setKey("GLOBAL.Label.KBits");
        int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
        return false;
    }

    /**
     * Writes the Sec label after the " / " separator. This is the last tag in the body, so a false
     * result lets _jspService write the closing table and div markup.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_property_0);
        _jspx_th_bean_message_7.setKey("GLOBAL.DateTime.Sec");
        int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
        if (_jspx_th_bean_message_7.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
        return false;
    }
}
