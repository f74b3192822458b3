/*
 * Renders the advanced part of a backup-source editing form as HTML with embedded JavaScript,
 * reading everything from the bean stored under the name EditSourceBean. _jspService walks a tree
 * of Struts nested tags rooted at that bean and narrowed to its advanced property, so relative
 * paths such as appliedModule.type or mode are read beneath advanced. The type value decides
 * between the platform block and the prepend/append/override radios, mode decides between editable
 * and disabled dropdowns, and selectVersion together with the module name decides which version
 * panel starts visible. Tag handlers are borrowed from per-attribute pools built in _jspInit,
 * handed back with reuse as soon as each tag ends, and released in _jspDestroy, so _jspInit must
 * run before any request. Each private write helper renders one tag and returns true only when
 * that tag's doEndTag asks to skip the rest of the page; _jspService then returns at once and its
 * finally block still releases the page context.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.source;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page: the container calls _jspInit once, _jspService for each request and
 * _jspDestroy on unload. Instance fields are assigned only in _jspInit, so concurrent requests
 * share the handler pools but keep all per-request state in locals and in the page context.
 */
public final class editAdvancedTop_jsp extends HttpJspBase implements JspSourceDependent
{
  /**
   * Fetched once when the class loads and shared by every instance; it hands out the per-request
   * page context in _jspService, takes it back in the finally block, and gives _jspInit the
   * application context that supplies the expression factory.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  
  /**
   * Maps each page fragment this page depends on to the time recorded for it, which the container
   * can compare with the file to decide whether the page must be rebuilt. The initial capacity of
   * 1 matches the single entry put in the static block.
   */
  private static Map<String, Long> dependantTimestamps = new HashMap<String, Long>(1);
  
  static
  {
    // Single entry, keyed by the path of the applied-module fragment; the long value is the time
    // stored for that file and is not used anywhere in this class.
    dependantTimestamps.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
  }
  
  /**
   * Pool for the top-level define that copies advanced.appliedModule out of EditSourceBean; its
   * handlers are configured with id, name, property, type and toScope, which is why they are kept
   * apart from the other define pools.
   */
  private TagHandlerPool defineBeanPool;
  
  /**
   * Pool for the single nested root tag that names EditSourceBean as the base of every nested
   * property path.
   */
  private TagHandlerPool nestedRootPool;
  
  /**
   * Pool for the nested property tag that narrows nesting to advanced.
   */
  private TagHandlerPool nestedPropertyPool;
  
  /**
   * Shared by all fifteen message helpers, writeMessage0 through writeMessage14; each helper
   * borrows one handler, sets only its key, and returns it before the next helper runs, so at most
   * one message handler is out at a time.
   */
  private TagHandlerPool messagePool;
  
  /**
   * Pool for the inner define that re-reads the AppliedModuleBean attribute with id, name and type
   * but no property and no target scope.
   */
  private TagHandlerPool defineNestedBeanPool;
  
  /**
   * Used only by writeNestedWrite0, which prints the current module name into the cookie script.
   */
  private TagHandlerPool nestedWritePool;
  
  /**
   * Shared by every nested equal test, nestedEqual0 through nestedEqual17. Tests nested inside
   * another open test, such as nestedEqual2 inside nestedEqual1 or nestedEqual7 inside
   * nestedEqual6, hold two handlers from this pool at the same time.
   */
  private TagHandlerPool nestedEqualPool;
  
  /**
   * Used by writeNotEqual0, writeNotEqual1 and the five inline panel tests nestedNotEqual0 through
   * nestedNotEqual4.
   */
  private TagHandlerPool nestedNotEqualPool;
  
  /**
   * Used by writeHidden0 and writeHidden1 for the module id and type inputs.
   */
  private TagHandlerPool nestedHiddenPool;
  
  /**
   * Used only by writeText0 for the module name input.
   */
  private TagHandlerPool nestedTextPool;
  
  /**
   * Select handlers that get an onchange handler and no style id: writeSelect0, writeSelect4,
   * writeSelect10 and writeSelect12, all add-mode dropdowns.
   */
  private TagHandlerPool selectOnchangePool;
  
  /**
   * Select handlers with disabled set: writeSelect1, 3, 5, 7, 9, 11 and 13, the edit-mode copies
   * of each dropdown.
   */
  private TagHandlerPool selectDisabledPool;
  
  /**
   * Used only by writeSelect2, the one select that sets both a style id and an onchange handler.
   */
  private TagHandlerPool selectStyleIdPool;
  
  /**
   * Select handlers with neither onchange nor disabled: writeSelect6 and writeSelect8.
   */
  private TagHandlerPool selectPool;
  
  /**
   * Pool for the three mode radios written in the PREEMPTED block.
   */
  private TagHandlerPool nestedRadioPool;
  
  /**
   * Define handlers configured with id, name and toScope, used twice to store EditSourceBean as
   * ListTableBeanRoot before each list-table include.
   */
  private TagHandlerPool defineNamePool;
  
  /**
   * Define handlers configured with id, value, type and toScope, used twice to store the literal
   * property path ListTableBeanNest before each list-table include.
   */
  private TagHandlerPool defineValuePool;
  
  private ExpressionFactory _el_expressionfactory;
  
  private InstanceManager _jsp_instancemanager;
  
  /**
   * Returns the static map itself rather than a copy, so every caller and every instance sees the
   * same object.
   */
  public Map<String, Long> getDependants()
  {
    return dependantTimestamps;
  }
  
