package com.ixdaria.cbs.obs_002daccess.user;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * Jasper Compiled Java JSP class implementation.
 * Represents the compiled version of /obs-access/user/editUserTab6Tab6.jsp.
 */
public final class editUserTab6Tab6_jsp extends HttpJspBase implements JspSourceDependent
{
    /**
     * JspFactory used to get page contexts for this JSP.
     */
    private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

    /**
     * Map of file dependencies for this JSP.
     */
    private static Map<String, Long> dependants = new HashMap<String, Long>(1);

    /**
     * Returns the map of dependencies for this JSP class.
     *
     * @return A map of file dependencies for the associated JSP.
     */
    public Map<String, Long> getDependants()
    {
        return dependants;
    }

    // static members to define the dependencies
    static
    {
        // Listing the included page here makes a change to it count as a change to this page.
        dependants.put("/obs-access/user/effectivePolicy/listPolicies.jsp", 1418010334789L);
    }

    /**
     * Pool of nested:root tag handlers.
     */
    private TagHandlerPool rootTagPool;

    /**
     * Pool of nested:property tag handlers.
     */
    private TagHandlerPool propertyTagPool;

    /**
     * Pool of bean:define tag handlers.
     */
    private TagHandlerPool defineTagPool;

    /**
     * Pool of bean:define tag handlers used with a value and a type.
     */
    private TagHandlerPool nestedDefineTagPool;

    /**
     * Pool of bean:message tag handlers.
     */
    private TagHandlerPool messageTagPool;

    /**
     * Pool of nested:equal tag handlers.
     */
    private TagHandlerPool equalTagPool;

    /**
     * Pool of nested:notEqual tag handlers.
     */
    private TagHandlerPool notEqualTagPool;

    /**
     * Expression factory of the JSP application context.
     */
    private ExpressionFactory expressionFactory;

    /**
     * Instance manager for this servlet.
     */
    private InstanceManager instanceManager;

