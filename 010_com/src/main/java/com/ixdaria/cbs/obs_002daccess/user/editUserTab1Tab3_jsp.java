/*
 * Renders the contact section of the user edit screen: an empty tab header, then a tab body whose
 * content depends on the EditUserBean data. _jspService writes the fixed markup and passes control
 * down a chain of render methods, one per nested Struts tag: the root tag selects EditUserBean,
 * the property tag narrows it to userProfile, and the equal tag tests
 * userProfile.enableReadContact against "true" before a localized heading and the contact list are
 * written. Tag handlers come from pools that _jspInit creates and _jspDestroy releases. A true
 * result from any render method means a tag asked to skip the page, and it travels back up so
 * _jspService stops writing.
 */
package com.ixdaria.cbs.obs_002daccess.user;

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
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editUserTab1Tab3_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;

  /**
   * There is one pool per tag class: get hands out a handler and reuse takes it back.
   */
  private TagHandlerPool nestedRootPool;
  private TagHandlerPool nestedPropertyPool;
  private TagHandlerPool nestedEqualPool;
  private TagHandlerPool messagePool;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Nothing in this class assigns the static map, so this returns null.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  public void _jspInit()
  {
    // The pools must exist before the first request, because every render method calls get on
    // them.
    this.nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.nestedPropertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.nestedEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  public void _jspDestroy()
  {
    // Frees the handlers the pools still hold when the servlet goes out of service, so the pools
    // must not be used after this.
    this.nestedRootPool.release();
    this.nestedPropertyPool.release();
    this.nestedEqualPool.release();
    this.messagePool.release();
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // The content type is set before the page context is created, so the response writer
      // obtained later encodes as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are no error page URL, a session needed, an 8192-character buffer and
      // auto-flush on, so output past 8192 characters is sent to the client and the response
      // becomes committed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t");
      // A true result means a nested tag returned SKIP_PAGE (5), so the closing div is not
      // written; finally still releases the page context.
      if (renderNestedRoot(_jspx_page_context)) { return;
      }
      out.write("\r\n</div>");
    }
    catch (Throwable t)
    {
      // SkipPageException ends the page quietly, and any other throwable goes to error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // A committed response can no longer be reset, so its buffer is flushed; otherwise the
        // buffer is cleared so error output starts empty. IOExceptions here are swallowed so the
        // original throwable is the one reported.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException e) {}
        // Without a page context there is nothing to handle the page exception, so the throwable
        // is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally
    {
      // This runs on every exit, including early returns, so the page context goes back to the
      // factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Each render method returns true when a tag asked to skip the rest of the page (doEndTag() == 5).
  private boolean renderNestedRoot(PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    // A pooled handler may have served an earlier request, so the page context, parent and name
    // are set each time before doStartTag.
    NestedRootTag rootTag = (NestedRootTag)this.nestedRootPool.get(NestedRootTag.class);
    rootTag.setPageContext(_jspx_page_context);
    rootTag.setParent(null);

    // Makes EditUserBean the root that the relative properties of inner nested tags resolve
    // against.
    rootTag.setName("EditUserBean");
    int rootEval = rootTag.doStartTag();
    // doStartTag returns 0 (SKIP_BODY) to omit the body, 1 (EVAL_BODY_INCLUDE) to write straight
    // to out, or 2 (EVAL_BODY_BUFFERED), which needs a pushed BodyContent handed to the tag before
    // the body runs.
    if (rootEval != 0) {
      if (rootEval != 1) {
        out = _jspx_page_context.pushBody();
        rootTag.setBodyContent((BodyContent)out);
        rootTag.doInitBody();
      }
      do
      {
        // Writes carriage return, line feed and tab, the template whitespace around the inner tag.
        out.write(13);
        out.write(10);
        out.write(9);
        // On true, the skip request is passed up at once without finishing this tag.
        if (renderNestedProperty(rootTag, _jspx_page_context)) {
          return true;
        }
        out.write(13);
        out.write(10);
        out.write(9);
      } while (rootTag.doAfterBody() == 2);
      // This pop mirrors the push above, so out points at the enclosing writer again.
      if (rootEval != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    // 5 is SKIP_PAGE, and the handler goes back to the pool on both paths.
    if (rootTag.doEndTag() == 5) {
      this.nestedRootPool.reuse(rootTag);
      return true;
    }
    this.nestedRootPool.reuse(rootTag);
    return false;
  }

  private boolean renderNestedProperty(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedPropertyTag propertyTag = (NestedPropertyTag)this.nestedPropertyPool.get(NestedPropertyTag.class);
    propertyTag.setPageContext(_jspx_page_context);
    propertyTag.setParent((Tag)parent);

    // Inside the root this resolves to EditUserBean.userProfile, which becomes the base for the
    // equal tag below.
    propertyTag.setProperty("userProfile");
    int propertyEval = propertyTag.doStartTag();
    if (propertyEval != 0) {
      if (propertyEval != 1) {
        out = _jspx_page_context.pushBody();
        propertyTag.setBodyContent((BodyContent)out);
        propertyTag.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        if (renderNestedEqual(propertyTag, _jspx_page_context)) {
          return true;
        }
        out.write(13);
        out.write(10);
        out.write(9);
      } while (propertyTag.doAfterBody() == 2);
      if (propertyEval != 1) {
        out = _jspx_page_context.popBody();
      }
    }
    if (propertyTag.doEndTag() == 5) {
      this.nestedPropertyPool.reuse(propertyTag);
      return true;
    }
    this.nestedPropertyPool.reuse(propertyTag);
    return false;
  }

  private boolean renderNestedEqual(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest req = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse resp = (HttpServletResponse)_jspx_page_context.getResponse();

    NestedEqualTag equalTag = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag)parent);

    // Compares userProfile.enableReadContact with the string "true". The body runs only on a
    // match, so for any other value the tab body stays empty apart from whitespace.
    equalTag.setProperty("enableReadContact");
    equalTag.setValue("true");
    int equalEval = equalTag.doStartTag();
    // The equal tag's body is never buffered, so there is no pushBody here and out is whatever
    // writer is current.
    if (equalEval != 0) {
      do
      {
        out.write("\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
        if (renderContactMessage(equalTag, _jspx_page_context)) {
          return true;
        }
        out.write("</h5>\r\n\t</div>\r\n    <div class=\"cbs-main_container\">\r\n\t");
        // The relative path resolves against the current request path; true flushes out before the
        // include so the list follows the heading.
        JspRuntimeLibrary.include(req, resp, "profile/contact/listContacts.jsp", out, true);
        out.write("\r\n    </div>\r\n\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.nestedEqualPool.reuse(equalTag);
      return true;
    }
    this.nestedEqualPool.reuse(equalTag);
    return false;
  }

  private boolean renderContactMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    // MessageTag writes the text for this key from the message resources, and start and end run
    // back to back because the tag has no body.
    messageTag.setKey("jsp.obs.access.user.userProfile.contact.Description");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }
}
