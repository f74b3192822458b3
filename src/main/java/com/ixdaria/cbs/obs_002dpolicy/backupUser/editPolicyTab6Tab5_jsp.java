/*
 * Renders, for one servlet request, the deduplication section of a backup policy edit tab as HTML.
 * Control runs through _jspService, which nests Struts tags under the EditPolicyBean form bean and
 * its preemptedValues property. Each private helper runs one tag inside that scope and returns
 * true when the tag ends the page. The tag handler pools are per-instance state created in
 * _jspInit and released in _jspDestroy, so _jspInit must run before any request is served. The
 * output is a script that ties a checkbox to a div's visibility, a localized heading, a checkbox
 * bound to deduplication.enable, and a div around an included list table that starts hidden when
 * enable is false.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;

/**
 * Served through HttpJspBase, which sends each request to _jspService; the three Jsp* interfaces
 * give the container the dependency list, the imports and the EL setting held in the static fields
 * and getters below.
 */
public final class editPolicyTab6Tab5_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

    /**
     * Shared factory that hands out and takes back a PageContext for every request in _jspService.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Maps each page whose text is inlined here to its last-modified value, so the container can
     * tell when that page has changed.
     */
    private static Map<String, Long> _jspx_dependants;

    static {
        _jspx_dependants = new HashMap<>(1);
        // The deduplication list page is inlined into _jspService; its markup starts with the
        // script block written after the main container div opens.
        _jspx_dependants.put("/obs-policy/backupUser/values/deduplication/listDeduplication.jsp", Long.valueOf(1657188833870L));
    }
    
    /**
     * Package and class imports declared by the page, reported through getPackageImports and
     * getClassImports; LinkedHashSet keeps them in declaration order.
     */
    private static final Set<String> _jspx_imports_packages;

    private static final Set<String> _jspx_imports_classes;

    static {
        _jspx_imports_packages = new LinkedHashSet<>(6);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet<>(4);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    }

    /**
     * One pool per distinct tag and attribute combination, so a tag instance is only reused with
     * the same set of attributes; each get() in _jspService is paired with a reuse() once the tag
     * ends normally.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id_nobody;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id_nobody;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_id_type_property_nobody;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_nobody;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;

    /**
     * Volatile so the double-checked lazy setup in the getter below publishes a fully built object
     * to other request threads.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * False means an EL identifier that cannot be resolved gives an empty result instead of an
     * error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        // Double-checked locking: the unsynchronized check keeps the common path lock-free, and
        // the second check inside the lock stops two threads from both creating the factory.
        if (this._el_expressionfactory == null) {
            synchronized (this) {
                if (this._el_expressionfactory == null) {
                    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
                }
            }
        }
        return this._el_expressionfactory;
    }

    public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
        // Same double-checked lazy setup as the expression factory, keyed on this servlet's
        // config.
        if (this._jsp_instancemanager == null) {
            synchronized (this) {
                if (this._jsp_instancemanager == null) {
                    this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return this._jsp_instancemanager;
    }

    /**
     * Must run before the first request, because _jspService calls get() on every one of these
     * pools without a null check.
     */
    public void _jspInit() {
        this._jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_define_value_type_toScope_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_bean_define_toScope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_define_id_type_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_checkbox_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        this._jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool built in _jspInit, which lets go of all pooled tag instances.
     */
    public void _jspDestroy() {
        this._jspx_tagPool_nested_root_name.release();
        this._jspx_tagPool_nested_property_property.release();
        this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.release();
        this._jspx_tagPool_bean_define_toScope_name_id_nobody.release();
        this._jspx_tagPool_nested_write_property_nobody.release();
        this._jspx_tagPool_nested_define_id_type_property_nobody.release();
        this._jspx_tagPool_nested_checkbox_value_styleId_property_nobody.release();
        this._jspx_tagPool_nested_equal_value_property.release();
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // Method filtering is skipped on error dispatches, so an error page forwarded here still
        // renders whatever the original method was.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String _jspx_method = request.getMethod();
            // OPTIONS only gets the Allow header and an empty body.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any other method, such as PUT or DELETE, gets 405 with the same Allow header.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            response.setContentType("text/html; charset=utf-8");
            // Arguments are: no error page URL, session required, an 8192-byte buffer and
            // autoflush on; the context must be handed back in the finally block.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

 
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) this._jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditPolicyBean");
        int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
        // The body is skipped entirely if the root tag cannot find or set up its bean.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            // On EVAL_BODY_BUFFERED the writer is swapped for a body buffer; it is restored by
            // popBody after the loop, so the push and pop must stay paired.
            out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
          }
          // Runs the body once, and again for as long as doAfterBody returns EVAL_BODY_AGAIN.
          do {
            out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-top-margin-10\"></div>\r\n\t");
            //  nested:property
            org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
            _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
            // Every nested property below resolves relative to this one; for example
            // deduplication.enable means preemptedValues.deduplication.enable on EditPolicyBean.
            _jspx_th_nested_property_0.setProperty("preemptedValues");
              int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
              if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
                }
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_0.setParent(_jspx_th_nested_property_0);
                  // Exposes the EditPolicyBean object again in request scope under
                  // ListTableBeanRoot, where code outside this page can find it by name.
                  _jspx_th_bean_define_0.setId("ListTableBeanRoot");
                  _jspx_th_bean_define_0.setName("EditPolicyBean");
                  _jspx_th_bean_define_0.setToScope("request");
                  int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                  if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    // An early return leaves this tag out of its pool; the finally block still
                    // releases the page context.
                    return;
                  }
                  this._jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_0);
                  java.lang.Object ListTableBeanRoot = null;
                  // findAttribute searches page, request, session and application scope in that
                  // order, so the request-scoped value just defined is found.
                  ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) this._jspx_tagPool_bean_define_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
                  _jspx_th_bean_define_1.setId("ListTableBeanNest");
                  // The value is the literal property path string, not the object it names, so
                  // ListTableBeanNest holds that path as text.
                  _jspx_th_bean_define_1.setValue("preemptedValues.deduplication.listTable");
                  _jspx_th_bean_define_1.setType("java.lang.String");
                  _jspx_th_bean_define_1.setToScope("request");
                  int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
                  if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  this._jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_1);
                  java.lang.String ListTableBeanNest = null;
                  ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                  out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");

      // Start of the inlined deduplication markup; the script uses the checkbox id and div id
      // written out by the nested write helpers.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
      // A true result means a tag asked to skip the rest of the page, so rendering stops here.
      if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("').change(function() {\r\n\t\tsetVisible('#");
      if (_jspx_meth_nested_write_1(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Heading text comes from the DEDUPLICATION message key in the request locale.
      out.print(MessageHelper.getMessage("DEDUPLICATION", WebResources.getRequestLocale(request), false, false, null));
      out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
      //  nested:define
      org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_0 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) this._jspx_tagPool_nested_define_id_type_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
      _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_0.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_define_0.setId("checkboxId");
      // Reads the checkbox id from the bean so the input, its label and the script selector all
      // use the same id.
      _jspx_th_nested_define_0.setProperty("deduplication.checkboxId");
      _jspx_th_nested_define_0.setType("java.lang.String");
      int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
      if (_jspx_th_nested_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      this._jspx_tagPool_nested_define_id_type_property_nobody.reuse(_jspx_th_nested_define_0);
      java.lang.String checkboxId = null;
      // Taken from scope right after the define, because the next tag and the label both need it
      // as a Java value.
      checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
      out.write("\r\n\t\t");
      //  nested:checkbox
      org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this._jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
      _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);
      // With value "true", the checkbox comes out checked when deduplication.enable holds "true",
      // and a checked box submits "true" for that property.
      _jspx_th_nested_checkbox_0.setProperty("deduplication.enable");
      _jspx_th_nested_checkbox_0.setValue("true");
      _jspx_th_nested_checkbox_0.setStyleId(checkboxId);
      int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
      if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      this._jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
      out.write("\r\n\t\t<label for=\"");
      // Written unescaped, so the label's for attribute is exactly the id given to the checkbox
      // above.
      out.print(checkboxId);
      out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
      // The div id repeats deduplication.divId, the same value the script targets with setVisible.
      if (_jspx_meth_nested_write_2(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      // Closes the id attribute before the optional style attribute is added inside the tag.
      out.write('"');
      // Example: with enable "false" this writes style="display:none", giving a hidden div; with
      // any other value the div stays visible.
      if (_jspx_meth_nested_equal_0(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write(">\r\n\t");
      // Includes the list table page in this response without flushing first; it can pick up
      // ListTableBeanRoot and ListTableBeanNest from request scope.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write("\r\n</div>");
      out.write("\r\n\t</div>\r\n\t");
      // Continues the property loop only while doAfterBody returns EVAL_BODY_AGAIN; any other
      // result ends it.
      int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
      if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // Restores the writer that was in use before the buffered body was pushed.
    if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  // Returned to the pool only after doEndTag finishes normally.
  this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
  out.write("\r\n</div>\r\n");
  // Same repeat rule for the root tag's body.
  int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
  if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
    break;
} while (true);
if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
  out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  return;
}
// Last tag to reach its pool; on a normal path every handler taken in this method has been
// returned by now.
this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
} catch (java.lang.Throwable t) {
// SkipPageException only means a tag stopped the page, so it is not passed on as an error.
if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
  out = _jspx_out;
  // When buffered output exists, a committed response gets the rest flushed, and an uncommitted
  // one is cleared so the error page starts on an empty body.
  if (out != null && out.getBufferSize() != 0)
    try {
      if (response.isCommitted()) {
        out.flush();
      } else {
        
        out.clearBuffer();
      } 
    } catch (java.io.IOException e) {} 
  if (_jspx_page_context != null) {
    // Forwards to the configured error handling through the page context.
    _jspx_page_context.handlePageException(t);
  } else {
    // Reached only if the failure came before a page context existed, for example inside
    // getPageContext.
    throw new ServletException(t);
  } 
} 
} finally {
  // Runs on every path, including the early returns after SKIP_PAGE.
  _jspxFactory.releasePageContext(_jspx_page_context);
} 
  }

  /**
   * Writes deduplication.checkboxId, resolved under the preemptedValues scope of the given parent
   * tag; returns true only when the tag ends the page.
   */
  private boolean _jspx_meth_nested_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("deduplication.checkboxId");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true; 
    this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes deduplication.divId for the script's setVisible target; a true result tells the caller
   * to stop rendering.
   */
  private boolean _jspx_meth_nested_write_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag)_jspx_th_nested_property_0);
    _jspx_th_nested_write_1.setProperty("deduplication.divId");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true; 
    this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes deduplication.divId as the id of the list wrapper div, matching the script target; a
   * true result tells the caller to stop.
   */
  private boolean _jspx_meth_nested_write_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag)this._jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((Tag)_jspx_th_nested_property_0);
    _jspx_th_nested_write_2.setProperty("deduplication.divId");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true; 
    this._jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Adds the hiding style attribute only when deduplication.enable equals "false"; returns true
   * only on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, PageContext _jspx_page_context) throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // Taken from the page context so the text goes to whichever writer is current, including a
    // pushed body buffer.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag)_jspx_th_nested_property_0);
    _jspx_th_nested_equal_0.setProperty("deduplication.enable");
    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // A body-less tag like this returns SKIP_BODY when the values differ, so nothing is written.
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break; 
      } while (true); }
    // Returns true to end the page before the tag goes back to its pool; the caller then returns
    // at once.
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true; 
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    return false;
  }
}
