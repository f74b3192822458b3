/*
 * Renders the Aliyun section of a backup-set destination form as an HTML fragment. The output
 * holds a script block for clearing and checking the fields, then controls for the access key,
 * secret key, region, bucket, proxy, connection test and pool conversion. Every control reads and
 * writes a property of one bean: _jspService first exposes it as EditDestinationCommonBean, then
 * makes it the root for nested paths such as aliyun.accessKey. Nested equal and notEqual tags
 * compare bean properties such as mode, cloudSource, userDest, type, inPool and sysDest against
 * fixed strings. Those comparisons decide which controls appear and whether they are editable.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;

/**
 * Page servlet whose fields are shared by every request. The container calls _jspInit once before
 * the first request, _jspService once per request, and _jspDestroy once at the end. The pools
 * therefore live for the whole life of the instance, while each request gets its own page context
 * and writer.
 */
public final class aliyun_jsp extends HttpJspBase implements JspSourceDependent {
    /**
     * Shared JSP factory. It hands out and takes back the per-request page context, and _jspInit
     * uses it to reach the application context that supplies the expression factory.
     */
    private static final javax.servlet.jsp.JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Maps each page this one depends on to a Long stamp. The container reads it through
     * getDependants to decide whether those files have changed since this class was built from
     * them.
     */
    private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

    static {
        // Sized for exactly one entry, since the static block adds only the single included page.
        _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
        // Only this one path is tracked. A change to any other included file would not be seen
        // through this map.
        _jspx_dependants.put("/obs-access/user/backupSet/cloud/aliyun.jsp", Long.valueOf(1477536159933L));
    }

