package com.ixdaria.cbs.system.advanced;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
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
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the advanced runtime-options tab: heap and stack size fields, a checkbox, and an
 * included list of allowed IP addresses. All of it sits under a nested root bound to the page
 * attribute EditTabsBean.
 */
public final class indexTab5_jsp extends HttpJspBase implements JspSourceDependent
{
  private final static JspFactory jspFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> dependants;

  public Map<String, Long> getDependants()
  {
    return dependants;
  }

  /**
   * Each pool holds handlers of one tag class used with one fixed set of attributes. A recycled
   * handler therefore always gets every one of those attributes set again before use. A handler
   * must go back only to the pool it came from.
   */
  private TagHandlerPool _jspx_tagPool_define_id_type_name;

  private TagHandlerPool _jspx_tagPool_nested_root_name;

  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

  private TagHandlerPool _jspx_tagPool_nested_002dpriv_text_size_property_nobody;

  private TagHandlerPool _jspx_tagPool_nested_002dpriv_checkbox_value_styleId_property_nobody;

  private ExpressionFactory _el_expressionfactory;

  private InstanceManager _jsp_instancemanager;

  public void _jspInit()
  {
    // The pools are created once per servlet instance at init. They must exist before the first
    // request, since every render path takes handlers from them.
    _jspx_tagPool_define_id_type_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_text_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_checkbox_value_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy()
  {
    // Releases the pooled handlers when the servlet is destroyed. No handler may be taken from a
    // pool after this.
    _jspx_tagPool_define_id_type_name.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_002dpriv_text_size_property_nobody.release();
    _jspx_tagPool_nested_002dpriv_checkbox_value_styleId_property_nobody.release();
  }

  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws IOException, ServletException
  {
    PageContext pageContext = null;
    jakarta.servlet.http.HttpSession session = null;
    final ServletContext application;
    final ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    JspWriter _jspx_out = null;
    try
    {
      // Content type and charset are set before the page context obtains its writer, so output is
      // encoded as UTF-8. Setting them after the writer exists would not change the encoding.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, a session is required (one is created if absent), an 8192-byte
      // buffer, and autoflush on. The buffer is what lets the cache headers below still be added
      // after the first output.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n");
      out.write("\r\n");
      out.write(" ");
      out.write("\r\n");
      out.write(" ");
      // These headers are added after the doctype has already been written. That works only
      // because the output so far is well under the 8192-byte buffer, so the response is not yet
      // committed. Moving them below enough output to fill the buffer would drop them silently.
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      // "1" is not a valid HTTP date, and caches treat an invalid Expires value as already
      // expired.
      response.addHeader("Expires", "1");
      out.write("\r\n");
      // define
      final DefineTag _jspx_th_define_005f0 = (DefineTag) _jspx_tagPool_define_id_type_name.get(DefineTag.class);
      _jspx_th_define_005f0.setPageContext(pageContext);
      _jspx_th_define_005f0.setParent(null);
      _jspx_th_define_005f0.setId("EditTabsBean");
      _jspx_th_define_005f0.setName("ShowAdvancedIndexBean");
      _jspx_th_define_005f0.setType("com.ixdaria.cbs.system.advanced.IndexBean");
      final int _jspx_eval_define_005f0 = _jspx_th_define_005f0.doStartTag();
      // SKIP_PAGE from the end tag stops the whole page. The handler still goes back to its pool
      // before returning.
      if (_jspx_th_define_005f0.doEndTag() == Tag.SKIP_PAGE)
      {
        _jspx_tagPool_define_id_type_name.reuse(_jspx_th_define_005f0);
        return;
      }
      _jspx_tagPool_define_id_type_name.reuse(_jspx_th_define_005f0);
      final String _jspx_id_4 = null;
      // findAttribute searches page, request, session and application scopes in that order, so
      // this yields the page-scope value just defined.
      final IndexBean EditTabsBean = (IndexBean) pageContext.findAttribute("EditTabsBean");
      out.write(" \r\n ");
      // A true result means some tag inside asked to skip the rest of the page.
      if (_jspx_meth_nested_005froot_005f0(pageContext)) return;

    }
    catch (final Throwable t)
    {
      // SkipPageException is a deliberate stop, not an error, so it is neither reported nor
      // allowed to disturb the output.
      if (! (t instanceof SkipPageException))
      {
        out = _jspx_out;
        // A buffer size of 0 means output is unbuffered, so nothing is held back to flush or
        // clear.
        if (out != null && out.getBufferSize() != 0)
        {
          try
          {
            // Once the response is committed, the client already has part of the page, so the
            // remainder is flushed. Otherwise the partial page is discarded so the error response
            // starts clean.
            if (response.isCommitted())
            {
              out.flush();
            }
            else
            {
              out.clearBuffer();
            }
          }
          catch (final IOException e)
          {}
        }
        if (pageContext != null)
        {
          // No error page was given to getPageContext, so this passes the throwable on to the
          // container.
          pageContext.handlePageException(t);
        }
        else
        {
          // Reached only when getPageContext itself failed, leaving no context to handle the
          // error.
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every exit, including the early returns. The factory ignores a null context.
      jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Renders the tab body inside a Struts nested:root named EditTabsBean; nested tags inside use it
   * as the base for their property paths. Returns true when some tag requested SKIP_PAGE, and the
   * caller must then stop rendering.
   */
  private boolean _jspx_meth_nested_005froot_005f0(final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    // nested:root
    final NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
    _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005froot_005f0.setParent(null);
    _jspx_th_nested_005froot_005f0.setName("EditTabsBean");
    final int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
    // SKIP_BODY leaves the body out entirely, and EVAL_BODY_INCLUDE writes it straight to the
    // current writer. Any other value buffers it.
    if (_jspx_eval_nested_005froot_005f0 != Tag.SKIP_BODY)
    {
      if (_jspx_eval_nested_005froot_005f0 != BodyTag.EVAL_BODY_INCLUDE)
      {
        // In the buffered case, out is swapped for a BodyContent. The child helpers call getOut()
        // themselves, so they write into the same buffer. The popBody below must pair with this
        // push, or all later output would keep going into the buffer.
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent) out);
        _jspx_th_nested_005froot_005f0.doInitBody();
      }
      // The body is written at least once and repeated while doAfterBody asks for another pass.
      do
      {
        out.write(" \r\n");
        out.write("    <div class=\"cbs-tab-header-base\"></div> \r\n");
        out.write("\t<div class=\"cbs-tab-body\">\r\n");
        out.write("\t\t<div class=\"cbs-page_header_container\">\r\n");
        out.write("\t\t\t<h5>");
        if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("</h5>\r\n");
        out.write("\t\t</div>\r\n");
        out.write("\t\t<!-- form elements -->\r\n");
        out.write("\t\t<div class=\"cbs-main_container\">\r\n");
        out.write("\t\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("\r\n");
        out.write("\t\t\t\t<!--tooltip-->\r\n");
        out.write("\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n");
        out.write("\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
        if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write(" </span>\r\n");
        out.write("\t\t\t\t</a>\r\n");
        out.write("\t\t\t\t<!--tooltip-->\r\n");
        out.write("\t\t\t</h3>\r\n");
        out.write("\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        out.write("\t\t\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write(" ");
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("\r\n");
        out.write("\t\t\t<div class=\"cbs-break\"></div>\t\r\n");
        out.write("\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        out.write("\t\t\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write(" ");
        if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("\r\n");
        out.write("\t\t\t<div class=\"cbs-break\"></div>\t\r\n");
        out.write("\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("<br>\r\n");
        out.write("\t\t\t");
        if (_jspx_meth_nested_002dpriv_005ftext_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write(" ");
        if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("\r\n");
        out.write("\t\t\t<div class=\"cbs-break\"></div>\t\r\n");
        out.write("\t\t\t<div class=\"cbs-checkbox\">\r\n");
        out.write("\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fcheckbox_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("\r\n");
        // This for attribute must match the styleId "xrs" set on the checkbox; changing one
        // requires changing the other.
        out.write("\t\t\t<label for=\"xrs\"><!-- label if wanted --></label>\r\n");
        out.write("\t\t\t</div>\r\n");
        out.write("\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("\r\n");
        out.write("\t\t</div>\r\n");
        out.write("\t\t<!-- form elements -->\r\n");
        out.write("\t\t");
        out.write("\r\n");
        out.write("\t\t");
        out.write("\r\n");
        out.write("\t\t<div class=\"cbs-main_container\">\r\n");
        out.write("\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("</h3>\r\n");
        out.write("\t\t");
        if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005froot_005f0, _jspx_page_context)) return true;
        out.write("\r\n");
        out.write("\t\t<br>\r\n");
        out.write("\t\t");
        // The relative path is resolved against this page's request path. With flush false, the
        // buffered output is not sent first, so the response stays uncommitted. The included page
        // writes to the current writer, which may be the pushed BodyContent.
        JspRuntimeLibrary.include(request, response, "allowedIP/listAllowedIPOnServer.jsp", out, false);
        out.write("</td>\r\n");
        out.write("\t\t</div>\r\n");
        out.write("\t</div>\r\n");
      } while (_jspx_th_nested_005froot_005f0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      // Restores the writer that was active before pushBody.
      if (_jspx_eval_nested_005froot_005f0 != BodyTag.EVAL_BODY_INCLUDE) out = _jspx_page_context.popBody();
    }
    // The end tag runs even when the body was skipped.
    if (_jspx_th_nested_005froot_005f0.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_005froot_005f0);
      return true;
    }
    _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_005froot_005f0);
    return false;
  }

  /**
   * Writes the localized text for a fixed key through Struts bean:message. The tag has no body, so
   * only the end tag's result can stop the page. Every helper of this shape sets all of its
   * attributes on each use, so a handler reused from the shared pool carries no stale key from the
   * previous message.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    // The parent link lets child tags find the nested root as an ancestor.
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.advanced.RuntimeOptions.Description");
    final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.advanced.runtimeOptions.JavaOptions");
    final int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.advanced.runtimeOptions.JavaOptions.Description");
    final int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.advanced.runtimeOptions.Xmx");
    final int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Text field for the property path editConfigBean.xmx, relative to the nested root. The unit
   * label printed after it comes from key jsp.system.config.MB.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    final TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) _jspx_tagPool_nested_002dpriv_text_size_property_nobody.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("editConfigBean.xmx");
    // The size is passed as a string, exactly as it appears in the tag attribute.
    _jspx_th_nested_002dpriv_005ftext_005f0.setSize("30");
    final int _jspx_eval_nested_002dpriv_005ftext_005f0 = _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_nested_002dpriv_text_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_text_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f4(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.system.config.MB");
    final int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f5(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.system.advanced.runtimeOptions.Xms");
    final int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Text field for editConfigBean.xms, followed by the same MB unit label as the xmx field.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    final TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (TextTag) _jspx_tagPool_nested_002dpriv_text_size_property_nobody.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f1.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005ftext_005f1.setProperty("editConfigBean.xms");
    _jspx_th_nested_002dpriv_005ftext_005f1.setSize("30");
    final int _jspx_eval_nested_002dpriv_005ftext_005f1 = _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_nested_002dpriv_text_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_text_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f6(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.system.config.MB");
    final int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f7(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.system.advanced.runtimeOptions.Xss");
    final int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Text field for editConfigBean.xss. Unlike the other two fields, its unit label uses key
   * jsp.system.config.KB.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // nested-priv:text
    final TextTag _jspx_th_nested_002dpriv_005ftext_005f2 = (TextTag) _jspx_tagPool_nested_002dpriv_text_size_property_nobody.get(TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f2.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005ftext_005f2.setProperty("editConfigBean.xss");
    _jspx_th_nested_002dpriv_005ftext_005f2.setSize("30");
    final int _jspx_eval_nested_002dpriv_005ftext_005f2 = _jspx_th_nested_002dpriv_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f2.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_nested_002dpriv_text_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f2);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_text_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f8(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.system.config.KB");
    final int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Renders the checkbox for editConfigBean.xrs with styleId "xrs", which the label in the tab
   * body refers to.
   */
  private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f0(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // nested-priv:checkbox
    final CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag) _jspx_tagPool_nested_002dpriv_checkbox_value_styleId_property_nobody.get(CheckboxTag.class);
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("editConfigBean.xrs");
    // A checked box submits "true". An unchecked box is left out of the form submission entirely,
    // so this field is never submitted with a false value.
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("xrs");
    final int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_nested_002dpriv_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
      return true;
    }
    _jspx_tagPool_nested_002dpriv_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f9(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.system.advanced.runtimeOptions.Xrs");
    final int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f10(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.system.advanced.runtimeOptions.ipAllowed.Title");
    final int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f11(final JspTag _jspx_th_nested_005froot_005f0, final PageContext _jspx_page_context)
      throws Throwable
  {
    final PageContext pageContext = _jspx_page_context;
    final JspWriter out = _jspx_page_context.getOut();
    // bean:message
    final MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.system.advanced.runtimeOptions.ipAllowed.Description");
    final int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE)
    {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }
}
