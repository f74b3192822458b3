/*
 * Renders the HTML page for adding a policy: a Struts form that posts to /obs/policy/EditPolicy,
 * with fields bound through a nested root to the EditPolicyBean bean. The form holds a name field,
 * a read-only owner, a fixed type, and Help, Cancel and Add buttons. _jspInit builds one tag
 * handler pool per tag and attribute set, _jspService draws handlers from those pools while it
 * writes the page in document order, and _jspDestroy releases them, so init must run before any
 * request. Each render helper takes one handler, runs its start and end, returns it to its pool
 * and reports whether the page must stop.
 */
package com.ixdaria.cbs.obs_002dpolicy;

import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * The container calls _jspInit once, then _jspService for each request, then _jspDestroy. The pool
 * fields below belong to this servlet instance and are read by every request it serves.
 */
public final class addPolicy_jsp
  extends HttpJspBase implements JspSourceDependent {
 
  /**
   * Set once in the static initializer. It hands out the PageContext at the start of each request
   * and takes it back in the finally block.
   */
  private static final JspFactory jspFactory;
  private static Map<String, Long> dependants;
  /**
   * Each pool hands out and takes back handlers of one tag kind, so handlers are not built per
   * request. All pools are assigned in _jspInit and released in _jspDestroy.
   */
  private TagHandlerPool htmlTagPool;
  private TagHandlerPool formTagPool;
  private TagHandlerPool nestedRootTagPool;
  private TagHandlerPool nestedHiddenTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool nestedTextTagPool;
  private TagHandlerPool nestedWriteTagPool;
  /**
   * Kept apart from nestedTextTagPool because renderTypeText sets a style where renderNameText
   * sets a size. Each pool therefore only hands out handlers whose attributes are all set again by
   * their one caller.
   */
  private TagHandlerPool nestedTextStyledTagPool;
  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;
  
  static {
    jspFactory = JspFactory.getDefaultFactory();
  }

  public Map<String, Long> getDependants() 
  {
    return dependants;
  }
  
  /**
   * Must run before _jspService, which dereferences every pool without a null check.
   */
  public void _jspInit() 
  {
    htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedTextStyledTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Asks each of the eight pools created in _jspInit to release the handlers it holds.
   */
  public void _jspDestroy() 
  {
    htmlTagPool.release();
    formTagPool.release();
    nestedRootTagPool.release();
    nestedHiddenTagPool.release();
    messageTagPool.release();
    nestedTextTagPool.release();
    nestedWriteTagPool.release();
    nestedTextStyledTagPool.release();
  }

  /**
   * A helper or end tag that signals skip page makes this method return at once, leaving the rest
   * of the page unwritten. The finally block still hands the page context back.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
    throws java.io.IOException, ServletException 
  {
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try 
    {
      // Set before the writer is obtained so that the UTF-8 charset applies to everything written
      // afterwards.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-byte output buffer, and
      // autoflush on.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      // Every handler follows the same cycle: take it from its pool, give it the page context and
      // parent, run it, then hand it back with reuse on both the normal and the skip-page path.
      final HtmlTag _jspx_th_html_html_0 = (HtmlTag)htmlTagPool.get(HtmlTag.class);
      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent((Tag)null);
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      // A start result of 0 (SKIP_BODY) would drop the whole document, head included. Any other
      // value writes the body, and a doAfterBody result of 2 (EVAL_BODY_AGAIN) repeats it.
      if (_jspx_eval_html_html_0 != 0) 
      {
        do 
        {
            out.write(" \r\n<head> \r\n");
            // The includes write through the current writer without flushing, so their output
            // lands here in the head in this order. The script below calls ajax, validateField and
            // openHelpWindowWithPost and reads EMPTY_NAME, none of which it defines itself.
            JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
            out.write('\r');
            out.write('\n');
            JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
            out.write('\r');
            out.write('\n');
            JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
            // addPolicy submits only when validateInput passes.
            out.write("\r\n\r\n<script language=\"JavaScript\">\r\n\t<!--\r\n\tfunction addPolicy() {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
            out.write("\r\n\t\tajax(document.forms[\"EditPolicyBean\"], \"");
            // The printed piece and the literal after it form the JavaScript expression "RightBtn"
            // + '0', which evaluates to RightBtn0, the name given to the Add button further down.
            out.print("RightBtn");
            out.write("\" + '0', \"");
            out.print("[Error]");
            out.write("\", null);\r\n\t}\r\n\t\r\n\tfunction cancelPage(input) {\r\n\t\t");
            // cancelPage skips validation and sends input.form, the form that owns the clicked
            // button, instead of looking the form up by name. Its suffix '1' yields RightBtn1, the
            // Cancel button's name.
            out.write("\r\n\t\tajax(input.form, \"");
            out.print("RightBtn");
            out.write("\" + '1', \"");
            out.print("[Error]");
            out.write("\", null);\r\n\t}\r\n\t\r\n\tfunction showHelp() {\r\n\t\t");
            out.write("\r\n\t\topenHelpWindowWithPost('");
            out.print("");
            out.write("', '");
            out.print("");
            out.write("', '");
            out.print("");
            out.write("', '");
            // The help topic is sent as the enum constant's ordinal. Reordering constants, or
            // inserting one before it in the mapping enum, changes the number the script receives.
            out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_POLICY_GROUP_ADD_POLICY.ordinal());
            // validateInput delegates to validateInputP1, which checks only general.name, the same
            // property the text box from renderNameText is bound to.
            out.write("');\r\n\t}\r\n\t\r\n\tfunction validateInput() {\r\n\t\tif (!validateInputP1()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\tfunction validateInputP1() {\r\n\t\tif (!validateField(\"general.name\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n</head>\r\n\r\n<body>\r\n");
            // The form tag's parent is the html tag, and it becomes the parent of the nested root,
            // so the tags nest the same way the HTML elements do.
            final FormTag _jspx_th_html_form_0 = (FormTag)formTagPool.get(FormTag.class);
            _jspx_th_html_form_0.setPageContext(_jspx_page_context);
            _jspx_th_html_form_0.setParent((Tag)_jspx_th_html_html_0);
            // The form tag looks up the action mapping for this path to find its form bean and
            // scope. The script finds the form by the name EditPolicyBean.
            _jspx_th_html_form_0.setAction("/obs/policy/EditPolicy");
            int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
            if (_jspx_eval_html_form_0 != 0) 
            {
              do 
              {
                  out.write(32);
                  out.write('\r');
                  out.write('\n');
                  final NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)nestedRootTagPool.get(NestedRootTag.class);
                  _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_root_0.setParent((Tag)_jspx_th_html_form_0);
                  // The nested root makes EditPolicyBean the base bean. Each nested child's
                  // property, such as general.name, is therefore read from that bean and used as
                  // the input's name in the HTML.
                  _jspx_th_nested_root_0.setName("EditPolicyBean");
                  int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
                  if (_jspx_eval_nested_root_0 != 0) 
                  {
                    // A start result other than 1 (EVAL_BODY_INCLUDE) means a buffered body. The
                    // writer is then swapped for a BodyContent, and everything written in the loop
                    // goes into that buffer until popBody.
                    if (_jspx_eval_nested_root_0 != 1) 
                    {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
                      _jspx_th_nested_root_0.doInitBody();
                    }
                    do 
                    {
                        out.write('\r');
                        out.write('\n');
                        // The helpers fetch the writer from the page context, so after a pushBody
                        // their tags write into the same buffer as the literal text here.
                        if (this.renderCallTriggerHidden((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<h2 style=\"margin-left:5px;\">");
                        if (this.renderAddNewPolicyMessage((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("</h2>\r\n\t<!--<h5 style=\"margin-left:5px;\">Introduction paragraph</h5> -->\r\n\r\n\t<div class=\"cbs-white-bg_lv3\"></div>\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t\t<div id=\"general\">\r\n\t\t\t<h3>");
                        if (this.renderGeneralMessage((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("</h3>\r\n\t\t\t");
                        if (this.renderNameMessage((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("<br>\r\n\t\t\t");
                        // This box is 50 characters wide and bound to general.name. Its value is
                        // what validateInputP1 checks before the form is sent.
                        if (this.renderNameText((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("&nbsp;");
                        if (this.renderOwnerMessage((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("&nbsp;");
                        // Owner is written as plain text, not as an input, so it is shown but not
                        // posted with the form.
                        if (this.renderOwnerWrite((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                        if (this.renderTypeMessage((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("<br>\r\n\t\t\t");
                        out.write("\r\n\t\t\t");
                        // Browsers do not submit disabled inputs, so this box only displays the
                        // type label. The posted type value comes from the general.type field
                        // written just after it.
                        out.write("\r\n\t\t\t<input type=\"text\" value=\"");
                        if (this.renderBackupUserMessage((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("\" disabled=\"disabled\" size=\"50\"/>\r\n\t\t\t");
                        if (this.renderTypeText((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("\r\n\t\t</div>\r\n\t</div>\r\n\t<div class=\"css-buttons-table\">\r\n        ");
                        out.write("\r\n        ");
                        // The Help button and its RightBtn2 name are written only when HelpManager
                        // allows help for this request. The showHelp function is written into the
                        // script either way.
                        if (HelpManager.isShowHelp(request)) 
                        {
                          out.write("\r\n\t\t    <div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"help\" name=\"RightBtn2\" title=\"");
                          if (this.renderHelpMessage((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                          {
                            return;
                          }
                          out.write("\" style=\"background-image: url('/cbs/images/btn_ico_help_72.png');\" onClick=\"javascript:showHelp()\"/></div>\r\n\t\t");
                        }
                        // The button names RightBtn1 and RightBtn0 must match the suffixes that
                        // cancelPage and addPolicy build in the script. Renaming one side changes
                        // the name that ajax sends.
                        out.write("\r\n\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"cancel\" name=\"RightBtn1\" title=\"");
                        if (this.renderCancelMessage((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("\" style=\"background-image: url('/cbs/images/btn_ico_cancel_72.png');\" onClick=\"javascript:cancelPage(this)\"/></div>\r\n\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"add\" name=\"RightBtn0\" title=\"");
                        if (this.renderAddMessage((JspTag)_jspx_th_nested_root_0, _jspx_page_context)) 
                        {
                          return;
                        }
                        out.write("\" style=\"background-image: url('/cbs/images/btn_ico_add_72.png');\" onClick=\"javascript:addPolicy()\"/></div>\r\n\t</div>\r\n</div>\r\n");
                    }
                    while (_jspx_th_nested_root_0.doAfterBody() == 2);
                    // Only the buffered case pushed a body, so only that case pops one. popBody
                    // restores the enclosing writer for the text that follows the nested root.
                    if (_jspx_eval_nested_root_0 != 1) 
                    {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  // 5 is SKIP_PAGE. The handler is still returned to its pool before the method
                  // exits.
                  if (_jspx_th_nested_root_0.doEndTag() == 5) 
                  {
                    this.nestedRootTagPool.reuse(_jspx_th_nested_root_0);
                    return;
                  }
                  this.nestedRootTagPool.reuse(_jspx_th_nested_root_0);
                  out.write('\r');
                  out.write('\n');
              }
              while (_jspx_th_html_form_0.doAfterBody() == 2);
            }
            // The same skip-page check as for the nested root. Otherwise the form handler goes
            // back to its pool before the closing body tag is written.
            if (_jspx_th_html_form_0.doEndTag() == 5) 
            {
              formTagPool.reuse(_jspx_th_html_form_0);
              return;
            }
            formTagPool.reuse(_jspx_th_html_form_0);
            out.write("\r\n</body>\r\n");
        }
        while (_jspx_th_html_html_0.doAfterBody() == 2);
      }
      // The html handler ends last; its skip-page result only matters for anything after it, and
      // there is nothing.
      if (_jspx_th_html_html_0.doEndTag() == 5) 
      {
        htmlTagPool.reuse(_jspx_th_html_html_0);
        return;
      }
      htmlTagPool.reuse(_jspx_th_html_html_0);
    }
    catch (Throwable t) 
    {
      // A SkipPageException ends the page quietly; any other throwable is reported.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means nothing is held back to discard.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If part of the response was already sent, the buffer is flushed. Otherwise it is
            // cleared so the error output does not start with a half-written form. An IOException
            // here is ignored so that the original throwable is the one handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException passes the throwable to the page's error handling. Without a page
        // context it is wrapped and rethrown as a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns on skip page.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
/**
 * Writes a hidden input bound to callTrigger, with element id callTrigger so that script can look
 * it up by id. It returns true only when the end tag gives 5 (SKIP_PAGE), and the handler goes
 * back to its pool in either case.
 */
private boolean renderCallTriggerHidden(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_hidden_0.setProperty("callTrigger");
        _jspx_th_nested_hidden_0.setStyleId("callTrigger");
        _jspx_th_nested_hidden_0.doStartTag();

        if (_jspx_th_nested_hidden_0.doEndTag() == 5) {
            nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_0);
            return true;
        }
        nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_0);
        return false;
    }

