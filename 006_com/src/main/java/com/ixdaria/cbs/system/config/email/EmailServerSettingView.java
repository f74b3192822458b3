/*
 * Describes the columns and the default list view for email server setting records kept in
 * EmailServerSettingTable, built on the View base class. Each column is a static ColumnSpec that
 * holds its index, display label, message key, data type, sort orders, format, UI component,
 * comparator and label info. The columnSpecs array gathers all eleven specs and reaches the base
 * class through getColumnsSpec. defaultView shows ten of these columns, and newView goes through
 * createView to build further instances. getViews, getDefaultViews and loadViews all read the
 * zero-length emptyViews array, so each of them returns no views.
 */
package com.ixdaria.cbs.system.config.email;

import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$DataType;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$SortOrder;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.LabelInfo;
import com.ixdaria.atl.jsp.StringSQL;
import com.ixdaria.atl.jsp.View;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Passes the table name and the chosen columns to the View constructor; the static fields below
 * are set up once, in text order, when the class loads.
 */
public class EmailServerSettingView extends View {

   /**
    * Key column typed LONG and sorted with the number comparator; it is the only spec that uses
    * the HIDDEN UI component.
    */
   public static final IConstant$ColumnSpec id           = new IConstant$ColumnSpec(0, "ID", "jsp.system.config.emailServerSettings.ID", IConstant$DataType.LONG,
                                                                new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                                                                IConstant$Format.PLAIN, IConstant$UIComponent.HIDDEN, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.ID", null));

   public static final IConstant$ColumnSpec hostName       = new IConstant$ColumnSpec(1, "Host Name", "jsp.system.config.emailServerSettings.HostName", IConstant$DataType.STRING,
                                                                  new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                                                                  IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.HostName", null));

   /**
    * Typed LONG and compared numerically, although it is edited through a plain TEXT component.
    */
   public static final IConstant$ColumnSpec port           = new IConstant$ColumnSpec(2, "Port", "jsp.system.config.emailServerSettings.Port", IConstant$DataType.LONG,
                                                                  new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                                                                  IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.Port", null));
   
   /**
    * Declared BOOLEAN yet shown in a TEXT component with NUMBER_LOGICAL_COMPARATOR; useSslTls
    * below is set up the same way.
    */
   public static final IConstant$ColumnSpec enableSmtpAuth = new IConstant$ColumnSpec(3, "Enable SMTP Authentication", "jsp.system.config.emailServerSettings.EnableSmtpAuthentication", IConstant$DataType.BOOLEAN,
                                                                  new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                                                                  IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.EnableSmtpAuthentication", null));

   public static final IConstant$ColumnSpec loginName      = new IConstant$ColumnSpec(4, "Login Name", "jsp.system.config.emailServerSettings.LoginName", IConstant$DataType.STRING,
                                                                  new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                                                                  IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.LoginName", null));
   
   /**
    * The only spec that uses PASSWORD_FIELD; it is listed in columnSpecs, but defaultView gives it
    * no column.
    */
   public static final IConstant$ColumnSpec password       = new IConstant$ColumnSpec(5, "Password", "jsp.system.config.emailServerSettings.Password", IConstant$DataType.STRING,
                                                                  new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                                                                  IConstant$Format.PLAIN, IConstant$UIComponent.PASSWORD_FIELD, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.Password", null));

   public static final IConstant$ColumnSpec useSslTls      = new IConstant$ColumnSpec(6, "Use SSL TLS Secure Connection", "jsp.system.config.emailServerSettings.UseSslTlsSecureConnection", IConstant$DataType.BOOLEAN,
                                                                  new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                                                                  IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, NUMBER_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.UseSslTlsSecureConnection", null));
   
   public static final IConstant$ColumnSpec senderName     = new IConstant$ColumnSpec(8, "Sender Name", "jsp.system.config.emailServerSettings.SenderName", IConstant$DataType.STRING,
                                                                  new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                                                                  IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.SenderName", null));
   
   public static final IConstant$ColumnSpec senderEmail    = new IConstant$ColumnSpec(9, "Sender Email", "jsp.system.config.emailServerSettings.SenderEmail", IConstant$DataType.STRING, 
                                                                  new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 
                                                                  IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.SenderEmail", null));

   /**
    * Typed STRING with the string comparator, unlike the two BOOLEAN on/off columns above.
    */
   public static final IConstant$ColumnSpec enableDigitalCert    = new IConstant$ColumnSpec(10, "Enable Digital Cert", "jsp.system.config.emailServerSettings.EnableDigitalCert", IConstant$DataType.STRING, 
                                                                        new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND }, 
                                                                        IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.EnableDigitalCert", null));

   public static final IConstant$ColumnSpec owner          = new IConstant$ColumnSpec(11, "Owner", "jsp.system.config.emailServerSettings.Owner", IConstant$DataType.STRING,
                                                                  new IConstant$SortOrder[] { IConstant$SortOrder.ASCEND, IConstant$SortOrder.DESCEND },
                                                                  IConstant$Format.PLAIN, IConstant$UIComponent.TEXT, STRING_LOGICAL_COMPARATOR, null, null, new LabelInfo("jsp.system.config.emailServerSettings.Owner", null));

   /**
    * Must stay below every spec it names, because a simple-name forward reference inside a static
    * initializer does not compile. getColumnsSpec returns this same array, so every instance and
    * caller shares it.
    */
   public static final IConstant$ColumnSpec[] columnSpecs = new IConstant$ColumnSpec[] {
                                                   id,
                                                   hostName,
                                                   port,
                                                   enableSmtpAuth,
                                                   loginName,
                                                   password,
                                                   useSslTls,
                                                   senderName,
                                                   senderEmail,
                                                   enableDigitalCert,
                                                   owner
                                                   };

   /**
    * Built with the negation of SEQ.next() as its id, an empty name, DEFAULT_ITEMS_PER_LOG_PAGE
    * rows, no criteria, PUBLIC_ACCESS, and both display and isDefault set to true. The id column
    * gets the flags (false, true) and the nine others get (true, false), so ten of the eleven
    * specs appear here and the password spec is left out.
    */
   public static final EmailServerSettingView defaultView = new EmailServerSettingView(
                                                 -SEQ.next(),
                                                 "",
                                                 DEFAULT_ITEMS_PER_LOG_PAGE,
                                                 null,
                                                 "PUBLIC_ACCESS",
                                                 true,
                                                 true,
                                                 new IConstant$Column(id, false, true),
                                                 new IConstant$Column(hostName, true, false),
                                                 new IConstant$Column(port, true, false),
                                                 new IConstant$Column(enableSmtpAuth, true, false),
                                                 new IConstant$Column(loginName, true, false),
                                                 new IConstant$Column(useSslTls, true, false),
                                                 new IConstant$Column(senderName, true, false),
                                                 new IConstant$Column(senderEmail, true, false),
                                                 new IConstant$Column(enableDigitalCert, true, false),
                                                 new IConstant$Column(owner, true, false));

   /**
    * A shared zero-length array; getViews and loadViews both read it, so neither ever supplies a
    * stored view.
    */
   public static final EmailServerSettingView[] emptyViews = new EmailServerSettingView[0];

   /**
    * Derived from emptyViews through toArrayList, so this line has to stay below that field to see
    * it already set.
    */
   public static final ArrayList<EmailServerSettingView> emptyViewList = toArrayList(emptyViews);

   /**
    * Takes the columns as varargs, so the default view can list them inline. The table is passed
    * as a StringSQL built from the same literal that getTableName returns, and both must change
    * together.
    */
   public EmailServerSettingView(long id, String name, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean display, boolean isDefault, IConstant$Column... columns)
   {
      super(id, name, new StringSQL("EmailServerSettingTable"), itemsPerPage, criteria, columns, accessType, display, isDefault);
   }

   /**
    * Returns the shared empty array rather than defaultView, so callers get zero views from here.
    */
   public EmailServerSettingView[] getViews()
   {
      return emptyViews;
   }

   /**
    * Returns the String representing the database table name
    * 
    * @return String representing the database table name
    */
   @Override
   public String getTableName()
   {
      // Must match the table name handed to StringSQL in the constructor, or queries and name
      // lookups would point at different tables.
      return "EmailServerSettingTable";
   }

   @Override
   public IConstant$ColumnSpec[] getColumnsSpec()
   {
      // Hands back the static array itself, not a copy, so a change made through the result is
      // seen by every view of this type.
      return columnSpecs;
   }

   /**
    * Builds a fresh instance through the public constructor from the given paging, criteria,
    * access and column settings. As a result, every view made this way reads
    * EmailServerSettingTable.
    */
   protected EmailServerSettingView createView(long id, String name, String clazzName, int itemsPerPage, IConstant$Criteria criteria,
              String accessType, boolean display, boolean isDefault, IConstant$Criteria joinCriteria, IConstant$Column[] columns)
   {
      EmailServerSettingView selectedView = new EmailServerSettingView(id, name, itemsPerPage, criteria, accessType, display, isDefault, columns);
      return selectedView;
   }

   /**
    * Starts a new ArrayList and copies emptyViews into it. Because that array is empty, each call
    * returns a separate empty list that the caller may fill without touching any other caller's
    * list.
    */
   public static ArrayList<EmailServerSettingView> loadViews(Connection dbCon)
   {
      ArrayList<EmailServerSettingView> views = new ArrayList<EmailServerSettingView>();
      // The bound is emptyViews.length, which is zero, so this loop body never runs.
      for (int i = 0; i < emptyViews.length; i++) {
         views.add(emptyViews[i]);
      }
      return views;
   }

   @Override
   protected View newView(long id, String name, String clazzName, int itemsPerPage, IConstant$Criteria criteria, String accessType, boolean display, boolean isDefault, IConstant$Criteria joinCriteria, IConstant$Column[] columns)
   {
      // Implements the base class's factory by delegating to createView, so the base class gets an
      // instance of this subclass with the same arguments.
      return createView(id, name, clazzName, itemsPerPage, criteria, accessType, display, isDefault, joinCriteria, columns);
   }
   
   @Override
   public View[] getDefaultViews(){
      // Goes through getViews, so the result is the same empty array and contains no entry for
      // defaultView.
      return getViews();
   }

}
