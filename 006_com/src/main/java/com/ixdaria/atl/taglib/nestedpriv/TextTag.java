/*
 * Wraps the nested Struts text input with read and write privilege checks, value formatting and an
 * optional placeholder attribute. doStartTag first records any read or write denial, then resolves
 * a formatter and, when one is found, a locale. It then either prints a mask or lets the parent
 * render the field, disabled on a write denial. While the parent renders, formatValue uses that
 * formatter and locale in place of the parent's formatting. doEndTag re-enables the field and
 * clears the per-use attributes and the resolved formatter and locale.
 */
package com.ixdaria.atl.taglib.nestedpriv;

import com.ixdaria.atl.jsp.AtlException;
import com.ixdaria.atl.jsp.AtlException.OperationProhibited;
import com.ixdaria.atl.jsp.IConstant.Countries;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.StrutsAction;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.apache.struts.taglib.TagUtils;
import org.apache.struts.taglib.nested.html.NestedTextTag;

public class TextTag extends NestedTextTag implements IConstant {
   private String readPrivileges = null;
   private String writePrivileges = null;
   private String readPrivilegesProperty = null;
   private String writePrivilegesProperty = null;
   /**
    * format and country are names resolved by IConstant$Format.getInstance and
    * Countries.getInstance; the Property forms name bean properties that already hold the resolved
    * objects.
    */
   private String format = null;
   private String country = null;
   private String formatProperty = null;
   private String countryProperty = null;
   /**
    * Resolved in doStartTag and read by formatValue; a null formatter leaves formatting to the
    * parent.
    */
   private IConstant$Format formatter = null;
   private Locale locale = null;

   private String readDenied = null;
   private String writeDenied = null;

   /**
    * Written out by prepareOtherAttributes when non-null.
    */
   private String placeholder = null;

   public int doStartTag() throws JspException {

      // ************** Start of privilege control **************
      try {

         // A literal privilege string wins over the property form; an OperationProhibited from
         // either check is kept as the denial message rather than thrown.
         if (readPrivileges != null) {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StrutsAction.checkPrivileges(this.getClass(), request, readPrivileges);
         } else if (readPrivilegesProperty != null) {
            PrivTagUtils.checkPrivilegesProperty(this, pageContext, readPrivilegesProperty);
         }
      } catch (OperationProhibited ex) {
         readDenied = ex.getMessage();
      }

      try {
         if (writePrivileges != null) {
            HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
            StrutsAction.checkPrivileges(this.getClass(), request, writePrivileges);
         } else if (writePrivilegesProperty != null) {
            PrivTagUtils.checkPrivilegesProperty(this, pageContext, writePrivilegesProperty);
         }
      } catch (OperationProhibited ex) {
         writeDenied = ex.getMessage();
      }
      // ************** End of privilege control **************

      if (format != null) {
         try {
            // Formatter precedence is a named format, then the bean property named by
            // formatProperty, then the nested bean's column.columnSpec.format; an unknown format
            // name aborts the tag with a JspException.
            formatter = IConstant$Format.getInstance(format);
         } catch (AtlException ex) {
            String s = "[TextTag.doStartTag] Invalid format='" + format + "'";
            throw new JspException(s, ex);
         }
      } else if (formatProperty != null) {
         formatter = (IConstant$Format) PrivTagUtils.lookup(this, pageContext, formatProperty);
      } else {
         try {
            // PrivTagUtils.lookup returns null after both the adjusted and the raw lookup fail, so
            // a bean without this property leaves formatter null.
            formatter = (IConstant$Format) PrivTagUtils.lookup(this, pageContext, "column.columnSpec.format");
         } catch (JspException ex) {
         }
      }

      // Only formatValue needs a locale, so one is resolved only when a formatter exists, in the
      // order country, countryProperty, then the nested bean's locale property.
      if (formatter != null) {
         if (country != null) {
            try {
               locale = Countries.getInstance(country).getLocale();
            } catch (AtlException ex) {
               String s = "[TextTag.doStartTag] Invalid country='" + country + "'";
               throw new JspException(s, ex);
            }
         } else if (countryProperty != null) {
            locale = (Locale) PrivTagUtils.lookup(this, pageContext, countryProperty);
         } else {
            try {
               locale = (Locale) PrivTagUtils.lookup(this, pageContext, "locale");
            } catch (JspException ex) {
               // DEFAULT_LOCALE comes from IConstant and is used only when this lookup throws.
               locale = DEFAULT_LOCALE;
            }
         }
      }

      try {
         // ************** Start of privilege control **************
         if (readDenied != null) {
            // The formatter resolved above goes unused on this path, since the parent never
            // renders.
            JspWriter out = pageContext.getOut();

            if (DEBUG)
               out.print(readDenied);
            else
               out.print("*****");


            return EVAL_BODY_BUFFERED;
         }


         if (writeDenied != null) {
            // disabled persists on the instance; doEndTag turns it off again.
            setDisabled(true);
            return super.doStartTag();
         }

         // ************** End of privilege control **************
         return super.doStartTag();

      } catch (IOException ex) {
         ex.printStackTrace();
         return EVAL_BODY_BUFFERED;
      }

   }