/**
 * Writes the localized text for its key as the page heading. It follows the same pool and
 * skip-page contract as renderCallTriggerHidden.
 */
private boolean renderAddNewPolicyMessage(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_0.setKey("jsp.obs.policy.AddNewPolicy");
        _jspx_th_bean_message_0.doStartTag();

        if (_jspx_th_bean_message_0.doEndTag() == 5) {
            messageTagPool.reuse(_jspx_th_bean_message_0);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_0);
        return false;
    }

/**
 * Writes the section title inside the h3 of the general div. All message helpers share the one
 * messageTagPool, and each sets its own key every time.
 */
private boolean renderGeneralMessage(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_1 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_1.setKey("jsp.obs.policy.General");
        _jspx_th_bean_message_1.doStartTag();

        if (_jspx_th_bean_message_1.doEndTag() == 5) {
            messageTagPool.reuse(_jspx_th_bean_message_1);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_1);
        return false;
    }

/**
 * Writes the label shown above the name box, followed by a line break in the service method.
 */
private boolean renderNameMessage(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_2 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_2.setKey("jsp.obs.policy.general.Name");
        _jspx_th_bean_message_2.doStartTag();

        if (_jspx_th_bean_message_2.doEndTag() == 5) {
            messageTagPool.reuse(_jspx_th_bean_message_2);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_2);
        return false;
    }