    /**
     * Initialization method for this JSP.
     */
    public void _jspInit()
    {
        rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        nestedDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
        expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
                                      .getExpressionFactory();
        instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Cleanup method for this JSP.
     */
    public void _jspDestroy()
    {
        // Must release every pool created in _jspInit. A pool added there needs a matching release
        // here.
        rootTagPool.release();
        propertyTagPool.release();
        defineTagPool.release();
        nestedDefineTagPool.release();
        messageTagPool.release();
        equalTagPool.release();
        notEqualTagPool.release();
    }

    /**
     * Main processing method for the editUserTab6Tab6.jsp
     *
     * @param request The servlet request we are processing
     * @param response The servlet response we are creating
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet error occurs
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // Initialize references commonly used on this page
        jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.jsp.JspWriter out;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;
        final editUserTab6Tab6_jsp page = this;

        // clear local variables
        pageContext = null;
        out = null;

        try
        {
            response.setContentType("text/html; charset=utf-8");

            // Obtain a new page context for this request
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;

            // Get page scoped references we will commonly use
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
            // --- Tag Handler Declaration: org.apache.struts.taglib.nested.NestedRootTag ---
            final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);

            // *******************  Phase #1 - Initialize Tag Handler; Set Parameters  *******************

            // Set the page context, parent and class variables on the tag handler
            _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_root_0.setParent(null);

            // Evaluate the :property attributes
            _jspx_th_nested_root_0.setName("EditUserBean");
            int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();

            if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY)
            {
                // BodyContent object used to evaluate tag bodies marked as BODY or TAG_DEPENDENT
                jakarta.servlet.jsp.tagext.BodyContent _jspx_body = null;
                // Switch to out=body content as required by BODY or TAG_DEPENDENT tags
                if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE)
                {
                    out = pageContext.pushBody();
                    _jspx_body = (jakarta.servlet.jsp.tagext.BodyContent) out;
                    _jspx_th_nested_root_0.setBodyContent(_jspx_body);
                    _jspx_th_nested_root_0.doInitBody();
                }

                // The body is written at least once, then repeated for as long as doAfterBody
                // returns EVAL_BODY_AGAIN.
                do
                {
                    // Characters 13 and 10 are CR and LF, the line break between template
                    // elements.
                    out.write(13);
                    out.write(10);
                    // --- Tag Handler Declaration: org.apache.struts.taglib.nested.NestedPropertyTag ---
                    final org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);

                    // *******************  Phase #1 - Initialize Tag Handler; Set Parameters  *******************

                    // Set the page context, parent and class variables on the tag handler
                    _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
                    _jspx_th_nested_property_1.setParent(_jspx_th_nested_root_0);

                    // Evaluate the :property attributes
                    _jspx_th_nested_property_1.setProperty("effectivePolicy");
                    int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();

                    if (_jspx_eval_nested_property_1 != Tag.SKIP_BODY)
                    {
                        // BodyContent object used to evaluate tag bodies marked as BODY or TAG_DEPENDENT
                        jakarta.servlet.jsp.tagext.BodyContent _jspx_body_1 = null;
                        // Switch to out=body content as required by BODY or TAG_DEPENDENT tags
                        if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE)
                        {
                            out = pageContext.pushBody();
                            _jspx_body_1 = (jakarta.servlet.jsp.tagext.BodyContent) out;
                            _jspx_th_nested_property_1.setBodyContent(_jspx_body_1);
                            _jspx_th_nested_property_1.doInitBody();
                        }

                        do
                        {
                            out.write(13);
                            out.write(10);
                            // --- Tag Handler Declaration: org.apache.struts.taglib.nested.NestedPropertyTag ---
                            final org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_2 = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);

                            // *******************  Phase #1 - Initialize Tag Handler; Set Parameters  *******************

                            // Set the page context, parent and class variables on the tag handler
                            _jspx_th_nested_property_2.setPageContext(_jspx_page_context);
                            _jspx_th_nested_property_2.setParent(_jspx_th_nested_property_1);

                            // Evaluate the :property attributes
                            _jspx_th_nested_property_2.setProperty("listPreBSets");
                            int _jspx_eval_nested_property_2 = _jspx_th_nested_property_2.doStartTag();

                            if (_jspx_eval_nested_property_2 != Tag.SKIP_BODY)
                            {
                                // BodyContent object used to evaluate tag bodies marked as BODY or TAG_DEPENDENT
                                jakarta.servlet.jsp.tagext.BodyContent _jspx_body_2 = null;
                                // Switch to out=body content as required by BODY or TAG_DEPENDENT tags
                                if (_jspx_eval_nested_property_2 != Tag.EVAL_BODY_INCLUDE)
                                {
                                    out = pageContext.pushBody();
                                    _jspx_body_2 = (jakarta.servlet.jsp.tagext.BodyContent) out;
                                    _jspx_th_nested_property_2.setBodyContent(_jspx_body_2);
                                    _jspx_th_nested_property_2.doInitBody();
                                }

                                do
                                {
                                    out.write(13);
                                    out.write(10);
                                    // --- Tag Handler Declaration: org.apache.struts.taglib.bean.DefineTag ---
                                    final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);

                                    // *******************  Phase #1 - Initialize Tag Handler; Set Parameters  *******************

                                    // Set the page context, parent and class variables on the tag handler
                                    _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                                    _jspx_th_bean_define_0.setParent(_jspx_th_nested_property_2);

                                    // Evaluate the :property attributes
                                    _jspx_th_bean_define_0.setId("ListTableBeanRoot");
                                    // Only a name and no property, so the defined attribute refers
                                    // to the EditUserBean itself.
                                    _jspx_th_bean_define_0.setName("EditUserBean");
                                    // Request scope, not page scope, because pages included in the
                                    // same request share request attributes but each has its own
                                    // page scope. The list table included further down runs in
                                    // this request.
                                    _jspx_th_bean_define_0.setToScope("request");
                                    _jspx_th_bean_define_0.doStartTag();

                                    // SKIP_PAGE from any tag stops rendering the rest of the page.
                                    // The handler still goes back to its pool before returning.
                                    // After reuse the handler must not be touched again.
                                    if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
                                    {
                                        defineTagPool.reuse(_jspx_th_bean_define_0);
                                        return;
                                    }
                                    defineTagPool.reuse(_jspx_th_bean_define_0);
                                    // Retrieve the values in the context
                                    Object ListTableBeanRoot = null;
                                    // findAttribute searches page, request, session, then
                                    // application scope. A page-scope attribute of the same name
                                    // would be found before the request-scope one defined above.
                                    ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                                    out.write(13);
                                    out.write(10);
                                    // --- Tag Handler Declaration: org.apache.struts.taglib.bean.DefineTag ---
                                    final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) nestedDefineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);

                                    // *******************  Phase #1 - Initialize Tag Handler; Set Parameters  *******************

                                    // Set the page context, parent and class variables on the tag handler
                                    _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                                    _jspx_th_bean_define_1.setParent(_jspx_th_nested_property_2);

                                    // Evaluate the :property attributes
                                    _jspx_th_bean_define_1.setId("ListTableBeanNest");
                                    // With a value rather than a name, this defines the literal
                                    // text "effectivePolicy.listPreBSets" as a String. It is not
                                    // the list itself. It goes into request scope next to
                                    // ListTableBeanRoot, so pages included later in this request
                                    // can read the bean and the property path.
                                    _jspx_th_bean_define_1.setValue("effectivePolicy.listPreBSets");
                                    _jspx_th_bean_define_1.setType("java.lang.String");
                                    _jspx_th_bean_define_1.setToScope("request");
                                    _jspx_th_bean_define_1.doStartTag();

                                    if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE)
                                    {
                                        nestedDefineTagPool.reuse(_jspx_th_bean_define_1);
                                        return;
                                    }
                                    nestedDefineTagPool.reuse(_jspx_th_bean_define_1);
                                    // Retrieve the values in the context
                                    String ListTableBeanNest = null;
                                    ListTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
                                    out.write("\r\n<h3>");
                                    // The helper's return value carries SKIP_PAGE out of the
                                    // helper, since it cannot return from this method itself.
                                    if (_jspx_meth_bean_message_0(_jspx_th_nested_property_2, _jspx_page_context))
                                        return;
                                    out.write("</h3>\r\n");
                                    out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                                    // The equal and notEqual blocks test the same condition, so
                                    // exactly one renders: the no-policy message or the list
                                    // table. Their "empty" property resolves through the enclosing
                                    // nested tags, i.e.
                                    // EditUserBean.effectivePolicy.listPreBSets.empty.
                                    if (_jspx_meth_nest_equal_0(_jspx_th_nested_property_2, _jspx_page_context))
                                        return;
                                    out.write(13);
                                    out.write(10);
                                    if (_jspx_meth_nest_notEqual_0(_jspx_th_nested_property_2, _jspx_page_context))
                                        return;
                                    out.write(13);
                                    out.write(10);
                                    int evalDoAfterBody = _jspx_th_nested_property_2.doAfterBody();
                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                        break;
                                } while (true);
                                // Switch back to where we started
                                if (_jspx_eval_nested_property_2 != Tag.EVAL_BODY_INCLUDE)
                                    out = _jspx_page_context.popBody();
                            }

                            if (_jspx_th_nested_property_2.doEndTag() == Tag.SKIP_PAGE)
                            {
                                propertyTagPool.reuse(_jspx_th_nested_property_2);
                                return;
                            }
                            propertyTagPool.reuse(_jspx_th_nested_property_2);
                            out.write(13);
                            out.write(10);
                            int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                        // Switch back to where we started
                        if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE)
                            out = _jspx_page_context.popBody();
                    }

                    if (_jspx_th_nested_property_1.doEndTag() == Tag.SKIP_PAGE)
                    {
                        propertyTagPool.reuse(_jspx_th_nested_property_1);
                        return;
                    }
                    propertyTagPool.reuse(_jspx_th_nested_property_1);
                    out.write(13);
                    out.write(10);
                    int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                // Switch back to where we started
                if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE)
                    out = _jspx_page_context.popBody();
            }

            if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE)
            {
                rootTagPool.reuse(_jspx_th_nested_root_0);
                return;
            }
            rootTagPool.reuse(_jspx_th_nested_root_0);
            out.write("\r\n</div>\r\n</div>");
        }
        // Catch block attached to the entire contents of this JSP
        catch (java.lang.Throwable t)
        {
            // SkipPageException is a normal request to stop rendering, so it is swallowed without
            // error handling.
            if (!(t instanceof jakarta.servlet.jsp.SkipPageException))
            {
                if ((_jspx_out != null && _jspx_out.getBufferSize() != 0))
                {
                    try
                    {
                        // A committed response cannot be retracted, so what is buffered is sent.
                        // Otherwise the buffer is discarded so the error page starts from empty
                        // output.
                        if (response.isCommitted())
                        {
                            _jspx_out.flush();
                        }
                        else
                        {
                            _jspx_out.clearBuffer();
                        }
                    }
                    catch (IOException exc)
                    {
                    }
                }
                // The page context is null only if getPageContext itself failed. The throwable is
                // then wrapped so the container still sees a ServletException.
                if (_jspx_page_context != null)
                {
                    _jspx_page_context.handlePageException(t);
                }
                else
                {
                    throw new ServletException(t);
                }
            }
        }
        finally
        {
            // Runs on every path, including the early returns on SKIP_PAGE, so the page context is
            // always handed back.
            jspFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Returns true when the tag asked to skip the rest of the page. The caller must then return at
     * once without writing anything more.
     */
    private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
    {
        jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        // --- Tag Handler Declaration: org.apache.struts.taglib.bean.MessageTag ---
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);

        // *******************  Phase #1 - Initialize Tag Handler; Set Parameters  *******************

        // Set the page context, parent and class variables on the tag handler
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_property_2);

