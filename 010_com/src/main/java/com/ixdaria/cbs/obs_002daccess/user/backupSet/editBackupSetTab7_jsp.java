/*
 * Renders the retention-policy tab of the backup-set editor as HTML, reading values from the
 * request bean "EditBackupSetBean" and its "retentionPolicy" property. _jspInit creates one
 * TagHandlerPool per group of tag usages, _jspService runs the nested Struts tag tree and writes
 * markup and client script, and _jspDestroy releases the same pools. Every tag handler is borrowed
 * from its pool, configured, run through doStartTag and doEndTag, and returned with reuse; a
 * SKIP_PAGE result from any doEndTag makes the service method return at once. The private write
 * helpers each emit one message or property and report SKIP_PAGE back as true so the caller can
 * stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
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
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Implementing JspSourceDependent exposes the dependants map, so the container can see which
 * included page this class was built from.
 */
public final class editBackupSetTab7_jsp extends HttpJspBase
    implements JspSourceDependent
{

  /**
   * Returns the shared static map filled in the static block; its single entry names the retention
   * policy page whose content is rendered here.
   */
  public Map<String, Long> getDependants()
  {
    return dependants;
  }

  /**
   * Two DefineTag pools and two SelectTag pools are kept apart because each usage sets a different
   * set of attributes. A reused handler is therefore only ever reconfigured through the same
   * setters. For example, the by-name define sets id, name and scope, while the by-value define
   * sets id, value, type and scope.
   */
  public void _jspInit()
  {
    rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineByNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineByValueTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    periodSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    unitSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The EL factory and instance manager come from the servlet context, so they are shared
    // application state rather than per-request state.
    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Must mirror the pool list in _jspInit: a pool added there also needs releasing here, or its
   * pooled handlers are never released.
   */
  public void _jspDestroy()
  {
    rootTagPool.release();
    propertyTagPool.release();
    equalTagPool.release();
    defineByNameTagPool.release();
    defineByValueTagPool.release();
    messageTagPool.release();
    notEqualTagPool.release();
    radioTagPool.release();
    writeTagPool.release();
    periodSelectTagPool.release();
    unitSelectTagPool.release();
  }

  /**
   * Writes leading whitespace, anti-caching headers and the vertical tab include, then the tag
   * tree. All of it goes through an 8192-byte buffer, so the error path can still discard partial
   * output.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter initialOut = null;
    PageContext context = null;


    try {
      // The charset is set before the page context and writer are obtained, because the writer's
      // encoding is fixed once it is created.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
      // on.
      pageContext = jspFactory.getPageContext(this, request, response,
          null, true, 8192, true);
      context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept because pushBody later swaps out for body content, and the
      // catch block must clear or flush the real response buffer.
      initialOut = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');

      // Headers only take effect while the response is uncommitted; the few whitespace bytes
      // written above stay inside the 8192-byte buffer, so nothing has been sent yet.
      response.addHeader("Pragma" , "No-cache");
      response.addHeader("Cache-Control" , "no-cache");
      response.addHeader("Expires" , "1");

      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Included with flush false, so the buffer is not committed and later output and error
      // clearing still work.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      // The nested root makes "EditBackupSetBean" the base for every relative property name below
      // it.
      NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
      rootTag.setPageContext(context);
      rootTag.setParent(null);
      rootTag.setName("EditBackupSetBean");
      // SKIP_BODY omits the body. EVAL_BODY_INCLUDE writes it straight to out. Any other result
      // buffers the body in a pushed BodyContent, which must be popped after the loop before any
      // further writes.
      int rootEval = rootTag.doStartTag();
      if (rootEval != Tag.SKIP_BODY) {
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = context.pushBody();
          rootTag.setBodyContent((BodyContent) out);
          rootTag.doInitBody();
        }
        // The body is repeated for as long as doAfterBody asks for EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          propertyTag.setPageContext(context);
          propertyTag.setParent(rootTag);
          // Nested properties below resolve under this one. For example, "period" becomes
          // retentionPolicy.period, which is the input name the validation script looks for first.
          propertyTag.setProperty("retentionPolicy");
          int propertyEval = propertyTag.doStartTag();
          if (propertyEval != Tag.SKIP_BODY) {
            if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = context.pushBody();
              propertyTag.setBodyContent((BodyContent) out);
              propertyTag.doInitBody();
            }
            do {
              out.write("\r\n\t\t");
              NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
              equalTag.setPageContext(context);
              equalTag.setParent(propertyTag);
              // The whole section is rendered only when retentionPolicy.enableRead compares equal
              // to the string "true". Otherwise only surrounding whitespace is written.
              equalTag.setProperty("enableRead");
              equalTag.setValue("true");
              int equalEval = equalTag.doStartTag();
              if (equalEval != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // Both defines go to request scope, which stays visible to pages included later
                  // in the same request, such as the list table include.
                  DefineTag defineRootTag = (DefineTag) defineByNameTagPool.get(DefineTag.class);
                  defineRootTag.setPageContext(context);
                  defineRootTag.setParent(equalTag);
                  defineRootTag.setId("ListTableBeanRoot");
                  defineRootTag.setName("EditBackupSetBean");
                  defineRootTag.setToScope("request");
                  defineRootTag.doStartTag();
                  if (defineRootTag.doEndTag() == Tag.SKIP_PAGE) {
                    defineByNameTagPool.reuse(defineRootTag);
                    return;
                  }
                  defineByNameTagPool.reuse(defineRootTag);
                  Object ListTableBeanRoot = null;
                  // findAttribute searches the page, request, session and application scopes in
                  // turn, so it picks up the request-scoped value just defined.
                  ListTableBeanRoot = (Object) context.findAttribute("ListTableBeanRoot");
                  out.write("\r\n\t\t");
                  DefineTag defineNestTag = (DefineTag) defineByValueTagPool.get(DefineTag.class);
                  defineNestTag.setPageContext(context);
                  defineNestTag.setParent(equalTag);
                  defineNestTag.setId("ListTableBeanNest");
                  defineNestTag.setValue("retentionPolicy.listAdvancedPolicies");
                  defineNestTag.setType("java.lang.String");
                  defineNestTag.setToScope("request");
                  // The by-value define stores the literal String
                  // "retentionPolicy.listAdvancedPolicies", not the bean property it names.
                  defineNestTag.doStartTag();
                  if (defineNestTag.doEndTag() == Tag.SKIP_PAGE) {
                    defineByValueTagPool.reuse(defineNestTag);
                    return;
                  }
                  defineByValueTagPool.reuse(defineNestTag);
                  String ListTableBeanNest = null;
                  ListTableBeanNest = (String) context.findAttribute("ListTableBeanNest");
                  out.write("\r\n\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
                  out.write("\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write('\r');
                  out.write('\n');
                  // The strings printed into changeRetentionType are the same values the two radio
                  // tags submit. The client toggle matches only while they stay identical.
                  out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t");
                  out.write("\r\n\tfunction changeRetentionType(value) {\r\n\t\tif (value == \"");
                  out.print("SIMPLE");
                  out.write("\") {\r\n\t\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t\t$(\"#advRetentionPolicy\").hide();\r\n\t\t} else if (value == \"");
                  out.print("ADVANCED");
                  out.write("\") {\r\n\t\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t\t$(\"#advRetentionPolicy\").show();\r\n\t\t}\r\n\t}\r\n\r\n\t$(function() {\r\n\t\t");
                  // On document ready, the element with id "period" is passed to change2Combobox;
                  // that id comes from the period select's styleId further down.
                  out.write("\r\n\t\tchange2Combobox($(\"#period\"));\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div id=\"retentionPolicy\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                  // A true result means a tag asked to skip the page. Returning here still lets
                  // the finally block release the page context.
                  if (writeDescriptionMessage(equalTag, context))
                    return;
                  out.write("</h3>\r\n");
                  out.write('\r');
                  out.write('\n');
                  // The simple/advanced radio choice is shown only when clientType is not "ACB".
                  // For that client type, which section is visible depends only on the
                  // hidden-style tests below.
                  NestedNotEqualTag clientTypeTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  clientTypeTag.setPageContext(context);
                  clientTypeTag.setParent(equalTag);
                  clientTypeTag.setProperty("clientType");
                  clientTypeTag.setValue("ACB");
                  int clientTypeEval = clientTypeTag.doStartTag();
                  if (clientTypeEval != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n    ");
                      out.write("\r\n    ");
                      RadioTag simpleRadioTag = (RadioTag) radioTagPool.get(RadioTag.class);
                      simpleRadioTag.setPageContext(context);
                      simpleRadioTag.setParent(clientTypeTag);
                      simpleRadioTag.setProperty("retentionType");
                      simpleRadioTag.setValue("SIMPLE");
                      simpleRadioTag.setOnclick("changeRetentionType(this.value)");
                      // Each editable control on this tab gets the same RetentionPolicySettings
                      // write privilege name.
                      simpleRadioTag.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                      simpleRadioTag.doStartTag();
                      // The handler is returned to its pool before the early return, so a skipped
                      // page does not leak pooled handlers.
                      if (simpleRadioTag.doEndTag() == Tag.SKIP_PAGE) {
                        radioTagPool.reuse(simpleRadioTag);
                        return;
                      }
                      radioTagPool.reuse(simpleRadioTag);
                      out.write("&nbsp;\r\n    ");
                      // The label is written after the radio and a non-breaking space, so the
                      // message text follows its button.
                      if (writeSimpleMessage(clientTypeTag, context))
                        return;
                      out.write("<br>\r\n    ");
                      out.write("\r\n    ");
                      RadioTag advancedRadioTag = (RadioTag) radioTagPool.get(RadioTag.class);
                      advancedRadioTag.setPageContext(context);
                      advancedRadioTag.setParent(clientTypeTag);
                      advancedRadioTag.setProperty("retentionType");
                      advancedRadioTag.setValue("ADVANCED");
                      advancedRadioTag.setOnclick("changeRetentionType(this.value)");
                      advancedRadioTag.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                      advancedRadioTag.doStartTag();
                      if (advancedRadioTag.doEndTag() == Tag.SKIP_PAGE) {
                        radioTagPool.reuse(advancedRadioTag);
                        return;
                      }
                      radioTagPool.reuse(advancedRadioTag);
                      out.write("&nbsp;\r\n    ");
                      if (writeAdvancedMessage(clientTypeTag, context))
                        return;
                      out.write("\r\n    <br>\r\n");
                    } while (clientTypeTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  // doEndTag runs whether or not the body was evaluated, so the skip check applies
                  // even when clientType is "ACB".
                  if (clientTypeTag.doEndTag() == Tag.SKIP_PAGE) {
                    notEqualTagPool.reuse(clientTypeTag);
                    return;
                  }
                  notEqualTagPool.reuse(clientTypeTag);
                  // The start tag is left open so the conditional style attribute can be inserted
                  // before the closing '>'. Example: retentionType "ADVANCED" yields <div
                  // id="simpleRetentionPolicy" style="display:none">.
                  out.write("\r\n<div id=\"simpleRetentionPolicy\"");
                  // hide the simple policy section unless it is the selected retention type
                  NestedNotEqualTag simpleHiddenTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  simpleHiddenTag.setPageContext(context);
                  simpleHiddenTag.setParent(equalTag);
                  simpleHiddenTag.setProperty("retentionType");
                  simpleHiddenTag.setValue("SIMPLE");
                  int simpleHiddenEval = simpleHiddenTag.doStartTag();
                  if (simpleHiddenEval != Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (simpleHiddenTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (simpleHiddenTag.doEndTag() == Tag.SKIP_PAGE) {
                    notEqualTagPool.reuse(simpleHiddenTag);
                    return;
                  }
                  notEqualTagPool.reuse(simpleHiddenTag);
                  out.write('>');
                  out.write('\r');
                  out.write('\n');
                  // The keep-deleted-files text is resolved against equalTag, so it sits inside
                  // the enableRead condition.
                  if (writeKeepDeletedFilesMessage(equalTag, context))
                    return;
                  out.write("<br>\r\n");
                  out.write('\r');
                  out.write('\n');
                  // The combobox wrapper carries the current retentionPolicy.period in its value
                  // attribute, written by writePeriod.
                  out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
                  if (writePeriod(equalTag, context))
                    return;
                  out.write("\">");
                  SelectTag periodSelectTag = (SelectTag) periodSelectTagPool.get(SelectTag.class);
                  periodSelectTag.setPageContext(context);
                  periodSelectTag.setParent(equalTag);
                  // Options come from dayList and the selection binds to period. The styleId gives
                  // the element the id that the ready handler targets.
                  periodSelectTag.setOptionsProperty("dayList");
                  periodSelectTag.setProperty("period");
                  periodSelectTag.setStyleId("period");
                  periodSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                  periodSelectTag.doStartTag();
                  if (periodSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                    periodSelectTagPool.reuse(periodSelectTag);
                    return;
                  }
                  periodSelectTagPool.reuse(periodSelectTag);
                  out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
                  SelectTag unitSelectTag = (SelectTag) unitSelectTagPool.get(SelectTag.class);
                  unitSelectTag.setPageContext(context);
                  unitSelectTag.setParent(equalTag);
                  // Unit options come from unitList and bind to unit. No styleId is set, so no
                  // script above addresses this select by id.
                  unitSelectTag.setOptionsProperty("unitList");
                  unitSelectTag.setProperty("unit");
                  unitSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                  unitSelectTag.doStartTag();
                  if (unitSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                    unitSelectTagPool.reuse(unitSelectTag);
                    return;
                  }
                  unitSelectTagPool.reuse(unitSelectTag);
                  // Same open-tag pattern as the simple section: a retentionType other than
                  // "ADVANCED" adds style="display:none" before the '>'.
                  out.write("</div>\r\n</div>\r\n\r\n<div id=\"advRetentionPolicy\"");
                  // hide the advanced policy section unless it is the selected retention type
                  NestedNotEqualTag advancedHiddenTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  advancedHiddenTag.setPageContext(context);
                  advancedHiddenTag.setParent(equalTag);
                  advancedHiddenTag.setProperty("retentionType");
                  advancedHiddenTag.setValue("ADVANCED");
                  int advancedHiddenEval = advancedHiddenTag.doStartTag();
                  if (advancedHiddenEval != Tag.SKIP_BODY) {
                    do {
                      out.write(" style=\"display:none\"");
                    } while (advancedHiddenTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (advancedHiddenTag.doEndTag() == Tag.SKIP_PAGE) {
                    notEqualTagPool.reuse(advancedHiddenTag);
                    return;
                  }
                  notEqualTagPool.reuse(advancedHiddenTag);
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                  if (writeExistingPoliciesMessage(equalTag, context))
                    return;
                  out.write("</h3>\r\n");
                  // Renders the existing advanced policies; the validation script below counts its
                  // rows that carry a rowid attribute.
                  JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                  out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateRetentionPolicy()  {\r\n\tvar type = $(\"#retentionPolicy input:radio[name=retentionPolicy.retentionType]:checked\").val();\r\n\tif (type == \"");
                  out.print("ADVANCED");
                  out.write("\") {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
                  // TableID is read from the request after the include has run. If it is absent,
                  // print writes "null", the selector matches no rows and choosing ADVANCED
                  // triggers the no-policy alert.
                  out.print((Object)request.getAttribute("TableID"));
                  out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
                  // Simple branch: it tries the input named retentionPolicy.period and falls back
                  // to "period" when none exists. The value is then checked with validateField for
                  // emptiness and validateDecimal for format, each failure showing its own
                  // message.
                  out.write("\r\n\t} else {\r\n\t\tvar sPeriod = \"retentionPolicy.period\";\r\n\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n\t\t\tsPeriod = \"period\";\r\n\t\t}\r\n\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n\t\tif (!validateDecimal(iPeriod)) {\r\n\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
                  out.write("\r\n\t\t");
                } while (equalTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              // A SKIP_PAGE from the enableRead test ends the page just like the inner tags.
              if (equalTag.doEndTag() == Tag.SKIP_PAGE) {
                equalTagPool.reuse(equalTag);
                return;
              }
              equalTagPool.reuse(equalTag);
              out.write('\r');
              out.write('\n');
              out.write('\t');
            } while (propertyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            // Pops only if this tag pushed a body, keeping push and pop balanced. This restores
            // the enclosing writer before the end tag runs.
            if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
              out = context.popBody();
            }
          }
          if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
            propertyTagPool.reuse(propertyTag);
            return;
          }
          propertyTagPool.reuse(propertyTag);
          out.write('\r');
          out.write('\n');
        } while (rootTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        // Same balanced pop for the root tag; without it, the closing div would go into body
        // content instead of the response.
        if (rootEval != Tag.EVAL_BODY_INCLUDE) {
          out = context.popBody();
        }
      }
      if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
        rootTagPool.reuse(rootTag);
        return;
      }
      rootTagPool.reuse(rootTag);
      out.write("\r\n</div>\r\n");
    } catch (Throwable t) {
      // SkipPageException is absorbed without output. Other errors discard buffered output if
      // nothing has been sent, or flush it if the response is already committed. An IOException
      // from that step is ignored so the original error is the one reported.
      if (!(t instanceof SkipPageException)){
        out = initialOut;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // If the page context was never created, there is no page-level handler, so the error is
        // wrapped in a ServletException instead.
        if (context != null) context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, so the page context is always
      // handed back to the factory.
      jspFactory.releasePageContext(context);
    }
  }

  /**
   * Writes the tab description through a Struts message tag keyed by a resource name. Returns true
   * only when doEndTag answers SKIP_PAGE, and returns the handler to the shared message pool on
   * both paths.
   */
  private boolean writeDescriptionMessage(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Same pattern, writing the label beside the SIMPLE radio button.
   */
  private boolean writeSimpleMessage(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Same pattern, writing the label beside the ADVANCED radio button.
   */
  private boolean writeAdvancedMessage(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Same pattern, writing the keep-deleted-files text at the top of the simple section.
   */
  private boolean writeKeepDeletedFilesMessage(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * The nested write resolves "period" against its nearest nested parent, so it outputs
   * retentionPolicy.period from EditBackupSetBean.
   */
  private boolean writePeriod(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    NestedWriteTag writeTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    writeTag.setPageContext(context);
    writeTag.setParent((Tag) parent);
    writeTag.setProperty("period");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
      writeTagPool.reuse(writeTag);
      return true;
    }
    writeTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Same message pattern, writing the heading above the existing advanced policies table.
   */
  private boolean writeExistingPoliciesMessage(JspTag parent, PageContext context)
          throws Throwable {
    PageContext pageContext = context;
    JspWriter out = context.getOut();
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(context);
    messageTag.setParent((Tag) parent);
    messageTag.setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      messageTagPool.reuse(messageTag);
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * One factory for all instances; it supplies page contexts and the application context used in
   * _jspInit.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Holds one entry: the path of the included retention policy page with the Long value recorded
   * for it, as returned by getDependants.
   */
  private static Map<String,Long> dependants;

  static {
    dependants = new HashMap<String,Long>(1);
    dependants.put("/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp", Long.valueOf(1471951379194L));
  }

  /**
   * Pools are instance fields filled in _jspInit and released in _jspDestroy. Handlers taken from
   * them during a request must be returned with reuse.
   */
  private TagHandlerPool rootTagPool;
  private TagHandlerPool propertyTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool defineByNameTagPool;
  private TagHandlerPool defineByValueTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool radioTagPool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool periodSelectTagPool;
  private TagHandlerPool unitSelectTagPool;
  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;
}
