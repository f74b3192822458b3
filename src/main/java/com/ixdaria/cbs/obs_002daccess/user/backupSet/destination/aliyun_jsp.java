/*
 * Renders the Aliyun part of a backup-set destination editor as HTML form fields plus inline
 * JavaScript for resetting and validating those fields. _jspInit creates the tag handler pools,
 * _jspService borrows handlers from them while writing markup, and _jspDestroy releases them, so
 * init must run before any request and destroy after the last one. Each request publishes the
 * EditTabsBeanRoot attribute under a second name and roots Struts nested tags on it. The bean's
 * mode, cloudSource, userDest and aliyun.showBucketList properties then decide which inputs appear
 * and whether they are editable or disabled. The private _jspx_meth helpers each render one tag
 * and return true when the page must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * This JSP is for rendering the settings panel for Aliyun cloud destination.
 */
public final class aliyun_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  
  /**
   * Shared container factory. It supplies the per-request page context, which the finally block
   * hands back, and the application context used for the expression factory.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  
  /**
   * Source paths this page depends on, exposed through getDependants. The map is filled once in
   * the static block and holds exactly one entry.
   */
  private static Map<String,Long> dependants;
  /**
   * Package and class import lists exposed through getPackageImports and getClassImports.
   * LinkedHashSet keeps them in insertion order.
   */
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  
  /**
   * Both fields are created lazily by the accessors below. volatile lets the double-checked
   * locking publish a fully built object to the other request threads.
   */
  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;
  
  static {
    // Capacity 1 suffices because only the single dependency entry is stored.
    dependants = new HashMap<>(1);
    dependants.put("/obs-access/user/backupSet/cloud/aliyun.jsp", 1750400945289L);
    
    // Initial capacity 6 holds the four entries added here without a resize, since the threshold
    // is 6 × 0.75 = 4.5.
    packageImports = new LinkedHashSet<>(6);
    packageImports.add("jakarta.servlet");
    packageImports.add("java.io");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    
    classImports = new LinkedHashSet<>(6);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    classImports.add("com.ixdaria.cbs.Resource");
  }
  
  /**
   * Returns the shared static map itself, not a copy, so callers see the same instance on every
   * call.
   */
  @Override
  public Map<String,Long> getDependants() {
    return dependants;
  }
  
  @Override
  public Set<String> getPackageImports() {
    return packageImports;
  }
  
  @Override
  public Set<String> getClassImports() {
    return classImports;
  }
  
  /**
   * Returning false means an EL identifier that resolves to nothing is not treated as an error on
   * this page.
   */
  @Override
  public boolean getErrorOnELNotFound() {
    return false;
  }
  
  /**
   * Double-checked locking: after the first call the unsynchronized read returns at once. The
   * second null check inside the lock stops two threads that both saw null from each building a
   * factory.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (expressionFactory == null) {
      synchronized (this) {
        if (expressionFactory == null) {
          expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return expressionFactory;
  }
  
  /**
   * Same lazy, double-checked pattern as _jsp_getExpressionFactory, here for the container's
   * instance manager, built from this servlet's config.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (instanceManager == null) {
      synchronized (this) {
        if (instanceManager == null) {
          instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return instanceManager;
  }
  /**
   * One pool per tag kind and attribute shape. The disabled pools hold handlers that have had
   * setDisabled(true) called, and the editable paths never call setDisabled(false). Sharing one
   * pool could therefore hand a still-disabled handler to a field that should be editable.
   */
  private TagHandlerPool defineTagPool;
  private TagHandlerPool rootTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool disabledTextTagPool;
  private TagHandlerPool passwordTagPool;
  private TagHandlerPool disabledPasswordTagPool;
  private TagHandlerPool selectTagPool;
  private TagHandlerPool disabledSelectTagPool;
  private TagHandlerPool checkboxTagPool;
  private TagHandlerPool buttonTagPool;
  
  /**
   * Must complete before the first _jspService call, because every rendering path dereferences
   * these pool fields. A pool left null would throw a NullPointerException in the middle of a
   * response.
   */
  public void _jspInit() {
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    buttonTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Releases the handlers cached in all twelve pools. It relies on _jspInit having run, since a
   * null pool field would throw here.
   */
  public void _jspDestroy() {
    defineTagPool.release();
    rootTagPool.release();
    messageTagPool.release();
    equalTagPool.release();
    textTagPool.release();
    disabledTextTagPool.release();
    passwordTagPool.release();
    disabledPasswordTagPool.release();
    selectTagPool.release();
    disabledSelectTagPool.release();
    checkboxTagPool.release();
    buttonTagPool.release();
  }
  
  /**
   * Serves one request: it screens the HTTP method, sets up the page context and writer, then
   * renders the panel. Any tag or helper that reports SKIP_PAGE ends rendering through an early
   * return, and the finally block still releases the page context on every exit.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {
    
    // Error dispatches skip the method check, so an error page can still render when the failed
    // request used a verb such as PUT.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; nothing of the panel is rendered.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other verb, for example DELETE, gets the same Allow header plus a 405 status and no
      // page output.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }
    
    final jakarta.servlet.jsp.PageContext pageContext;
    // Starts as null so the catch and finally blocks can tell how far setup got before a failure.
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    // _jspx_out keeps the top-level writer, so the catch block can reach it even if out was
    // switched to a body buffer. _jspx_page_context stays null when getPageContext fails, which
    // selects the plain ServletException path below.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try {
      // Set before the writer is obtained from the page context, so that writer encodes the page
      // as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. Output beyond 8 KB is therefore flushed and commits the response.
      pageContext = jspFactory.getPageContext(this, request, response,
  			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      // Line breaks written ahead of the form markup. They change only the response text, not the
      // rendered layout.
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
      out.write('\r');
      out.write('\n');
      
// Typed handle on the destination bean, assigned after the define tag has published it under its
// new name.
EditDestinationBean bean = null;
      
      // bean:define exposes the object found under EditTabsBeanRoot as a new attribute,
      // EditDestinationCommonBean, declared with the EditDestinationBean type. The nested root tag
      // below looks the bean up by that new name, so this step must come first.
      DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag) defineTagPool.get(DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("EditDestinationCommonBean");
      _jspx_th_bean_005fdefine_005f0.setName("EditTabsBeanRoot");
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      // A handler whose doEndTag asks to skip the page is not returned to its pool. Returning here
      // stops all further output, and the finally block still runs.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to the pool only after a normal end, so a later request may receive
      // this same instance.
      defineTagPool.reuse(_jspx_th_bean_005fdefine_005f0);
      // findAttribute searches page, request, session and then application scope, so it finds the
      // attribute the define tag just created.
      bean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write('\r');
      out.write('\n');
      // Root of the nested-tag tree. Every nested property below, such as mode, cloudSource or
      // aliyun.accessKey, is resolved as a dotted bean property path against
      // EditDestinationCommonBean.
      NestedRootTag nRoot = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
      nRoot.setPageContext(_jspx_page_context);
      nRoot.setParent(null);
      nRoot.setName("EditDestinationCommonBean");
      int _jspx_eval_nRoot = nRoot.doStartTag();
      // SKIP_BODY leaves the whole panel out, and EVAL_BODY_INCLUDE writes the body straight to
      // out. Any other result means a buffered body, so out is redirected into a body buffer until
      // the matching popBody below.
      if (_jspx_eval_nRoot != Tag.SKIP_BODY) {
        if (_jspx_eval_nRoot != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nRoot);
        }
        // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN. A tag that
        // answers otherwise the first time gives exactly one copy of the panel.
        do {
          out.write('\r');
          out.write('\n');
          out.write('	');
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
          out.write('\r');
          out.write('\n');
          // Client-side helpers written into the page. resetAliyun clears both keys and the bucket
          // name, moves the region dropdown back to its first option, and hides and empties the
          // bucket list. Every step first checks that the element exists, because which elements
          // are rendered depends on mode, cloudSource and showBucketList.
          out.write("<script type=\"text/javascript\">\r\n");
          out.write("\r\n");
          out.write("function resetAliyun() {\r\n");
          out.write("	if ($('#aliyunAccessKey').length) {\r\n");
          out.write("		$('#aliyunAccessKey').val('');\r\n");
          out.write("	}\r\n");
          out.write("	if ($('#aliyunSecretKey').length) {\r\n");
          out.write("		$('#aliyunSecretKey').val('');\r\n");
          out.write("	}\r\n");
          out.write("	if ($('#aliyunLocation').length) {\r\n");
          out.write("		");
          out.write("\r\n");
          out.write("		");
          out.write("\r\n");
          out.write("		selectFirstDropdownOption(\"#aliyunLocation\");\r\n");
          out.write("	}\r\n");
          out.write("	if ($('#aliyunBucketName').length) {\r\n");
          out.write("		$('#aliyunBucketName').val('');\r\n");
          out.write("	}\r\n");
          out.write("	if ($('#aliyunBucketNameDiv').length) {\r\n");
          // The options are removed as well as hidden, because a select hidden with display:none
          // is still submitted with the form. Emptying it keeps a previously listed bucket out of
          // the next submit.
          out.write("		$('#aliyunBucketNameDiv').css('display','none');\r\n");
          out.write("		$('#aliyunBucketName').find('option').remove();\r\n");
          out.write("	}\r\n");
          out.write("}\r\n");
          out.write("\r\n");
          // Evaluation stops at the first failure because of &&. An empty access key shows
          // EMPTY_ACCESS_KEY_ID, and the secret key and bucket name are then not checked at all.
          // The message constants and validateFieldByID must be defined by the enclosing page's
          // scripts, since this fragment only references them.
          out.write("function validateAliyunDesInput() {\r\n");
          out.write("	return validateFieldByID(\"aliyunAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"aliyunSecretKey\", EMPTY_SECRET_ACCESS_KEY) && validateAliyunBucketName();\r\n");
          out.write("}\r\n");
          out.write("\r\n");
          // The selector matches only an input element named aliyun.bucketName. When the bucket
          // name is rendered as a dropdown, nothing matches and the check passes. An empty name
          // also passes, so the bucket name is optional at this point.
          out.write("function validateAliyunBucketName() {\r\n");
          out.write("	if ($(\"input[name='aliyun.bucketName']\").length == 0) {\r\n");
          out.write("		return true;\r\n");
          out.write("	}\r\n");
          out.write("	var bucketName = $(\"input[name='aliyun.bucketName']\").val();\r\n");
          out.write("	if (bucketName.length == 0) {\r\n");
          out.write("		return true;\r\n");
          out.write("	}\r\n");
          // Checks run in order: length 3 to 63, then only lowercase letters, digits and hyphens,
          // then no leading hyphen. For example, 'ab' fails on length, 'My-Bucket' on the
          // character set, '-backup' on the first character, and 'my-backup-01' passes.
          out.write("	if (bucketName.length < 3 || bucketName.length > 63) {\r\n");
          out.write("		alert(INVALID_ALIYUN_BUCKET_LENGTH);\r\n");
          out.write("		return false;\r\n");
          out.write("	} else {\r\n");
          // The doubled backslash in the Java literal becomes a single one in the page, so the
          // browser compiles the character class [a-z0-9\-]. A hyphen is therefore allowed at any
          // position, which is why the leading hyphen is checked separately.
          out.write("		var regex = /^([a-z0-9\\-]+)$/;\r\n");
          out.write("		if (!bucketName.match(regex)) {\r\n");
          out.write("			alert(INVALID_ALIYUN_BUCKET_CHAR);\r\n");
          out.write("			return false;\r\n");
          out.write("		} else if (bucketName.charAt(0) == \"-\") {\r\n");
          out.write("			alert(INVALID_ALIYUN_BUCKET_START_CHAR);\r\n");
          out.write("			return false;\r\n");
          out.write("		}\r\n");
          out.write("	}\r\n");
          out.write("	return true;\r\n");
          out.write("}\r\n");
          out.write("</script>\r\n");
          // Access key label. A true result means a tag requested SKIP_PAGE, so rendering stops
          // here.
          if (_jspx_meth_bean_005fmessage_005f0(nRoot, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          // Each credential field is rendered under two equal tags, for mode add and for mode
          // edit. Add mode gets an editable input; edit mode gets the same property and id but
          // disabled, and browsers do not submit disabled controls. If mode is neither value, no
          // input is written for that field.
          NestedEqualTag _jspx_th_aequal_005f0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_aequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_aequal_005f0.setParent(nRoot);
          _jspx_th_aequal_005f0.setProperty("mode");
          _jspx_th_aequal_005f0.setValue("add");
          int _jspx_eval_aequal_005f0 = _jspx_th_aequal_005f0.doStartTag();
          // The body of an equal tag is written only when the property matches the value;
          // otherwise doStartTag returns SKIP_BODY and the loop is skipped.
          if (_jspx_eval_aequal_005f0 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	");
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_aequal_005f0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_aequal_005f0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_aequal_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          // Equal handlers are taken from and returned to the same pool, so one instance can serve
          // the add test and then the edit test in turn.
          equalTagPool.reuse(_jspx_th_aequal_005f0);
          out.write("\r\n");
          NestedEqualTag _jspx_th_aequal_005f1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_aequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_aequal_005f1.setParent(nRoot);
          _jspx_th_aequal_005f1.setProperty("mode");
          _jspx_th_aequal_005f1.setValue("edit");
          int _jspx_eval_aequal_005f1 = _jspx_th_aequal_005f1.doStartTag();
          if (_jspx_eval_aequal_005f1 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	");
              if (_jspx_meth_nested_005ftext_005f1(_jspx_th_aequal_005f1, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_aequal_005f1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_aequal_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          equalTagPool.reuse(_jspx_th_aequal_005f1);
          out.write("\r\n");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          // Secret key label, followed by the password inputs, split into add and edit variants
          // like the access key.
          if (_jspx_meth_bean_005fmessage_005f1(nRoot, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          NestedEqualTag _jspx_th_aequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_aequal_005f2.setPageContext(_jspx_page_context);
          _jspx_th_aequal_005f2.setParent(nRoot);
          _jspx_th_aequal_005f2.setProperty("mode");
          _jspx_th_aequal_005f2.setValue("add");
          int _jspx_eval_aequal_005f2 = _jspx_th_aequal_005f2.doStartTag();
          if (_jspx_eval_aequal_005f2 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	");
              if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_aequal_005f2, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_aequal_005f2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_aequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          equalTagPool.reuse(_jspx_th_aequal_005f2);
          out.write("\r\n");
          NestedEqualTag _jspx_th_aequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_aequal_005f3.setPageContext(_jspx_page_context);
          _jspx_th_aequal_005f3.setParent(nRoot);
          _jspx_th_aequal_005f3.setProperty("mode");
          _jspx_th_aequal_005f3.setValue("edit");
          int _jspx_eval_aequal_005f3 = _jspx_th_aequal_005f3.doStartTag();
          if (_jspx_eval_aequal_005f3 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	");
              if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_aequal_005f3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_aequal_005f3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_aequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          equalTagPool.reuse(_jspx_th_aequal_005f3);
          out.write("\r\n");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          // The region and the bucket name text field appear only when cloudSource is false. The
          // cloudSource true branch further down offers the bucket name alone, with no region.
          NestedEqualTag _jspx_th_aequal_005f4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_aequal_005f4.setPageContext(_jspx_page_context);
          _jspx_th_aequal_005f4.setParent(nRoot);
          _jspx_th_aequal_005f4.setProperty("cloudSource");
          _jspx_th_aequal_005f4.setValue("false");
          int _jspx_eval_aequal_005f4 = _jspx_th_aequal_005f4.doStartTag();
          if (_jspx_eval_aequal_005f4 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	");
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_aequal_005f4, _jspx_page_context))
                return;
              out.write("<br/>\r\n");
              out.write("	");
              // Its parent is the cloudSource tag, so this mode test is reached only inside the
              // cloudSource false branch.
              NestedEqualTag _jspx_th_aequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              _jspx_th_aequal_005f5.setPageContext(_jspx_page_context);
              _jspx_th_aequal_005f5.setParent(_jspx_th_aequal_005f4);
              _jspx_th_aequal_005f5.setProperty("mode");
              _jspx_th_aequal_005f5.setValue("add");
              int _jspx_eval_aequal_005f5 = _jspx_th_aequal_005f5.doStartTag();
              if (_jspx_eval_aequal_005f5 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("		<div class=\"cbs-dropdown\">\r\n");
                  out.write("			");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_aequal_005f5, _jspx_page_context))
                    return;
                  out.write("\r\n");
                  out.write("		</div>\r\n");
                  out.write("	");
                } while (_jspx_th_aequal_005f5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_aequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(_jspx_th_aequal_005f5);
              out.write('\r');
              out.write('\n');
              out.write('	');
              NestedEqualTag _jspx_th_aequal_005f6 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              _jspx_th_aequal_005f6.setPageContext(_jspx_page_context);
              _jspx_th_aequal_005f6.setParent(_jspx_th_aequal_005f4);
              _jspx_th_aequal_005f6.setProperty("mode");
              _jspx_th_aequal_005f6.setValue("edit");
              int _jspx_eval_aequal_005f6 = _jspx_th_aequal_005f6.doStartTag();
              if (_jspx_eval_aequal_005f6 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("		<div class=\"cbs-dropdown\">\r\n");
                  out.write("			");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_aequal_005f6, _jspx_page_context))
                    return;
                  out.write("\r\n");
                  out.write("		</div>\r\n");
                  out.write("	");
                } while (_jspx_th_aequal_005f6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_aequal_005f6.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(_jspx_th_aequal_005f6);
              out.write("\r\n");
              out.write("	<div class=\"cbs-break\"></div>\r\n");
              out.write("	");
              // Bucket name label. In this branch the bucket name is a free text input, which is
              // the element validateAliyunBucketName inspects.
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_aequal_005f4, _jspx_page_context))
                return;
              out.write("<br/>\r\n");
              out.write("	");
              NestedEqualTag _jspx_th_aequal_005f7 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              _jspx_th_aequal_005f7.setPageContext(_jspx_page_context);
              _jspx_th_aequal_005f7.setParent(_jspx_th_aequal_005f4);
              _jspx_th_aequal_005f7.setProperty("mode");
              _jspx_th_aequal_005f7.setValue("add");
              int _jspx_eval_aequal_005f7 = _jspx_th_aequal_005f7.doStartTag();
              if (_jspx_eval_aequal_005f7 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("		");
                  if (_jspx_meth_nested_005ftext_005f2(_jspx_th_aequal_005f7, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                } while (_jspx_th_aequal_005f7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_aequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(_jspx_th_aequal_005f7);
              out.write('\r');
              out.write('\n');
              out.write('	');
              NestedEqualTag _jspx_th_aequal_005f8 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              _jspx_th_aequal_005f8.setPageContext(_jspx_page_context);
              _jspx_th_aequal_005f8.setParent(_jspx_th_aequal_005f4);
              _jspx_th_aequal_005f8.setProperty("mode");
              _jspx_th_aequal_005f8.setValue("edit");
              int _jspx_eval_aequal_005f8 = _jspx_th_aequal_005f8.doStartTag();
              if (_jspx_eval_aequal_005f8 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("		");
                  if (_jspx_meth_nested_005ftext_005f3(_jspx_th_aequal_005f8, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                } while (_jspx_th_aequal_005f8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_aequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(_jspx_th_aequal_005f8);
              out.write("\r\n");
              out.write("	<div class=\"cbs-break\"></div>\r\n");
            } while (_jspx_th_aequal_005f4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_aequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          equalTagPool.reuse(_jspx_th_aequal_005f4);
          out.write('\r');
          out.write('\n');
          // The proxy checkbox appears only when userDest is true, and it is rendered the same way
          // in add and edit modes because it has no mode test.
          NestedEqualTag _jspx_th_aequal_005f9 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_aequal_005f9.setPageContext(_jspx_page_context);
          _jspx_th_aequal_005f9.setParent(nRoot);
          _jspx_th_aequal_005f9.setProperty("userDest");
          _jspx_th_aequal_005f9.setValue("true");
          int _jspx_eval_aequal_005f9 = _jspx_th_aequal_005f9.doStartTag();
          if (_jspx_eval_aequal_005f9 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	<label class=\"cbs-checkbox\">\r\n");
              out.write("		");
              // Privilege-aware checkbox bound to aliyun.proxy with the value true. It gets the
              // DestinationSettings write privilege name, and its onclick calls
              // clickCheckbox('Aliyun') in the page.
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_checkbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_checkbox_005f0.setPageContext(_jspx_page_context);
              _jspx_th_checkbox_005f0.setParent(_jspx_th_aequal_005f9);
              _jspx_th_checkbox_005f0.setProperty("aliyun.proxy");
              _jspx_th_checkbox_005f0.setValue("true");
              _jspx_th_checkbox_005f0.setStyleId("aliyunproxy");
              _jspx_th_checkbox_005f0.setOnclick("clickCheckbox('Aliyun')");
              _jspx_th_checkbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              int _jspx_eval_checkbox_005f0 = _jspx_th_checkbox_005f0.doStartTag();
              if (_jspx_th_checkbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              checkboxTagPool.reuse(_jspx_th_checkbox_005f0);
              out.write("\r\n");
              out.write("		<div class=\"cbs-checkbox-control\"></div>\r\n");
              out.write("		");
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_aequal_005f9, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("	</label>\r\n");
              out.write("	<div class=\"cbs-break\"></div>\r\n");
            } while (_jspx_th_aequal_005f9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_aequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          equalTagPool.reuse(_jspx_th_aequal_005f9);
          // The test section's opening tag is built in pieces. The id is the enum constant's name
          // followed by 'test', giving Aliyuntest. In edit mode, style="display:none" is inserted
          // before the closing '>', so the test button is hidden when editing.
          out.write("\r\n");
          out.write("<div id=\"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("test\" ");
          NestedEqualTag _jspx_th_aequal_005f10 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_aequal_005f10.setPageContext(_jspx_page_context);
          _jspx_th_aequal_005f10.setParent(nRoot);
          _jspx_th_aequal_005f10.setProperty("mode");
          _jspx_th_aequal_005f10.setValue("edit");
          int _jspx_eval_aequal_005f10 = _jspx_th_aequal_005f10.doStartTag();
          if (_jspx_eval_aequal_005f10 != Tag.SKIP_BODY) {
            do {
              // Only the attribute text is written here, so the div tag stays well formed whether
              // or not edit mode adds it.
              out.write(" style=\"display:none\"");
            } while (_jspx_th_aequal_005f10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_aequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          equalTagPool.reuse(_jspx_th_aequal_005f10);
          out.write(">\r\n");
          out.write("	");
          // The button label is looked up per request from the message key through WebResources.
          // Clicking it calls test(this.form, false, '') in the page.
          com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_button_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) buttonTagPool.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
          _jspx_th_button_005f0.setPageContext(_jspx_page_context);
          _jspx_th_button_005f0.setParent(nRoot);
          _jspx_th_button_005f0.setProperty("testBtn");
          _jspx_th_button_005f0.setStyleClass("cbs-grey_button");
          _jspx_th_button_005f0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
          _jspx_th_button_005f0.setOnclick("test(this.form, false, '')");
          int _jspx_eval_button_005f0 = _jspx_th_button_005f0.doStartTag();
          if (_jspx_th_button_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          buttonTagPool.reuse(_jspx_th_button_005f0);
          out.write("\r\n");
          out.write("	<div class=\"cbs-break\"></div>\r\n");
          out.write("</div>\r\n");
          // cloudSource true branch. In add mode it may show a bucket dropdown; in edit mode it
          // shows the stored bucket name as disabled text. No region field is rendered here.
          NestedEqualTag _jspx_th_aequal_005f11 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_aequal_005f11.setPageContext(_jspx_page_context);
          _jspx_th_aequal_005f11.setParent(nRoot);
          _jspx_th_aequal_005f11.setProperty("cloudSource");
          _jspx_th_aequal_005f11.setValue("true");
          int _jspx_eval_aequal_005f11 = _jspx_th_aequal_005f11.doStartTag();
          if (_jspx_eval_aequal_005f11 != Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('	');
              NestedEqualTag _jspx_th_aequal_005f12 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              _jspx_th_aequal_005f12.setPageContext(_jspx_page_context);
              _jspx_th_aequal_005f12.setParent(_jspx_th_aequal_005f11);
              _jspx_th_aequal_005f12.setProperty("mode");
              _jspx_th_aequal_005f12.setValue("add");
              int _jspx_eval_aequal_005f12 = _jspx_th_aequal_005f12.doStartTag();
              if (_jspx_eval_aequal_005f12 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("		");
                  // The helper writes the bucket dropdown only when aliyun.showBucketList is true.
                  // Otherwise this add-mode branch writes no bucket field at all.
                  if (_jspx_meth_nested_005fequal_005f13(_jspx_th_aequal_005f12, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                } while (_jspx_th_aequal_005f12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_aequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(_jspx_th_aequal_005f12);
              out.write('\r');
              out.write('\n');
              out.write('	');
              NestedEqualTag _jspx_th_aequal_005f14 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              _jspx_th_aequal_005f14.setPageContext(_jspx_page_context);
              _jspx_th_aequal_005f14.setParent(_jspx_th_aequal_005f11);
              _jspx_th_aequal_005f14.setProperty("mode");
              _jspx_th_aequal_005f14.setValue("edit");
              int _jspx_eval_aequal_005f14 = _jspx_th_aequal_005f14.doStartTag();
              if (_jspx_eval_aequal_005f14 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("		");
                  // Compulsory bucket name label followed by the disabled text field, so the
                  // stored bucket is visible but cannot be changed.
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_aequal_005f14, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n");
                  out.write("		<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_005ftext_005f4(_jspx_th_aequal_005f14, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                  out.write("		<div class=\"cbs-break\"></div>\r\n");
                  out.write("	");
                } while (_jspx_th_aequal_005f14.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_aequal_005f14.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              equalTagPool.reuse(_jspx_th_aequal_005f14);
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_aequal_005f11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_aequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          equalTagPool.reuse(_jspx_th_aequal_005f11);
          out.write('\r');
          out.write('\n');
          // The sign-up link is shown only while adding a destination, and it opens in a new
          // browsing context.
          NestedEqualTag _jspx_th_aequal_005f15 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_aequal_005f15.setPageContext(_jspx_page_context);
          _jspx_th_aequal_005f15.setParent(nRoot);
          _jspx_th_aequal_005f15.setProperty("mode");
          _jspx_th_aequal_005f15.setValue("add");
          int _jspx_eval_aequal_005f15 = _jspx_th_aequal_005f15.doStartTag();
          if (_jspx_eval_aequal_005f15 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              out.write("	<a href=\"https://account.aliyun.com/register/register.htm\" target=\"_blank\">");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_aequal_005f15, _jspx_page_context))
                return;
              out.write("</a>\r\n");
              out.write("	<div class=\"cbs-break\"></div>\r\n");
            } while (_jspx_th_aequal_005f15.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_aequal_005f15.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          equalTagPool.reuse(_jspx_th_aequal_005f15);
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
        } while (nRoot.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // Undoes the startBufferedBody call above when a body buffer was pushed. Without it, out
        // would stay pointed at the body content and the rest of the response would be
        // misdirected.
        if (_jspx_eval_nRoot != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // End of the nested scope. The root handler goes back to its pool only after a normal
      // finish.
      if (nRoot.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      rootTagPool.reuse(nRoot);
      
    } catch (java.lang.Throwable t) {
      // SkipPageException is a deliberate stop and is silently absorbed; any other throwable is
      // reported.
      if (!(t instanceof SkipPageException)) {
        // Switches back to the top-level writer in case out was left pointing at a body buffer.
        out = _jspx_out;
        // A zero buffer size leaves nothing to clear. If the response is already committed, for
        // example after autoflush passed 8192 characters, the remaining output is flushed.
        // Otherwise the partial page is discarded, so error output starts clean.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException routes the error through the page context. If getPageContext itself
        // failed, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
        else {
          throw new ServletException(t);
        }
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE and the error paths above.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the access key label under the given parent. It returns true only when doEndTag asks
   * to skip the rest of the page, and then the handler is not pooled again. False tells the caller
   * to go on writing.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_aequal_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_aequal_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Editable access key input, 50 wide, bound to aliyun.accessKey with DOM id aliyunAccessKey.
   * resetAliyun clears this id and validateAliyunDesInput checks it for emptiness.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_aequal_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_aequal_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("aliyun.accessKey");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("aliyunAccessKey");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Edit-mode counterpart with the same property and id but disabled. It is taken from and
   * returned to disabledTextTagPool, so a handler carrying disabled=true is never reused for an
   * editable field.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_aequal_005f1, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((Tag) _jspx_th_aequal_005f1);
    _jspx_th_nested_005ftext_005f1.setProperty("aliyun.accessKey");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    _jspx_th_nested_005ftext_005f1.setDisabled(true);
    _jspx_th_nested_005ftext_005f1.setStyleId("aliyunAccessKey");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Label for the secret key field, with the same skip-page contract as the other message helpers.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_aequal_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_aequal_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.AccessKeySecret");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Password input for aliyun.secretKey with id aliyunSecretKey, the id that
   * validateAliyunDesInput checks for emptiness and resetAliyun clears.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_aequal_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) passwordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_aequal_005f0);
    _jspx_th_nested_005fpassword_005f0.setProperty("aliyun.secretKey");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("aliyunSecretKey");
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    passwordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Disabled secret key field for edit mode, pooled separately in disabledPasswordTagPool for the
   * same reason as the disabled text inputs.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_aequal_005f2, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) disabledPasswordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((Tag) _jspx_th_aequal_005f2);
    _jspx_th_nested_005fpassword_005f1.setProperty("aliyun.secretKey");
    _jspx_th_nested_005fpassword_005f1.setSize("50");
    _jspx_th_nested_005fpassword_005f1.setDisabled(true);
    _jspx_th_nested_005fpassword_005f1.setStyleId("aliyunSecretKey");
    int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }

  /**
   * Region label, written only inside the cloudSource false branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_aequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_aequal_005f4);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Aliyun.Region");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Region dropdown. Its options come from aliyun.locationList and its value binds to
   * aliyun.location. The id aliyunLocation is what resetAliyun sets back to the first option.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_aequal_005f5, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_aequal_005f5);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("aliyun.locationList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("aliyun.location");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("aliyunLocation");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Disabled region dropdown for edit mode. Its options, binding and id match the add-mode
   * dropdown, and it is pooled in disabledSelectTagPool so the disabled flag never leaks into the
   * editable one.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_aequal_005f6, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_aequal_005f6);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("aliyun.locationList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("aliyun.location");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("aliyunLocation");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Bucket name label for the cloudSource false branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_aequal_005f4, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_aequal_005f4);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Editable bucket name text input bound to aliyun.bucketName with id aliyunBucketName. This
   * input is what validateAliyunBucketName selects by name and resetAliyun clears.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_aequal_005f7, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((Tag) _jspx_th_aequal_005f7);
    _jspx_th_nested_005ftext_005f2.setProperty("aliyun.bucketName");
    _jspx_th_nested_005ftext_005f2.setSize("50");
    _jspx_th_nested_005ftext_005f2.setStyleId("aliyunBucketName");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    textTagPool.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Disabled bucket name field used when editing in the cloudSource false branch.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_aequal_005f8, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((Tag) _jspx_th_aequal_005f8);
    _jspx_th_nested_005ftext_005f3.setProperty("aliyun.bucketName");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    _jspx_th_nested_005ftext_005f3.setDisabled(true);
    _jspx_th_nested_005ftext_005f3.setStyleId("aliyunBucketName");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * Proxy checkbox caption. It is written inside the enclosing label element, so clicking the text
   * toggles the box.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_aequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_aequal_005f9);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Writes the bucket dropdown block only when aliyun.showBucketList is true. It reads the current
   * writer from the page context because it writes markup directly. A true return passes on
   * SKIP_PAGE from this tag or from either child helper.
   */
  private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_th_aequal_005f12, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f13.setParent((Tag) _jspx_th_aequal_005f12);
    _jspx_th_nested_005fequal_005f13.setProperty("aliyun.showBucketList");
    _jspx_th_nested_005fequal_005f13.setValue("true");
    int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
    if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n");
        // aliyunBucketNameDiv is the element resetAliyun hides before it empties the dropdown
        // inside it.
        out.write("			<div id=\"aliyunBucketNameDiv\" style=\"display:block\">\r\n");
        out.write("				");
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
          return true;
        out.write("<br/>\r\n");
        out.write("				<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
          return true;
        out.write("</div>\r\n");
        out.write("				<div class=\"cbs-break\"></div>\r\n");
        out.write("			</div>\r\n");
        out.write("		");
      } while (_jspx_th_nested_005fequal_005f13.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f13);
    return false;
  }

  /**
   * Compulsory bucket name label shown above the bucket dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Bucket dropdown with options from aliyun.bucketList and its value bound to aliyun.bucketName.
   * It shares the id aliyunBucketName with the text inputs, so resetAliyun acts on whichever one
   * is rendered. As a select element it escapes validateAliyunBucketName's input selector.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("aliyun.bucketList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("aliyun.bucketName");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("aliyunBucketName");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Compulsory bucket name label for the edit-mode part of the cloudSource true branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_aequal_005f14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_aequal_005f14);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Disabled bucket name text shown when editing with cloudSource true. It shares
   * disabledTextTagPool with the other disabled text inputs.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_th_aequal_005f14, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent((Tag) _jspx_th_aequal_005f14);
    _jspx_th_nested_005ftext_005f4.setProperty("aliyun.bucketName");
    _jspx_th_nested_005ftext_005f4.setSize("50");
    _jspx_th_nested_005ftext_005f4.setStyleId("aliyunBucketName");
    _jspx_th_nested_005ftext_005f4.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    disabledTextTagPool.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }

  /**
   * Sign-up link text, rendered inside the anchor written by the add-mode branch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_aequal_005f15, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_aequal_005f15);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.SignUpAliyun");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }
}
