package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.StrutsAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.NestedNameSupport;
import org.apache.struts.taglib.nested.NestedPropertyHelper;

/**
 * Helpers for nested tags that resolve a property against the current nested bean.
 */
public class PrivTagUtils {
   /**
    * Reads the privilege list from a bean property and checks it; OperationProhibited reaches the
    * caller when access is denied.
    */
   public static void checkPrivilegesProperty(NestedNameSupport tag, PageContext pageContext, String property) throws OperationProhibited, JspException {
      String name = (String) tag.getName();

      // Get the current request
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

      // Fall back to the current nested bean name
      if (name == null || "org.apache.struts.taglib.html.BEAN".equals(name)) {
         // A missing name or the default form bean name means the property is read from the
         // enclosing nested bean.
         name = NestedPropertyHelper.getCurrentName(request, tag);
      }

      // Prefixes the property with the current nesting path, for example "spec" under "column"
      // becomes "column.spec".
      property = NestedPropertyHelper.getAdjustedProperty(request, property);

      // Look up the requested property value
      Object privileges = TagUtils.getInstance().lookup(pageContext, name, property, null);

      // Check the privilege(s) held in the property
      StrutsAction.checkPrivileges(tag.getClass(), request, privileges.toString());
   }

   /**
    * Same as the four-argument lookup with no scope, so every scope is searched.
    */
   public static Object lookup(NestedNameSupport tag, PageContext pageContext, String property) throws JspException {
      return lookup(tag, pageContext, property, null);
   }


   /**
    * Returns null instead of throwing when neither the nested nor the plain property path
    * resolves.
    */
   public static Object lookup(NestedNameSupport tag, PageContext pageContext, String property, String scope) throws JspException {
      String name = (String) tag.getName();

      // Get the current request
      HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

      // Fall back to the current nested bean name
      if (name == null || "org.apache.struts.taglib.html.BEAN".equals(name)) {
         name = NestedPropertyHelper.getCurrentName(request, tag);
      }

      // The unadjusted path is kept so the retry below can use it.
      String path = property;
      property = NestedPropertyHelper.getAdjustedProperty(request, property);

      // Look up the requested property value, retrying with the unadjusted property
      try {
         return TagUtils.getInstance().lookup(pageContext, name, property, scope);
      } catch (JspException ex) {
         try {
            // Retry with the property as written, for values that do not sit under the nesting
            // path.
            return TagUtils.getInstance().lookup(pageContext, name, path, scope);
         } catch (JspException ex2) {
            return null;
         }
      }
   }
}