  /**
   * Runs once before the first request. Each pool is created from this servlet's config;
   * _jspService and the helpers dereference these fields without null checks, so they throw
   * NullPointerException if called before this method has run.
   */
  public void _jspInit()
  {
    defineBeanPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPropertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineNestedBeanPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWritePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedHiddenPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedTextPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectOnchangePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectDisabledPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectStyleIdPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRadioPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineNamePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineValuePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Taken from the application context of this servlet's ServletContext, so all pages of the
    // same web application share the factory.
    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Releases each of the seventeen pools created in _jspInit. The fields are left pointing at the
   * released pools, so no request should be served after this call.
   */
  public void _jspDestroy()
  {
    defineBeanPool.release();
    nestedRootPool.release();
    nestedPropertyPool.release();
    messagePool.release();
    defineNestedBeanPool.release();
    nestedWritePool.release();
    nestedEqualPool.release();
    nestedNotEqualPool.release();
    nestedHiddenPool.release();
    nestedTextPool.release();
    selectOnchangePool.release();
    selectDisabledPool.release();
    selectStyleIdPool.release();
    selectPool.release();
    nestedRadioPool.release();
    defineNamePool.release();
    defineValuePool.release();
  }
  
  /**
   * Writes the whole page for one request in a fixed order: opening script, root define, then
   * inside the nested root and the advanced property the module script, hidden fields, name,
   * platform block, module dropdown, version panels, mode radios and the two list tables, then the
   * closing divs. Any tag reporting skip page ends the method early; any other throwable goes to
   * the catch block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // Set before the page context and its writer are obtained, so the writer encodes output as
      // UTF-8 and the browser is told the same charset.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer and
      // autoflush on. The buffer is what lets the catch block discard partial output when nothing
      // has been committed yet.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      // Kept apart from pageContext because the catch and finally blocks read this copy; it stays
      // null if getPageContext throws, and the catch block uses that to choose between
      // handlePageException and wrapping in ServletException.
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page-level writer even after out is switched to a pushed body buffer,
      // so error handling flushes or clears the real response buffer rather than a tag's body.
      _jspx_out = out;
      
      // Declares an empty changeSettings function; changeAppliedModule, written further down,
      // calls changeSettings with the selected module, so that call resolves to this empty
      // function.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeSettings()  {\r\n}\r\n//-->\r\n</script>\r\n\r\n");
      
      // Copies EditSourceBean.advanced.appliedModule into a request attribute named
      // AppliedModuleBean, typed as AppliedModuleBean, so the inner define further down can find
      // it by name without a property path.
      DefineTag rootDefine = null;
      rootDefine = (DefineTag)defineBeanPool.get(DefineTag.class);
      rootDefine.setPageContext(_jspx_page_context);
      rootDefine.setParent(null);
      rootDefine.setId("AppliedModuleBean");
      rootDefine.setName("EditSourceBean");
      rootDefine.setProperty("advanced.appliedModule");
      rootDefine.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      // Request scope makes the attribute visible to the inner define and to any page included
      // later in the same request.
      rootDefine.setToScope("request");
      rootDefine.doStartTag();
      // 5 is the standard Tag.SKIP_PAGE value. When doEndTag returns it, the handler still goes
      // back to its pool and the method stops writing; the finally block then releases the page
      // context. The same check follows every tag below.
      if (rootDefine.doEndTag() == 5)
      {
        defineBeanPool.reuse(rootDefine);
        return;
      }
      defineBeanPool.reuse(rootDefine);
      AppliedModuleBean rootAppliedModule = null;
      // findAttribute searches page, request, session and application scope in that order, so this
      // returns the request attribute just stored unless a page attribute of the same name already
      // exists.
      rootAppliedModule = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
      
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      
      // Makes the bean named EditSourceBean the root that every nested tag below resolves its
      // property against; the tags inside take nestedRoot or a descendant of it as parent.
      NestedRootTag nestedRoot = null;
      nestedRoot = (NestedRootTag)nestedRootPool.get(NestedRootTag.class);
      nestedRoot.setPageContext(_jspx_page_context);
      nestedRoot.setParent(null);
      nestedRoot.setName("EditSourceBean");
      int rootEval = nestedRoot.doStartTag();
      // doStartTag results: 0 skips the body, 1 writes it straight to the current writer, and any
      // other value means buffered evaluation, where the body writes into a pushed BodyContent.
      if (rootEval != 0)
      {

        if (rootEval != 1)
        {
          // pushBody returns the new body writer and makes it the page context's current writer;
          // out is reassigned so inline writes here and helpers that call getOut both land in the
          // same buffer.
          out = _jspx_page_context.pushBody();
          nestedRoot.setBodyContent((BodyContent)out);
          nestedRoot.doInitBody();
        }
        // The body repeats while doAfterBody returns 2, the standard EVAL_BODY_AGAIN value; any
        // other value ends the loop. Every tag body below uses this same loop.
        do
        {
          // Carriage return, line feed and tab, written as single characters.
          out.write(13);
          out.write(10);
          out.write(9);
          
          // Narrows nesting to the advanced property, so a path such as appliedModule.type used by
          // a tag inside resolves to EditSourceBean.advanced.appliedModule.type.
          NestedPropertyTag nestedProperty = null;
          nestedProperty = 
            (NestedPropertyTag)nestedPropertyPool.get(NestedPropertyTag.class);
          nestedProperty.setPageContext(_jspx_page_context);
          nestedProperty.setParent(nestedRoot);
          nestedProperty.setProperty("advanced");
          int propertyEval = nestedProperty.doStartTag();
          if (propertyEval != 0)
          {
            if (propertyEval != 1)
            {
              out = _jspx_page_context.pushBody();
              nestedProperty.setBodyContent((BodyContent)out);
              nestedProperty.doInitBody();
            }
            do
            {
              out.write("\r\n\t\t<h2>");
              // Helpers receive nestedProperty as parent so their nested properties resolve under
              // advanced; a true result means skip page and ends the request here, and the same
              // holds for every helper call below.
              if (writeMessage0(nestedProperty, _jspx_page_context)) {
                return;
              }
              out.write("</h2>\r\n\t\t");
              
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              
              // Reads the request attribute AppliedModuleBean stored above as a whole bean, since
              // no property is set, and stores it again under the same id; with no target scope
              // the define uses page scope, which findAttribute checks first.
              DefineTag define = null;
              define = (DefineTag)defineNestedBeanPool.get(DefineTag.class);
              define.setPageContext(_jspx_page_context);
              define.setParent(nestedProperty);
              define.setId("AppliedModuleBean");
              define.setName("AppliedModuleBean");
              define.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              define.doStartTag();
              if (define.doEndTag() == 5)
              {
                defineNestedBeanPool.reuse(define);
                return;
              }
              defineNestedBeanPool.reuse(define);
              AppliedModuleBean appliedModule = null;
              // appliedModule must not be null here: getPage is called on it in all three option
              // loops below, and a NullPointerException there reaches the catch block after part
              // of the page has been written.
              appliedModule = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
              
              out.write("\r\n\r\n");
              
              // Starts a script run on document ready; its first statement stores the current
              // module name in a cookie called appliedModule, with the value printed by
              // writeNestedWrite0 between the double quotes.
              out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
              if (writeNestedWrite0(nestedProperty, _jspx_page_context)) {
                return;
              }
              out.write("\");\r\n\t\t");
              
              // Tests advanced.appliedModule.type against the name of the DEFAULT value type. Its
              // body is only line breaks and tabs, so the outcome changes whitespace in the script
              // and nothing else.
              NestedEqualTag nestedEqual0 = null;
              nestedEqual0 = 
                (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
              nestedEqual0.setPageContext(_jspx_page_context);
              nestedEqual0.setParent(nestedProperty);
              nestedEqual0.setProperty("appliedModule.type");
              nestedEqual0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int equal0Eval = nestedEqual0.doStartTag();
              if (equal0Eval != 0)
              {
                do
                {
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = nestedEqual0.doAfterBody();
                  if (evalDoAfterBody != 2) {
                    break;
                  }
                } while (true);
              }
              if (nestedEqual0.doEndTag() == 5)
              {
                nestedEqualPool.reuse(nestedEqual0);
                return;
              }
              nestedEqualPool.reuse(nestedEqual0);
              out.write("\r\n\t\t");
              // Adds statements that disable the prepend, append and override radios when
              // modeBean.enable is not the string true. Those radios are written later and only
              // for the PREEMPTED type, but the script runs on document ready, after the elements
              // exist.
              if (writeNotEqual0(nestedProperty, _jspx_page_context)) {
                return;
              }
              // changeOS is the onchange handler of the add-mode platform dropdown from
              // writeSelect0. An empty value returns at once and leaves the module list untouched;
              // otherwise the list with id appliedModuleList is emptied and refilled by the branch
              // whose quoted platform name equals value.
              out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
              
                // Option lists for all three platforms are built now, on every request, and
                // written into the script, so switching platform in the browser needs no server
                // call. The Windows list is fetched with the extra argument OBM; the Mac and Linux
                // lists only receive the request and the page.
                for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", 
                  appliedModule.getPage()))
                {
              
              // Each option becomes one append call. For an option with value V and key K the
              // output is $("#appliedModuleList").append('<option value="V">K</option>'); so the
              // value fills the attribute and the key is the visible label.
              out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
              out.print(option.getValue());
              // 34 and 62 are the character codes of the double quote and the greater-than sign,
              // closing the value attribute and the option start tag.
              out.write(34);
              out.write(62);
              out.print(option.getKey());
              out.write("</option>');\r\n\t\t\t");
              
                }
              
              out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t\t");
              
                // Same pattern for the Mac branch, using its own list; an empty list leaves the
                // dropdown with no options after it was emptied.
                for (SelectOption option : EditUser.getMacTypeList(request, appliedModule
                  .getPage()))
                {
              
              out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
              out.print(option.getValue());
              out.write(34);
              out.write(62);
              out.print(option.getKey());
              out.write("</option>');\r\n\t\t\t");
              
                }
              
              out.write("\r\n\t\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t\t");
              
                // Same pattern for the Linux branch.
                for (SelectOption option : EditUser.getLinuxTypeList(request, appliedModule
                  .getPage()))
                {
              
              out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
              out.print(option.getValue());
              out.write(34);
              out.write(62);
              out.print(option.getKey());
              out.write("</option>');\r\n\t\t\t");
              
                }
              
              // Every branch then preselects the option whose value is FILE and hides all five
              // module panels, so any platform change resets module-specific settings to hidden
              // until a module is picked again.
              out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
              out.print("FILE");
              out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              
              // changeAppliedModule is the onchange handler of the module dropdown from
              // writeSelect2 and shows only the panel for the chosen module. The module names
              // compared here must equal the ones the nested not-equal tests further down use, or
              // the visibility set on the server and the toggling in the browser disagree.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
              out.print("Microsoft Exchange Server");
              // Example: choosing Microsoft Exchange Server shows msExServerVersion and hides
              // msExMailVersion, msHyperVVersion, vmwareVersion and mssqlMethod; each branch below
              // sets all five panels the same way.
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
              
              out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
              out.print("Microsoft Exchange Mail (MAPI)");
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
              
              out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
              out.print("Microsoft Windows Virtualization");
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
              
              out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
              out.print("VMware Virtualization");
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t\t");
              
              out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
              
              out.write("\r\n\t\t} else if (value == \"");
              out.print("Microsoft SQL Server");
              // Any value not listed above, including FILE after a platform change, reaches the
              // final else and hides all five panels before changeSettings runs.
              out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
              
              // validateName returns false when the field with id appliedModuleName, written by
              // writeText0, fails validateFieldByID with EMPTY_NAME, and true otherwise.
              out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
              // Hidden inputs carry the module id and type back with the form, so a post keeps
              // both even though neither is shown.
              if (writeHidden0(nestedProperty, _jspx_page_context)) {
                return;
              }
              out.write(13);
              out.write(10);
              if (writeHidden1(nestedProperty, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\r\n");
              // Name label followed by the text box that validateName checks.
              if (writeMessage1(nestedProperty, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n");
              if (writeText0(nestedProperty, _jspx_page_context)) {
                return;
              }
              out.write(13);
              out.write(10);
              
              // Platform block, written only when the module type equals the DEFAULT name; for any
              // other type the platform label and both platform dropdowns are left out, while the
              // module dropdown after this block is still written.
              NestedEqualTag nestedEqual1 = null;
              nestedEqual1 = 
                (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
              nestedEqual1.setPageContext(_jspx_page_context);
              nestedEqual1.setParent(nestedProperty);
              nestedEqual1.setProperty("appliedModule.type");
              nestedEqual1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int equal1Eval = nestedEqual1.doStartTag();
              if (equal1Eval != 0)
              {
                do
                {
                  out.write("\r\n<div");
                  // writeNotEqual1 adds style display:none inside the still-open div start tag
                  // when osBean.show is not true, so the block is sent but hidden; the closing
                  // angle bracket follows right after.
                  if (writeNotEqual1(nestedEqual1, _jspx_page_context)) {
                    return;
                  }
                  out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                  if (writeMessage2(nestedEqual1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  // mode equal to add gives an editable platform dropdown that calls changeOS on
                  // change; the edit test after it gives a disabled copy. A mode that is neither
                  // writes no platform dropdown at all.
                  NestedEqualTag nestedEqual2 = null;
                  nestedEqual2 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual2.setPageContext(_jspx_page_context);
                  nestedEqual2.setParent(nestedEqual1);
                  nestedEqual2.setProperty("mode");
                  nestedEqual2.setValue("add");
                  int equal2Eval = nestedEqual2.doStartTag();
                  if (equal2Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (writeSelect0(nestedEqual2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual2.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual2.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual2);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual2);
                  out.write(13);
                  out.write(10);
                  
                  // A disabled select is not submitted with the form, so in edit mode the platform
                  // value is not posted from this control.
                  NestedEqualTag nestedEqual3 = null;
                  nestedEqual3 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual3.setPageContext(_jspx_page_context);
                  nestedEqual3.setParent(nestedEqual1);
                  nestedEqual3.setProperty("mode");
                  nestedEqual3.setValue("edit");
                  int equal3Eval = nestedEqual3.doStartTag();
                  if (equal3Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n<div class=\"cbs-dropdown\">");
                      if (writeSelect1(nestedEqual3, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual3.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual3.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual3);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual3);
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = nestedEqual1.doAfterBody();
                  if (evalDoAfterBody != 2) {
                    break;
                  }
                } while (true);
              }
              if (nestedEqual1.doEndTag() == 5)
              {
                nestedEqualPool.reuse(nestedEqual1);
                return;
              }
              nestedEqualPool.reuse(nestedEqual1);
              // Module label and dropdown, written for every type. In add mode the select gets the
              // id appliedModuleList that changeOS refills and calls changeAppliedModule on
              // change; in edit mode it is disabled and has no id.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (writeMessage3(nestedProperty, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n");
              
              NestedEqualTag nestedEqual4 = null;
              nestedEqual4 = 
                (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
              nestedEqual4.setPageContext(_jspx_page_context);
              nestedEqual4.setParent(nestedProperty);
              nestedEqual4.setProperty("mode");
              nestedEqual4.setValue("add");
              int equal4Eval = nestedEqual4.doStartTag();
              if (equal4Eval != 0)
              {
                do
                {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (writeSelect2(nestedEqual4, _jspx_page_context)) {
                    return;
                  }
                  out.write("</div>\r\n");
                  int evalDoAfterBody = nestedEqual4.doAfterBody();
                  if (evalDoAfterBody != 2) {
                    break;
                  }
                } while (true);
              }
              if (nestedEqual4.doEndTag() == 5)
              {
                nestedEqualPool.reuse(nestedEqual4);
                return;
              }
              nestedEqualPool.reuse(nestedEqual4);
              out.write(13);
              out.write(10);
              
              NestedEqualTag nestedEqual5 = null;
              nestedEqual5 = 
                (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
              nestedEqual5.setPageContext(_jspx_page_context);
              nestedEqual5.setParent(nestedProperty);
              nestedEqual5.setProperty("mode");
              nestedEqual5.setValue("edit");
              int equal5Eval = nestedEqual5.doStartTag();
              if (equal5Eval != 0)
              {
                do
                {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (writeSelect3(nestedEqual5, _jspx_page_context)) {
                    return;
                  }
                  out.write("</div>\r\n");
                  int evalDoAfterBody = nestedEqual5.doAfterBody();
                  if (evalDoAfterBody != 2) {
                    break;
                  }
                } while (true);
              }
              if (nestedEqual5.doEndTag() == 5)
              {
                nestedEqualPool.reuse(nestedEqual5);
                return;
              }
              nestedEqualPool.reuse(nestedEqual5);
              out.write("\r\n\r\n");
              
              // Version panels, written only when appliedModule.selectVersion equals true. Each
              // panel is a div whose id matches a name that changeOS and changeAppliedModule
              // toggle, and a not-equal test against the current module name hides every panel
              // except the matching one; for example, with module VMware Virtualization only
              // vmwareVersion is written without display:none.
              NestedEqualTag nestedEqual6 = null;
              nestedEqual6 = 
                (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
              nestedEqual6.setPageContext(_jspx_page_context);
              nestedEqual6.setParent(nestedProperty);
              nestedEqual6.setProperty("appliedModule.selectVersion");
              nestedEqual6.setValue("true");
              int equal6Eval = nestedEqual6.doStartTag();
              if (equal6Eval != 0)
              {
                do
                {
                  out.write("\r\n<div id=\"msExServerVersion\"");
                  
                  // Hides the Exchange Server panel unless appliedModule.appliedModule is exactly
                  // Microsoft Exchange Server; the comparison is on the string form of that
                  // property.
                  NestedNotEqualTag nestedNotEqual0 = null;
                  nestedNotEqual0 = 
                    (NestedNotEqualTag)nestedNotEqualPool.get(NestedNotEqualTag.class);
                  nestedNotEqual0.setPageContext(_jspx_page_context);
                  nestedNotEqual0.setParent(nestedEqual6);
                  nestedNotEqual0.setProperty("appliedModule.appliedModule");
                  nestedNotEqual0.setValue("Microsoft Exchange Server");
                  int notEqual0Eval = nestedNotEqual0.doStartTag();
                  if (notEqual0Eval != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = nestedNotEqual0.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedNotEqual0.doEndTag() == 5)
                  {
                    nestedNotEqualPool.reuse(nestedNotEqual0);
                    return;
                  }
                  nestedNotEqualPool.reuse(nestedNotEqual0);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (writeMessage4(nestedEqual6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  // Add mode: editable Exchange Server version list that calls
                  // changeMSExServerVersion on change; the edit test below writes the same list
                  // disabled. Both tests take nestedEqual6 as parent, so both sit inside the
                  // selectVersion block.
                  NestedEqualTag nestedEqual7 = null;
                  nestedEqual7 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual7.setPageContext(_jspx_page_context);
                  nestedEqual7.setParent(nestedEqual6);
                  nestedEqual7.setProperty("mode");
                  nestedEqual7.setValue("add");
                  int equal7Eval = nestedEqual7.doStartTag();
                  if (equal7Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect4(nestedEqual7, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual7.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual7.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual7);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual7);
                  out.write(13);
                  out.write(10);
                  
                  NestedEqualTag nestedEqual8 = null;
                  nestedEqual8 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual8.setPageContext(_jspx_page_context);
                  nestedEqual8.setParent(nestedEqual6);
                  nestedEqual8.setProperty("mode");
                  nestedEqual8.setValue("edit");
                  int equal8Eval = nestedEqual8.doStartTag();
                  if (equal8Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect5(nestedEqual8, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual8.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual8.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual8);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual8);
                  // Exchange Mail panel, same pattern as the Exchange Server panel; its add-mode
                  // select sets no change handler.
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                  
                  NestedNotEqualTag nestedNotEqual1 = null;
                  nestedNotEqual1 = 
                    (NestedNotEqualTag)nestedNotEqualPool.get(NestedNotEqualTag.class);
                  nestedNotEqual1.setPageContext(_jspx_page_context);
                  nestedNotEqual1.setParent(nestedEqual6);
                  nestedNotEqual1.setProperty("appliedModule.appliedModule");
                  nestedNotEqual1.setValue("Microsoft Exchange Mail (MAPI)");
                  int notEqual1Eval = nestedNotEqual1.doStartTag();
                  if (notEqual1Eval != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = nestedNotEqual1.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedNotEqual1.doEndTag() == 5)
                  {
                    nestedNotEqualPool.reuse(nestedNotEqual1);
                    return;
                  }
                  nestedNotEqualPool.reuse(nestedNotEqual1);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (writeMessage5(nestedEqual6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag nestedEqual9 = null;
                  nestedEqual9 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual9.setPageContext(_jspx_page_context);
                  nestedEqual9.setParent(nestedEqual6);
                  nestedEqual9.setProperty("mode");
                  nestedEqual9.setValue("add");
                  int equal9Eval = nestedEqual9.doStartTag();
                  if (equal9Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect6(nestedEqual9, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual9.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual9.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual9);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual9);
                  out.write(13);
                  out.write(10);
                  
                  NestedEqualTag nestedEqual10 = null;
                  nestedEqual10 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual10.setPageContext(_jspx_page_context);
                  nestedEqual10.setParent(nestedEqual6);
                  nestedEqual10.setProperty("mode");
                  nestedEqual10.setValue("edit");
                  int equal10Eval = nestedEqual10.doStartTag();
                  if (equal10Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect7(nestedEqual10, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual10.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual10.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual10);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual10);
                  // Hyper-V panel, same pattern, hidden unless the module is Microsoft Windows
                  // Virtualization; its add-mode select also sets no change handler.
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                  
                  NestedNotEqualTag nestedNotEqual2 = null;
                  nestedNotEqual2 = 
                    (NestedNotEqualTag)nestedNotEqualPool.get(NestedNotEqualTag.class);
                  nestedNotEqual2.setPageContext(_jspx_page_context);
                  nestedNotEqual2.setParent(nestedEqual6);
                  nestedNotEqual2.setProperty("appliedModule.appliedModule");
                  nestedNotEqual2.setValue("Microsoft Windows Virtualization");
                  int notEqual2Eval = nestedNotEqual2.doStartTag();
                  if (notEqual2Eval != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = nestedNotEqual2.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedNotEqual2.doEndTag() == 5)
                  {
                    nestedNotEqualPool.reuse(nestedNotEqual2);
                    return;
                  }
                  nestedNotEqualPool.reuse(nestedNotEqual2);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (writeMessage6(nestedEqual6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag nestedEqual11 = null;
                  nestedEqual11 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual11.setPageContext(_jspx_page_context);
                  nestedEqual11.setParent(nestedEqual6);
                  nestedEqual11.setProperty("mode");
                  nestedEqual11.setValue("add");
                  int equal11Eval = nestedEqual11.doStartTag();
                  if (equal11Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect8(nestedEqual11, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual11.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual11.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual11);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual11);
                  out.write(13);
                  out.write(10);
                  
                  NestedEqualTag nestedEqual12 = null;
                  nestedEqual12 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual12.setPageContext(_jspx_page_context);
                  nestedEqual12.setParent(nestedEqual6);
                  nestedEqual12.setProperty("mode");
                  nestedEqual12.setValue("edit");
                  int equal12Eval = nestedEqual12.doStartTag();
                  if (equal12Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect9(nestedEqual12, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual12.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual12.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual12);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual12);
                  // VMware panel, same pattern, hidden unless the module is VMware Virtualization;
                  // its add-mode select calls changeVMwareVersion on change.
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                  
                  NestedNotEqualTag nestedNotEqual3 = null;
                  nestedNotEqual3 = 
                    (NestedNotEqualTag)nestedNotEqualPool.get(NestedNotEqualTag.class);
                  nestedNotEqual3.setPageContext(_jspx_page_context);
                  nestedNotEqual3.setParent(nestedEqual6);
                  nestedNotEqual3.setProperty("appliedModule.appliedModule");
                  nestedNotEqual3.setValue("VMware Virtualization");
                  int notEqual3Eval = nestedNotEqual3.doStartTag();
                  if (notEqual3Eval != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = nestedNotEqual3.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedNotEqual3.doEndTag() == 5)
                  {
                    nestedNotEqualPool.reuse(nestedNotEqual3);
                    return;
                  }
                  nestedNotEqualPool.reuse(nestedNotEqual3);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (writeMessage7(nestedEqual6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag nestedEqual13 = null;
                  nestedEqual13 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual13.setPageContext(_jspx_page_context);
                  nestedEqual13.setParent(nestedEqual6);
                  nestedEqual13.setProperty("mode");
                  nestedEqual13.setValue("add");
                  int equal13Eval = nestedEqual13.doStartTag();
                  if (equal13Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect10(nestedEqual13, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual13.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual13.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual13);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual13);
                  out.write(13);
                  out.write(10);
                  
                  NestedEqualTag nestedEqual14 = null;
                  nestedEqual14 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual14.setPageContext(_jspx_page_context);
                  nestedEqual14.setParent(nestedEqual6);
                  nestedEqual14.setProperty("mode");
                  nestedEqual14.setValue("edit");
                  int equal14Eval = nestedEqual14.doStartTag();
                  if (equal14Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect11(nestedEqual14, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual14.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual14.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual14);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual14);
                  out.write("\r\n</div>\r\n");
                  
                  // SQL Server panel, same pattern, hidden unless the module is Microsoft SQL
                  // Server; it offers a backup method type rather than a version, and its add-mode
                  // select calls changeMssqlMethod on change.
                  out.write("\r\n<div id=\"mssqlMethod\"");
                  
                  NestedNotEqualTag nestedNotEqual4 = null;
                  nestedNotEqual4 = 
                    (NestedNotEqualTag)nestedNotEqualPool.get(NestedNotEqualTag.class);
                  nestedNotEqual4.setPageContext(_jspx_page_context);
                  nestedNotEqual4.setParent(nestedEqual6);
                  nestedNotEqual4.setProperty("appliedModule.appliedModule");
                  nestedNotEqual4.setValue("Microsoft SQL Server");
                  int notEqual4Eval = nestedNotEqual4.doStartTag();
                  if (notEqual4Eval != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = nestedNotEqual4.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedNotEqual4.doEndTag() == 5)
                  {
                    nestedNotEqualPool.reuse(nestedNotEqual4);
                    return;
                  }
                  nestedNotEqualPool.reuse(nestedNotEqual4);
                  out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (writeMessage8(nestedEqual6, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedEqualTag nestedEqual15 = null;
                  nestedEqual15 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual15.setPageContext(_jspx_page_context);
                  nestedEqual15.setParent(nestedEqual6);
                  nestedEqual15.setProperty("mode");
                  nestedEqual15.setValue("add");
                  int equal15Eval = nestedEqual15.doStartTag();
                  if (equal15Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect12(nestedEqual15, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual15.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual15.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual15);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual15);
                  out.write(13);
                  out.write(10);
                  
                  NestedEqualTag nestedEqual16 = null;
                  nestedEqual16 = 
                    (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
                  nestedEqual16.setPageContext(_jspx_page_context);
                  nestedEqual16.setParent(nestedEqual6);
                  nestedEqual16.setProperty("mode");
                  nestedEqual16.setValue("edit");
                  int equal16Eval = nestedEqual16.doStartTag();
                  if (equal16Eval != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (writeSelect13(nestedEqual16, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n");
                      int evalDoAfterBody = nestedEqual16.doAfterBody();
                      if (evalDoAfterBody != 2) {
                        break;
                      }
                    } while (true);
                  }
                  if (nestedEqual16.doEndTag() == 5)
                  {
                    nestedEqualPool.reuse(nestedEqual16);
                    return;
                  }
                  nestedEqualPool.reuse(nestedEqual16);
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = nestedEqual6.doAfterBody();
                  if (evalDoAfterBody != 2) {
                    break;
                  }
                } while (true);
              }
              if (nestedEqual6.doEndTag() == 5)
              {
                nestedEqualPool.reuse(nestedEqual6);
                return;
              }
              nestedEqualPool.reuse(nestedEqual6);
              out.write(13);
              out.write(10);
              
              // Mode radios, written only for the PREEMPTED type. All three bind to
              // appliedModule.modeBean.mode, so they form one group and the one whose value equals
              // the current mode is shown checked; their style ids prepend, append and override
              // are the elements the document-ready script disables.
              NestedEqualTag nestedEqual17 = null;
              nestedEqual17 = 
                (NestedEqualTag)nestedEqualPool.get(NestedEqualTag.class);
              nestedEqual17.setPageContext(_jspx_page_context);
              nestedEqual17.setParent(nestedProperty);
              nestedEqual17.setProperty("appliedModule.type");
              nestedEqual17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int equal17Eval = nestedEqual17.doStartTag();
              if (equal17Eval != 0)
              {
                do
                {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (writeMessage9(nestedEqual17, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedRadioTag nestedRadio0 = null;
                  nestedRadio0 = 
                    (NestedRadioTag)nestedRadioPool.get(NestedRadioTag.class);
                  nestedRadio0.setPageContext(_jspx_page_context);
                  nestedRadio0.setParent(nestedEqual17);
                  nestedRadio0.setProperty("appliedModule.modeBean.mode");
                  nestedRadio0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  nestedRadio0.setStyleId("prepend");
                  // A radio has no body, so the result of doStartTag is not checked and only
                  // doEndTag matters.
                  nestedRadio0.doStartTag();
                  if (nestedRadio0.doEndTag() == 5)
                  {
                    nestedRadioPool.reuse(nestedRadio0);
                    return;
                  }
                  nestedRadioPool.reuse(nestedRadio0);
                  out.write("&nbsp;");
                  if (writeMessage10(nestedEqual17, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedRadioTag nestedRadio1 = null;
                  nestedRadio1 = 
                    (NestedRadioTag)nestedRadioPool.get(NestedRadioTag.class);
                  nestedRadio1.setPageContext(_jspx_page_context);
                  nestedRadio1.setParent(nestedEqual17);
                  nestedRadio1.setProperty("appliedModule.modeBean.mode");
                  nestedRadio1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  nestedRadio1.setStyleId("append");
                  nestedRadio1.doStartTag();
                  if (nestedRadio1.doEndTag() == 5)
                  {
                    nestedRadioPool.reuse(nestedRadio1);
                    return;
                  }
                  nestedRadioPool.reuse(nestedRadio1);
                  out.write("&nbsp;");
                  if (writeMessage11(nestedEqual17, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedRadioTag nestedRadio2 = null;
                  nestedRadio2 = 
                    (NestedRadioTag)nestedRadioPool.get(NestedRadioTag.class);
                  nestedRadio2.setPageContext(_jspx_page_context);
                  nestedRadio2.setParent(nestedEqual17);
                  nestedRadio2.setProperty("appliedModule.modeBean.mode");
                  nestedRadio2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  nestedRadio2.setStyleId("override");
                  nestedRadio2.doStartTag();
                  if (nestedRadio2.doEndTag() == 5)
                  {
                    nestedRadioPool.reuse(nestedRadio2);
                    return;
                  }
                  nestedRadioPool.reuse(nestedRadio2);
                  out.write("&nbsp;");
                  if (writeMessage12(nestedEqual17, _jspx_page_context)) {
                    return;
                  }
                  out.write(13);
                  out.write(10);
                  int evalDoAfterBody = nestedEqual17.doAfterBody();
                  if (evalDoAfterBody != 2) {
                    break;
                  }
                } while (true);
              }
              if (nestedEqual17.doEndTag() == 5)
              {
                nestedEqualPool.reuse(nestedEqual17);
                return;
              }
              nestedEqualPool.reuse(nestedEqual17);
              
              // Selected-source table: two request attributes are set and /atl/listTable.jsp is
              // included. ListTableBeanRoot holds the EditSourceBean object and ListTableBeanNest
              // the literal path advanced.listSelectedSource, both in request scope so the
              // included page can read them.
              out.write("\r\n\t\t<br><br>\r\n\t\t<div class=\"cbs-subtitle\">");
              if (writeMessage13(nestedProperty, _jspx_page_context)) {
                return;
              }
              out.write("</div>\r\n\t\t");
              
              define = null;
              define = 
                (DefineTag)defineNamePool.get(DefineTag.class);
              define.setPageContext(_jspx_page_context);
              define.setParent(nestedProperty);
              define.setId("ListTableBeanRoot");
              define.setName("EditSourceBean");
              define.setToScope("request");
              define.doStartTag();
              if (define.doEndTag() == 5)
              {
                defineNamePool.reuse(define);
                return;
              }
              defineNamePool.reuse(define);
              _jspx_page_context.findAttribute("ListTableBeanRoot");
              
              out.write("\r\n\t\t");
              
              define = null;
              define = 
                (DefineTag)defineValuePool.get(DefineTag.class);
              define.setPageContext(_jspx_page_context);
              define.setParent(nestedProperty);
              define.setId("ListTableBeanNest");
              // value sets the literal string, not a property read, so the attribute holds the
              // path text advanced.listSelectedSource itself.
              define.setValue("advanced.listSelectedSource");
              define.setType("java.lang.String");
              define.setToScope("request");
              define.doStartTag();
              if (define.doEndTag() == 5)
              {
                defineValuePool.reuse(define);
                return;
              }
              defineValuePool.reuse(define);
              String listTableBeanNest = null;
              listTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
              
              out.write("\r\n\t\t");
              // Writes the included page's output into this response through out; the last
              // argument false means out is not flushed before the include.
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              // Deselected-source table repeats the same two defines with the path
              // advanced.listDeselectedSource, overwriting the request attributes from the first
              // table before the second include.
              out.write("\r\n\t\t<br><br>\r\n\t\t<div class=\"cbs-subtitle\">");
              if (writeMessage14(nestedProperty, _jspx_page_context)) {
                return;
              }
              out.write("</div>\r\n\t\t");
              
              define = null;
              define = 
                (DefineTag)defineNamePool.get(DefineTag.class);
              define.setPageContext(_jspx_page_context);
              define.setParent(nestedProperty);
              define.setId("ListTableBeanRoot");
              define.setName("EditSourceBean");
              define.setToScope("request");
              define.doStartTag();
              if (define.doEndTag() == 5)
              {
                defineNamePool.reuse(define);
                return;
              }
              defineNamePool.reuse(define);
              _jspx_page_context.findAttribute("ListTableBeanRoot");
              
              out.write("\r\n\t\t");
              
              define = null;
              define = 
                (DefineTag)defineValuePool.get(DefineTag.class);
              define.setPageContext(_jspx_page_context);
              define.setParent(nestedProperty);
              define.setId("ListTableBeanNest");
              define.setValue("advanced.listDeselectedSource");
              define.setType("java.lang.String");
              define.setToScope("request");
              define.doStartTag();
              if (define.doEndTag() == 5)
              {
                defineValuePool.reuse(define);
                return;
              }
              defineValuePool.reuse(define);
              listTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
              
              out.write("\r\n\t\t");
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write(13);
              out.write(10);
              out.write(9);
              // Ends one pass of the advanced property body; another pass repeats every section
              // above, including both includes.
              int evalDoAfterBody = nestedProperty.doAfterBody();
              if (evalDoAfterBody != 2) {
                break;
              }
            } while (true);
            
            // Pops only when a body was pushed for this tag, restoring out to the enclosing
            // writer; without the pop, later output would keep going into this tag's BodyContent.
            if (propertyEval != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          // doEndTag runs whether or not the body ran, so its skip-page result is always checked.
          if (nestedProperty.doEndTag() == 5)
          {
            nestedPropertyPool.reuse(nestedProperty);
            return;
          }
          nestedPropertyPool.reuse(nestedProperty);
          out.write(13);
          out.write(10);
          int evalDoAfterBody = nestedRoot.doAfterBody();
          if (evalDoAfterBody != 2) {
            break;
          }
        } while (true);
        
        // Mirrors the pushBody for the nested root, restoring the page-level writer before the
        // closing divs are written.
        if (rootEval != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (nestedRoot.doEndTag() == 5)
      {
        nestedRootPool.reuse(nestedRoot);
        return;
      }
      nestedRootPool.reuse(nestedRoot);
      
      // Closes the tab body and container divs opened before the nested root.
      out.write("\r\n</div>\r\n</div>");
    }
    catch (Throwable t)
    {
      // SkipPageException means a tag stopped the page on purpose and is swallowed without any
      // error output; any other throwable is reported.
      if (!(t instanceof SkipPageException))
      {
        out = _jspx_out;
        // With a buffer in use, output already committed is flushed as it stands, while
        // uncommitted output is cleared so the error response starts empty; an IOException from
        // either is ignored so the original throwable is still reported.
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException localIOException) {}
        }
        // Without a page context, which happens only when getPageContext itself failed, the
        // throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every path, including the early returns after skip page, handing the page context
      // back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Writes the message-resource text for the advanced section heading inside the h2 opened by the
   * caller. Like every helper below, it borrows a handler, sets the page context and parent before
   * doStartTag so the tag can find its nesting, returns the handler to the same pool on both
   * paths, and returns true only for skip page.
   */
  private boolean writeMessage0(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.policy.values.source.Advanced");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Prints advanced.appliedModule.appliedModule, the current module name, into the quoted string
   * of the cookie call in the document-ready script.
   */
  private boolean writeNestedWrite0(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NestedWriteTag nestedWrite = 
      (NestedWriteTag)nestedWritePool.get(NestedWriteTag.class);
    nestedWrite.setPageContext(_jspx_page_context);
    nestedWrite.setParent((Tag)parent);
    nestedWrite.setProperty("appliedModule.appliedModule");
    nestedWrite.doStartTag();
    if (nestedWrite.doEndTag() == 5)
    {
      nestedWritePool.reuse(nestedWrite);
      return true;
    }
    nestedWritePool.reuse(nestedWrite);
    return false;
  }
  
  /**
   * Emits the three statements disabling the mode radios when
   * advanced.appliedModule.modeBean.enable is anything other than the string true; when it equals
   * true nothing is written and the radios stay enabled.
   */
  private boolean writeNotEqual0(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // out is read from the page context rather than passed in, so these statements go to the
    // current writer, which is the body buffer when the enclosing nested property tag pushed one.
    JspWriter out = _jspx_page_context.getOut();
    
    NestedNotEqualTag nestedNotEqual = 
      (NestedNotEqualTag)nestedNotEqualPool.get(NestedNotEqualTag.class);
    nestedNotEqual.setPageContext(_jspx_page_context);
    nestedNotEqual.setParent((Tag)parent);
    nestedNotEqual.setProperty("appliedModule.modeBean.enable");
    nestedNotEqual.setValue("true");
    int notEqualEval = nestedNotEqual.doStartTag();
    if (notEqualEval != 0) {
      do
      {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
        
        int evalDoAfterBody = nestedNotEqual.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
    }
    if (nestedNotEqual.doEndTag() == 5)
    {
      nestedNotEqualPool.reuse(nestedNotEqual);
      return true;
    }
    nestedNotEqualPool.reuse(nestedNotEqual);
    return false;
  }
  
  /**
   * Hidden input for advanced.appliedModule.id, so the edited module keeps its identity when the
   * form is posted.
   */
  private boolean writeHidden0(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NestedHiddenTag nestedHidden = 
      (NestedHiddenTag)nestedHiddenPool.get(NestedHiddenTag.class);
    nestedHidden.setPageContext(_jspx_page_context);
    nestedHidden.setParent((Tag)parent);
    nestedHidden.setProperty("appliedModule.id");
    nestedHidden.doStartTag();
    if (nestedHidden.doEndTag() == 5)
    {
      nestedHiddenPool.reuse(nestedHidden);
      return true;
    }
    nestedHiddenPool.reuse(nestedHidden);
    return false;
  }
  
  /**
   * Hidden input for advanced.appliedModule.type; the type decides on the next render whether the
   * platform block or the mode radios appear.
   */
  private boolean writeHidden1(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NestedHiddenTag nestedHidden = 
      (NestedHiddenTag)nestedHiddenPool.get(NestedHiddenTag.class);
    nestedHidden.setPageContext(_jspx_page_context);
    nestedHidden.setParent((Tag)parent);
    nestedHidden.setProperty("appliedModule.type");
    nestedHidden.doStartTag();
    if (nestedHidden.doEndTag() == 5)
    {
      nestedHiddenPool.reuse(nestedHidden);
      return true;
    }
    nestedHiddenPool.reuse(nestedHidden);
    return false;
  }
  
  /**
   * Label text for the module name field.
   */
  private boolean writeMessage1(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.policy.Name");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Text input for advanced.appliedModule.name, 50 characters wide, with id appliedModuleName so
   * validateName in the page script can find it.
   */
  private boolean writeText0(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    NestedTextTag nestedText = 
      (NestedTextTag)nestedTextPool.get(NestedTextTag.class);
    nestedText.setPageContext(_jspx_page_context);
    nestedText.setParent((Tag)parent);
    nestedText.setProperty("appliedModule.name");
    nestedText.setSize("50");
    nestedText.setStyleId("appliedModuleName");
    nestedText.doStartTag();
    if (nestedText.doEndTag() == 5)
    {
      nestedTextPool.reuse(nestedText);
      return true;
    }
    nestedTextPool.reuse(nestedText);
    return false;
  }
  
  /**
   * Writes style display:none into the platform div's start tag when osBean.show is not true; its
   * parent is nestedEqual1, so it runs only inside the DEFAULT-type block.
   */
  private boolean writeNotEqual1(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // Taken from the page context so the attribute text joins the div start tag in whichever
    // writer is current.
    JspWriter out = _jspx_page_context.getOut();
    
    NestedNotEqualTag nestedNotEqual = 
      (NestedNotEqualTag)nestedNotEqualPool.get(NestedNotEqualTag.class);
    nestedNotEqual.setPageContext(_jspx_page_context);
    nestedNotEqual.setParent((Tag)parent);
    nestedNotEqual.setProperty("appliedModule.osBean.show");
    nestedNotEqual.setValue("true");
    int notEqualEval = nestedNotEqual.doStartTag();
    if (notEqualEval != 0) {
      do
      {
        out.write(" style=\"display:none\"");
        
        int evalDoAfterBody = nestedNotEqual.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
    }
    if (nestedNotEqual.doEndTag() == 5)
    {
      nestedNotEqualPool.reuse(nestedNotEqual);
      return true;
    }
    nestedNotEqualPool.reuse(nestedNotEqual);
    return false;
  }
  
  /**
   * Label text for the platform dropdowns.
   */
  private boolean writeMessage2(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.policy.Platform");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Add-mode platform dropdown: options from osBean.optionList, the selected entry from osBean.os,
   * and changeOS called with the new value on change.
   */
  private boolean writeSelect0(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectOnchangePool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.osBean.optionList");
    select.setProperty("appliedModule.osBean.os");
    select.setOnchange("changeOS(this.value)");
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectOnchangePool.reuse(select);
      return true;
    }
    selectOnchangePool.reuse(select);
    return false;
  }
  
  /**
   * Edit-mode platform dropdown showing the same list and value, disabled and without a change
   * handler.
   */
  private boolean writeSelect1(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectDisabledPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.osBean.optionList");
    select.setProperty("appliedModule.osBean.os");
    select.setDisabled(true);
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectDisabledPool.reuse(select);
      return true;
    }
    selectDisabledPool.reuse(select);
    return false;
  }
  
  /**
   * Label text for the module dropdowns.
   */
  private boolean writeMessage3(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.policy.AppliedModule");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Add-mode module dropdown with options from appliedModuleList and the selected entry from
   * appliedModule. Its style id appliedModuleList is the element changeOS empties and refills, and
   * changeAppliedModule runs on every change to switch panels.
   */
  private boolean writeSelect2(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectStyleIdPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.appliedModuleList");
    select.setProperty("appliedModule.appliedModule");
    select.setStyleId("appliedModuleList");
    select.setOnchange("changeAppliedModule(this.value)");
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectStyleIdPool.reuse(select);
      return true;
    }
    selectStyleIdPool.reuse(select);
    return false;
  }
  
  /**
   * Edit-mode module dropdown, disabled and without the style id, so changeOS and
   * changeAppliedModule never act on it.
   */
  private boolean writeSelect3(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectDisabledPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.appliedModuleList");
    select.setProperty("appliedModule.appliedModule");
    select.setDisabled(true);
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectDisabledPool.reuse(select);
      return true;
    }
    selectDisabledPool.reuse(select);
    return false;
  }
  
  /**
   * Label for the Exchange Server version panel.
   */
  private boolean writeMessage4(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Add-mode Exchange Server version list from msExServer.versionList, calling
   * changeMSExServerVersion on change.
   */
  private boolean writeSelect4(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectOnchangePool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.msExServer.versionList");
    select.setProperty("appliedModule.msExServer.version");
    select.setOnchange("changeMSExServerVersion(this.value)");
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectOnchangePool.reuse(select);
      return true;
    }
    selectOnchangePool.reuse(select);
    return false;
  }
  
  /**
   * Edit-mode Exchange Server version list, disabled.
   */
  private boolean writeSelect5(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectDisabledPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.msExServer.versionList");
    select.setProperty("appliedModule.msExServer.version");
    select.setDisabled(true);
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectDisabledPool.reuse(select);
      return true;
    }
    selectDisabledPool.reuse(select);
    return false;
  }
  
  /**
   * Label for the Exchange Mail panel, drawn from the same message key as the Exchange Server
   * label.
   */
  private boolean writeMessage5(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Add-mode Exchange Mail version list from msExMail.versionList; it comes from the plain pool
   * and sets no change handler.
   */
  private boolean writeSelect6(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.msExMail.versionList");
    select.setProperty("appliedModule.msExMail.version");
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectPool.reuse(select);
      return true;
    }
    selectPool.reuse(select);
    return false;
  }
  
  /**
   * Edit-mode Exchange Mail version list, disabled.
   */
  private boolean writeSelect7(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectDisabledPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.msExMail.versionList");
    select.setProperty("appliedModule.msExMail.version");
    select.setDisabled(true);
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectDisabledPool.reuse(select);
      return true;
    }
    selectDisabledPool.reuse(select);
    return false;
  }
  
  /**
   * Label for the Hyper-V version panel.
   */
  private boolean writeMessage6(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Add-mode Hyper-V version list from msHyperV.versionList, with no change handler.
   */
  private boolean writeSelect8(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.msHyperV.versionList");
    select.setProperty("appliedModule.msHyperV.version");
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectPool.reuse(select);
      return true;
    }
    selectPool.reuse(select);
    return false;
  }
  
  /**
   * Edit-mode Hyper-V version list, disabled.
   */
  private boolean writeSelect9(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectDisabledPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.msHyperV.versionList");
    select.setProperty("appliedModule.msHyperV.version");
    select.setDisabled(true);
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectDisabledPool.reuse(select);
      return true;
    }
    selectDisabledPool.reuse(select);
    return false;
  }
  
