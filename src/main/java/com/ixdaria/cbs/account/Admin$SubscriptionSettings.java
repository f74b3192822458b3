/*
 * Holds an account's subscription data: expiry time in epoch milliseconds, storage and mailbox
 * quotas, an amount, feature flags, contact and card details, group IDs and a UUID. The fields are
 * plain and mutable with getters and setters, and Jackson leaves out the derived getters marked
 * @JsonIgnore. clone copies every field into a new or given object.
 */
package com.ixdaria.cbs.account;

import com.ixdaria.afc.util.DateUtil;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

public class Admin$SubscriptionSettings
{
  private String yearPlan = "";
  /**
   * Starts at -1; getExpiryDateInDaysFormat treats any value not after now, -1 included, as 0 days
   * left.
   */
  private long expiryDate = -1L;
  /**
   * This field, the mailbox count and the amount also start at -1; isFileOnly counts any mailbox
   * value of 0 or below as none.
   */
  private long storageAmount = -1L;
  private long m365Mailbox = -1L;
  private double amount = -1.0D;
  private boolean vmDb = false;
  private boolean storagePlan = false;
  private boolean cobranding = false;
  private String notes = "";
  private String uuid = "";
  private String defaultGroupID = "";
  private String subadminGroupID = "";
  private String firstName = "";
  private String lastName = "";
  private String city = "";
  /**
   * Starts as null, unlike the other strings; getTimezone falls back to city while this field is
   * null or empty.
   */
  private String timezone = null;
  private String email = "";
  private String companyName = "";
  private String cardMaskedNo = "";
  private long driveStorageSize = 0L;
  private long zammadId = 0L;
  private boolean expiryAlertEmailSent;

  public String getYearPlan()
  {
    return this.yearPlan;
  }

  public void setYearPlan(String sYearPlan)
  {
    this.yearPlan = sYearPlan;
  }

  public long getExpiryDate() {
    return this.expiryDate;
  }
  
  public void setExpiryDate(long expDate) {
    this.expiryDate = expDate;
  }
  

  @JsonIgnore
  public String getExpireDateInStringFormat() {
    // Formats the same expiryDate milliseconds, so it shows a date even when the day count is 0.
    return DateUtil.format(new Date(expiryDate), "dd-MM-yyyy");
  }
  
  
  /**
  * Get the expiring days of this account
  * 
  * @return daysNum the days of the account will expired in
  * */
  @JsonIgnore
  public long getExpiryDateInDaysFormat() {
    // Gives whole days left, rounded down by integer division by 86,400,000 ms; for example, 36
    // hours left gives 1, and an expiry at or before now gives 0.
    long daysNum = 0;
    long exp = expiryDate;
    long now = System.currentTimeMillis();
    
    if(exp > now){  // the account not yet expire
      daysNum = (exp - now) / (1000 * 60 * 60 * 24);
    }
    
    return daysNum;
  }
  

  public long getStorageAmount()
  {
    return this.storageAmount;
  }

  public void setStorageAmount(long iStorageAmount)
  {
    this.storageAmount = iStorageAmount;
  }

  public long getM365Mailbox()
  {
    return this.m365Mailbox;
  }

  public void setM365Mailbox(long iM365Mailbox)
  {
    this.m365Mailbox = iM365Mailbox;
  }

  public double getAmount()
  {
    return this.amount;
  }

  public void setAmount(double dAmount)
  {
    this.amount = dAmount;
  }

  public boolean isVmDb()
  {
    return this.vmDb;
  }

  public void setVmDb(boolean vmDb)
  {
    this.vmDb = vmDb;
  }

  public boolean isCobranding()
  {
    return this.cobranding;
  }

  public void setCobranding(boolean cobranding)
  {
    this.cobranding = cobranding;
  }

  public boolean isStoragePlan()
  {
    return this.storagePlan;
  }

  public void setStoragePlan(boolean storagePlan)
  {
    this.storagePlan = storagePlan;
  }

