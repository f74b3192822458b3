/*
 * Renders the continuous-backup settings tab of the backup-set editor as an HTML fragment built
 * from the request's EditBackupSetBean form bean. _jspService adds no-cache headers, includes
 * /include4VertTabs.jsp, then walks the bean's cdp property through Struts nested tags. Along the
 * way it emits a jQuery script with a validateCdp function, an enable switch, one block of option
 * radios per applied module, a backup-interval dropdown, a max-file-size combobox, an
 * exclude-filter list from /atl/listTable.jsp and a computer-name field. Every module block is
 * sent to the browser, but a block whose module string differs from appliedModule.appliedModule
 * carries style="display:none". Small private helpers each drive one message, write, comparison or
 * text tag and report whether the page must stop; all handlers come from per-instance pools
 * created in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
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
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * A servlet built on HttpJspBase. The container calls _jspInit once, _jspService for each request
 * and _jspDestroy when the servlet is taken out of service, and it reads getDependants through
 * JspSourceDependent. The per-instance state is limited to the tag handler pools, the expression
 * factory and the instance manager, all assigned in _jspInit and shared by every concurrent
 * request. Request data (the writer, the page context, every local variable) lives only on the
 * _jspService stack, so no request can see another's data through a field of this class.
 */
public final class editPreemptedBSetTab4_jsp
    extends HttpJspBase
    implements JspSourceDependent {
    /**
     * Static and shared by every instance. _jspService uses it to obtain a PageContext at the
     * start of each request and to release that context in its finally block. _jspInit uses it to
     * reach the JSP application context for the servlet context.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Maps each file this page depends on to a Long recorded with it. The static block fills it
     * with a single entry, and getDependants hands the map out as it is.
     */
    private static Map<String, Long> _jspx_dependants = new HashMap(1);
    /**
     * Each TagHandlerPool holds reusable handler instances for one tag used with one exact set of
     * attributes. get() hands out a handler, creating one if the pool is empty, and reuse() gives
     * it back for the next use. Every pool is null until _jspInit runs, so _jspService depends on
     * initialisation having finished first.
     */
    private TagHandlerPool _jspx_tagPool_nested_root_name;
    private TagHandlerPool _jspx_tagPool_nested_property_property;
    private TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id_nobody;
    private TagHandlerPool _jspx_tagPool_bean_define_id_name_toScope_nobody;
    private TagHandlerPool _jspx_tagPool_bean_write_property_nobody;
    private TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_nested1;
    private TagHandlerPool _jspx_tagPool_logic_equal_value_property_nested1;
    private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_nested_define_type_property_id_nobody;
    /**
     * There are two checkbox pools because the enable switch sets onclick and the
     * exclude-system-files checkbox does not. Keeping each distinct attribute set in its own pool
     * means a reused handler only ever receives the same setters it received before.
     */
    private TagHandlerPool _jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_onclick_value_nobody;
    private TagHandlerPool _jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_value_nobody;
    private TagHandlerPool _jspx_tagPool_logic_iterate_property_type_id;
    private TagHandlerPool _jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody;
    /**
     * There are likewise two select pools. This one serves the backup-interval dropdown, which
     * never calls setStyleId. The pool with the extra _nobody suffix serves the max-file-size
     * dropdown, which does set a styleId.
     */
    private TagHandlerPool _jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody;
    private TagHandlerPool _jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody_nobody;
    private TagHandlerPool _jspx_tagPool_nestedpriv_text_styleId_size_property_nobody;
    /**
     * Taken from the JSP application context of this servlet's ServletContext in _jspInit.
     */
    private ExpressionFactory _el_expressionfactory;
    /**
     * Looked up for this servlet's config in _jspInit, after all the pools have been created.
     */
    private InstanceManager _jsp_instancemanager;

    /**
     * Runs once when the class loads, before any instance exists, so getDependants never returns
     * an empty map.
     */
    static
    {
        _jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1457955959393L));
    }

    /**
     * Returns the static map itself rather than a copy, so every instance reports the same single
     * entry.
     */
    public Map<String, Long> getDependants()
    {
        return _jspx_dependants;
    }

    /**
     * Creates one pool for each tag and attribute combination from this servlet's config, then
     * fetches the expression factory and the instance manager. This must finish before any
     * _jspService call, because every tag use in that method starts with get() on one of these
     * pools.
     */
    public void _jspInit()
    {
        this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_define_value_type_toScope_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_define_id_name_toScope_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_logic_notEqual_value_property_nested1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_logic_equal_value_property_nested1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_define_type_property_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_onclick_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_logic_iterate_property_type_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nestedpriv_text_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases every pool that _jspInit created, so the handlers still held in them are released
     * when the servlet is taken out of service. The order matches the order of creation, but no
     * pool depends on another.
     */
    public void _jspDestroy()
    {
        this._jspx_tagPool_nested_root_name.release();
        this._jspx_tagPool_nested_property_property.release();
        this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.release();
        this._jspx_tagPool_bean_define_id_name_toScope_nobody.release();
        this._jspx_tagPool_bean_write_property_nobody.release();
        this._jspx_tagPool_logic_notEqual_value_property_nested1.release();
        this._jspx_tagPool_logic_equal_value_property_nested1.release();
        this._jspx_tagPool_bean_message_key_nobody.release();
        this._jspx_tagPool_nested_define_type_property_id_nobody.release();
        this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_onclick_value_nobody.release();
        this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_value_nobody.release();
        this._jspx_tagPool_logic_iterate_property_type_id.release();
        this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.release();
        this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody.release();
        this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody_nobody.release();
        this._jspx_tagPool_nestedpriv_text_styleId_size_property_nobody.release();
    }

    /**
     * Builds the whole tab for one request in a fixed order: set the content type, obtain the page
     * context and writer, add the no-cache headers, include the tab header page, then open the
     * nested root and the cdp property tag and render each section in page order. Any tag whose
     * doEndTag returns 5 (Tag.SKIP_PAGE) makes the method return at once, after that handler has
     * gone back to its pool. The finally block still releases the page context on every path,
     * including those early returns and any thrown error.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // Declared before the try so that the catch and finally blocks can see them. _jspx_out
        // keeps the top-level writer even after out has been swapped for a BodyContent by
        // pushBody, which lets the error path get back to it.
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try
        {
            // Set before getPageContext creates the writer, so the writer uses UTF-8 for all the
            // text that follows.
            response.setContentType("text/html; charset=utf-8");
            // The arguments mean no error page URL, a session is needed, an 8192-byte buffer and
            // auto-flush on. Because output is buffered, the headers added a few steps later still
            // reach the client even though template text has already been written by then.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Whitespace left between the page's directives. It changes nothing visible, but it is
            // part of the text sent to the client.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
            out.write("\r\n\r\n ");
            out.write("\r\n ");

            // These three headers together ask browsers and proxies not to cache the tab, so a
            // reopened tab always reflects the current bean. The Expires value 1 is not a valid
            // date, and HTTP caching rules treat an invalid Expires as already expired.
            response.addHeader("Pragma", "No-cache");

            response.addHeader("Cache-Control", "no-cache");

            response.addHeader("Expires", "1");

            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Pulls the shared vertical-tab page into the output at this point. flush=false keeps
            // the buffered text, and with it the headers, uncommitted.
            JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
            out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
            // The nested root names EditBackupSetBean as the bean that every nested tag below
            // resolves against. setParent(null) marks it as the outermost tag on this page.
            NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
            _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_root_0.setParent(null);
            _jspx_th_nested_root_0.setName("EditBackupSetBean");
            int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
            // This start-tag protocol is used throughout. A return of 0 (SKIP_BODY) skips the
            // body. A return of 1 (EVAL_BODY_INCLUDE) writes the body straight to the current
            // writer. Any other value (2, EVAL_BODY_BUFFERED) pushes a BodyContent that collects
            // the body and must be popped again after the loop.
            if (_jspx_eval_nested_root_0 != 0) {
                if (_jspx_eval_nested_root_0 != 1) {
                    out = _jspx_page_context.pushBody();
                    _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
                    _jspx_th_nested_root_0.doInitBody();
                }
                // This body loop runs once, then runs again each time doAfterBody returns 2
                // (EVAL_BODY_AGAIN).
                do
                {
                    // 13, 10 and 9 are written as chars: carriage return, line feed and tab.
                    out.write(13);
                    out.write(10);
                    out.write('\t');
                    // Narrows the nesting to the bean's cdp property. A relative property such as
                    // enable below therefore resolves to EditBackupSetBean.cdp.enable. Every tag
                    // in this body has this tag, or a tag inside it, as its parent.
                    NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
                    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
                    _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
                    _jspx_th_nested_property_0.setProperty("cdp");
                    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                    if (_jspx_eval_nested_property_0 != 0) {
                        if (_jspx_eval_nested_property_0 != 1) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_nested_property_0.setBodyContent((BodyContent)out);
                            _jspx_th_nested_property_0.doInitBody();
                        }
                        do
                        {
                            out.write("\r\n\t\t");
                            // Stores the literal string EditBackupSetBean under CdpRoot in request
                            // scope, where the scriptlet further down reads it back with
                            // request.getAttribute.
                            DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.get(DefineTag.class);
                            _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                            _jspx_th_bean_define_0.setParent(_jspx_th_nested_property_0);
                            _jspx_th_bean_define_0.setId("CdpRoot");
                            _jspx_th_bean_define_0.setValue("EditBackupSetBean");
                            _jspx_th_bean_define_0.setType("java.lang.String");
                            _jspx_th_bean_define_0.setToScope("request");
                            _jspx_th_bean_define_0.doStartTag();
                            // 5 is Tag.SKIP_PAGE. The handler goes back to its pool before the
                            // return so the pool does not lose it. The same check, reuse and
                            // return shape follows every tag below.
                            if (_jspx_th_bean_define_0.doEndTag() == 5) {
                                this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_0);
                                return;
                            }
                            this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_0);
                            Object java_lang_String_CdpRoot = null;
                            // findAttribute searches the page, request, session and application
                            // scopes in that order. Here it finds the value that was just stored
                            // in request scope.
                            java_lang_String_CdpRoot = (String)_jspx_page_context.findAttribute("CdpRoot");
                            out.write("\r\n\t\t");
                            // CdpNest holds the string cdp, the nesting path in use. The scriptlet
                            // below turns it into the cdp. prefix for the radio properties.
                            DefineTag _jspx_th_bean_define_1 = (DefineTag)this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.get(DefineTag.class);
                            _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                            _jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
                            _jspx_th_bean_define_1.setId("CdpNest");
                            _jspx_th_bean_define_1.setValue("cdp");
                            _jspx_th_bean_define_1.setType("java.lang.String");
                            _jspx_th_bean_define_1.setToScope("request");
                            _jspx_th_bean_define_1.doStartTag();
                            if (_jspx_th_bean_define_1.doEndTag() == 5) {
                                this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_1);
                                return;
                            }
                            this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_1);
                            Object java_lang_String_CdpNest = null;
                            java_lang_String_CdpNest = (String)_jspx_page_context.findAttribute("CdpNest");
                            out.write("\r\n\t\t");
                            // Because this define uses name instead of value, it copies the
                            // EditBackupSetBean object itself, not a string, into
                            // ListTableBeanRoot in request scope. With no type given, it is read
                            // back as a plain Object.
                            DefineTag _jspx_th_bean_define_2 = (DefineTag)this._jspx_tagPool_bean_define_id_name_toScope_nobody.get(DefineTag.class);
                            _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
                            _jspx_th_bean_define_2.setParent(_jspx_th_nested_property_0);
                            _jspx_th_bean_define_2.setId("ListTableBeanRoot");
                            _jspx_th_bean_define_2.setName("EditBackupSetBean");
                            _jspx_th_bean_define_2.setToScope("request");
                            _jspx_th_bean_define_2.doStartTag();
                            if (_jspx_th_bean_define_2.doEndTag() == 5) {
                                this._jspx_tagPool_bean_define_id_name_toScope_nobody.reuse(_jspx_th_bean_define_2);
                                return;
                            }
                            this._jspx_tagPool_bean_define_id_name_toScope_nobody.reuse(_jspx_th_bean_define_2);
                            Object java_lang_Object_ListTableBeanRoot = null;
                            java_lang_Object_ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                            out.write("\r\n\t\t");
                            // ListTableBeanNest carries the dotted path cdp.file.listFilters.
                            // Request scope keeps this value, and ListTableBeanRoot, visible to
                            // pages included later in the same request, such as /atl/listTable.jsp
                            // below.
                            DefineTag _jspx_th_bean_define_3 = (DefineTag)this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.get(DefineTag.class);
                            _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
                            _jspx_th_bean_define_3.setParent(_jspx_th_nested_property_0);
                            _jspx_th_bean_define_3.setId("ListTableBeanNest");
                            _jspx_th_bean_define_3.setValue("cdp.file.listFilters");
                            _jspx_th_bean_define_3.setType("java.lang.String");
                            _jspx_th_bean_define_3.setToScope("request");
                            _jspx_th_bean_define_3.doStartTag();
                            if (_jspx_th_bean_define_3.doEndTag() == 5) {
                                this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_3);
                                return;
                            }
                            this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_3);
                            Object java_lang_String_ListTableBeanNest = null;
                            java_lang_String_ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                            out.write("\r\n\t\t");
                            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

                            // The script runs in the browser. Its ready handler waits for the
                            // whole document, so it can reach elements that are rendered further
                            // down this page, such as #maxFileSizeDropdown and
                            // #cdpComputerNameDiv.
                            out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\t");
                            // The second argument of setVisible is whatever computerNameShowWrite
                            // prints for computerName.show, written bare into the JavaScript. For
                            // example, a value of true yields setVisible('#cdpComputerNameDiv',
                            // true).
                            out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
                            if (computerNameShowWrite(_jspx_th_nested_property_0, _jspx_page_context))
                                return;
                            out.write(");\r\n\t");
                            // Adds a line that disables #cdpComputerName only when
                            // computerName.enable is not the string true. Otherwise nothing is
                            // written here.
                            if (computerNameDisabledScript(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            // validateCdp always ends with return true. The file-size checks
                            // inside it are written only when the applied module is FILE, so for
                            // every other module the emitted function accepts the form without
                            // checking anything.
                            out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
                            // Compares the nested property appliedModule.appliedModule, resolved
                            // under cdp, with the string FILE. The body is evaluated only on an
                            // exact match.
                            NestedEqualTag _jspx_th_logic_equal_1 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nested1.get(NestedEqualTag.class);
                            _jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
                            _jspx_th_logic_equal_1.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_equal_1.setProperty("appliedModule.appliedModule");

                            _jspx_th_logic_equal_1.setValue("FILE");
                            int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
                            if (_jspx_eval_logic_equal_1 != 0) {
                                do {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write("\t\r\n\t");
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // The emitted script first looks for an input named
                                    // cdp.file.maxFileSize and falls back to file.maxFileSize when
                                    // no such input exists on the page. The Java escape \\\"
                                    // becomes \" in the script, so the jQuery selector reads
                                    // input[name=\"cdp.file.maxFileSize\"]. If validateField
                                    // returns a false value, validateCdp returns false before it
                                    // reads the field.
                                    out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
                                    // The localized unlimited label is written inside a
                                    // single-quoted JavaScript string. A value that fails
                                    // validateDecimal is therefore still accepted when it equals
                                    // that label exactly.
                                    if (unlimitedMaxFileSizeMessage(_jspx_th_logic_equal_1, _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");

                                    // This is the numeric floor check. A value such as 0.5 that
                                    // gets past the decimal test gives 0.5 < 1, so the alert fires
                                    // and validateCdp returns false. The unlimited label converts
                                    // to NaN, NaN < 1 is false, and so the label passes.
                                    out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
                                    // The equal tag's body runs a single pass unless doAfterBody
                                    // asks for another one by returning 2.
                                    int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();

                                    if (evalDoAfterBody != 2) {
                                        break;
                                    }
                                } while (true);
                            }
                            if (_jspx_th_logic_equal_1.doEndTag() == 5) {
                                this._jspx_tagPool_logic_equal_value_property_nested1.reuse(_jspx_th_logic_equal_1);
                                return;
                            }
                            this._jspx_tagPool_logic_equal_value_property_nested1.reuse(_jspx_th_logic_equal_1);
                            // setEnableCDP is wired to the enable checkbox's onclick. It shows or
                            // hides #cdp, and it sets the computer-name field to * when enabling
                            // and to the empty string when disabling, so a freshly enabled set
                            // starts with *.
                            out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t$('#cdpComputerName').val('*');\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n\r\n");
                            // Exposes the cdp.appliedModule object as the page attribute appmod,
                            // typed AppliedModuleBean. The Java conditions for the Exchange and
                            // VMware blocks read it directly instead of going through comparison
                            // tags.
                            NestedDefineTag _jspx_th_nested_define_0 = (NestedDefineTag)this._jspx_tagPool_nested_define_type_property_id_nobody.get(NestedDefineTag.class);
                            _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
                            _jspx_th_nested_define_0.setParent(_jspx_th_nested_property_0);
                            _jspx_th_nested_define_0.setId("appmod");
                            _jspx_th_nested_define_0.setProperty("appliedModule");
                            _jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                            _jspx_th_nested_define_0.doStartTag();
                            if (_jspx_th_nested_define_0.doEndTag() == 5) {
                                this._jspx_tagPool_nested_define_type_property_id_nobody.reuse(_jspx_th_nested_define_0);
                                return;
                            }
                            this._jspx_tagPool_nested_define_type_property_id_nobody.reuse(_jspx_th_nested_define_0);
                            AppliedModuleBean com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod = null;
                            // Read back after the define has run. Later code calls
                            // getAppliedModule() on it without a null check, so it must be
                            // non-null by then; otherwise a NullPointerException goes to the catch
                            // block.
                            com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod = (AppliedModuleBean)_jspx_page_context.findAttribute("appmod");
                            out.write("\r\n\r\n");

                            // Bean name and nested property prefix used by the radio buttons below
                            String cdpRoot = (String)request.getAttribute("CdpRoot");
                            // This is null only when CdpRoot is missing from request scope. Given
                            // the define above, it normally holds EditBackupSetBean.
                            if (cdpRoot == null) {
                                cdpRoot = ".";
                            }
                            String cdpNest = (String)request.getAttribute("CdpNest");
                            // With CdpNest set to cdp, cdpLabel is cdp., and every radio property
                            // below gets that prefix. If CdpNest were absent, the prefix would be
                            // empty and the property names would be used without it.
                            String cdpLabel = cdpNest == null ? "" : cdpNest + ".";


                            // The header row holds the description message, then the switch that
                            // turns continuous backup on or off.
                            out.write("\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                            if (continuousBackupDescMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                            // A checkbox bound to cdp.enable with submitted value true. cdpEnable
                            // is its element id, which the label written after it refers to with
                            // for="cdpEnable".
                            CheckboxTag _jspx_th_nestedpriv_checkbox_0 = (CheckboxTag)this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_onclick_value_nobody.get(CheckboxTag.class);
                            _jspx_th_nestedpriv_checkbox_0.setPageContext(_jspx_page_context);
                            _jspx_th_nestedpriv_checkbox_0.setParent(_jspx_th_nested_property_0);

                            _jspx_th_nestedpriv_checkbox_0.setProperty("enable");

                            _jspx_th_nestedpriv_checkbox_0.setValue("true");

                            // On each click the browser passes the new checked state to
                            // setEnableCDP, which toggles #cdp without a round trip to the server.
                            _jspx_th_nestedpriv_checkbox_0.setOnclick("setEnableCDP(this.checked);");

                            _jspx_th_nestedpriv_checkbox_0.setStyleId("cdpEnable");
                            // Every radio, checkbox and select on this tab passes the same
                            // write-privilege name, taken from
                            // PrivilegeConstant$Privilege.ContinuousBackupSettings, to its tag.
                            _jspx_th_nestedpriv_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                            _jspx_th_nestedpriv_checkbox_0.doStartTag();
                            if (_jspx_th_nestedpriv_checkbox_0.doEndTag() == 5) {
                                this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_onclick_value_nobody.reuse(_jspx_th_nestedpriv_checkbox_0);
                                return;
                            }
                            this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_onclick_value_nobody.reuse(_jspx_th_nestedpriv_checkbox_0);
                            // The #cdp div wraps all the remaining settings. Its initial
                            // visibility comes from the server-side enable value, and setEnableCDP
                            // changes it afterwards in the browser.
                            out.write("\r\n\t\t<label for=\"cdpEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
                            // Inserts style="display:none" only when cdp.enable equals false. Any
                            // other value leaves the settings visible when the page first renders.
                            if (cdpEnabledHiddenAttr(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write(">\r\n<div id=\"excludeSystemFiles\" ");
                            // The module blocks start here. Each uses a not-equal tag on
                            // appliedModule.appliedModule: when the module differs from the
                            // block's value, the tag writes style="display:none" into the div. All
                            // the blocks are sent, but only the matching one shows; for module
                            // FILE, this excludeSystemFiles block is the one shown.
                            NestedNotEqualTag _jspx_th_logic_notEqual_2 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_property_nested1.get(NestedNotEqualTag.class);
                            _jspx_th_logic_notEqual_2.setPageContext(_jspx_page_context);
                            _jspx_th_logic_notEqual_2.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_notEqual_2.setProperty("appliedModule.appliedModule");

                            _jspx_th_logic_notEqual_2.setValue("FILE");
                            // The body holds only the style attribute, so a single pass is enough;
                            // it repeats only if doAfterBody returns 2.
                            int _jspx_eval_logic_notEqual_2 = _jspx_th_logic_notEqual_2.doStartTag();
                            if (_jspx_eval_logic_notEqual_2 != 0) {
                                do {
                                    out.write("style=\"display:none\"");
                                    int evalDoAfterBody = _jspx_th_logic_notEqual_2.doAfterBody();

                                    if (evalDoAfterBody != 2) {
                                        break;
                                    }
                                }
                                while (true);
                            }

                            if (_jspx_th_logic_notEqual_2.doEndTag() == 5) {
                                this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_2);
                                return;
                            }
                            this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_2);
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                            if (excludeSystemFilesTitleMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</h3>\r\n<div class=\"cbs-checkbox\">\r\n");
                            // Bound to cdp.file.excludeSystemFiles. It is rendered for every
                            // module, just inside a hidden div when the module is not FILE. Form
                            // fields hidden with display:none are still submitted with the form.
                            CheckboxTag _jspx_th_nestedpriv_checkbox_1 = (CheckboxTag)this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_value_nobody.get(CheckboxTag.class);
                            _jspx_th_nestedpriv_checkbox_1.setPageContext(_jspx_page_context);
                            _jspx_th_nestedpriv_checkbox_1.setParent(_jspx_th_nested_property_0);

                            _jspx_th_nestedpriv_checkbox_1.setProperty("file.excludeSystemFiles");

                            _jspx_th_nestedpriv_checkbox_1.setValue("true");

                            _jspx_th_nestedpriv_checkbox_1.setStyleId("excludeSystemFilesEnable");
                            _jspx_th_nestedpriv_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                            _jspx_th_nestedpriv_checkbox_1.doStartTag();
                            if (_jspx_th_nestedpriv_checkbox_1.doEndTag() == 5) {
                                this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_value_nobody.reuse(_jspx_th_nestedpriv_checkbox_1);
                                return;
                            }
                            this._jspx_tagPool_nestedpriv_checkbox_writePrivilege_styleId_property_value_nobody.reuse(_jspx_th_nestedpriv_checkbox_1);
                            out.write("\r\n<label for=\"excludeSystemFilesEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
                            if (excludeSystemFilesMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            // The lotusDomino block follows the same show-or-hide rule, keyed to
                            // the module string set on the next not-equal tag.
                            out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
                            NestedNotEqualTag _jspx_th_logic_notEqual_3 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_property_nested1.get(NestedNotEqualTag.class);
                            _jspx_th_logic_notEqual_3.setPageContext(_jspx_page_context);
                            _jspx_th_logic_notEqual_3.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_notEqual_3.setProperty("appliedModule.appliedModule");

                            _jspx_th_logic_notEqual_3.setValue("Lotus Domino");
                            int _jspx_eval_logic_notEqual_3 = _jspx_th_logic_notEqual_3.doStartTag();
                            if (_jspx_eval_logic_notEqual_3 != 0) {
                                do {
                                    out.write("style=\"display:none\"");
                                    int evalDoAfterBody = _jspx_th_logic_notEqual_3.doAfterBody();

                                    if (evalDoAfterBody != 2) {
                                        break;
                                    }
                                }
                                while (true);
                            }

                            if (_jspx_th_logic_notEqual_3.doEndTag() == 5) {
                                this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_3);
                                return;
                            }
                            this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_3);
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                            if (lotusBackupTypeMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // Iterates cdp.lotusDomino.optionList and exposes each element as the
                            // page attribute backupTypeOption, typed SelectOption. When doStartTag
                            // returns 0 the body never runs, so no radio is written and only the
                            // heading and line breaks remain.
                            NestedIterateTag _jspx_th_logic_iterate_0 = (NestedIterateTag)this._jspx_tagPool_logic_iterate_property_type_id.get(NestedIterateTag.class);
                            _jspx_th_logic_iterate_0.setPageContext(_jspx_page_context);
                            _jspx_th_logic_iterate_0.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_iterate_0.setId("backupTypeOption");

                            _jspx_th_logic_iterate_0.setProperty("lotusDomino.optionList");

                            _jspx_th_logic_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
                            int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
                            if (_jspx_eval_logic_iterate_0 != 0) {
                                SelectOption com_ixdaria_atl_jsp_SelectOption_backupTypeOption = null;
                                // A buffered iteration pushes a BodyContent. out then writes into
                                // it, and so do the radio tags, which take the page context's
                                // current writer, until popBody at the end.
                                if (_jspx_eval_logic_iterate_0 != 1) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
                                    _jspx_th_logic_iterate_0.doInitBody();
                                }
                                // The first element is read only after doStartTag, and doInitBody
                                // where needed, have published it under backupTypeOption.
                                com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                do
                                {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // Builds the full property path for the radio. With cdpLabel
                                    // set to cdp., lotusValue is cdp.lotusDomino.value.
                                    String lotusValue = cdpLabel + "lotusDomino.value";
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    RadioTag _jspx_th_nestedpriv_radio_0 = (RadioTag)this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.get(RadioTag.class);
                                    _jspx_th_nestedpriv_radio_0.setPageContext(_jspx_page_context);
                                    _jspx_th_nestedpriv_radio_0.setParent(_jspx_th_logic_iterate_0);

                                    // The radio receives the bean name from cdpRoot and a full
                                    // dotted path built with cdpLabel, rather than a property
                                    // relative to the cdp nesting. With the usual values these are
                                    // EditBackupSetBean and cdp.lotusDomino.value.
                                    _jspx_th_nestedpriv_radio_0.setName(cdpRoot);

                                    _jspx_th_nestedpriv_radio_0.setProperty(lotusValue);

                                    // The option's value becomes the radio's value. The option's
                                    // key is printed after the radio as the visible label.
                                    _jspx_th_nestedpriv_radio_0.setValue(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getValue());
                                    _jspx_th_nestedpriv_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                    _jspx_th_nestedpriv_radio_0.doStartTag();
                                    if (_jspx_th_nestedpriv_radio_0.doEndTag() == 5) {
                                        this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_0);
                                        return;
                                    }
                                    this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_0);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // getKey() is printed with out.print exactly as it is; no HTML
                                    // escaping is applied here.
                                    out.print(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getKey());
                                    out.write("<br>\r\n");
                                    int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                                    // Re-read after doAfterBody because that call advances the
                                    // iteration and republishes backupTypeOption. Without this,
                                    // the next pass would reuse the previous element.
                                    com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                    if (evalDoAfterBody != 2) break;
                                }
                                while (true);
                                // Pops only what the matching start pushed, restoring out to the
                                // enclosing writer. This check mirrors the pushBody condition
                                // above.
                                if (_jspx_eval_logic_iterate_0 != 1) {
                                    out = _jspx_page_context.popBody(); }
                            }
                            if (_jspx_th_logic_iterate_0.doEndTag() == 5) {
                                this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_0);
                                return;
                            }
                            this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_0);
                            // The mssql block uses the same hide rule and the same radio loop,
                            // keyed to its own module string and to mssql.optionList.
                            out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"mssql\" ");
                            NestedNotEqualTag _jspx_th_logic_notEqual_4 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_property_nested1.get(NestedNotEqualTag.class);
                            _jspx_th_logic_notEqual_4.setPageContext(_jspx_page_context);
                            _jspx_th_logic_notEqual_4.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_notEqual_4.setProperty("appliedModule.appliedModule");

                            _jspx_th_logic_notEqual_4.setValue("Microsoft SQL Server");
                            int _jspx_eval_logic_notEqual_4 = _jspx_th_logic_notEqual_4.doStartTag();
                            if (_jspx_eval_logic_notEqual_4 != 0) {
                                do {
                                    out.write("style=\"display:none\"");
                                    int evalDoAfterBody = _jspx_th_logic_notEqual_4.doAfterBody();

                                    if (evalDoAfterBody != 2) {
                                        break;
                                    }
                                }
                                while (true);
                            }

                            if (_jspx_th_logic_notEqual_4.doEndTag() == 5) {
                                this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_4);
                                return;
                            }
                            this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_4);
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                            if (mssqlBackupTypeMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedIterateTag _jspx_th_logic_iterate_1 = (NestedIterateTag)this._jspx_tagPool_logic_iterate_property_type_id.get(NestedIterateTag.class);
                            _jspx_th_logic_iterate_1.setPageContext(_jspx_page_context);
                            _jspx_th_logic_iterate_1.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_iterate_1.setId("backupTypeOption");

                            _jspx_th_logic_iterate_1.setProperty("mssql.optionList");

                            _jspx_th_logic_iterate_1.setType("com.ixdaria.atl.jsp.SelectOption");
                            int _jspx_eval_logic_iterate_1 = _jspx_th_logic_iterate_1.doStartTag();
                            if (_jspx_eval_logic_iterate_1 != 0) {
                                SelectOption com_ixdaria_atl_jsp_SelectOption_backupTypeOption = null;
                                if (_jspx_eval_logic_iterate_1 != 1) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_logic_iterate_1.setBodyContent((BodyContent)out);
                                    _jspx_th_logic_iterate_1.doInitBody();
                                }
                                com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                do
                                {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // With the usual prefix the radio property becomes
                                    // cdp.mssql.value.
                                    String mssqlValue = cdpLabel + "mssql.value";
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    RadioTag _jspx_th_nestedpriv_radio_1 = (RadioTag)this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.get(RadioTag.class);
                                    _jspx_th_nestedpriv_radio_1.setPageContext(_jspx_page_context);
                                    _jspx_th_nestedpriv_radio_1.setParent(_jspx_th_logic_iterate_1);

                                    _jspx_th_nestedpriv_radio_1.setName(cdpRoot);

                                    _jspx_th_nestedpriv_radio_1.setProperty(mssqlValue);

                                    _jspx_th_nestedpriv_radio_1.setValue(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getValue());
                                    _jspx_th_nestedpriv_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                    _jspx_th_nestedpriv_radio_1.doStartTag();
                                    if (_jspx_th_nestedpriv_radio_1.doEndTag() == 5) {
                                        this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_1);
                                        return;
                                    }
                                    this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_1);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.print(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getKey());
                                    out.write("<br>\r\n");
                                    int evalDoAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
                                    com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                    if (evalDoAfterBody != 2) break;
                                }
                                while (true);
                                if (_jspx_eval_logic_iterate_1 != 1) {
                                    out = _jspx_page_context.popBody(); }
                            }
                            if (_jspx_th_logic_iterate_1.doEndTag() == 5) {
                                this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_1);
                                return;
                            }
                            this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_1);
                            // The oracle block repeats the same pattern for its module string and
                            // for oracle.optionList.
                            out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
                            NestedNotEqualTag _jspx_th_logic_notEqual_5 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_property_nested1.get(NestedNotEqualTag.class);
                            _jspx_th_logic_notEqual_5.setPageContext(_jspx_page_context);
                            _jspx_th_logic_notEqual_5.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_notEqual_5.setProperty("appliedModule.appliedModule");

                            _jspx_th_logic_notEqual_5.setValue("Oracle Database Server");
                            int _jspx_eval_logic_notEqual_5 = _jspx_th_logic_notEqual_5.doStartTag();
                            if (_jspx_eval_logic_notEqual_5 != 0) {
                                do {
                                    out.write("style=\"display:none\"");
                                    int evalDoAfterBody = _jspx_th_logic_notEqual_5.doAfterBody();

                                    if (evalDoAfterBody != 2) {
                                        break;
                                    }
                                }
                                while (true);
                            }

                            if (_jspx_th_logic_notEqual_5.doEndTag() == 5) {
                                this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_5);
                                return;
                            }
                            this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_5);
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                            if (oracleBackupTypeMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedIterateTag _jspx_th_logic_iterate_2 = (NestedIterateTag)this._jspx_tagPool_logic_iterate_property_type_id.get(NestedIterateTag.class);
                            _jspx_th_logic_iterate_2.setPageContext(_jspx_page_context);
                            _jspx_th_logic_iterate_2.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_iterate_2.setId("backupTypeOption");

                            _jspx_th_logic_iterate_2.setProperty("oracle.optionList");

                            _jspx_th_logic_iterate_2.setType("com.ixdaria.atl.jsp.SelectOption");
                            int _jspx_eval_logic_iterate_2 = _jspx_th_logic_iterate_2.doStartTag();
                            if (_jspx_eval_logic_iterate_2 != 0) {
                                SelectOption com_ixdaria_atl_jsp_SelectOption_backupTypeOption = null;
                                if (_jspx_eval_logic_iterate_2 != 1) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_logic_iterate_2.setBodyContent((BodyContent)out);
                                    _jspx_th_logic_iterate_2.doInitBody();
                                }
                                com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                do
                                {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // With the usual prefix the radio property becomes
                                    // cdp.oracle.value.
                                    String oracleValue = cdpLabel + "oracle.value";
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    RadioTag _jspx_th_nestedpriv_radio_2 = (RadioTag)this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.get(RadioTag.class);
                                    _jspx_th_nestedpriv_radio_2.setPageContext(_jspx_page_context);
                                    _jspx_th_nestedpriv_radio_2.setParent(_jspx_th_logic_iterate_2);

                                    _jspx_th_nestedpriv_radio_2.setName(cdpRoot);

                                    _jspx_th_nestedpriv_radio_2.setProperty(oracleValue);

                                    _jspx_th_nestedpriv_radio_2.setValue(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getValue());
                                    _jspx_th_nestedpriv_radio_2.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                    _jspx_th_nestedpriv_radio_2.doStartTag();
                                    if (_jspx_th_nestedpriv_radio_2.doEndTag() == 5) {
                                        this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_2);
                                        return;
                                    }
                                    this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_2);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.print(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getKey());
                                    out.write("<br>\r\n");
                                    int evalDoAfterBody = _jspx_th_logic_iterate_2.doAfterBody();
                                    com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                    if (evalDoAfterBody != 2) break;
                                }
                                while (true);
                                if (_jspx_eval_logic_iterate_2 != 1) {
                                    out = _jspx_page_context.popBody(); }
                            }
                            if (_jspx_th_logic_iterate_2.doEndTag() == 5) {
                                this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_2);
                                return;
                            }
                            this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_2);
                            // Unlike the blocks above, the msExServer and msExServerVSS divs
                            // decide their visibility in Java from appmod rather than with a
                            // comparison tag, because they also depend on a flag in the module's
                            // own settings.
                            out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServer\"");
                            // Shown only for Exchange Server with VSS
                            boolean msExServerVSS = ("Microsoft Exchange Server".equals(com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod.getAppliedModule())) &&
                                ("Microsoft Exchange Server".equals(com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod.getAppliedModule())) &&
                                (com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod.getMsExServer().isVss());
                            // && stops at the first false term, so getMsExServer() is called only
                            // when the module string matches, and it must then be non-null. This
                            // div, id msExServer, is visible when the module matches and isVss()
                            // is true, and hidden otherwise.
                            if (!msExServerVSS) {
                                out.write(" style=\"display:none\"");
                            }
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                            if (msExServerBackupTypeMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // The radios iterate msExServer.optionList and are rendered whatever
                            // the div's visibility.
                            NestedIterateTag _jspx_th_logic_iterate_3 = (NestedIterateTag)this._jspx_tagPool_logic_iterate_property_type_id.get(NestedIterateTag.class);
                            _jspx_th_logic_iterate_3.setPageContext(_jspx_page_context);
                            _jspx_th_logic_iterate_3.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_iterate_3.setId("backupTypeOption");

                            _jspx_th_logic_iterate_3.setProperty("msExServer.optionList");

                            _jspx_th_logic_iterate_3.setType("com.ixdaria.atl.jsp.SelectOption");
                            int _jspx_eval_logic_iterate_3 = _jspx_th_logic_iterate_3.doStartTag();
                            if (_jspx_eval_logic_iterate_3 != 0) {
                                SelectOption com_ixdaria_atl_jsp_SelectOption_backupTypeOption = null;
                                if (_jspx_eval_logic_iterate_3 != 1) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_logic_iterate_3.setBodyContent((BodyContent)out);
                                    _jspx_th_logic_iterate_3.doInitBody();
                                }
                                com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                do
                                {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // With the usual prefix the radio property becomes
                                    // cdp.msExServer.value.
                                    String msExServerValue = cdpLabel + "msExServer.value";
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    RadioTag _jspx_th_nestedpriv_radio_3 = (RadioTag)this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.get(RadioTag.class);
                                    _jspx_th_nestedpriv_radio_3.setPageContext(_jspx_page_context);
                                    _jspx_th_nestedpriv_radio_3.setParent(_jspx_th_logic_iterate_3);

                                    _jspx_th_nestedpriv_radio_3.setName(cdpRoot);

                                    _jspx_th_nestedpriv_radio_3.setProperty(msExServerValue);

                                    _jspx_th_nestedpriv_radio_3.setValue(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getValue());
                                    _jspx_th_nestedpriv_radio_3.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                    _jspx_th_nestedpriv_radio_3.doStartTag();
                                    if (_jspx_th_nestedpriv_radio_3.doEndTag() == 5) {
                                        this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_3);
                                        return;
                                    }
                                    this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_3);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.print(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getKey());
                                    out.write("<br>\r\n");
                                    int evalDoAfterBody = _jspx_th_logic_iterate_3.doAfterBody();
                                    com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                    if (evalDoAfterBody != 2) break;
                                }
                                while (true);
                                if (_jspx_eval_logic_iterate_3 != 1) {
                                    out = _jspx_page_context.popBody(); }
                            }
                            if (_jspx_th_logic_iterate_3.doEndTag() == 5) {
                                this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_3);
                                return;
                            }
                            this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_3);
                            out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServerVSS\"");
                            // Shown only for Exchange Server without VSS
                            boolean msExServerNoVSS = ("Microsoft Exchange Server".equals(com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod.getAppliedModule())) &&
                                ("Microsoft Exchange Server".equals(com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod.getAppliedModule())) &&
                                (!com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod.getMsExServer().isVss());
                            // This div is visible when the module matches and isVss() is false.
                            // For that module exactly one of the two Exchange divs is visible, and
                            // for any other module neither is.
                            if (!msExServerNoVSS) {
                                out.write(" style=\"display:none\"");
                            }
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                            if (msExServerVssBackupTypeMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedIterateTag _jspx_th_logic_iterate_4 = (NestedIterateTag)this._jspx_tagPool_logic_iterate_property_type_id.get(NestedIterateTag.class);
                            _jspx_th_logic_iterate_4.setPageContext(_jspx_page_context);
                            _jspx_th_logic_iterate_4.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_iterate_4.setId("backupTypeOption");

                            _jspx_th_logic_iterate_4.setProperty("msExServerVSS.optionList");

                            _jspx_th_logic_iterate_4.setType("com.ixdaria.atl.jsp.SelectOption");
                            int _jspx_eval_logic_iterate_4 = _jspx_th_logic_iterate_4.doStartTag();
                            if (_jspx_eval_logic_iterate_4 != 0) {
                                SelectOption com_ixdaria_atl_jsp_SelectOption_backupTypeOption = null;
                                if (_jspx_eval_logic_iterate_4 != 1) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_logic_iterate_4.setBodyContent((BodyContent)out);
                                    _jspx_th_logic_iterate_4.doInitBody();
                                }
                                com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                do
                                {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // The radio property becomes cdp.msExServerVSS.value, and the
                                    // options come from msExServerVSS.optionList.
                                    String msExServerVssValue = cdpLabel + "msExServerVSS.value";
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    RadioTag _jspx_th_nestedpriv_radio_4 = (RadioTag)this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.get(RadioTag.class);
                                    _jspx_th_nestedpriv_radio_4.setPageContext(_jspx_page_context);
                                    _jspx_th_nestedpriv_radio_4.setParent(_jspx_th_logic_iterate_4);

                                    _jspx_th_nestedpriv_radio_4.setName(cdpRoot);

                                    _jspx_th_nestedpriv_radio_4.setProperty(msExServerVssValue);

                                    _jspx_th_nestedpriv_radio_4.setValue(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getValue());
                                    _jspx_th_nestedpriv_radio_4.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                    _jspx_th_nestedpriv_radio_4.doStartTag();
                                    if (_jspx_th_nestedpriv_radio_4.doEndTag() == 5) {
                                        this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_4);
                                        return;
                                    }
                                    this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_4);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.print(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getKey());
                                    out.write("<br>\r\n");
                                    int evalDoAfterBody = _jspx_th_logic_iterate_4.doAfterBody();
                                    com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                    if (evalDoAfterBody != 2) break;
                                }
                                while (true);
                                if (_jspx_eval_logic_iterate_4 != 1) {
                                    out = _jspx_page_context.popBody(); }
                            }
                            if (_jspx_th_logic_iterate_4.doEndTag() == 5) {
                                this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_4);
                                return;
                            }
                            this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_4);
                            // The shadowProtect block goes back to the tag-based hide rule, keyed
                            // to its own module string.
                            out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
                            NestedNotEqualTag _jspx_th_logic_notEqual_6 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_property_nested1.get(NestedNotEqualTag.class);
                            _jspx_th_logic_notEqual_6.setPageContext(_jspx_page_context);
                            _jspx_th_logic_notEqual_6.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_notEqual_6.setProperty("appliedModule.appliedModule");

                            _jspx_th_logic_notEqual_6.setValue("ShadowProtect Bare Metal");
                            int _jspx_eval_logic_notEqual_6 = _jspx_th_logic_notEqual_6.doStartTag();
                            if (_jspx_eval_logic_notEqual_6 != 0) {
                                do {
                                    out.write("style=\"display:none\"");
                                    int evalDoAfterBody = _jspx_th_logic_notEqual_6.doAfterBody();

                                    if (evalDoAfterBody != 2) {
                                        break;
                                    }
                                }
                                while (true);
                            }

                            if (_jspx_th_logic_notEqual_6.doEndTag() == 5) {
                                this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_6);
                                return;
                            }
                            this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_6);
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                            if (shadowProtectBackupTypeMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedIterateTag _jspx_th_logic_iterate_5 = (NestedIterateTag)this._jspx_tagPool_logic_iterate_property_type_id.get(NestedIterateTag.class);
                            _jspx_th_logic_iterate_5.setPageContext(_jspx_page_context);
                            _jspx_th_logic_iterate_5.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_iterate_5.setId("backupTypeOption");

                            _jspx_th_logic_iterate_5.setProperty("shadowProtect.optionList");

                            _jspx_th_logic_iterate_5.setType("com.ixdaria.atl.jsp.SelectOption");
                            int _jspx_eval_logic_iterate_5 = _jspx_th_logic_iterate_5.doStartTag();
                            if (_jspx_eval_logic_iterate_5 != 0) {
                                SelectOption com_ixdaria_atl_jsp_SelectOption_backupTypeOption = null;
                                if (_jspx_eval_logic_iterate_5 != 1) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_logic_iterate_5.setBodyContent((BodyContent)out);
                                    _jspx_th_logic_iterate_5.doInitBody();
                                }
                                com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                do
                                {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // With the usual prefix the radio property becomes
                                    // cdp.shadowProtect.value, and the options come from
                                    // shadowProtect.optionList.
                                    String shadowProtectValue = cdpLabel + "shadowProtect.value";
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    RadioTag _jspx_th_nestedpriv_radio_5 = (RadioTag)this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.get(RadioTag.class);
                                    _jspx_th_nestedpriv_radio_5.setPageContext(_jspx_page_context);
                                    _jspx_th_nestedpriv_radio_5.setParent(_jspx_th_logic_iterate_5);

                                    _jspx_th_nestedpriv_radio_5.setName(cdpRoot);

                                    _jspx_th_nestedpriv_radio_5.setProperty(shadowProtectValue);

                                    _jspx_th_nestedpriv_radio_5.setValue(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getValue());
                                    _jspx_th_nestedpriv_radio_5.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                    _jspx_th_nestedpriv_radio_5.doStartTag();
                                    if (_jspx_th_nestedpriv_radio_5.doEndTag() == 5) {
                                        this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_5);
                                        return;
                                    }
                                    this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_5);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.print(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getKey());
                                    out.write("<br>\r\n");
                                    int evalDoAfterBody = _jspx_th_logic_iterate_5.doAfterBody();
                                    com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                    if (evalDoAfterBody != 2) break;
                                }
                                while (true);
                                if (_jspx_eval_logic_iterate_5 != 1) {
                                    out = _jspx_page_context.popBody(); }
                            }
                            if (_jspx_th_logic_iterate_5.doEndTag() == 5) {
                                this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_5);
                                return;
                            }
                            this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_5);
                            out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
                            // Shown only for VMware without snapshot support
                            boolean vmware = ("VMware Virtualization".equals(com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod.getAppliedModule())) &&
                                ("VMware Virtualization".equals(com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod.getAppliedModule())) &&
                                (!com_ixdaria_cbs_obs_policy_values_AppliedModuleBean_appmod.getVmware().isSnapshotSupported());
                            // This div is visible only when the module string matches and
                            // getVmware().isSnapshotSupported() is false. As with the Exchange
                            // checks, getVmware() is reached only after the string comparison
                            // succeeds.
                            if (!vmware) {
                                out.write(" style=\"display:none\"");
                            }
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                            if (vmwareBackupTypeMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedIterateTag _jspx_th_logic_iterate_6 = (NestedIterateTag)this._jspx_tagPool_logic_iterate_property_type_id.get(NestedIterateTag.class);
                            _jspx_th_logic_iterate_6.setPageContext(_jspx_page_context);
                            _jspx_th_logic_iterate_6.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_iterate_6.setId("backupTypeOption");

                            _jspx_th_logic_iterate_6.setProperty("vmware.optionList");

                            _jspx_th_logic_iterate_6.setType("com.ixdaria.atl.jsp.SelectOption");
                            int _jspx_eval_logic_iterate_6 = _jspx_th_logic_iterate_6.doStartTag();
                            if (_jspx_eval_logic_iterate_6 != 0) {
                                SelectOption com_ixdaria_atl_jsp_SelectOption_backupTypeOption = null;
                                if (_jspx_eval_logic_iterate_6 != 1) {
                                    out = _jspx_page_context.pushBody();
                                    _jspx_th_logic_iterate_6.setBodyContent((BodyContent)out);
                                    _jspx_th_logic_iterate_6.doInitBody();
                                }
                                com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                do
                                {
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // With the usual prefix the radio property becomes
                                    // cdp.vmware.value, and the options come from
                                    // vmware.optionList.
                                    String vmwareValue = cdpLabel + "vmware.value";
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    RadioTag _jspx_th_nestedpriv_radio_6 = (RadioTag)this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.get(RadioTag.class);
                                    _jspx_th_nestedpriv_radio_6.setPageContext(_jspx_page_context);
                                    _jspx_th_nestedpriv_radio_6.setParent(_jspx_th_logic_iterate_6);

                                    _jspx_th_nestedpriv_radio_6.setName(cdpRoot);

                                    _jspx_th_nestedpriv_radio_6.setProperty(vmwareValue);

                                    _jspx_th_nestedpriv_radio_6.setValue(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getValue());
                                    _jspx_th_nestedpriv_radio_6.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                    _jspx_th_nestedpriv_radio_6.doStartTag();
                                    if (_jspx_th_nestedpriv_radio_6.doEndTag() == 5) {
                                        this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_6);
                                        return;
                                    }
                                    this._jspx_tagPool_nestedpriv_radio_writePrivilege_value_property_name_nobody.reuse(_jspx_th_nestedpriv_radio_6);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.print(com_ixdaria_atl_jsp_SelectOption_backupTypeOption.getKey());
                                    out.write("<br>\r\n");
                                    int evalDoAfterBody = _jspx_th_logic_iterate_6.doAfterBody();
                                    com_ixdaria_atl_jsp_SelectOption_backupTypeOption = (SelectOption)_jspx_page_context.findAttribute("backupTypeOption");
                                    if (evalDoAfterBody != 2) break;
                                }
                                while (true);
                                if (_jspx_eval_logic_iterate_6 != 1) {
                                    out = _jspx_page_context.popBody(); }
                            }
                            if (_jspx_th_logic_iterate_6.doEndTag() == 5) {
                                this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_6);
                                return;
                            }
                            this._jspx_tagPool_logic_iterate_property_type_id.reuse(_jspx_th_logic_iterate_6);
                            // The backup interval section has no module condition, so it shows for
                            // every module inside #cdp.
                            out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                            if (backupIntervalMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</h3>\r\n<div class=\"cbs-dropdown\">");

                            // A dropdown bound to cdp.backupInterval, whose options come from
                            // cdp.backupIntervalList. No styleId is set, which is why it draws
                            // from a different pool than the max-file-size select.
                            SelectTag _jspx_th_nestedpriv_select_0 = (SelectTag)this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody.get(SelectTag.class);
                            _jspx_th_nestedpriv_select_0.setPageContext(_jspx_page_context);
                            _jspx_th_nestedpriv_select_0.setParent(_jspx_th_nested_property_0);

                            _jspx_th_nestedpriv_select_0.setOptionsProperty("backupIntervalList");

                            _jspx_th_nestedpriv_select_0.setProperty("backupInterval");

                            _jspx_th_nestedpriv_select_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                            _jspx_th_nestedpriv_select_0.doStartTag();
                            if (_jspx_th_nestedpriv_select_0.doEndTag() == 5) {
                                this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nestedpriv_select_0);
                                return;
                            }
                            this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nestedpriv_select_0);
                            out.write("</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");
                            // The maxFileSize block is hidden unless the module is FILE.
                            NestedNotEqualTag _jspx_th_logic_notEqual_7 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_property_nested1.get(NestedNotEqualTag.class);
                            _jspx_th_logic_notEqual_7.setPageContext(_jspx_page_context);
                            _jspx_th_logic_notEqual_7.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_notEqual_7.setProperty("appliedModule.appliedModule");

                            _jspx_th_logic_notEqual_7.setValue("FILE");
                            int _jspx_eval_logic_notEqual_7 = _jspx_th_logic_notEqual_7.doStartTag();
                            if (_jspx_eval_logic_notEqual_7 != 0) {
                                do {
                                    out.write("style=\"display:none\"");
                                    int evalDoAfterBody = _jspx_th_logic_notEqual_7.doAfterBody();

                                    if (evalDoAfterBody != 2) {
                                        break;
                                    }
                                }
                                while (true);
                            }

                            if (_jspx_th_logic_notEqual_7.doEndTag() == 5) {
                                this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_7);
                                return;
                            }
                            this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_7);
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                            // A second check, an equal tag on the same FILE condition, decides
                            // whether the content is written at all. For other modules the div is
                            // therefore both hidden and empty, and no max-file-size dropdown
                            // exists on the page.
                            NestedEqualTag _jspx_th_logic_equal_2 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nested1.get(NestedEqualTag.class);
                            _jspx_th_logic_equal_2.setPageContext(_jspx_page_context);
                            _jspx_th_logic_equal_2.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_equal_2.setProperty("appliedModule.appliedModule");

                            _jspx_th_logic_equal_2.setValue("FILE");
                            int _jspx_eval_logic_equal_2 = _jspx_th_logic_equal_2.doStartTag();
                            if (_jspx_eval_logic_equal_2 != 0) {
                                do {
                                    out.write("\r\n\t<h3>");
                                    if (maxFileSizeMessage(_jspx_th_logic_equal_2, _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("</h3>\r\n\t\r\n\t\r\n\t");
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    // The wrapper div carries the current file.maxFileSize as a
                                    // value attribute, which maxFileSizeWrite fills in. For
                                    // example, a size of 100 gives <div class="cbs-dropdown
                                    // combobox" value="100">.
                                    out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
                                    if (maxFileSizeWrite(_jspx_th_logic_equal_2, _jspx_page_context)) {
                                        return;
                                    }
                                    // 34 and 62 are the closing quote and >, which finish the div
                                    // tag opened just above.
                                    out.write(34);
                                    out.write(62);

                                    // A dropdown for cdp.file.maxFileSize with options from
                                    // cdp.file.maxFileSizeList. Its styleId maxFileSizeDropdown is
                                    // the element the ready handler passes to change2Combobox.
                                    SelectTag _jspx_th_nestedpriv_select_1 = (SelectTag)this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody_nobody.get(SelectTag.class);
                                    _jspx_th_nestedpriv_select_1.setPageContext(_jspx_page_context);
                                    _jspx_th_nestedpriv_select_1.setParent(_jspx_th_logic_equal_2);

                                    _jspx_th_nestedpriv_select_1.setOptionsProperty("file.maxFileSizeList");

                                    _jspx_th_nestedpriv_select_1.setProperty("file.maxFileSize");

                                    _jspx_th_nestedpriv_select_1.setStyleId("maxFileSizeDropdown");
                                    _jspx_th_nestedpriv_select_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                                    _jspx_th_nestedpriv_select_1.doStartTag();
                                    if (_jspx_th_nestedpriv_select_1.doEndTag() == 5) {
                                        this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody_nobody.reuse(_jspx_th_nestedpriv_select_1);
                                        return;
                                    }
                                    this._jspx_tagPool_html_select_writePrivilege_styleId_property_optionsProperty_nobody_nobody.reuse(_jspx_th_nestedpriv_select_1);
                                    out.write("</div>\r\n\t");
                                    // The unit label, printed after the dropdown.
                                    if (maxFileSizeMbMessage(_jspx_th_logic_equal_2, _jspx_page_context)) {
                                        return;
                                    }
                                    out.write("\r\n\t<br/>\r\n\t");
                                    out.write(13);
                                    out.write(10);
                                    out.write(9);
                                    out.write(13);
                                    out.write(10);
                                    int evalDoAfterBody = _jspx_th_logic_equal_2.doAfterBody();

                                    if (evalDoAfterBody != 2) {
                                        break;
                                    }
                                } while (true);
                            }
                            if (_jspx_th_logic_equal_2.doEndTag() == 5) {
                                this._jspx_tagPool_logic_equal_value_property_nested1.reuse(_jspx_th_logic_equal_2);
                                return;
                            }
                            this._jspx_tagPool_logic_equal_value_property_nested1.reuse(_jspx_th_logic_equal_2);
                            out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");
                            NestedNotEqualTag _jspx_th_logic_notEqual_8 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_property_nested1.get(NestedNotEqualTag.class);
                            _jspx_th_logic_notEqual_8.setPageContext(_jspx_page_context);
                            _jspx_th_logic_notEqual_8.setParent(_jspx_th_nested_property_0);

                            _jspx_th_logic_notEqual_8.setProperty("appliedModule.appliedModule");

                            _jspx_th_logic_notEqual_8.setValue("FILE");
                            // The excludeFilter block is hidden unless the module is FILE, the
                            // same rule used for the system-files and file-size blocks.
                            int _jspx_eval_logic_notEqual_8 = _jspx_th_logic_notEqual_8.doStartTag();
                            if (_jspx_eval_logic_notEqual_8 != 0) {
                                do {
                                    out.write("style=\"display:none\"");
                                    int evalDoAfterBody = _jspx_th_logic_notEqual_8.doAfterBody();

                                    if (evalDoAfterBody != 2) {
                                        break;
                                    }
                                }
                                while (true);
                            }

                            if (_jspx_th_logic_notEqual_8.doEndTag() == 5) {
                                this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_8);
                                return;
                            }
                            this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_8);
                            out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                            if (excludeFilterTitleMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</h3>\r\n");
                            if (excludeFilterDescMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // The list table page renders inside this div. It runs with the same
                            // request, so it can see the ListTableBeanRoot and ListTableBeanNest
                            // attributes stored there above. flush=false again keeps the response
                            // uncommitted.
                            JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                            // The computer-name block has no server-side condition. The ready
                            // handler's setVisible call, fed from computerName.show, decides
                            // whether it shows.
                            out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                            if (computerNameMessage(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            out.write("</h3>\r\n");
                            // A text field for cdp.computerName.value with id cdpComputerName.
                            // This is the element that setEnableCDP fills and that the ready
                            // handler may disable.
                            if (computerNameText(_jspx_th_nested_property_0, _jspx_page_context)) {
                                return;
                            }
                            // Closes the computer-name containers and then the #cdp div that was
                            // opened before the module blocks.
                            out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            // The end of the cdp property body. The loop repeats only if the
                            // property tag asks for another pass by returning 2.
                            int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();

                            if (evalDoAfterBody != 2)
                                break;
                        } while (true);
                        // Restores the writer that was current before this tag's pushBody.
                        if (_jspx_eval_nested_property_0 != 1) {
                            out = _jspx_page_context.popBody();
                        }
                    }
                    // The property tag's end can still stop the page; its handler goes back to the
                    // pool either way.
                    if (_jspx_th_nested_property_0.doEndTag() == 5) {
                        this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                        return;
                    }
                    this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                    out.write(13);
                    out.write(10);
                    // The root tag's body normally runs once; a return of 2 would render the whole
                    // cdp section again.
                    int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();

                    if (evalDoAfterBody != 2)
                        break;
                } while (true);
                if (_jspx_eval_nested_root_0 != 1) {
                    out = _jspx_page_context.popBody();
                }
            }
            // The root tag is the last one that can return SKIP_PAGE before the closing markup.
            if (_jspx_th_nested_root_0.doEndTag() == 5) {
                this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
                return;
            }
            this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
            // Closes the two wrapper divs opened before the nested root. By this point every
            // BodyContent has been popped, so this text goes to the top-level writer.
            out.write("\r\n</div>\r\n</div>");
        }
        catch (Throwable t) {
            // SkipPageException ends the page quietly. It is neither reported nor rethrown, and
            // only the finally block runs.
            if (!(t instanceof SkipPageException)) {
                // Switches back to the top-level writer, since out may still point at a pushed
                // BodyContent when the exception left a tag body early.
                out = _jspx_out;
                // Only a buffered writer has anything to flush or clear.
                if ((out != null) && (out.getBufferSize() != 0))
                    try {
                        // Once the response is committed the partial page cannot be taken back, so
                        // the buffer is flushed. Otherwise the buffer is cleared so that error
                        // handling starts from an empty body. An IOException here is swallowed so
                        // that the original throwable is still handled.
                        if (response.isCommitted()) {
                            out.flush();
                        } else {
                            out.clearBuffer();
                        }
                    }
                    catch (IOException e) {}
                // With a page context, the throwable is passed to handlePageException. Without
                // one, which happens when getPageContext itself failed, it is wrapped in a
                // ServletException.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
                    throw new ServletException(t);
            }
        } finally {
            // Runs on every exit, including the early returns on SKIP_PAGE and the error path, and
            // hands the page context back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Prints cdp.computerName.show into the open setVisible(...) call of the ready script. Every
     * helper of this shape takes the enclosing tag as parent and drives one pooled handler. It
     * returns true only when doEndTag reports SKIP_PAGE (5), and the caller answers that by
     * returning from _jspService.
     */
    private boolean computerNameShowWrite(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_bean_write_property_nobody.get(NestedWriteTag.class);
        _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
        // The parent arrives typed as JspTag and is cast to Tag, so callers must pass a classic
        // Tag handler. Every call in _jspService passes a nested property or equal tag.
        _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_property_0);

        // This path is relative to the cdp nesting, so the value read is
        // EditBackupSetBean.cdp.computerName.show.
        _jspx_th_nested_write_0.setProperty("computerName.show");
        _jspx_th_nested_write_0.doStartTag();
        if (_jspx_th_nested_write_0.doEndTag() == 5) {
            this._jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_nested_write_0);
            return true;
        }
        this._jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_nested_write_0);
        return false;
    }

    /**
     * Writes the line that disables the field only when computerName.enable is not the string
     * true. Any other value, false included, leads to the disable line.
     */
    private boolean computerNameDisabledScript(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable
    {
        // Unlike most of the helpers, this one keeps the writer, because its body text is written
        // directly here. getOut returns whatever writer is current, including a pushed
        // BodyContent.
        JspWriter out = _jspx_page_context.getOut();

        NestedNotEqualTag _jspx_th_logic_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_logic_notEqual_value_property_nested1.get(NestedNotEqualTag.class);
        _jspx_th_logic_notEqual_0.setPageContext(_jspx_page_context);
        _jspx_th_logic_notEqual_0.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_logic_notEqual_0.setProperty("computerName.enable");

        _jspx_th_logic_notEqual_0.setValue("true");
        int _jspx_eval_logic_notEqual_0 = _jspx_th_logic_notEqual_0.doStartTag();
        if (_jspx_eval_logic_notEqual_0 != 0) {
            do {
                // This line lands inside the ready handler, so #cdpComputerName already exists in
                // the document when it runs.
                out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
                int evalDoAfterBody = _jspx_th_logic_notEqual_0.doAfterBody();

                if (evalDoAfterBody != 2) {
                    break;
                }
            }
            while (true);
        }

        if (_jspx_th_logic_notEqual_0.doEndTag() == 5) {
            this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_0);
            return true;
        }
        this._jspx_tagPool_logic_notEqual_value_property_nested1.reuse(_jspx_th_logic_notEqual_0);
        return false;
    }

    /**
     * Prints the localized unlimited label inside the validateCdp script string. Its parent is the
     * FILE equal tag, so it runs only for that module.
     */
    private boolean unlimitedMaxFileSizeMessage(JspTag _jspx_th_logic_equal_1, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((Tag)_jspx_th_logic_equal_1);

        _jspx_th_bean_message_0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
        return false;
    }

    /**
     * Prints the continuous-backup description text at the start of the header row, just before
     * the enable switch.
     */
    private boolean continuousBackupDescMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Decides the #cdp div's initial display. The style attribute is written only when cdp.enable
     * equals false, and the div's opening tag is closed by _jspService after this returns.
     */
    private boolean cdpEnabledHiddenAttr(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();

        NestedEqualTag _jspx_th_logic_equal_0 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property_nested1.get(NestedEqualTag.class);
        _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
        _jspx_th_logic_equal_0.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_logic_equal_0.setProperty("enable");

        _jspx_th_logic_equal_0.setValue("false");
        int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
        if (_jspx_eval_logic_equal_0 != 0) {
            do {
                out.write("style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();

                if (evalDoAfterBody != 2) {
                    break;
                }
            }
            while (true);
        }

        if (_jspx_th_logic_equal_0.doEndTag() == 5) {
            this._jspx_tagPool_logic_equal_value_property_nested1.reuse(_jspx_th_logic_equal_0);
            return true;
        }
        this._jspx_tagPool_logic_equal_value_property_nested1.reuse(_jspx_th_logic_equal_0);
        return false;
    }

    /**
     * Prints the heading inside the h3 of the excludeSystemFiles block.
     */
    private boolean excludeSystemFilesTitleMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_2 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
        _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
        return false;
    }

    /**
     * Prints the text that follows the exclude-system-files checkbox and its label.
     */
    private boolean excludeSystemFilesMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_3 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
        _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
        return false;
    }

    /**
     * Seven helpers, from this one to vmwareBackupTypeMessage, set the identical message key as
     * the heading of their module block. Each one draws its own handler from the shared message
     * pool and returns it before finishing.
     */
    private boolean lotusBackupTypeMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_4 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_property_0);

        // This key is also used by the mssql, oracle, both Exchange, shadowProtect and vmware
        // helpers, so changing its text changes every module block's heading at once.
        _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
        _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
        return false;
    }

    /**
     * The heading of the mssql block, printed before its option radios.
     */
    private boolean mssqlBackupTypeMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_5 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
        _jspx_th_bean_message_5.doStartTag();
        if (_jspx_th_bean_message_5.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
        return false;
    }

    /**
     * The heading of the oracle block, printed before its option radios.
     */
    private boolean oracleBackupTypeMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_6 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
        _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
        return false;
    }

    /**
     * The heading of the msExServer block, printed whether or not that div ends up visible.
     */
    private boolean msExServerBackupTypeMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_7 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
        _jspx_th_bean_message_7.doStartTag();
        if (_jspx_th_bean_message_7.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
        return false;
    }

    /**
     * The heading of the msExServerVSS block.
     */
    private boolean msExServerVssBackupTypeMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_8 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
        _jspx_th_bean_message_8.doStartTag();
        if (_jspx_th_bean_message_8.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
        return false;
    }

    /**
     * The heading of the shadowProtect block.
     */
    private boolean shadowProtectBackupTypeMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_9 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
        _jspx_th_bean_message_9.doStartTag();
        if (_jspx_th_bean_message_9.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
        return false;
    }

    /**
     * The heading of the vmware block, the last of the seven module headings.
     */
    private boolean vmwareBackupTypeMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_10 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
        _jspx_th_bean_message_10.doStartTag();
        if (_jspx_th_bean_message_10.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
        return false;
    }

    /**
     * Prints the heading of the backup interval section, which every module shows.
     */
    private boolean backupIntervalMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_11 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
        _jspx_th_bean_message_11.doStartTag();
        if (_jspx_th_bean_message_11.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
        return false;
    }

    /**
     * Prints the max-file-size heading. Its parent is the FILE equal tag, so it appears only for
     * that module.
     */
    private boolean maxFileSizeMessage(JspTag _jspx_th_logic_equal_2, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_12 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_12.setParent((Tag)_jspx_th_logic_equal_2);

        _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
        _jspx_th_bean_message_12.doStartTag();
        if (_jspx_th_bean_message_12.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
        return false;
    }

    /**
     * Prints cdp.file.maxFileSize into the value attribute of the combobox div. _jspService has
     * already written value=" and writes the closing quote afterwards, so the text lands between
     * the quotes.
     */
    private boolean maxFileSizeWrite(JspTag _jspx_th_logic_equal_2, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag)this._jspx_tagPool_bean_write_property_nobody.get(NestedWriteTag.class);
        _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_write_1.setParent((Tag)_jspx_th_logic_equal_2);

        // This path is relative to the cdp nesting and matches the property bound by the
        // max-file-size dropdown.
        _jspx_th_nested_write_1.setProperty("file.maxFileSize");
        _jspx_th_nested_write_1.doStartTag();
        if (_jspx_th_nested_write_1.doEndTag() == 5) {
            this._jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_nested_write_1);
            return true;
        }
        this._jspx_tagPool_bean_write_property_nobody.reuse(_jspx_th_nested_write_1);
        return false;
    }

    /**
     * Prints the unit label shown after the max-file-size dropdown.
     */
    private boolean maxFileSizeMbMessage(JspTag _jspx_th_logic_equal_2, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_13 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_13.setParent((Tag)_jspx_th_logic_equal_2);

        _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
        _jspx_th_bean_message_13.doStartTag();
        if (_jspx_th_bean_message_13.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
        return false;
    }

    /**
     * Prints the heading of the excludeFilter block.
     */
    private boolean excludeFilterTitleMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_14 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_14.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
        _jspx_th_bean_message_14.doStartTag();
        if (_jspx_th_bean_message_14.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
        return false;
    }

    /**
     * Prints the explanation shown above the included list table, followed by a line break.
     */
    private boolean excludeFilterDescMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_15 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_15.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
        _jspx_th_bean_message_15.doStartTag();
        if (_jspx_th_bean_message_15.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
        return false;
    }

    /**
     * Prints the heading of the computer-name block.
     */
    private boolean computerNameMessage(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_message_16 = (MessageTag)this._jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
        _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_16.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
        _jspx_th_bean_message_16.doStartTag();
        if (_jspx_th_bean_message_16.doEndTag() == 5) {
            this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
            return true;
        }
        this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_16);
        return false;
    }

    /**
     * A text input for cdp.computerName.value, 50 characters wide, with id cdpComputerName. The
     * ready script and setEnableCDP both act on that id.
     */
    private boolean computerNameText(JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();

        TextTag _jspx_th_nestedpriv_text_0 = (TextTag)this._jspx_tagPool_nestedpriv_text_styleId_size_property_nobody.get(TextTag.class);
        _jspx_th_nestedpriv_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nestedpriv_text_0.setParent((Tag)_jspx_th_nested_property_0);

        _jspx_th_nestedpriv_text_0.setProperty("computerName.value");

        _jspx_th_nestedpriv_text_0.setSize("50");

        _jspx_th_nestedpriv_text_0.setStyleId("cdpComputerName");
        _jspx_th_nestedpriv_text_0.doStartTag();
        if (_jspx_th_nestedpriv_text_0.doEndTag() == 5) {
            this._jspx_tagPool_nestedpriv_text_styleId_size_property_nobody.reuse(_jspx_th_nestedpriv_text_0);
            return true;
        }
        this._jspx_tagPool_nestedpriv_text_styleId_size_property_nobody.reuse(_jspx_th_nestedpriv_text_0);
        return false;
    }
}
