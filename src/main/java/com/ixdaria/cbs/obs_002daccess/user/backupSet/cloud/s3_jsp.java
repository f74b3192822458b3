/*
 * Renders the S3 part of a backup-set destination form: a script with validate and reset
 * functions, then labelled controls for location, access key, secret key, storage class, bucket
 * name, proxy and an immutable option. _jspService writes the markup in page order and nests
 * nested:equal tests on the form properties cloudSource, mode, userDest, type, inPool and sysDest
 * to decide which controls appear and which are disabled. Each control comes from a helper that
 * takes a handler from a tag pool, configures and runs it, then returns it; a true result means
 * stop the page. _jspInit must build the pools before any request, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * A single instance answers concurrent requests, so everything tied to one request lives in
 * _jspService locals and the PageContext. The fields hold only the shared tag pools and two lazily
 * built runtime objects. The three implemented interfaces let the Jasper runtime ask this page for
 * its dependency map, its EL-not-found setting and its import sets through the getters below.
 */
public final class s3_jsp extends HttpJspBase implements JspSourceDependent,
    JspSourceDirectives,
    JspSourceImports
{
    /**
     * Fetched once when the class loads and shared by all requests. _jspService borrows a
     * PageContext from it for each request and must hand that context back through
     * releasePageContext in the finally block, or the borrowed context is never returned.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
    
    private static Map<String, Long> dependants;
    /**
     * Package names the page imports, kept in insertion order because LinkedHashSet preserves it.
     * The four entries stay below the resize threshold of a set created with capacity 6. The
     * runtime reads the set through getPackageImports so it can resolve unqualified class names.
     */
    private static final Set<String> packageImports;
    static
    {
        packageImports = new LinkedHashSet<String>(6);
        packageImports.add("jakarta.servlet");
        packageImports.add("java.io");
        packageImports.add("jakarta.servlet.http");
        packageImports.add("jakarta.servlet.jsp");
    }
    /**
     * Fully qualified class names the page imports, handed to the runtime through getClassImports.
     * They are plain strings, so filling this set loads none of the named classes, and a name that
     * no longer exists fails only when the runtime tries to resolve it.
     */
    private static final Set<String> classImports;
    static
    {
        classImports = new LinkedHashSet<String>(6);
        classImports.add("com.ixdaria.atl.jsp.IConstant");
        classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
        classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        classImports.add("com.ixdaria.cbs.Resource");
    }
    
    /**
     * Pool for every nested:equal handler in the page, including those opened inside the helper
     * methods. All of them set exactly property and value, so each reuse overwrites whatever the
     * previous use left behind. A handler must go back to the pool it came from.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_equal_value_property_nobody;
    /**
     * MessageTag handlers that set only key. The arg0 variants live in a separate pool below, so a
     * reused handler never carries a leftover arg0 into a plain label.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
    /**
     * Enabled select handlers for location, storage class and the bucket list. The disabled
     * selects use the next pool, so the disabled flag set on those handlers never reaches an
     * editable select on reuse.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_styleId_property_optionsProperty;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody;
    /**
     * Text inputs are split the same way. This pool serves the disabled access-key and bucket-name
     * fields written in edit mode, and the next one serves the editable fields written in add
     * mode.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_text_styleId_size_property_disabled_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_text_styleId_size_property_nobody;
    /**
     * Password handlers for the secret key, split into a disabled pool for edit mode and an
     * editable pool for add mode, for the same reason as the text inputs.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_password_styleId_size_property_disabled_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_password_styleId_size_property_nobody;
    /**
     * Privilege-aware checkbox handlers for the two proxy checkboxes. Both set the same five
     * attributes, including the write-privilege name, so one pool serves both.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox_styleId_property_onclick_accessWritePrivileges_value;
    /**
     * Plain nested checkboxes for the immutable option. This pool holds the disabled ones and the
     * next the enabled ones, so a reused enabled checkbox cannot inherit disabled=true.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_checkbox_styleId_property_disabled_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_checkbox_styleId_property_nobody;
    /**
     * MessageTag handlers that also set arg0, used only for the version note appended after the
     * immutable label.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_arg0_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_button_styleClass_property_value_onclick;
    /**
     * nested:notEqual handlers, used only by the edit-mode immutable branches.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_notEqual_value_property_nobody;
    /**
     * Pool for the nested:hidden handler that writes the cloudImmutable field.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nest_hidden_property_nobody;
    
    /**
     * Marked volatile so that the double-checked creation in _jsp_getExpressionFactory publishes a
     * fully built factory to other request threads. Without it, a thread could see a non-null
     * reference before the object is ready.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
    /**
     * Volatile for the same publication reason as _el_expressionfactory; it is filled in by
     * _jsp_getInstanceManager.
     */
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;
    
    /**
     * Get the EL ExpressionFactory for this page, creating it on first use.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory()
    {
        // The unsynchronized null test keeps the common path lock-free once the factory exists.
        // Two threads that both see null then wait on this instance's lock.
        if (_el_expressionfactory == null)
            synchronized (this)
            {
                // Re-checked under the lock so that only the first thread to get in builds the
                // factory; the second finds it set and skips the lookup. The factory comes from
                // the servlet context's JSP application context rather than from this page.
                if (_el_expressionfactory == null)
                    _el_expressionfactory = jspFactory.getJspApplicationContext(this.getServletConfig()
                        .getServletContext())
                        .getExpressionFactory();
            }
        return _el_expressionfactory;
    }
    
    /**
     * Get the InstanceManager for this web application.
     */
    public org.apache.tomcat.InstanceManager _jsp_getInstanceManager()
    {
        // Same double-checked pattern as the expression factory. The path is lock-free once the
        // field is set, and the inner test under the instance lock ensures InstanceManagerFactory
        // is asked only once per servlet instance.
        if (_jsp_instancemanager == null)
        {
            synchronized (this)
            {
                if (_jsp_instancemanager == null)
                {
                    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }
    
    public Map<String, Long>
        getDependants()
    {
        return dependants;
    }
    
    public Set<String> getPackageImports()
    {
        // Returns the live static set, not a copy. A caller that modified it would change the
        // imports seen by every later caller.
        return packageImports;
    }
    
    public Set<String> getClassImports()
    {
        return classImports;
    }
    
    /**
     * Reports false, so the runtime does not treat an EL identifier it cannot resolve as an error
     * on this page.
     */
    public boolean getErrorOnELNotFound()
    {
        return false;
    }
    
    /**
     * Runs once before the first request and builds every pool from this servlet's config.
     * _jspService dereferences these fields without null checks, so serving a request before this
     * method ran would throw NullPointerException.
     */
    public void _jspInit()
    {
        _jspx_tagPool_nest_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_fmt_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_select_styleId_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nest_text_styleId_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nest_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nest_password_styleId_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nest_password_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_checkbox_styleId_property_onclick_accessWritePrivileges_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nest_checkbox_styleId_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nest_checkbox_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_fmt_message_key_arg0_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_html_button_styleClass_property_value_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nest_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nest_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }
    
    /**
     * Releases the handlers held by each pool when the servlet is taken down. The fields keep
     * pointing at the released pools, so this must be the last call made on the instance. The
     * order of the releases does not matter because no handler belongs to two pools.
     */
    public void _jspDestroy()
    {
        _jspx_tagPool_nest_equal_value_property_nobody.release();
        _jspx_tagPool_fmt_message_key_nobody.release();
        _jspx_tagPool_html_select_styleId_property_optionsProperty.release();
        _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody.release();
        _jspx_tagPool_nest_text_styleId_size_property_disabled_nobody.release();
        _jspx_tagPool_nest_text_styleId_size_property_nobody.release();
        _jspx_tagPool_nest_password_styleId_size_property_disabled_nobody.release();
        _jspx_tagPool_nest_password_styleId_size_property_nobody.release();
        _jspx_tagPool_html_checkbox_styleId_property_onclick_accessWritePrivileges_value.release();
        _jspx_tagPool_nest_checkbox_styleId_property_disabled_nobody.release();
        _jspx_tagPool_nest_checkbox_styleId_property_nobody.release();
        _jspx_tagPool_fmt_message_key_arg0_nobody.release();
        _jspx_tagPool_html_button_styleClass_property_value_onclick.release();
        _jspx_tagPool_nest_notEqual_value_property_nobody.release();
        _jspx_tagPool_nest_hidden_property_nobody.release();
    }
    
    /**
     * Writes the whole fragment for one request in page order. Every conditional block follows the
     * same steps: take a handler from the pool, set page context, parent and attributes, call
     * doStartTag, then loop over the body while doAfterBody asks for another pass. The page stops
     * if doEndTag returns SKIP_PAGE; otherwise the handler is reused. Helpers that return true
     * pass SKIP_PAGE up the same way.
     */
    public void _jspService(HttpServletRequest request,
                            HttpServletResponse response)
        throws java.io.IOException,
        ServletException
    {
        // Method filtering is skipped on an error dispatch, so this fragment can still render as
        // part of an error page that was reached from a request made with any method.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType()))
        {
            final String _jspx_method = request.getMethod();
            // An OPTIONS request gets only the Allow header listing the four accepted methods and
            // an empty body. It returns before the try, so no page context is created and the
            // finally block does not run.
            if ("OPTIONS".equals(_jspx_method))
            {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, for example DELETE, gets the same Allow header plus a 405 error,
            // and returns before a page context exists.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method))
            {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                    "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }
        
        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        // Declared outside the try so the catch and finally blocks can reach them. Both stay null
        // when getPageContext throws, and the catch then wraps the failure in a ServletException
        // instead of calling the page context.
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;
        
        try
        {
            // Set before the page context is created, so the writer obtained through it encodes
            // the markup as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // The arguments give no error page URL, require a session (so one is created if
            // absent), set an 8192-byte output buffer and turn autoflush on. With autoflush, a
            // page longer than the buffer is flushed in pieces instead of raising an overflow
            // error.
            pageContext = jspFactory.getPageContext(this, request, response,
                null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // Because the page context was asked for a session, this is non-null even for a
            // first-time visitor.
            session = pageContext.getSession();
            
            out = pageContext.getOut();
            // Kept as a second reference so the error handler can clear or flush the very writer
            // the page wrote to.
            _jspx_out = out;
            
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // The script block is written unconditionally, ahead of every form control, so both
            // functions exist whichever mode or source the form is in.
            out.write("<script type=\"text/javascript\">\r\n");
            out.write("\r\n");
            // validateS3DesInput calls validateFieldByID and reads EMPTY_ACCESS_KEY_ID and
            // EMPTY_SECRET_ACCESS_KEY, none of which this fragment defines, so they must exist in
            // the browser page before it runs. The && short-circuits: when the access-key check
            // fails, the secret-key field is not checked at all on that call.
            out.write("function validateS3DesInput() {\r\n");
            out.write("\treturn validateFieldByID(\"s3AccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"s3SecretKey\", EMPTY_SECRET_ACCESS_KEY);\r\n");
            out.write("}\r\n");
            out.write("\r\n");
            // resetS3 tests each element's length before touching it because, depending on mode
            // and cloudSource, many of these elements are not in the page. For instance, with
            // cloudSource true there is no s3Location select at all.
            out.write("function resetS3() {\r\n");
            out.write("\tif ($('#s3Location').length) {\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\t");
            out.write("\r\n");
            // Location and storage class are selects, so they are reset by choosing their first
            // option rather than by clearing the value.
            out.write("\t\tselectFirstDropdownOption(\"#s3Location\");\r\n");
            out.write("\t}\r\n");
            // s3AccessKey and s3SecretKey are the styleIds given to the access-key text field and
            // the secret-key password field in the helpers below. Renaming either id on one side
            // breaks both this reset and validateS3DesInput.
            out.write("\tif ($('#s3AccessKey').length) {\r\n");
            out.write("\t\t$('#s3AccessKey').val('');\r\n");
            out.write("\t}\r\n");
            out.write("\tif ($('#s3SecretKey').length) {\r\n");
            out.write("\t\t$('#s3SecretKey').val('');\r\n");
            out.write("\t}\r\n");
            out.write("\tif ($('#s3StorageClass').length) {\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\tselectFirstDropdownOption(\"#s3StorageClass\");\r\n");
            out.write("\t}\r\n");
            out.write("\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n");
            // s3BucketName is either a text input or the bucket select, depending on cloudSource.
            // val('') empties the text input, and on a select it leaves no matching option chosen.
            out.write("\tif ($('#s3BucketName').length) {\r\n");
            out.write("\t\t$('#s3BucketName').val('');\r\n");
            out.write("\t}\r\n");
            // s3proxy is the id of the proxy checkbox written by either the userDest block or the
            // cloudSource=true block; the reset clears its checked state.
            out.write("\tif ($('#s3proxy').length) {\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\t");
            out.write("\r\n");
            out.write("\t\t$('#s3proxy').prop('checked', false);\r\n");
            out.write("\t}\r\n");
            // s3BucketNameDiv exists only when cloudSource is true, mode is add and
            // s3.showBucketList is true. The reset hides it and removes every option from the
            // bucket select inside, leaving that select empty.
            out.write("\tif ($('#s3BucketNameDiv').length) {\r\n");
            out.write("\t\t$('#s3BucketNameDiv').css('display','none');\r\n");
            out.write("\t\t$('#s3BucketName').find('option').remove();\r\n");
            out.write("\t}\r\n");
            out.write("}\r\n");
            out.write("</script>\r\n");
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            // Page context and parent are set before any attribute and before doStartTag, as the
            // tag lifecycle requires. A null parent marks a top-level tag, while the inner tags
            // below name their enclosing tag as parent.
            _jspx_th_nest_equal_0.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_0.setParent(null);
            // Location and storage class are shown only when the form property cloudSource
            // compares equal to the string false. The same test recurs at each cloudSource block
            // below.
            _jspx_th_nest_equal_0.setProperty("cloudSource");
            _jspx_th_nest_equal_0.setValue("false");
            int _jspx_eval_nest_equal_0 = _jspx_th_nest_equal_0.doStartTag();
            // SKIP_BODY here means cloudSource was not false. The label, both location selects and
            // the trailing break are then all skipped, and control goes straight to doEndTag.
            if (_jspx_eval_nest_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                // The body is written once, then doAfterBody decides whether to repeat it. Only
                // EVAL_BODY_AGAIN loops; any other answer leaves the loop.
                do
                {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    // A true return means the label's doEndTag asked to skip the rest of the page.
                    // Returning here stops output, and the finally block below still releases the
                    // page context.
                    if (_jspx_meth_fmt_message_0(_jspx_th_nest_equal_0, _jspx_page_context))
                        return;
                    out.write("<br/>\r\n");
                    out.write("\t");
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_1.setPageContext(_jspx_page_context);
                    // Parent is the cloudSource block, which nests the mode test inside it: the
                    // editable select appears only when cloudSource is false and mode is add.
                    _jspx_th_nest_equal_1.setParent(_jspx_th_nest_equal_0);
                    _jspx_th_nest_equal_1.setProperty("mode");
                    _jspx_th_nest_equal_1.setValue("add");
                    int _jspx_eval_nest_equal_1 = _jspx_th_nest_equal_1.doStartTag();
                    if (_jspx_eval_nest_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t<div class=\"cbs-dropdown\">\r\n");
                            out.write("\t\t\t");
                            if (_jspx_meth_html_select_0(_jspx_th_nest_equal_1, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            out.write("\t\t</div>\r\n");
                            out.write("\t");
                            int evalDoAfterBody = _jspx_th_nest_equal_1.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    // SKIP_PAGE from doEndTag ends the response early. The handler is then not
                    // handed back to the pool, so the pool creates a fresh one on a later get.
                    if (_jspx_th_nest_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_1);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_2.setPageContext(_jspx_page_context);
                    _jspx_th_nest_equal_2.setParent(_jspx_th_nest_equal_0);
                    _jspx_th_nest_equal_2.setProperty("mode");
                    // The edit branch is a separate test rather than an else. If mode is neither
                    // add nor edit, neither location select is written, but the label above still
                    // is.
                    _jspx_th_nest_equal_2.setValue("edit");
                    int _jspx_eval_nest_equal_2 = _jspx_th_nest_equal_2.doStartTag();
                    if (_jspx_eval_nest_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t<div class=\"cbs-dropdown\">\r\n");
                            out.write("\t\t\t");
                            if (_jspx_meth_html_select_1(_jspx_th_nest_equal_2, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            out.write("\t\t</div>\r\n");
                            out.write("\t");
                            int evalDoAfterBody = _jspx_th_nest_equal_2.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    if (_jspx_th_nest_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_2);
                    out.write("\r\n");
                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                    // After both mode tests, the outer cloudSource block ends its single pass, and
                    // its doEndTag decides whether the page continues.
                    int evalDoAfterBody = _jspx_th_nest_equal_0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_0);
            out.write("\r\n");
            out.write("\r\n");
            // The access-key label has no parent tag. It is written on every request that gets
            // this far, whatever cloudSource or mode hold.
            if (_jspx_meth_fmt_message_1(_jspx_page_context))
                return;
            out.write("<br/>\r\n");
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_3.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_3.setParent(null);
            // Add mode writes an editable access-key field bound to s3.accessKey; edit mode below
            // writes the same field disabled.
            _jspx_th_nest_equal_3.setProperty("mode");
            _jspx_th_nest_equal_3.setValue("add");
            int _jspx_eval_nest_equal_3 = _jspx_th_nest_equal_3.doStartTag();
            if (_jspx_eval_nest_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    if (_jspx_meth_nest_text_0(_jspx_th_nest_equal_3, _jspx_page_context))
                        return;
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_3.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_3);
            out.write('\r');
            out.write('\n');
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_4.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_4.setParent(null);
            // Edit mode shows the stored access key but disables the field. Browsers leave
            // disabled fields out of a form submission, so an edit post carries no s3.accessKey
            // value from this field.
            _jspx_th_nest_equal_4.setProperty("mode");
            _jspx_th_nest_equal_4.setValue("edit");
            int _jspx_eval_nest_equal_4 = _jspx_th_nest_equal_4.doStartTag();
            if (_jspx_eval_nest_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    if (_jspx_meth_nest_text_1(_jspx_th_nest_equal_4, _jspx_page_context))
                        return;
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_4.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_4);
            out.write("\r\n");
            out.write("<div class=\"cbs-break\"></div>\r\n");
            out.write("\r\n");
            // The secret-key label, like the access-key label, is unconditional; only the input
            // under it depends on mode.
            if (_jspx_meth_fmt_message_2(_jspx_page_context))
                return;
            out.write("<br/>\r\n");
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_5.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_5.setParent(null);
            _jspx_th_nest_equal_5.setProperty("mode");
            // Add mode writes an editable password field for s3.secretKey, which
            // validateS3DesInput checks through its id s3SecretKey.
            _jspx_th_nest_equal_5.setValue("add");
            int _jspx_eval_nest_equal_5 = _jspx_th_nest_equal_5.doStartTag();
            if (_jspx_eval_nest_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    if (_jspx_meth_nest_password_0(_jspx_th_nest_equal_5, _jspx_page_context))
                        return;
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_5.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_5);
            out.write('\r');
            out.write('\n');
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_6.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_6.setParent(null);
            _jspx_th_nest_equal_6.setProperty("mode");
            // Edit mode writes the password field disabled, so, as with the access key, its value
            // is not submitted.
            _jspx_th_nest_equal_6.setValue("edit");
            int _jspx_eval_nest_equal_6 = _jspx_th_nest_equal_6.doStartTag();
            if (_jspx_eval_nest_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    if (_jspx_meth_nest_password_1(_jspx_th_nest_equal_6, _jspx_page_context))
                        return;
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_6.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_6);
            out.write("\r\n");
            out.write("\r\n");
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_7.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_7.setParent(null);
            // Storage class follows the same shape as location. It is shown only for cloudSource
            // false, with an editable select in add mode and a disabled one in edit mode.
            _jspx_th_nest_equal_7.setProperty("cloudSource");
            _jspx_th_nest_equal_7.setValue("false");
            int _jspx_eval_nest_equal_7 = _jspx_th_nest_equal_7.doStartTag();
            if (_jspx_eval_nest_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    // This block opens with its own break, so when cloudSource is not false no
                    // extra spacing appears between the secret key and the next section.
                    out.write("\r\n");
                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                    out.write("\t");
                    if (_jspx_meth_fmt_message_3(_jspx_th_nest_equal_7, _jspx_page_context))
                        return;
                    out.write("<br/>\r\n");
                    out.write("\t");
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_8.setPageContext(_jspx_page_context);
                    _jspx_th_nest_equal_8.setParent(_jspx_th_nest_equal_7);
                    _jspx_th_nest_equal_8.setProperty("mode");
                    _jspx_th_nest_equal_8.setValue("add");
                    int _jspx_eval_nest_equal_8 = _jspx_th_nest_equal_8.doStartTag();
                    if (_jspx_eval_nest_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t<div class=\"cbs-dropdown\">\r\n");
                            out.write("\t\t\t");
                            if (_jspx_meth_html_select_2(_jspx_th_nest_equal_8, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            out.write("\t\t</div>\r\n");
                            out.write("\t");
                            int evalDoAfterBody = _jspx_th_nest_equal_8.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    if (_jspx_th_nest_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_8);
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_9.setPageContext(_jspx_page_context);
                    _jspx_th_nest_equal_9.setParent(_jspx_th_nest_equal_7);
                    _jspx_th_nest_equal_9.setProperty("mode");
                    _jspx_th_nest_equal_9.setValue("edit");
                    int _jspx_eval_nest_equal_9 = _jspx_th_nest_equal_9.doStartTag();
                    if (_jspx_eval_nest_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t<div class=\"cbs-dropdown\">\r\n");
                            out.write("\t\t\t");
                            if (_jspx_meth_html_select_3(_jspx_th_nest_equal_9, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            out.write("\t\t</div>\r\n");
                            out.write("\t");
                            int evalDoAfterBody = _jspx_th_nest_equal_9.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    if (_jspx_th_nest_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_9);
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_7.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_7);
            out.write('\r');
            out.write('\n');
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_10.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_10.setParent(null);
            // For cloudSource false, the bucket name is a free text field bound to s3.bucketName.
            // For cloudSource true, the page instead offers a bucket list or a disabled field
            // further down.
            _jspx_th_nest_equal_10.setProperty("cloudSource");
            _jspx_th_nest_equal_10.setValue("false");
            int _jspx_eval_nest_equal_10 = _jspx_th_nest_equal_10.doStartTag();
            if (_jspx_eval_nest_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write("\r\n");
                    out.write("<div class=\"cbs-break\"></div>\r\n");
                    out.write("\t");
                    if (_jspx_meth_fmt_message_4(_jspx_th_nest_equal_10, _jspx_page_context))
                        return;
                    out.write("<br/>\r\n");
                    out.write("\t");
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_11.setPageContext(_jspx_page_context);
                    _jspx_th_nest_equal_11.setParent(_jspx_th_nest_equal_10);
                    _jspx_th_nest_equal_11.setProperty("mode");
                    _jspx_th_nest_equal_11.setValue("add");
                    int _jspx_eval_nest_equal_11 = _jspx_th_nest_equal_11.doStartTag();
                    if (_jspx_eval_nest_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t");
                            if (_jspx_meth_nest_text_2(_jspx_th_nest_equal_11, _jspx_page_context))
                                return;
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            int evalDoAfterBody = _jspx_th_nest_equal_11.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    if (_jspx_th_nest_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_11);
                    out.write("\r\n");
                    out.write("\t");
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_12.setPageContext(_jspx_page_context);
                    _jspx_th_nest_equal_12.setParent(_jspx_th_nest_equal_10);
                    _jspx_th_nest_equal_12.setProperty("mode");
                    _jspx_th_nest_equal_12.setValue("edit");
                    int _jspx_eval_nest_equal_12 = _jspx_th_nest_equal_12.doStartTag();
                    if (_jspx_eval_nest_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t");
                            if (_jspx_meth_nest_text_3(_jspx_th_nest_equal_12, _jspx_page_context))
                                return;
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            int evalDoAfterBody = _jspx_th_nest_equal_12.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    if (_jspx_th_nest_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_12);
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_10.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_10);
            // This break is written unconditionally, after the bucket-name section and before the
            // proxy checkbox.
            out.write("\r\n");
            out.write("<div class=\"cbs-break\"></div>\r\n");
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_13.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_13.setParent(null);
            // The proxy checkbox appears when userDest is true, independent of cloudSource and
            // mode. The cloudSource=true block next writes the same checkbox, so it can also
            // appear for cloudSource true when userDest is not true.
            _jspx_th_nest_equal_13.setProperty("userDest");
            _jspx_th_nest_equal_13.setValue("true");
            int _jspx_eval_nest_equal_13 = _jspx_th_nest_equal_13.doStartTag();
            if (_jspx_eval_nest_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write("\r\n");
                    out.write("\t<label class=\"cbs-checkbox\">\r\n");
                    out.write("\t\t");
                    if (_jspx_meth_html_checkbox_0(_jspx_th_nest_equal_13, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("\t\t");
                    if (_jspx_meth_fmt_message_5(_jspx_th_nest_equal_13, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("\t</label>\r\n");
                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                    int evalDoAfterBody = _jspx_th_nest_equal_13.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_13);
            out.write('\r');
            out.write('\n');
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_14.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_14.setParent(null);
            _jspx_th_nest_equal_14.setProperty("cloudSource");
            // This is the second route to the proxy checkbox, taken when cloudSource is true. Both
            // routes use the same helper settings: id s3proxy and onclick clickCheckbox('S3').
            _jspx_th_nest_equal_14.setValue("true");
            int _jspx_eval_nest_equal_14 = _jspx_th_nest_equal_14.doStartTag();
            if (_jspx_eval_nest_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write("\r\n");
                    out.write("\t<label class=\"cbs-checkbox\">\r\n");
                    out.write("\t\t");
                    if (_jspx_meth_html_checkbox_1(_jspx_th_nest_equal_14, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                    out.write("\t\t");
                    if (_jspx_meth_fmt_message_6(_jspx_th_nest_equal_14, _jspx_page_context))
                        return;
                    out.write("\r\n");
                    out.write("\t</label>\r\n");
                    out.write("\t<div class=\"cbs-break\"></div>\r\n");
                    int evalDoAfterBody = _jspx_th_nest_equal_14.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_14);
            out.write('\r');
            out.write('\n');
            out.write('\r');
            out.write('\n');
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_15.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_15.setParent(null);
            _jspx_th_nest_equal_15.setProperty("cloudSource");
            // The immutable option in add mode needs five tests to pass in order: cloudSource
            // false, mode add, type single, inPool false and sysDest true. For example, the same
            // values with sysDest false write only the whitespace between the tags and no
            // checkbox.
            _jspx_th_nest_equal_15.setValue("false");
            int _jspx_eval_nest_equal_15 = _jspx_th_nest_equal_15.doStartTag();
            if (_jspx_eval_nest_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_16.setPageContext(_jspx_page_context);
                    _jspx_th_nest_equal_16.setParent(_jspx_th_nest_equal_15);
                    _jspx_th_nest_equal_16.setProperty("mode");
                    _jspx_th_nest_equal_16.setValue("add");
                    int _jspx_eval_nest_equal_16 = _jspx_th_nest_equal_16.doStartTag();
                    if (_jspx_eval_nest_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t");
                            /*  nested:equal  */
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            _jspx_th_nest_equal_17.setPageContext(_jspx_page_context);
                            _jspx_th_nest_equal_17.setParent(_jspx_th_nest_equal_16);
                            // type is compared with the string single. Any other value skips the
                            // immutable option in both the add and the edit section.
                            _jspx_th_nest_equal_17.setProperty("type");
                            _jspx_th_nest_equal_17.setValue("single");
                            int _jspx_eval_nest_equal_17 = _jspx_th_nest_equal_17.doStartTag();
                            if (_jspx_eval_nest_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                do
                                {
                                    out.write("\r\n");
                                    out.write("\t\t\t");
                                    /*  nested:equal  */
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nest_equal_18.setPageContext(_jspx_page_context);
                                    _jspx_th_nest_equal_18.setParent(_jspx_th_nest_equal_17);
                                    _jspx_th_nest_equal_18.setProperty("inPool");
                                    _jspx_th_nest_equal_18.setValue("false");
                                    int _jspx_eval_nest_equal_18 = _jspx_th_nest_equal_18.doStartTag();
                                    if (_jspx_eval_nest_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                                    {
                                        do
                                        {
                                            out.write("\r\n");
                                            out.write("\t\t\t\t");
                                            /*  nested:equal  */
                                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                            _jspx_th_nest_equal_19.setPageContext(_jspx_page_context);
                                            _jspx_th_nest_equal_19.setParent(_jspx_th_nest_equal_18);
                                            _jspx_th_nest_equal_19.setProperty("sysDest");
                                            _jspx_th_nest_equal_19.setValue("true");
                                            int _jspx_eval_nest_equal_19 = _jspx_th_nest_equal_19.doStartTag();
                                            if (_jspx_eval_nest_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                                            {
                                                do
                                                {
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n");
                                                    out.write("\t\t\t\t\t\t");
                                                    // In add mode the immutable checkbox is always
                                                    // enabled; the edit-mode version further down is
                                                    // locked in several cases.
                                                    if (_jspx_meth_nest_checkbox_0(_jspx_th_nest_equal_19, _jspx_page_context))
                                                        return;
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                                                    out.write("\t\t\t\t\t\t");
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t\t");
                                                    if (_jspx_meth_fmt_message_7(_jspx_th_nest_equal_19, _jspx_page_context))
                                                        return;
                                                    if (ServerConfig.hasOldClientVersion("9.6.0.0"))
                                                    {
                                                        out.write("&nbsp;(");
                                                        if (_jspx_meth_fmt_message_8(_jspx_th_nest_equal_19, _jspx_page_context))
                                                            return;
                                                        out.write(')');
                                                    }
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t</label>\r\n");
                                                    out.write("\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n");
                                                    out.write("\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_nest_equal_19.doAfterBody();
                                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                        break;
                                                }
                                                while (true);
                                            }
                                            if (_jspx_th_nest_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                                return;
                                            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_19);
                                            out.write("\r\n");
                                            out.write("\t\t\t");
                                            int evalDoAfterBody = _jspx_th_nest_equal_18.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        }
                                        while (true);
                                    }
                                    if (_jspx_th_nest_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_18);
                                    out.write("\r\n");
                                    out.write("\t\t");
                                    int evalDoAfterBody = _jspx_th_nest_equal_17.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                }
                                while (true);
                            }
                            if (_jspx_th_nest_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_17);
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            int evalDoAfterBody = _jspx_th_nest_equal_16.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    if (_jspx_th_nest_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_16);
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_15.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_15);
            out.write('\r');
            out.write('\n');
            out.write("\r\n");
            // The wrapper id is the name of the S3 cloud constant followed by test. It is computed
            // through name() rather than written out, so the id follows the constant's name.
            out.write("<div id=\"");
            out.print(IConstant$Cloud.S3.name());
            out.write("test\" ");
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_20.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_20.setParent(null);
            _jspx_th_nest_equal_20.setProperty("mode");
            // In edit mode this writes a style attribute that hides the block, so the test button
            // is in the markup but not visible. In add mode, or any other mode, the block is
            // shown.
            _jspx_th_nest_equal_20.setValue("edit");
            int _jspx_eval_nest_equal_20 = _jspx_th_nest_equal_20.doStartTag();
            if (_jspx_eval_nest_equal_20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = _jspx_th_nest_equal_20.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_20);
            out.write(">\r\n");
            out.write("\t");
            // The request is passed so the helper can look up the button label through
            // WebResources.getRequestMessage for this request.
            if (_jspx_meth_html_button_0(request, _jspx_page_context))
                return;
            out.write("\r\n");
            out.write("\t<div class=\"cbs-break\"></div>\r\n");
            out.write("</div>\r\n");
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_21.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_21.setParent(null);
            _jspx_th_nest_equal_21.setProperty("cloudSource");
            // cloudSource true switches the bucket name to one of two forms. Add mode gets a
            // selectable bucket list, shown only when s3.showBucketList is true; edit mode gets a
            // disabled text field.
            _jspx_th_nest_equal_21.setValue("true");
            int _jspx_eval_nest_equal_21 = _jspx_th_nest_equal_21.doStartTag();
            if (_jspx_eval_nest_equal_21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_22.setPageContext(_jspx_page_context);
                    _jspx_th_nest_equal_22.setParent(_jspx_th_nest_equal_21);
                    _jspx_th_nest_equal_22.setProperty("mode");
                    _jspx_th_nest_equal_22.setValue("add");
                    int _jspx_eval_nest_equal_22 = _jspx_th_nest_equal_22.doStartTag();
                    if (_jspx_eval_nest_equal_22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t");
                            // The showBucketList test is delegated to a helper. If
                            // s3.showBucketList is not true, add mode with cloudSource true shows
                            // no bucket control at all.
                            if (_jspx_meth_equal_23(_jspx_th_nest_equal_22, _jspx_page_context))
                                return;
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            int evalDoAfterBody = _jspx_th_nest_equal_22.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    if (_jspx_th_nest_equal_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_22);
                    out.write("\r\n");
                    out.write("\t");
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_30 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_30.setPageContext(_jspx_page_context);
                    _jspx_th_nest_equal_30.setParent(_jspx_th_nest_equal_21);
                    _jspx_th_nest_equal_30.setProperty("mode");
                    _jspx_th_nest_equal_30.setValue("edit");
                    int _jspx_eval_nest_equal_30 = _jspx_th_nest_equal_30.doStartTag();
                    if (_jspx_eval_nest_equal_30 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t");
                            // The compulsory bucket-name label is used both here and in the
                            // bucket-list helper; both call _jspx_meth_fmt_message_9.
                            if (_jspx_meth_fmt_message_9(_jspx_th_nest_equal_30, _jspx_page_context))
                                return;
                            out.write("<br/>\r\n");
                            out.write("\t\t<div class=\"cbs-dropdown\">\r\n");
                            out.write("\t\t\t");
                            if (_jspx_meth_nest_text_4(_jspx_th_nest_equal_30, _jspx_page_context))
                                return;
                            out.write("\r\n");
                            out.write("\t\t</div>\r\n");
                            out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                            out.write("\t");
                            int evalDoAfterBody = _jspx_th_nest_equal_30.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    if (_jspx_th_nest_equal_30.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_30);
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_21.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_21);
            out.write('\r');
            out.write('\n');
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_31 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_31.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_31.setParent(null);
            _jspx_th_nest_equal_31.setProperty("mode");
            // The sign-up block is written only in add mode, regardless of cloudSource. Its link
            // opens in a new browser tab through target _blank.
            _jspx_th_nest_equal_31.setValue("add");
            int _jspx_eval_nest_equal_31 = _jspx_th_nest_equal_31.doStartTag();
            if (_jspx_eval_nest_equal_31 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    out.write("\r\n");
                    out.write("\t<div class=\"sign-up-link\">\r\n");
                    out.write("\t\t<a href=\"https://www.amazon.com/ap/signin?openid.assoc_handle=aws&openid.return_to=https%3A%2F%2Fsignin.aws.amazon.com%2Foauth%3Fresponse_type%3Dcode%26client_id%3Darn%253Aaws%253Aiam%253A%253A934814114565%253Auser%252Fportal-aws-auth%26redirect_uri%3Dhttps%253A%252F%252Fportal.aws.amazon.com%252Fbilling%252Fsignup%253Fstate%253DhashArgs%252523%2526type%253Dresubscribe%2526isauthcode%253Dtrue%26noAuthCookie%3Dtrue&openid.mode=checkid_setup&openid.ns=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0&openid.identity=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&openid.claimed_id=http%3A%2F%2Fspecs.openid.net%2Fauth%2F2.0%2Fidentifier_select&action=&disableCorpSignUp=&clientContext=&marketPlaceId=&poolName=&authCookies=&pageId=aws.ssop&siteState=unregistered%2Cen_us&accountStatusPolicy=P1&sso=&openid.pape.preferred_auth_policies=MultifactorPhysical&openid.pape.max_auth_age=120&openid.ns.pape=http%3A%2F%2Fspecs.openid.net%2Fextensions%2Fpape%2F1.0&server=%2Fap%2Fsignin%3Fie%3DUTF8&accountPoolAlias=&forceMobileApp=0&forceMobileLayout=0\" target=\"_blank\">");
                    if (_jspx_meth_fmt_message_10(_jspx_th_nest_equal_31, _jspx_page_context))
                        return;
                    out.write("</a>\r\n");
                    out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                    out.write("\t</div>\r\n");
                    out.write("\t");
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_31.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_31);
            out.write("\r\n");
            out.write("\r\n");
            /*  nested:equal  */
            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_32 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            _jspx_th_nest_equal_32.setPageContext(_jspx_page_context);
            _jspx_th_nest_equal_32.setParent(null);
            _jspx_th_nest_equal_32.setProperty("cloudSource");
            // The edit-mode immutable section requires cloudSource false, mode edit, type single
            // and inPool false. Inside it the createPool wrapper is written even when sysDest is
            // not true, which leaves an empty div.
            _jspx_th_nest_equal_32.setValue("false");
            int _jspx_eval_nest_equal_32 = _jspx_th_nest_equal_32.doStartTag();
            if (_jspx_eval_nest_equal_32 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
            {
                do
                {
                    out.write('\r');
                    out.write('\n');
                    out.write('\t');
                    /*  nested:equal  */
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_33 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nest_equal_33.setPageContext(_jspx_page_context);
                    _jspx_th_nest_equal_33.setParent(_jspx_th_nest_equal_32);
                    _jspx_th_nest_equal_33.setProperty("mode");
                    _jspx_th_nest_equal_33.setValue("edit");
                    int _jspx_eval_nest_equal_33 = _jspx_th_nest_equal_33.doStartTag();
                    if (_jspx_eval_nest_equal_33 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                        do
                        {
                            out.write("\r\n");
                            out.write("\t\t");
                            /*  nested:equal  */
                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_34 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                            _jspx_th_nest_equal_34.setPageContext(_jspx_page_context);
                            _jspx_th_nest_equal_34.setParent(_jspx_th_nest_equal_33);
                            _jspx_th_nest_equal_34.setProperty("type");
                            _jspx_th_nest_equal_34.setValue("single");
                            int _jspx_eval_nest_equal_34 = _jspx_th_nest_equal_34.doStartTag();
                            if (_jspx_eval_nest_equal_34 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                            {
                                do
                                {
                                    out.write("\r\n");
                                    out.write("\t\t\t");
                                    /*  nested:equal  */
                                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_35 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                    _jspx_th_nest_equal_35.setPageContext(_jspx_page_context);
                                    _jspx_th_nest_equal_35.setParent(_jspx_th_nest_equal_34);
                                    _jspx_th_nest_equal_35.setProperty("inPool");
                                    _jspx_th_nest_equal_35.setValue("false");
                                    int _jspx_eval_nest_equal_35 = _jspx_th_nest_equal_35.doStartTag();
                                    if (_jspx_eval_nest_equal_35 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                                    {
                                        do
                                        {
                                            out.write("\r\n");
                                            out.write("\t\t\t\t");
                                            out.write("\r\n");
                                            out.write("\t\t\t\t");
                                            out.write("\r\n");
                                            out.write("\t\t\t\t");
                                            out.write("\r\n");
                                            // The wrapper id is the S3 constant's name followed by
                                            // createPool.
                                            out.write("\t\t\t\t<div id=\"");
                                            out.print(IConstant$Cloud.S3.name());
                                            out.write("createPool\">\r\n");
                                            out.write("\t\t\t\t\t");
                                            /*  nested:equal  */
                                            org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_36 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                                            _jspx_th_nest_equal_36.setPageContext(_jspx_page_context);
                                            _jspx_th_nest_equal_36.setParent(_jspx_th_nest_equal_35);
                                            _jspx_th_nest_equal_36.setProperty("sysDest");
                                            _jspx_th_nest_equal_36.setValue("true");
                                            int _jspx_eval_nest_equal_36 = _jspx_th_nest_equal_36.doStartTag();
                                            if (_jspx_eval_nest_equal_36 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
                                            {
                                                do
                                                {
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t");
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n");
                                                    out.write("\t\t\t\t\t\t");
                                                    // First branch: when s3.immutable is already true,
                                                    // only a disabled checkbox is written, checked
                                                    // because the property matches the value true. The
                                                    // option therefore cannot be changed from this form.
                                                    if (_jspx_meth_nest_equal_37(_jspx_th_nest_equal_36, _jspx_page_context))
                                                        return;
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t\t");
                                                    // Second branch, taken when s3.immutable is not
                                                    // true: a hidden cloudImmutable field, then the
                                                    // checkbox, disabled or enabled according to
                                                    // s3.cloudImmutable. For example, s3.immutable false
                                                    // with s3.cloudImmutable true gives the hidden field
                                                    // and an enabled checkbox; with s3.cloudImmutable
                                                    // false the checkbox is disabled.
                                                    if (_jspx_meth_nest_notEqual_0(_jspx_th_nest_equal_36, _jspx_page_context))
                                                        return;
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
                                                    out.write("\t\t\t\t\t\t");
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t\t");
                                                    if (_jspx_meth_fmt_message_12(_jspx_th_nest_equal_36, _jspx_page_context))
                                                        return;
                                                    // Same version note as the add-mode label, driven by
                                                    // the same ServerConfig check.
                                                    if (ServerConfig.hasOldClientVersion("9.6.0.0"))
                                                    {
                                                        out.write("&nbsp;(");
                                                        if (_jspx_meth_fmt_message_13(_jspx_th_nest_equal_36, _jspx_page_context))
                                                            return;
                                                        out.write(')');
                                                    }
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t</label>\r\n");
                                                    out.write("\t\t\t\t\t");
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t");
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t");
                                                    out.write("\r\n");
                                                    out.write("\t\t\t\t\t");
                                                    int evalDoAfterBody = _jspx_th_nest_equal_36.doAfterBody();
                                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                        break;
                                                }
                                                while (true);
                                            }
                                            if (_jspx_th_nest_equal_36.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                                return;
                                            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_36);
                                            out.write("\r\n");
                                            out.write("\t\t\t\t</div>\r\n");
                                            out.write("\t\t\t");
                                            int evalDoAfterBody = _jspx_th_nest_equal_35.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        }
                                        while (true);
                                    }
                                    if (_jspx_th_nest_equal_35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                        return;
                                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_35);
                                    out.write("\r\n");
                                    out.write("\t\t");
                                    int evalDoAfterBody = _jspx_th_nest_equal_34.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                }
                                while (true);
                            }
                            if (_jspx_th_nest_equal_34.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                                return;
                            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_34);
                            out.write('\r');
                            out.write('\n');
                            out.write('\t');
                            int evalDoAfterBody = _jspx_th_nest_equal_33.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        }
                        while (true);
                    }
                    if (_jspx_th_nest_equal_33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                    _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_33);
                    out.write('\r');
                    out.write('\n');
                    int evalDoAfterBody = _jspx_th_nest_equal_32.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                }
                while (true);
            }
            if (_jspx_th_nest_equal_32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_32);
        }
        catch (Throwable t)
        {
            // SkipPageException is a deliberate stop and is swallowed without further output.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException))
            {
                out = _jspx_out;
                // A zero-size buffer means output went straight to the client, so there is nothing
                // to clear or flush.
                if (out != null && out.getBufferSize() != 0)
                    try
                    {
                        // Once the response is committed, the headers and earlier bytes are
                        // already sent, so the rest of the buffer is flushed. Before commit, the
                        // partial fragment is discarded so an error page can replace it.
                        if (response.isCommitted())
                        {
                            out.flush();
                        }
                        else
                        {
                            out.clearBuffer();
                        }
                    }
                    catch (java.io.IOException e)
                    {}
                // IOExceptions from flushing or clearing are ignored so that the original error t
                // is the one reported. With a page context the error goes to handlePageException;
                // without one, because getPageContext itself failed, it is wrapped in a
                // ServletException.
                if (_jspx_page_context != null)
                    _jspx_page_context.handlePageException(t);
                else
                    throw new ServletException(t);
            }
        }
        finally
        {
            // Runs on every path out of the try, including the early returns after SKIP_PAGE, so
            // the borrowed context always goes back to the factory. The context is null only when
            // getPageContext failed.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }
    
    /**
     * Writes the Location label from the message key below, parented to the cloudSource=false
     * block. Like every helper here, it returns true only when doEndTag answers SKIP_PAGE. In that
     * case the handler is not reused and the caller must stop the page; otherwise the handler goes
     * back to its pool and false is returned.
     */
    private boolean _jspx_meth_fmt_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_0);
        _jspx_th_fmt_message_0.setKey("jsp.obs.access.user.backupSets.destination.Location");
        // The tag has no body here, so the doStartTag result is not inspected; the tag writes the
        // message text to the page's writer itself.
        int _jspx_eval_fmt_message_0 = _jspx_th_fmt_message_0.doStartTag();
        if (_jspx_th_fmt_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_0);
        return false;
    }
    
    /**
     * Editable location select. The chosen value binds to s3.location and the options come from
     * s3.locationList, both resolved against the nesting context. The id s3Location is what
     * resetS3 uses to pick the first option again.
     */
    private boolean _jspx_meth_html_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_1, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_html_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_html_select_0.setPageContext(_jspx_page_context);
        _jspx_th_html_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_1);
        _jspx_th_html_select_0.setProperty("s3.location");
        _jspx_th_html_select_0.setOptionsProperty("s3.locationList");
        _jspx_th_html_select_0.setStyleId("s3Location");
        int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
        if (_jspx_th_html_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_select_styleId_property_optionsProperty.reuse(_jspx_th_html_select_0);
        return false;
    }
    
    /**
     * Edit-mode location select. It is identical to the add-mode one except for disabled, which is
     * why it comes from a separate pool.
     */
    private boolean _jspx_meth_html_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_2, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_html_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_html_select_1.setPageContext(_jspx_page_context);
        _jspx_th_html_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_2);
        _jspx_th_html_select_1.setProperty("s3.location");
        _jspx_th_html_select_1.setOptionsProperty("s3.locationList");
        _jspx_th_html_select_1.setDisabled(true);
        _jspx_th_html_select_1.setStyleId("s3Location");
        int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
        if (_jspx_th_html_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_1);
        return false;
    }
    
    /**
     * Access-key label. It has a null parent because the caller writes it outside any conditional
     * block.
     */
    private boolean _jspx_meth_fmt_message_1(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_1.setParent(null);
        _jspx_th_fmt_message_1.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
        int _jspx_eval_fmt_message_1 = _jspx_th_fmt_message_1.doStartTag();
        if (_jspx_th_fmt_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_1);
        return false;
    }
    
    /**
     * Add-mode access-key field, 50 characters wide, bound to s3.accessKey with id s3AccessKey so
     * that both validateS3DesInput and resetS3 can find it.
     */
    private boolean _jspx_meth_nest_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_3, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nest_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nest_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nest_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nest_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_3);
        _jspx_th_nest_text_0.setProperty("s3.accessKey");
        _jspx_th_nest_text_0.setSize("50");
        _jspx_th_nest_text_0.setStyleId("s3AccessKey");
        int _jspx_eval_nest_text_0 = _jspx_th_nest_text_0.doStartTag();
        if (_jspx_th_nest_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_text_styleId_size_property_nobody.reuse(_jspx_th_nest_text_0);
        return false;
    }
    
    /**
     * Edit-mode access-key field with the same binding, width and id as the add-mode field, plus
     * disabled. validateS3DesInput therefore finds the element in both modes.
     */
    private boolean _jspx_meth_nest_text_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_4, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nest_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nest_text_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nest_text_1.setPageContext(_jspx_page_context);
        _jspx_th_nest_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_4);
        _jspx_th_nest_text_1.setProperty("s3.accessKey");
        _jspx_th_nest_text_1.setSize("50");
        _jspx_th_nest_text_1.setStyleId("s3AccessKey");
        _jspx_th_nest_text_1.setDisabled(true);
        int _jspx_eval_nest_text_1 = _jspx_th_nest_text_1.doStartTag();
        if (_jspx_th_nest_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nest_text_1);
        return false;
    }
    
    /**
     * Secret-key label; like the access-key label it is unconditional and has no parent.
     */
    private boolean _jspx_meth_fmt_message_2(PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_2.setParent(null);
        _jspx_th_fmt_message_2.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
        int _jspx_eval_fmt_message_2 = _jspx_th_fmt_message_2.doStartTag();
        if (_jspx_th_fmt_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_2);
        return false;
    }
    
    /**
     * Add-mode password input for s3.secretKey with id s3SecretKey; the id ties it to
     * validateS3DesInput and resetS3.
     */
    private boolean _jspx_meth_nest_password_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_5, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:password
        org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nest_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nest_password_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
        _jspx_th_nest_password_0.setPageContext(_jspx_page_context);
        _jspx_th_nest_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_5);
        _jspx_th_nest_password_0.setProperty("s3.secretKey");
        _jspx_th_nest_password_0.setSize("50");
        _jspx_th_nest_password_0.setStyleId("s3SecretKey");
        int _jspx_eval_nest_password_0 = _jspx_th_nest_password_0.doStartTag();
        if (_jspx_th_nest_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_password_styleId_size_property_nobody.reuse(_jspx_th_nest_password_0);
        return false;
    }
    
    /**
     * Edit-mode secret-key field. It is disabled, so its contents are not posted with the form.
     */
    private boolean _jspx_meth_nest_password_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_6, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:password
        org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nest_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nest_password_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
        _jspx_th_nest_password_1.setPageContext(_jspx_page_context);
        _jspx_th_nest_password_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_6);
        _jspx_th_nest_password_1.setProperty("s3.secretKey");
        _jspx_th_nest_password_1.setSize("50");
        _jspx_th_nest_password_1.setStyleId("s3SecretKey");
        _jspx_th_nest_password_1.setDisabled(true);
        int _jspx_eval_nest_password_1 = _jspx_th_nest_password_1.doStartTag();
        if (_jspx_th_nest_password_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_password_styleId_size_property_disabled_nobody.reuse(_jspx_th_nest_password_1);
        return false;
    }
    
    /**
     * Storage-class label inside the second cloudSource=false block.
     */
    private boolean _jspx_meth_fmt_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_7, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_7);
        _jspx_th_fmt_message_3.setKey("jsp.obs.access.user.backupSets.destination.StorageClass");
        int _jspx_eval_fmt_message_3 = _jspx_th_fmt_message_3.doStartTag();
        if (_jspx_th_fmt_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_3);
        return false;
    }
    
    /**
     * Editable storage-class select over s3.storageClassList, with its value bound to
     * s3.storageClass. resetS3 restores its first option through the id s3StorageClass.
     */
    private boolean _jspx_meth_html_select_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_8, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_html_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_html_select_2.setPageContext(_jspx_page_context);
        _jspx_th_html_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_8);
        _jspx_th_html_select_2.setProperty("s3.storageClass");
        _jspx_th_html_select_2.setOptionsProperty("s3.storageClassList");
        _jspx_th_html_select_2.setStyleId("s3StorageClass");
        int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
        if (_jspx_th_html_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_select_styleId_property_optionsProperty.reuse(_jspx_th_html_select_2);
        return false;
    }
    
    /**
     * Disabled storage-class select for edit mode; the disabled attribute is why it comes from the
     * separate disabled pool.
     */
    private boolean _jspx_meth_html_select_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_9, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_html_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_html_select_3.setPageContext(_jspx_page_context);
        _jspx_th_html_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_9);
        _jspx_th_html_select_3.setProperty("s3.storageClass");
        _jspx_th_html_select_3.setOptionsProperty("s3.storageClassList");
        _jspx_th_html_select_3.setDisabled(true);
        _jspx_th_html_select_3.setStyleId("s3StorageClass");
        int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
        if (_jspx_th_html_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_html_select_3);
        return false;
    }
    
    /**
     * Bucket-name label for the cloudSource=false text field. The cloudSource=true branches use
     * the compulsory bucket-name key instead.
     */
    private boolean _jspx_meth_fmt_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_10, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_10);
        _jspx_th_fmt_message_4.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
        int _jspx_eval_fmt_message_4 = _jspx_th_fmt_message_4.doStartTag();
        if (_jspx_th_fmt_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_4);
        return false;
    }
    
    /**
     * Editable bucket-name text field for cloudSource false in add mode. The id s3BucketName is
     * shared with the bucket select and the disabled fields, but only one of them is written for a
     * given combination of cloudSource and mode.
     */
    private boolean _jspx_meth_nest_text_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_11, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nest_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nest_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nest_text_2.setPageContext(_jspx_page_context);
        _jspx_th_nest_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_11);
        _jspx_th_nest_text_2.setProperty("s3.bucketName");
        _jspx_th_nest_text_2.setSize("50");
        _jspx_th_nest_text_2.setStyleId("s3BucketName");
        int _jspx_eval_nest_text_2 = _jspx_th_nest_text_2.doStartTag();
        if (_jspx_th_nest_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_text_styleId_size_property_nobody.reuse(_jspx_th_nest_text_2);
        return false;
    }
    
    /**
     * Disabled bucket-name text field for cloudSource false in edit mode.
     */
    private boolean _jspx_meth_nest_text_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_12, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nest_text_3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nest_text_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nest_text_3.setPageContext(_jspx_page_context);
        _jspx_th_nest_text_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_12);
        _jspx_th_nest_text_3.setProperty("s3.bucketName");
        _jspx_th_nest_text_3.setSize("50");
        _jspx_th_nest_text_3.setStyleId("s3BucketName");
        _jspx_th_nest_text_3.setDisabled(true);
        int _jspx_eval_nest_text_3 = _jspx_th_nest_text_3.doStartTag();
        if (_jspx_th_nest_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nest_text_3);
        return false;
    }
    
    /**
     * Proxy label for the userDest=true checkbox; _jspx_meth_fmt_message_6 writes the same key for
     * the cloudSource=true checkbox.
     */
    private boolean _jspx_meth_fmt_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_13, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_13);
        _jspx_th_fmt_message_5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        int _jspx_eval_fmt_message_5 = _jspx_th_fmt_message_5.doStartTag();
        if (_jspx_th_fmt_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_5);
        return false;
    }
    
    /**
     * Proxy checkbox bound to s3.proxy and checked when that property equals true. A click calls
     * clickCheckbox with S3, and the write-privilege name of DestinationSettings is passed to the
     * tag. resetS3 unchecks it through the id s3proxy.
     */
    private boolean _jspx_meth_html_checkbox_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_13, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:checkbox
        com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_html_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_onclick_accessWritePrivileges_value.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
        _jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
        _jspx_th_html_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_13);
        _jspx_th_html_checkbox_0.setProperty("s3.proxy");
        _jspx_th_html_checkbox_0.setValue("true");
        _jspx_th_html_checkbox_0.setStyleId("s3proxy");
        _jspx_th_html_checkbox_0.setOnclick("clickCheckbox('S3')");
        _jspx_th_html_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
        int _jspx_eval_html_checkbox_0 = _jspx_th_html_checkbox_0.doStartTag();
        if (_jspx_th_html_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_checkbox_styleId_property_onclick_accessWritePrivileges_value.reuse(_jspx_th_html_checkbox_0);
        return false;
    }
    
    /**
     * Proxy label for the cloudSource=true checkbox, with the same key as
     * _jspx_meth_fmt_message_5.
     */
    private boolean _jspx_meth_fmt_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_14, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_14);
        _jspx_th_fmt_message_6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
        int _jspx_eval_fmt_message_6 = _jspx_th_fmt_message_6.doStartTag();
        if (_jspx_th_fmt_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_6);
        return false;
    }
    
    /**
     * Same checkbox as _jspx_meth_html_checkbox_0, reached through the cloudSource=true block. The
     * two share a handler pool because they set identical attributes.
     */
    private boolean _jspx_meth_html_checkbox_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_14, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:checkbox
        com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_html_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_onclick_accessWritePrivileges_value.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
        _jspx_th_html_checkbox_1.setPageContext(_jspx_page_context);
        _jspx_th_html_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_14);
        _jspx_th_html_checkbox_1.setProperty("s3.proxy");
        _jspx_th_html_checkbox_1.setValue("true");
        _jspx_th_html_checkbox_1.setStyleId("s3proxy");
        _jspx_th_html_checkbox_1.setOnclick("clickCheckbox('S3')");
        _jspx_th_html_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
        int _jspx_eval_html_checkbox_1 = _jspx_th_html_checkbox_1.doStartTag();
        if (_jspx_th_html_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_checkbox_styleId_property_onclick_accessWritePrivileges_value.reuse(_jspx_th_html_checkbox_1);
        return false;
    }
    
    /**
     * Enabled immutable checkbox for add mode, bound to s3.immutable and checked when its value
     * equals true.
     */
    private boolean _jspx_meth_nest_checkbox_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_19, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nest_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nest_checkbox_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nest_checkbox_0.setPageContext(_jspx_page_context);
        _jspx_th_nest_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_19);
        _jspx_th_nest_checkbox_0.setProperty("s3.immutable");
        _jspx_th_nest_checkbox_0.setValue("true");
        _jspx_th_nest_checkbox_0.setStyleId("s3Immutable");
        int _jspx_eval_nest_checkbox_0 = _jspx_th_nest_checkbox_0.doStartTag();
        if (_jspx_th_nest_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_checkbox_styleId_property_nobody.reuse(_jspx_th_nest_checkbox_0);
        return false;
    }
    
    /**
     * Immutable label for the add-mode checkbox; _jspx_meth_fmt_message_12 writes the same key in
     * edit mode.
     */
    private boolean _jspx_meth_fmt_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_19, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_19);
        _jspx_th_fmt_message_7.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
        int _jspx_eval_fmt_message_7 = _jspx_th_fmt_message_7.doStartTag();
        if (_jspx_th_fmt_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_7);
        return false;
    }
    
    /**
     * Version note text: the message key is filled with the fixed argument v9.7 and written inside
     * the parentheses the caller adds. The caller invokes it only after
     * ServerConfig.hasOldClientVersion returns true.
     */
    private boolean _jspx_meth_fmt_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_19, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_arg0_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_19);
        _jspx_th_fmt_message_8.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
        _jspx_th_fmt_message_8.setArg0("v9.7");
        int _jspx_eval_fmt_message_8 = _jspx_th_fmt_message_8.doStartTag();
        if (_jspx_th_fmt_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_arg0_nobody.reuse(_jspx_th_fmt_message_8);
        return false;
    }
    
    /**
     * Test button named testBtn with the grey button class. Its label is looked up per request,
     * and a click runs test(this.form, false, '') in the browser, so that function must exist in
     * the page.
     */
    private boolean _jspx_meth_html_button_0(HttpServletRequest request, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:button
        com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_html_button_0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_html_button_styleClass_property_value_onclick.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
        _jspx_th_html_button_0.setPageContext(_jspx_page_context);
        _jspx_th_html_button_0.setParent(null);
        _jspx_th_html_button_0.setProperty("testBtn");
        _jspx_th_html_button_0.setStyleClass("cbs-grey_button");
        _jspx_th_html_button_0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
        _jspx_th_html_button_0.setOnclick("test(this.form, false, '')");
        int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
        if (_jspx_th_html_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_button_styleClass_property_value_onclick.reuse(_jspx_th_html_button_0);
        return false;
    }
    
    /**
     * Bucket-list branch for cloudSource true in add mode. Only when s3.showBucketList equals true
     * does it write the s3BucketNameDiv wrapper with the compulsory label and the bucket select.
     */
    private boolean _jspx_meth_equal_23(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_22, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        // The helper fetches the writer from the page context because out is a local of
        // _jspService and is not visible here.
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_equal_23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_equal_23.setPageContext(_jspx_page_context);
        _jspx_th_equal_23.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_22);
        _jspx_th_equal_23.setProperty("s3.showBucketList");
        _jspx_th_equal_23.setValue("true");
        int _jspx_eval_equal_23 = _jspx_th_equal_23.doStartTag();
        if (_jspx_eval_equal_23 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
        {
            do
            {
                out.write("\r\n");
                out.write("\t\t\t<div id=\"s3BucketNameDiv\" style=\"display:block\">\r\n");
                out.write("\t\t\t\t");
                if (_jspx_meth_fmt_message_9(_jspx_th_equal_23, _jspx_page_context))
                    return true;
                out.write("<br/>\r\n");
                out.write("\t\t\t\t<div class=\"cbs-dropdown\">\r\n");
                out.write("\t\t\t\t\t");
                if (_jspx_meth_html_select_4(_jspx_th_equal_23, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t\t\t\t</div>\r\n");
                out.write("\t\t\t\t<div class=\"cbs-break\"></div>\r\n");
                out.write("\t\t\t</div>\r\n");
                out.write("\t\t");
                int evalDoAfterBody = _jspx_th_equal_23.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            }
            while (true);
        }
        if (_jspx_th_equal_23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_equal_23);
        return false;
    }
    
    /**
     * Compulsory bucket-name label. It is called from both the bucket-list helper and the
     * cloudSource=true edit branch, with whichever tag encloses it as parent.
     */
    private boolean _jspx_meth_fmt_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_23, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_23);
        _jspx_th_fmt_message_9.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
        int _jspx_eval_fmt_message_9 = _jspx_th_fmt_message_9.doStartTag();
        if (_jspx_th_fmt_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_9);
        return false;
    }
    
    /**
     * Bucket select for cloudSource true: options come from s3.bucketList and the value binds to
     * s3.bucketName. Its id s3BucketName is the same one the text fields use, and resetS3 removes
     * this select's options through it.
     */
    private boolean _jspx_meth_html_select_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_23, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_html_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_html_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        _jspx_th_html_select_4.setPageContext(_jspx_page_context);
        _jspx_th_html_select_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_23);
        _jspx_th_html_select_4.setProperty("s3.bucketName");
        _jspx_th_html_select_4.setOptionsProperty("s3.bucketList");
        _jspx_th_html_select_4.setStyleId("s3BucketName");
        int _jspx_eval_html_select_4 = _jspx_th_html_select_4.doStartTag();
        if (_jspx_th_html_select_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_html_select_styleId_property_optionsProperty.reuse(_jspx_th_html_select_4);
        return false;
    }
    
    /**
     * Disabled bucket-name text field shown for cloudSource true in edit mode, in place of the
     * bucket list.
     */
    private boolean _jspx_meth_nest_text_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_30, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:text
        org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nest_text_4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nest_text_styleId_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
        _jspx_th_nest_text_4.setPageContext(_jspx_page_context);
        _jspx_th_nest_text_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_30);
        _jspx_th_nest_text_4.setProperty("s3.bucketName");
        _jspx_th_nest_text_4.setSize("50");
        _jspx_th_nest_text_4.setStyleId("s3BucketName");
        _jspx_th_nest_text_4.setDisabled(true);
        int _jspx_eval_nest_text_4 = _jspx_th_nest_text_4.doStartTag();
        if (_jspx_th_nest_text_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_text_styleId_size_property_disabled_nobody.reuse(_jspx_th_nest_text_4);
        return false;
    }
    
    /**
     * Link text for the add-mode sign-up link.
     */
    private boolean _jspx_meth_fmt_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_31, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_31);
        _jspx_th_fmt_message_10.setKey("jsp.obs.access.user.backupSets.destination.SignUpS3");
        int _jspx_eval_fmt_message_10 = _jspx_th_fmt_message_10.doStartTag();
        if (_jspx_th_fmt_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_10);
        return false;
    }
    
    /**
     * First immutable branch in edit mode: when s3.immutable equals true, it writes only a
     * disabled checkbox. The complementary notEqual helper writes nothing in that case, so exactly
     * one of the two branches produces a control.
     */
    private boolean _jspx_meth_nest_equal_37(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_36, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_37 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nest_equal_37.setPageContext(_jspx_page_context);
        _jspx_th_nest_equal_37.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_36);
        _jspx_th_nest_equal_37.setProperty("s3.immutable");
        _jspx_th_nest_equal_37.setValue("true");
        int _jspx_eval_nest_equal_37 = _jspx_th_nest_equal_37.doStartTag();
        if (_jspx_eval_nest_equal_37 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
        {
            do
            {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t");
                if (_jspx_meth_nest_checkbox_1(_jspx_th_nest_equal_37, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nest_equal_37.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            }
            while (true);
        }
        if (_jspx_th_nest_equal_37.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_37);
        return false;
    }
    
    /**
     * Disabled immutable checkbox for a destination that is already immutable; it shares the
     * disabled pool with _jspx_meth_nest_checkbox_2.
     */
    private boolean _jspx_meth_nest_checkbox_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_37, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nest_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nest_checkbox_styleId_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nest_checkbox_1.setPageContext(_jspx_page_context);
        _jspx_th_nest_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_37);
        _jspx_th_nest_checkbox_1.setProperty("s3.immutable");
        _jspx_th_nest_checkbox_1.setValue("true");
        _jspx_th_nest_checkbox_1.setStyleId("s3Immutable");
        _jspx_th_nest_checkbox_1.setDisabled(true);
        int _jspx_eval_nest_checkbox_1 = _jspx_th_nest_checkbox_1.doStartTag();
        if (_jspx_th_nest_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_checkbox_styleId_property_disabled_nobody.reuse(_jspx_th_nest_checkbox_1);
        return false;
    }
    
    /**
     * Second branch, when s3.immutable is not true. It writes the hidden cloudImmutable field,
     * then a disabled or an enabled immutable checkbox according to s3.cloudImmutable. The two
     * inner tests are complementary, so exactly one checkbox results, and the call order puts the
     * hidden field before it.
     */
    private boolean _jspx_meth_nest_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_36, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nest_notEqual_0.setPageContext(_jspx_page_context);
        _jspx_th_nest_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_36);
        _jspx_th_nest_notEqual_0.setProperty("s3.immutable");
        _jspx_th_nest_notEqual_0.setValue("true");
        int _jspx_eval_nest_notEqual_0 = _jspx_th_nest_notEqual_0.doStartTag();
        if (_jspx_eval_nest_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
        {
            do
            {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t");
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t");
                if (_jspx_meth_nest_hidden_0(_jspx_th_nest_notEqual_0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t");
                if (_jspx_meth_nest_notEqual_1(_jspx_th_nest_notEqual_0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t");
                if (_jspx_meth_nest_equal_32(_jspx_th_nest_notEqual_0, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nest_notEqual_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            }
            while (true);
        }
        if (_jspx_th_nest_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_notEqual_value_property_nobody.reuse(_jspx_th_nest_notEqual_0);
        return false;
    }
    
    /**
     * Hidden input for the cloudImmutable property. Its path has no s3. prefix, unlike the
     * s3.cloudImmutable compared by the sibling tests, so it binds to a different property of the
     * nested bean.
     */
    private boolean _jspx_meth_nest_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_notEqual_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nest_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nest_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nest_hidden_0.setPageContext(_jspx_page_context);
        _jspx_th_nest_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_notEqual_0);
        _jspx_th_nest_hidden_0.setProperty("cloudImmutable");
        int _jspx_eval_nest_hidden_0 = _jspx_th_nest_hidden_0.doStartTag();
        if (_jspx_th_nest_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_hidden_property_nobody.reuse(_jspx_th_nest_hidden_0);
        return false;
    }
    
    /**
     * When s3.cloudImmutable is not true, the immutable checkbox is written disabled, so the
     * option stays off in edit mode. Example: s3.immutable false and s3.cloudImmutable false give
     * a disabled, unchecked checkbox.
     */
    private boolean _jspx_meth_nest_notEqual_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_notEqual_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nest_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nest_notEqual_1.setPageContext(_jspx_page_context);
        _jspx_th_nest_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_notEqual_0);
        _jspx_th_nest_notEqual_1.setProperty("s3.cloudImmutable");
        _jspx_th_nest_notEqual_1.setValue("true");
        int _jspx_eval_nest_notEqual_1 = _jspx_th_nest_notEqual_1.doStartTag();
        if (_jspx_eval_nest_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
        {
            do
            {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t\t");
                if (_jspx_meth_nest_checkbox_2(_jspx_th_nest_notEqual_1, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nest_notEqual_1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            }
            while (true);
        }
        if (_jspx_th_nest_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_notEqual_value_property_nobody.reuse(_jspx_th_nest_notEqual_1);
        return false;
    }
    
    /**
     * Disabled immutable checkbox for the case where s3.cloudImmutable is not true.
     */
    private boolean _jspx_meth_nest_checkbox_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_notEqual_1, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nest_checkbox_2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nest_checkbox_styleId_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nest_checkbox_2.setPageContext(_jspx_page_context);
        _jspx_th_nest_checkbox_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_notEqual_1);
        _jspx_th_nest_checkbox_2.setProperty("s3.immutable");
        _jspx_th_nest_checkbox_2.setValue("true");
        _jspx_th_nest_checkbox_2.setStyleId("s3Immutable");
        _jspx_th_nest_checkbox_2.setDisabled(true);
        int _jspx_eval_nest_checkbox_2 = _jspx_th_nest_checkbox_2.doStartTag();
        if (_jspx_th_nest_checkbox_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_checkbox_styleId_property_disabled_nobody.reuse(_jspx_th_nest_checkbox_2);
        return false;
    }
    
    /**
     * When s3.cloudImmutable equals true, the checkbox is written enabled. This is the one
     * edit-mode case in which the immutable option can still be switched on.
     */
    private boolean _jspx_meth_nest_equal_32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_notEqual_0, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_32 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nest_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nest_equal_32.setPageContext(_jspx_page_context);
        _jspx_th_nest_equal_32.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_notEqual_0);
        _jspx_th_nest_equal_32.setProperty("s3.cloudImmutable");
        _jspx_th_nest_equal_32.setValue("true");
        int _jspx_eval_nest_equal_32 = _jspx_th_nest_equal_32.doStartTag();
        if (_jspx_eval_nest_equal_32 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY)
        {
            do
            {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t\t");
                if (_jspx_meth_nest_checkbox_3(_jspx_th_nest_equal_32, _jspx_page_context))
                    return true;
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nest_equal_32.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            }
            while (true);
        }
        if (_jspx_th_nest_equal_32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_equal_value_property_nobody.reuse(_jspx_th_nest_equal_32);
        return false;
    }
    
    /**
     * Enabled immutable checkbox, bound to s3.immutable with id s3Immutable like the disabled
     * variants; it uses the pool without the disabled attribute.
     */
    private boolean _jspx_meth_nest_checkbox_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_32, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nest_checkbox_3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nest_checkbox_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nest_checkbox_3.setPageContext(_jspx_page_context);
        _jspx_th_nest_checkbox_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_32);
        _jspx_th_nest_checkbox_3.setProperty("s3.immutable");
        _jspx_th_nest_checkbox_3.setValue("true");
        _jspx_th_nest_checkbox_3.setStyleId("s3Immutable");
        int _jspx_eval_nest_checkbox_3 = _jspx_th_nest_checkbox_3.doStartTag();
        if (_jspx_th_nest_checkbox_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_nest_checkbox_styleId_property_nobody.reuse(_jspx_th_nest_checkbox_3);
        return false;
    }
    
    /**
     * Immutable label in edit mode, written after whichever checkbox branch ran.
     */
    private boolean _jspx_meth_fmt_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_36, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_36);
        _jspx_th_fmt_message_12.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
        int _jspx_eval_fmt_message_12 = _jspx_th_fmt_message_12.doStartTag();
        if (_jspx_th_fmt_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_12);
        return false;
    }
    
    /**
     * Version note for the edit-mode label, with the same key and v9.7 argument as
     * _jspx_meth_fmt_message_8. Like that helper, it is called only when
     * ServerConfig.hasOldClientVersion returns true.
     */
    private boolean _jspx_meth_fmt_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_36, PageContext _jspx_page_context)
        throws Throwable
    {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_arg0_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
        _jspx_th_fmt_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_36);
        _jspx_th_fmt_message_13.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
        _jspx_th_fmt_message_13.setArg0("v9.7");
        int _jspx_eval_fmt_message_13 = _jspx_th_fmt_message_13.doStartTag();
        if (_jspx_th_fmt_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        _jspx_tagPool_fmt_message_key_arg0_nobody.reuse(_jspx_th_fmt_message_13);
        return false;
    }
}
