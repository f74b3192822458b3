/*
 * Renders the user-settings part of a user's effective policy inside a tab body. A nested:root tag
 * on EditUserBean begins a chain of nested:property tags, effectivePolicy and then
 * listUserSettings, so the inner nested tags resolve their properties against that nested object.
 * Inside that scope it puts two request attributes, ListTableBeanRoot (the EditUserBean bean) and
 * ListTableBeanNest (the path string), and writes a heading message. It then writes either a
 * no-policy message or an include of /atl/listTable.jsp, depending on the nested "empty" property.
 * Each helper method returns true when a tag asks to skip the page, and _jspService then returns
 * at once.
 */
package com.ixdaria.cbs.obs_002daccess.user;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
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
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editUserTab6Tab1_jsp extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String, Long> _jspx_dependants;
  /**
   * One pool per distinct tag and attribute set. DefineTag therefore has two pools, because one
   * use sets name while the other sets value and type.
   */
  private TagHandlerPool _jspx_tagPool_nested_root_name;
  private TagHandlerPool _jspx_tagPool_nested_property_property;
  private TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id;
  private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_value_id;
  private TagHandlerPool _jspx_tagPool_bean_message_key;
  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request. It creates all seven pools that _jspService and the helper
   * methods draw from.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_define_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_define_type_toScope_value_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases all seven pools; each one must match a pool created in _jspInit.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_nested_root_name.release();
    this._jspx_tagPool_nested_property_property.release();
    this._jspx_tagPool_bean_define_toScope_name_id.release();
    this._jspx_tagPool_bean_define_type_toScope_value_id.release();
    this._jspx_tagPool_bean_message_key.release();
    this._jspx_tagPool_nested_equal_value_property.release();
    this._jspx_tagPool_nested_notEqual_value_property.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      response.setContentType("text/html; charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("<div class=\"cbs-tab-header-base\"></div> \r\n");
      out.write("<div class=\"cbs-tab-body\">\r\n");
      out.write("<div class=\"cbs-main_container\">\r\n");
      //  nested:root
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)this._jspx_tagPool_nested_root_name.get(NestedRootTag.class);
      // Output is still the page writer here, so the root tag's body writes to the page unless
      // doStartTag asks for buffering.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditUserBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // 0 (SKIP_BODY) skips the body, 1 (EVAL_BODY_INCLUDE) writes it straight to out, and any
      // other value pushes a BodyContent that becomes out until the matching popBody.
      if (_jspx_eval_nested_root_0 != 0) {
        if (_jspx_eval_nested_root_0 != 1) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((BodyContent)out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
        do {
          // 13 and 10 are CR and LF, the line break between tags.
          out.write(13);
          out.write(10);
          //  nested:property
          NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          // The parent link lets this nested property resolve relative to the enclosing root,
          // giving EditUserBean.effectivePolicy.
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_property_0.setProperty("effectivePolicy");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != 0) {
            if (_jspx_eval_nested_property_0 != 1) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((BodyContent)out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              out.write(13);
              out.write(10);
              //  nested:property
              NestedPropertyTag _jspx_th_nested_property_1 = (NestedPropertyTag)this._jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
              _jspx_th_nested_property_1.setPageContext(_jspx_page_context);
              // Parent is the effectivePolicy tag, so this level resolves to
              // effectivePolicy.listUserSettings.
              _jspx_th_nested_property_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_property_1.setProperty("listUserSettings");
              int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
              if (_jspx_eval_nested_property_1 != 0) {
                if (_jspx_eval_nested_property_1 != 1) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_property_1.setBodyContent((BodyContent)out);
                  _jspx_th_nested_property_1.doInitBody();
                }
                do {
                  out.write(13);
                  out.write(10);
                  DefineTag _jspx_th_bean_define_0 = (DefineTag)this._jspx_tagPool_bean_define_toScope_name_id.get(DefineTag.class);
                  _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_0.setParent(_jspx_th_nested_property_1);
                  // Copies the EditUserBean bean into request scope as ListTableBeanRoot.
                  _jspx_th_bean_define_0.setId("ListTableBeanRoot");
                  _jspx_th_bean_define_0.setName("EditUserBean");
                  _jspx_th_bean_define_0.setToScope("request");
                  int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                  if (_jspx_th_bean_define_0.doEndTag() == 5) {
                    this._jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
                    return;
                  }
                  this._jspx_tagPool_bean_define_toScope_name_id.reuse(_jspx_th_bean_define_0);
                  java.lang.Object ListTableBeanRoot = null;
                  ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                  out.write(13);
                  out.write(10);
                  DefineTag _jspx_th_bean_define_1 = (DefineTag)this._jspx_tagPool_bean_define_type_toScope_value_id.get(DefineTag.class);
                  _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_1.setParent(_jspx_th_nested_property_1);
                  _jspx_th_bean_define_1.setId("ListTableBeanNest");
                  // The value is the literal dotted path string, which matches the two enclosing
                  // nested properties. It is not the resolved object.
                  _jspx_th_bean_define_1.setValue("effectivePolicy.listUserSettings");
                  _jspx_th_bean_define_1.setType("java.lang.String");
                  _jspx_th_bean_define_1.setToScope("request");
                  int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
                  if (_jspx_th_bean_define_1.doEndTag() == 5) {
                    this._jspx_tagPool_bean_define_type_toScope_value_id.reuse(_jspx_th_bean_define_1);
                    return;
                  }
                  this._jspx_tagPool_bean_define_type_toScope_value_id.reuse(_jspx_th_bean_define_1);
                  java.lang.Object ListTableBeanNest = null;
                  ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                  out.write("\r\n");
                  out.write("<h3>");
                  // A true result means SKIP_PAGE was returned inside the helper. Returning here
                  // skips all further output while the finally block still releases the page
                  // context.
                  if (_jspx_meth_bean_message_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                  out.write(" \r\n");
                  out.write(" \r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n");
                  // The equal and notEqual tests compare the same "empty" property with "true" in
                  // opposite ways. For a given value, either the no-policy message or the list
                  // table is written.
                  if (_jspx_meth_nested_equal_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(13);
                  out.write(10);
                  if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_1, _jspx_page_context))
                    return;
                  out.write(13);
                  out.write(10);
                } while (_jspx_th_nested_property_1.doAfterBody() == 2);
                // Pops only when a body was pushed, mirroring the check before the loop, so out
                // again points at the enclosing writer.
                if (_jspx_eval_nested_property_1 != 1) {
                  out = _jspx_page_context.popBody();
                }
              }
              // doEndTag runs whether or not the body ran, and the handler is only reused after
              // it.
              if (_jspx_th_nested_property_1.doEndTag() == 5) {
                this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_1);
                return;
              }
              this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_1);
              out.write(13);
              out.write(10);
            } while (_jspx_th_nested_property_0.doAfterBody() == 2);
            // Same pop rule for the effectivePolicy level. Skipping it would leave out pointing at
            // that tag's BodyContent.
            if (_jspx_eval_nested_property_0 != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == 5) {
            this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write(13);
          out.write(10);
        } while (_jspx_th_nested_root_0.doAfterBody() == 2);
        if (_jspx_eval_nested_root_0 != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // A SKIP_PAGE from the outermost tag ends the page before the closing divs are written.
      if (_jspx_th_nested_root_0.doEndTag() == 5) {
        this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      out.write("\r\n");
      out.write("</div>\r\n");
      out.write("</div>");
    }
    catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          try { if (response.isCommitted()) out.flush(); else out.clearBuffer(); } catch (IOException e) {  }
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the section heading. out is fetched from the page context, not passed in, so text goes
   * to whatever BodyContent is current.
   */
  private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_1);
    // The key is looked up in the Struts message resources for the request's locale.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.effectivePolicy.backupUser.userSettings.Description");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // A true result tells the caller that the page must stop.
    if (_jspx_th_bean_message_0.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the no-policy message when the nested "empty" property of listUserSettings equals
   * "true". It returns true only if this tag or the message inside it signals SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_equal_0(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this._jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag)_jspx_th_nested_property_1);
    _jspx_th_nested_equal_0.setProperty("empty");
    _jspx_th_nested_equal_0.setValue("true");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // The body runs only on a non-zero start result and is never pushed into a BodyContent, so it
    // writes directly to out.
    if (_jspx_eval_nested_equal_0 != 0)
      do {
        out.write(13);
        out.write(10);
        // SKIP_PAGE from the inner message returns at once, before doEndTag, and the handler is
        // not reused on that path.
        if (_jspx_meth_bean_message_1(_jspx_th_nested_equal_0, _jspx_page_context))
          return true;
        out.write(13);
        out.write(10);
      }
      while (_jspx_th_nested_equal_0.doAfterBody() == 2);
    if (_jspx_th_nested_equal_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      return true;
    }
    this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Writes the message shown when no policy is defined. Its parent is the equal tag, so it renders
   * only inside that body.
   */
  private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)this._jspx_tagPool_bean_message_key.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_equal_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.effectivePolicy.NoPolicyDefined");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == 5) {
      this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    this._jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Includes the list table when "empty" is not "true". request and response are taken from the
   * page context because the include needs them and they are not parameters.
   */
  private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();

    NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)this._jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((Tag)_jspx_th_nested_property_1);
    _jspx_th_nested_notEqual_0.setProperty("empty");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != 0)
      do {
        out.write(13);
        out.write(10);
        // The included page runs in this request and can read the ListTableBeanRoot and
        // ListTableBeanNest attributes set just before. The false flag keeps the buffer
        // uncommitted.
        JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
        out.write(13);
        out.write(10);
      }
      while (_jspx_th_nested_notEqual_0.doAfterBody() == 2);
    // Same SKIP_PAGE signalling as the other helpers: true sends _jspService straight to return.
    if (_jspx_th_nested_notEqual_0.doEndTag() == 5) {
      this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Fills the dependency map returned by getDependants with one page path and its recorded stamp.
   */
  static
  {
    _jspx_dependants = new HashMap(1);
    _jspx_dependants.put("/obs-access/user/effectivePolicy/listPolicies.jsp", Long.valueOf(1418010334789L));
  }
}
