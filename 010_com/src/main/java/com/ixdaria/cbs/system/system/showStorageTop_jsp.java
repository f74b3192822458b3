/*
 * Renders the top of the storage tab inside Struts nested tags. The ShowStorageBean attribute is
 * exposed as EditTabsBean, and then a nested root tag and a nested property tag wrap a body. That
 * body writes a description heading, a disk usage block, a predefined destination usage heading
 * and the included listCloudStorageUsage.jsp. Each message or condition is rendered by a private
 * helper that returns true when its tag ended with SKIP_PAGE, and _jspService then returns at
 * once. The handlers are drawn from pools created in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.system.system;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.tomcat.InstanceManager;

public final class showStorageTop_jsp extends HttpJspBase implements JspSourceDependent {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   private TagHandlerPool defineTagPool;
   private TagHandlerPool nestedRootTagPool;
   private TagHandlerPool nestedPropertyTagPool;
   /**
    * Shared by all three message helpers. Each helper takes one handler and returns it to the pool
    * before leaving.
    */
   private TagHandlerPool messageTagPool;
   private TagHandlerPool equalTagPool;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   public void _jspInit() {
      this.defineTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedRootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.equalTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   public void _jspDestroy() {
      this.defineTagPool.release();
      this.nestedRootTagPool.release();
      this.nestedPropertyTagPool.release();
      this.messageTagPool.release();
      this.equalTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      Object page = null;
      Object thisPage = this;
      JspWriter writer = null;
      PageContext context = null;

      try {
         // Declares UTF-8 output, unlike the disk usage fragment, which sets only text/html.
         response.setContentType("text/html; charset=utf-8");
         PageContext pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         writer = out;
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
         out.write("\r\n\r\n");
         // Copies the ShowStorageBean attribute to EditTabsBean, the name that equalResellerFalse
         // later reads the reseller property from. A doEndTag result of 5 (SKIP_PAGE) stops the
         // page.
         DefineTag defineTag = (DefineTag)this.defineTagPool.get(DefineTag.class);
         defineTag.setPageContext(pageContext);
         defineTag.setParent((Tag)null);
         defineTag.setId("EditTabsBean");
         defineTag.setName("ShowStorageBean");
         defineTag.setType("com.ixdaria.cbs.system.system.ShowStorageBean");
         defineTag.doStartTag();
         if (defineTag.doEndTag() == 5) {
            this.defineTagPool.reuse(defineTag);
            return;
         }

         this.defineTagPool.reuse(defineTag);
         Object defineTagReused = null;
         ShowStorageBean EditTabsBean = (ShowStorageBean)pageContext.findAttribute("EditTabsBean");
         out.write(13);
         out.write(10);
         NestedRootTag rootTag = (NestedRootTag)this.nestedRootTagPool.get(NestedRootTag.class);
         rootTag.setPageContext(pageContext);
         rootTag.setParent((Tag)null);
         rootTag.setName("EditTabsBeanRoot");
         // A result of 0 (SKIP_BODY) skips the body and 1 (EVAL_BODY_INCLUDE) writes it straight
         // to out. Any other value buffers the body in a pushed BodyContent, which out points to
         // until popBody.
         int rootStart = rootTag.doStartTag();
         if (rootStart != 0) {
            if (rootStart != 1) {
               out = pageContext.pushBody();
               rootTag.setBodyContent((BodyContent)out);
               rootTag.doInitBody();
            }

            // The root body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
            do {
               out.write(13);
               out.write(10);
               // The nested property comes from the EditTabsBeanNest request attribute. When that
               // attribute is not set, "." is used.
               String name = (String)request.getAttribute("EditTabsBeanNest");
               if (name == null) {
                  name = ".";
               }

               out.write(13);
               out.write(10);
               NestedPropertyTag propertyTag = (NestedPropertyTag)this.nestedPropertyTagPool.get(NestedPropertyTag.class);
               propertyTag.setPageContext(pageContext);
               // The root tag is the parent, which links the property tag into the enclosing
               // nested block.
               propertyTag.setParent(rootTag);
               propertyTag.setProperty(name);
               int propertyStart = propertyTag.doStartTag();
               if (propertyStart != 0) {
                  if (propertyStart != 1) {
                     out = pageContext.pushBody();
                     propertyTag.setBodyContent((BodyContent)out);
                     propertyTag.doInitBody();
                  }

                  do {
                     out.write("\r\n\r\n<script>\r\n\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
                     // A true result means the message tag returned SKIP_PAGE. The method then
                     // returns, and the finally block still releases the page context.
                     if (this.messageDescription(propertyTag, pageContext)) {
                        return;
                     }

                     out.write("</h5>\r\n\t</div>\r\n\t");
                     // Writes the disk usage block only when the bean's reseller property equals
                     // "false" (see equalResellerFalse).
                     if (this.equalResellerFalse(propertyTag, pageContext)) {
                        return;
                     }

                     out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
                     if (this.messagePredefinedUsage(propertyTag, pageContext)) {
                        return;
                     }

                     out.write("</h3>\r\n\t\t");
                     // Included whatever the reseller flag is, as long as the property body is
                     // evaluated.
                     JspRuntimeLibrary.include(request, response, "listCloudStorageUsage.jsp", out, false);
                     out.write("\r\n\t</div>\r\n</div>\r\n<script>\r\n\t$(\".treeview\").treeview();\r\n</script>\r\n");
                     // The property body repeats while doAfterBody returns 2.
                     int evalDoAfterBody = propertyTag.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);

                  // Only a buffered body was pushed, so only then is it popped. out is reset to
                  // the enclosing writer for the text that follows.
                  if (propertyStart != 1) {
                     out = pageContext.popBody();
                  }
               }

               if (propertyTag.doEndTag() == 5) {
                  this.nestedPropertyTagPool.reuse(propertyTag);
                  return;
               }

               this.nestedPropertyTagPool.reuse(propertyTag);
               // Writes a space and a CR LF between the end of the property tag and the next pass
               // of the root body.
               out.write(32);
               out.write(13);
               out.write(10);
               int evalDoAfterBody2 = rootTag.doAfterBody();
               if (evalDoAfterBody2 != 2) {
                  break;
               }
            } while(true);

            // Restores the page writer if the root body was buffered.
            if (rootStart != 1) {
               pageContext.popBody();
            }
         }

         // Both branches return the handler to its pool. Nothing is written after this, so a
         // SKIP_PAGE result has no further effect.
         if (rootTag.doEndTag() == 5) {
            this.nestedRootTagPool.reuse(rootTag);
         } else {
            this.nestedRootTagPool.reuse(rootTag);
         }
      } catch (Throwable t) {
         if (!(t instanceof SkipPageException)) {
            if (writer != null && writer.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     writer.flush();
                  } else {
                     writer.clearBuffer();
                  }
               } catch (IOException ignored) {
               }
            }

            if (context != null) {
               context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         _jspxFactory.releasePageContext(context);
      }

   }

   /**
    * Writes the resource message for key jsp.system.system.storages.Description into the current
    * writer through a pooled MessageTag, with the property tag as parent. Returns true only when
    * doEndTag gives 5 (SKIP_PAGE), and the handler goes back to the pool on both paths.
    */
   private boolean messageDescription(JspTag parent, PageContext jspContext) throws Throwable {
      PageContext pageContext = jspContext;
      JspWriter out = pageContext.getOut();
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(pageContext);
      messageTag.setParent((Tag)parent);
      messageTag.setKey("jsp.system.system.storages.Description");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         this.messageTagPool.reuse(messageTag);
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   /**
    * Renders the disk usage block when the EditTabsBean bean's reseller property equals the string
    * "false". If reseller is false, doStartTag returns nonzero and the heading plus
    * listDiskUsage.jsp are written directly to out. If it is true, doStartTag returns 0 and
    * nothing is written. Returns true when the page must stop, either because of the nested
    * message or because doEndTag returned 5.
    */
   private boolean equalResellerFalse(JspTag parent, PageContext jspContext) throws Throwable {
      PageContext pageContext = jspContext;
      JspWriter out = pageContext.getOut();
      // The include needs the request and response, so they are taken from the page context, which
      // is all this helper receives.
      HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
      HttpServletResponse response = (HttpServletResponse)pageContext.getResponse();
      EqualTag equalTag = (EqualTag)this.equalTagPool.get(EqualTag.class);
      equalTag.setPageContext(pageContext);
      equalTag.setParent((Tag)parent);
      equalTag.setName("EditTabsBean");
      equalTag.setProperty("reseller");
      equalTag.setValue("false");
      int equalStart = equalTag.doStartTag();
      if (equalStart != 0) {
         do {
            out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
            if (this.messageDiskUsage(equalTag, pageContext)) {
               return true;
            }

            out.write("</h3>\r\n\t\t");
            // listDiskUsage.jsp reads the ShowStorageBean attribute itself, so that attribute must
            // still be set when this include runs.
            JspRuntimeLibrary.include(request, response, "listDiskUsage.jsp", out, false);
            out.write("\r\n\t</div>\r\n\t");
            // The conditional body repeats while doAfterBody returns 2.
            int evalDoAfterBody = equalTag.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (equalTag.doEndTag() == 5) {
         this.equalTagPool.reuse(equalTag);
         return true;
      } else {
         this.equalTagPool.reuse(equalTag);
         return false;
      }
   }

   /**
    * Follows the same pattern as messageDescription, for key jsp.system.system.storages.DiskUsage.
    * It is parented to the equal tag, so it is reached only when the reseller condition holds.
    */
   private boolean messageDiskUsage(JspTag parent, PageContext jspContext) throws Throwable {
      PageContext pageContext = jspContext;
      JspWriter out = pageContext.getOut();
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(pageContext);
      messageTag.setParent((Tag)parent);
      messageTag.setKey("jsp.system.system.storages.DiskUsage");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         this.messageTagPool.reuse(messageTag);
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

   /**
    * Follows the same pattern for the predefined destination usage heading. It is parented to the
    * property tag and written whatever the reseller flag is.
    */
   private boolean messagePredefinedUsage(JspTag parent, PageContext jspContext) throws Throwable {
      PageContext pageContext = jspContext;
      JspWriter out = pageContext.getOut();
      MessageTag messageTag = (MessageTag)this.messageTagPool.get(MessageTag.class);
      messageTag.setPageContext(pageContext);
      messageTag.setParent((Tag)parent);
      messageTag.setKey("jsp.system.system.storages.PredefinedDestinationUsage");
      messageTag.doStartTag();
      if (messageTag.doEndTag() == 5) {
         this.messageTagPool.reuse(messageTag);
         return true;
      } else {
         this.messageTagPool.reuse(messageTag);
         return false;
      }
   }

}
