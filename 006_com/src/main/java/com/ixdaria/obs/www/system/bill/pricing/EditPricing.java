/*
 * Struts action behind the pricing edit screen. On each request, execute runs the EditTabs base
 * logic, fills the select lists, and either clears the form bean for a new row or loads an
 * existing pricing's conditions, module quotas and main fields. The two static helpers go the
 * other way: they write a bean's enabled conditions and positive quotas through
 * PricingConditionView and PricingModuleView. Each request borrows one connection from the pool
 * held in the servlet context and releases it in a finally block. Most single-condition lookups
 * share one pattern: read one condition by field id, then give a null or empty comparator or value
 * a default.
 */
package com.ixdaria.obs.www.system.bill.pricing;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.ConnectionPool;
import com.ixdaria.cbs.ScaledValueUtil;
import com.ixdaria.obs.www.system.bill.PricingManager;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import com.ixdaria.atl.jsp.IConstant$EditType;
import com.ixdaria.atl.jsp.IConstant$RestrictionType;

public class EditPricing extends EditTabs<EditPricing>
{
	/**
	 * Static instance of this action, created once when the class is initialised.
	 */
	static final EditPricing defaultInstance = new EditPricing();

	/**
	 * OK and cancel triggers are static final, so one instance of each is built at class load and
	 * shared by every request.
	 */
	public static final ITrigger TRIGGER_OK = new EditPricingClosure();

	public static final ITrigger TRIGGER_CANCEL = new EditPricingClosure2();
	
