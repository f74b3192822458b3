/*
 * Renders a system-status tab as an HTML fragment. It exposes the bean found under
 * ShowSystemIndexBean as EditTabsBean, then writes a grid of labelled virtual-machine,
 * operating-system, memory and swap figures read from its showSystemStatusBean property, followed
 * by lists of VM arguments, class path, boot class path and system properties and a single
 * library-path paragraph. _jspService streams fixed markup and, between the pieces, calls one
 * private helper per label or value. Each helper borrows a tag handler from a pool, runs it,
 * returns it, and reports true only when the tag asked to skip the page, in which case rendering
 * stops at once. _jspInit must run before any request because it creates the five pools the
 * helpers draw from, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.system.system;

import com.ixdaria.atl.taglib.nestedpriv.WriteTag;

import java.io.IOException;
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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the page. One instance serves concurrent requests, so per-request state lives in
 * locals and the PageContext, while instance fields hold only the pools and factories set up in
 * _jspInit.
 */
public final class indexTab2_jsp extends HttpJspBase
    implements JspSourceDependent
{
  /**
   * Shared JSP factory, assigned once in the static initializer at the end of the class, so it is
   * ready before _jspInit or _jspService run; it hands out and reclaims the PageContext for each
   * request.
   */
  private static final JspFactory _jspxFactory;
  /**
   * Map of dependency names to timestamps that getDependants returns; this class never assigns it.
   */
  private static Map<String, Long> _jspx_dependants;
  /**
   * Pool of DefineTag handlers, used once per request to expose the status bean under a new page
   * name; the handler is handed back with reuse on both the normal and the SKIP_PAGE path.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_name_id_alt_type;
  /**
   * Pool of Struts MessageTag handlers set only with a message key; the twenty-one label helpers
   * _jspx_meth_fmt_message_0 through _jspx_meth_fmt_message_20 all draw from it.
   */
  private TagHandlerPool _jspx_tagPool_fmt_message_key;
  /**
   * Pool of the nestedpriv WriteTag handlers set with a bean name and a dotted property path; the
   * fixed value helpers bean_write_0 to bean_write_11 and bean_write_14 use it.
   */
  private TagHandlerPool _jspx_tagPool_bean_write_property_name;
  /**
   * Pool of NestedIterateTag handlers; _jspService takes one per list section, four in all, and
   * returns each before the next section begins.
   */
  private TagHandlerPool _jspx_tagPool_nested_iterate_property_name_id_type_alt;
  /**
   * Pool of Struts bean WriteTag handlers set only with a name; used inside the iteration bodies
   * to print the current list element.
   */
  private TagHandlerPool _jspx_tagPool_bean_write_name;
  /**
   * Expression-language factory taken from the application's JSP context in _jspInit.
   */
  private ExpressionFactory _jspxFactoryEL;
  /**
   * Instance manager obtained in _jspInit from the servlet config.
   */
  private InstanceManager _jsp_instancemanager;

  /**
   * Implements JspSourceDependent by returning the static dependants map as it stands.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Called once before the first request. It creates each tag pool from the servlet config and
   * resolves the EL factory and instance manager, so every helper that calls get on a pool depends
   * on this having run first.
   */
  public void _jspInit()
  {
    // There is one pool per handler kind and attribute combination used on the page, and every
    // handler goes back to the same pool it came from.
    this._jspx_tagPool_bean_define_name_id_alt_type = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_fmt_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_write_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_iterate_property_name_id_type_alt = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_write_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The EL factory comes from the application-wide JSP context, so all pages of the web
    // application share it rather than this page owning it.
    this._jspxFactoryEL = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases all five pools when the servlet is taken out of service, so it must follow the last
   * _jspService call; helpers running afterwards would draw from released pools.
   */
  public void _jspDestroy() {
    this._jspx_tagPool_bean_define_name_id_alt_type.release();
    this._jspx_tagPool_fmt_message_key.release();
    this._jspx_tagPool_bean_write_property_name.release();
    this._jspx_tagPool_nested_iterate_property_name_id_type_alt.release();
    this._jspx_tagPool_bean_write_name.release();
  }

  /**
   * Writes the whole tab for one request. Output goes to the PageContext's JspWriter in strict
   * document order: each static chunk is written, then a helper fills in the following label or
   * value, so moving a helper call moves its text in the HTML. A helper returning true means a tag
   * returned SKIP_PAGE, and the method returns without writing the remaining markup; the finally
   * block still releases the page context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    Object page = null;
    Object _jspx_out = null;
    indexTab2_jsp _jspx_this = this;

    PageContext pageContext = null;
    try
    {
      // Sets the UTF-8 HTML content type before the page context and its writer exist, so the
      // charset applies to every byte written below.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a required session, an 8192-character output buffer
      // and auto-flush on; the non-zero buffer size is what lets the catch block discard partial
      // output.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      Object out = pageContext.getOut();
      _jspx_out = out;
      ((JspWriter)_jspx_out).write("<!DOCTYPE html>\n \n \n\n\n\n\n\n\n\n\n\n\n");
      // Exposes the bean stored as ShowSystemIndexBean under the page-scope name EditTabsBean,
      // declared with IndexBean as its type. Every later tag looks data up through the
      // EditTabsBean name, so this must run first.
      DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_name_id_alt_type.get(DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);

      _jspx_th_bean_define_0.setId("EditTabsBean");

      _jspx_th_bean_define_0.setName("ShowSystemIndexBean");

      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.system.system.IndexBean");
      _jspx_th_bean_define_0.doStartTag();
      // 5 is Tag.SKIP_PAGE; the handler is still returned to its pool before leaving so the pool
      // does not lose it.
      if (_jspx_th_bean_define_0.doEndTag() == 5) {
        this._jspx_tagPool_bean_define_name_id_alt_type.reuse(_jspx_th_bean_define_0);
        return;
      }
      this._jspx_tagPool_bean_define_name_id_alt_type.reuse(_jspx_th_bean_define_0);
      // Reads the defined bean back from the first scope that holds it; findAttribute searches
      // page, request, session and application in that order.
      IndexBean EditTabsBean = (IndexBean)pageContext.findAttribute("EditTabsBean");

      ((JspWriter)_jspx_out).write("\n<script language=\"JavaScript\">\t\n<!--\n\t$(function() {\n\t\tresizeButtonTableInRightContainer();\n\t});\n//-->\n</script>\n<div class=\"cbs-tab-header-base\"></div> \n<div class=\"cbs-tab-body\">\n\t<div class=\"cbs-page_header_container\">\n\t\t<h5>");
      // Each helper writes its text itself through the page context's current writer and returns
      // true only for SKIP_PAGE, so every call below follows the same test-and-return pattern.
      if (_jspx_meth_fmt_message_0(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</h5>\n\t</div>\n\t<div class=\"cbs-main_container_statistics\">\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_vm.png\"><br>");
      if (_jspx_meth_fmt_message_1(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t\t<span style=\"font-size:18px;\">");
      // First value cell: the showSystemStatusBean.virtualMachine property of EditTabsBean,
      // printed beneath the label written by the previous helper.
      if (_jspx_meth_bean_write_0(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>\n\t\t</div>\n\t\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_vm_version.png\"><br>");
      if (_jspx_meth_fmt_message_2(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_bean_write_1(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>\n\t\t</div>\n\t\t\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_vendor.png\"><br>");
      if (_jspx_meth_fmt_message_3(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_bean_write_2(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>\n\t\t</div>\n\t\t\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_java_version.png\"><br>");
      if (_jspx_meth_fmt_message_4(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_bean_write_3(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>\n\t\t</div>\n\t\t\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_os.png\"><br>");
      if (_jspx_meth_fmt_message_5(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_bean_write_4(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span> \n\t\t</div>\n\t\t\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_cpu.png\"><br>");
      if (_jspx_meth_fmt_message_6(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t   <span style=\"font-size:18px;\">");
      if (_jspx_meth_bean_write_5(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>\n\t\t</div>\n\t\t\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_cpu_num.png\"><br>");
      if (_jspx_meth_fmt_message_7(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_bean_write_6(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>\n\t\t</div>\n\t\t\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_mem_virtual.png\"><br>");
      if (_jspx_meth_fmt_message_8(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t\t<span style=\"font-size:18px;\"><span id=\"spanCommittedVirtualMemory\">");
      // The committed virtual memory figure goes inside span spanCommittedVirtualMemory, and the
      // markup after it appends a literal B outside that span, so the span holds only the
      // formatted figure.
      if (_jspx_meth_bean_write_7(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>B</span> \n\t\t</div>\n\t\t\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_mem_physical.png\"><br>");
      if (_jspx_meth_fmt_message_9(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t\t<span style=\"font-size:18px;\">\n\t\t\t\t<span id=\"spanFreePhysicalMemory\">");
      // Free and total physical memory share one cell: figure, B and the Free label, a line break,
      // then figure, B and the Total label; the four helpers must stay in this order to keep the
      // text aligned.
      if (_jspx_meth_bean_write_8(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>B ");
      if (_jspx_meth_fmt_message_10(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("\n\t\t\t\t<br>\n\t\t\t\t<span id=\"spanTotalPhysicalMemory\">");
      if (_jspx_meth_bean_write_9(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>B ");
      if (_jspx_meth_fmt_message_11(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("\n\t\t\t</span> \n\t\t</div>\n\t\t\n\t\t<div class=\"cbs-statistics_operating_system\">\n\t\t\t<img src=\"/cbs/images/ico_48_swap_space.png\"><br>");
      if (_jspx_meth_fmt_message_12(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("<br>\n\t\t\t<span style=\"font-size:18px;\">\n\t\t\t\t<span id=\"spanFreeSwapSpace\">");
      // Swap space repeats the physical-memory layout with its own span ids and reuses the same
      // Free and Total message keys through separate helper calls.
      if (_jspx_meth_bean_write_10(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>B ");
      if (_jspx_meth_fmt_message_13(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("\n\t\t\t\t<br>\n\t\t\t\t<span id=\"spanTotalSwapSpace\">");
      if (_jspx_meth_bean_write_11(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</span>B ");
      if (_jspx_meth_fmt_message_14(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("\n\t\t\t</span> \n\t\t</div>\n\t\t\t\n\t</div>\n\t<div class=\"cbs-main_container\" style=\"float:left; width:calc(100% - 20px);\">\t\n\t\t<h3>");
      // After the statistics grid, a full-width container holds the settings sections; its inline
      // style makes it 20px narrower than full width.
      if (_jspx_meth_fmt_message_15(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</h3>        \n\t\t<div class=\"cbs-main_container_sub-level\">\n\t\t<h4>");
      if (_jspx_meth_fmt_message_16(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</h4>\n\t\t");
      // First list section. The iterate tag walks
      // EditTabsBean.showSystemStatusBean.vmArgumentsList and publishes each element as a String
      // under the id vmArgument, which the inner write helper prints by name.
      NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_property_name_id_type_alt.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_0.setPageContext(pageContext);
      _jspx_th_nested_iterate_0.setParent(null);
      _jspx_th_nested_iterate_0.setName("EditTabsBean");
      _jspx_th_nested_iterate_0.setId("vmArgument");
      _jspx_th_nested_iterate_0.setProperty("showSystemStatusBean.vmArgumentsList");
      _jspx_th_nested_iterate_0.setType("java.lang.String");
      // The result follows the Tag and BodyTag constants. 0 is SKIP_BODY, so no paragraph is
      // written. 1 is EVAL_BODY_INCLUDE, which writes straight to the page. Any other value, such
      // as 2 for EVAL_BODY_BUFFERED, needs a pushed body buffer first.
      int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
      String vmArgument;
      int evalDoAfterBody;
      if (_jspx_eval_nested_iterate_0 != 0) {
        if (_jspx_eval_nested_iterate_0 != 1) {
          // pushBody swaps the page context's writer for a BodyContent that the tag receives; out
          // now points at that buffer, while _jspx_out still holds the page writer used after the
          // loop.
          out = pageContext.pushBody();
          _jspx_th_nested_iterate_0.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_0.doInitBody();
        }
        // Fetches the current element; the local copy is refreshed after every doAfterBody so it
        // tracks the attribute the tag replaced.
        vmArgument = (String)pageContext.findAttribute("vmArgument");
        // The body runs at least once because doStartTag already chose to evaluate it, and
        // doAfterBody returning 2 (EVAL_BODY_AGAIN) repeats it. For a two-element list, the body
        // runs, doAfterBody returns 2, the body runs again, then doAfterBody returns 0 and the
        // loop ends with two paragraphs written.
        do {
          ((JspWriter)out).write("\n\t\t\t<p style=\"word-break:break-all;\">\n\t\t\t\t");
          // The inner write receives the iterate tag as its parent and prints the vmArgument
          // attribute for this pass.
          if (_jspx_meth_bean_write_12(_jspx_th_nested_iterate_0, pageContext)) {
            return;
          }
          ((JspWriter)out).write("<br>\n\t\t\t</p>\n\t\t");
          evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
          vmArgument = (String)pageContext.findAttribute("vmArgument");
        }
        while (evalDoAfterBody == 2);

        // Restores the previous writer only when a body was pushed, keeping pushBody and popBody
        // paired; unbalanced calls would send later markup to the wrong writer.
        if (_jspx_eval_nested_iterate_0 != 1) {
          out = pageContext.popBody();
        }
      }
      // doEndTag runs even when the body was skipped, so an empty result still closes the tag and
      // returns it to the pool.
      if (_jspx_th_nested_iterate_0.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_property_name_id_type_alt.reuse(_jspx_th_nested_iterate_0);
        return;
      }
      this._jspx_tagPool_nested_iterate_property_name_id_type_alt.reuse(_jspx_th_nested_iterate_0);
      ((JspWriter)_jspx_out).write("\n\t\t</div>\n\t\t<div class=\"cbs-main_container_sub-level\">\n\t\t<h4>");
      if (_jspx_meth_fmt_message_17(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</h4>\n\t\t");
      // The class path section uses the same push, loop and pop sequence as the VM arguments, over
      // classPathList with the element exposed as classPath; evalDoAfterBody is shared with the
      // previous loop and reassigned on each pass.
      NestedIterateTag _jspx_th_nested_iterate_1 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_property_name_id_type_alt.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_1.setPageContext(pageContext);
      _jspx_th_nested_iterate_1.setParent(null);
      _jspx_th_nested_iterate_1.setName("EditTabsBean");
      _jspx_th_nested_iterate_1.setId("classPath");
      _jspx_th_nested_iterate_1.setProperty("showSystemStatusBean.classPathList");
      _jspx_th_nested_iterate_1.setType("java.lang.String");
      int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
      String classPath;
      if (_jspx_eval_nested_iterate_1 != 0) {
        if (_jspx_eval_nested_iterate_1 != 1) {
          out = pageContext.pushBody();
          _jspx_th_nested_iterate_1.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_1.doInitBody();
        }
        classPath = (String)pageContext.findAttribute("classPath");
        do {
          ((JspWriter)out).write("\n\t\t\t<p style=\"word-break:break-all;\">\n\t\t\t\t");
          if (_jspx_meth_bean_write_13(_jspx_th_nested_iterate_1, pageContext)) {
            return;
          }
          ((JspWriter)out).write("<br>\n\t\t\t</p>\n\t\t");
          evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
          classPath = (String)pageContext.findAttribute("classPath");
        }
        while (evalDoAfterBody == 2);
        if (_jspx_eval_nested_iterate_1 != 1) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_nested_iterate_1.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_property_name_id_type_alt.reuse(_jspx_th_nested_iterate_1);
        return;
      }
      this._jspx_tagPool_nested_iterate_property_name_id_type_alt.reuse(_jspx_th_nested_iterate_1);
      ((JspWriter)_jspx_out).write("\n\t\t</div>\n\t\t<div class=\"cbs-main_container_sub-level\">\n\t\t<h4>");
      if (_jspx_meth_fmt_message_18(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</h4>\n\t\t<p style=\"word-break:break-all;\">\n\t\t");
      // The library path is a single property, not a list, so it is written once inside one
      // paragraph without an iterate tag.
      if (_jspx_meth_bean_write_14(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("\n\t\t</p>\n\t\t</div>\n\t\t<div class=\"cbs-main_container_sub-level\">\n\t\t<h4>");

      if (_jspx_meth_fmt_message_19(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</h4>\n\t\t");
      // The boot class path section iterates bootClassPathList with the element id bootClassPath,
      // following the same buffering rules as the earlier lists.
      NestedIterateTag _jspx_th_nested_iterate_2 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_property_name_id_type_alt.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_2.setPageContext(pageContext);
      _jspx_th_nested_iterate_2.setParent(null);
      _jspx_th_nested_iterate_2.setName("EditTabsBean");
      _jspx_th_nested_iterate_2.setId("bootClassPath");
      _jspx_th_nested_iterate_2.setProperty("showSystemStatusBean.bootClassPathList");
      _jspx_th_nested_iterate_2.setType("java.lang.String");
      int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
      String bootClassPath;
      if (_jspx_eval_nested_iterate_2 != 0) {
        if (_jspx_eval_nested_iterate_2 != 1) {
          out = pageContext.pushBody();
          _jspx_th_nested_iterate_2.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_2.doInitBody();
        }
        bootClassPath = (String)pageContext.findAttribute("bootClassPath");
        do {
          ((JspWriter)out).write("\n\t\t\t<p style=\"word-break:break-all;\">\n\t\t\t\t");
          if (_jspx_meth_bean_write_15(_jspx_th_nested_iterate_2, pageContext)) {
            return;
          }
          ((JspWriter)out).write("<br>\n\t\t\t</p>\n\t\t");
          evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
          bootClassPath = (String)pageContext.findAttribute("bootClassPath");
        }
        while (evalDoAfterBody == 2);
        if (_jspx_eval_nested_iterate_2 != 1) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_nested_iterate_2.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_property_name_id_type_alt.reuse(_jspx_th_nested_iterate_2);
        return;
      }
      this._jspx_tagPool_nested_iterate_property_name_id_type_alt.reuse(_jspx_th_nested_iterate_2);
      ((JspWriter)_jspx_out).write("\n\t\t</div>\n\t\t<div class=\"cbs-main_container_sub-level\">\n\t\t<h4>");
      if (_jspx_meth_fmt_message_20(pageContext)) {
        return;
      }
      ((JspWriter)_jspx_out).write("</h4>\n\t\t");
      // The system properties section iterates systemPropertiesList, exposing each element as
      // systemProperty; after its doEndTag the closing markup goes through _jspx_out, the original
      // page writer.
      NestedIterateTag _jspx_th_nested_iterate_3 = (NestedIterateTag)this._jspx_tagPool_nested_iterate_property_name_id_type_alt.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_3.setPageContext(pageContext);
      _jspx_th_nested_iterate_3.setParent(null);
      _jspx_th_nested_iterate_3.setName("EditTabsBean");
      _jspx_th_nested_iterate_3.setId("systemProperty");
      _jspx_th_nested_iterate_3.setProperty("showSystemStatusBean.systemPropertiesList");
      _jspx_th_nested_iterate_3.setType("java.lang.String");
      int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
      String systemProperty;
      if (_jspx_eval_nested_iterate_3 != 0) {
        if (_jspx_eval_nested_iterate_3 != 1) {
          out = pageContext.pushBody();
          _jspx_th_nested_iterate_3.setBodyContent((BodyContent)out);
          _jspx_th_nested_iterate_3.doInitBody();
        }
        systemProperty = (String)pageContext.findAttribute("systemProperty");
        do {
          ((JspWriter)out).write("\n\t\t\t<p style=\"word-break:break-all;\">\n\t\t\t\t");
          if (_jspx_meth_bean_write_16(_jspx_th_nested_iterate_3, pageContext))
            return;
          ((JspWriter)out).write("<br>\n\t\t\t</p>\n\t\t");
          evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
          systemProperty = (String)pageContext.findAttribute("systemProperty");
        }
        while (evalDoAfterBody == 2);
        if (_jspx_eval_nested_iterate_3 != 1) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_nested_iterate_3.doEndTag() == 5) {
        this._jspx_tagPool_nested_iterate_property_name_id_type_alt.reuse(_jspx_th_nested_iterate_3);
        return;
      }
      this._jspx_tagPool_nested_iterate_property_name_id_type_alt.reuse(_jspx_th_nested_iterate_3);
      ((JspWriter)_jspx_out).write("\n\t\t</div>\n\t\t<br>\n\t</div>\n</div>");
    }
    catch (Throwable t)
    {
      // SkipPageException ends the page quietly; any other throwable is reported below.
      if (!(t instanceof SkipPageException)) {
        Object out = _jspx_out;
        // Only a buffered writer can hold output to discard, so with a buffer size of 0 nothing is
        // cleared.
        if ((out != null) && (((JspWriter)out).getBufferSize() != 0))
          try
          {
            // Once headers are committed the response can no longer be reset, so pending output is
            // flushed; otherwise the buffer is cleared so error handling starts from an empty
            // body. An IOException here is ignored so the original throwable still gets reported.
            if (response.isCommitted())
              ((JspWriter)out).flush();
            else
              ((JspWriter)out).clearBuffer(); 
          }
          catch (IOException localIOException) {
          }
        // With no error page URL given to getPageContext, the page context passes the throwable
        // back to the container; if getPageContext itself failed, the throwable is wrapped in a
        // ServletException here.
        if (pageContext != null) { pageContext.handlePageException(t); } else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context and
      // its writer go back to the factory.
      _jspxFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Writes the page heading text for key jsp.system.system.overview.Description inside the h5. It
   * takes a MessageTag from the key pool, binds it to the page context with no parent, runs start
   * and end, and reuses it on both exits; it returns true only when doEndTag gives SKIP_PAGE (5).
   */
  private boolean _jspx_meth_fmt_message_0(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // get hands out a pooled handler or a new one. A pooled handler can carry settings from its
    // last use, so every attribute this helper relies on is set again before doStartTag.
    MessageTag _jspx_th_fmt_message_0 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent(null);

    _jspx_th_fmt_message_0.setKey("jsp.system.system.overview.Description");
    _jspx_th_fmt_message_0.doStartTag();
    // Even on SKIP_PAGE the handler goes back to the pool before true is returned, so the caller
    // only has to stop writing.
    if (_jspx_th_fmt_message_0.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_0);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Writes the label under the virtual machine icon from key
   * jsp.system.system.overview.VirtualMachine, with the same borrow, run and reuse pattern as the
   * heading; true tells _jspService to abandon the page.
   */
  private boolean _jspx_meth_fmt_message_1(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_1 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent(null);

    _jspx_th_fmt_message_1.setKey("jsp.system.system.overview.VirtualMachine");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_1);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Writes the value for the virtual machine cell: a nestedpriv WriteTag named EditTabsBean with
   * the dotted path showSystemStatusBean.virtualMachine, so the bean defined at the top of
   * _jspService must be in scope. Returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_write_0(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_0 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_0.setParent(null);

    _jspx_th_bean_write_0.setName("EditTabsBean");

    _jspx_th_bean_write_0.setProperty("showSystemStatusBean.virtualMachine");
    _jspx_th_bean_write_0.doStartTag();
    if (_jspx_th_bean_write_0.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_0);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_0);
    return false;
  }

  /**
   * Writes the label for the VM version cell from key jsp.system.system.overview.VmVersion. It has
   * no parent tag because it sits at the top level of the page, not inside an iteration.
   */
  private boolean _jspx_meth_fmt_message_2(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_2 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent(null);

    _jspx_th_fmt_message_2.setKey("jsp.system.system.overview.VmVersion");
    _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_2);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_2);
    return false;
  }

  /**
   * Writes the VM version from showSystemStatusBean.vmVersion on EditTabsBean. The handler comes
   * from and returns to the name-and-property pool it shares with the other fixed value helpers.
   */
  private boolean _jspx_meth_bean_write_1(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_1 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_1.setParent(null);

    _jspx_th_bean_write_1.setName("EditTabsBean");

    _jspx_th_bean_write_1.setProperty("showSystemStatusBean.vmVersion");
    _jspx_th_bean_write_1.doStartTag();
    if (_jspx_th_bean_write_1.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_1);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_1);
    return false;
  }

  /**
   * Writes the vendor label from key jsp.system.system.overview.Vendor; its text lands between the
   * icon's line break and the value span written by the caller.
   */
  private boolean _jspx_meth_fmt_message_3(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_3 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent(null);

    _jspx_th_fmt_message_3.setKey("jsp.system.system.overview.Vendor");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_3);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_3);
    return false;
  }

  /**
   * Writes the vendor value from showSystemStatusBean.vendor. The current writer at this point is
   * the page writer, because no body is pushed outside the iterate sections.
   */
  private boolean _jspx_meth_bean_write_2(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_2 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_2.setParent(null);

    _jspx_th_bean_write_2.setName("EditTabsBean");

    _jspx_th_bean_write_2.setProperty("showSystemStatusBean.vendor");
    _jspx_th_bean_write_2.doStartTag();
    if (_jspx_th_bean_write_2.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_2);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_2);
    return false;
  }

  /**
   * Writes the Java version label from key jsp.system.system.overview.JavaVersion, placed after
   * the java-version icon.
   */
  private boolean _jspx_meth_fmt_message_4(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_4 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_4.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_4.setParent(null);

    _jspx_th_fmt_message_4.setKey("jsp.system.system.overview.JavaVersion");
    _jspx_th_fmt_message_4.doStartTag();
    if (_jspx_th_fmt_message_4.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_4);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_4);
    return false;
  }

  /**
   * Writes the Java version value from showSystemStatusBean.javaVersion; like the other value
   * helpers, it uses SKIP_PAGE from doEndTag as its only early-exit signal.
   */
  private boolean _jspx_meth_bean_write_3(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_3 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_3.setParent(null);

    _jspx_th_bean_write_3.setName("EditTabsBean");

    _jspx_th_bean_write_3.setProperty("showSystemStatusBean.javaVersion");
    _jspx_th_bean_write_3.doStartTag();
    if (_jspx_th_bean_write_3.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_3);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_3);
    return false;
  }

  /**
   * Writes the operating system label from key jsp.system.system.overview.OperatingSystem.
   */
  private boolean _jspx_meth_fmt_message_5(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_5 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_5.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_5.setParent(null);

    _jspx_th_fmt_message_5.setKey("jsp.system.system.overview.OperatingSystem");
    _jspx_th_fmt_message_5.doStartTag();
    if (_jspx_th_fmt_message_5.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_5);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_5);
    return false;
  }

  /**
   * Writes the operating system value from showSystemStatusBean.operatingSystem, followed by the
   * cell's closing markup written by the caller.
   */
  private boolean _jspx_meth_bean_write_4(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_4 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_4.setParent(null);

    _jspx_th_bean_write_4.setName("EditTabsBean");

    _jspx_th_bean_write_4.setProperty("showSystemStatusBean.operatingSystem");
    _jspx_th_bean_write_4.doStartTag();
    if (_jspx_th_bean_write_4.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_4);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_4);
    return false;
  }

  /**
   * Writes the label for the cell with the CPU icon from key
   * jsp.system.system.overview.Architecture; the cell's value comes from bean_write_5.
   */
  private boolean _jspx_meth_fmt_message_6(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_6 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_6.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_6.setParent(null);

    _jspx_th_fmt_message_6.setKey("jsp.system.system.overview.Architecture");
    _jspx_th_fmt_message_6.doStartTag();
    if (_jspx_th_fmt_message_6.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_6);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_6);
    return false;
  }

  /**
   * Writes the architecture value, read through the path showSystemStatusBean.architecture.
   */
  private boolean _jspx_meth_bean_write_5(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_5 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_5.setParent(null);

    _jspx_th_bean_write_5.setName("EditTabsBean");

    _jspx_th_bean_write_5.setProperty("showSystemStatusBean.architecture");
    _jspx_th_bean_write_5.doStartTag();
    if (_jspx_th_bean_write_5.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_5);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_5);
    return false;
  }

  /**
   * Writes the label for the processor-count cell from key
   * jsp.system.system.overview.NumberOfProcessors.
   */
  private boolean _jspx_meth_fmt_message_7(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_7 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_7.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_7.setParent(null);

    _jspx_th_fmt_message_7.setKey("jsp.system.system.overview.NumberOfProcessors");
    _jspx_th_fmt_message_7.doStartTag();
    if (_jspx_th_fmt_message_7.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_7);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_7);
    return false;
  }

  /**
   * Writes the processor count from showSystemStatusBean.noOfProcessors; the path uses the
   * spelling noOfProcessors, and it has to match the bean's getter exactly for property resolution
   * to succeed.
   */
  private boolean _jspx_meth_bean_write_6(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_6 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_6.setParent(null);

    _jspx_th_bean_write_6.setName("EditTabsBean");

    _jspx_th_bean_write_6.setProperty("showSystemStatusBean.noOfProcessors");
    _jspx_th_bean_write_6.doStartTag();
    if (_jspx_th_bean_write_6.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_6);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_6);
    return false;
  }

  /**
   * Writes the committed virtual memory label from key
   * jsp.system.system.overview.CommittedVirtualMemory.
   */
  private boolean _jspx_meth_fmt_message_8(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_8 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_8.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_8.setParent(null);

    _jspx_th_fmt_message_8.setKey("jsp.system.system.overview.CommittedVirtualMemory");
    _jspx_th_fmt_message_8.doStartTag();
    if (_jspx_th_fmt_message_8.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_8);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_8);
    return false;
  }

  /**
   * Fills span spanCommittedVirtualMemory from
   * showSystemStatusBean.formattedCommittedVirtualMemory; the caller appends B after the span
   * closes.
   */
  private boolean _jspx_meth_bean_write_7(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_7 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_7.setParent(null);

    _jspx_th_bean_write_7.setName("EditTabsBean");

    _jspx_th_bean_write_7.setProperty("showSystemStatusBean.formattedCommittedVirtualMemory");
    _jspx_th_bean_write_7.doStartTag();
    if (_jspx_th_bean_write_7.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_7);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_7);
    return false;
  }

  /**
   * Writes the physical memory label from key jsp.system.system.overview.PhysicalMemory, before
   * the free and total lines.
   */
  private boolean _jspx_meth_fmt_message_9(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_9 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_9.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_9.setParent(null);

    _jspx_th_fmt_message_9.setKey("jsp.system.system.overview.PhysicalMemory");
    _jspx_th_fmt_message_9.doStartTag();
    if (_jspx_th_fmt_message_9.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_9);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_9);
    return false;
  }

  /**
   * Writes the free physical memory figure from formattedFreePhysicalMemory inside span
   * spanFreePhysicalMemory; the caller follows it with B and the Free label.
   */
  private boolean _jspx_meth_bean_write_8(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_8 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_8.setParent(null);

    _jspx_th_bean_write_8.setName("EditTabsBean");

    _jspx_th_bean_write_8.setProperty("showSystemStatusBean.formattedFreePhysicalMemory");
    _jspx_th_bean_write_8.doStartTag();
    if (_jspx_th_bean_write_8.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_8);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_8);
    return false;
  }

  /**
   * Writes the text for key jsp.system.system.overview.Free after the free physical memory figure;
   * fmt_message_13 renders the same key for swap space through its own handler run.
   */
  private boolean _jspx_meth_fmt_message_10(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_10 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_10.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_10.setParent(null);

    _jspx_th_fmt_message_10.setKey("jsp.system.system.overview.Free");
    _jspx_th_fmt_message_10.doStartTag();
    if (_jspx_th_fmt_message_10.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_10);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_10);
    return false;
  }

  /**
   * Writes the total physical memory figure from formattedTotalPhysicalMemory inside span
   * spanTotalPhysicalMemory.
   */
  private boolean _jspx_meth_bean_write_9(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_9 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_9.setParent(null);

    _jspx_th_bean_write_9.setName("EditTabsBean");

    _jspx_th_bean_write_9.setProperty("showSystemStatusBean.formattedTotalPhysicalMemory");
    _jspx_th_bean_write_9.doStartTag();
    if (_jspx_th_bean_write_9.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_9);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_9);
    return false;
  }

  /**
   * Writes the text for key jsp.system.system.overview.Total after the total physical memory
   * figure; fmt_message_14 repeats this key for swap.
   */
  private boolean _jspx_meth_fmt_message_11(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_11 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_11.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_11.setParent(null);

    _jspx_th_fmt_message_11.setKey("jsp.system.system.overview.Total");
    _jspx_th_fmt_message_11.doStartTag();
    if (_jspx_th_fmt_message_11.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_11);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_11);
    return false;
  }

  /**
   * Writes the swap space label from key jsp.system.system.overview.SwapSpace, the heading of the
   * last statistics cell.
   */
  private boolean _jspx_meth_fmt_message_12(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_12 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_12.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_12.setParent(null);

    _jspx_th_fmt_message_12.setKey("jsp.system.system.overview.SwapSpace");
    _jspx_th_fmt_message_12.doStartTag();
    if (_jspx_th_fmt_message_12.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_12);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_12);
    return false;
  }

  /**
   * Writes the free swap figure from formattedFreeSwapSpace inside span spanFreeSwapSpace.
   */
  private boolean _jspx_meth_bean_write_10(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_10 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_10.setParent(null);

    _jspx_th_bean_write_10.setName("EditTabsBean");

    _jspx_th_bean_write_10.setProperty("showSystemStatusBean.formattedFreeSwapSpace");
    _jspx_th_bean_write_10.doStartTag();
    if (_jspx_th_bean_write_10.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_10);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_10);
    return false;
  }

  /**
   * Writes the Free text for the swap line; it uses the same key as fmt_message_10 but a separate
   * pooled handler run.
   */
  private boolean _jspx_meth_fmt_message_13(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_13 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_13.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_13.setParent(null);

    _jspx_th_fmt_message_13.setKey("jsp.system.system.overview.Free");
    _jspx_th_fmt_message_13.doStartTag();
    if (_jspx_th_fmt_message_13.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_13);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_13);
    return false;
  }

  /**
   * Writes the total swap figure from formattedTotalSwapSpace inside span spanTotalSwapSpace.
   */
  private boolean _jspx_meth_bean_write_11(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_11 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_11.setParent(null);

    _jspx_th_bean_write_11.setName("EditTabsBean");

    _jspx_th_bean_write_11.setProperty("showSystemStatusBean.formattedTotalSwapSpace");
    _jspx_th_bean_write_11.doStartTag();
    if (_jspx_th_bean_write_11.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_11);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_11);
    return false;
  }

  /**
   * Writes the Total text for the swap line from key jsp.system.system.overview.Total; after it
   * the caller closes the statistics grid.
   */
  private boolean _jspx_meth_fmt_message_14(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_14 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_14.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_14.setParent(null);

    _jspx_th_fmt_message_14.setKey("jsp.system.system.overview.Total");
    _jspx_th_fmt_message_14.doStartTag();
    if (_jspx_th_fmt_message_14.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_14);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_14);
    return false;
  }

  /**
   * Writes the h3 heading above the settings lists from key
   * jsp.system.system.overview.SystemSettings.
   */
  private boolean _jspx_meth_fmt_message_15(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_15 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_15.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_15.setParent(null);

    _jspx_th_fmt_message_15.setKey("jsp.system.system.overview.SystemSettings");
    _jspx_th_fmt_message_15.doStartTag();
    if (_jspx_th_fmt_message_15.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_15);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_15);
    return false;
  }

  /**
   * Writes the h4 heading for the VM arguments list from key
   * jsp.system.system.overview.VmArguments.
   */
  private boolean _jspx_meth_fmt_message_16(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_16 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_16.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_16.setParent(null);

    _jspx_th_fmt_message_16.setKey("jsp.system.system.overview.VmArguments");
    _jspx_th_fmt_message_16.doStartTag();
    if (_jspx_th_fmt_message_16.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_16);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_16);
    return false;
  }

  /**
   * Prints the current VM argument. It uses a Struts bean WriteTag from the name-only pool, with
   * the iterate tag as parent and only the name vmArgument, so it reads the attribute the iterate
   * tag set for this pass. It writes to the page context's current writer, which is the pushed
   * body when the tag buffers its body.
   */
  private boolean _jspx_meth_bean_write_12(JspTag _jspx_th_nested_iterate_0, PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_write_12 = (org.apache.struts.taglib.bean.WriteTag)this._jspx_tagPool_bean_write_name.get(org.apache.struts.taglib.bean.WriteTag.class);
    _jspx_th_bean_write_12.setPageContext(_jspx_page_context);
    // Setting the parent ties this write tag to the enclosing iterate tag, so nested tag code can
    // reach it through getParent.
    _jspx_th_bean_write_12.setParent((Tag)_jspx_th_nested_iterate_0);

    _jspx_th_bean_write_12.setName("vmArgument");
    _jspx_th_bean_write_12.doStartTag();
    if (_jspx_th_bean_write_12.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_name.reuse(_jspx_th_bean_write_12);
      return true;
    }
    this._jspx_tagPool_bean_write_name.reuse(_jspx_th_bean_write_12);
    return false;
  }

  /**
   * Writes the h4 heading for the class path list from key jsp.system.system.overview.ClassPath.
   */
  private boolean _jspx_meth_fmt_message_17(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_17 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_17.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_17.setParent(null);

    _jspx_th_fmt_message_17.setKey("jsp.system.system.overview.ClassPath");
    _jspx_th_fmt_message_17.doStartTag();
    if (_jspx_th_fmt_message_17.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_17);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_17);
    return false;
  }

  /**
   * Prints the current class path entry by reading the classPath attribute, with the second
   * iterate tag as parent; returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_write_13(JspTag _jspx_th_nested_iterate_1, PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_write_13 = (org.apache.struts.taglib.bean.WriteTag)this._jspx_tagPool_bean_write_name.get(org.apache.struts.taglib.bean.WriteTag.class);
    _jspx_th_bean_write_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_13.setParent((Tag)_jspx_th_nested_iterate_1);

    _jspx_th_bean_write_13.setName("classPath");
    _jspx_th_bean_write_13.doStartTag();
    if (_jspx_th_bean_write_13.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_name.reuse(_jspx_th_bean_write_13);
      return true;
    }
    this._jspx_tagPool_bean_write_name.reuse(_jspx_th_bean_write_13);
    return false;
  }

  /**
   * Writes the h4 heading for the library path paragraph from key
   * jsp.system.system.overview.LibraryPath.
   */
  private boolean _jspx_meth_fmt_message_18(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_18 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_18.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_18.setParent(null);

    _jspx_th_fmt_message_18.setKey("jsp.system.system.overview.LibraryPath");
    _jspx_th_fmt_message_18.doStartTag();
    if (_jspx_th_fmt_message_18.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_18);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_18);
    return false;
  }

  /**
   * Writes the library path from showSystemStatusBean.libraryPath as one value; it sits at the top
   * level, so its parent is null.
   */
  private boolean _jspx_meth_bean_write_14(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    WriteTag _jspx_th_bean_write_14 = (WriteTag)this._jspx_tagPool_bean_write_property_name.get(WriteTag.class);
    _jspx_th_bean_write_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_14.setParent(null);

    _jspx_th_bean_write_14.setName("EditTabsBean");

    _jspx_th_bean_write_14.setProperty("showSystemStatusBean.libraryPath");
    _jspx_th_bean_write_14.doStartTag();
    if (_jspx_th_bean_write_14.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_14);
      return true;
    }
    this._jspx_tagPool_bean_write_property_name.reuse(_jspx_th_bean_write_14);
    return false;
  }

  /**
   * Writes the h4 heading for the boot class path list from key
   * jsp.system.system.overview.BootClassPath.
   */
  private boolean _jspx_meth_fmt_message_19(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_19 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_19.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_19.setParent(null);

    _jspx_th_fmt_message_19.setKey("jsp.system.system.overview.BootClassPath");
    _jspx_th_fmt_message_19.doStartTag();
    if (_jspx_th_fmt_message_19.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_19);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_19);
    return false;
  }

  /**
   * Prints the current boot class path element from the bootClassPath attribute, with the third
   * iterate tag as parent.
   */
  private boolean _jspx_meth_bean_write_15(JspTag _jspx_th_nested_iterate_2, PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_write_15 = (org.apache.struts.taglib.bean.WriteTag)this._jspx_tagPool_bean_write_name.get(org.apache.struts.taglib.bean.WriteTag.class);
    _jspx_th_bean_write_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_15.setParent((Tag)_jspx_th_nested_iterate_2);

    _jspx_th_bean_write_15.setName("bootClassPath");
    _jspx_th_bean_write_15.doStartTag();
    if (_jspx_th_bean_write_15.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_name.reuse(_jspx_th_bean_write_15);
      return true;
    }
    this._jspx_tagPool_bean_write_name.reuse(_jspx_th_bean_write_15);
    return false;
  }

  /**
   * Writes the h4 heading for the system properties list from key
   * jsp.system.system.overview.SystemProperties.
   */
  private boolean _jspx_meth_fmt_message_20(PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_fmt_message_20 = (MessageTag)this._jspx_tagPool_fmt_message_key.get(MessageTag.class);
    _jspx_th_fmt_message_20.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_20.setParent(null);

    _jspx_th_fmt_message_20.setKey("jsp.system.system.overview.SystemProperties");
    _jspx_th_fmt_message_20.doStartTag();
    if (_jspx_th_fmt_message_20.doEndTag() == 5) {
      this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_20);
      return true;
    }
    this._jspx_tagPool_fmt_message_key.reuse(_jspx_th_fmt_message_20);
    return false;
  }

  /**
   * Prints the current systemProperty attribute, with the fourth iterate tag as parent; it is the
   * last helper the page calls before the closing markup.
   */
  private boolean _jspx_meth_bean_write_16(JspTag _jspx_th_nested_iterate_3, PageContext _jspx_page_context)
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_write_16 = (org.apache.struts.taglib.bean.WriteTag)this._jspx_tagPool_bean_write_name.get(org.apache.struts.taglib.bean.WriteTag.class);
    _jspx_th_bean_write_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_write_16.setParent((Tag)_jspx_th_nested_iterate_3);

    _jspx_th_bean_write_16.setName("systemProperty");
    _jspx_th_bean_write_16.doStartTag();
    if (_jspx_th_bean_write_16.doEndTag() == 5) {
      this._jspx_tagPool_bean_write_name.reuse(_jspx_th_bean_write_16);
      return true;
    }
    this._jspx_tagPool_bean_write_name.reuse(_jspx_th_bean_write_16);
    return false;
  }

  /**
   * Runs when the class loads, before _jspInit, so _jspxFactory is set by the time _jspInit asks
   * it for the application context.
   */
  static
  {
    _jspxFactory = JspFactory.getDefaultFactory();
  }
}
