/*
 * Holds the form state for a destination reached by host and port, with the runDirectEnabled flag
 * and a temporary-delete window given as a date string plus an hour and minute picked from
 * preloaded option lists. getTempDeleteUntil and setTempDeleteUntil convert between those fields
 * and epoch milliseconds in the default time zone. isDeleteDisabled and getEffectiveDeleteToken
 * compare that instant with the current time. clone copies the state into another bean, and reset
 * clears the temporary-delete checkbox before form binding.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.destination;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionMapping;

public class EditDestinationBean$OBSBean extends CloudDestinationBean {
   private String host;
   private String port;
   private boolean runDirectEnabled;
   private boolean tempDelete;
   private List<SelectOption> hourList;
   private List<SelectOption> minuteList;
   private int hour;
   private int minute;
   private String tempDeleteDate;
   private String deleteToken;

   public EditDestinationBean$OBSBean() {
      this(false, "", "", false, "", 0, 0);
   }

   public EditDestinationBean$OBSBean(boolean immutable, String host, String port) {
      this(immutable, host, port, false, "", 0, 0);
   }

   /**
    * The hour and minute option lists always come from EditUser, whatever the arguments;
    * runDirectEnabled and deleteToken are not parameters and start as false and null.
    */
   public EditDestinationBean$OBSBean(boolean immutable, String host, String port, boolean tempDelete, String tempDeleteDate, int hour, int minute) {
      super(immutable);
      this.host = host;
      this.port = port;
      this.setHourList(EditUser.getHourList());
      this.setMinuteList(EditUser.getMinuteList());
      this.tempDelete = tempDelete;
      this.tempDeleteDate = tempDeleteDate;
      this.hour = hour;
      this.minute = minute;
   }

   public String getHost() {
      return this.host;
   }

   public void setHost(String host) {
      this.host = host;
   }

   public String getPort() {
      return this.port;
   }

   public void setPort(String port) {
      this.port = port;
   }

   public boolean isRunDirectEnabled() {
      return this.runDirectEnabled;
   }

   public void setRunDirectEnabled(boolean runDirectEnabled) {
      this.runDirectEnabled = runDirectEnabled;
   }

   public boolean isTempDelete() {
      return this.tempDelete;
   }

   public void setTempDelete(boolean tempDelete) {
      this.tempDelete = tempDelete;
   }

   public List<SelectOption> getHourList() {
      return this.hourList;
   }

   public void setHourList(List<SelectOption> hourList) {
      this.hourList = hourList;
   }

   public List<SelectOption> getMinuteList() {
      return this.minuteList;
   }

   public void setMinuteList(List<SelectOption> minuteList) {
      this.minuteList = minuteList;
   }

   public int getHour() {
      return this.hour;
   }

   public void setHour(int hour) {
      this.hour = hour;
   }

   public int getMinute() {
      return this.minute;
   }

   public void setMinute(int minute) {
      this.minute = minute;
   }

   // Defaults to one day from now when no date is set
   public String getTempDeleteDate() {
      // With an empty stored date, the value is the current time plus 86,400,000 ms (24 hours),
      // formatted yyyy-MM-dd, and it is recomputed on each call without being stored. A null date
      // is returned as null, because only the empty string triggers the default.
      return !"".equals(this.tempDeleteDate) ? this.tempDeleteDate : DateUtil.formatDate(new Date(System.currentTimeMillis() + 86400000L), "yyyy-MM-dd");
   }

   public void setTempDeleteDate(String tempDeleteDate) {
      this.tempDeleteDate = tempDeleteDate;
   }

   @Override
   @JsonIgnore
   public boolean isDeleteDisabled() {
      // Only an immutable bean can be disabled, and it stays deletable while temporary delete is
      // on and the window's end has not passed. For example, an immutable bean with tempDelete on
      // but no date gets -1 as its end, which is before now, so delete is disabled.
      return this.isImmutable() && (!this.isTempDelete() || this.getTempDeleteUntil() < System.currentTimeMillis());
   }

   @JsonIgnore
   public long getTempDeleteUntil() {
      // Returns -1 when temporary delete is off or no date is stored. Otherwise the date is parsed
      // with the default locale, and fields 11 and 12 (Calendar.HOUR_OF_DAY and Calendar.MINUTE)
      // are overwritten; hour 14 and minute 30 thus yield 14:30 local time on that day.
      if (this.tempDelete && this.tempDeleteDate != null && !"".equals(this.tempDeleteDate)) {
         Date date = DateUtil.parseDate(this.tempDeleteDate, "yyyy-MM-dd", Locale.getDefault());
         Calendar calendar = Calendar.getInstance();
         calendar.setTime(date);
         calendar.set(11, this.hour);
         calendar.set(12, this.minute);
         return calendar.getTimeInMillis();
      } else {
         return -1L;
      }
   }

   @JsonIgnore
   public void setTempDeleteUntil(long until) {
      // Any value of -1 or below resets hour and minute to zero and empties the date. Zero and
      // positive values are taken as epoch milliseconds and split into a date string, an hour and
      // a minute, so seconds are dropped. tempDelete itself is left unchanged.
      if (until <= -1L) {
         this.hour = 0;
         this.minute = 0;
         this.tempDeleteDate = "";
      } else {
         Calendar calendar = Calendar.getInstance();
         Date date = new Date(until);
         calendar.setTime(date);
         this.hour = calendar.get(11);
         this.minute = calendar.get(12);
         this.tempDeleteDate = DateUtil.formatDate(date, "yyyy-MM-dd", Locale.getDefault());
      }
   }

   @JsonIgnore
   public String getEffectiveDeleteToken() {
      // The stored token is handed out only while temporary delete is on and now has not passed
      // the window's end. Otherwise, including a missing date that gives -1, the result is an
      // empty string.
      return this.tempDelete && System.currentTimeMillis() <= this.getTempDeleteUntil() ? this.deleteToken : "";
   }

   public String getDeleteToken() {
      return this.deleteToken;
   }

   public void setDeleteToken(String deleteToken) {
      this.deleteToken = deleteToken;
   }

   @Override
   public EditDestinationBean$OBSBean clone() {
      return this.clone(new EditDestinationBean$OBSBean());
   }

   @Override
   public EditDestinationBean$OBSBean clone(CloudDestinationBean bean) {
      if (bean == null) {
         return this.clone();
      } else if (!(bean instanceof EditDestinationBean$OBSBean)) {
         throw new IllegalArgumentException("[OBSBean.clone] Incompatible type, OBSBean object is required.");
      } else {
         return this.clone((EditDestinationBean$OBSBean)bean);
      }
   }

   /**
    * Scalars are copied and option lists are merged through CbsWebUtil.mergeSelectOptions. The
    * date goes through getTempDeleteDate, so an empty date arrives in the copy as the next day's
    * date string. A null target falls back to a new default bean.
    */
   public EditDestinationBean$OBSBean clone(EditDestinationBean$OBSBean bean) {
      if (bean == null) {
         return this.clone();
      } else {
         super.clone(bean);
         bean.setHost(this.getHost());
         bean.setPort(this.getPort());
         bean.setRunDirectEnabled(this.isRunDirectEnabled());
         bean.setTempDelete(this.isTempDelete());
         bean.setHourList(CbsWebUtil.mergeSelectOptions(this.getHourList(), bean.getHourList()));
         bean.setMinuteList(CbsWebUtil.mergeSelectOptions(this.getMinuteList(), bean.getMinuteList()));
         bean.setHour(this.getHour());
         bean.setMinute(this.getMinute());
         bean.setTempDeleteDate(this.getTempDeleteDate());
         bean.setDeleteToken(this.getDeleteToken());
         return bean;
      }
   }

   @Override
   public void reset(ActionMapping mapping, HttpServletRequest request) {
      // Clears tempDelete before Struts binds request parameters, so an unticked checkbox reads
      // false.
      this.setTempDelete(false);
   }
}