  @JsonIgnore
  public boolean isFileOnly() {
    // True when there is no mailbox quota (0 or the default -1) and vmDb is off; the storage and
    // cobranding flags play no part.
    return getM365Mailbox() <= 0 && !isVmDb();
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public String getNotes() {
    return notes;
  }

  public void setUUID(String uuid) {
    this.uuid = uuid;
  }
  
  public String getUUID() {
    return uuid;
  }
  
  public void setDefaultGroupID(String defaultGroupID) {
    this.defaultGroupID = defaultGroupID;
  }
  
  public String getDefaultGroupID() {
    return defaultGroupID;
  }
  
  public void setSubadminGroupID(String subadminGroupID) {
    this.subadminGroupID = subadminGroupID;
  }
  
  public String getSubadminGroupID() {
    return subadminGroupID;
  }
  
  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }
  
  public String getFirstName() {
    return firstName;
  }
  
  public void setLastName(String lastName) {
    this.lastName = lastName;
  }
  
  public String getLastName() {
    return lastName;
  }
  
  public void setCity(String city) {
    this.city = city;
  }
  
  public String getCity() {
    return city;
  }
  
  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }
  
  public String getTimezone() {
    // When timezone is null or empty, city is returned instead; for example, timezone "" with city
    // "Paris" gives "Paris", and with the default city the result is "".
    return ((null != timezone) && !timezone.isEmpty()) ? timezone : city;
  }
  
  public void setEmail(String email) {
    this.email = email;
  }
  
  public String getEmail() {
    return email;
  }
  
  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }
  
  public String getCompanyName() {
    return companyName;
  }

  public void setCardMaskedNo(String cardMaskedNo) {
    this.cardMaskedNo = cardMaskedNo;
  }

  public String getCardMaskedNo() {
    return cardMaskedNo;
  }
  
  public long getDriveStorageSize() {
    return driveStorageSize;
  }
  
  public void setDriveStorageSize(long driveStorageSize) {
    this.driveStorageSize = driveStorageSize;
  }
  
  public void setZammadId(long zammadId)
  {
    this.zammadId = zammadId;
  }
  
  public long getZammadId()
  {
    return zammadId;
  }
  
  public boolean isExpiryAlertEmailSent()
  {
    return expiryAlertEmailSent;
  }

  public void setExpiryAlertEmailSent(boolean expiryAlertEmailSent)
  {
    this.expiryAlertEmailSent = expiryAlertEmailSent;
  }

  /**
   * Builds a new instance and fills it through clone(Admin$SubscriptionSettings) instead of
   * calling super.clone, so no Cloneable support is needed.
   */
  @Override
  public Admin$SubscriptionSettings clone(){
    return this.clone(new Admin$SubscriptionSettings());
  }
  
  /**
   * Overwrites each field of the given object and returns that same object; passing null throws
   * NullPointerException. Each copied value is a primitive or a String, so the copy shares nothing
   * mutable with the source.
   */
  public Admin$SubscriptionSettings clone(Admin$SubscriptionSettings newSubSettings){
    newSubSettings.setYearPlan(getYearPlan());
    newSubSettings.setExpiryDate(getExpiryDate());
    newSubSettings.setStorageAmount(getStorageAmount());
    newSubSettings.setM365Mailbox(getM365Mailbox());
    newSubSettings.setAmount(getAmount());
    newSubSettings.setVmDb(isVmDb());
    newSubSettings.setStoragePlan(isStoragePlan());
    newSubSettings.setNotes(getNotes());
    newSubSettings.setUUID(getUUID());
    newSubSettings.setDefaultGroupID(getDefaultGroupID());
    newSubSettings.setSubadminGroupID(getSubadminGroupID());
    newSubSettings.setCobranding(isCobranding());
    newSubSettings.setFirstName(getFirstName());
    newSubSettings.setLastName(getLastName());
    newSubSettings.setCity(getCity());
    // Assigns the field directly because getTimezone would return city in place of a null or empty
    // timezone, which would change the copy.
    newSubSettings.timezone = timezone;
    newSubSettings.setEmail(getEmail());
    newSubSettings.setCompanyName(getCompanyName());
    newSubSettings.setCardMaskedNo(getCardMaskedNo());
    newSubSettings.setDriveStorageSize(getDriveStorageSize());
    newSubSettings.setZammadId(getZammadId());
    newSubSettings.setExpiryAlertEmailSent(isExpiryAlertEmailSent());
    
    return newSubSettings;
  }
}
