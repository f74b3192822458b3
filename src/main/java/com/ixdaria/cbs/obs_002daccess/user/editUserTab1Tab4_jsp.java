/*
 * Renders the assigned-user-group section of the user edit screen. _jspService writes the markup
 * and opens the nested root tag on EditUserBean and a property tag on userProfile inline. Inside
 * their bodies it calls render methods for three localized messages and a conditional tooltip,
 * stores two request-scope attributes, and includes a shared list-table page that runs on the same
 * request. Any tag ending with SKIP_PAGE (5) makes _jspService return at once, and the closing
 * markup and script are written only after both nested tags finish.
 */
package com.ixdaria.cbs.obs_002daccess.user;

import java.io.IOException;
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
import org.apache.tomcat.InstanceManager;

public final class editUserTab1Tab4_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;
  /**
   * messagePool is shared by the three message render methods, and each returns its handler before
   * the next one borrows.
   */
  private TagHandlerPool nestedRootPool;
  private TagHandlerPool nestedPropertyPool;
  private TagHandlerPool messagePool;
  private TagHandlerPool nestedEqualPool;
  /**
   * Both pools hold DefineTag handlers: defineNamePool serves the define that copies a bean by
   * name, and defineValuePool serves the one that stores a literal value.
   */
  private TagHandlerPool defineNamePool;
  private TagHandlerPool defineValuePool;
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Every pool must exist before the first request, since _jspService and the render methods all
   * call get.
   */
  public void _jspInit()
  {
    this.nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.nestedPropertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.nestedEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.defineNamePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.defineValuePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Frees the pooled handlers at shutdown, so no pool may be used afterwards.
   */
  public void _jspDestroy()
  {
    this.nestedRootPool.release();
    this.nestedPropertyPool.release();
    this.messagePool.release();
    this.nestedEqualPool.release();
    this.defineNamePool.release();
    this.defineValuePool.release();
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
      // The content type is set first so the writer created with the page context encodes as
      // UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Output goes to an 8192-character auto-flushing buffer, and a session is requested for the
      // page.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n \r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t");

      // The root and property tags are handled inline, so a SKIP_PAGE inside them exits by
      // returning from _jspService directly.
      NestedRootTag rootTag = (NestedRootTag)this.nestedRootPool.get(NestedRootTag.class);
      rootTag.setPageContext(_jspx_page_context);
      rootTag.setParent(null);

      // Makes EditUserBean the root for the relative properties used by the inner nested tags.
      rootTag.setName("EditUserBean");
      int rootEval = rootTag.doStartTag();
      // 0 skips the body, 1 writes it straight to out, and any other value needs a pushed
      // BodyContent handed to the tag first.
      if (rootEval != 0) {
        if (rootEval != 1) {
          out = _jspx_page_context.pushBody();
          rootTag.setBodyContent((BodyContent)out);
          rootTag.doInitBody();
        }
        do
        {
          out.write(13);
          out.write(10);
          out.write(9);

          NestedPropertyTag propertyTag = (NestedPropertyTag)this.nestedPropertyPool.get(NestedPropertyTag.class);
          propertyTag.setPageContext(_jspx_page_context);
          propertyTag.setParent(rootTag);

          // Resolves to EditUserBean.userProfile, which the equal tag in renderUserGroupTooltip
          // uses as its base.
          propertyTag.setProperty("userProfile");
          int propertyEval = propertyTag.doStartTag();
          if (propertyEval != 0) {
            // Buffered evaluation redirects out to a new BodyContent until the matching popBody
            // below.
            if (propertyEval != 1) {
              out = _jspx_page_context.pushBody();
              propertyTag.setBodyContent((BodyContent)out);
              propertyTag.doInitBody();
            }
            do
            {
              out.write("\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
              // Each render method returns true on SKIP_PAGE, and the page then stops; finally
              // still releases the page context.
              if (renderDescriptionMessage(propertyTag, _jspx_page_context)) {
                return;
              }
              out.write("</h5>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
              if (renderListTitleMessage(propertyTag, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t\t");
              if (renderUserGroupTooltip(propertyTag, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\t\t</h3>\r\n        ");

              // Copies the bean named EditUserBean into request scope as ListTableBeanRoot, so the
              // page included below can look it up on the same request.
              DefineTag rootDefineTag = (DefineTag)this.defineNamePool.get(DefineTag.class);
              rootDefineTag.setPageContext(_jspx_page_context);
              rootDefineTag.setParent(propertyTag);
              rootDefineTag.setId("ListTableBeanRoot");
              rootDefineTag.setName("EditUserBean");
              rootDefineTag.setToScope("request");
              rootDefineTag.doStartTag();
              // The define has no body, so only its end result decides whether the page goes on.
              if (rootDefineTag.doEndTag() == 5) {
                this.defineNamePool.reuse(rootDefineTag);
                return;
              }
              this.defineNamePool.reuse(rootDefineTag);
              _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n\t\t");

              // Stores the literal text "userProfile.listUserGroups" as a String named
              // ListTableBeanNest in request scope; no property is read from the bean here.
              DefineTag nestDefineTag = (DefineTag)this.defineValuePool.get(DefineTag.class);
              nestDefineTag.setPageContext(_jspx_page_context);
              nestDefineTag.setParent(propertyTag);
              nestDefineTag.setId("ListTableBeanNest");
              nestDefineTag.setValue("userProfile.listUserGroups");
              nestDefineTag.setType("java.lang.String");
              nestDefineTag.setToScope("request");
              nestDefineTag.doStartTag();
              if (nestDefineTag.doEndTag() == 5) {
                this.defineValuePool.reuse(nestDefineTag);
                return;
              }
              this.defineValuePool.reuse(nestDefineTag);
              // scripting variable of the bean:define, typed as declared by the tag
              String list = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n\t\t");
              // The include path is relative to the context root, and false means out is not
              // flushed before the include.
              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n\t</div>\r\n\t");
            } while (propertyTag.doAfterBody() == 2);
            // This pop matches the push done for buffered evaluation.
            if (propertyEval != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          // SKIP_PAGE from the property tag ends the page before the root tag finishes.
          if (propertyTag.doEndTag() == 5) {
            this.nestedPropertyPool.reuse(propertyTag);
            return;
          }
          this.nestedPropertyPool.reuse(propertyTag);
          // Writes carriage return, line feed and tab, the whitespace after the property tag.
          out.write(13);
          out.write(10);
          out.write(9);
        } while (rootTag.doAfterBody() == 2);
        if (rootEval != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root handler is returned to its pool whether or not the page continues.
      if (rootTag.doEndTag() == 5) {
        this.nestedRootPool.reuse(rootTag);
        return;
      }
      this.nestedRootPool.reuse(rootTag);
      // The closing div and a jQuery ready handler that calls removeStyleFromDragNDropTbl are
      // written only after both nested tags end normally.
      out.write("\r\n</div>\r\n<script language=\"JavaScript\" >\r\n<!--\r\n$(function() {\r\n\tremoveStyleFromDragNDropTbl();\r\n});\r\n//-->\r\n</script>\r\n");
    }
    catch (Throwable t)
    {
      // SkipPageException stops the page without error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // A committed response keeps what was sent, and its buffer is flushed; otherwise the
        // buffer is cleared before error handling. Flush and clear failures are ignored.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException e) {}
        // Without a page context the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally
    {
      // This runs on every exit, including the early returns inside the nested tags.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Each render method returns true when a tag asked to skip the rest of the page (doEndTag() == 5).
  private boolean renderDescriptionMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    // The handler is borrowed from the shared messagePool and returned before the method ends.
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("jsp.obs.policy.AssignedUserGroup.Description");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean renderListTitleMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    // This is the heading text of the h3; the optional tooltip follows it inside the same h3.
    messageTag.setKey("jsp.obs.policy.AssignedUserGroup.list.Title");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }

  private boolean renderUserGroupTooltip(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();

    NestedEqualTag equalTag = (NestedEqualTag)this.nestedEqualPool.get(NestedEqualTag.class);
    equalTag.setPageContext(_jspx_page_context);
    equalTag.setParent((Tag)parent);
    // Compares userProfile.enableReadUserGroupDesc with "true", and only on a match is the tooltip
    // link written; otherwise the h3 holds just the title.
    equalTag.setProperty("enableReadUserGroupDesc");
    equalTag.setValue("true");
    int equalEval = equalTag.doStartTag();
    // The body is never buffered here, so out stays the writer that was current when the method
    // began.
    if (equalEval != 0) {
      do
      {
        out.write("\r\n\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t<img src=\"/cbs/images/ico_tooltip.png\" /> <span>");
        // Passes SKIP_PAGE up at once, leaving the span and link unclosed in the output.
        if (renderTooltipMessage(equalTag, _jspx_page_context)) {
          return true;
        }
        out.write("</span>\r\n\t\t\t</a>\r\n\t\t\t");
      } while (equalTag.doAfterBody() == 2);
    }
    if (equalTag.doEndTag() == 5) {
      this.nestedEqualPool.reuse(equalTag);
      return true;
    }
    this.nestedEqualPool.reuse(equalTag);
    return false;
  }

  private boolean renderTooltipMessage(JspTag parent, PageContext _jspx_page_context)
    throws Throwable
  {
    // A third use of messagePool; the earlier handlers were already given back with reuse.
    MessageTag messageTag = (MessageTag)this.messagePool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag)parent);
    // This key supplies the span text that the tooltip shows.
    messageTag.setKey("jsp.obs.policy.assignedUserGroup.list.Description");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == 5) {
      this.messagePool.reuse(messageTag);
      return true;
    }
    this.messagePool.reuse(messageTag);
    return false;
  }
}
