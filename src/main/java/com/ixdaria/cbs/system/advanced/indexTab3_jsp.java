/*
 * Renders an HTML settings tab for SNMP trap options and an event log option, as a servlet page on
 * the Jasper runtime. _jspService checks the HTTP method, opens a page context with an 8192-byte
 * buffer, writes the doctype and no-cache headers, and then hands off to the root-tag method. The
 * root-tag method binds the bean named ShowAdvancedIndexBean and calls the property-tag method,
 * which nests into its editConfigBean. That method writes the markup and script and calls one
 * small helper per tag; each helper takes a handler from its pool, sets its attributes, runs it
 * and gives it back. A true result from any helper means the rest of the page must be skipped, and
 * it unwinds straight back to _jspService.
 */
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Holds no per-request state. The pools and the two lazily built factories are shared by
 * concurrent requests, and everything for one request travels in the PageContext passed down to
 * each helper.
 */
public final class indexTab3_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   /**
    * Static and shared. It supplies and releases the PageContext for each request and gives access
    * to the application context used to obtain the expression factory.
    */
   private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
   /**
    * Returned as is by getDependants; nothing in this class assigns it.
    */
   private static Map<String, Long> dependants;
   /**
    * Package names reported through getPackageImports, filled by the static block; LinkedHashSet
    * keeps them in insertion order.
    */
   private static final Set<String> packageImports = new LinkedHashSet<>(4);
   /**
    * Assigned once in the static block, which is why it can be final without an initializer here.
    */
   private static final Set<String> classImports;
   /**
    * Each pool holds reusable handlers for one tag with one fixed set of attributes. A handler
    * taken from a pool may still carry attributes from its last use, so every helper sets all
    * attributes of its pool before doStartTag. All pools are created in _jspInit and released in
    * _jspDestroy.
    */
   private TagHandlerPool rootTagPool;
   private TagHandlerPool propertyTagPool;
   private TagHandlerPool nestedWriteTagPool;
   /**
    * MessageTag handlers that are given only a key.
    */
   private TagHandlerPool messageTagPool;
   /**
    * CheckboxTag handlers given property, value, onclick and styleId; used for the SNMP switch and
    * the event log box.
    */
   private TagHandlerPool checkboxTagPool;
   private TagHandlerPool notEqualTagPool;
   /**
    * TextTag handlers given property and size; the helpers below use sizes 15, 5 and 32.
    */
   private TagHandlerPool smallTextTagPool;
   /**
    * Struts NestedCheckboxTag handlers for the three trap-level boxes, each given property, value
    * and styleId.
    */
   private TagHandlerPool nestedCheckboxTagPool;
   /**
    * MessageTag handlers that are also given arg0. They are kept apart from messageTagPool because
    * a handler reused for a key-only message would otherwise keep an old argument that is never
    * overwritten.
    */
   private TagHandlerPool messageArgTagPool;
   /**
    * TextTag handlers given only property, with no size; used for the three host fields and the
    * community field.
    */
   private TagHandlerPool hostTextTagPool;
   /**
    * Built lazily by _jsp_getExpressionFactory. It is volatile so that the double-checked lock
    * publishes a fully built object to other threads.
    */
   private volatile ExpressionFactory expressionFactory;
   /**
    * Built lazily by _jsp_getInstanceManager and declared volatile for the same reason as
    * expressionFactory.
    */
   private volatile InstanceManager instanceManager;

   /**
    * Returns the static map itself, not a copy.
    */
   public Map<String, Long> getDependants() {
      return dependants;
   }

   /**
    * Returns the set filled in the static block, not a copy.
    */
   public Set<String> getPackageImports() {
      return packageImports;
   }

   /**
    * Returns the set built in the static block, which holds one class name.
    */
   public Set<String> getClassImports() {
      return classImports;
   }

   /**
    * Reports the errorOnELNotFound page setting as off, so an EL identifier that cannot be
    * resolved is not treated as an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Double-checked locking. The first, unlocked test avoids synchronizing once the factory
    * exists, and the second test inside the lock stops two threads that both saw null from
    * building it twice.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this.expressionFactory == null) {
         synchronized(this) {
            if (this.expressionFactory == null) {
               // Uses getServletConfig(), so this can only succeed after the servlet has been
               // initialised.
               this.expressionFactory = jspFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this.expressionFactory;
   }

   /**
    * Follows the same double-checked pattern as _jsp_getExpressionFactory, locking on this
    * instance.
    */
   public InstanceManager _jsp_getInstanceManager() {
      if (this.instanceManager == null) {
         synchronized(this) {
            if (this.instanceManager == null) {
               // The manager is looked up from the servlet config, so this needs an initialised
               // servlet.
               this.instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this.instanceManager;
   }

   /**
    * Must run before any request is served, because every helper dereferences its pool without a
    * null check. Each call creates a separate pool, even where two pools serve the same tag class
    * with different attribute sets.
    */
   public void _jspInit() {
      this.rootTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.propertyTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.smallTextTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.nestedCheckboxTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.messageArgTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this.hostTextTagPool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases the handlers cached in each of the ten pools when the servlet is taken out of
    * service; the pools are not used again afterwards.
    */
   public void _jspDestroy() {
      this.rootTagPool.release();
      this.propertyTagPool.release();
      this.nestedWriteTagPool.release();
      this.messageTagPool.release();
      this.checkboxTagPool.release();
      this.notEqualTagPool.release();
      this.smallTextTagPool.release();
      this.nestedCheckboxTagPool.release();
      this.messageArgTagPool.release();
      this.hostTextTagPool.release();
   }

   /**
    * Produces the whole response for one request. It rejects methods other than GET, POST, HEAD
    * and OPTIONS, renders through the root-tag method, and routes any throwable to the page error
    * handling. The page context is released on every path once it has been obtained.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches skip the method check, so the page can still render as an error page
      // whatever method the failed request used.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         // OPTIONS gets only an Allow header and an empty body, and no page context is opened.
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // For example, a PUT lands here, gets status 405 with the same Allow list, and nothing is
         // rendered. HEAD passes this check and runs the full page.
         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      // Declared outside the try so that the catch and finally blocks can still reach them when
      // getPageContext or a later step throws; null means not yet obtained.
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // Set before the page context and writer are obtained, so the writer encodes the output
         // as UTF-8.
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL, a session is required, an 8192-byte buffer, and autoflush
         // on. The same context is stored in both locals, and the helpers receive it as
         // _jspx_page_context.
         PageContext pageContext = _jspx_page_context = jspFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         // The return values of these three calls are discarded.
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         // Only whitespace follows the doctype; write(13) and write(10) emit a carriage return and
         // a line feed.
         out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         // These headers are added after output has started, which works only while the response
         // is still uncommitted. The text written so far is a few dozen characters, far below the
         // 8192-byte buffer, so nothing has been flushed yet. Moving large output above these
         // lines could commit the response, and the headers would then have no effect.
         response.addHeader("Pragma", "no-cache");
         response.addHeader("Cache-Control", "no-cache");
         response.addHeader("Expires", "1");
         out.write(13);
         out.write(10);
         // A true result means a tag returned SKIP_PAGE. Returning here still runs finally, which
         // releases the page context.
         if (_jspx_meth_nested_005froot_005f0(_jspx_page_context)) {
            return;
         }
      } catch (Throwable t) {
         Object page = t;
         // SkipPageException ends the page quietly, without calling the page error handling.
         if (t instanceof SkipPageException) {
            return;
         }

         JspWriter out = _jspx_out;
         // Applies only when output is buffered. If the response is already committed, the headers
         // are gone, so the buffered part is flushed. Otherwise the partial page is discarded so
         // that error output does not follow half a page. An IOException in either step is ignored
         // so the original throwable is still reported.
         if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
            try {
               if (response.isCommitted()) {
                  ((JspWriter)out).flush();
               } else {
                  ((JspWriter)out).clearBuffer();
               }
            } catch (IOException ignored) {
            }
         }

         // If the context exists, the throwable goes to the page's error handling. If
         // getPageContext itself failed, there is no context, so the throwable is wrapped in a
         // ServletException and rethrown.
         if (_jspx_page_context != null) {
            _jspx_page_context.handlePageException((Throwable)page);
         } else {
            throw new ServletException((Throwable)page);
         }
      } finally {
         // Runs on every path after the try starts, including the early SKIP_PAGE return and the
         // rethrow, so the context and its writer go back to the factory.
         jspFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Opens the nested root by binding the bean stored under the name ShowAdvancedIndexBean as the
    * base for every nested property below, then renders its body through the property-tag method.
    * Returns true if the page must stop, or false after returning the handler to rootTagPool.
    */
   private boolean _jspx_meth_nested_005froot_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this.rootTagPool.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      // A null parent marks this as the outermost tag on the page; every nested tag below finds
      // the root through its chain of parents.
      _jspx_th_nested_005froot_005f0.setParent((Tag)null);
      _jspx_th_nested_005froot_005f0.setName("ShowAdvancedIndexBean");

      // A start result of 0 is SKIP_BODY, meaning no body is rendered. A result of 1 is
      // EVAL_BODY_INCLUDE, meaning the body writes straight to the current writer. Any other value
      // makes the code below buffer the body.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != 0) {
         // Starts as the current page writer and is replaced only if a buffered body is pushed.
         Object out = _jspx_page_context.getOut();
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            // startBufferedBody pushes a new body writer onto the page context and hands it to the
            // tag, so the page context's out now points into the buffer. The popBody call below
            // must match it.
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
         }

         // The body repeats while doAfterBody returns 2, which is EVAL_BODY_AGAIN; any other
         // result stops after this pass.
         do {
            ((JspWriter)out).write(13);
            ((JspWriter)out).write(10);
            // On a skip signal from inside, this returns at once. The handler is then not given
            // back to rootTagPool, and a pushed body is not popped here.
            if (_jspx_meth_nested_005fproperty_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write(13);
            ((JspWriter)out).write(10);
         } while(_jspx_th_nested_005froot_005f0.doAfterBody() == 2);

         // Only the buffered case pushed a writer, so only that case pops one, which restores the
         // enclosing writer.
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            out = _jspx_page_context.popBody();
         }
      }

      // 5 is Tag.SKIP_PAGE: the rest of the page must not be rendered
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
         // On this path the handler is not handed back to the pool, and true propagates up to
         // _jspService.
         boolean skipPage = true;
         return skipPage;
      } else {
         // Handing the handler back lets the next request reuse it instead of creating a new one.
         this.rootTagPool.reuse(_jspx_th_nested_005froot_005f0);
         return false;
      }
   }

   /**
    * Nests into editConfigBean, so every property named by the helpers below, such as enableSnmp
    * or snmpTrapRecv1.host, is read from that child of the root bean. Its body writes all of the
    * tab's markup and script, interleaving literal text with one helper call per tag in page
    * order, and each helper gets this handler as its parent. Moving a call changes where its
    * output lands in the HTML.
    */
   private boolean _jspx_meth_nested_005fproperty_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this.propertyTagPool.get(NestedPropertyTag.class);
      _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
      // The parent link is how the nested tags inside reach the root bean and build the
      // editConfigBean path.
      _jspx_th_nested_005fproperty_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_005fproperty_005f0.setProperty("editConfigBean");

      // Interprets the start result the same way as the root tag: 0 skips the body, 1 writes it
      // directly, and any other value buffers it.
      int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
      if (_jspx_eval_nested_005fproperty_005f0 != 0) {
         Object out = _jspx_page_context.getOut();
         if (_jspx_eval_nested_005fproperty_005f0 != 1) {
            out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
         }

         // One body pass writes, in order: a ready handler that calls setEnable on #snmp with the
         // current enableSnmp value and then calls updateEventLog; the testSnmp, downloadMIBFile
         // and updateEventLog functions; then the page header, the download block, the SNMP block
         // and the event log block.
         do {
            ((JspWriter)out).write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetEnable(\"#snmp\", \"");
            // The enableSnmp value is written between double quotes inside a script call, so it
            // becomes the text of a JavaScript string. For example, a value of true yields
            // setEnable("#snmp", "true").
            if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\");\r\n\tupdateEventLog();\r\n});\r\n\r\nfunction testSnmp(input) {\r\n\t$.ajax({\r\n\t\ttype: 'POST',\r\n\t\turl: \"/cbs/system/config/snmp/TestSnmp.do\",\r\n\t\tdata: $(input.form).serialize(),\r\n\t\tsuccess: function(response) {\r\n\t\t\tif (response.substr(0, ");
            ((JspWriter)out).print("[Error]".length());
            ((JspWriter)out).write(") != \"");
            ((JspWriter)out).print("[Error]");
            ((JspWriter)out).write("\") {\r\n\t\t\t\talert(\"A testing message is sent to the trap addresses.\");\r\n\t\t\t} else {\r\n\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction downloadMIBFile() {\r\n\twindow.open(\"/cbs/download/cbs.mib\");\r\n}\r\n\r\nfunction updateEventLog() {\r\n\t");
            ((JspWriter)out).write(13);
            ((JspWriter)out).write(10);
            ((JspWriter)out).write(9);
            ((JspWriter)out).write("\r\n\tif ($(\"#eventLogBox\").prop(\"checked\")) {\r\n\t\t$(\"input[name='editConfigBean.eventLogName']\").removeAttr('disabled');\r\n\t} else {\r\n\t\t$(\"input[name='editConfigBean.eventLogName']\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
            // The text written just before this call closes the script. testSnmp posts the form to
            // TestSnmp.do and treats a reply as failed when it starts with the marker [Error]. The
            // marker's length, 7, is printed into the script, so the success test reads
            // response.substr(0, 7) != "[Error]".
            if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("</h5>\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
            // The h3 heading of the download block.
            if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("</h3>\r\n\t\t<input type=\"button\" class=\"cbs-grey_button\" onclick=\"downloadMIBFile()\" value=\"");
            // The label is written inside a value attribute of the download button, so it ends up
            // as the button's caption.
            if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\"/>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">");
            // The title text of the SNMP switch row, followed by the switch itself.
            if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
            // The switch is written between the show-hide divs, and the label for snmpEnable that
            // follows is tied to it by its styleId.
            if (_jspx_meth_nested_002dpriv_005fcheckbox_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t\t<label for=\"snmpEnable\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"snmp\" ");
            // Called while the div tag for #snmp is still open, so the helper can add a style
            // attribute before the closing > is written next.
            if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write(">\r\n\t\t");
            // The label above the port field inside the #snmp block.
            if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<br>\r\n\t\t");
            // The port input field, followed by a break div.
            if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // The label above the three trap-level checkboxes.
            if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<br>\r\n\t\t");
            ((JspWriter)out).write("\r\n\t\t<label class=\"cbs-checkbox\" for=\"info\">\r\n\t\t\t");
            // Each box's styleId matches the for attribute of the label written just before it
            // (info here, then warning and error), so clicking the label text also toggles the
            // box.
            if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
            // The visible text inside the info label, after the styled checkbox control div.
            if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t</label>\r\n\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t<label class=\"cbs-checkbox\" for=\"warning\">\r\n\t\t\t");
            // The warning-level box, which follows the same label pattern as the info box.
            if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
            // The visible text inside the warning label.
            if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t</label>\r\n\t\t&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t<label class=\"cbs-checkbox\" for=\"error\">\r\n\t\t\t");
            // The error-level box, the last of the three.
            if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
            // The visible text inside the error label.
            if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t</label>\r\n\t\t");
            ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // The labels and fields for receivers 1 to 3 repeat one pattern: an address label, a
            // host field, a port label and a port field, with the receiver number passed as arg0.
            if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<br>\r\n\t\t");
            // The host field of receiver 1, placed after a line break under its label.
            if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t");
            // The port label of receiver 1, written on the same line as the host field.
            if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t");
            // The port field of receiver 1.
            if (_jspx_meth_nested_002dpriv_005ftext_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // The address label of receiver 2.
            if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<br>\r\n\t\t");
            // The host field of receiver 2.
            if (_jspx_meth_nested_002dpriv_005ftext_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t");
            // The port label of receiver 2.
            if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t");
            // The port field of receiver 2.
            if (_jspx_meth_nested_002dpriv_005ftext_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // The address label of receiver 3.
            if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<br>\r\n\t\t");
            // The host field of receiver 3.
            if (_jspx_meth_nested_002dpriv_005ftext_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t");
            // The port label of receiver 3.
            if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t");
            // The port field of receiver 3.
            if (_jspx_meth_nested_002dpriv_005ftext_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // The label for the community field, the last input of the SNMP block.
            if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<br>\r\n\t\t");
            // The community field; the Test button after it submits the form that contains it
            // through testSnmp.
            if (_jspx_meth_nested_002dpriv_005ftext_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<input type=\"button\" class=\"cbs-grey_button\" onclick=\"testSnmp(this)\" value=\"");
            // The label is written into the value attribute of the button whose onclick calls
            // testSnmp(this).
            if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\"/>\r\n\t</div>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
            // The heading of the event log block, which sits outside #snmp and so stays visible
            // when SNMP is off.
            if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("</h3>\r\n\t\t");
            ((JspWriter)out).write("\r\n\t\t<label class=\"cbs-checkbox\" for=\"eventLogBox\">\r\n\t\t\t");
            // The id eventLogBox rendered here is the one updateEventLog reads, both on page load
            // and on each click.
            if (_jspx_meth_nested_002dpriv_005fcheckbox_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
            // The visible text of the event log label.
            if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t\t</label>\r\n\t\t");
            ((JspWriter)out).write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // The label for the event log name field, followed directly by a br tag.
            if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("<br>");
            // updateEventLog enables or disables the input named editConfigBean.eventLogName
            // depending on eventLogBox, so the nesting path editConfigBean plus this property must
            // keep forming that name for the toggle to find the field.
            if (_jspx_meth_nested_002dpriv_005ftext_005f8(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
               return true;
            }

            ((JspWriter)out).write("\r\n\t</div>\r\n</div>\r\n");
         } while(_jspx_th_nested_005fproperty_005f0.doAfterBody() == 2);

         // Restores the enclosing writer only if a body was pushed, mirroring the root tag.
         if (_jspx_eval_nested_005fproperty_005f0 != 1) {
            out = _jspx_page_context.popBody();
         }
      }

      // SKIP_PAGE from this tag stops the page the same way as a skip signal from any helper.
      if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
         boolean skipPage = true;
         return skipPage;
      } else {
         // Reuse happens only on the normal path, as in every other helper.
         this.propertyTagPool.reuse(_jspx_th_nested_005fproperty_005f0);
         return false;
      }
   }

   /**
    * Writes the current enableSnmp value from editConfigBean into the script text. The tag has no
    * body here, so the start result is ignored, and only doEndTag decides between skipping the
    * page, which returns true, and giving the handler back to its pool.
    */
   private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this.nestedWriteTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fwrite_005f0.setProperty("enableSnmp");
      _jspx_th_nested_005fwrite_005f0.doStartTag();
      if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
         return false;
      }
   }

   /**
    * Writes the localized text for the description key into the h5 page header. Every message
    * helper follows the same pattern: take a handler, bind it to this page and parent, set the
    * key, run it, and reuse it unless doEndTag asks to skip the page.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.snmp.Description");
      _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Writes the heading text of the download block.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.config.snmp.DownloadMIB");
      _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Writes the caption for the download button; the text lands inside a quoted value attribute.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.config.snmp.downloadMIB.Button");
      _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Writes the title shown beside the SNMP switch.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.config.enableSnmp.Title");
      _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
         return false;
      }
   }

   /**
    * Renders the switch bound to enableSnmp with value true and id snmpEnable. Its click handler
    * passes the box's checked state to setVisible for #snmp, which pairs with the initial hidden
    * state that the notEqual helper sets.
    */
   private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag)this.checkboxTagPool.get(CheckboxTag.class);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enableSnmp");
      // This is the same string the notEqual helper compares against, so the checked state and the
      // initial visibility agree.
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setVisible('#snmp', this.checked);");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("snmpEnable");
      _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
         return false;
      }
   }

   /**
    * Adds style="display:none" to the #snmp div when enableSnmp is not "true", so the SNMP
    * settings start hidden unless SNMP is on. For example, with false the body is evaluated and
    * the attribute is written; with true the start result is SKIP_BODY and nothing is written.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Taken before the tag runs. This is the writer currently in effect, which is the property
      // tag's body buffer when that tag buffers, so the attribute lands in the right place.
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fnotEqual_005f0.setProperty("enableSnmp");
      _jspx_th_nested_005fnotEqual_005f0.setValue("true");

      int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
      // Any nonzero start result writes the text directly, with no buffered body; it is written
      // once per pass while doAfterBody returns 2.
      if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
         do {
            out.write(" style=\"display:none\"");
         } while(_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
      }

      if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
         boolean skipPage = true;
         return skipPage;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
         return false;
      }
   }

   /**
    * Writes the label for the SNMP port field.
    */
   private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f4.setKey("jsp.system.serverConfig.snmp.Port");
      _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
         return false;
      }
   }

   /**
    * Renders the input for snmpPort with size 15; it shares smallTextTagPool because it sets both
    * property and size.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag)this.smallTextTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("snmpPort");
      _jspx_th_nested_002dpriv_005ftext_005f0.setSize("15");
      _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.smallTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
         return false;
      }
   }

   /**
    * Writes the label above the trap-level checkboxes.
    */
   private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f5.setKey("jsp.system.serverConfig.snmp.TrapLevel");
      _jspx_th_bean_005fmessage_005f5.doStartTag();
      if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
         return false;
      }
   }

   /**
    * The info-level box bound to snmpTrapInfo; value true is what the box submits when checked,
    * and the id info matches its label's for attribute.
    */
   private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this.nestedCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fcheckbox_005f0.setProperty("snmpTrapInfo");
      _jspx_th_nested_005fcheckbox_005f0.setValue("true");
      _jspx_th_nested_005fcheckbox_005f0.setStyleId("info");
      _jspx_th_nested_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
         return true;
      } else {
         this.nestedCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
         return false;
      }
   }

   /**
    * Writes the text inside the info label.
    */
   private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f6.setKey("jsp.system.serverConfig.snmp.Info");
      _jspx_th_bean_005fmessage_005f6.doStartTag();
      if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
         return false;
      }
   }

   /**
    * The warning-level box bound to snmpTrapWarn with the id warning; it shares
    * nestedCheckboxTagPool because its attribute set is the same as the info box's.
    */
   private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag)this.nestedCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fcheckbox_005f1.setProperty("snmpTrapWarn");
      _jspx_th_nested_005fcheckbox_005f1.setValue("true");
      _jspx_th_nested_005fcheckbox_005f1.setStyleId("warning");
      _jspx_th_nested_005fcheckbox_005f1.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.nestedCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
         return false;
      }
   }

   /**
    * Writes the text inside the warning label.
    */
   private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f7.setKey("jsp.system.serverConfig.snmp.Warning");
      _jspx_th_bean_005fmessage_005f7.doStartTag();
      if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
         return false;
      }
   }

   /**
    * The error-level box bound to snmpTrapErr with the id error.
    */
   private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag)this.nestedCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_005fcheckbox_005f2.setProperty("snmpTrapErr");
      _jspx_th_nested_005fcheckbox_005f2.setValue("true");
      _jspx_th_nested_005fcheckbox_005f2.setStyleId("error");
      _jspx_th_nested_005fcheckbox_005f2.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == 5) {
         return true;
      } else {
         this.nestedCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
         return false;
      }
   }

   /**
    * Writes the text inside the error label.
    */
   private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f8.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f8.setKey("jsp.system.serverConfig.snmp.Error");
      _jspx_th_bean_005fmessage_005f8.doStartTag();
      if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
         return false;
      }
   }

   /**
    * Writes the TrapAddress message with arg0 "1", which fills the message's first placeholder.
    * The same key is reused with "2" and "3" for the other receivers, and the pool is
    * messageArgTagPool because arg0 is set.
    */
   private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag)this.messageArgTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f9.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f9.setKey("jsp.system.serverConfig.snmp.TrapAddress");
      _jspx_th_bean_005fmessage_005f9.setArg0("1");
      _jspx_th_bean_005fmessage_005f9.doStartTag();
      if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
         return true;
      } else {
         this.messageArgTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
         return false;
      }
   }

   /**
    * The dotted property reads host from the snmpTrapRecv1 object inside editConfigBean. No size
    * is set, so this handler comes from hostTextTagPool rather than smallTextTagPool.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (TextTag)this.hostTextTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f1.setProperty("snmpTrapRecv1.host");
      _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.hostTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
         return false;
      }
   }

   /**
    * Writes the TrapPort message for receiver 1, with arg0 "1".
    */
   private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag)this.messageArgTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f10.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f10.setKey("jsp.system.serverConfig.snmp.TrapPort");
      _jspx_th_bean_005fmessage_005f10.setArg0("1");
      _jspx_th_bean_005fmessage_005f10.doStartTag();
      if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
         return true;
      } else {
         this.messageArgTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
         return false;
      }
   }

   /**
    * Renders the port input of receiver 1 from snmpTrapRecv1.trapPort, with size 5.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f2 = (TextTag)this.smallTextTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f2.setProperty("snmpTrapRecv1.trapPort");
      _jspx_th_nested_002dpriv_005ftext_005f2.setSize("5");
      _jspx_th_nested_002dpriv_005ftext_005f2.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f2.doEndTag() == 5) {
         return true;
      } else {
         this.smallTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f2);
         return false;
      }
   }

   /**
    * The address label for receiver 2: the same key as receiver 1, with arg0 "2".
    */
   private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag)this.messageArgTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f11.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f11.setKey("jsp.system.serverConfig.snmp.TrapAddress");
      _jspx_th_bean_005fmessage_005f11.setArg0("2");
      _jspx_th_bean_005fmessage_005f11.doStartTag();
      if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
         return true;
      } else {
         this.messageArgTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
         return false;
      }
   }

   /**
    * The host input of receiver 2, read from snmpTrapRecv2.host.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f3 = (TextTag)this.hostTextTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f3.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f3.setProperty("snmpTrapRecv2.host");
      _jspx_th_nested_002dpriv_005ftext_005f3.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f3.doEndTag() == 5) {
         return true;
      } else {
         this.hostTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f3);
         return false;
      }
   }

   /**
    * The port label for receiver 2, with arg0 "2".
    */
   private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag)this.messageArgTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f12.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f12.setKey("jsp.system.serverConfig.snmp.TrapPort");
      _jspx_th_bean_005fmessage_005f12.setArg0("2");
      _jspx_th_bean_005fmessage_005f12.doStartTag();
      if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
         return true;
      } else {
         this.messageArgTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
         return false;
      }
   }

   /**
    * The port input of receiver 2, size 5.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f4 = (TextTag)this.smallTextTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f4.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f4.setProperty("snmpTrapRecv2.trapPort");
      _jspx_th_nested_002dpriv_005ftext_005f4.setSize("5");
      _jspx_th_nested_002dpriv_005ftext_005f4.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f4.doEndTag() == 5) {
         return true;
      } else {
         this.smallTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f4);
         return false;
      }
   }

   /**
    * The address label for receiver 3, with arg0 "3".
    */
   private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag)this.messageArgTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f13.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f13.setKey("jsp.system.serverConfig.snmp.TrapAddress");
      _jspx_th_bean_005fmessage_005f13.setArg0("3");
      _jspx_th_bean_005fmessage_005f13.doStartTag();
      if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
         return true;
      } else {
         this.messageArgTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
         return false;
      }
   }

   /**
    * The host input of receiver 3, read from snmpTrapRecv3.host.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f5(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f5 = (TextTag)this.hostTextTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f5.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f5.setProperty("snmpTrapRecv3.host");
      _jspx_th_nested_002dpriv_005ftext_005f5.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f5.doEndTag() == 5) {
         return true;
      } else {
         this.hostTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f5);
         return false;
      }
   }

   /**
    * The port label for receiver 3, with arg0 "3".
    */
   private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag)this.messageArgTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f14.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f14.setKey("jsp.system.serverConfig.snmp.TrapPort");
      _jspx_th_bean_005fmessage_005f14.setArg0("3");
      _jspx_th_bean_005fmessage_005f14.doStartTag();
      if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
         return true;
      } else {
         this.messageArgTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
         return false;
      }
   }

   /**
    * The port input of receiver 3, size 5, from snmpTrapRecv3.trapPort.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f6 = (TextTag)this.smallTextTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f6.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f6.setProperty("snmpTrapRecv3.trapPort");
      _jspx_th_nested_002dpriv_005ftext_005f6.setSize("5");
      _jspx_th_nested_002dpriv_005ftext_005f6.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f6.doEndTag() == 5) {
         return true;
      } else {
         this.smallTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f6);
         return false;
      }
   }

   /**
    * The community label sets no arg0, so it goes back to messageTagPool even though it sits among
    * the argument messages.
    */
   private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f15.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f15.setKey("jsp.system.config.configuration.jsp.SnmpSetting.Community");
      _jspx_th_bean_005fmessage_005f15.doStartTag();
      if (_jspx_th_bean_005fmessage_005f15.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
         return false;
      }
   }

   /**
    * The community field has no size attribute, and that, not its meaning, is why it shares
    * hostTextTagPool with the host fields.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f7 = (TextTag)this.hostTextTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f7.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f7.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f7.setProperty("community");
      _jspx_th_nested_002dpriv_005ftext_005f7.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f7.doEndTag() == 5) {
         return true;
      } else {
         this.hostTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f7);
         return false;
      }
   }

   /**
    * Writes the caption of the Test button that triggers testSnmp.
    */
   private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f16.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f16.setKey("jsp.system.serverConfig.Test");
      _jspx_th_bean_005fmessage_005f16.doStartTag();
      if (_jspx_th_bean_005fmessage_005f16.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
         return false;
      }
   }

   /**
    * Writes the heading text of the event log block.
    */
   private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f17.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f17.setKey("jsp.system.serverConfig.WindowsEventLog");
      _jspx_th_bean_005fmessage_005f17.doStartTag();
      if (_jspx_th_bean_005fmessage_005f17.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
         return false;
      }
   }

   /**
    * Renders the box bound to useEventLog with the id eventLogBox and a click handler calling
    * updateEventLog(). It has the same attribute set as the SNMP switch, so it shares
    * checkboxTagPool.
    */
   private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (CheckboxTag)this.checkboxTagPool.get(CheckboxTag.class);
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("useEventLog");
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setOnclick("updateEventLog()");
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("eventLogBox");
      _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
         return false;
      }
   }

   /**
    * Writes the text inside the event log checkbox label.
    */
   private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f18.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f18.setKey("jsp.system.config.jsp.EventLogSetting.UseWindowsEventLog");
      _jspx_th_bean_005fmessage_005f18.doStartTag();
      if (_jspx_th_bean_005fmessage_005f18.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
         return false;
      }
   }

   /**
    * Writes the label for the event log name; it is key-only, so it uses messageTagPool.
    */
   private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f19.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_bean_005fmessage_005f19.setKey("jsp.system.config.jsp.EventLogSetting.EventLogName");
      _jspx_th_bean_005fmessage_005f19.doStartTag();
      if (_jspx_th_bean_005fmessage_005f19.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
         return false;
      }
   }

   /**
    * Renders the eventLogName input with size 32; it shares smallTextTagPool with the size 15 and
    * size 5 fields.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f8(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f8 = (TextTag)this.smallTextTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f8.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f8.setParent((Tag)_jspx_th_nested_005fproperty_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f8.setProperty("eventLogName");
      _jspx_th_nested_002dpriv_005ftext_005f8.setSize("32");
      _jspx_th_nested_002dpriv_005ftext_005f8.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f8.doEndTag() == 5) {
         return true;
      } else {
         this.smallTextTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f8);
         return false;
      }
   }

   static {
      // Runs once when the class loads, before any getter can be called, and fills packageImports
      // in insertion order.
      packageImports.add("jakarta.servlet");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
      // classImports is final but has no initializer, so it must be assigned exactly once here; it
      // receives one class name.
      classImports = new LinkedHashSet(2);
      classImports.add("com.ixdaria.atl.jsp.IConstant");
   }
}