    /**
     * Each pool holds handlers for one tag used with one exact set of attributes. A handler may
     * only be reused where the same attributes are set, so every distinct combination in the page
     * has its own pool. Handlers are borrowed with get and must be handed back with reuse once
     * doEndTag has run.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005froot_0026_005fname;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty;
    /**
     * This pool is separate from the one above because adding the disabled attribute changes the
     * attribute set. Edit-mode fields, which are rendered disabled, draw from here.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty;
    /**
     * Password fields in edit mode come from this pool. The secret key is then shown but cannot be
     * changed.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick;
    /**
     * Pool for the Convert and CreatePool buttons. Both set writePrivileges and take their
     * handlers from here.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnotEqual_0026_005fproperty_005fvalue;
    /**
     * A second ButtonTag pool, used only by the Test button. That button is set up with a
     * different attribute set from the pool-action buttons.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody;

    /**
     * Expression-language factory for this web application, looked up once in _jspInit from the
     * shared JSP application context.
     */
    private javax.el.ExpressionFactory _el_expressionfactory;
    /**
     * Instance manager taken from the servlet config in _jspInit and kept for the servlet's
     * lifetime.
     */
    private org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * Returns the static map of dependent files. It is the same map object for every call and
     * every instance.
     */
    public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Creates every tag pool from this servlet's config before any request is served. _jspService
     * borrows from these pools without null checks, so this must run first. Any tag added to the
     * page needs a matching pool created here and released in _jspDestroy.
     */
    public void _jspInit() {
        _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_005fmessage_0026_005fkey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_005fpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_005fnotEqual_0026_005fproperty_005fvalue = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        // Reaches the expression factory through the application context bound to this servlet
        // context. The result is shared with other pages of the same application.
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases every pool, which calls release on the handlers each pool is holding. After this
     * returns the pools must not be used again, so no request may still be inside _jspService.
     */
    public void _jspDestroy() {
        _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid.release();
        _jspx_tagPool_nested_005froot_0026_005fname.release();
        _jspx_tagPool_bean_005fmessage_0026_005fkey.release();
        _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.release();
        _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty.release();
        _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.release();
        _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty.release();
        _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled.release();
        _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.release();
        _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled.release();
        _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick.release();
        _jspx_tagPool_nested_005fpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick.release();
        _jspx_tagPool_nested_005fnotEqual_0026_005fproperty_005fvalue.release();
        _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.release();
    }

    /**
     * Writes the whole fragment for one request. It sets up the page context, exposes the bean,
     * and opens a nested root. It then walks a fixed tree of equal and notEqual tags, writing
     * static markup and tag output between them. Any tag that ends with SKIP_PAGE stops the method
     * at once, after returning that tag's handler to its pool. Exceptions are routed to the page's
     * error handling, and the page context is always released at the end.
     */
    public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

        final javax.servlet.jsp.PageContext pageContext;
        javax.servlet.http.HttpSession session = null;
        final javax.servlet.ServletContext application;
        final javax.servlet.ServletConfig config;
        javax.servlet.jsp.JspWriter out = null;
        // Kept for the standard page variable set. The body below does not read it.
        final java.lang.Object page = this;
        // Holds the writer obtained from the page context. The catch block can then reach the real
        // response writer even when out has been replaced by a buffered body.
        javax.servlet.jsp.JspWriter _jspx_out = null;
        // Starts as null so the finally block and the catch block can tell whether getPageContext
        // ever succeeded.
        javax.servlet.jsp.PageContext _jspx_page_context = null;


        try {
      // Set before the page context and its writer are created, so the writer encodes everything
      // as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Passes no error page URL (null), asks for a session (true), and uses an 8192-character
      // buffer with autoflush on (true). Because output is buffered, an exception before the first
      // flush can still clear the partial page in the catch block.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // All static text goes through this writer until the nested root may swap it for a buffered
      // body.
      out = pageContext.getOut();
      _jspx_out = out;
      // Line breaks left over from the page's directive lines. They are written verbatim ahead of
      // the markup.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("EditDestinationCommonBean");
      _jspx_th_bean_005fdefine_005f0.setName("EditTabsBeanRoot");
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      // The start result is not needed because this tag has no body. Only the end result decides
      // whether the page goes on.
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // SKIP_PAGE ends the request early. The handler is still returned to its pool before the
      // return, because the pool cannot otherwise get it back.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
        return;
      }
      _jspx_tagPool_bean_005fdefine_0026_005ftype_005fscope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
      com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean EditDestinationCommonBean = null;
      // findAttribute looks in page, request, session and application scope in that order and
      // returns the first match or null. The cast assumes bean:define stored the declared type.
      EditDestinationCommonBean = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditDestinationCommonBean");
      // The start result picks among three cases: skip the body, include it directly, or buffer
      // it. The code below branches on those three values.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Any result other than SKIP_BODY or EVAL_BODY_INCLUDE means the tag wants its body
        // buffered. A BodyContent is pushed to capture the output, and the tag is given it before
        // doInitBody. The same test later decides whether to pop it.
        if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // Writes the root's body once and then asks doAfterBody whether to repeat. The loop runs
        // again only while it returns EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // Start of an inline script block sent to the browser. It defines the client-side
          // helpers used by the form controls rendered further down.
          out.write("\r\n\r\n<script>\r\n\t");
          out.write("\r\n\t");
          // resetAliyun clears the access key, secret key, location and bucket name values, hides
          // aliyunBucketNameDiv and removes every option from the bucket dropdown. Each step is
          // guarded by a length check, so it is skipped when that element was not rendered for the
          // current mode. validateAliyunDesInput chains three checks with &&, so it stops at the
          // first one that returns false and raises at most one alert. validateAliyunBucketName
          // returns true when no input named aliyun.bucketName exists or when it is empty.
          // Otherwise it rejects lengths below 3 or above 63.
          out.write("\r\n\tfunction resetAliyun() {\r\n\t\tif ($(\"#aliyunAccessKey\").length) {\r\n\t\t\t$(\"#aliyunAccessKey\").val(\"\");\r\n\t\t} \r\n\t\tif ($(\"#aliyunSecretKey\").length) {\r\n\t\t\t$(\"#aliyunSecretKey\").val(\"\");\r\n\t\t} \r\n\t\tif ($(\"#aliyunLocation\").length) {\r\n\t\t\t$(\"#aliyunLocation\").val(\"\");\r\n\t\t} \r\n\t\tif ($(\"#aliyunBucketName\").length) {\r\n\t\t\t$(\"#aliyunBucketName\").val(\"\");\r\n\t\t} \r\n\t\tif ($(\"#aliyunBucketNameDiv\").length) {\r\n\t\t\t$(\"#aliyunBucketNameDiv\").css('display','none');\r\n\t\t\t$('#aliyunBucketName').find('option').remove();\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateAliyunDesInput() {\r\n\t\treturn validateFieldByID(\"aliyunAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"aliyunSecretKey\", EMPTY_SECRET_ACCESS_KEY) && validateAliyunBucketName();\r\n\t}\r\n\t\r\n\tfunction validateAliyunBucketName() {\r\n\t\tif ($(\"input[name='aliyun.bucketName']\").length == 0) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tvar bucketName = $(\"input[name='aliyun.bucketName']\").val();\r\n\t\tif (bucketName.length == 0) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (bucketName.length < 3 || bucketName.length > 63) {\r\n\t\t\talert(INVALID_ALIYUN_BUCKET_LENGTH);\r\n");
          // After the length check, the name must match only lowercase letters, digits and
          // hyphens, and must not begin with a hyphen. For example, my-bucket (9 characters)
          // passes. ab fails the length test, MyBucket fails the character test, and -abc passes
          // the character test but fails the first-character test. Each failure shows its own
          // alert text and returns false.
          out.write("\t\t\treturn false;\r\n\t\t} else {\r\n\t\t\tvar regex = /^([a-z0-9\\-]+)$/;\r\n\t\t\tif (!bucketName.match(regex)) {\r\n\t\t\t\talert(INVALID_ALIYUN_BUCKET_CHAR);\r\n\t\t\t\treturn false;\r\n\t\t\t} else if (bucketName.charAt(0) == \"-\") {\r\n\t\t\t\talert(INVALID_ALIYUN_BUCKET_START_CHAR);\r\n\t\t\t\treturn false;\t\t\t\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n</script>\r\n");
          // Writes the access key label. The helper returns true only when its tag asked to skip
          // the rest of the page, so the whole request ends here.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
          // Parent is the nested root, which lets the equal tag resolve mode against the root
          // bean.
          _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f0.setProperty("mode");
          _jspx_th_nested_005fequal_005f0.setValue("add");
          int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
          // The equal tag returns SKIP_BODY when the property does not match. The field is then
          // not written.
          if (_jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Text input bound to aliyun.accessKey with id aliyunAccessKey. resetAliyun and
              // validateAliyunDesInput find it through that id.
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // A plain equal tag does not ask to repeat, so this loop normally runs once. It
              // still honours EVAL_BODY_AGAIN if the tag ever returns it.
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Like every tag here, the handler goes back to the pool on both the SKIP_PAGE path and
          // the normal path.
          if (_jspx_th_nested_005fequal_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f1.setProperty("mode");
          _jspx_th_nested_005fequal_005f1.setValue("edit");
          int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
          if (_jspx_eval_nested_005fequal_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // Label for the secret key. It is written regardless of mode, while the field under it
          // depends on mode.
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f2.setProperty("mode");
          _jspx_th_nested_005fequal_005f2.setValue("add");
          int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
          if (_jspx_eval_nested_005fequal_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f3.setProperty("mode");
          _jspx_th_nested_005fequal_005f3.setValue("edit");
          int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
          if (_jspx_eval_nested_005fequal_005f3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
          // Line break markup separating the key fields from the region and bucket rows.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f4.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f4.setValue("false");
          int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
          if (_jspx_eval_nested_005fequal_005f4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // Region label, parented to the cloudSource block so it only appears inside it.
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f5.setProperty("mode");
              _jspx_th_nested_005fequal_005f5.setValue("add");
              int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
              if (_jspx_eval_nested_005fequal_005f5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f6.setProperty("mode");
              _jspx_th_nested_005fequal_005f6.setValue("edit");
              int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
              if (_jspx_eval_nested_005fequal_005f6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
              // Bucket name label for the cloudSource-false case, again parented to that block.
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                return;
              out.write("<br>\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f7.setProperty("mode");
              _jspx_th_nested_005fequal_005f7.setValue("add");
              int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
              if (_jspx_eval_nested_005fequal_005f7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f4);
              _jspx_th_nested_005fequal_005f8.setProperty("mode");
              _jspx_th_nested_005fequal_005f8.setValue("edit");
              int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
              if (_jspx_eval_nested_005fequal_005f8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              // Repeats the whole cloudSource-false body only if doAfterBody asks for another
              // pass.
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f9.setProperty("userDest");
          _jspx_th_nested_005fequal_005f9.setValue("true");
          int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
          if (_jspx_eval_nested_005fequal_005f9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
              //  nested-priv:checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fequal_005f9);
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("aliyun.proxy");
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("aliyunproxy");
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("clickCheckbox('Aliyun')");
              // The privilege name comes from the destination-settings entry, the same one the
              // Convert and CreatePool buttons use.
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
              if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
                return;
              }
              _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
              // The empty label is tied to the checkbox through its id, aliyunproxy.
              out.write("\r\n\t<label for=\"aliyunproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
              // Proxy caption written after the checkbox, still inside the userDest block.
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
          // Opens the test container. Its id is the Aliyun constant's name() followed by test, so
          // the id tracks that constant rather than a literal.
          out.write("\r\n<div id=\"");
          out.print(com.ixdaria.afc.cloud.IConstant$Cloud.Aliyun.name());
          out.write("test\" ");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f10.setProperty("mode");
          _jspx_th_nested_005fequal_005f10.setValue("edit");
          int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
          if (_jspx_eval_nested_005fequal_005f10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
          out.write(">\r\n\t");
          //  nested-priv:button
          com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
          _jspx_th_nested_002dpriv_005fbutton_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005fbutton_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_002dpriv_005fbutton_005f0.setProperty("testBtn");
          _jspx_th_nested_002dpriv_005fbutton_005f0.setStyleClass("cbs-grey_button");
          // The caption is looked up per request by message key, so it follows the request's
          // locale.
          _jspx_th_nested_002dpriv_005fbutton_005f0.setValue(com.ixdaria.cbs.Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
          _jspx_th_nested_002dpriv_005fbutton_005f0.setOnclick("test(this.form, false, '')");
          int _jspx_eval_nested_002dpriv_005fbutton_005f0 = _jspx_th_nested_002dpriv_005fbutton_005f0.doStartTag();
          if (_jspx_th_nested_002dpriv_005fbutton_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fbutton_005f0);
            return;
          }
          _jspx_tagPool_nested_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fbutton_005f0);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\t\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f11.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f11.setValue("true");
          int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
          if (_jspx_eval_nested_005fequal_005f11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f11);
              _jspx_th_nested_005fequal_005f12.setProperty("mode");
              _jspx_th_nested_005fequal_005f12.setValue("add");
              int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
              if (_jspx_eval_nested_005fequal_005f12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
                    return;
                  out.write("\r\n");
                  out.write("\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005fequal_005f11);
              _jspx_th_nested_005fequal_005f14.setProperty("mode");
              _jspx_th_nested_005fequal_005f14.setValue("edit");
              int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
              if (_jspx_eval_nested_005fequal_005f14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f15.setProperty("mode");
          _jspx_th_nested_005fequal_005f15.setValue("add");
          int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
          if (_jspx_eval_nested_005fequal_005f15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\t\r\n\t<a href=\"https://account.aliyun.com/register/register.htm\" target=\"_blank\">");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                return;
              out.write("</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f16.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fequal_005f16.setProperty("cloudSource");
          _jspx_th_nested_005fequal_005f16.setValue("false");
          int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
          if (_jspx_eval_nested_005fequal_005f16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fequal_005f16);
              _jspx_th_nested_005fequal_005f17.setProperty("mode");
              _jspx_th_nested_005fequal_005f17.setValue("edit");
              int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
              if (_jspx_eval_nested_005fequal_005f17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f18.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f18.setParent(_jspx_th_nested_005fequal_005f17);
                  _jspx_th_nested_005fequal_005f18.setProperty("type");
                  _jspx_th_nested_005fequal_005f18.setValue("single");
                  int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f19.setParent(_jspx_th_nested_005fequal_005f18);
                      _jspx_th_nested_005fequal_005f19.setProperty("inPool");
                      _jspx_th_nested_005fequal_005f19.setValue("false");
                      int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f19 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          // The convert div is always written once this point is reached, even
                          // when its button is not.
                          out.write("\r\n\t\t\t\t<div id=\"");
                          out.print(com.ixdaria.afc.cloud.IConstant$Cloud.Aliyun.name());
                          out.write("convert\">\r\n\t\t\t\t\t");
                          //  nested:notEqual
                          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fproperty_005fvalue.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                          _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                          _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fequal_005f19);
                          _jspx_th_nested_005fnotEqual_005f0.setProperty("sysDest");
                          _jspx_th_nested_005fnotEqual_005f0.setValue("true");
                          int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
                          if (_jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t");
                              //  nested:equal
                              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                              _jspx_th_nested_005fequal_005f20.setPageContext(_jspx_page_context);
                              _jspx_th_nested_005fequal_005f20.setParent(_jspx_th_nested_005fnotEqual_005f0);
                              _jspx_th_nested_005fequal_005f20.setProperty("showConvertPoolButton");
                              _jspx_th_nested_005fequal_005f20.setValue("true");
                              int _jspx_eval_nested_005fequal_005f20 = _jspx_th_nested_005fequal_005f20.doStartTag();
                              if (_jspx_eval_nested_005fequal_005f20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t\t\t\t\t\t");
                                  //  nested-priv:button
                                  com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f1 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_005fpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                                  _jspx_th_nested_002dpriv_005fbutton_005f1.setPageContext(_jspx_page_context);
                                  _jspx_th_nested_002dpriv_005fbutton_005f1.setParent(_jspx_th_nested_005fequal_005f20);
                                  _jspx_th_nested_002dpriv_005fbutton_005f1.setProperty("");
                                  _jspx_th_nested_002dpriv_005fbutton_005f1.setStyleClass("cbs-grey_button");
                                  _jspx_th_nested_002dpriv_005fbutton_005f1.setValue(com.ixdaria.cbs.Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Convert"));
                                  _jspx_th_nested_002dpriv_005fbutton_005f1.setOnclick("convertToPool(this)");
                                  _jspx_th_nested_002dpriv_005fbutton_005f1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                                  int _jspx_eval_nested_002dpriv_005fbutton_005f1 = _jspx_th_nested_002dpriv_005fbutton_005f1.doStartTag();
                                  if (_jspx_th_nested_002dpriv_005fbutton_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    _jspx_tagPool_nested_005fpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fbutton_005f1);
                                    return;
                                  }
                                  _jspx_tagPool_nested_005fpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fbutton_005f1);
                                  out.write("\r\n\t\t\t\t\t");
                                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f20.doAfterBody();
                                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                } while (true);
                              }
                              if (_jspx_th_nested_005fequal_005f20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f20);
                                return;
                              }
                              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f20);
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_005fnotEqual_0026_005fproperty_005fvalue.reuse(_jspx_th_nested_005fnotEqual_005f0);
                            return;
                          }
                          _jspx_tagPool_nested_005fnotEqual_0026_005fproperty_005fvalue.reuse(_jspx_th_nested_005fnotEqual_005f0);
                          // The createPool div follows the convert div and is also always written
                          // in this branch.
                          out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
                          out.print(com.ixdaria.afc.cloud.IConstant$Cloud.Aliyun.name());
                          out.write("createPool\">\r\n\t\t\t\t\t");
                          //  nested:equal
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_005fequal_005f21.setPageContext(_jspx_page_context);
                          _jspx_th_nested_005fequal_005f21.setParent(_jspx_th_nested_005fequal_005f19);
                          _jspx_th_nested_005fequal_005f21.setProperty("sysDest");
                          _jspx_th_nested_005fequal_005f21.setValue("true");
                          int _jspx_eval_nested_005fequal_005f21 = _jspx_th_nested_005fequal_005f21.doStartTag();
                          if (_jspx_eval_nested_005fequal_005f21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t");
                              //  nested-priv:button
                              com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f2 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_nested_005fpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
                              _jspx_th_nested_002dpriv_005fbutton_005f2.setPageContext(_jspx_page_context);
                              _jspx_th_nested_002dpriv_005fbutton_005f2.setParent(_jspx_th_nested_005fequal_005f21);
                              _jspx_th_nested_002dpriv_005fbutton_005f2.setProperty("");
                              _jspx_th_nested_002dpriv_005fbutton_005f2.setStyleClass("cbs-grey_button");
                              _jspx_th_nested_002dpriv_005fbutton_005f2.setValue(com.ixdaria.cbs.Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
                              _jspx_th_nested_002dpriv_005fbutton_005f2.setOnclick("createPool(this)");
                              _jspx_th_nested_002dpriv_005fbutton_005f2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                              int _jspx_eval_nested_002dpriv_005fbutton_005f2 = _jspx_th_nested_002dpriv_005fbutton_005f2.doStartTag();
                              if (_jspx_th_nested_002dpriv_005fbutton_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                _jspx_tagPool_nested_005fpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fbutton_005f2);
                                return;
                              }
                              _jspx_tagPool_nested_005fpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fproperty_005fonclick.reuse(_jspx_th_nested_002dpriv_005fbutton_005f2);
                              out.write("\r\n\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_005fequal_005f21.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_005fequal_005f21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f21);
                            return;
                          }
                          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f21);
                          out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
                          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f19);
                        return;
                      }
                      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f19);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f18);
                    return;
                  }
                  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f18);
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f17.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
          out.write('\r');
          out.write('\n');
          // End of the root's body. A repeat happens only if the nested root asks for one.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the buffered body only when one was pushed, using the same test as on entry. This
        // restores out to the enclosing writer before the root's doEndTag runs.
        if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // doEndTag runs after the body has been popped, so the root can act on its captured content.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
        return;
      }
      _jspx_tagPool_nested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException signals a deliberate stop and is swallowed. Every other throwable goes
      // to error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Goes back to the writer saved at the start, because out may still point at a body pushed
        // by the root tag.
        out = _jspx_out;
        // A zero-size buffer means nothing can be cleared.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If bytes have already reached the client, the remaining buffer is flushed. Otherwise
            // the partial page is discarded so the error output starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context the error is handed to its page-exception handling. Without one,
        // since the failure came before it existed, the error is wrapped in a ServletException and
        // thrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context goes back to the
      // factory after each request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the access key label through bean:message, parented to the nested root. It returns true
   * only if the tag ended with SKIP_PAGE, telling the caller to stop. The handler goes back to its
   * pool either way. Like the other helpers, it throws Throwable, and _jspService's catch turns
   * that into page error handling.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the editable access key input: 50 columns wide, bound to aliyun.accessKey, with id
   * aliyunAccessKey. It draws from the pool without the disabled attribute, and its parent is the
   * add-mode equal tag so nested lookup still reaches the root bean.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("aliyun.accessKey");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("aliyunAccessKey");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Same access key input with disabled set, for edit mode. It uses the disabled-text pool because
   * its attribute set differs from the editable version.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005ftext_005f1.setProperty("aliyun.accessKey");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    _jspx_th_nested_005ftext_005f1.setDisabled(true);
    _jspx_th_nested_005ftext_005f1.setStyleId("aliyunAccessKey");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f1);
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Writes the secret key label from its message key, parented to the nested root so it shows in
   * both modes.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.AccessKeySecret");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the editable secret key as a password input, 50 wide, bound to aliyun.secretKey, with
   * id aliyunSecretKey. The script's validator and reset function look up that id.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fpassword_005f0.setProperty("aliyun.secretKey");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("aliyunSecretKey");
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005fpassword_005f0);
      return true;
    }
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Disabled password input for edit mode. A disabled field is not sent with the form, so the
   * stored secret stays unchanged.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fpassword_005f1.setProperty("aliyun.secretKey");
    _jspx_th_nested_005fpassword_005f1.setSize("50");
    _jspx_th_nested_005fpassword_005f1.setDisabled(true);
    _jspx_th_nested_005fpassword_005f1.setStyleId("aliyunSecretKey");
    int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005fpassword_005f1);
      return true;
    }
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }

  /**
   * Writes the region label, parented to the cloudSource-false equal tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Aliyun.Region");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Region dropdown for add mode, with options from aliyun.locationList and selection bound to
   * aliyun.location. Its id, aliyunLocation, matches the id that resetAliyun clears.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("aliyun.locationList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("aliyun.location");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("aliyunLocation");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Same region dropdown marked disabled, taken from its own pool because the disabled attribute
   * changes the attribute set.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("aliyun.locationList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("aliyun.location");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("aliyunLocation");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Bucket name label for the free-text bucket row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Editable bucket name text box for add mode, 50 wide, bound to aliyun.bucketName, with id
   * aliyunBucketName.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005ftext_005f2.setProperty("aliyun.bucketName");
    _jspx_th_nested_005ftext_005f2.setSize("50");
    _jspx_th_nested_005ftext_005f2.setStyleId("aliyunBucketName");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f2);
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Disabled bucket name box for edit mode. It keeps the same id, so resetAliyun's lookups still
   * find it.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005ftext_005f3.setProperty("aliyun.bucketName");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    _jspx_th_nested_005ftext_005f3.setDisabled(true);
    _jspx_th_nested_005ftext_005f3.setStyleId("aliyunBucketName");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f3);
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * Writes the proxy caption, parented to the userDest equal tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Renders the bucket dropdown block only when aliyun.showBucketList equals true. Unlike the
   * simpler helpers, this one has a body loop. Each nested helper it calls can return true, which
   * it passes straight up so the page stops.
   */
  private boolean _jspx_meth_nested_005fequal_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // Unlike the single-tag helpers, this method writes its own markup, so it needs the current
    // writer. That may be a buffered body pushed by the root.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_005fequal_005f13.setProperty("aliyun.showBucketList");
    _jspx_th_nested_005fequal_005f13.setValue("true");
    int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
    if (_jspx_eval_nested_005fequal_005f13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The wrapper div has id aliyunBucketNameDiv and starts visible. resetAliyun hides it and
        // removes the dropdown's options, which is how the list is cleared on the client.
        out.write("\r\n\t\t\t<div id=\"aliyunBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        // On a SKIP_PAGE from the inner tag this returns true at once, without running this tag's
        // own end or reuse.
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
          return true;
        out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // Its own end tag can also end the page, which is reported as true after the handler is back
    // in the pool.
    if (_jspx_th_nested_005fequal_005f13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
    return false;
  }

  /**
   * Writes the compulsory bucket-name label inside the dropdown wrapper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Bucket dropdown: options come from aliyun.bucketList, and the selection is bound to
   * aliyun.bucketName. It shares id aliyunBucketName with the text boxes, but it is rendered only
   * in the cloudSource-true branch, so only one element carries that id on a page.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("aliyun.bucketList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("aliyun.bucketName");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("aliyunBucketName");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Compulsory bucket-name label for the cloudSource-true edit case, parented to that equal tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Disabled bucket name text box for the cloudSource-true edit case, showing the stored name
   * without allowing a change.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_nested_005ftext_005f4.setProperty("aliyun.bucketName");
    _jspx_th_nested_005ftext_005f4.setSize("50");
    _jspx_th_nested_005ftext_005f4.setStyleId("aliyunBucketName");
    _jspx_th_nested_005ftext_005f4.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f4);
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }

  /**
   * Writes the sign-up link text from its message key. It is used only inside the add-mode anchor.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.SignUpAliyun");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }
}
