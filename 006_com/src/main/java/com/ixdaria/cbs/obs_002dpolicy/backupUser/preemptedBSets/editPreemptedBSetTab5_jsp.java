/*
 * Renders the destinations tab of a backup-set edit form as HTML. It works from the request bean
 * EditBackupSetBean and its destinations property. _jspService walks a fixed tree of Struts
 * nested, define and logic tags and custom select tags, taking each handler from a per-signature
 * pool and returning it after use. Whenever a tag's end reports SKIP_PAGE, it stops the whole
 * page. Between tags it writes jQuery scripts and the mode and concurrency dropdowns, and it
 * includes a shared list-table page for system destinations and, under conditions, for custom
 * destinations, resetting the request attribute ListTableBeanNest before each include. _jspInit
 * must run before any request so the pools exist, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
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
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * The servlet is final and keeps only pools and factories as instance state, so concurrent
 * requests share the pools but each request builds its own PageContext and local variables.
 */
public final class editPreemptedBSetTab5_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * Set once in the static initializer from JspFactory.getDefaultFactory(), and used to obtain
    * and release every request's PageContext and, in _jspInit, the EL expression factory.
    */
   private static final JspFactory _jspxFactory;
   /**
    * Maps the paths of pages this one declares as dependencies to Long values; it is filled in the
    * static block and handed out by getDependants, and the initial capacity of 3 matches the three
    * entries put there.
    */
   private static Map<String, Long> _jspx_dependants = new HashMap(3);
   /**
    * Each pool serves one tag class with one exact set of attributes; handlers are borrowed with
    * get, configured with setters, and handed back with reuse, both after a normal end tag and
    * before an early return.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty;
   private TagHandlerPool _005fjspx_005ftagPool_005fdefine_005froot_0026_005ftype_005fscope_005fname_005fid;
   private TagHandlerPool _005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid;
   private TagHandlerPool _005fjspx_005ftagPool_005fdefine_005fform_0026_005ftype_005fscope_005fname_005fid;
   private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody;
   /**
    * This select pool and the one two fields below both hold SelectTag handlers; they are kept
    * apart because the mode dropdown also sets onchange and styleId, while the concurrency
    * dropdown does not.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fonchange_005fstyleId_nobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;
   private TagHandlerPool _005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody;
   /**
    * Shared by both NestedEqualTag uses, the outer mode check and the inner preempted check,
    * because they set the same three attributes.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname;
   /**
    * Filled in _jspInit from the application's JSP context; the request path of this class does
    * not read it or the instance manager.
    */
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

    /**
     * Returns the static dependency map itself, not a copy, so any change to it affects every
     * caller.
     */
    public Map<String, Long> getDependants() {
     return (Map)_jspx_dependants;
   }

    /**
     * Must run before _jspService, because each pool field stays null until this method assigns
     * it, and the first get on a null pool would throw. Every pool is built from the same servlet
     * config.
     */
    public void _jspInit() {
     _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      _005fjspx_005ftagPool_005fdefine_005froot_0026_005ftype_005fscope_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      _005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      _005fjspx_005ftagPool_005fdefine_005fform_0026_005ftype_005fscope_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      _005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      _005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fonchange_005fstyleId_nobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      _005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      // Both lookups go through the servlet config, so this method depends on the servlet already
      // being initialised with a config.
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

    /**
     * Releases each of the ten pools created in _jspInit; after this a request would find pools
     * whose handlers have been released.
     */
    public void _jspDestroy() {
     this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
      this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.release();
      this._005fjspx_005ftagPool_005fdefine_005froot_0026_005ftype_005fscope_005fname_005fid.release();
      this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.release();
      this._005fjspx_005ftagPool_005fdefine_005fform_0026_005ftype_005fscope_005fname_005fid.release();
      this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.release();
      this._005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fonchange_005fstyleId_nobody.release();
      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
      this._005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.release();
   }

    /**
     * Builds the page in one pass. It sets headers, includes the vertical-tab header, opens the
     * root on EditBackupSetBean, and nests everything else under its destinations property. The
     * root tag's end closes the tab body div. Every early return inside the try still reaches the
     * finally block, so the page context is released on every path.
     */
    public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
     final PageContext pageContext;
      JspWriter _jspx_out = null;
      // the page's own writer; _jspx_out may later point to a pushed body
      JspWriter pageOut = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // Arguments are: no error page URL, a session is required, an 8192-character buffer, and
         // auto-flush on. The buffer is what lets the headers added below still take effect after
         // the leading whitespace has been written.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         _jspx_out = pageContext.getOut();
         pageOut = _jspx_out;
         _jspx_out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
         _jspx_out.write("\r\n\r\n ");
         _jspx_out.write(13);
         _jspx_out.write(10);
         _jspx_out.write(32);
         // Three headers that together ask browsers and proxies not to cache this tab, so a reload
         // fetches fresh bean state.
         response.addHeader("Pragma", "No-cache");
         response.addHeader("Cache-Control", "no-cache");
         response.addHeader("Expires", "1");
         _jspx_out.write(13);
         _jspx_out.write(10);
         _jspx_out.write(13);
         _jspx_out.write(10);
         _jspx_out.write(13);
         _jspx_out.write(10);
         // Runtime include of the tab header page through the current writer; false means the
         // writer is not flushed first, so buffered output and headers stay uncommitted.
         JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", _jspx_out, false);
         _jspx_out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
         // The root tag's name is the bean key EditBackupSetBean. All nested property paths below
         // are resolved relative to this root and then to destinations.
         NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get((Class)NestedRootTag.class);
         _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_005froot_005f0.setParent((Tag)null);
         _jspx_th_nested_005froot_005f0.setName("EditBackupSetBean");
         int _jspx_eval_nested_005froot_005f0 = ((Tag)_jspx_th_nested_005froot_005f0).doStartTag();
         // doStartTag return values: 0 skips the body entirely, 1 writes the body straight to the
         // current writer, and any other value makes the body buffered via pushBody.
         if (_jspx_eval_nested_005froot_005f0 != 0) {
            if (_jspx_eval_nested_005froot_005f0 != 1) {
               _jspx_out = (JspWriter)_jspx_page_context.pushBody();
               _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)_jspx_out);
               _jspx_th_nested_005froot_005f0.doInitBody();
            }

            // The body runs at least once and repeats only while doAfterBody returns 2, the value
            // that asks for the body to be evaluated again.
            do {
               _jspx_out.write(13);
               _jspx_out.write(10);
               _jspx_out.write(9);
               NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.get((Class)NestedPropertyTag.class);
               _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fproperty_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
               // Every nested tag parented by this one resolves its property under destinations,
               // for example mode becomes destinations.mode.
               _jspx_th_nested_005fproperty_005f0.setProperty("destinations");
               int _jspx_eval_nested_005fproperty_005f0 = ((Tag)_jspx_th_nested_005fproperty_005f0).doStartTag();
               if (_jspx_eval_nested_005fproperty_005f0 != 0) {
                  if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                     _jspx_out = (JspWriter)_jspx_page_context.pushBody();
                     _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent)_jspx_out);
                     _jspx_th_nested_005fproperty_005f0.doInitBody();
                  }

                  do {
                     _jspx_out.write("\r\n\t\t");
                     // Copies the bean named EditBackupSetBean into request scope as
                     // ListTableBeanRoot, giving included pages and the later equal tags a fixed
                     // name for the root bean.
                     DefineTag _jspx_th_define_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fdefine_005froot_0026_005ftype_005fscope_005fname_005fid.get((Class)DefineTag.class);
                     _jspx_th_define_005f0.setPageContext(_jspx_page_context);
                     _jspx_th_define_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_define_005f0.setId("ListTableBeanRoot");
                     _jspx_th_define_005f0.setName("EditBackupSetBean");
                     _jspx_th_define_005f0.setToScope("request");
                     int _jspx_eval_define_005f0 = ((Tag)_jspx_th_define_005f0).doStartTag();
                     // An end-tag result of 5 is SKIP_PAGE. The handler goes back to its pool
                     // before returning, and the return ends all output for this request, although
                     // finally still releases the page context.
                     if (_jspx_th_define_005f0.doEndTag() == 5) {
                        this._005fjspx_005ftagPool_005fdefine_005froot_0026_005ftype_005fscope_005fname_005fid.reuse((Tag)_jspx_th_define_005f0);
                        return;
                     }

                     this._005fjspx_005ftagPool_005fdefine_005froot_0026_005ftype_005fscope_005fname_005fid.reuse((Tag)_jspx_th_define_005f0);
                     // findAttribute searches page, request, session and then application scope,
                     // so a page-scope attribute with the same name would shadow the request-scope
                     // value just defined.
                     Object ListTableBeanRoot = null;
                     ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                     _jspx_out.write("\r\n\t\t");
                     // This define pool is reused for every later ListTableBeanNest definition,
                     // because they all set id, value, type and toScope.
                     DefineTag _jspx_th_define_005f1 = (DefineTag)this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.get((Class)DefineTag.class);
                     _jspx_th_define_005f1.setPageContext(_jspx_page_context);
                     _jspx_th_define_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_define_005f1.setId("ListTableBeanNest");
                     // A value attribute stores this literal text, not a property lookup, so
                     // ListTableBeanNest becomes the string destinations.listDestinations.
                     _jspx_th_define_005f1.setValue("destinations.listDestinations");
                     _jspx_th_define_005f1.setType("java.lang.String");
                     _jspx_th_define_005f1.setToScope("request");
                     int _jspx_eval_define_005f1 = ((Tag)_jspx_th_define_005f1).doStartTag();
                     if (_jspx_th_define_005f1.doEndTag() == 5) {
                        this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.reuse((Tag)_jspx_th_define_005f1);
                        return;
                     }

                     this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.reuse((Tag)_jspx_th_define_005f1);
                     String ListTableBeanNest = null;
                     ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                     _jspx_out.write("\r\n\t\t");
                     _jspx_out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
                     _jspx_out.write(13);
                     _jspx_out.write(10);
                     // Publishes the same EditBackupSetBean a third time, now typed, so the
                     // scriptlet code below can call getGeneral() on it directly.
                     DefineTag _jspx_th_define_005f2 = (DefineTag)this._005fjspx_005ftagPool_005fdefine_005fform_0026_005ftype_005fscope_005fname_005fid.get((Class)DefineTag.class);
                     _jspx_th_define_005f2.setPageContext(_jspx_page_context);
                     _jspx_th_define_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_define_005f2.setId("BSetForm");
                     _jspx_th_define_005f2.setName("EditBackupSetBean");
                     _jspx_th_define_005f2.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
                     _jspx_th_define_005f2.setToScope("request");
                     int _jspx_eval_define_005f2 = ((Tag)_jspx_th_define_005f2).doStartTag();
                     if (_jspx_th_define_005f2.doEndTag() == 5) {
                        this._005fjspx_005ftagPool_005fdefine_005fform_0026_005ftype_005fscope_005fname_005fid.reuse((Tag)_jspx_th_define_005f2);
                        return;
                     }

                     this._005fjspx_005ftagPool_005fdefine_005fform_0026_005ftype_005fscope_005fname_005fid.reuse((Tag)_jspx_th_define_005f2);
                     EditBackupSetBean BSetForm = null;
                     BSetForm = (EditBackupSetBean)_jspx_page_context.findAttribute("BSetForm");
                     _jspx_out.write("\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t\r\n\t$(function() {\r\n\t\t");
                     // With the constant as receiver, a null type counts as not Mobile instead of
                     // throwing; getGeneral() itself must still return non-null.
                     if ("Mobile".equals(BSetForm.getGeneral().getType())) {
                        // For Mobile sets the script hides chk0. A change handler first clears
                        // every custom-destination checkbox and then checks only the clicked one,
                        // so at most one stays checked.
                        _jspx_out.write("\r\n\t\t\t$(\"input[name='chk0']\").hide();\r\n\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").change(\r\n\t\t\t\tfunction(){\r\n\t\t\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").attr(\"checked\", false);\r\n\t\t\t\t\t$(this).attr(\"checked\", true);\r\n\t\t\t\t}\r\n\t\t\t);\r\n\t\t\t$(\"input[name='destinations.listCustomDestinations.rows[\" + ");
                        // Spliced into the selector as a JavaScript expression. For example, an
                        // index of 2 yields the selector for
                        // destinations.listCustomDestinations.rows[2].checked, which is then
                        // pre-checked.
                        _jspx_out.print(BSetForm.getGeneral().getMobile().getDestinationIdx());
                        _jspx_out.write(" + \"].checked\").attr(\"checked\", true);\r\n\t\t");
                     }

                     // changeMode hides the concurrencySettings block only when the chosen value
                     // equals the printed literal sequential; any other value shows it.
                     _jspx_out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeMode(value) {\r\n\t\tif (value == \"");
                     _jspx_out.print("sequential");
                     _jspx_out.write("\") {\r\n\t\t\tsetVisible('#concurrencySettings', false);\r\n\t\t} else {\r\n\t\t\tsetVisible('#concurrencySettings', true);\r\n\t\t} \r\n\t}\r\n\t//-->\r\n</script>\r\n");
                     // Runs for Mobile and non-Mobile sets alike, so after this point
                     // ListTableBeanNest names the system destination list on both paths.
                     DefineTag _jspx_th_define_005f3 = (DefineTag)this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.get((Class)DefineTag.class);
                     _jspx_th_define_005f3.setPageContext(_jspx_page_context);
                     _jspx_th_define_005f3.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_define_005f3.setId("ListTableBeanNest");
                     _jspx_th_define_005f3.setValue("destinations.listSystemDestinations");
                     _jspx_th_define_005f3.setType("java.lang.String");
                     _jspx_th_define_005f3.setToScope("request");
                     int _jspx_eval_define_005f3 = ((Tag)_jspx_th_define_005f3).doStartTag();
                     if (_jspx_th_define_005f3.doEndTag() == 5) {
                        this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.reuse((Tag)_jspx_th_define_005f3);
                        return;
                     }

                     this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.reuse((Tag)_jspx_th_define_005f3);
                     ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                     _jspx_out.write(13);
                     _jspx_out.write(10);
                     // The whole mode, concurrency and predefined-destination section appears only
                     // for non-Mobile sets, the same test used for the Mobile script above with
                     // its result inverted.
                     if (!"Mobile".equals(BSetForm.getGeneral().getType())) {
                        _jspx_out.write("\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                        // Each message helper returns true only when its tag's end reports
                        // SKIP_PAGE; the caller must then return at once so nothing more is
                        // written.
                        if (_jspx_meth_bean_005fmessage_005f0((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                           return;
                        }

                        _jspx_out.write("</h3>\r\n<div class=\"cbs-dropdown\">");
                        // The mode dropdown gets styleId mode and calls changeMode on change,
                        // which ties it to the script emitted earlier in this method.
                        SelectTag _jspx_th_atl_005fselect_005f0 = (SelectTag)this._005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fonchange_005fstyleId_nobody.get((Class)SelectTag.class);
                        _jspx_th_atl_005fselect_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_atl_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                        _jspx_th_atl_005fselect_005f0.setOptionsProperty("modeList");
                        _jspx_th_atl_005fselect_005f0.setProperty("mode");
                        _jspx_th_atl_005fselect_005f0.setStyleId("mode");
                        _jspx_th_atl_005fselect_005f0.setOnchange("changeMode(this.value)");
                        // Both dropdowns pass the write name of the DestinationSettings privilege
                        // to the select tag.
                        _jspx_th_atl_005fselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                        int _jspx_eval_atl_005fselect_005f0 = _jspx_th_atl_005fselect_005f0.doStartTag();
                        if (_jspx_th_atl_005fselect_005f0.doEndTag() == 5) {
                           this._005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fonchange_005fstyleId_nobody.reuse((Tag)_jspx_th_atl_005fselect_005f0);
                           return;
                        }

                        this._005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fonchange_005fstyleId_nobody.reuse((Tag)_jspx_th_atl_005fselect_005f0);
                        _jspx_out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"concurrencySettings\"");
                        // Sets the initial server-side visibility of the concurrency block. It is
                        // hidden for every mode except concurrent, while the script's changeMode
                        // hides it only for sequential.
                        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get((Class)NestedNotEqualTag.class);
                        _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
                        _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                        _jspx_th_nested_005fnotEqual_005f0.setProperty("mode");
                        _jspx_th_nested_005fnotEqual_005f0.setValue("concurrent");
                        int _jspx_eval_nested_005fnotEqual_005f0 = ((Tag)_jspx_th_nested_005fnotEqual_005f0).doStartTag();
                        // The conditional body goes straight to the current writer because no body
                        // is pushed here. For example, with mode sequential the attribute
                        // display:none is written once; with mode concurrent nothing is written.
                        if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
                           do {
                              _jspx_out.write(" style=\"display:none\"");
                              int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                              if (evalDoAfterBody != 2) {
                            	  break;
                              }
                           } while(true);
                        }

                        if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
                           this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse((Tag)_jspx_th_nested_005fnotEqual_005f0);
                           return;
                        }

                        this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse((Tag)_jspx_th_nested_005fnotEqual_005f0);
                        // Character 62 is the greater-than sign that closes the
                        // concurrencySettings div start tag, after the optional style attribute
                        // has been written inside it.
                        _jspx_out.write(62);
                        _jspx_out.write(13);
                        _jspx_out.write(10);
                        if (_jspx_meth_bean_005fmessage_005f1((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                           return;
                        }

                        _jspx_out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                        // The concurrency dropdown reads its options from concurrencyList and
                        // binds to concurrency under destinations, with no onchange handler.
                        SelectTag _jspx_th_atl_005fselect_005f1 = (SelectTag)this._005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody.get((Class)SelectTag.class);
                        _jspx_th_atl_005fselect_005f1.setPageContext(_jspx_page_context);
                        _jspx_th_atl_005fselect_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                        _jspx_th_atl_005fselect_005f1.setOptionsProperty("concurrencyList");
                        _jspx_th_atl_005fselect_005f1.setProperty("concurrency");
                        _jspx_th_atl_005fselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                        int _jspx_eval_atl_005fselect_005f1 = _jspx_th_atl_005fselect_005f1.doStartTag();
                        if (_jspx_th_atl_005fselect_005f1.doEndTag() == 5) {
                           this._005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody.reuse((Tag)_jspx_th_atl_005fselect_005f1);
                           return;
                        }

                        this._005fjspx_005ftagPool_005fatl_005fselect_0026_005fwritePrivileges_005fproperty_005foptionsProperty_005fnobody.reuse((Tag)_jspx_th_atl_005fselect_005f1);
                        _jspx_out.write("</div>\r\n</div>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n");
                        _jspx_out.write(" \r\n \r\n\r\n\r\n<h3>");
                        if (_jspx_meth_bean_005fmessage_005f2((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                           return;
                        }

                        _jspx_out.write("</h3>\r\n");
                        // Resets ListTableBeanNest to the system destination list right before the
                        // include, so the list-table page runs against that list.
                        DefineTag _jspx_th_define_005f4 = (DefineTag)this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.get((Class)DefineTag.class);
                        _jspx_th_define_005f4.setPageContext(_jspx_page_context);
                        _jspx_th_define_005f4.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                        _jspx_th_define_005f4.setId("ListTableBeanNest");
                        _jspx_th_define_005f4.setValue("destinations.listSystemDestinations");
                        _jspx_th_define_005f4.setType("java.lang.String");
                        _jspx_th_define_005f4.setToScope("request");
                        int _jspx_eval_define_005f4 = ((Tag)_jspx_th_define_005f4).doStartTag();
                        if (_jspx_th_define_005f4.doEndTag() == 5) {
                           this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.reuse((Tag)_jspx_th_define_005f4);
                           return;
                        }

                        this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.reuse((Tag)_jspx_th_define_005f4);
                        ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                        _jspx_out.write(13);
                        _jspx_out.write(10);
                        // The same list-table page is included again later for custom
                        // destinations; what it renders depends on the request attributes set just
                        // before each include.
                        JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", _jspx_out, false);
                        _jspx_out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSystemDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
                        // Read after the include, so it holds whatever the include left in request
                        // scope; if it is absent, print writes the text null into the selector.
                        _jspx_out.print(request.getAttribute("TableID"));
                        _jspx_out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
                        _jspx_out.write("\r\n</div>\r\n");
                     }

                     _jspx_out.write(13);
                     _jspx_out.write(10);
                     _jspx_out.write(13);
                     _jspx_out.write(10);
                     _jspx_out.write(13);
                     _jspx_out.write(10);
                     _jspx_out.write(13);
                     _jspx_out.write(10);
                     // Its parent is the destinations property tag, but an explicit name
                     // ListTableBeanRoot points the comparison at the root bean that was stored in
                     // request scope above.
                     NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.get((Class)NestedEqualTag.class);
                     _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fequal_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_nested_005fequal_005f0.setProperty("mode");
                     _jspx_th_nested_005fequal_005f0.setName("ListTableBeanRoot");
                     _jspx_th_nested_005fequal_005f0.setValue("edit");
                     int _jspx_eval_nested_005fequal_005f0 = ((Tag)_jspx_th_nested_005fequal_005f0).doStartTag();
                     if (_jspx_eval_nested_005fequal_005f0 != 0) {
                        do {
                           _jspx_out.write(13);
                           _jspx_out.write(10);
                           // Nested inside the mode check, so the custom destination section needs
                           // both conditions: mode equals edit and general.preempted equals false.
                           NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.get((Class)NestedEqualTag.class);
                           _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
                           _jspx_th_nested_005fequal_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f0);
                           _jspx_th_nested_005fequal_005f1.setProperty("general.preempted");
                           _jspx_th_nested_005fequal_005f1.setName("ListTableBeanRoot");
                           _jspx_th_nested_005fequal_005f1.setValue("false");
                           int _jspx_eval_nested_005fequal_005f1 = ((Tag)_jspx_th_nested_005fequal_005f1).doStartTag();
                           if (_jspx_eval_nested_005fequal_005f1 != 0) {
                              do {
                                 _jspx_out.write("\r\n<div class=\"cbs-main_container\">\r\n");
                                 _jspx_out.write(" \r\n \r\n\r\n\r\n<h3>");
                                 if (_jspx_meth_bean_005fmessage_005f3((JspTag)_jspx_th_nested_005fequal_005f1, _jspx_page_context)) {
                                    return;
                                 }

                                 _jspx_out.write("</h3>\r\n");
                                 DefineTag _jspx_th_define_005f5 = (DefineTag)this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.get((Class)DefineTag.class);
                                 _jspx_th_define_005f5.setPageContext(_jspx_page_context);
                                 _jspx_th_define_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f1);
                                 _jspx_th_define_005f5.setId("ListTableBeanNest");
                                 _jspx_th_define_005f5.setValue("destinations.listCustomDestinations");
                                 _jspx_th_define_005f5.setType("java.lang.String");
                                 _jspx_th_define_005f5.setToScope("request");
                                 int _jspx_eval_define_005f5 = ((Tag)_jspx_th_define_005f5).doStartTag();
                                 if (_jspx_th_define_005f5.doEndTag() == 5) {
                                    this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.reuse((Tag)_jspx_th_define_005f5);
                                    return;
                                 }

                                 this._005fjspx_005ftagPool_005fdefine_005flist_0026_005ftype_005fvalue_005fscope_005fid.reuse((Tag)_jspx_th_define_005f5);
                                 ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                                 _jspx_out.write(13);
                                 _jspx_out.write(10);
                                 // The second include of the list table, now with
                                 // ListTableBeanNest set to destinations.listCustomDestinations.
                                 JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", _jspx_out, false);
                                 _jspx_out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
                                 // TableID is read again after this include, so the
                                 // custom-destination validator looks up a table id that may
                                 // differ from the system one.
                                 _jspx_out.print(request.getAttribute("TableID"));
                                 _jspx_out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
                                 _jspx_out.write("\r\n</div>\r\n");
                                 // A conditional tag's body normally runs once; it repeats only if
                                 // doAfterBody returns 2.
                                 int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
                                 if (evalDoAfterBody != 2) {
                                    break;
                                 }
                              } while(true);
                           }

                           if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
                              this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse((Tag)_jspx_th_nested_005fequal_005f1);
                              return;
                           }

                           this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse((Tag)_jspx_th_nested_005fequal_005f1);
                           _jspx_out.write(13);
                           _jspx_out.write(10);
                           // Ends the outer mode check after the inner preempted check has been
                           // closed and returned to the same shared pool.
                           int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while(true);
                     }

                     if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                        this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse((Tag)_jspx_th_nested_005fequal_005f0);
                        return;
                     }

                     this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fname.reuse((Tag)_jspx_th_nested_005fequal_005f0);
                     _jspx_out.write(13);
                     _jspx_out.write(10);
                     // Emitted for every destination type and after the custom-table block. Its
                     // script, when written, declares validateCustomDestinations again, and the
                     // later declaration replaces any earlier one once its script runs.
                     if (_jspx_meth_nested_005fnotEqual_005f1((JspTag)_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                        return;
                     }

                     // Passes if either validator finds rows. The || short-circuits, so the custom
                     // check runs only when the system table has no rows with a rowid; otherwise
                     // it alerts NO_DESTINATION and returns false.
                     _jspx_out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateDestinations()  {\r\n\tif (validateSystemDestinations() || validateCustomDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n}\r\n//-->\r\n</script>");
                     _jspx_out.write(13);
                     _jspx_out.write(10);
                     _jspx_out.write(9);
                     // Closes one pass of the destinations body; the loop repeats only when
                     // doAfterBody returns 2.
                     int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);

                  // Pops only if this tag pushed a body earlier, which is when its start result
                  // was neither 0 nor 1, so _jspx_out again refers to the enclosing writer.
                  if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                     _jspx_out = (JspWriter)_jspx_page_context.popBody();
                  }
               }

               // The property tag goes back to its pool even when SKIP_PAGE ends the page here.
               if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse((Tag)_jspx_th_nested_005fproperty_005f0);
                  return;
               }

               this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse((Tag)_jspx_th_nested_005fproperty_005f0);
               _jspx_out.write(13);
               _jspx_out.write(10);
               // The root body is evaluated again only when doAfterBody returns 2; otherwise
               // control leaves the loop and pops any pushed body.
               int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);

            if (_jspx_eval_nested_005froot_005f0 != 1) {
               _jspx_out = (JspWriter)_jspx_page_context.popBody();
            }
         }

         // The root tag's end result is the last place a SKIP_PAGE can stop the output before the
         // closing div is written.
         if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse((Tag)_jspx_th_nested_005froot_005f0);
            return;
         }

         this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse((Tag)_jspx_th_nested_005froot_005f0);
         // Closes the cbs-tab-body div opened before the root tag, so this div is left unclosed
         // whenever an early return skips the rest of the page.
         _jspx_out.write("\r\n</div>");
      } catch (Throwable _jspx_exception) {
         // A skip-page exception simply ends the request without error handling; the finally block
         // still releases the page context.
         if (_jspx_exception instanceof SkipPageException) {
            return;
         }

         // Uses the page's own writer rather than _jspx_out, which may still point at a pushed
         // body when the exception is thrown.
         JspWriter out = pageOut;
         if (out != null && out.getBufferSize() != 0) {
            try {
               // Once the response is committed the buffered text can only be flushed; otherwise
               // it is cleared so error output starts on an empty buffer. An IOException here is
               // swallowed so the original exception is the one reported.
               if (response.isCommitted()) {
                  out.flush();
               } else {
                  out.clearBuffer();
               }
            } catch (IOException ignored) {
               ;
            }
         }

         // The page context is null only if getPageContext never returned; the exception is then
         // wrapped in a ServletException because there is no context to handle it.
         if (_jspx_page_context == null) {
            throw new ServletException(_jspx_exception);
         }

         // Hands the exception to the page context, which applies the page's error handling, here
         // without an error page URL.
         _jspx_page_context.handlePageException(_jspx_exception);
      } finally {
         // Runs on normal completion, early returns and exceptions alike; with a null context this
         // call receives null.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the heading text for the Mode key through a pooled MessageTag parented by the
    * destinations tag, and returns true only when the tag's end yields SKIP_PAGE, telling
    * _jspService to stop.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag _jspx_th_nested_005fproperty_005f0, final PageContext _jspx_page_context) throws Throwable {
      final JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_atl_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.get((Class)MessageTag.class);
      _jspx_th_atl_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_atl_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_atl_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Mode");
      int _jspx_eval_atl_005fmessage_005f0 = ((Tag)_jspx_th_atl_005fmessage_005f0).doStartTag();
      if (_jspx_th_atl_005fmessage_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.reuse((Tag)_jspx_th_atl_005fmessage_005f0);
         return true;
      }

      this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.reuse((Tag)_jspx_th_atl_005fmessage_005f0);
      return false;
   }

   /**
    * Same pattern as the Mode heading, but for the Concurrency label that precedes the concurrency
    * dropdown; a true result means the page must stop.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(final JspTag _jspx_th_nested_005fproperty_005f0, final PageContext _jspx_page_context) throws Throwable {
      final JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_atl_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.get((Class)MessageTag.class);
      _jspx_th_atl_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_atl_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_atl_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
      int _jspx_eval_atl_005fmessage_005f1 = ((Tag)_jspx_th_atl_005fmessage_005f1).doStartTag();
      if (_jspx_th_atl_005fmessage_005f1.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.reuse((Tag)_jspx_th_atl_005fmessage_005f1);
         return true;
      }

      this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.reuse((Tag)_jspx_th_atl_005fmessage_005f1);
      return false;
   }

   /**
    * Writes the heading above the predefined (system) destinations table, using the same message
    * pool; a true result means SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(final JspTag _jspx_th_nested_005fproperty_005f0, final PageContext _jspx_page_context) throws Throwable {
      final JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_atl_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.get((Class)MessageTag.class);
      _jspx_th_atl_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_atl_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_atl_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
      int _jspx_eval_atl_005fmessage_005f2 = ((Tag)_jspx_th_atl_005fmessage_005f2).doStartTag();
      if (_jspx_th_atl_005fmessage_005f2.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.reuse((Tag)_jspx_th_atl_005fmessage_005f2);
         return true;
      }

      this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.reuse((Tag)_jspx_th_atl_005fmessage_005f2);
      return false;
   }

   /**
    * Writes the heading of the custom destinations section; its parent is the inner preempted
    * equal tag, not the destinations tag, because it is rendered only inside that check.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(final JspTag _jspx_th_nested_005fequal_005f1, final PageContext _jspx_page_context) throws Throwable {
      final JspWriter _jspx_out = _jspx_page_context.getOut();
      MessageTag _jspx_th_atl_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.get((Class)MessageTag.class);
      _jspx_th_atl_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_atl_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f1);
      _jspx_th_atl_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.StandardDestinations");
      int _jspx_eval_atl_005fmessage_005f3 = ((Tag)_jspx_th_atl_005fmessage_005f3).doStartTag();
      if (_jspx_th_atl_005fmessage_005f3.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.reuse((Tag)_jspx_th_atl_005fmessage_005f3);
         return true;
      }

      this._005fjspx_005ftagPool_005fatl_005fmessage_0026_005fkey_nobody.reuse((Tag)_jspx_th_atl_005fmessage_005f3);
      return false;
   }

   /**
    * Conditionally writes a stub validateCustomDestinations that always returns true, and reports
    * SKIP_PAGE from the tag's end as a true result so the caller stops.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f1(final JspTag _jspx_th_nested_005fproperty_005f0, final PageContext _jspx_page_context) throws Throwable {
      final JspWriter _jspx_out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get((Class)NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fnotEqual_005f1.setProperty("listCustomDestinations.createRowButton");
      // Compared against the empty string, so the stub is written only when createRowButton under
      // destinations has a non-empty value.
      _jspx_th_nested_005fnotEqual_005f1.setValue("");
      int _jspx_eval_nested_005fnotEqual_005f1 = ((Tag)_jspx_th_nested_005fnotEqual_005f1).doStartTag();
      // The body goes to the writer obtained at entry, which is the current writer of the page
      // context because no body has been pushed for this tag.
      if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
         do {
            _jspx_out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n");
            final int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // The handler is returned to the notEqual pool it shares with the concurrency-block check in
      // _jspService.
      if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse((Tag)_jspx_th_nested_005fnotEqual_005f1);
         return true;
      }

      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse((Tag)_jspx_th_nested_005fnotEqual_005f1);
      return false;
   }

   static {
      // Runs once when the class loads, before any _jspInit, so the factory is ready for every
      // request.
      _jspxFactory = JspFactory.getDefaultFactory();
      // Each entry pairs a dependency path with a Long value; getDependants returns this same map
      // to the container.
      editPreemptedBSetTab5_jsp._jspx_dependants.put("/obs-access/user/backupSet/destination/destination.jsp", 1455174065516L);
      editPreemptedBSetTab5_jsp._jspx_dependants.put("/obs-access/user/backupSet/destination/listSystemDestinations.jsp", 1436874345075L);
      editPreemptedBSetTab5_jsp._jspx_dependants.put("/obs-access/user/backupSet/destination/listCustomDestinations.jsp", 1436874341119L);
   }
}
