/*
 * Renders the body of a tab: a heading whose text is the localized message for a fixed key, then a
 * container holding the output of /atl/listTable.jsp. Before the include, two Struts bean:define
 * tags set request attributes the included page can read: "ListTableBeanRoot" takes the bean found
 * under "AddRepBSetBean", and "ListTableBeanNest" holds the literal string
 * "selectReplicatedBSetBean". The heading tag runs in its own helper, which reports through its
 * boolean whether the page must stop. Three handler pools, one per tag usage, are made in _jspInit
 * and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002dreplicate;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.tomcat.InstanceManager;

public final class repBSetTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

   /**
    * Each listed resource paired with its recorded last-modified stamp, exposed to the container
    * by getDependants for staleness checks.
    */
   private static Map<java.lang.String,java.lang.Long> dependants;
   static {
     dependants = new HashMap<java.lang.String,java.lang.Long>(4);
     dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-bean.tld", Long.valueOf(1709240156000L));
     dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-nested.tld", Long.valueOf(1709240156000L));
     dependants.put("jar:file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar!/META-INF/tld/struts-html.tld", Long.valueOf(1709240156000L));
     dependants.put("file:/D:/DevWork/Products/OBX/10.3.0.0/obsr/core/cbase/lib/struts-taglib-1.5.0-RC2.jar", Long.valueOf(1713853551001L));
   }

   private static final Set<java.lang.String> packageImports;
   static {
     packageImports = new LinkedHashSet<>(4);
     packageImports.add("jakarta.servlet");
     packageImports.add("jakarta.servlet.http");
     packageImports.add("jakarta.servlet.jsp");
   }

   private static final Set<java.lang.String> classImports;
   static {
     classImports = null;
   }

   public Map<java.lang.String,java.lang.Long> getDependants() {
     return dependants;
   }

   public Set<java.lang.String> getPackageImports() {
     return packageImports;
   }

   public Set<java.lang.String> getClassImports() {
     return classImports;
   }

   public boolean getErrorOnELNotFound() {
     return false;
   }

   /**
    * Lends the MessageTag used by _jspx_meth_bean_message_0; rootTagPool and nestTagPool serve the
    * two DefineTag uses.
    */
   private TagHandlerPool messageTagPool;

   private TagHandlerPool rootTagPool;

   private TagHandlerPool nestTagPool;

   /**
    * Volatile so a thread that sees a non-null value in the getters below also sees the object
    * fully built.
    */
   private volatile ExpressionFactory expressionFactory;

   private volatile InstanceManager instanceManager;


   public ExpressionFactory _jsp_getExpressionFactory() {
     if (expressionFactory == null) {
       synchronized (this) {
         if (expressionFactory == null) {
           expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
         }
       }
     }
     return expressionFactory;
   }

   public InstanceManager _jsp_getInstanceManager() {
     if (instanceManager == null) {
       synchronized (this) {
         if (instanceManager == null) {
           instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
         }
       }
     }
     return instanceManager;
   }

   public void _jspInit() {
     // All three pools must exist before the first request; _jspService and _jspDestroy use them
     // unchecked.
     messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
     nestTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   public void _jspDestroy() {
     messageTagPool.release();
     rootTagPool.release();
     nestTagPool.release();
   }

   public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
         throws IOException, ServletException {

     // Error dispatches bypass this filter so an error page can render whatever the original
     // method was.
     if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
       // HTTP method filter
       java.lang.String method = request.getMethod();
       if ("OPTIONS".equals(method)) {
         response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
         return;
       }
       // Methods such as PUT or DELETE get 405 plus the Allow header; OPTIONS was answered just
       // above with the header alone.
       if (!("GET".equals(method) || "POST".equals(method) || "HEAD".equals(method))) {
         response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
         response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
         return;
       }
     }

     java.lang.Object session = null;
     java.lang.Object application = null;
     final java.lang.Object page = this;
     JspWriter _jspx_page_out = null;
     PageContext _jspx_page_context = null;

     try {
       response.setContentType("text/html; charset=utf-8");
       // Arguments: no error page URL, a session required and created if absent, an 8192-character
       // buffer, and autoflush on.
       final PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
       _jspx_page_context = pageContext;
       pageContext.getServletContext();
       pageContext.getServletConfig();
       pageContext.getSession();
       final JspWriter out = pageContext.getOut();
       _jspx_page_out = out;

       // The opening markup is buffered first; the heading text is then written by the message tag
       // into the open h2 element.
       out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t<h2>");
       // True means the message tag asked to skip the rest of the page, so the defines, the
       // include and the closing markup are not written.
       if (_jspx_meth_bean_message_0(pageContext))
         return;
       out.write("</h2>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");

       // bean:define
       final DefineTag _jspx_th_bean_define_1 = (DefineTag) rootTagPool.get(DefineTag.class);
       _jspx_th_bean_define_1.setPageContext(pageContext);
       _jspx_th_bean_define_1.setParent(null);
       _jspx_th_bean_define_1.setId("ListTableBeanRoot");
       // No source scope is given, so the bean named AddRepBSetBean is looked up across scopes and
       // copied to request scope as ListTableBeanRoot.
       _jspx_th_bean_define_1.setName("AddRepBSetBean");
       _jspx_th_bean_define_1.setToScope("request");
       _jspx_th_bean_define_1.doStartTag();
       // On SKIP_PAGE the handler is not given back to the pool, and the finally block still
       // releases the page context.
       if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
         return;
       }
       rootTagPool.reuse(_jspx_th_bean_define_1);
       java.lang.Object ListTableBeanRoot = null;
       ListTableBeanRoot = pageContext.findAttribute("ListTableBeanRoot");
       out.write("\r\n\t\t");

       // bean:define
       final DefineTag _jspx_th_bean_define_2 = (DefineTag) nestTagPool.get(DefineTag.class);
       _jspx_th_bean_define_2.setPageContext(pageContext);
       _jspx_th_bean_define_2.setParent(null);
       _jspx_th_bean_define_2.setId("ListTableBeanNest");
       // A literal, not a lookup: the attribute holds the text "selectReplicatedBSetBean" as a
       // String.
       _jspx_th_bean_define_2.setValue("selectReplicatedBSetBean");
       _jspx_th_bean_define_2.setType("java.lang.String");
       _jspx_th_bean_define_2.setToScope("request");
       _jspx_th_bean_define_2.doStartTag();
       if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
         return;
       }
       nestTagPool.reuse(_jspx_th_bean_define_2);
       java.lang.String ListTableBeanNest = null;
       ListTableBeanNest = (java.lang.String) pageContext.findAttribute("ListTableBeanNest");
       out.write("\r\n\t\t");
       // Placed inside the cbs-main_container div; the included page sees both request attributes
       // because it runs on this request, and false means no flush before including.
       JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
       out.write("\r\n\t</div>\r\n</div>");
     } catch (java.lang.Throwable _jspx_exception) {
       if (!(_jspx_exception instanceof SkipPageException)) {
         final JspWriter out = _jspx_page_out;
         if (out != null && out.getBufferSize() != 0)
           try {
             // Committed output cannot be withdrawn, so the buffer's remainder follows it;
             // otherwise the partial page is discarded before error handling.
             if (response.isCommitted()) {
               out.flush();
             } else {
               out.clearBuffer();
             }
           } catch (final IOException e) {}
         if (_jspx_page_context != null) {
           _jspx_page_context.handlePageException(_jspx_exception);
         } else {
           throw new ServletException(_jspx_exception);
         }
       }
     } finally {
       jspFactory.releasePageContext(_jspx_page_context);
     }
   }

   /**
    * Runs the bean:message tag, which writes the message text for its key into the page output.
    * Returns true when the tag's end asks to skip the page, so the caller returns; returns false
    * once the handler is back in its pool. Failures propagate as Throwable into the caller's catch
    * block.
    */
   private boolean _jspx_meth_bean_message_0(final PageContext _jspx_page_context)
         throws Throwable {
     final PageContext pageContext = _jspx_page_context;
     //  bean:message
     final MessageTag _jspx_th_bean_message_0 = (MessageTag) messageTagPool.get(MessageTag.class);
     _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
     _jspx_th_bean_message_0.setParent(null);
     _jspx_th_bean_message_0.setKey("jsp.obs.config.replication.replicateIndividualbackupSet.SelectBackupSets");
     _jspx_th_bean_message_0.doStartTag();
     if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
       return true;
     }
     // Reached only on a normal end, so a skipped handler never returns to the pool.
     messageTagPool.reuse(_jspx_th_bean_message_0);
     return false;
   }
}