/**
 * Draws from nestedTextTagPool, whose handlers only ever have their property and size set.
 */
private boolean renderNameText(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
        _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_text_0.setProperty("general.name");
        _jspx_th_nested_text_0.setSize("50");
        _jspx_th_nested_text_0.doStartTag();

        if (_jspx_th_nested_text_0.doEndTag() == 5) {
            nestedTextTagPool.reuse(_jspx_th_nested_text_0);
            return true;
        }
        nestedTextTagPool.reuse(_jspx_th_nested_text_0);
        return false;
    }

/**
 * Writes the owner label between two non-breaking spaces, on the same line as the name box.
 */
private boolean renderOwnerMessage(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_3 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_3.setKey("jsp.obs.policy.general.Owner");
        _jspx_th_bean_message_3.doStartTag();

        if (_jspx_th_bean_message_3.doEndTag() == 5) {
            messageTagPool.reuse(_jspx_th_bean_message_3);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_3);
        return false;
    }

/**
 * Writes the current value of general.owner as text, read from EditPolicyBean through the nested
 * root.
 */
private boolean renderOwnerWrite(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_write_0.setProperty("general.owner");
        _jspx_th_nested_write_0.doStartTag();

        if (_jspx_th_nested_write_0.doEndTag() == 5) {
            nestedWriteTagPool.reuse(_jspx_th_nested_write_0);
            return true;
        }
        nestedWriteTagPool.reuse(_jspx_th_nested_write_0);
        return false;
    }