  /**
   * Label for the VMware version panel.
   */
  private boolean writeMessage7(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Add-mode VMware version list from vmware.versionList, calling changeVMwareVersion on change.
   */
  private boolean writeSelect10(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectOnchangePool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.vmware.versionList");
    select.setProperty("appliedModule.vmware.version");
    select.setOnchange("changeVMwareVersion(this.value)");
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectOnchangePool.reuse(select);
      return true;
    }
    selectOnchangePool.reuse(select);
    return false;
  }
  
  /**
   * Edit-mode VMware version list, disabled.
   */
  private boolean writeSelect11(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectDisabledPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.vmware.versionList");
    select.setProperty("appliedModule.vmware.version");
    select.setDisabled(true);
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectDisabledPool.reuse(select);
      return true;
    }
    selectDisabledPool.reuse(select);
    return false;
  }
  
  /**
   * Label for the SQL Server panel, taken from a backup-set destination mode key.
   */
  private boolean writeMessage8(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Add-mode SQL Server backup method list from mssql.bkpMethodTypeList with the current
   * bkpMethodType selected, calling changeMssqlMethod on change.
   */
  private boolean writeSelect12(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectOnchangePool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    select.setProperty("appliedModule.mssql.bkpMethodType");
    select.setOnchange("changeMssqlMethod(this.value)");
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectOnchangePool.reuse(select);
      return true;
    }
    selectOnchangePool.reuse(select);
    return false;
  }
  
  /**
   * Edit-mode SQL Server backup method list, disabled.
   */
  private boolean writeSelect13(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    SelectTag select = 
      (SelectTag)selectDisabledPool.get(SelectTag.class);
    select.setPageContext(_jspx_page_context);
    select.setParent((Tag)parent);
    select.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    select.setProperty("appliedModule.mssql.bkpMethodType");
    select.setDisabled(true);
    select.doStartTag();
    if (select.doEndTag() == 5)
    {
      selectDisabledPool.reuse(select);
      return true;
    }
    selectDisabledPool.reuse(select);
    return false;
  }
  
  /**
   * Heading above the three mode radios, written only inside the PREEMPTED block.
   */
  private boolean writeMessage9(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.policy.Mode");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Label after the prepend radio.
   */
  private boolean writeMessage10(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.policy.mode.Prepend");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Label after the append radio.
   */
  private boolean writeMessage11(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.policy.mode.Append");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Label after the override radio; no line break follows it in the markup.
   */
  private boolean writeMessage12(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.policy.mode.Override");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Subtitle above the selected-source list table.
   */
  private boolean writeMessage13(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.access.user.backupSets.source.SelectedSource");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
  
  /**
   * Subtitle above the deselected-source list table.
   */
  private boolean writeMessage14(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    
    MessageTag message = 
      (MessageTag)messagePool.get(MessageTag.class);
    message.setPageContext(_jspx_page_context);
    message.setParent((Tag)parent);
    message.setKey("jsp.obs.access.user.backupSets.source.DeselectedSource");
    message.doStartTag();
    if (message.doEndTag() == 5)
    {
      messagePool.reuse(message);
      return true;
    }
    messagePool.reuse(message);
    return false;
  }
}