	/**
	 * Inserts the enabled pricing conditions of the bean for the given pricing.
	 * @param bean
	 * contains all the pricing screen information
	 */
	static void insertPricingCondition(Connection conn, EditPricingBean bean, long pricingID)
	{
		// Every option below follows one shape: read its flag, read its value, and insert one
		// condition row for pricingID only when the flag is true. An unticked option therefore
		// leaves no row at all rather than a row with a false or empty value.
		boolean enabledUserType = bean.isEnabledUserTypeOpt();
		String userType = bean.getUserTypeBean().getConditionValue();
		// User type and client type are stored as an EQUAL comparison against the bean's string
		// exactly as entered. No parsing or scaling is done, unlike the numeric options further
		// down.
		if (enabledUserType)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.USER_TYPE.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), userType, pricingID);

		boolean enabledClientType = bean.isEnabledClientTypeOpt();
		String clientType = bean.getClientTypeBean().getConditionValue();
		if (enabledClientType)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.CLIENT_TYPE.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), clientType, pricingID);

		// the registration date is read and parsed but not stored as a condition
		bean.isEnabledRegDateOpt();
		DateUtil.parseDate(bean.getRegDateBean().getConditionValue(), "yyyyMMdd");

		boolean enabledStorageQuota = bean.isEnabledStorageQuotaOpt();
		// The quota value is parsed only when the storage quota option is on, so a non-numeric
		// value throws NumberFormatException only when the box is ticked.
		long storageQuota = enabledStorageQuota ? Long.parseLong(bean.getStorageQuotaBean().getConditionValue()) : 0;
		// Writing Long.toString of the parsed number stores a normalised form, so "0042" is saved
		// as "42" and "+7" as "7".
		if (enabledStorageQuota)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.STORAGE_QUOTA.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Long.toString(storageQuota), pricingID);

		boolean enabledBandwidth = bean.getEnabledBandwidth();
		String bandwidth = bean.getBandwidthBean().getConditionValue();
		// Bandwidth text is converted by ScaledValueUtil.parseScaled and stored as that long in
		// decimal text. A value parseScaled cannot read fails here only when the bandwidth option
		// is enabled.
		if (enabledBandwidth)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.BANDWIDTH.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Long.toString(ScaledValueUtil.parseScaled(bandwidth)), pricingID);

		// For storage, data, retain and upload, the field id is the long from getStorageOption and
		// its siblings, and the comparator is the string from the bean. They are not a fixed
		// CONDITION id with EQUAL, so both the metric and the comparison come from the form. The
		// amount is passed through ScaledValueUtil.scaleUp before it is stored.
		boolean enabledStorage = bean.isEnabledStorageSizeOpt();
		long storageValue = bean.getStorageOption();
		String storCompValue = bean.getStorageComparator();
		long storageAmount = bean.getStorageSize();
		// The storage size and comparator are read before this test even when the option is off.
		// They are only used when enabledStorage is true.
		if (enabledStorage)
			PricingConditionView.insertPricingCondition(conn, storageValue, storCompValue, Long.toString(ScaledValueUtil.scaleUp(storageAmount)), pricingID);

		boolean enabledData = bean.isEnabledDataSizeOpt();
		long dataValue = bean.getDataSizeOption();
		String dataCompValue = bean.getDataComparator();
		long dataAmount = bean.getDataSize();
		if (enabledData)
			PricingConditionView.insertPricingCondition(conn, dataValue, dataCompValue, Long.toString(ScaledValueUtil.scaleUp(dataAmount)), pricingID);

		boolean enabledRetain = bean.isEnabledRetainSizeOpt();
		long retainValue = bean.getRetainSizeOption();
		String retainCompValue = bean.getRetainComparator();
		long retainAmount = bean.getRetainSize();
		if (enabledRetain)
			PricingConditionView.insertPricingCondition(conn, retainValue, retainCompValue, Long.toString(ScaledValueUtil.scaleUp(retainAmount)), pricingID);

		boolean enabledUpload = bean.isEnabledUploadSizeOpt();
		long uploadValue = bean.getUploadSizeOption();
		String uploadCompValue = bean.getUploadComparator();
		long uploadAmount = bean.getUploadSize();
		if (enabledUpload)
			PricingConditionView.insertPricingCondition(conn, uploadValue, uploadCompValue, Long.toString(ScaledValueUtil.scaleUp(uploadAmount)), pricingID);

		// For the feature flags from here on, Boolean.toString is only reached when the flag is
		// true, so the stored value is always the text "true". On load, getPricingConditionInfo
		// turns that back into a ticked box with Boolean.parseBoolean.
		boolean vmware = bean.isEnabledVmWareOpt();
		if (vmware)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_VMWARE.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(vmware), pricingID);

		boolean msWinServerVirtualization = bean.isEnabledMsWinServerVirtualizationOpt();
		if (msWinServerVirtualization)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_MS_WIN_SERVER_VIRTUALIZATION.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(msWinServerVirtualization), pricingID);

		boolean msExchange = bean.isEnabledMsExchangeOpt();
		if (msExchange)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_MSEXHANGE.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(msExchange), pricingID);

		boolean msSql = bean.isEnabledMsSqlOpt();
		if (msSql)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_MSSQL.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(msSql), pricingID);

		boolean mySql = bean.isEnabledMySqlOpt();
		if (mySql)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_MY_SQL.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(mySql), pricingID);

		boolean oracle = bean.isEnabledOracleOpt();
		if (oracle)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_ORACLE.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(oracle), pricingID);

		boolean lotusDomino = bean.isEnabledLotusDominoOpt();
		if (lotusDomino)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_LOTUS_DOMINO.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(lotusDomino), pricingID);

		boolean lotusNotes = bean.isEnabledLotusNotesOpt();
		if (lotusNotes)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_LOTUS_NOTES.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(lotusNotes), pricingID);

		boolean inFileDelta = bean.isEnabledInFileDeltaOpt();
		if (inFileDelta)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_IN_FILE_DELTA.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(inFileDelta), pricingID);

		boolean shadowProtect = bean.isEnabledShadowProtectOpt();
		if (shadowProtect)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_SHADOW_PROTECT.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(shadowProtect), pricingID);

		boolean cdp = bean.isEnabledCdpOpt();
		if (cdp)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_CDP.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(cdp), pricingID);

		boolean shadowCopy = bean.isEnabledShadowCopyOpt();
		if (shadowCopy)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_SHADOW_COPY.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(shadowCopy), pricingID);

		boolean msWinServer2008BareMetal = bean.isEnabledMsWinServer2008BareMetalOpt();
		if (msWinServer2008BareMetal)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_MS_WIN_SERVER_2008_BARE_METAL.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(msWinServer2008BareMetal), pricingID);

		boolean jvmEmbedded = bean.isEnabledJvmEmbeddedOpt();
		if (jvmEmbedded)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_JVM_EMBEDDED.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(jvmEmbedded), pricingID);

		boolean exchangeMailbox = bean.isEnabledExchangeMailboxOpt();
		if (exchangeMailbox)
			PricingConditionView.insertPricingCondition(conn, PricingManager.CONDITION.ENABLED_EXCHANGE_MAILBOX.getId(), PricingManager.COMPARATOR.EQUAL.getValue(), Boolean.toString(exchangeMailbox), pricingID);
	}

	/**
	 * Inserts the module quotas of the bean that are above zero for the given pricing.
	 * @param bean
	 * contains all the pricing screen information
	 */
	static void insertPricingModule(Connection conn, EditPricingBean bean, long pricingID)
	{
		// Each module quota from the form is scaled with ScaledValueUtil.scaleUp before the zero
		// test. A quota that scales to 0 or less inserts no module row. An empty string is passed
		// as the fourth argument for every module.
		long vmwareQuota = ScaledValueUtil.scaleUp(bean.getVmWareQuota());
		// Only strictly positive scaled quotas are written. A zero quota and a missing quota
		// therefore look the same when the pricing is reloaded.
		if (vmwareQuota > 0)
			PricingModuleView.insertPricingCondition(conn, pricingID, PricingManager.CONDITION.VMWARE_QUOTA.getId(), "", vmwareQuota);

		long msWinServerVirtualizationQuota = ScaledValueUtil.scaleUp(bean.getMsWinServerVirtalizationQuota());
		if (msWinServerVirtualizationQuota > 0)
			PricingModuleView.insertPricingCondition(conn, pricingID, PricingManager.CONDITION.MS_WIN_SERVER_VIRTUALIZATION_QUOTA.getId(), "", msWinServerVirtualizationQuota);

		long msExchangeMailboxQuota = ScaledValueUtil.scaleUp(bean.getMsExchangeMailboxQuota());
		if (msExchangeMailboxQuota > 0)
			PricingModuleView.insertPricingCondition(conn, pricingID, PricingManager.CONDITION.EXCHANGE_MAILBOX_QUOTA.getId(), "", msExchangeMailboxQuota);
	}

	/**
	 * Loads the pricings linked to a package into a package bean. packageID is parsed to a long
	 * and used as the PACKAGE_ID criterion for PackagePricingsView, and the rows are wrapped in a
	 * ListPackagePricingsBean set on the bean.
	 */
	private void getPricing(Connection conn, EditPackageBean bean, String packageID) throws SQLException
	{
		long intPackageID;

		try
		{
			intPackageID = Long.parseLong(packageID);
		}
		catch (NumberFormatException e)
		{
			// Long.parseLong throws NumberFormatException for null, empty or non-numeric text.
			// That is turned into an SQLException so callers only deal with the declared checked
			// type.
			throw new SQLException("[EditPackage.getPricing] Invalid packageID =" + packageID);
		}

		IConstant$Criteria criteria = new IConstant$Criteria(PackagePricingsView.PACKAGE_ID_COL_SPEC, intPackageID);
		ArrayList packagePricingBean = PackagePricingsView.PACKAGE_PRICING_VIEW.newListTableRows();
		// The list from newListTableRows is the same object passed to getRowSet and then handed to
		// setRows. The full-view access restriction and the literal 1 are passed as they stand.
		PackagePricingsView.PACKAGE_PRICING_VIEW.getRowSet(packagePricingBean, conn, 1, FULL_VIEW_ACCESS_RESTRICTION, criteria);
		ListPackagePricingsBean listBean = new ListPackagePricingsBean();
		listBean.setRows(packagePricingBean);
		bean.setPackagePricings(listBean);
	}

	/**
	 * Request flow: run the base EditTabs logic, borrow a pooled connection, work out which
	 * pricing to show, fill the select lists, then clear or load the bean, and forward to
	 * "success". Any failure along the way, including a bad id, surfaces as a ServletException
	 * wrapping the cause.
	 */
	@Override
	public ActionForward execute(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws ServletException
	{
		EditPricingBean bean = (EditPricingBean) actionForm;

		try
		{
			super.execute(actionMapping, actionForm, request, response);

			// The pool comes from the servlet context attribute "atl.connectionPool". If that
			// attribute is absent, pool is null and getConnection throws, which the outer catch
			// wraps.
			ConnectionPool pool = (ConnectionPool) getServlet().getServletContext().getAttribute("atl.connectionPool");
			Connection conn = pool.getConnection();
			
			// This inner try guarantees the borrowed connection goes back to the pool on every
			// path. That includes the normal return and any exception thrown while loading.
			try
			{
				String strPricingID = request.getParameter("id");
				String strPackageID = request.getParameter("packageId");
				
				// packageId is copied to the bean only when the parameter is present and
				// non-empty. A non-numeric value throws NumberFormatException and ends as a
				// ServletException.
				if (strPackageID != null && !"".equals(strPackageID))
				{
					bean.setPackageId(Long.parseLong(strPackageID));
				}
				
				// When the request has no "id" parameter, the id already on the bean is used, so a
				// bean holding 7 gives strPricingID "7". An empty "id" parameter is not null and
				// is kept as is.
				if (strPricingID == null)
				{
					strPricingID = Long.toString(bean.getId());
				}

				// Select lists are filled before the new-or-existing branch, so both paths render
				// the same options.
				preloadUI(bean);

				// When the id equals NEW_ROW_ID, the bean is cleared and nothing is read from the
				// database.
				if (NEW_ROW_ID.equals(strPricingID))
				{
					bean.clear();
				}
				else
				{
					// Conditions and modules are loaded before the pricing record. This call
					// parses strPricingID itself and throws an SQLException for a bad id, so a
					// non-numeric id fails there before the parse below.
					loadTabDataIntoBean(conn, bean, strPricingID, request);

					// Read restrictions are looked up under PricingView's class name. They are
					// separate from the PricingConditionView restrictions used while loading
					// conditions and modules.
					IConstant$Criteria valueCriteria = getRestrictions(request, PricingView.class.getName(), IConstant$EditType.READ, IConstant$RestrictionType.VALUE);
					IConstant$Criteria whereCriteria = getRestrictions(request, PricingView.class.getName(), IConstant$EditType.READ, IConstant$RestrictionType.WHERE);

					long intPricingID;

					try
					{
						// The same string is parsed again here. Any id that reached this point has
						// already parsed once inside getPricingConditionInfo.
						intPricingID = Long.parseLong(strPricingID);
					}
					catch (NumberFormatException e)
					{
						throw new SQLException("[EditPricing.execute] Invalid PricingID=" + strPricingID);
					}

					// Main pricing fields are filled last, after the condition-derived fields have
					// been set on the bean.
					setPricingInfo(conn, bean, intPricingID, valueCriteria, whereCriteria);
				}

				// Returning inside the inner try still runs the finally block, so the connection
				// is released before the forward is used.
				return getActionForward(actionMapping, "success", request, response);
			}
			finally
			{
				// Release is the last step for every borrowed connection. If releaseConnection
				// itself throws, the outer catch wraps that too.
				pool.releaseConnection(conn);
			}
		}
		catch (Throwable t) {
			// Catching Throwable means errors and the SQLException raised through @SneakyThrows
			// also reach Struts as a ServletException, with the original kept as the cause.
			throw new ServletException("[EditPricing.execute] Failed to execute servlet", t);
		}
	}

	/**
	 * Thin wrapper: PricingView fills the bean's pricing fields for one id under the given VALUE
	 * and WHERE criteria.
	 */
	private void setPricingInfo(Connection conn, EditPricingBean bean, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		PricingView.getPricingInfo(conn, bean, intPricingID, valueCriteria, whereCriteria);
	}

	/**
	 * Builds every select list on the bean from a PricingManager enum, in values() order. Each
	 * option uses the constant's label as display text and its value, turned into a string where
	 * numeric, as the submitted value. New lists are built on every call and passed to the bean's
	 * setters.
	 */
	private void preloadUI(EditPricingBean bean)
	{
		// UI for regDateComparatorOption
		ArrayList<SelectOption> regDateComparatorOptions = new ArrayList<SelectOption>();

		for (PricingManager.REG_DATE_COMPARATOR registrationDateComparator : PricingManager.REG_DATE_COMPARATOR.values())
		{
			regDateComparatorOptions.add(new SelectOption(registrationDateComparator.getLabel(), registrationDateComparator.getValue()));
		}

		bean.setRegDateComparatorOptions(regDateComparatorOptions);

		// UI for year
		ArrayList<SelectOption> regDateYearOptions = new ArrayList<SelectOption>();

		for (PricingManager.DATE_YEAR year : PricingManager.DATE_YEAR.values())
		{
			// Year, month and day values are ints converted with Integer.toString, so a month
			// value of 3 becomes "3", not "03".
			regDateYearOptions.add(new SelectOption(year.getLabel(), Integer.toString(year.getValue())));
		}

		bean.setRegDateYearOptions(regDateYearOptions);

		// UI for month
		ArrayList<SelectOption> regDateMonthOptions = new ArrayList<SelectOption>();

		for (PricingManager.DATE_MONTH month : PricingManager.DATE_MONTH.values())
		{
			regDateMonthOptions.add(new SelectOption(month.getLabel(), Integer.toString(month.getValue())));
		}

		bean.setRegDateMonthOptions(regDateMonthOptions);

		// UI for day
		ArrayList<SelectOption> regDateDayOptions = new ArrayList<SelectOption>();

		for (PricingManager.DATE_DAY day : PricingManager.DATE_DAY.values())
		{
			regDateDayOptions.add(new SelectOption(day.getLabel(), Integer.toString(day.getValue())));
		}

		bean.setRegDateDayOptions(regDateDayOptions);

		// UI for bandwidth option
		ArrayList<SelectOption> bandwidthOptions = new ArrayList<SelectOption>();

		for (PricingManager.BANDWIDTH_UNIT bandwidth : PricingManager.BANDWIDTH_UNIT.values())
		{
			// Bandwidth, storage, data, retain and upload option values are longs converted with
			// Long.toString. insertPricingCondition later stores the storage, data, retain and
			// upload selection as a condition's field id.
			bandwidthOptions.add(new SelectOption(bandwidth.getLabel(), Long.toString(bandwidth.getValue())));
		}

		bean.setBandwidthOptions(bandwidthOptions);

		// UI for storage options
		ArrayList<SelectOption> storageOptions = new ArrayList<SelectOption>();

		for (PricingManager.STORAGE_SIZE storage : PricingManager.STORAGE_SIZE.values())
		{
			storageOptions.add(new SelectOption(storage.getLabel(), Long.toString(storage.getValue())));
		}

		bean.setStorageOptions(storageOptions);

		ArrayList<SelectOption> dataOptions = new ArrayList<SelectOption>();

		for (PricingManager.DATA_SIZE data : PricingManager.DATA_SIZE.values())
		{
			dataOptions.add(new SelectOption(data.getLabel(), Long.toString(data.getValue())));
		}

		bean.setDataOptions(dataOptions);

		ArrayList<SelectOption> retainOptions = new ArrayList<SelectOption>();

		for (PricingManager.RETAIN_SIZE retain : PricingManager.RETAIN_SIZE.values())
		{
			retainOptions.add(new SelectOption(retain.getLabel(), Long.toString(retain.getValue())));
		}

		bean.setRetainOptions(retainOptions);

		ArrayList<SelectOption> uploadOptions = new ArrayList<SelectOption>();

		for (PricingManager.UPLOAD_SIZE upload : PricingManager.UPLOAD_SIZE.values())
		{
			uploadOptions.add(new SelectOption(upload.getLabel(), Long.toString(upload.getValue())));
		}

		bean.setUploadOptions(uploadOptions);

		ArrayList<SelectOption> storageComparatorOptions = new ArrayList<SelectOption>();

		// One comparator list from COMPARATOR.values() goes to the single setComparatorOptions.
		// The storage, data, retain and upload selects all share it, despite the variable's name.
		for (PricingManager.COMPARATOR comparator : PricingManager.COMPARATOR.values())
		{
			storageComparatorOptions.add(new SelectOption(comparator.getLabel(), comparator.getValue()));
		}

		bean.setComparatorOptions(storageComparatorOptions);
	}

	/**
	 * Being final, this load step cannot be overridden. It only delegates to
	 * getPricingConditionInfo with the same arguments.
	 */
	final void loadTabDataIntoBean(Connection conn, EditPricingBean bean, String strPricingID, HttpServletRequest request)
	{
		getPricingConditionInfo(conn, bean, strPricingID, request);
	}

	@SneakyThrows
	private void getPricingConditionInfo(Connection conn, EditPricingBean bean, String strPricingID, HttpServletRequest request)
	{
		long intPricingID;

		try
		{
			intPricingID = Long.parseLong(strPricingID);
		}
		catch (NumberFormatException e)
		{
			throw new SQLException("[EditPackage.getPricing] Invalid packageID =" + strPricingID);
		}

		// These VALUE and WHERE criteria are fetched under PricingConditionView's class name. They
		// are used for both the condition query and the module query below.
		IConstant$Criteria valueCriteria = getRestrictions(request, PricingConditionView.class.getName(), IConstant$EditType.READ, IConstant$RestrictionType.VALUE);
		IConstant$Criteria whereCriteria = getRestrictions(request, PricingConditionView.class.getName(), IConstant$EditType.READ, IConstant$RestrictionType.WHERE);

		// The condition list must be stored first. Every size and comparator lookup on the
		// following lines scans bean.getConditionBeans(), which is empty of meaning until this set
		// runs.
		bean.setConditionBeans(getConditions(conn, intPricingID, valueCriteria, whereCriteria));
		// Each size group takes its value and comparator from the first row whose field id belongs
		// to that group. If both a MAX and an AVG row exist, whichever comes first in the list
		// wins.
		bean.setStorageSize(getStorageSize(bean.getConditionBeans()));
		bean.setStorageComparator(getStorageComparator(bean.getConditionBeans()));
		bean.setDataSize(getDataSize(bean.getConditionBeans()));
		bean.setDataComparator(getDataComparator(bean.getConditionBeans()));
		bean.setRetainSize(getRetainSize(bean.getConditionBeans()));
		bean.setRetainComparator(getRetainComparator(bean.getConditionBeans()));
		bean.setUploadSize(getUploadSize(bean.getConditionBeans()));
		bean.setUploadComparator(getUploadComparator(bean.getConditionBeans()));

		// Checkbox states are rebuilt from the loaded data so the form shows what was saved. A
		// checkbox is ticked only when the matching condition reads as enabled.
		bean.setEnabledUserTypeOpt(bean.getEnabledUserType());
		bean.setEnabledClientTypeOpt(bean.getEnabledClientType());
		// A size option counts as enabled if either its maximum or its average condition is
		// enabled. This mirrors insertPricingCondition, which writes one row whose field id is the
		// chosen option.
		bean.setEnabledStorageSizeOpt(bean.getEnabledMaxStorage() || bean.getEnabledAvgStorage());
		bean.setEnabledDataSizeOpt(bean.getEnabledMaxData() || bean.getEnabledAvgData());
		bean.setEnabledRetainSizeOpt(bean.getEnabledMaxRetain() || bean.getEnabledAvgRetain());
		bean.setEnabledUploadSizeOpt(bean.getEnabledMaxUpload() || bean.getEnabledAvgUpload());
		// Boolean.parseBoolean yields true only for "true", ignoring case. The "true" written by
		// insertPricingCondition reads back as ticked, while "0", null or any other text reads
		// back as unticked.
		bean.setEnabledVmWareOpt(Boolean.parseBoolean(bean.getEnabledVmWareBean().getConditionValue()));
		bean.setEnabledMsWinServerVirtualizationOpt(Boolean.parseBoolean(bean.getEnabledMsWinServerVirtualizationBean().getConditionValue()));
		bean.setEnabledMsExchangeOpt(Boolean.parseBoolean(bean.getEnabledMsExchangeBean().getConditionValue()));
		bean.setEnabledMsSqlOpt(Boolean.parseBoolean(bean.getEnabledMsSqlBean().getConditionValue()));
		bean.setEnabledMySqlOpt(Boolean.parseBoolean(bean.getEnabledMySqlBean().getConditionValue()));
		bean.setEnabledOracleOpt(Boolean.parseBoolean(bean.getEnabledOracleBean().getConditionValue()));
		bean.setEnabledLotusDominoOpt(Boolean.parseBoolean(bean.getEnabledLotusDominoBean().getConditionValue()));
		bean.setEnabledLotusNotesOpt(Boolean.parseBoolean(bean.getEnabledLotusNotesBean().getConditionValue()));
		bean.setEnabledInFileDeltaOpt(Boolean.parseBoolean(bean.getEnabledInFileDeltaBean().getConditionValue()));
		bean.setEnabledShadowProtectOpt(Boolean.parseBoolean(bean.getEnabledShadowProtectBean().getConditionValue()));
		bean.setEnabledCdpOpt(Boolean.parseBoolean(bean.getEnabledCdpBean().getConditionValue()));
		bean.setEnabledShadowCopyOpt(Boolean.parseBoolean(bean.getEnabledShadowCopyBean().getConditionValue()));
		bean.setEnabledMsWinServer2008BareMetalOpt(Boolean.parseBoolean(bean.getEnabledMsWinServer2008BareMetalBean().getConditionValue()));
		bean.setEnabledJvmEmbeddedOpt(Boolean.parseBoolean(bean.getEnabledJvmEmbeddedBean().getConditionValue()));		
		bean.setEnabledExchangeMailboxOpt(Boolean.parseBoolean(bean.getEnabledExchangeMailboxBean().getConditionValue()));

		// Module rows are read with the same condition criteria, and the quota fields below are
		// derived from them.
		bean.setModuleBeans(getPricingModulesBean(conn, intPricingID, valueCriteria, whereCriteria));

		// Each module rate is turned back into a float with ScaledValueUtil.unscaleToFloat. This
		// pairs with the scaleUp applied in insertPricingModule when the quota was saved.
		bean.setVmWareQuota(ScaledValueUtil.unscaleToFloat(bean.getVmWareQuotaBean().getModuleRate()));
		bean.setMsWinServerVirtalizationQuota(ScaledValueUtil.unscaleToFloat(bean.getMsWinServerVirtalizationQuotaBean().getModuleRate()));
		bean.setMsExchangeMailboxQuota(ScaledValueUtil.unscaleToFloat(bean.getMsExchangeMailboxBean().getModuleRate()));
	}

	/**
	 * Thin wrapper returning every condition row for the pricing that PricingConditionView returns
	 * under the given criteria.
	 */
	private ArrayList<EditPricingConditionBean> getConditions(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		return PricingConditionView.getPricingConditions(conn, intPricingID, valueCriteria, whereCriteria);
	}

	/**
	 * Returns the value of the first MAX_TOTAL_STORAGE or AVG_TOTAL_STORAGE row parsed as a long,
	 * or 0 when no such row exists. For rows [BANDWIDTH "5", AVG_TOTAL_STORAGE "200"] it returns
	 * 200. The number comes back as stored, with no unscaling, and a non-numeric value throws
	 * NumberFormatException.
	 */
	private long getStorageSize(ArrayList<EditPricingConditionBean> conditionBeans)
	{
		Iterator<EditPricingConditionBean> beansIterator = conditionBeans.iterator();

		while (beansIterator.hasNext())
		{
			EditPricingConditionBean bean = beansIterator.next();

			if (PricingManager.CONDITION.MAX_TOTAL_STORAGE.getId() == bean.getFieldId() || PricingManager.CONDITION.AVG_TOTAL_STORAGE.getId() == bean.getFieldId())
			{
				return Long.parseLong(bean.getConditionValue());
			}
		}

		return 0;
	}

	/**
	 * Uses the same match and list order as getStorageSize, so it returns the comparator of the
	 * very row whose value that method read. It returns "" when no storage row exists.
	 */
	private String getStorageComparator(ArrayList<EditPricingConditionBean> conditionBeans)
	{
		Iterator<EditPricingConditionBean> beansIterator = conditionBeans.iterator();

		while (beansIterator.hasNext())
		{
			EditPricingConditionBean conditionBean = beansIterator.next();

			if (PricingManager.CONDITION.MAX_TOTAL_STORAGE.getId() == conditionBean.getFieldId() || PricingManager.CONDITION.AVG_TOTAL_STORAGE.getId() == conditionBean.getFieldId())
			{
				return conditionBean.getComparator();
			}
		}

		return "";
	}

	/**
	 * Same first-match scan as getStorageSize, but over MAX_DATA_SIZE and AVG_DATA_SIZE. It
	 * returns 0 when neither is present.
	 */
	private long getDataSize(ArrayList<EditPricingConditionBean> conditionBeans)
	{
		Iterator<EditPricingConditionBean> beansIterator = conditionBeans.iterator();

		while (beansIterator.hasNext())
		{
			EditPricingConditionBean bean = beansIterator.next();

			if (PricingManager.CONDITION.MAX_DATA_SIZE.getId() == bean.getFieldId() || PricingManager.CONDITION.AVG_DATA_SIZE.getId() == bean.getFieldId())
			{
				return Long.parseLong(bean.getConditionValue());
			}
		}

		return 0;
	}

	/**
	 * Comparator of the same first data-size row that getDataSize reads, or "" when there is none.
	 */
	private String getDataComparator(ArrayList<EditPricingConditionBean> conditionBeans)
	{
		Iterator<EditPricingConditionBean> beansIterator = conditionBeans.iterator();

		while (beansIterator.hasNext())
		{
			EditPricingConditionBean conditionBean = beansIterator.next();

			if (PricingManager.CONDITION.MAX_DATA_SIZE.getId() == conditionBean.getFieldId() || PricingManager.CONDITION.AVG_DATA_SIZE.getId() == conditionBean.getFieldId())
			{
				return conditionBean.getComparator();
			}
		}

		return "";
	}

	/**
	 * First MAX_RETAIN_SIZE or AVG_RETAIN_SIZE value as a long, or 0 when neither exists.
	 */
	private long getRetainSize(ArrayList<EditPricingConditionBean> conditionBeans)
	{
		Iterator<EditPricingConditionBean> beansIterator = conditionBeans.iterator();

		while (beansIterator.hasNext())
		{
			EditPricingConditionBean bean = beansIterator.next();

			if (PricingManager.CONDITION.MAX_RETAIN_SIZE.getId() == bean.getFieldId() || PricingManager.CONDITION.AVG_RETAIN_SIZE.getId() == bean.getFieldId())
			{
				return Long.parseLong(bean.getConditionValue());
			}
		}

		return 0;
	}

	/**
	 * Comparator of the same first retain-size row, or "" when there is none.
	 */
	private String getRetainComparator(ArrayList<EditPricingConditionBean> conditionBeans)
	{
		Iterator<EditPricingConditionBean> beansIterator = conditionBeans.iterator();

		while (beansIterator.hasNext())
		{
			EditPricingConditionBean conditionBean = beansIterator.next();

			if (PricingManager.CONDITION.MAX_RETAIN_SIZE.getId() == conditionBean.getFieldId() || PricingManager.CONDITION.AVG_RETAIN_SIZE.getId() == conditionBean.getFieldId())
			{
				return conditionBean.getComparator();
			}
		}

		return "";
	}

	/**
	 * The upload group matches three ids, the maximum, average and total uploaded sizes. The first
	 * of them in list order supplies the value, and 0 is returned when none appears.
	 */
	private long getUploadSize(ArrayList<EditPricingConditionBean> conditionBeans)
	{
		Iterator<EditPricingConditionBean> beansIterator = conditionBeans.iterator();

		while (beansIterator.hasNext())
		{
			EditPricingConditionBean bean = beansIterator.next();

			if (PricingManager.CONDITION.MAX_UPLOADED_SIZE.getId() == bean.getFieldId() || PricingManager.CONDITION.AVG_UPLOADED_SIZE.getId() == bean.getFieldId() || PricingManager.CONDITION.TOTAL_UPLOADED_SIZE.getId() == bean.getFieldId())
			{
				return Long.parseLong(bean.getConditionValue());
			}
		}

		return 0;
	}

	/**
	 * Uses the same three-id match as getUploadSize, so value and comparator come from one row. It
	 * returns "" when no upload row exists.
	 */
	private String getUploadComparator(ArrayList<EditPricingConditionBean> conditionBeans)
	{
		Iterator<EditPricingConditionBean> beansIterator = conditionBeans.iterator();

		while (beansIterator.hasNext())
		{
			EditPricingConditionBean conditionBean = beansIterator.next();

			if (PricingManager.CONDITION.MAX_UPLOADED_SIZE.getId() == conditionBean.getFieldId() || PricingManager.CONDITION.AVG_UPLOADED_SIZE.getId() == conditionBean.getFieldId() || PricingManager.CONDITION.TOTAL_UPLOADED_SIZE.getId() == conditionBean.getFieldId())
			{
				return conditionBean.getComparator();
			}
		}

		return "";
	}

	/**
	 * Reads the USER_TYPE condition into a fresh bean. When the stored value is null or empty, it
	 * falls back to the TRIAL_USER value so the type select has a value to show.
	 */
	private EditPricingConditionBean getUserType(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.USER_TYPE.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue(PricingManager.USER_TYPE.TRIAL_USER.getValue());
		}

		return bean;
	}

	/**
	 * Same lookup for CLIENT_TYPE, defaulting a null or empty value to the ACB value.
	 */
	private EditPricingConditionBean getClientType(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.CLIENT_TYPE.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue(PricingManager.CLIENT_TYPE.ACB.getValue());
		}
		
		return bean;
	}

	/**
	 * Reads the REGISTRATION_DATE condition into a fresh bean and fills the comparator and the
	 * value independently. Either can be defaulted while the other keeps its stored text.
	 */
	private EditPricingConditionBean getRegistrationDate(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.REGISTRATION_DATE.getId());

		// A null or empty comparator becomes ON_OR_AFTER.
		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.REG_DATE_COMPARATOR.ON_OR_AFTER.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			// A null or empty value becomes the current time as Date.toString() text, not a
			// yyyyMMdd string.
			bean.setConditionValue((new Date()).toString());
		}

		return bean;
	}

	/**
	 * Reads the STORAGE_QUOTA condition, defaulting a null or empty value to "0" so later numeric
	 * parsing has a number.
	 */
	private EditPricingConditionBean getStorageQuota(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.STORAGE_QUOTA.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Reads the BANDWIDTH condition, with the same "0" default for a null or empty value.
	 */
	private EditPricingConditionBean getBandwidth(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.BANDWIDTH.getId());
		
		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}
		
		return bean;
	}

	/**
	 * Fills the caller's bean with the MAX_TOTAL_STORAGE condition and returns whatever
	 * PricingConditionView reported. A null or empty comparator becomes LESS_THAN and a null or
	 * empty value becomes "0", even when the result is false. Callers must use the return value,
	 * not the bean's contents, to tell whether a row exists.
	 */
	private boolean getMaxStorageSize(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria, EditPricingConditionBean bean)
	{
		boolean result = PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.MAX_TOTAL_STORAGE.getId());

		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.COMPARATOR.LESS_THAN.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return result;
	}

	/**
	 * Same pattern as getMaxStorageSize for AVG_TOTAL_STORAGE: the LESS_THAN and "0" defaults are
	 * applied regardless of the returned result.
	 */
	private boolean getAvgStorageSize(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria, EditPricingConditionBean bean)
	{
		boolean result = PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.AVG_TOTAL_STORAGE.getId());

		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.COMPARATOR.LESS_THAN.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return result;
	}

	/**
	 * Same pattern for MAX_DATA_SIZE, filling the caller's bean and returning the view's result.
	 */
	private boolean getMaxDataSize(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria, EditPricingConditionBean bean)
	{
		boolean result = PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.MAX_DATA_SIZE.getId());

		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.COMPARATOR.LESS_THAN.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return result;
	}

	/**
	 * Same pattern for AVG_DATA_SIZE.
	 */
	private boolean getAvgDataSize(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria, EditPricingConditionBean bean)
	{
		boolean result = PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.AVG_DATA_SIZE.getId());

		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.COMPARATOR.LESS_THAN.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return result;
	}

	/**
	 * Same pattern for MAX_RETAIN_SIZE.
	 */
	private boolean getMaxRetainSize(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria, EditPricingConditionBean bean)
	{
		boolean result = PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.MAX_RETAIN_SIZE.getId());

		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.COMPARATOR.LESS_THAN.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return result;
	}

	/**
	 * Same pattern for AVG_RETAIN_SIZE.
	 */
	private boolean getAvgRetainSize(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria, EditPricingConditionBean bean)
	{
		boolean result = PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.AVG_RETAIN_SIZE.getId());

		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.COMPARATOR.LESS_THAN.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return result;
	}

	/**
	 * Same pattern for MAX_UPLOADED_SIZE.
	 */
	private boolean getMaxUploadSize(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria, EditPricingConditionBean bean)
	{
		boolean result = PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.MAX_UPLOADED_SIZE.getId());

		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.COMPARATOR.LESS_THAN.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return result;
	}

	/**
	 * Same pattern for AVG_UPLOADED_SIZE.
	 */
	private boolean getAvgUploadSize(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria, EditPricingConditionBean bean)
	{
		boolean result = PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.AVG_UPLOADED_SIZE.getId());

		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.COMPARATOR.LESS_THAN.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return result;
	}

	/**
	 * Same pattern for TOTAL_UPLOADED_SIZE, the third id that getUploadSize and
	 * getUploadComparator accept.
	 */
	private boolean getTotalUploadSize(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria, EditPricingConditionBean bean)
	{
		boolean result = PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.TOTAL_UPLOADED_SIZE.getId());

		if (bean.getComparator() == null || "".equals(bean.getComparator()))
		{
			bean.setComparator(PricingManager.COMPARATOR.LESS_THAN.getValue());
		}

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return result;
	}

	/**
	 * Each enabled-feature lookup from here on builds a new bean, reads the condition id passed to
	 * PricingConditionView into it, and sets "0" when the value is null or empty. With
	 * Boolean.parseBoolean that "0" reads as false.
	 */
	private EditPricingConditionBean getEnabledVmWare(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_VMWARE.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_MS_WIN_SERVER_VIRTUALIZATION.
	 */
	private EditPricingConditionBean getEnabledMsWinServerVirtualizationBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_MS_WIN_SERVER_VIRTUALIZATION.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_MSEXHANGE.
	 */
	private EditPricingConditionBean getEnabledMsExchangeBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_MSEXHANGE.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_MSSQL.
	 */
	private EditPricingConditionBean getEnabledMsSqlBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_MSSQL.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	private EditPricingConditionBean getEnabledMySqlBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_MS_WIN_SERVER_VIRTUALIZATION.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_ORACLE.
	 */
	private EditPricingConditionBean getEnabledOracleBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_ORACLE.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_LOTUS_DOMINO.
	 */
	private EditPricingConditionBean getEnabledLotusDominoBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_LOTUS_DOMINO.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_LOTUS_NOTES.
	 */
	private EditPricingConditionBean getEnabledLotusNotesBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_LOTUS_NOTES.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_IN_FILE_DELTA.
	 */
	private EditPricingConditionBean getEnabledInFileDeltaBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_IN_FILE_DELTA.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_SHADOW_PROTECT.
	 */
	private EditPricingConditionBean getEnabledShadowProtectBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_SHADOW_PROTECT.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_CDP.
	 */
	private EditPricingConditionBean getEnabledCdpBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_CDP.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_MS_WIN_SERVER_2008_BARE_METAL.
	 */
	private EditPricingConditionBean getEnabledMsWinServer2008BareMetalBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_MS_WIN_SERVER_2008_BARE_METAL.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Same enabled-feature lookup, reading ENABLED_SHADOW_COPY.
	 */
	private EditPricingConditionBean getEnabledShadowCopyBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_SHADOW_COPY.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}
	
	/**
	 * Same enabled-feature lookup, reading ENABLED_JVM_EMBEDDED.
	 */
	private EditPricingConditionBean getEnabledJvmEmbeddedBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_JVM_EMBEDDED.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}
	
	private EditPricingConditionBean getEnabledMsExchangeMailboxBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		EditPricingConditionBean bean = new EditPricingConditionBean();
		PricingConditionView.getPricingConditionInfo(conn, bean, intPricingID, valueCriteria, whereCriteria, PricingManager.CONDITION.ENABLED_JVM_EMBEDDED.getId());

		if (bean.getConditionValue() == null || "".equals(bean.getConditionValue()))
		{
			bean.setConditionValue("0");
		}

		return bean;
	}

	/**
	 * Thin wrapper returning the pricing's module rows from PricingModuleView under the given
	 * criteria. The result is stored on the bean before the quota floats are derived from it.
	 */
	private ArrayList<EditPricingModuleBean> getPricingModulesBean(Connection conn, long intPricingID, IConstant$Criteria valueCriteria, IConstant$Criteria whereCriteria)
	{
		return PricingModuleView.getPricingModuleInfo(conn, intPricingID, valueCriteria, whereCriteria);
	}
}
