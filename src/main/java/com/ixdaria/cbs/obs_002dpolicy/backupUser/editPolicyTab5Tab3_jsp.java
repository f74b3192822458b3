/*
 * Renders an HTML fragment for a backup-schedule section of a policy edit form. The fragment has a
 * title row, a show/hide checkbox bound to backupSchedule.enable, a script that toggles a
 * container div when the checkbox changes, and that container wrapping an included list table.
 * Struts nested tags resolve their properties relative to EditPolicyBean.defaultValues. Each tag
 * handler is borrowed from a pool created in _jspInit and handed back with reuse after doEndTag.
 * The private helpers each emit one value and return true when a tag asks to skip the rest of the
 * page, which makes _jspService return at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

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
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editPolicyTab5Tab3_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Shared factory that supplies each request's PageContext and, at init, the application context
   * from which the EL factory is read.
   */
  private static final JspFactory _jspxFactory = JspFactory
      .getDefaultFactory();

  /**
   * Filled once by the static block with the single included list-table page path; getDependants
   * hands this same map to the JSP runtime.
   */
  private static Map<String, Long> _jspx_dependants;

  static {
    _jspx_dependants = new HashMap<String, Long>(1);
    _jspx_dependants.put(
        "/obs-policy/backupUser/values/backupSchedule/listBackupSchedule.jsp",
        Long.valueOf(1436873338365L));
  }

  /**
   * Each pool hands out reusable handlers of one tag class; _jspService and the helpers call get
   * on them, so _jspInit must have run before any request is served.
   */
  private TagHandlerPool nestedRootPool;
  private TagHandlerPool nestedPropertyPool;
  /**
   * Two separate pools both serve DefineTag, one for each bean:define in the page body.
   */
  private TagHandlerPool beanDefineRootPool;
  private TagHandlerPool beanDefineNestPool;
  private TagHandlerPool nestedWritePool;
  private TagHandlerPool beanMessagePool;
  private TagHandlerPool nestedDefinePool;
  private TagHandlerPool nestedCheckboxPool;
  private TagHandlerPool nestedEqualPool;

  /**
   * Both are looked up once in _jspInit from the servlet config and kept for the servlet's
   * lifetime.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  @Override
  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request; every pool is built from the same servlet config.
   */
  public void _jspInit() {
    nestedRootPool = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    nestedPropertyPool = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    beanDefineRootPool = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    beanDefineNestPool = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    nestedWritePool = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    beanMessagePool = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    nestedDefinePool = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    nestedCheckboxPool = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    nestedEqualPool = TagHandlerPool
        .getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Returns all nine pools' handlers; after this the pools must not be used again.
   */
  public void _jspDestroy() {
    nestedRootPool.release();
    nestedPropertyPool.release();
    beanDefineRootPool.release();
    beanDefineNestPool.release();
    nestedWritePool.release();
    beanMessagePool.release();
    nestedDefinePool.release();
    nestedCheckboxPool.release();
    nestedEqualPool.release();
  }

  /**
   * Control descends root tag, then property tag, then the individual tags; any tag returning
   * SKIP_PAGE from doEndTag ends the method early, and the finally block still releases the page
   * context.
   */
  public void _jspService(final HttpServletRequest request,
      final HttpServletResponse response)
      throws IOException, ServletException {

    final PageContext pageContext;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The charset must be set before the page context obtains the response writer, otherwise the
      // writer would not use UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for no error page URL, a session, an 8192-character buffer and
      // auto-flush.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the original writer, because pushBody below can replace out with a BodyContent and
      // the catch block needs the real one back.
      _jspx_out = out;
      out.write(" \r\n \r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("<div class=\"cbs-tab-body\" style=\"margin-top:25px;\">\r\n");
      out.write("<div class=\"cbs-top-margin-10\"></div>\r\n");
      //  nested:root
      NestedRootTag rootTag = (NestedRootTag) nestedRootPool.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);
      // The nested root names the bean that all nested properties below are resolved against.
      rootTag.setName("EditPolicyBean");
      int rootEval = rootTag.doStartTag();
      if (rootEval != Tag.SKIP_BODY) {
        // A result that is neither SKIP_BODY nor EVAL_BODY_INCLUDE means the tag wants its body
        // buffered: out is swapped for a BodyContent, which the tag receives before doInitBody.
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent((BodyContent) out);
          rootTag.doInitBody();
        }
        // The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:property
          NestedPropertyTag propertyTag = (NestedPropertyTag) nestedPropertyPool.get(NestedPropertyTag.class);
          propertyTag.setPageContext(_jspx_page_context);
          propertyTag.setParent(rootTag);
          // Shifts the nesting level so that, for example, backupSchedule.enable below resolves as
          // EditPolicyBean.defaultValues.backupSchedule.enable.
          propertyTag.setProperty("defaultValues");
          int propertyEval = propertyTag.doStartTag();
          if (propertyEval != Tag.SKIP_BODY) {
            if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              propertyTag.setBodyContent((BodyContent) out);
              propertyTag.doInitBody();
            }
            do {
              out.write("\r\n");
              out.write("\t\t");
              //  bean:define
              DefineTag rootDefineTag = (DefineTag) beanDefineRootPool.get(DefineTag.class);
              rootDefineTag.setPageContext(_jspx_page_context);
              rootDefineTag.setParent(propertyTag);
              // Copies the bean named EditPolicyBean into request scope under ListTableBeanRoot;
              // findAttribute then reads it back from whichever scope holds it.
              rootDefineTag.setId("ListTableBeanRoot");
              rootDefineTag.setName("EditPolicyBean");
              rootDefineTag.setToScope("request");
              rootDefineTag.doStartTag();
              // On SKIP_PAGE the handler still goes back to its pool before returning.
              if (rootDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                beanDefineRootPool.reuse(rootDefineTag);
                return;
              }
              beanDefineRootPool.reuse(rootDefineTag);
              Object ListTableBeanRoot = null;
              ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n");
              out.write("\t\t");
              //  bean:define
              DefineTag nestDefineTag = (DefineTag) beanDefineNestPool.get(DefineTag.class);
              nestDefineTag.setPageContext(_jspx_page_context);
              nestDefineTag.setParent(propertyTag);
              nestDefineTag.setId("ListTableBeanNest");
              // The value is a literal string, so ListTableBeanNest holds the text
              // "defaultValues.backupSchedule.listTable" itself, not the object at that path.
              nestDefineTag.setValue("defaultValues.backupSchedule.listTable");
              nestDefineTag.setType("java.lang.String");
              nestDefineTag.setToScope("request");
              nestDefineTag.doStartTag();
              if (nestDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                beanDefineNestPool.reuse(nestDefineTag);
                return;
              }
              beanDefineNestPool.reuse(nestDefineTag);
              String ListTableBeanNest = null;
              ListTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n");
              out.write("\t\t<div class=\"cbs-main_container\">\r\n");
              out.write("\t\t");
              // On document ready the script binds a change handler to the checkbox whose id is
              // written next, and calls setVisible on the container's id with the checkbox's
              // checked state.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              // Each helper writes its value straight into the surrounding markup; a true result
              // means SKIP_PAGE and the page stops here.
              if (writeCheckboxId(propertyTag, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n");
              out.write("\t\t\tsetVisible('#");
              if (writeScriptDivId(propertyTag, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n");
              out.write("\t\t});\r\n");
              out.write("\t});\r\n");
              out.write("\t//-->\r\n");
              out.write("</script>\r\n");
              out.write("\r\n");
              out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              if (writeBackupScheduleTitle(propertyTag, _jspx_page_context))
                return;
              out.write("\r\n");
              out.write("\t<div class=\"cbs-common-switch\">\r\n");
              out.write("\t\t<div class=\"cbs-show-hide-switch\">\r\n");
              out.write("\t\t");
              //  nested:define
              NestedDefineTag checkboxIdDefineTag = (NestedDefineTag) nestedDefinePool.get(NestedDefineTag.class);
              checkboxIdDefineTag.setPageContext(_jspx_page_context);
              checkboxIdDefineTag.setParent(propertyTag);
              checkboxIdDefineTag.setId("checkboxId");
              // Reads backupSchedule.checkboxId into a String attribute so the same id can feed
              // both the checkbox's styleId and the label's for attribute below.
              checkboxIdDefineTag.setProperty("backupSchedule.checkboxId");
              checkboxIdDefineTag.setType("java.lang.String");
              checkboxIdDefineTag.doStartTag();
              if (checkboxIdDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                nestedDefinePool.reuse(checkboxIdDefineTag);
                return;
              }
              nestedDefinePool.reuse(checkboxIdDefineTag);
              String checkboxId = null;
              checkboxId = (String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n");
              out.write("\t\t");
              //  nested:checkbox
              NestedCheckboxTag checkboxTag = (NestedCheckboxTag) nestedCheckboxPool.get(NestedCheckboxTag.class);
              checkboxTag.setPageContext(_jspx_page_context);
              checkboxTag.setParent(propertyTag);
              checkboxTag.setProperty("backupSchedule.enable");
              // The box renders as checked when backupSchedule.enable matches "true", and it
              // submits that value back to the same property.
              checkboxTag.setValue("true");
              checkboxTag.setStyleId(checkboxId);
              checkboxTag.doStartTag();
              if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
                nestedCheckboxPool.reuse(checkboxTag);
                return;
              }
              nestedCheckboxPool.reuse(checkboxTag);
              out.write("\r\n");
              out.write("\t\t<label for=\"");
              // JspWriter prints a null String as the text "null", so a missing checkboxId would
              // yield for="null".
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t</div>\r\n");
              out.write("</div>\r\n");
              // The container's id comes from backupSchedule.divId, the same property the script
              // targets. That way setVisible acts on this div.
              out.write("<div id=\"");
              if (writeContainerDivId(propertyTag, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // Adds style="display:none" only when the schedule is disabled, so the div starts
              // hidden to match an unchecked box.
              if (writeHiddenStyleIfDisabled(propertyTag, _jspx_page_context))
                return;
              out.write(">\r\n");
              out.write("\t");
              // Includes the list table into the current writer without flushing; when the
              // property tag buffers its body, the included output lands in that BodyContent.
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\t\r\n");
              out.write("</table>\r\n");
              out.write("</div>\r\n");
              out.write("\r\n");
              out.write("\t\t</div>\r\n");
              out.write("\t");
              // Ends the property body loop unless the tag asks for another pass.
              int evalDoAfterBody = propertyTag.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Pops only if the matching pushBody happened, keeping the writer stack balanced.
            if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
            nestedPropertyPool.reuse(propertyTag);
            return;
          }
          nestedPropertyPool.reuse(propertyTag);
          out.write('\r');
          out.write('\n');
          // Same repeat rule as the inner loop, here for the root tag's body.
          int evalDoAfterBody = rootTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
        nestedRootPool.reuse(rootTag);
        return;
      }
      nestedRootPool.reuse(rootTag);
      out.write("\r\n");
      out.write("</div>\r\n");
    } catch (Throwable t) {
      // SkipPageException ends the page quietly; any other error gets the buffered output handled
      // before being reported.
      if (!(t instanceof SkipPageException)){
        // Restores the top-level writer, since out may still point at a pushed BodyContent when
        // the error was thrown.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once headers are sent, the buffered output is flushed; otherwise it is discarded so
            // the error output starts from an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // Without a page context the error is wrapped and rethrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns on SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes backupSchedule.checkboxId, resolved through the parent property tag, into the script's
   * jQuery selector.
   */
  private boolean writeCheckboxId(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    // The returned writer is not kept; the write tag prints through the page context it is given.
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWritePool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parent);
    writeTag.setProperty("backupSchedule.checkboxId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWritePool.reuse(writeTag);
      return true;
    }
    nestedWritePool.reuse(writeTag);
    return false;
  }

  /**
   * Writes backupSchedule.divId into the setVisible call so the script targets the container div.
   */
  private boolean writeScriptDivId(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWritePool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parent);
    writeTag.setProperty("backupSchedule.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWritePool.reuse(writeTag);
      return true;
    }
    nestedWritePool.reuse(writeTag);
    return false;
  }

  /**
   * Writes the localized title looked up by the message key jsp.obs.policy.values.BackupSchedule.
   */
  private boolean writeBackupScheduleTitle(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    MessageTag messageTag = (MessageTag) beanMessagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.policy.values.BackupSchedule");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      beanMessagePool.reuse(messageTag);
      return true;
    }
    beanMessagePool.reuse(messageTag);
    return false;
  }

  /**
   * Writes the same backupSchedule.divId as writeScriptDivId, this time as the container div's id
   * attribute.
   */
  private boolean writeContainerDivId(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  nested:write
    NestedWriteTag writeTag = (NestedWriteTag) nestedWritePool.get(NestedWriteTag.class);
    writeTag.setPageContext(_jspx_page_context);
    writeTag.setParent((Tag) parent);
    writeTag.setProperty("backupSchedule.divId");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedWritePool.reuse(writeTag);
      return true;
    }
    nestedWritePool.reuse(writeTag);
    return false;
  }

  // Hides the schedule list when the backup schedule is disabled
  private boolean writeHiddenStyleIfDisabled(JspTag parent, PageContext _jspx_page_context)
          throws Throwable {
    // The body text is written directly to this writer, with no pushBody.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag equalTag = (NestedEqualTag) nestedEqualPool.get(NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag) parent);
    // Compares backupSchedule.enable with the string "false". With enable false the output is <div
    // id="X" style="display:none">; with enable true it stays <div id="X" >.
    equalTag.setProperty("backupSchedule.enable");
    equalTag.setValue("false");
    int equalEval = equalTag.doStartTag();
    if (equalEval != Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
        // The style text is written once per pass and repeats only if the tag returns
        // EVAL_BODY_AGAIN.
        int evalDoAfterBody = equalTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // As in the other helpers, true signals SKIP_PAGE to the caller after the handler is returned
    // to its pool.
    if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
      nestedEqualPool.reuse(equalTag);
      return true;
    }
    nestedEqualPool.reuse(equalTag);
    return false;
  }
}
