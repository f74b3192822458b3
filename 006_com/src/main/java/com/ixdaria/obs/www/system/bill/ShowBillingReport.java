/*
 * Builds one company's monthly billing statement from its usage records. It fills a report form
 * with line items and records a pay slip and its items through PaymentHistoryView and
 * PaymentHistoryItemView. execute serves the web request, and regenStatement reruns the same work
 * for the month of a given date with optional discount overrides. Both borrow one pooled
 * connection, choose the group or per-user pricing path from the company's package, and release
 * the connection afterwards. The per-user path tests each pricing's conditions through isFulFill
 * and its comparator helpers, then adds module lines via calModulePricing and a proration factor
 * via calProration; the group path sums usage over all users of a pricing and bills at most one
 * pricing.
 */
package com.ixdaria.obs.www.system.bill;

import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.cbs.ConnectionPool;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.ScaledValueUtil;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.system.bill.history.PaymentHistoryItemView;
import com.ixdaria.obs.www.system.bill.history.PaymentHistoryView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ShowBillingReport extends StrutsAction implements IConstant {

  /**
   * Reads billYear, billMonth and companyId from the request and fills the form that Struts passes
   * in. It returns the "success" forward, or "failure" when companyId is missing or not a number,
   * or when any database step throws. The discount overrides are passed as 0 and 0, so the
   * company's stored discounts go onto the pay slip.
   */
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest req,
      HttpServletResponse res) {
    ShowBillingReportForm srForm = (ShowBillingReportForm) form;
    ConnectionPool connectionPool = (ConnectionPool) this.getServlet()
        .getServletContext()
        .getAttribute("atl.connectionPool");

    // Default bill period, used when the request gives no positive year or month
    int year = 2014;
    // parseIntParam maps a missing or non-numeric parameter to 0, and the > 0 test also rejects
    // negative values, so in each of these cases the default is kept.
    int reqYear = parseIntParam(req.getParameter("billYear"));
    if (reqYear > 0) {
      year = reqYear;
    }

    int month = 3;
    int reqMonth = parseIntParam(req.getParameter("billMonth"));
    if (reqMonth > 0) {
      month = reqMonth;
    }

    int companyid;
    try {
      // Integer.parseInt throws NumberFormatException for a null argument as well as for
      // non-numeric text, so an absent companyId also leads to the failure forward.
      companyid = Integer.parseInt(req.getParameter("companyId"));
    } catch (NumberFormatException e) {
      return this.getActionForward(mapping, "failure", req, res);
    }


    // The month is not zero-padded, so month 3 is appended as "-3" after the year.
    srForm.setBillMonth(year + "-" + month);

    Connection conn = null;
    try {
      // The inner try turns any database error into the failure forward, while its finally still
      // returns the connection to the pool; the outer try catches anything thrown by that release.
      try {
        conn = connectionPool.getConnection();
        // When no package row joins to the company, isGroupPackage returns false, so such a
        // company goes down the per-user path.
        if (isGroupPackage(conn, companyid)) {
          showGroupPackageItem(conn, companyid, year, month, srForm, 0, 0);

        } else {
          showUserPackageItem(conn, companyid, year, month, srForm, 0, 0);
        }
      } catch (Exception e) {
        System.out.println("Unable to retrieve data from DB");
        return this.getActionForward(mapping, "failure", req, res);
      } finally {
        connectionPool.releaseConnection(conn);
      }
    } catch (Exception e) {
      return this.getActionForward(mapping, "failure", req, res);
    }

    return this.getActionForward(mapping, "success", req, res);
  }

  /**
   * Returns 0 when value is null or not an integer, and callers treat 0 as "not given".
   */
  private int parseIntParam(String value) {
    try {
      return Integer.parseInt(value);
    } catch (NumberFormatException e) {
      return 0;
    }
  }

  /**
   * Errors from close are swallowed so that a failing close inside a finally block cannot replace
   * the exception already being thrown.
   */
  private void closeStatement(Statement statement) {
    if (statement != null) {
      try {
        statement.close();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Regenerate statement
   * 
   * @param companyid company to bill
   * @param date any day of the billing month
   * @param discPrct percentage discount, replaces the company's own when either discount is positive
   * @param discFix fixed discount, replaces the company's own when either discount is positive
   */
  public void regenStatement(long companyid, Date date, long discPrct, long discFix) {
    // The form is local and is not returned, so the lasting effect of a regeneration is the pay
    // slip and its items written by the show methods.
    ShowBillingReportForm srForm = new ShowBillingReportForm();
    ConnectionPool connectionPool = (ConnectionPool) ServerContext.getInstance().getServletContext()
        .getAttribute("atl.connectionPool");
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);

    int year = cal.get(Calendar.YEAR);
    // Calendar.MONTH counts from 0, so adding 1 gives the 1-based month that the SQL MONTH()
    // comparisons expect.
    int month = cal.get(Calendar.MONTH) + 1;
    // The narrowing cast keeps only the low 32 bits, so a company id outside the int range does
    // not survive it unchanged.
    int companyIdint = (int) companyid;

    srForm.setBillMonth(year + "-" + month);

    Connection conn = null;
    try {
      try {
        conn = connectionPool.getConnection();
        if (isGroupPackage(conn, companyIdint)) {
          showGroupPackageItem(conn, companyIdint, year, month, srForm, discPrct, discFix);

        } else {
          showUserPackageItem(conn, companyIdint, year, month, srForm, discPrct, discFix);
        }
      } catch (Exception e) {
        System.out.println("Unable to retrieve data from DB");
      } finally {
        connectionPool.releaseConnection(conn);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Adds one item per module field used by the given user under the given pricing in the month,
   * with the module rate as price and the usage value as quantity. Rows whose rate or usage is 0
   * or less are left out of the form but still printed. Any database error is rethrown as
   * RuntimeException, which makes the calling show method fail as well.
   */
  private void calModulePricing(Connection conn, int userId, int pricingId, int year, int month,
      ShowBillingReportForm brForm) {
    try {
      String sql =
          "select userInfo.loginName as userName, pricing.name as pricingName, modulePricing.moduleRate as moduleRate, modulePricing.moduleDescription, moduleUsage.fieldValue as usageValue  FROM  pricing, modulePricing, usage, moduleUsage, userInfo WHERE pricing.id = modulePricing.pricingId AND modulePricing.fieldId = moduleUsage.fieldId AND usage.id = moduleUsage.usageId AND userInfo.id = usage.userId AND pricing.id ="
              + pricingId + " AND usage.userId=" + userId + " AND YEAR(usage.date) =" + year
              + " AND MONTH(usage.date) =" + month;
      Statement statement = null;
      try {
        statement = conn.createStatement();
        ResultSet rs = statement.executeQuery(sql);
        while (rs.next()) {
          long moduleRate = rs.getLong("moduleRate");
          String moduleDescription = rs.getString("moduleDescription");
          long usageValue = rs.getLong("usageValue");

          // Both values must be positive; for example, rate 200 with usage 3 adds an item of qty 3
          // at price 200, while usage 0 adds nothing.
          if (moduleRate > 0 && usageValue > 0) {
            ShowBillingReportForm.ItemBean itemBean = new ShowBillingReportForm.ItemBean();
            itemBean.setPricingID(rs.getString("pricingName"));
            // The description is prefixed with the user's login name in brackets, the same form
            // used for the pricing lines in showUserPackageItem.
            itemBean.setPricingDescription("[" + rs.getString("userName") + "]" + moduleDescription);
            itemBean.setQty(usageValue);
            itemBean.setPrice(moduleRate);

            brForm.addItem(itemBean);
          }
          System.out.println("Module" + (moduleRate * usageValue) + moduleDescription);
        }
      } catch (Exception e) {
        System.out.println("Unable to retrieve data from DB");
        throw new RuntimeException(e);
      } finally {
        closeStatement(statement);
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Only the first joined row is read, because the break ends the loop after it; extra rows have
   * no effect, and no rows leaves the result false.
   */
  private boolean isGroupPackage(Connection conn, int companyid) {
    boolean isGroupPackage = false;
    try {
      String sql =
          "SELECT * FROM company, package WHERE company.packageId=package.id AND company.id = "
              + companyid;
      Statement statement = null;
      try {
        statement = conn.createStatement();
        ResultSet rs = statement.executeQuery(sql);
        while (rs.next()) {
          isGroupPackage = rs.getBoolean("groupPackage");
          break;
        }
      } catch (Exception e) {
        System.out.println("Unable to retrieve data from DB");
        throw new RuntimeException(e);
      } finally {
        closeStatement(statement);
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    return isGroupPackage;
  }

  /**
   * Calculate the minimum criteria have fulfilled
   * 
   * @param condition comparator name, such as SMALL or LARGER_EQUAL
   * @param type value type: integer, long, string or boolean
   * @param usageValue measured usage
   * @param conditionValue value to compare the usage with
   * @param isFulfill whether the earlier conditions were met
   * @param mustBeTrue whether this is the first condition of a pricing
   * @return whether the condition is met
   */
  private boolean isFulFill(String condition, String type, Object usageValue, Object conditionValue,
      boolean isFulfill, boolean mustBeTrue) {
    // An unknown comparator name leaves isMeet false, so such a condition never holds. Each helper
    // returns true only when (isFulfill || mustBeTrue) is true and the comparison holds. The first
    // condition of a pricing is therefore judged alone, and each later one is ANDed with the
    // result so far.
    boolean isMeet = false;
    if ("SMALL".equals(condition)) {
      isMeet = comparatorSmaller(type, usageValue, conditionValue, isFulfill, mustBeTrue);
    } else if ("SMALL_EQUAL".equals(condition)) {
      isMeet = comparatorSmallerEqual(type, usageValue, conditionValue, isFulfill, mustBeTrue);
    } else if ("EQUAL".equals(condition)) {
      isMeet = comparatorEqual(type, usageValue, conditionValue, isFulfill, mustBeTrue);
    } else if ("NOT_EQUAL".equals(condition)) {
      isMeet = comparatorNotEqual(type, usageValue, conditionValue, isFulfill, mustBeTrue);
    } else if ("LARGER".equals(condition)) {
      isMeet = comparatorLarger(type, usageValue, conditionValue, isFulfill, mustBeTrue);
    } else if ("LARGER_EQUAL".equals(condition)) {
      isMeet = comparatorLargerEqual(type, usageValue, conditionValue, isFulfill, mustBeTrue);
    }
    return isMeet;
  }


  /**
   * Only the "integer" and "long" types are compared; any other type gives false. Values are read
   * through toString, so non-numeric text throws NumberFormatException and a null value throws
   * NullPointerException, both left to the caller. Example: usage 4 against condition 5 with
   * mustBeTrue set gives true, and the same values with isFulfill and mustBeTrue both false give
   * false.
   */
  private boolean comparatorSmaller(String type, Object usageValue, Object conditionValue,
      boolean isFulfill, boolean mustBeTrue) {
    if ("integer".equals(type)) {
      int usage = new Integer(usageValue.toString());
      int condition = new Integer(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage < condition)) {
        return true;
      } else {
        return false;
      }
    } else if ("long".equals(type)) {
      long usage = new Long(usageValue.toString());
      long condition = new Long(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage < condition)) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Follows the rules of comparatorSmaller but uses <=, so usage equal to the condition value also
   * passes.
   */
  private boolean comparatorSmallerEqual(String type, Object usageValue, Object conditionValue,
      boolean isFulfill, boolean mustBeTrue) {
    if ("integer".equals(type)) {
      int usage = new Integer(usageValue.toString());
      int condition = new Integer(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage <= condition)) {
        return true;
      } else {
        return false;
      }
    } else if ("long".equals(type)) {
      long usage = new Long(usageValue.toString());
      long condition = new Long(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage <= condition)) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Unlike the ordering comparators, this one also handles "string", compared by exact text, and
   * "boolean". For booleans, new Boolean reads "true" in any letter case as true and every other
   * text as false, so "yes" and "no" compare as equal.
   */
  private boolean comparatorEqual(String type, Object usageValue, Object conditionValue,
      boolean isFulfill, boolean mustBeTrue) {
    if ("integer".equals(type)) {
      int usage = new Integer(usageValue.toString());
      int condition = new Integer(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (condition == usage)) {
        return true;
      } else {
        return false;
      }
    } else if ("long".equals(type)) {
      long usage = new Long(usageValue.toString());
      long condition = new Long(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage == condition)) {
        return true;
      } else {
        return false;
      }
    } else if ("string".equals(type)) {
      String usage = usageValue.toString();
      String condition = conditionValue.toString();
      if ((isFulfill || mustBeTrue) && (usage.equals(condition))) {
        return true;
      } else {
        return false;
      }
    } else if ("boolean".equals(type)) {
      boolean usage = new Boolean(usageValue.toString());
      boolean condition = new Boolean(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage == condition)) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Mirrors comparatorEqual with each comparison negated, still gated by isFulfill || mustBeTrue.
   */
  private boolean comparatorNotEqual(String type, Object usageValue, Object conditionValue,
      boolean isFulfill, boolean mustBeTrue) {
    if ("integer".equals(type)) {
      int usage = new Integer(usageValue.toString());
      int condition = new Integer(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (condition != usage)) {
        return true;
      } else {
        return false;
      }
    } else if ("long".equals(type)) {
      long usage = new Long(usageValue.toString());
      long condition = new Long(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage != condition)) {
        return true;
      } else {
        return false;
      }
    } else if ("string".equals(type)) {
      String usage = usageValue.toString();
      String condition = conditionValue.toString();
      if ((isFulfill || mustBeTrue) && (!usage.equals(condition))) {
        return true;
      } else {
        return false;
      }
    } else if ("boolean".equals(type)) {
      boolean usage = new Boolean(usageValue.toString());
      boolean condition = new Boolean(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage != condition)) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Strict greater-than, for "integer" and "long" only; usage 10 against 10 gives false here but
   * true in comparatorLargerEqual.
   */
  private boolean comparatorLarger(String type, Object usageValue, Object conditionValue,
      boolean isFulfill, boolean mustBeTrue) {
    if ("integer".equals(type)) {
      int usage = new Integer(usageValue.toString());
      int condition = new Integer(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage > condition)) {
        return true;
      } else {
        return false;
      }
    } else if ("long".equals(type)) {
      long usage = new Long(usageValue.toString());
      long condition = new Long(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage > condition)) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Same as comparatorLarger, but with >=.
   */
  private boolean comparatorLargerEqual(String type, Object usageValue, Object conditionValue,
      boolean isFulfill, boolean mustBeTrue) {
    if ("integer".equals(type)) {
      int usage = new Integer(usageValue.toString());
      int condition = new Integer(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage >= condition)) {
        return true;
      } else {
        return false;
      }
    } else if ("long".equals(type)) {
      long usage = new Long(usageValue.toString());
      long condition = new Long(conditionValue.toString());
      if ((isFulfill || mustBeTrue) && (usage >= condition)) {
        return true;
      } else {
        return false;
      }
    }
    return false;
  }

  /**
   * Bills each user of the company separately. The query returns one row per pricing condition
   * matched against the user's usage, ordered by user, then pricing priority from high to low,
   * then pricing id, so all condition rows of one pricing arrive together. A pricing is settled
   * only when a row of a different pricing arrives, or after the loop for the last one. The first
   * pricing whose conditions all hold is billed, and the user's remaining rows are skipped. Errors
   * are rethrown as RuntimeException.
   */
  private void showUserPackageItem(Connection conn, int companyid, int year, int month,
      ShowBillingReportForm brForm, long discPrct, long discFix) {
    // Loop state shared across rows: isFulfillCondition is the AND of the current pricing's
    // conditions so far, prevPricingId is 0 at the start of a condition chain, and isPaySlipIssued
    // marks that the current user already has a billed pricing.
    boolean isFulfillCondition = false;
    int UsageFieldId = 0, FixedValue = 0;
    int prevUserId = -1;
    boolean isPaySlipIssued = false;
    int prevPricingId = 0;
    String prevPricingName = "", prevPricingDesc = "";
    long prevPrice = 0;
    // One bean collects the current pricing's line. It is replaced by a fresh bean each time it is
    // added to the form, so later rows cannot change an item that was already added.
    ShowBillingReportForm.ItemBean itemBean = new ShowBillingReportForm.ItemBean();

    String sql =
        "SELECT usageInfo.prorateByDays as prorateByDays, moduleInfo.moduleFieldValue as moduleUsageValue, moduleInfo.moduleFieldType as moduleFieldType, usageInfo.companyId as companyId, "
            + "usageInfo.companyName as companyName, usageInfo.companyAddress as companyAddress, usageInfo.companyLogo as companyLogo, usageInfo.statementTitle as statementTitle,"
            + " usageInfo.greetingMsg as greetingMsg, usageInfo.discountPercentMultiplied as discountPercentMultiplied, usageInfo.discountFixMultiplied as discountFixMultiplied, usageInfo.companyPhone as companyPhone,"
            + " usageInfo.pricingId as pricingId, usageInfo.pricingName as pricingName, usageInfo.userName as userName, usageInfo.pricingDesc as pricingDesc, usageInfo.itemPrice as itemPrice, usageInfo.pricingPriority as pricingPriority,"
            + " usageInfo.conditionName as conditionName, usageInfo.conditionType as conditionType, usageInfo.conditionComparator as conditionComparator, "
            + "usageInfo.conditionValue as conditionValue, usageInfo.usageValue as usageValue, usageInfo.calculationModuleId as calculationModuleId, usageInfo.userId as userId, usageInfo.calUsageId as calUsageId, usageInfo.calFixedUnit as calFixedUnit "
            + "FROM(  SELECT moduleUsage.fieldId as moduleFieldId, fieldName.type as moduleFieldType, "
            + "moduleUsage.fieldValue as moduleFieldValue, usage.userId as userId  FROM usage, moduleUsage, fieldName  "
            + "WHERE usage.id = moduleUsage.usageId  AND moduleUsage.fieldId = fieldName.id AND YEAR(usage.date)= ? AND MONTH(usage.date)=? "
            + ") as moduleInfo  "

            + " RIGHT OUTER JOIN (  SELECT pricing.ProrateByDays as prorateByDays, userInfo.companyId as companyId, company.name as companyName, company.address as companyAddress, company.logo as companyLogo, company.statementTitle as statementTitle, company.greetingMsg as greetingMsg, company.discountPercentMultiplied as discountPercentMultiplied, company.discountFixMultiplied as discountFixMultiplied, company.phone as companyPhone, "
            + "pricing.id as pricingId, pricing.name as pricingName, userInfo.loginName as userName, pricing.description as pricingDesc, pricing.price as itemPrice, pricing.priority as pricingPriority,"
            + " fieldName.name as conditionName, fieldName.type as conditionType, "
            + "condition.comparator as conditionComparator, condition.value as conditionValue, moduleUsage.fieldValue as usageValue, "
            + "pricing.calculationUnitId as calculationModuleId, userInfo.id as userId, calculationUnit.UsageValue as calUsageId, calculationUnit.FixedValue as calFixedUnit "
            + " FROM userInfo, company, pricing, condition, fieldName, usage, moduleUsage, calculationUnit  "
            + "WHERE company.id = userInfo.companyId AND  company.packageId = pricing.packageId AND pricing.id = condition.pricingId AND condition.fieldId = fieldName.id AND userInfo.id = usage.userId AND moduleUsage.usageId = usage.id "
            + "AND moduleUsage.fieldId = condition.fieldId AND userInfo.companyId = ? "
            + "AND calculationUnit.id = pricing.calculationUnitId AND YEAR(usage.date) =? AND MONTH(usage.date) = ? ) as usageInfo "
            + "ON moduleInfo.moduleFieldId = usageInfo.calUsageId AND usageInfo.userId = moduleInfo.userId " + "ORDER BY userId, "
            + "usageInfo.pricingPriority desc, usageInfo.pricingId";

    PreparedStatement statement = null;
    try {
      // Parameters 1 and 2 bind the year and month to the module-usage subquery, and parameters 3
      // to 5 bind the company, year and month to the pricing subquery. The right outer join keeps
      // pricing rows without a matching module value, and their moduleUsageValue then reads as 0
      // through getLong.
      statement = conn.prepareStatement(sql);
      statement.setInt(1, year);
      statement.setInt(2, month);
      statement.setInt(3, companyid);
      statement.setInt(4, year);
      statement.setInt(5, month);

      ResultSet rst = statement.executeQuery();

      long BCompanyId = 0;
      String BCompanyName = "";
      String BAddress = "";
      String BAddress2 = "";
      String BAddress3 = "";
      String BCountry = "";
      String BAccountId = "";
      String Phone = "";
      String Email = "";
      boolean ProrateByDays = false;
      long BPricingId = 0;
      String BPricingName = "";
      long BFixedPrice = 0;
      long BPricingPercenatage = 0;
      long paySlipId = 0;

      // SimpleDateFormat is lenient by default, so the unpadded month and day still parse, giving
      // midnight on the first day of the bill month as the pay slip's start.
      java.util.Date PeriodFrom = new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-1");
      java.util.Date PeriodTo = new java.util.Date();
      long CompanyId = 0;
      String CompanyName = "";
      String CompanyAddress = "";
      String CompanyAddress2 = "";
      String CompanyAddress3 = "";
      byte[] CompanyLogo = null;
      String StatementTitle = "";
      String GreetingMsg = "";
      String CompanyPhone = "";
      String CompanyEmail = "";
      String CompanyCountry = "";
      long PricingId = 0;
      String PricingName = "";
      long DiscountFixMultiplied = 0;
      long DiscountPercentMultiplied = 0;
      boolean RoundingPrice = false;
      boolean RoundingTax = false;
      String Remarks = "";

      int isCompanyPayment = 0;

      while (rst.next()) {

        //Set project info first
        brForm.setCompanyId(rst.getString("companyId"));
        brForm.setCompanyName(rst.getString("companyName"));
        brForm.setAddress(rst.getString("companyAddress"));
        brForm.setPhone(rst.getString("companyPhone"));

        String rsCompanyId = rst.getString("companyId");
        String rsCompanyName = rst.getString("companyName");
        String rsAddress = rst.getString("companyAddress");
        String rsPhone = rst.getString("companyPhone");
        int rsPricingId = rst.getInt("pricingId");
        String rsPricingDescription = "[" + rst.getString("userName") + "]" + rst.getString("pricingDesc");

        java.util.Date PeriodTo2 = Calendar.getInstance().getTime();
        long CompanyId2 = Long.parseLong(rst.getString("companyId"));
        byte[] CompanyLogo2 = rst.getBytes("companyLogo");
        String StatementTitle2 = rst.getString("statementTitle");
        String GreetingMsg2 = rst.getString("greetingMsg");
        String Phone2 = "";
        String Email2 = "";
        String Country2 = "";

        long PricingId2 = Long.parseLong(rst.getString("pricingId"));
        String PricingName2 = rst.getString("pricingName");
        long DiscountPercentMultiplied2 = rst.getLong("discountPercentMultiplied");
        long DiscountFixMultiplied2 = rst.getLong("discountFixMultiplied");
        boolean RoundingPrice2 = false;
        boolean RoundingTax2 = false;

        // The pay slip is created once, from the first row, and every item written later in this
        // call is attached to its id.
        if (isCompanyPayment == 0) {
          // If either argument is positive, both replace the company's values; passing a percent
          // of 5 and a fixed amount of 0 therefore also sets the fixed discount to 0.
          if ((discFix > 0) || (discPrct > 0)) {
            DiscountFixMultiplied2 = discFix;
            DiscountPercentMultiplied2 = discPrct;
          }

          //Create the paySlip
          paySlipId = PaymentHistoryView.addPaymentHistory(
              conn, PeriodFrom, PeriodTo2, CompanyId2, rsCompanyName, rsAddress, CompanyLogo2,
              StatementTitle2, GreetingMsg2, Phone2, Email2, Country2, PricingId2, PricingName2,
              DiscountPercentMultiplied2, DiscountFixMultiplied2, RoundingPrice2, RoundingTax2,
              Remarks);

          isCompanyPayment = 1;
        }

        long pricePerSet = rst.getLong("itemPrice");

        long ItemQty = rst.getLong("moduleUsageValue");

        int pricingPriority = rst.getInt("pricingPriority");

        String conditionName = rst.getString("conditionName");
        String conditionType = rst.getString("conditionType");
        String conditionComparator = rst.getString("conditionComparator");

        Object conditionValue = rst.getObject("conditionValue");
        Object usageValue = rst.getObject("usageValue");

        // At this point prevUserId, prevPricingName and the bean still hold the previous row's
        // values, so the previous pricing is billed before the new row overwrites them.
        if ((0 != prevPricingId) && (rsPricingId != prevPricingId)) {
          if (isFulfillCondition) {
            isPaySlipIssued = true;

            // Module lines are added before the pricing's own line, so they come before it in the
            // form.
            calModulePricing(conn, prevUserId, prevPricingId, year, month, brForm);

            //Calculate Proration
            if (ProrateByDays) {
              itemBean.setProration(calProration(conn, prevUserId, year, month, brForm));
            } else {
              itemBean.setProration(ScaledValueUtil.parseScaled("1"));
            }

            // When the calculation unit's usage field id is 0, its fixed unit count replaces the
            // measured usage as the quantity.
            if (UsageFieldId == 0) {
              itemBean.setQty(FixedValue);
              brForm.addItem(itemBean);
              itemBean = new ShowBillingReportForm.ItemBean();

              PaymentHistoryItemView.addPaymentHistoryItem(
                  conn, paySlipId, prevPricingName, prevPricingDesc, prevPrice,
                  BPricingPercenatage, 0L);
            } else {
              PaymentHistoryItemView.addPaymentHistoryItem(
                  conn, paySlipId, prevPricingName, prevPricingDesc, prevPrice,
                  BPricingPercenatage, 0L);

              brForm.addItem(itemBean);
              itemBean = new ShowBillingReportForm.ItemBean();
            }
            isFulfillCondition = false;
          } else {
            // Resetting to 0 makes the new pricing's first row start a fresh chain through
            // mustBeTrue.
            prevPricingId = 0;
          }
        }

        // A new user resets the chain and the billed marker. For the same user, rows after a
        // billed pricing are skipped before they can touch the bean.
        if (prevUserId != rst.getInt("userId")) {
          isPaySlipIssued = false;
          prevPricingId = 0;
          isFulfillCondition = false;
        } else if (isPaySlipIssued) {
          continue;
        }
        UsageFieldId = rst.getInt("calUsageId");
        FixedValue = rst.getInt("calFixedUnit");

        itemBean.setPricingID(PricingName2);
        itemBean.setPricingDescription(rsPricingDescription);
        itemBean.setPrice(pricePerSet);
        itemBean.setQty(ItemQty);
        prevPricingName = PricingName2;
        prevPricingDesc = rsPricingDescription;
        prevPrice = pricePerSet;

        try {
          // mustBeTrue is true only on the first row of a chain. For example, a first condition
          // "LARGER 10" with usage 20 gives true, and a second condition "SMALL 50" with usage 60
          // then gives false for the pricing.
          isFulfillCondition = isFulFill(
              conditionComparator, conditionType, usageValue, conditionValue, isFulfillCondition,
              (0 == prevPricingId));
        } catch (NumberFormatException nfe) {
          // On a parse error or any other error, isFulfillCondition keeps its previous value and
          // the error is only printed.
          System.out.print(
              "Invalid module usage value. ParseError. Usage Value = " + usageValue + "");
        } catch (Exception e) {
          System.out.print("Exception: " + e.getMessage() + "");
        }

        prevPricingId = rsPricingId;

        System.out.println(
            rsCompanyId + "| " + rsCompanyName + "| " + rsAddress + "| " + "| " + Email2 + "| " + "| " + PricingName2 + "| " + rsPricingDescription
                + "| " + pricePerSet + "| " + pricingPriority + "| " + conditionName + "| " + conditionComparator + "| " + conditionValue + "| "
                + usageValue + "| " + rsPricingId);
        // Updated last, so that the next iteration's pricing-change check still sees this row's
        // user.
        prevUserId = rst.getInt("userId");
        // Holds the prorate flag of the last row not skipped, which is the one used when the
        // current pricing is closed at the next change or after the loop.
        ProrateByDays = rst.getBoolean("prorateByDays");

      }

      //Calculate Proration
      if (ProrateByDays) {
        itemBean.setProration(calProration(conn, prevUserId, year, month, brForm));
      } else {
        itemBean.setProration(ScaledValueUtil.parseScaled("1"));
      }

      // The last pricing read is billed here only if the user has no billed pricing yet and its
      // chain held; the proration above is set on the bean in either case.
      if (!isPaySlipIssued && isFulfillCondition) {
        calModulePricing(conn, prevUserId, prevPricingId, year, month, brForm);
        PaymentHistoryItemView.addPaymentHistoryItem(
            conn, paySlipId, prevPricingName, prevPricingDesc, prevPrice,
            BPricingPercenatage, 0L);
        if (UsageFieldId == 0) {
          itemBean.setQty(FixedValue);
          brForm.addItem(itemBean);
          itemBean = new ShowBillingReportForm.ItemBean();
        } else {
          brForm.addItem(itemBean);
          itemBean = new ShowBillingReportForm.ItemBean();
        }
      }
    } catch (Exception e) {
      //Error Msg
      System.out.println("Unable to retrieve data from DB");
      throw new RuntimeException(e);
    } finally {
      closeStatement(statement);
    }
  }

  /**
   * Counts whole days from the registration date to the last day of that date's month. Example:
   * for a registration on the 10th of a 30-day month, the calendar moves to the 30th at the same
   * time of day, the difference is 20 days, and 20 and 30 go to ScaledValueUtil.toPercent. When
   * there is no date, or on any error, it returns 1L; a query error is printed and also ends with
   * no date.
   */
  private long calProration(Connection conn, int userId, int year, int month,
      ShowBillingReportForm brForm) {
    try {
      // field 7 holds the user's registration date
      String sql =
          "SELECT moduleUsage.fieldValue as registrationDate FROM usage, moduleUsage WHERE usage.id = moduleUsage.usageId AND usage.userId = "
              + userId + " AND YEAR(date) = " + year + " AND MONTH(date) = " + month
              + " AND moduleUsage.fieldId = " + 7;
      Date registeredDate = null;
      try {
        Statement statement = conn.createStatement();
        ResultSet rs = statement.executeQuery(sql);
        while (rs.next()) {
          // With several rows, the last one wins.
          registeredDate = rs.getDate("registrationDate");
        }
      } catch (Exception e) {
        System.out.println("Unable to retrieve data from DB");
      }

      if (registeredDate == null) {
        return 1L;
      }

      Calendar cal = Calendar.getInstance();
      cal.setTime(registeredDate);

      // Setting only the day keeps the time of day, so the millisecond difference divides into
      // whole days, and the integer division truncates any remainder.
      cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

      int chargedDate =
          (int) (((cal.getTime().getTime() - registeredDate.getTime()) / 1000 / 60 / 60) / 24);
      int totalDayPerMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
      DecimalFormat decimalFormat = new DecimalFormat("0.###");
      System.out.println(
          "Proration :" + decimalFormat.format((double) chargedDate / (double) totalDayPerMonth));

      return ScaledValueUtil.toPercent(ScaledValueUtil.parseScaled(Integer.toString(chargedDate)),
          ScaledValueUtil.parseScaled(Integer.toString(totalDayPerMonth)));

    } catch (Exception e) {
      return 1L;
    }
  }

  /**
   * Bills the company's package as a whole rather than per user. Rows come ordered by pricing
   * priority from high to low, then pricing id, then user, and the loop accumulates usage, price
   * and user names over all rows of one pricing. When a row of a new pricing arrives and the
   * previous pricing met its threshold, that pricing is written as the only item and the loop
   * stops; otherwise the accumulators are reset. Errors are rethrown as RuntimeException.
   */
  private void showGroupPackageItem(Connection conn, int companyid, int year, int month,
      ShowBillingReportForm brForm, long discPrct, long discFix) {
    try {
      brForm.setBillMonth(year + "-" + month);

      String sql =
          "SELECT moduleInfo.moduleFieldId as moduleFieldId, moduleInfo.moduleFieldValue as moduleFieldValue, usageInfo.calculationFixed as calculationFixed, usageInfo.companyId as companyId, usageInfo.companyName as companyName, "
              + "usageInfo.companyAddress as companyAddress, usageInfo.companyPhone as companyPhone, usageInfo.companyLogo as companyLogo, usageInfo.statementTitle as statementTitle, "
              + "usageInfo.greetingMsg as greetingMsg, usageInfo.discountPercentMultiplied as discountPercentMultiplied, usageInfo.discountFixMultiplied as discountFixMultiplied,  "
              + "usageInfo.userName as userName, usageInfo.pricingId as pricingId, usageInfo.pricingName as pricingName, usageInfo.pricingDescription as pricingDescription, "
              + "usageInfo.price as price, usageInfo.ConditionComparator as ConditionComparator, usageInfo.targetValue as targetValue , usageInfo.usageValue as usageValue, "
              + "usageInfo.usageType as usageType, usageInfo.calculationFieldId as calculationFieldId, usageInfo.packageId as packageId, usageInfo.packageName as packageName "
              + "FROM( "
              + "SELECT moduleUsage.fieldId as moduleFieldId, moduleUsage.fieldValue as moduleFieldValue, usage.userId as userId "
              + "from usage, moduleUsage " + "where usage.id = moduleUsage.usageId AND YEAR(usage.date)= ? AND MONTH(usage.date)= ?"
              + ") as moduleInfo "
              + "RIGHT OUTER JOIN ( "
              + "Select calculationUnit.usageValue as calculationUsage, calculationUnit.FixedValue as calculationFixed, "
              + "company.id as companyId, company.name as companyName, company.address as companyAddress, company.phone as companyPhone, "
              + "company.logo as companyLogo, company.StatementTitle as statementTitle, company.greetingMsg as greetingMsg,  "
              + "company.discountPercentMultiplied as discountPercentMultiplied, company.discountFixMultiplied as discountFixMultiplied, "
              + "userInfo.loginName as userName, pricing.Id as pricingId, pricing.name as pricingName, "
              + "pricing.description as pricingDescription, pricing.price as price, condition.fieldId, condition.comparator as ConditionComparator, "
              + "condition.value as targetValue , moduleUsage.fieldValue as usageValue, fieldName.type as usageType, "
              + "calculationUnit.UsageValue as calculationFieldId, pricing.priority as priority, userInfo.id as userId, package.id as packageId, package.name as packageName "
              + "FROM company, userInfo, pricing, condition, usage, moduleUsage, calculationUnit, fieldName, package "
              + "WHERE company.packageId = pricing.packageId AND package.id = company.packageId AND company.id = userInfo.companyId AND usage.id = moduleUsage.usageId "
              + "AND condition.fieldId = moduleUsage.fieldId AND userInfo.id = usage.userId "
              + "AND calculationUnit.id = pricing.calculationUnitId AND moduleUsage.fieldId = fieldName.id "
              + "AND pricing.ID = condition.pricingID AND company.id = ? AND YEAR(usage.date) = ? AND MONTH(usage.date) = ? "
              + ") as usageInfo ON moduleInfo.moduleFieldId = usageInfo.calculationFieldId AND usageInfo.userId = moduleInfo.userId "
              + "ORDER BY usageInfo.priority desc, usageInfo.pricingId, usageInfo.userId";
      PreparedStatement statement = null;
      try {
        statement = conn.prepareStatement(sql);
        // Same binding order as the per-user query: year and month for the module subquery, then
        // company, year and month for the pricing subquery.
        statement.setInt(1, year);
        statement.setInt(2, month);
        statement.setInt(3, companyid);
        statement.setInt(4, year);
        statement.setInt(5, month);

        ResultSet rs = statement.executeQuery();

        long rsPricingId = 0;
        long rsTargetValue = 0, usageTotal = 0, pricePerSet = 0, ItemQty = 0;
        String userPerSet = "";

        boolean isApplyPrice = false, flag = false;
        String rsComparator = "", rsPricingDescription = "";

        // Pay slip generation
        long BCompanyId = 0;
        String BCompanyName = "";
        String BAddress = "";
        String BAddress2 = "";
        String BAddress3 = "";
        String BCountry = "";
        int BAccountId = 0;
        String Phone = "";
        String Email = "";
        boolean ProrateByDays = false;
        long BPricingId = 0;
        String BPricingName = "";
        long BFixedPrice = 0;
        long BPricingPercenatage = 0;
        long paySlipId = 0;

        java.util.Date PeriodFrom =
            new SimpleDateFormat("yyyy-MM-dd").parse(year + "-" + month + "-1");
        java.util.Date PeriodTo = new java.util.Date();
        long CompanyId = 0;
        String CompanyName = "";
        String CompanyAddress = "";
        String CompanyAddress3 = "";
        byte[] CompanyLogo = null;
        String StatementTitle = "";
        String GreetingMsg = "";
        String CompanyPhone = "";
        String CompanyEmail = "";
        String CompanyCountry = "";
        long PricingId = 0;
        String PricingName = "";
        long DiscountFixMultiplied = 0;
        long DiscountPercentMultiplied = 0;
        boolean RoundingPrice = false;
        boolean RoundingTax = false;
        String Remarks = "";

        int isCompanyPayment = 0;
        ShowBillingReportForm.ItemBean itemBean = new ShowBillingReportForm.ItemBean();

        while (rs.next()) {

          // Calculate the pricing when the pricing id changes
          if ((0 != rsPricingId) && (Long.parseLong(rs.getString("pricingId")) != rsPricingId)) {

            // If condition matches then add itemBean to the project detail
            if (isApplyPrice) {

              // The pricing-change check runs before the new row's values are read, so
              // pricePerSet, PricingName, the description and the user list here still belong to
              // the previous pricing.
              itemBean.setPrice(pricePerSet);
              itemBean.setQty(ItemQty);
              itemBean.setPricingDescription(rsPricingDescription + "Users- " + userPerSet);
              brForm.addItem(itemBean);
              PaymentHistoryItemView.addPaymentHistoryItem(
                  conn, paySlipId, PricingName, rsPricingDescription + "Users- " + userPerSet,
                  pricePerSet, ItemQty, 0L);
              // flag records that the item was already written, so the step after the loop does
              // not add it a second time.
              flag = true;
              break;
            } else {
              // isApplyPrice is already false on this branch, so the next pricing starts from
              // empty totals.
              usageTotal = 0;
              pricePerSet = 0;
              rsTargetValue = 0;
              userPerSet = "";
            }
          }

          rsPricingId = Long.parseLong(rs.getString("pricingId"));
          rsTargetValue = rs.getLong("targetValue");
          rsComparator = rs.getString("ConditionComparator");
          int UsageFieldId = rs.getInt("moduleFieldId");

          // Log the fields the condition does not apply to
          if ((UsageFieldId == 1) || (UsageFieldId == 2) || (UsageFieldId == 3) || (UsageFieldId == 7)
              || (UsageFieldId == 17) || (UsageFieldId == 18) || (UsageFieldId == 19) || (UsageFieldId == 20)
              || (UsageFieldId == 21) || (UsageFieldId == 22) || (UsageFieldId == 23) || (UsageFieldId == 24)
              || (UsageFieldId == 25) || (UsageFieldId == 26) || (UsageFieldId == 27) || (UsageFieldId == 28)
              || (UsageFieldId == 29) || (UsageFieldId == 30) || (UsageFieldId == 31) || (UsageFieldId == 32)
              || (UsageFieldId == 33)) {
            // The message is only printed; the row is still processed below.
            System.out.println("Condition Not Applicable - " + UsageFieldId);
          }

          String type = rs.getString("usageType");
          // Rows of other types are skipped after the pricing id, target and comparator were
          // taken, so those values already reflect the skipped row.
          if (!"long".equals(type) && !"integer".equals(type)) {
            System.out.println("Invalid value type. Long / Integer only");
            continue;
          }

          // Usage adds up across every counted row of the pricing; for example, two users with 30
          // and 50 give 80.
          usageTotal += rs.getLong("usageValue");

          // getDouble returns 0 for SQL NULL, so a row without a matching module value resets the
          // price to the calculation unit's fixed value, just as a zero value does, while non-zero
          // values add up.
          if (rs.getDouble("moduleFieldValue") == 0) {
            pricePerSet = rs.getLong("calculationFixed");
          } else {
            pricePerSet += rs.getLong("moduleFieldValue");
          }

          // Only SMALL and LARGER_EQUAL are evaluated; any other comparator leaves isApplyPrice as
          // the previous row set it. With the totals above and a target of 100, SMALL holds at
          // both 30 and 80.
          if ("SMALL".equals(rsComparator)) {

            if (usageTotal < rsTargetValue) {
              isApplyPrice = true;
            } else {
              isApplyPrice = false;
            }
          }
          if ("LARGER_EQUAL".equals(rsComparator)) {

            if (usageTotal >= rsTargetValue) {
              isApplyPrice = true;
            } else {
              isApplyPrice = false;
            }
          }

          // The pricing's price column goes into ItemQty, which is later passed as the item's
          // quantity.
          ItemQty = rs.getLong("price");
          rsPricingId = Long.parseLong(rs.getString("pricingId"));

          //Project Information
          brForm.setCompanyId(rs.getString("companyId"));
          brForm.setCompanyName(rs.getString("companyName"));
          brForm.setAddress(rs.getString("companyAddress"));
          brForm.setPhone(rs.getString("companyPhone"));

          java.util.Date PeriodTo2 = Calendar.getInstance().getTime();
          long CompanyId2 = Long.parseLong(rs.getString("companyId"));
          String CompanyName2 = rs.getString("companyName");
          String CompanyAddress2 = rs.getString("companyAddress");
          byte[] CompanyLogo2 = rs.getBytes("companyLogo");
          String StatementTitle2 = rs.getString("statementTitle");
          String GreetingMsg2 = rs.getString("greetingMsg");
          String Phone2 = "";
          String Email2 = "";

          long PricingId2 = Long.parseLong(rs.getString("pricingId"));
          PricingName = rs.getString("pricingName");
          long PackageId2 = rs.getLong("packageId");
          String PackageName2 = rs.getString("packageName");
          long DiscountPercentMultiplied2 = rs.getLong("discountPercentMultiplied");
          long DiscountFixMultiplied2 = rs.getLong("discountFixMultiplied");
          boolean RoundingPrice2 = false;
          boolean RoundingTax2 = false;
          String Remarks2 = "";

          // As in the per-user path, one pay slip is created per call, from the first counted row,
          // with the package id and name passed in the pricing fields of the slip.
          if (isCompanyPayment == 0) {
            if ((discFix > 0) || (discPrct > 0)) {
              DiscountFixMultiplied2 = discFix;
              DiscountPercentMultiplied2 = discPrct;
            }
            paySlipId = PaymentHistoryView.addPaymentHistory(
                conn, PeriodFrom, PeriodTo2, CompanyId2, CompanyName2, CompanyAddress2,
                CompanyLogo2, StatementTitle2, GreetingMsg2, Phone2, Email2, "", PackageId2,
                PackageName2, DiscountPercentMultiplied2, DiscountFixMultiplied2, RoundingPrice2,
                RoundingTax2, Remarks2);
            isCompanyPayment = 1;
          }

          itemBean.setPricingID(rs.getString("pricingId"));
          rsPricingDescription = rs.getString("pricingDescription");
          // Login names are concatenated without a separator and later appended to the description
          // after "Users- ".
          userPerSet += rs.getString("userName");
        }

        //Add the last item out of the loop
        if (!flag && isApplyPrice) {
          // Covers the case where the loop ended without a pricing change after a qualifying
          // pricing, for example when only one pricing has rows; the proration here is always the
          // scaled value of "1".
          PaymentHistoryItemView.addPaymentHistoryItem(
              conn, paySlipId, PricingName, rsPricingDescription + "Users- " + userPerSet,
              pricePerSet, ItemQty, 0L);

          //Calculate Proration
          itemBean.setProration(ScaledValueUtil.parseScaled("1"));
          itemBean.setPrice(pricePerSet);
          itemBean.setQty(ItemQty);
          itemBean.setPricingDescription(rsPricingDescription + "Users- " + userPerSet);
          brForm.addItem(itemBean);
        }
      } catch (Exception e) {
        //Error Msg
        System.out.println("Unable to retrieve data from DB");
        throw new RuntimeException(e);
      } finally {
        closeStatement(statement);
      }

    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
