/*
 * Renders one switch row of a backup policy form: a heading message, a checkbox bound to
 * others.temporaryDirectory.enable, and a div whose id comes from others.temporaryDirectory.divId
 * and which wraps the output of /atl/listTable.jsp. _jspService writes the markup in order and
 * calls one private helper per Struts tag. Each helper borrows a handler from its pool, runs it,
 * and returns true when the tag asks to skip the rest of the page, which makes the service method
 * return at once. The pools are built in _jspInit and released in _jspDestroy. The emitted script
 * calls setVisible on the div whenever the checkbox changes, and the div starts hidden when enable
 * equals false.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import java.io.IOException;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One instance serves concurrent requests, so per-request state lives only in locals and the
 * PageContext, while the fields hold shared tag pools and lazily created factories.
 */
public final class listTempDir_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  private static final JspFactory _jspxFactory;
  private static Map<String, Long> _jspx_dependants;
  
  public Map<String, Long> getDependants() {
    // The import sets are fixed once in the static initializer and only read afterwards; the
    // class-import set is left null rather than empty.
    return _jspx_dependants; } private static final Set<String> _jspx_packageImports; private static final Set<String> _jspx_classImports; static {
    _jspxFactory = JspFactory.getDefaultFactory();
    
    _jspx_packageImports = new LinkedHashSet<>(4);
    _jspx_packageImports.add("jakarta.servlet");
    _jspx_packageImports.add("jakarta.servlet.http");
    _jspx_packageImports.add("jakarta.servlet.jsp");
    _jspx_classImports = null;
  }
  /**
   * There is one TagHandlerPool per tag class and attribute set, so a pooled handler is only
   * reused with the same setters; the two volatile fields back the lazy getters below.
   */
  private TagHandlerPool _jspx_tagPool_bean_write_property; private TagHandlerPool _jspx_tagPool_bean_message_key; private TagHandlerPool _jspx_tagPool_logic_define_property_type_id; private TagHandlerPool _jspx_tagPool_html_checkbox_value_property_styleId; private TagHandlerPool _jspx_tagPool_logic_equal_value_property; private volatile ExpressionFactory _el_expressionfactory; private volatile InstanceManager _jsp_instancemanager;
  public Set<String> getPackageImports() {
    return _jspx_packageImports;
  }
  
  public Set<String> getClassImports() {
    return _jspx_classImports;
  }
  
  /**
   * Returning false reports that an unresolved EL identifier is not to be treated as an error for
   * this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }
  
  /**
   * Double-checked locking: the volatile read skips the lock once the factory is set, and the
   * second check inside the lock stops two threads from both assigning it.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (this._el_expressionfactory == null) {
      synchronized (this) {
        if (this._el_expressionfactory == null) {
          this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      } 
    }
    return this._el_expressionfactory;
  }
  
  /**
   * Same lazy pattern as the expression factory, keyed on this servlet's config.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (this._jsp_instancemanager == null) {
      synchronized (this) {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      } 
    }
    return this._jsp_instancemanager;
  }
  
  /**
   * Creates all five pools; this must run before any request, because every tag helper uses its
   * pool without a null check.
   */
  public void _jspInit() {
    this._jspx_tagPool_bean_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_logic_define_property_type_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_html_checkbox_value_property_styleId = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_logic_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Releases every pool so the pooled handlers are discarded; the instance should not serve
   * requests afterwards.
   */
  public void _jspDestroy() {
    this._jspx_tagPool_bean_write_property.release();
    this._jspx_tagPool_bean_message_key.release();
    this._jspx_tagPool_logic_define_property_type_id.release();
    this._jspx_tagPool_html_checkbox_value_property_styleId.release();
    this._jspx_tagPool_logic_equal_value_property.release();
  }


  
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
    // Error dispatches bypass the method check so an error page can render whatever method the
    // failed request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String str = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(str)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        
        return;
      } 
      // Any other method, for example PUT or DELETE, gets a 405 with the same Allow header.
      if (!"GET".equals(str) && !"POST".equals(str) && !"HEAD".equals(str)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        
        return;
      } 
    } 
    
    PageContext pageContext = null;
    JspWriter jspWriter = null;
    JspWriter jspWriter1 = null;
    
    try {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, session required, an 8192-character buffer and autoflush on.
      PageContext pageContext1 = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext = pageContext1;
      pageContext1.getServletContext();
      pageContext1.getServletConfig();
      pageContext1.getSession();
      JspWriter jspWriter2 = pageContext1.getOut();
      // jspWriter1 makes the writer visible to the catch block, which has to clear or flush
      // buffered output.
      jspWriter1 = jspWriter2;
      // The script is written in pieces so the checkbox id and div id from the nested bean can be
      // spliced into the jQuery selectors, matching the elements rendered further down.
      jspWriter2.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
      // A true return means a tag signalled SKIP_PAGE; writing stops here and the finally block
      // still releases the page context.
      if (_jspx_meth_nested_005fwrite_005f0(pageContext))
        return; 
      jspWriter2.write("').change(function() {\r\n\t\tsetVisible('#");
      if (_jspx_meth_nested_005fwrite_005f1(pageContext))
        return; 
      jspWriter2.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f0(pageContext))
        return; 
      jspWriter2.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
      // Defines the page attribute checkboxId from the same bean property the script selector
      // used, so script, checkbox and label all share one id.
      NestedDefineTag _jspx_th_logic_define_0 = (NestedDefineTag)this._jspx_tagPool_logic_define_property_type_id.get(NestedDefineTag.class);
      _jspx_th_logic_define_0.setPageContext(pageContext);
      _jspx_th_logic_define_0.setParent(null);
      _jspx_th_logic_define_0.setId("checkboxId");
      _jspx_th_logic_define_0.setProperty("others.temporaryDirectory.checkboxId");
      _jspx_th_logic_define_0.setType("java.lang.String");
      _jspx_th_logic_define_0.doStartTag();
      // 5 is Tag.SKIP_PAGE; on that path the handler is not handed back to the pool.
      if (_jspx_th_logic_define_0.doEndTag() == 5) {
        return;
      }
      this._jspx_tagPool_logic_define_property_type_id.reuse(_jspx_th_logic_define_0);
      String checkboxId = null;
      // findAttribute searches page, request, session and then application scope, so this reads
      // back the value the define tag just stored.
      checkboxId = (String)pageContext.findAttribute("checkboxId");
      jspWriter2.write("\r\n\t\t\t");
      NestedCheckboxTag _jspx_th_html_checkbox_0 = (NestedCheckboxTag)this._jspx_tagPool_html_checkbox_value_property_styleId.get(NestedCheckboxTag.class);
      _jspx_th_html_checkbox_0.setPageContext(pageContext);
      _jspx_th_html_checkbox_0.setParent(null);
      // The checkbox submits true when ticked, which the equal test against false below uses to
      // decide the div's initial visibility.
      _jspx_th_html_checkbox_0.setProperty("others.temporaryDirectory.enable");
      _jspx_th_html_checkbox_0.setValue("true");
      _jspx_th_html_checkbox_0.setStyleId(checkboxId);
      _jspx_th_html_checkbox_0.doStartTag();
      if (_jspx_th_html_checkbox_0.doEndTag() == 5) {
        return;
      }
      this._jspx_tagPool_html_checkbox_value_property_styleId.reuse(_jspx_th_html_checkbox_0);
      jspWriter2.write("\r\n\t\t\t<label for=\"");
      // Links the label to the checkbox through the shared id.
      jspWriter2.print(checkboxId);
      // Opens the wrapped div; its id is the divId value the script passes to setVisible.
      jspWriter2.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
      if (_jspx_meth_nested_005fwrite_005f2(pageContext))
        return; 
      // 34 is the double-quote character, closing the id attribute before the optional style
      // attribute is appended.
      jspWriter2.write(34);
      if (_jspx_meth_nested_005fequal_005f0(pageContext))
        return; 
      jspWriter2.write(">\r\n\t");
      // The table page is included at request time with flush false, so its output lands inside
      // the open div without committing the response.
      JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", jspWriter2, false);
      jspWriter2.write("\r\n</div>");
    }
    catch (Throwable throwable) {
      // SkipPageException is let through silently so a deliberate skip ends the response without
      // an error page.
      if (!(throwable instanceof SkipPageException)) {
        jspWriter = jspWriter1;
        // If the response is already committed the buffered text is flushed, since nothing can be
        // undone; otherwise the buffer is cleared so the error output starts clean. IOExceptions
        // here are ignored so the original throwable is still reported.
        if (jspWriter != null && jspWriter.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              jspWriter.flush();
            } else {
              jspWriter.clearBuffer();
            } 
          } catch (IOException iOException) {} 
        if (pageContext != null) {
          // With no page context, for example when creating it failed, the throwable is wrapped in
          // a ServletException instead.
          pageContext.handlePageException(throwable);
        } else {
          throw new ServletException(throwable);
        } 
      } 
    } finally {
      
      // Runs on every exit, including the early returns after SKIP_PAGE; pageContext can still be
      // null here if getPageContext threw.
      _jspxFactory.releasePageContext(pageContext);
    } 
  }


  
  /**
   * Writes the checkboxId property into the script's change-handler selector; returns true only on
   * SKIP_PAGE, and the handler goes back to the pool only when false is returned.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_0 = (NestedWriteTag)this._jspx_tagPool_bean_write_property.get(NestedWriteTag.class);
    _jspx_th_bean_write_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_0.setParent(null);
    _jspx_th_bean_write_0.setProperty("others.temporaryDirectory.checkboxId");
    _jspx_th_bean_write_0.doStartTag();
    if (_jspx_th_bean_write_0.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_0);
    return false;
  }

  
  /**
   * Writes divId as the argument to setVisible in the change handler.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_1 = (NestedWriteTag)this._jspx_tagPool_bean_write_property.get(NestedWriteTag.class);
    _jspx_th_bean_write_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_1.setParent(null);
    _jspx_th_bean_write_1.setProperty("others.temporaryDirectory.divId");
    _jspx_th_bean_write_1.doStartTag();
    if (_jspx_th_bean_write_1.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_1);
    return false;
  }

  
  /**
   * Writes the heading text looked up by message key in the application's message resources.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.values.others.TempDir");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  
  /**
   * Writes divId again as the div's id attribute, the same value the script targets.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    NestedWriteTag _jspx_th_bean_write_2 = (NestedWriteTag)this._jspx_tagPool_bean_write_property.get(NestedWriteTag.class);
    _jspx_th_bean_write_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_2.setParent(null);
    _jspx_th_bean_write_2.setProperty("others.temporaryDirectory.divId");
    _jspx_th_bean_write_2.doStartTag();
    if (_jspx_th_bean_write_2.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_bean_write_property.reuse(_jspx_th_bean_write_2);
    return false;
  }

  
  /**
   * Adds the hiding style only when enable equals false; for true or any other value the body is
   * skipped and the div renders visible.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(PageContext _jspx_page_context) throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter jspWriter = _jspx_page_context.getOut();
    NestedEqualTag _jspx_th_logic_equal_0 = (NestedEqualTag)this._jspx_tagPool_logic_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_0.setParent(null);
    _jspx_th_logic_equal_0.setProperty("others.temporaryDirectory.enable");
    _jspx_th_logic_equal_0.setValue("false");
    int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
    // hides the block while the option is disabled
    if (_jspx_eval_logic_equal_0 != 0) {
      // doStartTag returns 0 (SKIP_BODY) on a mismatch; on a match the body is written, and a
      // doAfterBody result of 2 (EVAL_BODY_AGAIN) would write it again.
      do {
        jspWriter.write(" style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
    }
    // The handler is reused only after a normal end; on SKIP_PAGE the caller stops rendering.
    if (_jspx_th_logic_equal_0.doEndTag() == 5) {
      return true;
    }
    this._jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_0);
    return false;
  }
}