        // Evaluate the :property attributes
        _jspx_th_bean_message_0.setKey("jsp.obs.access.user.effectivePolicy.backupUser.preemptedBackupSets.Description");
        _jspx_th_bean_message_0.doStartTag();

        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
        {
            messageTagPool.reuse(_jspx_th_bean_message_0);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_0);
        return false;
    }

    private boolean _jspx_meth_nest_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
    {
        // Fetched from the page context, not passed in, so this writes into whatever body the
        // enclosing tags have pushed. A writer captured before pushBody would bypass the
        // BodyContent and reorder the output.
        jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        // --- Tag Handler Declaration: org.apache.struts.taglib.nested.logic.NestedEqualTag ---
        final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);

        // *******************  Phase #1 - Initialize Tag Handler; Set Parameters  *******************

        // Set the page context, parent and class variables on the tag handler
        _jspx_th_nest_equal_0.setPageContext(_jspx_page_context);
        _jspx_th_nest_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_property_2);

        // Evaluate the :property attributes
        _jspx_th_nest_equal_0.setProperty("empty");
        // Body is rendered only when the nested "empty" property equals "true". The body is
        // written straight to the current out, with no buffering of its own.
        _jspx_th_nest_equal_0.setValue("true");
        int _jspx_eval_nest_equal_0 = _jspx_th_nest_equal_0.doStartTag();

        if (_jspx_eval_nest_equal_0 != Tag.SKIP_BODY)
        {
            do
            {
                out.write(13);
                out.write(10);
                if (_jspx_meth_bean_message_1(_jspx_th_nest_equal_0, _jspx_page_context))
                {
                    return true;
                }
                out.write(13);
                out.write(10);
                // The body is repeated for as long as the tag asks for EVAL_BODY_AGAIN.
                int evalDoAfterBody = _jspx_th_nest_equal_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }

        if (_jspx_th_nest_equal_0.doEndTag() == Tag.SKIP_PAGE)
        {
            equalTagPool.reuse(_jspx_th_nest_equal_0);
            return true;
        }
        equalTagPool.reuse(_jspx_th_nest_equal_0);
        return false;
    }

    private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
    {
        jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        // --- Tag Handler Declaration: org.apache.struts.taglib.bean.MessageTag ---
        final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);

        // *******************  Phase #1 - Initialize Tag Handler; Set Parameters  *******************

        // Set the page context, parent and class variables on the tag handler
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nest_equal_0);

        // Evaluate the :property attributes
        _jspx_th_bean_message_1.setKey("jsp.obs.access.user.effectivePolicy.NoPolicyDefined");
        _jspx_th_bean_message_1.doStartTag();

        if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
        {
            messageTagPool.reuse(_jspx_th_bean_message_1);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_1);
        return false;
    }

    /**
     * Same SKIP_PAGE contract as the other helpers: true tells the caller to stop.
     */
    private boolean _jspx_meth_nest_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
        throws Throwable
    {
        jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
        // The request and response come from the page context because the include needs them and
        // this helper has no other access to them.
        final jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest)_jspx_page_context.getRequest();
        final jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse)_jspx_page_context.getResponse();
        // --- Tag Handler Declaration: org.apache.struts.taglib.nested.logic.NestedNotEqualTag ---
        final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);

        // *******************  Phase #1 - Initialize Tag Handler; Set Parameters  *******************

        // Set the page context, parent and class variables on the tag handler
        _jspx_th_nest_notEqual_0.setPageContext(_jspx_page_context);
        _jspx_th_nest_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag)_jspx_th_nested_property_2);

        // Evaluate the :property attributes
        _jspx_th_nest_notEqual_0.setProperty("empty");
        _jspx_th_nest_notEqual_0.setValue("true");
        int _jspx_eval_nest_notEqual_0 = _jspx_th_nest_notEqual_0.doStartTag();

        if (_jspx_eval_nest_notEqual_0 != Tag.SKIP_BODY)
        {
            do
            {
                out.write(13);
                out.write(10);
                // flush is false, so buffered output stays in the buffer rather than committing
                // the response before the include. The included output is written through the
                // current out, which may be a pushed body.
                JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                out.write(13);
                out.write(10);
                int evalDoAfterBody = _jspx_th_nest_notEqual_0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }

        // Checked even when the body was skipped, so the handler always reaches doEndTag and its
        // pool.
        if (_jspx_th_nest_notEqual_0.doEndTag() == Tag.SKIP_PAGE)
        {
            notEqualTagPool.reuse(_jspx_th_nest_notEqual_0);
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nest_notEqual_0);
        return false;
    }
}