   public int doEndTag() throws JspException {

      try {
         if (writeDenied != null) {
            setDisabled(false);
         }

         if (readDenied != null) {
            return EVAL_PAGE;
         }

         return super.doEndTag();
      } finally {
         // Cleared in finally so a reused instance resolves its privileges, formatter and locale
         // afresh, even when the parent throws.
         readPrivileges = null;
         writePrivileges = null;
         readPrivilegesProperty = null;
         writePrivilegesProperty = null;
         format = null;
         country = null;
         formatProperty = null;
         countryProperty = null;
         formatter = null;
         locale = null;
         readDenied = null;
         writeDenied = null;
      }
   }

   /**
    * Formatter output is escaped by TagUtils.filter; a formatting failure becomes a JspException
    * that names the value.
    */
   protected String formatValue(Object value) throws JspException {
      if (formatter == null)
         return super.formatValue(value);

      try {
         return TagUtils.getInstance().filter(formatter.getText(value, locale));
      } catch (AtlException ex) {
         String s = "[TextTag.formatValue] Failed to fmt value='" + value + "'";
         throw new JspException(s, ex);
      }
   }

   public String getReadPrivileges() {
      return readPrivileges;
   }

   public void setReadPrivileges(String readPrivileges) {
      this.readPrivileges = readPrivileges;
   }

   public String getWritePrivileges() {
      return writePrivileges;
   }

   public void setWritePrivileges(String writePrivileges) {
      this.writePrivileges = writePrivileges;
   }

   public String getReadPrivilegesProperty() {
      return readPrivilegesProperty;
   }

   public void setReadPrivilegesProperty(String readPrivilegesProperty) {
      this.readPrivilegesProperty = readPrivilegesProperty;
   }

   public String getWritePrivilegesProperty() {
      return writePrivilegesProperty;
   }

   public void setWritePrivilegesProperty(String writePrivilegesProperty) {
      this.writePrivilegesProperty = writePrivilegesProperty;
   }

   public String getFormatProperty() {
      return formatProperty;
   }

   public void setFormatProperty(String formatProperty) {
      this.formatProperty = formatProperty;
   }

   public String getCountryProperty() {
      return countryProperty;
   }

   public void setCountryProperty(String countryProperty) {
      this.countryProperty = countryProperty;
   }

   public String getFormat() {
      return format;
   }

   public void setFormat(String format) {
      this.format = format;
   }

   public String getCountry() {
      return country;
   }

   public void setCountry(String country) {
      this.country = country;
   }

   public void setPlaceholder(String placeholder) {
      this.placeholder = placeholder;
   }

   public String getPlaceholder() {
      return placeholder;
   }


   /**
    * Appended after the parent's attributes; for example a placeholder of Name adds
    * placeholder="Name" to the input, and nothing is added when it is null.
    */
   protected void prepareOtherAttributes(StringBuffer handlers) {
      super.prepareOtherAttributes(handlers);
      if (placeholder != null) {
         handlers.append(" placeholder");
         handlers.append("=\"");
         handlers.append(placeholder);
         handlers.append("\"");
      }

   }


}
