/*
 * Renders an HTML tab body for the bean named EditSysUserBean: a nested root tag and two nested
 * property tags (brandingCbs, then customFiles) set up the nesting context, and the body of the
 * innermost one writes two containers of entries. Each entry comes from its own private helper,
 * which opens one more nested property tag and includes
 * /system/config/accounts/client/customFiles/customFile.jsp inside it, so the same included page
 * is rendered once per property name. The first group's heading comes from a Struts message tag
 * and the second's from MessageBundle. The three tag handler pools are created in _jspInit, shared
 * by all requests, borrowed and returned around each tag use, and released in _jspDestroy. A
 * helper that returns true means a tag asked to skip the rest of the page, and _jspService then
 * returns at once.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.cbs.MessageBundle;

import java.io.IOException;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet whose _jspService writes the page. HttpJspBase calls _jspInit once before requests are
 * served and _jspDestroy at shutdown, so the pool fields are ready before any request reaches the
 * helpers.
 */
public final class editSysUserTab3Tab5_jsp
  extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * One factory for the whole class, used to obtain and later release each request's PageContext
   * and to reach the application's expression factory.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  
  private static Map<String, Long> dependants;
  /**
   * Pool of NestedRootTag handlers. get in _jspService hands out one handler, and reuse gives it
   * back after doEndTag so a later request can use it.
   */
  private TagHandlerPool rootTagPool;
  /**
   * Shared by every nested property tag on the page, including tags that are active at the same
   * moment: while the brandingCbs and customFiles handlers are still held, each helper borrows a
   * third one. It therefore relies on get returning a separate instance for each outstanding
   * borrow.
   */
  private TagHandlerPool propertyTagPool;
  /**
   * Pool for the Struts MessageTag that writes the first group's heading.
   */
  private TagHandlerPool messageTagPool;
  private ExpressionFactory expressionFactory;
  private InstanceManager instanceManager;
  
  public Map<String, Long> getDependants()
  {
    return dependants;
  }
  
  /**
   * Runs once before the first request. It builds the three pools from the servlet config and
   * caches the expression factory and instance manager. The pools must exist before _jspService
   * runs, because each tag use starts with a get on one of them.
   */
  public void _jspInit()
  {
    this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }
  
  /**
   * Releases the three pools created in _jspInit, so it relies on _jspInit having run first;
   * otherwise these fields are still null.
   */
  public void _jspDestroy()
  {
    this.rootTagPool.release();
    this.propertyTagPool.release();
    this.messageTagPool.release();
  }
  
  /**
   * Handles one request. It sets up the page context and writer, then drives the root, brandingCbs
   * and customFiles tags around the two containers. On any Throwable it either flushes or clears
   * the buffer before passing the error on. The early returns taken after a helper reports
   * SKIP_PAGE still pass through the finally block, so the page context is released however the
   * try block is left.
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
    JspWriter _jspx_out = null;
    
    try
    {
      // Set before any output is written, because the charset has to be known before the response
      // writer is obtained.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL, a session is required (true), an 8192-character
      // buffer and auto-flush on. With auto-flush, writing past 8192 buffered characters flushes
      // and commits the response instead of raising an overflow error.
      pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the top-level writer, because out is reassigned to BodyContent buffers by
      // pushBody. The catch block needs the original writer to flush or clear.
      _jspx_out = out;
      // Whitespace and CR LF pairs from the page template are written verbatim before any tag
      // runs.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n \r\n");
      
      // Outermost tag, so its parent is null. The handler goes back to rootTagPool on either
      // doEndTag branch at the end of the try block.
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this.rootTagPool.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(pageContext);
      _jspx_th_nested_005froot_005f0.setParent(null);
      // Names the bean that the nested property tags below resolve against. With the Struts nested
      // taglib, the chain root, brandingCbs, customFiles, aboutBgBmp corresponds to the nested
      // path brandingCbs.customFiles.aboutBgBmp on that bean.
      _jspx_th_nested_005froot_005f0.setName("EditSysUserBean");
      // doStartTag results follow the Tag constants. 0 is SKIP_BODY, so the whole body, both
      // containers included, is skipped. 1 is EVAL_BODY_INCLUDE, which writes straight to out. Any
      // other value (EVAL_BODY_BUFFERED, 2) sends the body into a BodyContent.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != 0)
      {
        if (_jspx_eval_nested_005froot_005f0 != 1)
        {
          // In the buffered case, pushBody makes a new BodyContent the current writer, and the tag
          // receives it before doInitBody. Reassigning out matters: the writes in the loop must go
          // into the buffer, not to the enclosing writer.
          out = pageContext.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The body is written once, and then doAfterBody decides: 2 (EVAL_BODY_AGAIN) repeats it,
        // and any other value ends the loop. A tag that returned EVAL_BODY_AGAIN three times would
        // emit the body four times.
        do
        {
          // A space, then CR (13) and LF (10), written as single characters.
          out.write(32);
          out.write(13);
          out.write(10);
          
          // Borrowed while the root handler is still held. setParent records the root as the
          // enclosing tag, as the Tag contract requires.
          NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(pageContext);
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fproperty_005f0.setProperty("brandingCbs");
          // brandingCbs resolves relative to EditSysUserBean. The same 0 / 1 / other dispatch used
          // for the root decides whether its body runs and where it is written.
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != 0)
          {
            if (_jspx_eval_nested_005fproperty_005f0 != 1)
            {
              out = pageContext.pushBody();
              _jspx_th_nested_005fproperty_005f0.setBodyContent((BodyContent)out);
              _jspx_th_nested_005fproperty_005f0.doInitBody();
            }
            do
            {
              out.write(13);
              out.write(10);
              
              NestedPropertyTag _jspx_th_nested_005fproperty_005f1 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
              _jspx_th_nested_005fproperty_005f1.setPageContext(pageContext);
              _jspx_th_nested_005fproperty_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
              // customFiles resolves under brandingCbs. Every helper called inside this body
              // receives this handler as the parent for its own tag.
              _jspx_th_nested_005fproperty_005f1.setProperty("customFiles");
              int _jspx_eval_nested_005fproperty_005f1 = _jspx_th_nested_005fproperty_005f1.doStartTag();
              if (_jspx_eval_nested_005fproperty_005f1 != 0)
              {
                if (_jspx_eval_nested_005fproperty_005f1 != 1)
                {
                  out = pageContext.pushBody();
                  _jspx_th_nested_005fproperty_005f1.setBodyContent((BodyContent)out);
                  _jspx_th_nested_005fproperty_005f1.doInitBody();
                }
                do
                {
                  // Opens the first container. The helpers below take their writer from
                  // pageContext.getOut(), which after any pushBody above is the innermost
                  // BodyContent, so their output lands in the same place as this literal.
                  out.write("\r\n\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t\r\n\t<h3>");
                  // A helper returns true only when its tag's doEndTag returned SKIP_PAGE (5).
                  // Returning here stops the page immediately and leaves the remaining markup
                  // unwritten.
                  if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("</h3>\r\n\t\r\n\t");
                  // From here on, each call emits one entry for the property named in its helper,
                  // with cbs-break divs in between. The order is aboutBgBmp, desktopIco,
                  // installerIco, cbsSplashBmp, restartIco, smallBmp, startIco, stopIco,
                  // uninstallIco, then webAdminIco.
                  if (_jspx_meth_nested_005fnest_005f2(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f3(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f4(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f5(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f6(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f7(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f8(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f9(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f10(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f11(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  // Closes the first container and opens the second. Its heading is looked up
                  // directly instead of through a tag.
                  out.write("\r\n\t</div>\r\n\t\r\n\t<div class=\"cbs-main_container_lv2\">\r\n\t\r\n\t<h3>");
                  // Uses the request parameter of this method together with the key. print writes
                  // the text null if the lookup yields null.
                  out.print(MessageBundle.getMessage(request, "jsp.system.config.sysUser.customFiles.UBS"));
                  out.write("</h3>\r\n\t\r\n\t");
                  // Second group, in this order: faviconIco, footerPng, headerBgPng,
                  // headerLogoPng, loginBgPng, loginLogoPng, splash320x200Bmp and
                  // splash1024x768Bmp, each through its own helper and separated by cbs-break
                  // divs.
                  if (_jspx_meth_nested_005fnest_005f12(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f13(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f14(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f15(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f16(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f17(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f18(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t");
                  if (_jspx_meth_nested_005fnest_005f19(_jspx_th_nested_005fproperty_005f1, pageContext)) {
                    return;
                  }
                  // Closes the second container and the tab body. A radio input with id close and
                  // name customImage sits between them, and it belongs to the repeated body of
                  // customFiles.
                  out.write("\r\n\t\r\n\t</div>\r\n\t\r\n\t<input type=\"radio\" id=\"close\" name=\"customImage\" />\r\n</div>\r\n\r\n");
                  // If customFiles asks for another pass (2), both headings and all eighteen
                  // entries are written again.
                  int evalDoAfterBody = _jspx_th_nested_005fproperty_005f1.doAfterBody();
                  if (evalDoAfterBody != 2) {
                    break;
                  }
                } while (true);
                // Pop only when the buffered path pushed a body. After EVAL_BODY_INCLUDE nothing
                // was pushed, and popping would restore a writer one level too far out.
                if (_jspx_eval_nested_005fproperty_005f1 != 1)
                {
                  out = pageContext.popBody();
                }
              }
              // 5 is SKIP_PAGE. The handler goes back to the pool before the early return so it
              // can be borrowed again.
              if (_jspx_th_nested_005fproperty_005f1.doEndTag() == 5)
              {
                this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f1);
                return;
              }
              // On the normal path the customFiles handler is returned, and a CR LF follows before
              // brandingCbs decides whether to repeat.
              this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f1);
              out.write(13);
              out.write(10);
              
              // A repeat here runs the customFiles tag again from the start, with a freshly
              // borrowed handler.
              int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
              if (evalDoAfterBody != 2) {
                break;
              }
            } while (true);
            if (_jspx_eval_nested_005fproperty_005f0 != 1)
            {
              out = pageContext.popBody();
            }
          }
          // The same SKIP_PAGE check, applied to the brandingCbs tag after its body loop and pop.
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5)
          {
            this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
            return;
          }
          this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
          out.write(13);
          out.write(10);
          
          // The root tag's doAfterBody can repeat everything inside it, down to both containers.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != 2) {
            break;
          }
        } while (true);
        // Restores the writer that was current before the root tag pushed a body, so that writer
        // becomes out again.
        if (_jspx_eval_nested_005froot_005f0 != 1)
        {
          out = pageContext.popBody();
        }
      }
      // SKIP_PAGE here only ends the request early. Both branches hand the handler back to
      // rootTagPool.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5)
      {
        this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
        return;
      }
      this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
    }
    catch (Throwable t)
    {
      // SkipPageException signals a deliberate stop, so it is swallowed without error handling.
      // Any other Throwable goes down the error path.
      if (!(t instanceof SkipPageException))
      {
        // Switches back to the top-level writer, because out may still point at a pushed
        // BodyContent from when the failure happened.
        out = _jspx_out;
        // Only a buffered writer has anything to discard. If the response is already committed,
        // for example after more than 8192 characters were auto-flushed, the rest of the buffer is
        // flushed. Otherwise the buffer is cleared so the error output starts on an empty page. An
        // IOException in this step is ignored so the original Throwable is still reported.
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
        // With a page context, the Throwable goes to handlePageException. If getPageContext itself
        // failed, the Throwable is wrapped in a ServletException instead.
        if (pageContext != null) {
          pageContext.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs after normal completion, after early returns and after the error path, so the
      // request's page context is handed back to the factory in each of those cases.
      jspFactory.releasePageContext(pageContext);
    }
  }
  
  /**
   * Writes the first group's heading using the key jsp.system.config.sysUser.customFiles.Windows,
   * with the customFiles tag as parent. It returns true only if doEndTag returned SKIP_PAGE (5),
   * which tells _jspService to stop. The handler goes back to messageTagPool on both branches.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.sysUser.customFiles.Windows");
    // The start result is not examined: the tag has no body here, so only doEndTag's result
    // affects control flow.
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5)
    {
      this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }
  
  /**
   * Emits the aboutBgBmp entry. It borrows a NestedPropertyTag, parents it to the customFiles
   * handler passed in, and includes customFile.jsp inside its body, so the include runs with
   * aboutBgBmp as the innermost nested property (path brandingCbs.customFiles.aboutBgBmp). It
   * returns true only when doEndTag gives SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fnest_005f2(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // The writer is read from the page context rather than passed in, so it is whichever writer is
    // current at call time, possibly a BodyContent pushed by an enclosing tag.
    JspWriter out = pageContext.getOut();
    
    // Request and response come from the page context because the include needs them and they are
    // not parameters of this method.
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f2 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f2.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f2.setProperty("aboutBgBmp");
    // 0 skips the include entirely. 1 writes into the current writer. Any other value buffers the
    // body in a new BodyContent, which is popped after the loop.
    int _jspx_eval_nested_005fproperty_005f2 = _jspx_th_nested_005fproperty_005f2.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f2 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f2 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f2.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f2.doInitBody();
      }
      do
      {
        // CR, LF and tab (13, 10, 9) before and after the include reproduce the template's
        // whitespace around it.
        out.write(13);
        out.write(10);
        out.write(9);
        // The included page shares this request and response. The final argument true asks for the
        // current writer to be flushed before including.
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        // A value of 2 runs the include again: if doAfterBody returned 2 twice and then 0,
        // customFile.jsp would be included three times.
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f2.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      // Popping only after a push returns the writer stack to the depth it had on entry, which the
      // caller's following literal depends on.
      if (_jspx_eval_nested_005fproperty_005f2 != 1)
      {
        out = pageContext.popBody();
      }
    }
    // Both branches return the handler to propertyTagPool; they differ only in the boolean handed
    // back to _jspService.
    if (_jspx_th_nested_005fproperty_005f2.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f2);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f2);
    return false;
  }
  
  /**
   * Second entry of the first container, for desktopIco. It follows the same steps as the
   * aboutBgBmp helper, including the include of customFile.jsp, and true again means SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fnest_005f3(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f3 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f3.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f3.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f3.setProperty("desktopIco");
    // With the nested path brandingCbs.customFiles.desktopIco, a 0 from doStartTag leaves only the
    // surrounding cbs-break divs in this slot.
    int _jspx_eval_nested_005fproperty_005f3 = _jspx_th_nested_005fproperty_005f3.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f3 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f3 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f3.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f3.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f3.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f3 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f3.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f3);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f3);
    return false;
  }
  
  /**
   * Third entry of the first container, for installerIco. The handler passed in must be the
   * customFiles tag currently in use, because it becomes the parent of the tag borrowed here.
   */
  private boolean _jspx_meth_nested_005fnest_005f4(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f4 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f4.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f4.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f4.setProperty("installerIco");
    int _jspx_eval_nested_005fproperty_005f4 = _jspx_th_nested_005fproperty_005f4.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f4 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f4 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f4.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f4.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        // Inside a buffered body, the included output is captured in the BodyContent together with
        // the CR LF tab literals, not written to the response directly.
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f4.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f4 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f4.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f4);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f4);
    return false;
  }
  
  /**
   * Fourth entry of the first container, for cbsSplashBmp, rendered through the same included page
   * under its own nested property.
   */
  private boolean _jspx_meth_nested_005fnest_005f5(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f5 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f5.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f5.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f5.setProperty("cbsSplashBmp");
    int _jspx_eval_nested_005fproperty_005f5 = _jspx_th_nested_005fproperty_005f5.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f5 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f5 != 1)
      {
        // pushBody and the matching popBody below bracket the loop. Any change that adds an exit
        // from the loop has to keep that pairing.
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f5.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f5.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f5.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f5 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f5.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f5);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f5);
    return false;
  }
  
  /**
   * Fifth entry of the first container, for restartIco. A true result makes _jspService return
   * before the following cbs-break div is written.
   */
  private boolean _jspx_meth_nested_005fnest_005f6(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f6 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f6.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f6.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f6.setProperty("restartIco");
    int _jspx_eval_nested_005fproperty_005f6 = _jspx_th_nested_005fproperty_005f6.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f6 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f6 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f6.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f6.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f6.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f6 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f6.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f6);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f6);
    return false;
  }
  
  /**
   * Sixth entry of the first container, for smallBmp. This call borrows a third property handler
   * from propertyTagPool while the brandingCbs and customFiles handlers remain out.
   */
  private boolean _jspx_meth_nested_005fnest_005f7(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f7 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f7.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f7.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f7.setProperty("smallBmp");
    int _jspx_eval_nested_005fproperty_005f7 = _jspx_th_nested_005fproperty_005f7.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f7 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f7 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f7.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f7.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f7.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f7 != 1)
      {
        out = pageContext.popBody();
      }
    }
    // Once doEndTag has run, the handler is given back, so the next helper's get can reuse this
    // same instance.
    if (_jspx_th_nested_005fproperty_005f7.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f7);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f7);
    return false;
  }
  
  /**
   * Seventh entry of the first container, for startIco, with the path
   * brandingCbs.customFiles.startIco on EditSysUserBean.
   */
  private boolean _jspx_meth_nested_005fnest_005f8(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f8 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f8.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f8.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f8.setProperty("startIco");
    int _jspx_eval_nested_005fproperty_005f8 = _jspx_th_nested_005fproperty_005f8.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f8 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f8 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f8.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f8.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f8.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f8 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f8.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f8);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f8);
    return false;
  }
  
  /**
   * Eighth entry of the first container, for stopIco. The method's only effects are the text it
   * writes and the handler borrowed from and returned to the pool.
   */
  private boolean _jspx_meth_nested_005fnest_005f9(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f9 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f9.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f9.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f9.setProperty("stopIco");
    int _jspx_eval_nested_005fproperty_005f9 = _jspx_th_nested_005fproperty_005f9.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f9 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f9 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f9.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f9.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f9.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f9 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f9.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f9);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f9);
    return false;
  }
  
  /**
   * Ninth entry of the first container, for uninstallIco, placed between the stopIco and
   * webAdminIco entries.
   */
  private boolean _jspx_meth_nested_005fnest_005f10(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f10 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f10.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f10.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f10.setProperty("uninstallIco");
    int _jspx_eval_nested_005fproperty_005f10 = _jspx_th_nested_005fproperty_005f10.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f10 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f10 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f10.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f10.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f10.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f10 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f10.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f10);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f10);
    return false;
  }
  
  /**
   * Tenth and last entry of the first container, for webAdminIco. After it returns false,
   * _jspService closes the container and opens the second one.
   */
  private boolean _jspx_meth_nested_005fnest_005f11(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f11 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f11.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f11.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f11.setProperty("webAdminIco");
    int _jspx_eval_nested_005fproperty_005f11 = _jspx_th_nested_005fproperty_005f11.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f11 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f11 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f11.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f11.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f11.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f11 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f11.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f11);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f11);
    return false;
  }
  
  /**
   * First entry of the second container, for faviconIco. It is written after the heading that
   * comes from MessageBundle, not from a tag.
   */
  private boolean _jspx_meth_nested_005fnest_005f12(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f12 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f12.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f12.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f12.setProperty("faviconIco");
    int _jspx_eval_nested_005fproperty_005f12 = _jspx_th_nested_005fproperty_005f12.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f12 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f12 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f12.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f12.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        // The include target is the same path as in the first group; only the property of the
        // enclosing tag differs.
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f12.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f12 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f12.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f12);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f12);
    return false;
  }
  
  /**
   * Second entry of the second container, for footerPng, with the same include-inside-property
   * structure.
   */
  private boolean _jspx_meth_nested_005fnest_005f13(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f13 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f13.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f13.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f13.setProperty("footerPng");
    int _jspx_eval_nested_005fproperty_005f13 = _jspx_th_nested_005fproperty_005f13.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f13 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f13 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f13.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f13.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f13.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f13 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f13.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f13);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f13);
    return false;
  }
  
  /**
   * Third entry of the second container, for headerBgPng. A SKIP_PAGE result still returns the
   * handler before reporting true.
   */
  private boolean _jspx_meth_nested_005fnest_005f14(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f14 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f14.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f14.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f14.setProperty("headerBgPng");
    int _jspx_eval_nested_005fproperty_005f14 = _jspx_th_nested_005fproperty_005f14.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f14 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f14 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f14.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f14.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f14.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f14 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f14.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f14);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f14);
    return false;
  }
  
  /**
   * Fourth entry of the second container, for headerLogoPng, resolved as
   * brandingCbs.customFiles.headerLogoPng.
   */
  private boolean _jspx_meth_nested_005fnest_005f15(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f15 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f15.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f15.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f15.setProperty("headerLogoPng");
    int _jspx_eval_nested_005fproperty_005f15 = _jspx_th_nested_005fproperty_005f15.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f15 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f15 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f15.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f15.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f15.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f15 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f15.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f15);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f15);
    return false;
  }
  
  /**
   * Fifth entry of the second container, for loginBgPng. Its output ends with CR LF tab, after
   * which the caller writes the next cbs-break div.
   */
  private boolean _jspx_meth_nested_005fnest_005f16(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f16 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f16.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f16.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f16.setProperty("loginBgPng");
    int _jspx_eval_nested_005fproperty_005f16 = _jspx_th_nested_005fproperty_005f16.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f16 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f16 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f16.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f16.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f16.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f16 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f16.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f16);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f16);
    return false;
  }
  
  /**
   * Sixth entry of the second container, for loginLogoPng.
   */
  private boolean _jspx_meth_nested_005fnest_005f17(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f17 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f17.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f17.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f17.setProperty("loginLogoPng");
    int _jspx_eval_nested_005fproperty_005f17 = _jspx_th_nested_005fproperty_005f17.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f17 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f17 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f17.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f17.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f17.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f17 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f17.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f17);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f17);
    return false;
  }
  
  /**
   * Seventh entry of the second container, for splash320x200Bmp.
   */
  private boolean _jspx_meth_nested_005fnest_005f18(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f18 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f18.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f18.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f18.setProperty("splash320x200Bmp");
    int _jspx_eval_nested_005fproperty_005f18 = _jspx_th_nested_005fproperty_005f18.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f18 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f18 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f18.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f18.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f18.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f18 != 1)
      {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_nested_005fproperty_005f18.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f18);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f18);
    return false;
  }
  
  /**
   * Eighth and last entry of the second container, for splash1024x768Bmp. After it, _jspService
   * closes the container, writes the customImage radio input and ends the tab body.
   */
  private boolean _jspx_meth_nested_005fnest_005f19(JspTag _jspx_th_nested_005fproperty_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = pageContext.getOut();
    
    HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
    HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
    
    NestedPropertyTag _jspx_th_nested_005fproperty_005f19 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
    _jspx_th_nested_005fproperty_005f19.setPageContext(pageContext);
    _jspx_th_nested_005fproperty_005f19.setParent((Tag)_jspx_th_nested_005fproperty_005f1);
    _jspx_th_nested_005fproperty_005f19.setProperty("splash1024x768Bmp");
    int _jspx_eval_nested_005fproperty_005f19 = _jspx_th_nested_005fproperty_005f19.doStartTag();
    if (_jspx_eval_nested_005fproperty_005f19 != 0)
    {
      if (_jspx_eval_nested_005fproperty_005f19 != 1)
      {
        out = pageContext.pushBody();
        _jspx_th_nested_005fproperty_005f19.setBodyContent((BodyContent)out);
        _jspx_th_nested_005fproperty_005f19.doInitBody();
      }
      do
      {
        out.write(13);
        out.write(10);
        out.write(9);
        JspRuntimeLibrary.include(request, response, "/system/config/accounts/client/customFiles/customFile.jsp", out, true);
        out.write(13);
        out.write(10);
        out.write(9);
        int evalDoAfterBody = _jspx_th_nested_005fproperty_005f19.doAfterBody();
        if (evalDoAfterBody != 2) {
          break;
        }
      } while (true);
      if (_jspx_eval_nested_005fproperty_005f19 != 1)
      {
        out = pageContext.popBody();
      }
    }
    // The last tag use in the page body: if it returns SKIP_PAGE, the radio input and closing divs
    // are never written.
    if (_jspx_th_nested_005fproperty_005f19.doEndTag() == 5)
    {
      this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f19);
      return true;
    }
    this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f19);
    return false;
  }
}