/**
 * Writes the label shown above the type box.
 */
private boolean renderTypeMessage(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_4 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_4.setKey("jsp.obs.policy.general.Type");
        _jspx_th_bean_message_4.doStartTag();

        if (_jspx_th_bean_message_4.doEndTag() == 5) {
            messageTagPool.reuse(_jspx_th_bean_message_4);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_4);
        return false;
    }

/**
 * Its output becomes the value attribute of the disabled input in the service method, so the
 * message text is written inside a quoted attribute.
 */
private boolean renderBackupUserMessage(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_5 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_5.setKey("jsp.obs.access.userGroup.type.BackupUser");
        _jspx_th_bean_message_5.doStartTag();

        if (_jspx_th_bean_message_5.doEndTag() == 5) {
            messageTagPool.reuse(_jspx_th_bean_message_5);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_5);
        return false;
    }

private boolean renderTypeText(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        // Uses nestedTextStyledTagPool, not nestedTextTagPool, because this handler gets a style
        // instead of a size.
        NestedTextTag _jspx_th_nested_text_1 = (NestedTextTag) nestedTextStyledTagPool.get(NestedTextTag.class);
        _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_text_1.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_nested_text_1.setProperty("general.type");
        // Hidden with CSS rather than by input type, so the field stays out of sight yet is still
        // posted as general.type with the form.
        _jspx_th_nested_text_1.setStyle("display:none");
        _jspx_th_nested_text_1.doStartTag();

        if (_jspx_th_nested_text_1.doEndTag() == 5) {
            nestedTextStyledTagPool.reuse(_jspx_th_nested_text_1);
            return true;
        }
        nestedTextStyledTagPool.reuse(_jspx_th_nested_text_1);
        return false;
    }

/**
 * Title text of the Help button. It is only called when HelpManager shows help for the request.
 */
private boolean renderHelpMessage(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_6 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_6.setKey("com.ixdaria.atl.jsp.LabelInfo.Help");
        _jspx_th_bean_message_6.doStartTag();

        if (_jspx_th_bean_message_6.doEndTag() == 5) {
            messageTagPool.reuse(_jspx_th_bean_message_6);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_6);
        return false;
    }

/**
 * Title text of the Cancel button, written inside its quoted title attribute.
 */
private boolean renderCancelMessage(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_7 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_7.setKey("com.ixdaria.atl.jsp.LabelInfo.Cancel");
        _jspx_th_bean_message_7.doStartTag();

        if (_jspx_th_bean_message_7.doEndTag() == 5) {
            messageTagPool.reuse(_jspx_th_bean_message_7);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_7);
        return false;
    }

/**
 * Title text of the Add button, the last tag output written inside the nested root.
 */
private boolean renderAddMessage(JspTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws Throwable {

        PageContext pageContext = _jspx_page_context;
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_8 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_root_0);
        _jspx_th_bean_message_8.setKey("com.ixdaria.atl.jsp.LabelInfo.Add");
        _jspx_th_bean_message_8.doStartTag();

        if (_jspx_th_bean_message_8.doEndTag() == 5) {
            messageTagPool.reuse(_jspx_th_bean_message_8);
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_message_8);
        return false;
    }

}
