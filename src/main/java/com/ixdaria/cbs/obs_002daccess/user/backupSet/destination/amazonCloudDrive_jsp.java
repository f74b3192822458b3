/*
 * Renders an HTML fragment for one destination form: an auth-code input inside a hidden block with
 * a reset script, then action buttons chosen by comparing properties of one bean with fixed
 * strings. _jspService sets the content type and gets a page context. It then runs a define tag
 * that publishes the bean found as EditTabsBeanRoot under the name EditDestinationCommonBean, and
 * then a nested root over that name whose body holds every other tag. Each tag handler is taken
 * from a pool keyed by its attribute set, configured by setters, run through doStartTag and
 * doEndTag, and returned. The pools are created in _jspInit and released in _jspDestroy, so
 * _jspInit must complete before the first request. Each helper returns true when a tag answers
 * with the skip-page code, and each caller returns at once on that true.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the destination fragment for this storage type. It writes an auth-code field, then
 * buttons chosen by the bean's mode, userDest, cloudSource, type, inPool, sysDest and
 * showConvertPoolButton values. Every handler taken from a pool is handed back with reuse on each
 * path, including the early returns.
 */
public final class amazonCloudDrive_jsp extends HttpJspBase
    implements JspSourceDependent
{
    /**
     * One factory shared by the whole class. _jspService gets and releases each request's page
     * context through it, and _jspInit reads the expression factory from the application context
     * it returns.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
    /**
     * Maps the included page path to its last-modified stamp. getDependants exposes this map to
     * the container through JspSourceDependent.
     */
    private static Map<String, Long> _jspx_dependants = new HashMap<>(1);

    static { _jspx_dependants.put("/obs-access/user/backupSet/cloud/amazonCloudDrive.jsp", Long.valueOf(1477536195595L)); }

    /**
     * Each pool serves one tag with one exact attribute set, as spelled out in the field name. A
     * tag used with another set of attributes needs its own pool, which is why there are two
     * button pools: line 50 without writePrivileges, line 51 with it.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fnameId_005fnobody = null;
    /**
     * Holds handlers for the nested root, which sets only its name attribute. One handler is
     * checked out per pass of _jspService and stays out for the whole rendered body, because every
     * other tag in the fragment hangs below it.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = null;
    /**
     * Shared by both message helpers, because each sets only the key attribute. The auth-code
     * label handler is returned before the sign-up text handler is taken, so one pooled instance
     * can serve both in turn within a request.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = null;
    /**
     * Used only by the text helper, whose handler sets exactly property, size and styleId.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = null;
    /**
     * Serves every NestedEqualTag on the page: the add test, the edit test and eight inner tests.
     * Down the pool-button chain up to five of these are open at the same time (edit, cloudSource,
     * type, inPool and one sysDest-level test), so the pool must hand out a separate instance
     * while earlier ones are still checked out.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = null;
    /**
     * Used by the Test button alone, the one button that sets no writePrivileges.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody = null;
    /**
     * Serves the two Refresh buttons, Create Pool and Convert, which are the four buttons here
     * that also set writePrivileges.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody = null;
    /**
     * Used only by the single sysDest notEqual test. It is kept apart from the equal pool because
     * its handlers are a different class.
     */
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = null;

    private ExpressionFactory _el_expressionfactory = null;
    private InstanceManager _jsp_instancemanager = null;

    /**
     * Returns the static map itself rather than a copy. A caller that changed it would change what
     * every instance of this page reports to the container.
     */
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Builds every pool before the first request. _jspService and the helper methods assume none
     * of them is null.
     */
    public void _jspInit()
    {
        // getTagHandlerPool reads this servlet's config, so the pool implementation and its size
        // follow the init parameters the container gives this page.
        this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fnameId_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Read once here and kept for the life of the instance. The expression factory belongs to
        // the JSP application context of the servlet context, so it is shared by every page of the
        // application.
        this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Must release exactly the pools built in _jspInit. A pool created there but not released here
     * never has its pooled handlers released.
     */
    public void _jspDestroy() {
        // The pools do not depend on each other, so the order of these release calls makes no
        // difference. Each call lets the pool release the handlers it has cached.
        this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fnameId_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
        this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.release();
        this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.release();
        this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
    }

    /**
     * Writes the page in two steps: define the bean, then render the nested root. Each helper
     * returns true when a tag asked to skip the page, and this method then returns at once without
     * writing more.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // Stays null if getPageContext throws. The catch block tests its twin for exactly that
        // case before choosing between handlePageException and wrapping the throwable.
        PageContext pageContext = null;
        JspWriter out = null;
        // Copy of the page-level writer kept for the catch block, which points out back at it
        // before deciding between flush and clearBuffer.
        JspWriter _jspx_out = null;
        // The reference handed to every helper and later released in the finally block. It is
        // assigned only after getPageContext has returned.
        PageContext _jspx_page_context = null;
        // Everything from setContentType onward sits inside this try, so a failure in either
        // helper, including a ClassCastException from the bean lookup, reaches the catch below,
        // and the finally runs on every exit.
        try
        {
            // Must come before getPageContext and getOut so the writer encodes in UTF-8. A charset
            // set after the writer exists has no effect.
            response.setContentType("text/html; charset=utf-8");
            // Arguments are: no error page, a session required, an 8192-byte buffer, and
            // auto-flush on. With autoFlush the buffer is flushed when full, so once more than
            // 8192 bytes are written the response may already be committed when an error occurs.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Template whitespace. The 13, 10 and 32 written below are CR, LF and space as chars.
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            // Must run before the nested root, because it publishes EditDestinationCommonBean,
            // which the root at line 166 looks up by name.
            if ((_jspx_meth_bean_005fdefine_005f0(_jspx_page_context))) return;
            out.write(13);
            out.write(10);
            out.write(32);
            // Reached only when the define step returned false. The request is passed down because
            // the button labels are localized per request, while the message tags read only the
            // page context.
            if ((_jspx_meth_nested_005froot_005f0(request, _jspx_page_context))) return;
        }
        catch (Throwable t)
        {
            // SkipPageException means a tag ended the page on purpose, so it is swallowed and the
            // partial output stands.
            if ((!(t instanceof SkipPageException))) {
                // The helpers work with their own local writer variables, which may point at a
                // pushed BodyContent. The handling below always works on the page-level writer
                // captured when the page context was set up.
                out = _jspx_out;
                // A committed response can no longer be reset, so what is buffered is flushed.
                // Otherwise the buffer is discarded, so error output is not mixed with half a
                // page. A zero-size buffer holds nothing to clear.
                if ((out != null) && (out.getBufferSize() != 0))
                    try {
                        if (response.isCommitted())
                            out.flush();
                        else
                            out.clearBuffer();
                    }
                    catch (IOException ignored) {
                    }
                // handlePageException decides what the client sees. A null page context means
                // getPageContext itself failed, so the exception is wrapped and rethrown instead.
                if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
                else throw new ServletException(t);
            }
        } finally {
            // Runs on every path, including the early returns after SKIP_PAGE and after an
            // exception, so the page context always goes back to the factory.
            _jspxFactory.releasePageContext(_jspx_page_context);
        }
    }

    /**
     * Looks up the bean named EditTabsBeanRoot and defines it again as EditDestinationCommonBean,
     * typed as EditDestinationBean. Returns true only when the tag asked to skip the rest of the
     * page.
     */
    private boolean _jspx_meth_bean_005fdefine_005f0(PageContext _jspx_page_context)
        throws Throwable
    {
        _jspx_page_context.getOut();

        // A pooled handler may still hold values from an earlier request. The setters below
        // overwrite id, name and type before doStartTag reads them, which is why every attribute
        // is set again on each call.
        DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fnameId_005fnobody.get(DefineTag.class);
        _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
        // Top-level tag, so it has no enclosing handler.
        _jspx_th_bean_005fdefine_005f0.setParent(null);

        // The id names the attribute the define tag creates. No toScope is set, so Struts stores
        // it in page scope, where the findAttribute call below looks first.
        _jspx_th_bean_005fdefine_005f0.setId("EditDestinationCommonBean");

        // No scope is set, so the lookup searches page, request, session and application scope in
        // that order and takes the first attribute with this name.
        _jspx_th_bean_005fdefine_005f0.setName("EditTabsBeanRoot");

        // The type is the declared class of the defined variable, and it matches the class used in
        // the cast after the tag has run.
        _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
        // The start result is not checked because this tag has no body here. Only the end result
        // can stop the page.
        _jspx_th_bean_005fdefine_005f0.doStartTag();
        // 5 is Tag.SKIP_PAGE: the rest of the page is not rendered
        if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
            // Handed back before returning, so the pool keeps the handler on the skip path too.
            this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fnameId_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
            return true;
        }
        // On the normal path the handler goes back to the pool before the attribute is read, so
        // the pool can hand it out again at once.
        this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005fscope_005fnameId_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
        // The cast throws ClassCastException if the attribute found under this name is not an
        // EditDestinationBean. That exception leaves this helper and is handled by the catch in
        // _jspService.
        EditDestinationBean EditDestinationCommonBean = (EditDestinationBean)_jspx_page_context.findAttribute("EditDestinationCommonBean");
        return false;
    }

    /**
     * Renders everything nested under EditDestinationCommonBean, and the nested tags below resolve
     * their property names against that bean. Returns true as soon as any tag in the tree asks to
     * skip the page.
     */
    private boolean _jspx_meth_nested_005froot_005f0(HttpServletRequest request, PageContext _jspx_page_context) throws Throwable {
        // Local writer for this helper only. It is replaced by the pushed BodyContent when the
        // root buffers its body and restored by popBody, which leaves the writer held by
        // _jspService unchanged.
        JspWriter out = _jspx_page_context.getOut();

        // This handler is parent, directly or through a chain of tests, to every tag written
        // below, so it is returned only after its doEndTag, once the whole body is done.
        NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
        _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005froot_005f0.setParent(null);

        // This string and the id set in the define helper must change together. If they differ,
        // the nested tags below have no bean to read mode, userDest or the other properties from.
        _jspx_th_nested_005froot_005f0.setName("EditDestinationCommonBean");
        int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
        // 0 is SKIP_BODY, so the body is not written at all. 1 is EVAL_BODY_INCLUDE, so the body
        // goes straight to the current writer. Any other value (EVAL_BODY_BUFFERED) sends the body
        // into a BodyContent pushed here.
        if (_jspx_eval_nested_005froot_005f0 != 0) {
            if (_jspx_eval_nested_005froot_005f0 != 1) {
                out = _jspx_page_context.pushBody();
                _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
                // doInitBody runs once, before the first pass of the body loop, and only on the
                // buffered path, as the JSP tag protocol requires after setBodyContent.
                _jspx_th_nested_005froot_005f0.doInitBody();
            }
            // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN), and each pass writes
            // the whole fragment again.
            do
            {
                out.write(13);
                out.write(10);
                out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                out.write("\r\n");
                out.write(32);
                out.write("\r\n");
                // The script calls $ with id selectors, so it depends on a $ function that the
                // enclosing page provides. It only defines resetAmazonCloudDrive and never calls
                // it, so nothing is reset while this fragment renders.
                out.write("<script>\r\n");
                out.write("\t\r\n");
                out.write("\tfunction resetAmazonCloudDrive() {\r\n");
                // .length is zero when the element is absent, so the reset does nothing on pages
                // without the field. The ids here must match the styleId at line 629 and the div
                // id below.
                out.write("\t\tif ($(\"#amazonCloudDriveAuthCode\").length) {\r\n");
                // Clearing the value matters because a hidden input is still part of the form:
                // after a reset the form submits an empty value for this field instead of a stale
                // code.
                out.write("\t\t\t$(\"#amazonCloudDriveAuthCode\").val(\"\");\r\n");
                out.write("\t\t}\r\n");
                out.write("\t\tif ($(\"#amazonCloudDriveAuth\").length) {\r\n");
                // Sets the same display value as the div's initial inline style, so after a reset
                // the block looks as it did when the page loaded.
                out.write("\t\t\t$(\"#amazonCloudDriveAuth\").css('display','none');\r\n");
                out.write("\t\t}\r\n");
                out.write("\t}\r\n");
                out.write("</script>\r\n");
                out.write("\r\n");
                // Starts hidden, and resetAmazonCloudDrive hides it again besides clearing the
                // field.
                out.write("<div class=\"amazonCloudDriveAuth\" id=\"amazonCloudDriveAuth\" style=\"display:none\">\r\n");
                // A skip from the label or the field ends the page at this point, leaving the div
                // unclosed in the output.
                if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
                out.write("<br>\r\n");
                // Runs only when the label helper returned false. Both helpers receive the root
                // handler as parent, so the field's property resolves against the root bean.
                if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
                out.write("\r\n");
                out.write("</div>\r\n");

                // Written only when the bean's mode equals "add": the Test button and the sign-up
                // link.
                NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
                // Parenting to the root lets the nested equal tag resolve mode against
                // EditDestinationCommonBean rather than against a bean named on the tag.
                _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);

                _jspx_th_nested_005fequal_005f0.setProperty("mode");

                // The comparison is textual for a word like this. A null mode is treated by the
                // library as empty text, so it matches neither "add" nor "edit" and neither block
                // is written.
                _jspx_th_nested_005fequal_005f0.setValue("add");
                int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
                // Unlike the root, no BodyContent is pushed for this tag. Any non-zero start
                // result is treated as include-body, and the body goes straight to the current
                // out.
                if (_jspx_eval_nested_005fequal_005f0 != 0) {
                    do
                    {
                        out.write("\t\r\n");
                        out.write("\t");
                        // Comes from the pool without writePrivileges. Refresh, Create Pool and
                        // Convert use the other pool because they set that attribute.
                        ButtonTag _jspx_th_atl_005fbutton_005f0 = (ButtonTag)this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.get(ButtonTag.class);
                        _jspx_th_atl_005fbutton_005f0.setPageContext(_jspx_page_context);
                        // The add test is the button's parent, which places the button under the
                        // add test in the tag tree.
                        _jspx_th_atl_005fbutton_005f0.setParent(_jspx_th_nested_005fequal_005f0);

                        _jspx_th_atl_005fbutton_005f0.setProperty("testBtn");

                        _jspx_th_atl_005fbutton_005f0.setStyleClass("cbs-grey_button");

                        // Button labels are localized per request through Localizer, while the
                        // auth-code label and the link text use bean:message.
                        _jspx_th_atl_005fbutton_005f0.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
                        // test is called with the form, false and an empty string. No function of
                        // that name is defined in the script this fragment writes.
                        _jspx_th_atl_005fbutton_005f0.setOnclick("test(this.form, false, '')");
                        _jspx_th_atl_005fbutton_005f0.doStartTag();
                        if (_jspx_th_atl_005fbutton_005f0.doEndTag() == 5) {
                            this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f0);
                            return true;
                        }
                        this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f0);

                        out.write("\r\n");
                        out.write("\t<div class=\"cbs-break\"></div>\r\n");
                        // Opens in a new window, and the target is fixed rather than taken from
                        // the bean.
                        out.write("\t<a href=\"https://www.amazon.com/ap/register?_encoding=UTF8&accountStatusPolicy=P1&openid.assoc_handle=amzn_photos_us&openid.claimed_id=http://specs.openid.net/auth/2.0/identifier_select&openid.identity=http://specs.openid.net/auth/2.0/identifier_select&openid.mode=checkid_setup&openid.ns=http://specs.openid.net/auth/2.0&openid.ns.pape=http://specs.openid.net/extensions/pape/1.0&openid.pape.max_auth_age=0&openid.return_to=https://www.amazon.com/clouddrive?_encoding=UTF8&*Version*=1&*entries*=0&pageId=photos_authportal_us&ref_=cd_home_newuser\" target=\"_blank\">");
                        // The anchor's opening tag is written just before this call, so the
                        // message becomes the link text. A skip here returns before the closing
                        // tag is written.
                        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) return true;
                        out.write("</a>\r\n");
                    } while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
                }

                // The "add" handler must be ended and handed back before the same variable takes a
                // fresh handler for the "edit" block at line 248.
                if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
                    return true;
                }
                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);

                out.write("\r\n");
                out.write("\r\n");

                // Same variable with a fresh handler from the pool, now for the "edit" block.
                _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
                _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);

                _jspx_th_nested_005fequal_005f0.setProperty("mode");

                _jspx_th_nested_005fequal_005f0.setValue("edit");
                // The eval variable is reused too. Only this fresh start result decides whether
                // the edit body runs.
                _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
                if (_jspx_eval_nested_005fequal_005f0 != 0) {
                    do
                    {
                        out.write(13);
                        out.write(10);
                        out.write(9);

                        // Refresh buttons appear only when userDest equals "false".
                        NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                        _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
                        // The edit test is parent of the userDest test, so userDest is only
                        // checked when mode equals "edit".
                        _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fequal_005f0);

                        _jspx_th_nested_005fequal_005f1.setProperty("userDest");

                        // Example: with userDest equal to "true", this body is skipped, no Refresh
                        // button is written, and output continues with the pool-button checks.
                        _jspx_th_nested_005fequal_005f1.setValue("false");
                        int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
                        if (_jspx_eval_nested_005fequal_005f1 != 0) {
                            do
                            {
                                out.write("\r\n");
                                out.write("\t\t");

                                // The cloudSource "false" branch here and the "true" branch at
                                // line 322 render the same Refresh button. Refresh therefore shows
                                // for either of those two values, and for no other value of
                                // cloudSource.
                                NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                                _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
                                // Parent is the userDest test. This test and the cloudSource
                                // "true" test that follows are siblings under it.
                                _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fequal_005f1);

                                _jspx_th_nested_005fequal_005f2.setProperty("cloudSource");

                                _jspx_th_nested_005fequal_005f2.setValue("false");
                                int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
                                if (_jspx_eval_nested_005fequal_005f2 != 0) {
                                    do
                                    {
                                        out.write("\r\n");
                                        out.write("\t\t\t");
                                        ButtonTag _jspx_th_atl_005fbutton_005f1 = (ButtonTag)this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.get(ButtonTag.class);
                                        _jspx_th_atl_005fbutton_005f1.setPageContext(_jspx_page_context);
                                        _jspx_th_atl_005fbutton_005f1.setParent(_jspx_th_nested_005fequal_005f2);

                                        // Both Refresh buttons share property, style class, label
                                        // key, onclick and privilege, so whichever one renders
                                        // behaves the same.
                                        _jspx_th_atl_005fbutton_005f1.setProperty("refreshBtn");

                                        _jspx_th_atl_005fbutton_005f1.setStyleClass("cbs-grey_button");

                                        _jspx_th_atl_005fbutton_005f1.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                                        // refreshToken receives the clicked element. Like test, it
                                        // is not defined in the script this fragment writes.
                                        _jspx_th_atl_005fbutton_005f1.setOnclick("refreshToken(this)");
                                        // The write-privilege name is read from the
                                        // DestinationSettings constant on every render. All four
                                        // buttons that set writePrivileges use this same name.
                                        _jspx_th_atl_005fbutton_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                        _jspx_th_atl_005fbutton_005f1.doStartTag();
                                        if (_jspx_th_atl_005fbutton_005f1.doEndTag() == 5) {
                                            this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f1);
                                            return true;
                                        }
                                        this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f1);

                                        out.write("\r\n");
                                        out.write("\t\t");
                                    } while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
                                }

                                // The "false" test is ended and returned before the "true" test is
                                // taken, so only one cloudSource handler is checked out at a time
                                // under userDest.
                                if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
                                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
                                    return true;
                                }
                                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);

                                out.write("\r\n");
                                out.write("\t\t");

                                NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                                _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
                                // Also parented to the userDest test, not to the "false" test,
                                // which is what makes the two cloudSource checks siblings rather
                                // than nested.
                                _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005fequal_005f1);

                                _jspx_th_nested_005fequal_005f3.setProperty("cloudSource");

                                // Example: userDest "false" and cloudSource "true" skip the
                                // previous block and write one Refresh button from this one. A
                                // cloudSource of "yes" writes no Refresh button at all.
                                _jspx_th_nested_005fequal_005f3.setValue("true");
                                int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
                                if (_jspx_eval_nested_005fequal_005f3 != 0) {
                                    do
                                    {
                                        out.write("\r\n");
                                        out.write("\t\t\t");
                                        ButtonTag _jspx_th_atl_005fbutton_005f2 = (ButtonTag)this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.get(ButtonTag.class);
                                        _jspx_th_atl_005fbutton_005f2.setPageContext(_jspx_page_context);
                                        _jspx_th_atl_005fbutton_005f2.setParent(_jspx_th_nested_005fequal_005f3);

                                        _jspx_th_atl_005fbutton_005f2.setProperty("refreshBtn");

                                        _jspx_th_atl_005fbutton_005f2.setStyleClass("cbs-grey_button");

                                        _jspx_th_atl_005fbutton_005f2.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                                        _jspx_th_atl_005fbutton_005f2.setOnclick("refreshToken(this)");
                                        _jspx_th_atl_005fbutton_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                        _jspx_th_atl_005fbutton_005f2.doStartTag();
                                        if (_jspx_th_atl_005fbutton_005f2.doEndTag() == 5) {
                                            this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f2);
                                            return true;
                                        }
                                        this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f2);

                                        out.write("\r\n");
                                        out.write("\t\t");
                                    } while (_jspx_th_nested_005fequal_005f3.doAfterBody() == 2);
                                }

                                if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5) {
                                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
                                    return true;
                                }
                                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);

                                out.write(13);
                                out.write(10);
                                out.write(9);
                            } while (_jspx_th_nested_005fequal_005f1.doAfterBody() == 2);
                        }

                        // The userDest test ends only after both cloudSource tests have been
                        // returned, so each child's lifetime stays inside its parent's.
                        if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
                            this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
                            return true;
                        }
                        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);

                        out.write(13);
                        out.write(10);
                        out.write(9);

                        // Pool buttons need cloudSource "false", type "single" and inPool "false".
                        // This check is a sibling of the userDest check, not nested in it, so it
                        // applies whatever userDest is.
                        NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                        _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
                        _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fequal_005f0);

                        _jspx_th_nested_005fequal_005f4.setProperty("cloudSource");

                        // Example: mode "edit", userDest "true", cloudSource "false", type
                        // "single", inPool "false" and sysDest "true" write no Refresh button, but
                        // write the break and Create Pool.
                        _jspx_th_nested_005fequal_005f4.setValue("false");
                        int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
                        if (_jspx_eval_nested_005fequal_005f4 != 0) {
                            do
                            {
                                out.write("\r\n");
                                out.write("\t\t");

                                NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                                _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
                                _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fequal_005f4);

                                _jspx_th_nested_005fequal_005f5.setProperty("type");

                                // type must be exactly "single". Any other value, including null,
                                // skips the break and both pool buttons, although Refresh may
                                // still have been written above.
                                _jspx_th_nested_005fequal_005f5.setValue("single");
                                int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
                                if (_jspx_eval_nested_005fequal_005f5 != 0) {
                                    do
                                    {
                                        out.write("\r\n");
                                        out.write("\t\t\t");

                                        NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                                        _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
                                        _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fequal_005f5);

                                        _jspx_th_nested_005fequal_005f6.setProperty("inPool");

                                        // inPool must be the exact text "false". A bean already in
                                        // a pool, or one with a null inPool, gets neither pool
                                        // button.
                                        _jspx_th_nested_005fequal_005f6.setValue("false");
                                        int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
                                        if (_jspx_eval_nested_005fequal_005f6 != 0) {
                                            do
                                            {
                                                out.write("\r\n");
                                                // This break is written whenever inPool is "false",
                                                // even when neither pool button follows it.
                                                out.write("\t\t\t\t<div class=\"cbs-break\"></div>\r\n");
                                                out.write("\t\t\t\t");

                                                NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                                                _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
                                                // Parent is the inPool test. The notEqual test
                                                // further down shares that parent, so both sysDest
                                                // checks run on each pass of the inPool body.
                                                _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f6);

                                                _jspx_th_nested_005fequal_005f7.setProperty("sysDest");

                                                _jspx_th_nested_005fequal_005f7.setValue("true");
                                                int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
                                                // Create Pool shows when sysDest equals "true".
                                                if (_jspx_eval_nested_005fequal_005f7 != 0) {
                                                    do
                                                    {
                                                        out.write("\r\n");
                                                        out.write("\t\t\t\t\t");
                                                        ButtonTag _jspx_th_atl_005fbutton_005f3 = (ButtonTag)this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.get(ButtonTag.class);
                                                        _jspx_th_atl_005fbutton_005f3.setPageContext(_jspx_page_context);
                                                        _jspx_th_atl_005fbutton_005f3.setParent(_jspx_th_nested_005fequal_005f7);

                                                        _jspx_th_atl_005fbutton_005f3.setProperty("");

                                                        _jspx_th_atl_005fbutton_005f3.setStyleClass("cbs-grey_button");

                                                        _jspx_th_atl_005fbutton_005f3.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                                                        // createPool receives the clicked element and, like
                                                        // the other onclick targets, is not defined in the
                                                        // script this fragment writes.
                                                        _jspx_th_atl_005fbutton_005f3.setOnclick("createPool(this)");
                                                        _jspx_th_atl_005fbutton_005f3.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                        _jspx_th_atl_005fbutton_005f3.doStartTag();
                                                        if (_jspx_th_atl_005fbutton_005f3.doEndTag() == 5) {
                                                            this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f3);
                                                            return true;
                                                        }
                                                        this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f3);

                                                        out.write("\r\n");
                                                        out.write("\t\t\t\t");
                                                    } while (_jspx_th_nested_005fequal_005f7.doAfterBody() == 2);
                                                }

                                                if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
                                                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
                                                    return true;
                                                }
                                                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);

                                                out.write("\r\n");
                                                out.write("\t\t\t\t");

                                                // When sysDest is anything but "true", Convert shows
                                                // only if showConvertPoolButton is also "true".
                                                // Create Pool and Convert therefore never render
                                                // together.
                                                NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                                                _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                                                // Shares the inPool test as parent with the sysDest
                                                // equal test. For any one sysDest value exactly one
                                                // of the two bodies runs.
                                                _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fequal_005f6);

                                                _jspx_th_nested_005fnotEqual_005f0.setProperty("sysDest");

                                                // The library treats a null sysDest as empty text,
                                                // which differs from "true", so a null value takes
                                                // this branch and leaves the decision to
                                                // showConvertPoolButton.
                                                _jspx_th_nested_005fnotEqual_005f0.setValue("true");
                                                int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
                                                if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
                                                    do
                                                    {
                                                        out.write("\r\n");
                                                        out.write("\t\t\t\t");

                                                        NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                                                        _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
                                                        _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fnotEqual_005f0);

                                                        _jspx_th_nested_005fequal_005f8.setProperty("showConvertPoolButton");

                                                        // Example: sysDest "false" with
                                                        // showConvertPoolButton "true" writes Convert.
                                                        // sysDest "false" with showConvertPoolButton "false"
                                                        // writes only the break above.
                                                        _jspx_th_nested_005fequal_005f8.setValue("true");
                                                        int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
                                                        if (_jspx_eval_nested_005fequal_005f8 != 0) {
                                                            do
                                                            {
                                                                out.write("\r\n");
                                                                out.write("\t\t\t\t\t");
                                                                ButtonTag _jspx_th_atl_005fbutton_005f4 = (ButtonTag)this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.get(ButtonTag.class);
                                                                _jspx_th_atl_005fbutton_005f4.setPageContext(_jspx_page_context);
                                                                _jspx_th_atl_005fbutton_005f4.setParent(_jspx_th_nested_005fequal_005f8);

                                                                _jspx_th_atl_005fbutton_005f4.setProperty("");

                                                                _jspx_th_atl_005fbutton_005f4.setStyleClass("cbs-grey_button");

                                                                _jspx_th_atl_005fbutton_005f4.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                                                // convertToPool receives the clicked element and is
                                                                // not defined in the script this fragment writes.
                                                                _jspx_th_atl_005fbutton_005f4.setOnclick("convertToPool(this)");
                                                                _jspx_th_atl_005fbutton_005f4.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                                                _jspx_th_atl_005fbutton_005f4.doStartTag();
                                                                if (_jspx_th_atl_005fbutton_005f4.doEndTag() == 5) {
                                                                    this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f4);
                                                                    return true;
                                                                }
                                                                this._005fjspx_005ftagPool_005fatl_005fbutton_0026_005fwritePrivileges_005fvalue_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_atl_005fbutton_005f4);

                                                                out.write("\r\n");
                                                                out.write("\t\t\t\t");
                                                            } while (_jspx_th_nested_005fequal_005f8.doAfterBody() == 2);
                                                        }

                                                        if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5) {
                                                            this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
                                                            return true;
                                                        }
                                                        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);

                                                        out.write("\r\n");
                                                        out.write("\t\t\t\t");
                                                    } while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
                                                }

                                                if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
                                                    // The notEqual handler goes back to its own pool.
                                                    // Returning it to the equal pool would later hand a
                                                    // NestedNotEqualTag to code that casts to
                                                    // NestedEqualTag.
                                                    this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
                                                    return true;
                                                }
                                                this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);

                                                out.write("\r\n");
                                                out.write("\t\t\t");
                                            } while (_jspx_th_nested_005fequal_005f6.doAfterBody() == 2);
                                        }

                                        if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5) {
                                            this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
                                            return true;
                                        }
                                        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);

                                        out.write("\r\n");
                                        out.write("\t\t");
                                    } while (_jspx_th_nested_005fequal_005f5.doAfterBody() == 2);
                                }

                                if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5) {
                                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
                                    return true;
                                }
                                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);

                                out.write(13);
                                out.write(10);
                                out.write(9);
                            } while (_jspx_th_nested_005fequal_005f4.doAfterBody() == 2);
                        }

                        if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5) {
                            this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
                            return true;
                        }
                        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);

                        out.write(13);
                        out.write(10);
                    } while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
                }

                // Ends the edit test. The variable now holds the edit handler, because the add
                // handler was returned before this one was taken.
                if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                    this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
                    return true;
                }
                this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);

                out.write(13);
                out.write(10);
                out.write(32);
            } while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);

            // Must pair with the pushBody at line 170. Without the pop, all later output would go
            // into the root's BodyContent instead of the page writer.
            if (_jspx_eval_nested_005froot_005f0 != 1) {
                out = _jspx_page_context.popBody();
            }
        }
        // Reached on every path that did not return early, including a start result of 0, when no
        // body was written and no BodyContent was pushed.
        if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
        // False tells _jspService that the fragment finished normally, so it ends without an early
        // return.
        return false;
    }

    /**
     * Writes the localized auth-code label. Returns true only if the tag asked to skip the page.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
        throws Throwable
    {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        // The cast is needed because setParent takes a Tag, while the helper receives its parent
        // typed as JspTag.
        _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);

        // The Struts message tag resolves this key against the application's message resources
        // using the request's locale, so the label follows the user's language.
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Text field bound to amazonCloudDrive.token on the root bean. Its styleId is the id the reset
     * script clears.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context)
        throws Throwable
    {
        _jspx_page_context.getOut();

        NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        // Cast for the same reason as in the label helper: setParent needs a Tag.
        _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);

        // A dotted nested path. The field reads the token property of the bean's amazonCloudDrive
        // property, and the submitted parameter carries the same dotted name, so form population
        // writes back to that path.
        _jspx_th_nested_005ftext_005f0.setProperty("amazonCloudDrive.token");

        // Sets the visible width to 50 characters. It does not limit the length of the value.
        _jspx_th_nested_005ftext_005f0.setSize("50");

        // Must stay equal to the id used in resetAmazonCloudDrive, or the reset silently finds
        // nothing to clear.
        _jspx_th_nested_005ftext_005f0.setStyleId("amazonCloudDriveAuthCode");
        _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
            return true;
        }
        this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Writes the localized sign-up link text inside the anchor opened in the "add" block. Returns
     * true only if the tag asked to skip the page.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
        throws Throwable
    {
        _jspx_page_context.getOut();

        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        // The parameter carries an equal-tag name, but its caller passes the add test. Here it
        // only becomes the message tag's parent.
        _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);

        // Key for the link text only. The anchor's target is written in the add block and does not
        // depend on this message.
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.SignUpAmazonCloudDrive");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
            return true;
        }
        this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }
}
