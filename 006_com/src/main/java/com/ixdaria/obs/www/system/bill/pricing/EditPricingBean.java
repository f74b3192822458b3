/*
 * Holds the form state for creating or editing one pricing entry in a Struts tabbed form: eight
 * tab labels, OK and Cancel buttons, identity fields, per-condition beans, size and comparator
 * inputs, checkbox flags, quotas and a price. Condition beans arrive as a list through
 * setConditionBeans, which links each one into the typed field whose PricingManager.CONDITION id
 * matches its getFieldId. The getEnabled methods report presence by scanning that same list, not
 * by looking at the typed fields, so the two views stay in step only through setConditionBeans.
 * Module beans live only in their own list and are looked up by id on each call. The constructor,
 * reset and clear restore defaults, with clear acting only while id is 0.
 */
package com.ixdaria.obs.www.system.bill.pricing;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.obs.www.system.bill.PricingManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Java bean related to Create/Edit Pricing
 */
public class EditPricingBean extends EditTabsBean implements Serializable
{
	/**
	 * Constant name for this bean; nothing inside this class reads it.
	 */
	public static final String BEAN_NAME = "EditPricingBean";
	
	// ----- Tabs Info ----- //
	private static final TabInfo[] tabInfos = new TabInfo[]
	{
		new TabInfo("com.ixdaria.obs.www.system.bill.EditPricingBean.Tab1", null),
		new TabInfo("com.ixdaria.obs.www.system.bill.EditPricingBean.Tab2", null),
		new TabInfo("com.ixdaria.obs.www.system.bill.EditPricingBean.Tab3", null),
		new TabInfo("com.ixdaria.obs.www.system.bill.EditPricingBean.Tab4", null),
		new TabInfo("com.ixdaria.obs.www.system.bill.EditPricingBean.Tab5", null),
		new TabInfo("com.ixdaria.obs.www.system.bill.EditPricingBean.Tab6", null),
		new TabInfo("com.ixdaria.obs.www.system.bill.EditPricingBean.Tab7", null),
		new TabInfo("com.ixdaria.obs.www.system.bill.EditPricingBean.Tab8", null)
	};
	
	/**
	 * Zero-length array passed in the third superclass slot; being static and final, it is shared
	 * by every instance, as are the tab array and the other two button arrays.
	 */
	private static final ButtonInfo[] emptyButtonInfos = new ButtonInfo[0];
	
	/**
	 * Two buttons labelled by resource keys, each paired with a trigger constant taken from
	 * EditPricing.
	 */
	private static final ButtonInfo[] buttonInfos = new ButtonInfo[]
	{
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", null, EditPricing.TRIGGER_OK),
		new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", null, EditPricing.TRIGGER_CANCEL)
	};
	
	/**
	 * Also empty, but a distinct array object from emptyButtonInfos; it fills the last superclass
	 * slot.
	 */
	private static final ButtonInfo[] extraButtonInfos = new ButtonInfo[0];
	// --------------------- //
	
	private long id;
	/**
	 * Set through setPackageId and zeroed by clear; reset never assigns it, so a value set before
	 * a reset survives it.
	 */
	private long packageId;
	private String name;
	private String description;
	
	/**
	 * One comparator string per size input (storage, data, retain, upload); all start as the empty
	 * string rather than null, and the constructor, reset and clear each restore that.
	 */
	private String storageComparator;
	private String dataComparator;
	private String retainComparator;
	private String uploadComparator;
	
	/**
	 * Typed view of the user-type condition: a placeholder until setConditionBeans finds a list
	 * entry with the USER_TYPE id, after which it is the very object held in the list, so edits
	 * through either reference are shared.
	 */
	private EditPricingConditionBean userTypeBean;

	private EditPricingConditionBean clientTypeBean;
	
	private EditPricingConditionBean regDateBean;
	
	/**
	 * These four condition fields pair with getEnabled methods of matching names and with the
	 * first four enabled...Opt checkbox flags further down.
	 */
	private EditPricingConditionBean storageQuotaBean;
	

	/**
	 * The ten usage fields from here through totalUploadBean follow the same pattern: a
	 * placeholder at construction, replaced by reference when setConditionBeans sees the matching
	 * id.
	 */
	private EditPricingConditionBean bandwidthBean;

	private EditPricingConditionBean maxStorageBean;

	private EditPricingConditionBean avgStorageBean;

	private EditPricingConditionBean maxDataBean;

	/**
	 * Max and avg variants are separate conditions with separate ids, so a list may carry either,
	 * both or neither of a pair.
	 */
	private EditPricingConditionBean avgDataBean;

	private EditPricingConditionBean maxRetainBean;

	private EditPricingConditionBean avgRetainBean;

	private EditPricingConditionBean maxUploadBean;

	private EditPricingConditionBean avgUploadBean;

	/**
	 * Total upload stands alone, with no max or avg twin, and is linked from the
	 * TOTAL_UPLOADED_SIZE id.
	 */
	private EditPricingConditionBean totalUploadBean;

	/**
	 * Fifteen enabled...Bean fields run from here to enabledExchangeMailboxBean; unlike the
	 * condition fields above, none of them has a list-scanning getEnabled method, and each has a
	 * matching enabled...Opt boolean further down.
	 */
	private EditPricingConditionBean enabledVmWareBean;
	private EditPricingConditionBean enabledMsWinServerVirtualizationBean;
	private EditPricingConditionBean enabledMsExchangeBean;
	private EditPricingConditionBean enabledMsSqlBean;
	private EditPricingConditionBean enabledMySqlBean;
	private EditPricingConditionBean enabledOracleBean;
	private EditPricingConditionBean enabledLotusDominoBean;
	private EditPricingConditionBean enabledLotusNotesBean;
	private EditPricingConditionBean enabledInFileDeltaBean;
	private EditPricingConditionBean enabledShadowProtectBean;
	private EditPricingConditionBean enabledCdpBean;
	private EditPricingConditionBean enabledShadowCopyBean;
	private EditPricingConditionBean enabledMsWinServer2008BareMetalBean;
	private EditPricingConditionBean enabledJvmEmbeddedBean;
	/**
	 * Field initialisers run before the constructor body, and the constructor assigns a new bean
	 * again, so this first object is replaced before any caller can see it.
	 */
	private EditPricingConditionBean enabledExchangeMailboxBean = new EditPricingConditionBean();
	
	/**
	 * Source list both for the getEnabled scans and for the typed fields; it can become null
	 * through setConditionBeans(null), and every getEnabled method then returns false.
	 */
	private ArrayList<EditPricingConditionBean> conditionBeans;
	
	/**
	 * Module beans are kept only in this list, with no typed fields; the three quota lookups
	 * search it by field id, and addModuleBean appends to it, which needs the list to be non-null.
	 */
	private ArrayList<EditPricingModuleBean> moduleBeans;
	
	// -------- View -------- //
	private ArrayList<SelectOption> regDateComparatorOptions;
	/**
	 * The select-option lists for the view start as null (only comparatorOptions has an
	 * initialiser) and are filled only through their setters; neither reset nor clear touches
	 * them, so they persist across both.
	 */
	private ArrayList<SelectOption> regDateYearOptions;
	private ArrayList<SelectOption> regDateMonthOptions;
	private ArrayList<SelectOption> regDateDayOptions;
	private ArrayList<SelectOption> bandwidthOptions;
	private ArrayList<SelectOption> storageOptions;
	private ArrayList<SelectOption> dataOptions;
	private ArrayList<SelectOption> retainOptions;
	private ArrayList<SelectOption> uploadOptions;
	
	// Comparator options
	private ArrayList<SelectOption> comparatorOptions = new ArrayList<SelectOption>();
	
	/**
	 * Size inputs default to 0 in the constructor, reset and clear; they are plain longs, and this
	 * class does no unit conversion on them.
	 */
	private long storageSize;
	private long dataSize;
	private long retainSize;
	private long uploadSize;
	
	/**
	 * Selected option values for storage, data, retain and upload, defaulting to 0L; this class
	 * only stores and returns them.
	 */
	private long storageOption;
	private long dataSizeOption;
	private long retainSizeOption;
	private long uploadSizeOption;
	
	/**
	 * Quota values held as floats defaulting to 0.0F; they are separate from the module beans
	 * returned by the quota lookups, and nothing here copies one into the other.
	 */
	private float vmWareQuota;
	private float msWinServerVirtalizationQuota;
	private float msExchangeMailboxQuota;
	
	/**
	 * Has no explicit default: it starts false through Java's field default, and neither reset nor
	 * clear assigns it, so a value once set stays across resets.
	 */
	private boolean prorateByDays;
	
	// -------- Checkbox options  -------- //
	private boolean enabledUserTypeOpt;
	/**
	 * Checkbox flags, twenty-three in all, read through is-prefixed getters rather than the
	 * get-prefixed list scans.
	 */
	private boolean enabledClientTypeOpt;
	private boolean enabledRegDateOpt;
	private boolean enabledStorageQuotaOpt;
	/**
	 * The four size flags have no condition bean field of their own; they sit beside the size,
	 * comparator and option values above.
	 */
	private boolean enabledStorageSizeOpt;
	private boolean enabledDataSizeOpt;
	private boolean enabledRetainSizeOpt;
	private boolean enabledUploadSizeOpt;
	/**
	 * Fifteen application flags, one per enabled...Bean field, in the same order.
	 */
	private boolean enabledVmWareOpt;
	private boolean enabledMsWinServerVirtualizationOpt;
	private boolean enabledMsExchangeOpt;
	private boolean enabledMsSqlOpt;
	private boolean enabledMySqlOpt;
	private boolean enabledOracleOpt;
	private boolean enabledLotusDominoOpt;
	private boolean enabledLotusNotesOpt;
	private boolean enabledInFileDeltaOpt;
	private boolean enabledShadowProtectOpt;
	private boolean enabledCdpOpt;
	private boolean enabledShadowCopyOpt;
	private boolean enabledMsWinServer2008BareMetalOpt;
	private boolean enabledJvmEmbeddedOpt;
	private boolean enabledExchangeMailboxOpt;
	// ----------------------------------- //
	
	private float price;
	
	/**
	 * Create a new default instance.
	 */
	public EditPricingBean()
	{
		// Delegates with id 0 and an empty name and description, so a default instance is already
		// in the state that clear() acts on.
		this(0L, "", "");
	}
	
	/**
	 * Create a new instance.
	 * @param id  ID
	 * @param name  name
	 * @param description  description
	 */
	public EditPricingBean(long id, String name, String description)
	{
		// Java requires this call first; it hands over the shared static tab and button arrays,
		// and the field initialisers for comparatorOptions and enabledExchangeMailboxBean run
		// right after it, before the assignments below.
		super(tabInfos, true, emptyButtonInfos, buttonInfos, extraButtonInfos);
		
		this.id = id;
		this.name = name;
		this.description = description;
		this.packageId = packageId;
		
		// Each condition field gets its own placeholder, so the typed getters never return null
		// even before setConditionBeans has run.
		userTypeBean = new EditPricingConditionBean();
		clientTypeBean = new EditPricingConditionBean();
		regDateBean = new EditPricingConditionBean();
		storageQuotaBean = new EditPricingConditionBean();

		bandwidthBean = new EditPricingConditionBean();
		maxStorageBean = new EditPricingConditionBean();
		avgStorageBean = new EditPricingConditionBean();
		maxDataBean = new EditPricingConditionBean();
		avgDataBean = new EditPricingConditionBean();

		maxRetainBean = new EditPricingConditionBean();
		avgRetainBean = new EditPricingConditionBean();
		maxUploadBean = new EditPricingConditionBean();
		avgUploadBean = new EditPricingConditionBean();
		totalUploadBean = new EditPricingConditionBean();
		
		// Option values start at 0L, the same value reset and clear restore.
		storageOption = 0L;
		dataSizeOption = 0L;
		retainSizeOption = 0L;
		uploadSizeOption = 0L;
		
		// Each application field also gets its own placeholder bean, so none of them shares an
		// object with another.
		enabledVmWareBean = new EditPricingConditionBean();
		enabledMsWinServerVirtualizationBean = new EditPricingConditionBean();
		enabledMsExchangeBean = new EditPricingConditionBean();
		enabledMsSqlBean = new EditPricingConditionBean();
		enabledMySqlBean = new EditPricingConditionBean();
		enabledOracleBean = new EditPricingConditionBean();
		enabledLotusDominoBean = new EditPricingConditionBean();
		enabledLotusNotesBean = new EditPricingConditionBean();
		enabledInFileDeltaBean = new EditPricingConditionBean();
		enabledShadowProtectBean = new EditPricingConditionBean();
		enabledCdpBean = new EditPricingConditionBean();
		enabledShadowCopyBean = new EditPricingConditionBean();
		enabledMsWinServer2008BareMetalBean = new EditPricingConditionBean();
		enabledJvmEmbeddedBean = new EditPricingConditionBean();
		enabledExchangeMailboxBean = new EditPricingConditionBean();
		
		// Both lists start empty rather than null, so the getEnabled scans return false and
		// addModuleBean can append at once.
		conditionBeans = new ArrayList<EditPricingConditionBean>();
		moduleBeans = new ArrayList<EditPricingModuleBean>();
				
		// Sizes start at 0, and the comparators below start as empty strings, never null.
		storageSize = 0;
		dataSize = 0;
		retainSize = 0;
		uploadSize = 0;
		
		storageComparator = "";
		dataComparator = "";
		retainComparator = "";
		uploadComparator = "";
		
		// Default price
		price = 0.0F; 
		
		// Default quota
		vmWareQuota = 0.0F;
		msWinServerVirtalizationQuota = 0.0F;
		msExchangeMailboxQuota = 0.0F;
	}
	
	/**
	 * Reset this bean.
	 * @param mapping  mapping
	 * @param request  request
	 */
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		// Struts calls reset before copying request parameters into the form; the superclass runs
		// first, and then every field this class owns, apart from packageId, prorateByDays and the
		// option lists, is set back to its default.
		super.reset(mapping, request);
		
		// Matches the no-argument constructor: id 0 and empty strings for name and description.
		id = 0L;
		name = "";
		description = "";
		
		// Fresh placeholders replace any beans that setConditionBeans had linked to list entries,
		// so edits made after reset no longer reach the objects in the old list.
		userTypeBean = new EditPricingConditionBean();
		clientTypeBean = new EditPricingConditionBean();
		regDateBean = new EditPricingConditionBean();
		storageQuotaBean = new EditPricingConditionBean();

		bandwidthBean = new EditPricingConditionBean();
		maxStorageBean = new EditPricingConditionBean();
		avgStorageBean = new EditPricingConditionBean();
		maxDataBean = new EditPricingConditionBean();
		avgDataBean = new EditPricingConditionBean();

		maxRetainBean = new EditPricingConditionBean();
		avgRetainBean = new EditPricingConditionBean();
		maxUploadBean = new EditPricingConditionBean();
		avgUploadBean = new EditPricingConditionBean();
		totalUploadBean = new EditPricingConditionBean();
		
		storageOption = 0L;
		dataSizeOption = 0L;
		retainSizeOption = 0L;
		uploadSizeOption = 0L;
		
		// The application placeholders are renewed the same way, one new bean per field.
		enabledVmWareBean = new EditPricingConditionBean();
		enabledMsWinServerVirtualizationBean = new EditPricingConditionBean();
		enabledMsExchangeBean = new EditPricingConditionBean();
		enabledMsSqlBean = new EditPricingConditionBean();
		enabledMySqlBean = new EditPricingConditionBean();
		enabledOracleBean = new EditPricingConditionBean();
		enabledLotusDominoBean = new EditPricingConditionBean();
		enabledLotusNotesBean = new EditPricingConditionBean();
		enabledInFileDeltaBean = new EditPricingConditionBean();
		enabledShadowProtectBean = new EditPricingConditionBean();
		enabledCdpBean = new EditPricingConditionBean();
		enabledShadowCopyBean = new EditPricingConditionBean();
		enabledMsWinServer2008BareMetalBean = new EditPricingConditionBean();
		enabledJvmEmbeddedBean = new EditPricingConditionBean();
		enabledExchangeMailboxBean = new EditPricingConditionBean();
		
		// New empty lists are created rather than clearing the old ones, so any reference a caller
		// took before reset still holds the previous contents.
		conditionBeans = new ArrayList<EditPricingConditionBean>();
		moduleBeans = new ArrayList<EditPricingModuleBean>();
		
		// Sizes go back to 0 and the comparators below back to empty strings, as in the
		// constructor.
		storageSize = 0;
		dataSize = 0;
		retainSize = 0;
		uploadSize = 0;
		
		storageComparator = "";
		dataComparator = "";
		retainComparator = "";
		uploadComparator = "";
		
		// Every checkbox flag is set false because a browser does not submit an unticked checkbox;
		// without this step a flag that was true in an earlier request would stay true when the
		// box is later unticked.
		enabledUserTypeOpt = false;
		enabledClientTypeOpt = false;
		enabledRegDateOpt = false;
		enabledStorageQuotaOpt = false;
		
		enabledStorageSizeOpt = false;
		enabledDataSizeOpt = false;
		enabledRetainSizeOpt = false;
		enabledUploadSizeOpt = false;
		
		// The fifteen application flags are cleared on the same checkbox rule.
		enabledVmWareOpt = false;
		enabledMsWinServerVirtualizationOpt = false;
		enabledMsExchangeOpt = false;
		enabledMsSqlOpt = false;
		enabledMySqlOpt = false;
		enabledOracleOpt = false;
		enabledLotusDominoOpt = false;
		enabledLotusNotesOpt = false;
		enabledInFileDeltaOpt = false;
		enabledShadowProtectOpt = false;
		enabledCdpOpt = false;
		enabledShadowCopyOpt = false;	
		enabledMsWinServer2008BareMetalOpt = false;
		enabledJvmEmbeddedOpt = false;	
		enabledExchangeMailboxOpt = false;
		
		// Price and the three quotas return to 0.0F, matching the constructor defaults.
		price = 0.0F;
		
		vmWareQuota = 0.0F;
		msWinServerVirtalizationQuota = 0.0F;
		msExchangeMailboxQuota = 0.0F;
	}
	
	/**
	 * Restores defaults only while id is 0, and for any other id it returns without changing
	 * anything; unlike reset it skips super.reset and does set packageId to 0, while prorateByDays
	 * and the select-option lists stay as they are.
	 */
	public void clear()
	{
		// Example: after setId(42), clear() changes nothing; after setId(0), it wipes name,
		// description, packageId, every bean, both lists, every size, comparator and flag, the
		// price and all quotas.
		if (id == 0L)
        {
			id = 0L;
			name = "";
			description = "";
			packageId = 0;
			
			// New placeholders cut any link to entries of the current conditionBeans list, exactly
			// as reset does.
			userTypeBean = new EditPricingConditionBean();
			clientTypeBean = new EditPricingConditionBean();
			regDateBean = new EditPricingConditionBean();
			storageQuotaBean = new EditPricingConditionBean();

			bandwidthBean = new EditPricingConditionBean();
			maxStorageBean = new EditPricingConditionBean();
			avgStorageBean = new EditPricingConditionBean();
			maxDataBean = new EditPricingConditionBean();
			avgDataBean = new EditPricingConditionBean();

			maxRetainBean = new EditPricingConditionBean();
			avgRetainBean = new EditPricingConditionBean();
			maxUploadBean = new EditPricingConditionBean();
			avgUploadBean = new EditPricingConditionBean();
			totalUploadBean = new EditPricingConditionBean();
			
			storageOption = 0L;
			dataSizeOption = 0L;
			retainSizeOption = 0L;
			uploadSizeOption = 0L;
			
			enabledVmWareBean = new EditPricingConditionBean();
			enabledMsWinServerVirtualizationBean = new EditPricingConditionBean();
			enabledMsExchangeBean = new EditPricingConditionBean();
			enabledMsSqlBean = new EditPricingConditionBean();
			enabledMySqlBean = new EditPricingConditionBean();
			enabledOracleBean = new EditPricingConditionBean();
			enabledLotusDominoBean = new EditPricingConditionBean();
			enabledLotusNotesBean = new EditPricingConditionBean();
			enabledInFileDeltaBean = new EditPricingConditionBean();
			enabledShadowProtectBean = new EditPricingConditionBean();
			enabledCdpBean = new EditPricingConditionBean();
			enabledShadowCopyBean = new EditPricingConditionBean();
			enabledMsWinServer2008BareMetalBean = new EditPricingConditionBean();
			enabledJvmEmbeddedBean = new EditPricingConditionBean();
			enabledExchangeMailboxBean = new EditPricingConditionBean();
			
			// Fresh lists, so module beans added earlier are dropped from this bean but stay in
			// any list a caller still holds.
			conditionBeans = new ArrayList<EditPricingConditionBean>();
			moduleBeans = new ArrayList<EditPricingModuleBean>();
			
			storageSize = 0;
			dataSize = 0;
			retainSize = 0;
			uploadSize = 0;
			
			storageComparator = "";
			dataComparator = "";
			retainComparator = "";
			uploadComparator = "";
			
			// All twenty-three checkbox flags go back to false, the same set that reset clears.
			enabledUserTypeOpt = false;
			enabledClientTypeOpt = false;
			enabledRegDateOpt = false;
			enabledStorageQuotaOpt = false;
			
			enabledStorageSizeOpt = false;
			enabledDataSizeOpt = false;
			enabledRetainSizeOpt = false;
			enabledUploadSizeOpt = false;
			
			enabledVmWareOpt = false;
			enabledMsWinServerVirtualizationOpt = false;
			enabledMsExchangeOpt = false;
			enabledMsSqlOpt = false;
			enabledMySqlOpt = false;
			enabledOracleOpt = false;
			enabledLotusDominoOpt = false;
			enabledLotusNotesOpt = false;
			enabledInFileDeltaOpt = false;
			enabledShadowProtectOpt = false;
			enabledCdpOpt = false;
			enabledShadowCopyOpt = false;
			enabledMsWinServer2008BareMetalOpt = false;
			enabledJvmEmbeddedOpt = false;	
			enabledExchangeMailboxOpt = false;
			
			price = 0.0F;
			
			vmWareQuota = 0.0F;
			msWinServerVirtalizationQuota = 0.0F;
			msExchangeMailboxQuota = 0.0F;
        }
	}
	
	/**
	 * Returns the ID
	 * @return ID
	 */
	public long getId()
	{
		return id;
	}
	
	/**
	 * Sets the ID 
	 * @param id  ID
	 */
	public void setId(long id)
	{
		this.id = id;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setName(String name)
	{
		this.name = name;
	}
	
	public long getPackageId() {
		return packageId;
	}

	public void setPackageId(long packageId) {
		this.packageId = packageId;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public void setDescription(String description)
	{
		this.description = description;
	}
	
	/**
	 * Returns the live list, not a copy; a caller who adds to it changes what the getEnabled
	 * methods report, but the typed fields are not updated, since only setConditionBeans links
	 * them.
	 */
	public ArrayList<EditPricingConditionBean> getConditionBeans()
	{
		return conditionBeans;
	}
	
	/**
	 * Stores the list by reference and then walks it once, linking each entry into every typed
	 * field whose CONDITION id equals its getFieldId; a null list stores null and links nothing.
	 * Fields with no matching entry keep the bean they already held, whether a placeholder or an
	 * entry from an earlier list.
	 */
	public void setConditionBeans(ArrayList<EditPricingConditionBean> beans)
	{
		this.conditionBeans = beans;
		
		// Tested after the assignment, so this is the same check as beans != null.
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = beans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				// tmpBean is used without a null check, so a null entry in the list raises
				// NullPointerException at the first getFieldId call.
				tmpBean = it.next();
				
				// The tests are separate ifs, not else-if, so each entry is checked against all
				// twenty-nine ids. Example: entries A and B that both carry the USER_TYPE id leave
				// userTypeBean pointing at B, while getEnabledUserType already returns true once
				// it reaches A.
				if(PricingManager.CONDITION.USER_TYPE.getId() == tmpBean.getFieldId()) {
					userTypeBean = tmpBean;
				}
				if(PricingManager.CONDITION.CLIENT_TYPE.getId() == tmpBean.getFieldId()) {
					clientTypeBean = tmpBean;
				}
				if(PricingManager.CONDITION.REGISTRATION_DATE.getId() == tmpBean.getFieldId()) {
					regDateBean = tmpBean;
				}
				if(PricingManager.CONDITION.STORAGE_QUOTA.getId() == tmpBean.getFieldId()) {
					storageQuotaBean = tmpBean;
				}
				// The ten usage conditions start here; each is matched by its own id, with the
				// same last-entry-wins rule.
				if(PricingManager.CONDITION.BANDWIDTH.getId() == tmpBean.getFieldId()) {
					bandwidthBean = tmpBean;
				}
				if(PricingManager.CONDITION.MAX_TOTAL_STORAGE.getId() == tmpBean.getFieldId()) {
					maxStorageBean = tmpBean;
				}
				
				if(PricingManager.CONDITION.AVG_TOTAL_STORAGE.getId() == tmpBean.getFieldId()) {
					avgStorageBean = tmpBean;
				}
				
				if(PricingManager.CONDITION.MAX_DATA_SIZE.getId() == tmpBean.getFieldId()) {
					maxDataBean = tmpBean;
				}
				if(PricingManager.CONDITION.AVG_DATA_SIZE.getId() == tmpBean.getFieldId()) {
					avgDataBean = tmpBean;
				}
				
				if(PricingManager.CONDITION.MAX_RETAIN_SIZE.getId() == tmpBean.getFieldId()) {
					maxRetainBean = tmpBean;
				}
				if(PricingManager.CONDITION.AVG_RETAIN_SIZE.getId() == tmpBean.getFieldId()) {
					avgRetainBean = tmpBean;
				}
				
				if(PricingManager.CONDITION.MAX_UPLOADED_SIZE.getId() == tmpBean.getFieldId()) {
					maxUploadBean = tmpBean;
				}
				if(PricingManager.CONDITION.AVG_UPLOADED_SIZE.getId() == tmpBean.getFieldId()) {
					avgUploadBean = tmpBean;
				}
				
				if(PricingManager.CONDITION.TOTAL_UPLOADED_SIZE.getId() == tmpBean.getFieldId()) {
					totalUploadBean = tmpBean;
				}
				
				// The fifteen application fields from here down are linked the same way, though no
				// getEnabled method scans for their ids.
				if(PricingManager.CONDITION.ENABLED_VMWARE.getId() == tmpBean.getFieldId()) {
					enabledVmWareBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_MS_WIN_SERVER_VIRTUALIZATION.getId() == tmpBean.getFieldId()) {
					enabledMsWinServerVirtualizationBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_MSEXHANGE.getId() == tmpBean.getFieldId()) {
					enabledMsExchangeBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_MSSQL.getId() == tmpBean.getFieldId()) {
					enabledMsSqlBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_MY_SQL.getId() == tmpBean.getFieldId()) {
					enabledMySqlBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_ORACLE.getId() == tmpBean.getFieldId()) {
					enabledOracleBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_LOTUS_DOMINO.getId() == tmpBean.getFieldId()) {
					enabledLotusDominoBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_LOTUS_NOTES.getId() == tmpBean.getFieldId()) {
					enabledLotusNotesBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_IN_FILE_DELTA.getId() == tmpBean.getFieldId()) {
					enabledInFileDeltaBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_SHADOW_PROTECT.getId() == tmpBean.getFieldId()) {
					enabledShadowProtectBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_CDP.getId() == tmpBean.getFieldId()) {
					enabledCdpBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_SHADOW_COPY.getId() == tmpBean.getFieldId()) {
					enabledShadowCopyBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_MS_WIN_SERVER_2008_BARE_METAL.getId() == tmpBean.getFieldId()) {
					enabledMsWinServer2008BareMetalBean = tmpBean;
				}
				if(PricingManager.CONDITION.ENABLED_JVM_EMBEDDED.getId() == tmpBean.getFieldId()) {
					enabledJvmEmbeddedBean = tmpBean;
				}
				// Last id tested; an entry that matches none of the twenty-nine ids stays only in
				// conditionBeans and reaches no typed field.
				if(PricingManager.CONDITION.ENABLED_EXCHANGE_MAILBOX.getId() == tmpBean.getFieldId()) {
					enabledExchangeMailboxBean = tmpBean;
				}
			}
		}
	}
	
	/**
	 * Scans conditionBeans from the start and returns true at the first entry whose field id
	 * equals USER_TYPE; a null or empty list gives false. The answer depends only on the list, so
	 * it can be false while getUserTypeBean still returns a bean left over from construction or
	 * from an earlier list.
	 */
	public boolean getEnabledUserType()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.USER_TYPE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Never null: construction and reset install a placeholder, and setConditionBeans assigns only
	 * entries it has already dereferenced. So callers can read it even when getEnabledUserType is
	 * false.
	 */
	public EditPricingConditionBean getUserTypeBean()
	{
		return userTypeBean;
	}
	
	/**
	 * Same scan with the CLIENT_TYPE id; each of the fourteen getEnabled methods walks the list
	 * again, so querying all of them walks it fourteen times.
	 */
	public boolean getEnabledClientType()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.CLIENT_TYPE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getClientTypeBean()
	{
		return clientTypeBean;
	}
	
	/**
	 * Matches the REGISTRATION_DATE id, the same one setConditionBeans uses to fill regDateBean.
	 */
	public boolean getEnabledRegDate()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.REGISTRATION_DATE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getRegDateBean()
	{
		return regDateBean;
	}
	
	/**
	 * Reports only the list state; isEnabledStorageQuotaOpt returns the stored checkbox value
	 * instead, and nothing in this class keeps the two in agreement.
	 */
	public boolean getEnabledStorageQuota()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.STORAGE_QUOTA.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getStorageQuotaBean()
	{
		return storageQuotaBean;
	}
	
	/**
	 * First of the ten usage scans; its id and the field getBandwidthBean returns come from the
	 * same CONDITION constant.
	 */
	public boolean getEnabledBandwidth()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.BANDWIDTH.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getBandwidthBean()
	{
		return bandwidthBean;
	}
	
	/**
	 * Max and avg storage use separate ids and separate scans, so both can be true at once.
	 */
	public boolean getEnabledMaxStorage()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.MAX_TOTAL_STORAGE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getMaxStorageBean()
	{
		return maxStorageBean;
	}
	
	public boolean getEnabledAvgStorage()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.AVG_TOTAL_STORAGE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getAvgStorageBean()
	{
		return avgStorageBean;
	}
	
	/**
	 * Matches MAX_DATA_SIZE and returns on the first hit, so duplicate entries do not change the
	 * result.
	 */
	public boolean getEnabledMaxData()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.MAX_DATA_SIZE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getMaxDataBean()
	{
		return maxDataBean;
	}
	
	public boolean getEnabledAvgData()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.AVG_DATA_SIZE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getAvgDataBean()
	{
		return avgDataBean;
	}
	
	/**
	 * Retain conditions follow the same max/avg split as storage and data.
	 */
	public boolean getEnabledMaxRetain()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.MAX_RETAIN_SIZE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getMaxRetainBean()
	{
		return maxRetainBean;
	}
	
	public boolean getEnabledAvgRetain()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.AVG_RETAIN_SIZE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getAvgRetainBean()
	{
		return avgRetainBean;
	}
	
	/**
	 * Upload has three scans in all (max, avg, total), each keyed by its own id.
	 */
	public boolean getEnabledMaxUpload()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.MAX_UPLOADED_SIZE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getMaxUploadBean()
	{
		return maxUploadBean;
	}
	
	public boolean getEnabledAvgUpload()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.AVG_UPLOADED_SIZE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getAvgUploadBean()
	{
		return avgUploadBean;
	}
	
	/**
	 * Last of the list-scanning checks; the application conditions have no counterpart of this
	 * method.
	 */
	public boolean getEnabledTotalUpload()
	{
		if(conditionBeans != null)
		{
			Iterator<EditPricingConditionBean> it = conditionBeans.iterator();
			EditPricingConditionBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.TOTAL_UPLOADED_SIZE.getId() == tmpBean.getFieldId()) {
					return true;
				}
			}
		}
		return false;
	}
	
	public EditPricingConditionBean getTotalUploadBean()
	{
		return totalUploadBean;
	}
	
	/**
	 * @return the storageOption
	 */
	public long getStorageOption() {
		return storageOption;
	}

	/**
	 * @param storageOption the storageOption to set
	 */
	public void setStorageOption(long storageOption) {
		this.storageOption = storageOption;
	}
	
	/**
	 * @return the dataSizeOption
	 */
	public long getDataSizeOption() {
		return dataSizeOption;
	}

	/**
	 * @param dataSizeOption the dataSizeOption to set
	 */
	public void setDataSizeOption(long dataSizeOption) {
		this.dataSizeOption = dataSizeOption;
	}

	/**
	 * @return the retainSizeOption
	 */
	public long getRetainSizeOption() {
		return retainSizeOption;
	}

	/**
	 * @param retainSizeOption the retainSizeOption to set
	 */
	public void setRetainSizeOption(long retainSizeOption) {
		this.retainSizeOption = retainSizeOption;
	}

	/**
	 * @return the uploadSizeOption
	 */
	public long getUploadSizeOption() {
		return uploadSizeOption;
	}

	/**
	 * @param uploadSizeOption the uploadSizeOption to set
	 */
	public void setUploadSizeOption(long uploadSizeOption) {
		this.uploadSizeOption = uploadSizeOption;
	}

	/**
     * Returns the regDateComparatorOptions.
     * @return regDateComparatorOptions
     */
    public ArrayList<SelectOption> getRegDateComparatorOptions()
    {
        return regDateComparatorOptions;
    }
    
    /**
     * Sets the regDateComparatorOptions.
     * @param regDateComparatorOptions regDateComparatorOptions
     */
    public void setRegDateComparatorOptions(ArrayList<SelectOption> regDateComparatorOptions)
    {
        this.regDateComparatorOptions = regDateComparatorOptions;
    }
	
	/**
     * Returns the regDateYearOptions.
     * @return regDateYearOptions
     */
    public ArrayList<SelectOption> getRegDateYearOptions()
    {
        return regDateYearOptions;
    }
    
    /**
     * Sets the regDateYearOptions.
     * @param regDateYearOptions regDateYearOptions
     */
    public void setRegDateYearOptions(ArrayList<SelectOption> regDateYearOptions)
    {
        this.regDateYearOptions = regDateYearOptions;
    }

    /**
     * Returns the regDateMonthOptions.
     * @return regDateMonthOptions
     */
    public ArrayList<SelectOption> getRegDateMonthOptions()
    {
        return regDateMonthOptions;
    }
    
    /**
     * Sets the regDateMonthOptions.
     * @param regDateMonthOptions regDateMonthOptions
     */
    public void setRegDateMonthOptions(ArrayList<SelectOption> regDateMonthOptions)
    {
        this.regDateMonthOptions = regDateMonthOptions;
    }
    
    /**
     * Returns the regDateDayOptions.
     * @return regDateDayOptions
     */
    public ArrayList<SelectOption> getRegDateDayOptions()
    {
        return regDateDayOptions;
    }
    
    /**
     * Sets the regDateDayOptions.
     * @param regDateDayOptions regDateDayOptions
     */
    public void setRegDateDayOptions(ArrayList<SelectOption> regDateDayOptions)
    {
        this.regDateDayOptions = regDateDayOptions;
    }
    
    /**
     * Returns the bandwidthOptions.
     * @return bandwidthOptions
     */
    public ArrayList<SelectOption> getBandwidthOptions()
    {
        return bandwidthOptions;
    }
    
    /**
     * Sets the bandwidthOptions.
     * @param bandwidthOptions bandwidthOptions
     */
    public void setBandwidthOptions(ArrayList<SelectOption> bandwidthOptions)
    {
        this.bandwidthOptions = bandwidthOptions;
    }
    
    /**
     * Returns the storageOptions.
     * @return storageOptions
     */
    public ArrayList<SelectOption> getStorageOptions()
    {
        return storageOptions;
    }
    
    /**
     * Sets the storageOptions.
     * @param storageOptions storageOptions
     */
    public void setStorageOptions(ArrayList<SelectOption> storageOptions)
    {
        this.storageOptions = storageOptions;
    }
    
    /**
     * Returns the dataOptions.
     * @return dataOptions
     */
    public ArrayList<SelectOption> getDataOptions()
    {
        return dataOptions;
    }
    
    /**
     * Sets the dataOptions.
     * @param dataOptions dataOptions
     */
    public void setDataOptions(ArrayList<SelectOption> dataOptions)
    {
        this.dataOptions = dataOptions;
    }
    
    /**
     * Returns the retainOptions.
     * @return retainOptions
     */
    public ArrayList<SelectOption> getRetainOptions()
    {
        return retainOptions;
    }
    
    /**
     * Sets the retainOptions.
     * @param retainOptions retainOptions
     */
    public void setRetainOptions(ArrayList<SelectOption> retainOptions)
    {
        this.retainOptions = retainOptions;
    }
    
    /**
     * Returns the uploadOptions.
     * @return uploadOptions
     */
    public ArrayList<SelectOption> getUploadOptions()
    {
        return uploadOptions;
    }
    
    /**
     * Sets the uploadOptions.
     * @param uploadOptions uploadOptions
     */
    public void setUploadOptions(ArrayList<SelectOption> uploadOptions)
    {
        this.uploadOptions = uploadOptions;
    }
    
    /**
	 * @return the comparatorOptions
	 */
	public ArrayList<SelectOption> getComparatorOptions() {
		// Unlike the other option lists this one starts as an empty list, so it is null only if
		// the setter was given null.
		return comparatorOptions;
	}

	/**
	 * @param comparatorOptions the comparatorOptions to set
	 */
	public void setComparatorOptions(ArrayList<SelectOption> comparatorOptions) {
		this.comparatorOptions = comparatorOptions;
	}

	/**
	 * Despite the getEnabled prefix, this getter and the others down to
	 * getEnabledExchangeMailboxBean return condition objects, not flags; each is either a
	 * placeholder or a list entry linked by setConditionBeans, and never null.
	 */
	public EditPricingConditionBean getEnabledVmWareBean()
	{
		return enabledVmWareBean;
	}
	
	public EditPricingConditionBean getEnabledMsWinServerVirtualizationBean()
	{
		return enabledMsWinServerVirtualizationBean;
	}
	
	public EditPricingConditionBean getEnabledMsExchangeBean()
	{
		return enabledMsExchangeBean;
	}
	
	public EditPricingConditionBean getEnabledMsSqlBean()
	{
		return enabledMsSqlBean;
	}
	
	public EditPricingConditionBean getEnabledMySqlBean()
	{
		return enabledMySqlBean;
	}
	
	public EditPricingConditionBean getEnabledOracleBean()
	{
		return enabledOracleBean;
	}
	
	public EditPricingConditionBean getEnabledLotusDominoBean()
	{
		return enabledLotusDominoBean;
	}
	
	public EditPricingConditionBean getEnabledLotusNotesBean()
	{
		return enabledLotusNotesBean;
	}
	
	public EditPricingConditionBean getEnabledInFileDeltaBean()
	{
		return enabledInFileDeltaBean;
	}
	
	public EditPricingConditionBean getEnabledShadowProtectBean()
	{
		return enabledShadowProtectBean;
	}
	
	public EditPricingConditionBean getEnabledCdpBean()
	{
		return enabledCdpBean;
	}
	
	public EditPricingConditionBean getEnabledShadowCopyBean()
	{
		return enabledShadowCopyBean;
	}
	
	public EditPricingConditionBean getEnabledMsWinServer2008BareMetalBean() {
		return enabledMsWinServer2008BareMetalBean;
	}

	public EditPricingConditionBean getEnabledJvmEmbeddedBean()
	{
		return enabledJvmEmbeddedBean;
	}

	public EditPricingConditionBean getEnabledExchangeMailboxBean() {
		return enabledExchangeMailboxBean;
	}
	
	/**
	 * @return the price
	 */
	public float getPrice() {
		return price;
	}

	/**
	 * @param price the price to set
	 */
	public void setPrice(float price) {
		this.price = price;
	}
	
	/**
	 * @return the prorateByDays
	 */
	public boolean getProrateByDays() {
		return prorateByDays;
	}

	/**
	 * @param prorateByDays the prorateByDays to set
	 */
	public void setProrateByDays(boolean prorateByDays) {
		this.prorateByDays = prorateByDays;
	}
	
	/**
	 * Live list, shared with callers; the three quota lookups read it again on every call.
	 */
	public ArrayList<EditPricingModuleBean> getModuleBeans()
	{
		return moduleBeans;
	}
	
	/**
	 * Accepts null; after that the quota lookups return fresh beans and addModuleBean throws
	 * NullPointerException.
	 */
	public void setModuleBeans(ArrayList<EditPricingModuleBean> moduleBeans)
	{
		this.moduleBeans = moduleBeans;
	}
	
	/**
	 * Appends without checking for duplicates, so two beans with the same field id can coexist,
	 * and the quota lookups then return only the first one.
	 */
	public void addModuleBean(EditPricingModuleBean editModuleBean)
	{
        this.moduleBeans.add(editModuleBean);
	}
	
	/**
	 * @return the VMware quota module bean, or a new bean if none is set
	 */
	public EditPricingModuleBean getVmWareQuotaBean() {
		
		// Returns the first module bean whose field id equals VMWARE_QUOTA. When none matches, the
		// new bean returned is not added to moduleBeans, so values set on it are not kept and each
		// call returns a different object.
		if(moduleBeans != null) {			
			Iterator<EditPricingModuleBean> it = moduleBeans.iterator();
			EditPricingModuleBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.VMWARE_QUOTA.getId() == tmpBean.getFieldId() ) {
					return tmpBean;
				}
			}
		}	
		return new EditPricingModuleBean();
	}

	/**
	 * @return the MS Windows Server virtualization quota module bean, or a new bean if none is set
	 */
	public EditPricingModuleBean getMsWinServerVirtalizationQuotaBean() {
		
		// Same first-match search for the MS_WIN_SERVER_VIRTUALIZATION_QUOTA id; this module bean
		// and the msWinServerVirtalizationQuota float are separate stores, so setting one leaves
		// the other unchanged.
		if(moduleBeans != null) {			
			Iterator<EditPricingModuleBean> it = moduleBeans.iterator();
			EditPricingModuleBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.MS_WIN_SERVER_VIRTUALIZATION_QUOTA.getId() == tmpBean.getFieldId() ) {
					return tmpBean;
				}
			}
		}	
		return new EditPricingModuleBean();
	}

	/**
	 * @return the Exchange mailbox quota module bean, or a new bean if none is set
	 */
	public EditPricingModuleBean getMsExchangeMailboxBean() {
		
		// Searches module beans for EXCHANGE_MAILBOX_QUOTA; it reads moduleBeans, not the
		// enabledExchangeMailboxBean condition field, and falls back to a new unstored bean.
		if(moduleBeans != null) {			
			Iterator<EditPricingModuleBean> it = moduleBeans.iterator();
			EditPricingModuleBean tmpBean = null;
			
			while(it.hasNext()) {
				tmpBean = it.next();
				
				if(PricingManager.CONDITION.EXCHANGE_MAILBOX_QUOTA.getId() == tmpBean.getFieldId() ) {
					return tmpBean;
				}
			}
		}	
		return new EditPricingModuleBean();
	}
	
	/**
	 * @return the storageSize
	 */
	public long getStorageSize() {
		return storageSize;
	}

	/**
	 * @param storageSize the storageSize to set
	 */
	public void setStorageSize(long storageSize) {
		// Stored as given, with no range check, so negative sizes pass through unchanged.
		this.storageSize = storageSize;
	}

	/**
	 * @return the dataSize
	 */
	public long getDataSize() {
		return dataSize;
	}

	/**
	 * @param dataSize the dataSize to set
	 */
	public void setDataSize(long dataSize) {
		this.dataSize = dataSize;
	}

	/**
	 * @return the retainSize
	 */
	public long getRetainSize() {
		return retainSize;
	}

	/**
	 * @param retainSize the retainSize to set
	 */
	public void setRetainSize(long retainSize) {
		this.retainSize = retainSize;
	}

	/**
	 * @return the uploadSize
	 */
	public long getUploadSize() {
		return uploadSize;
	}

	/**
	 * @param uploadSize the uploadSize to set
	 */
	public void setUploadSize(long uploadSize) {
		this.uploadSize = uploadSize;
	}





	/**
	 * @return the storageComparator
	 */
	public String getStorageComparator() {
		// Returns the stored string, empty by default; this class never interprets it.
		return storageComparator;
	}

	/**
	 * @param storageComparator the storageComparator to set
	 */
	public void setStorageComparator(String storageComparator) {
		this.storageComparator = storageComparator;
	}

	/**
	 * @return the dataComparator
	 */
	public String getDataComparator() {
		return dataComparator;
	}

	/**
	 * @param dataComparator the dataComparator to set
	 */
	public void setDataComparator(String dataComparator) {
		this.dataComparator = dataComparator;
	}

	/**
	 * @return the retainComparator
	 */
	public String getRetainComparator() {
		return retainComparator;
	}

	/**
	 * @param retainComparator the retainComparator to set
	 */
	public void setRetainComparator(String retainComparator) {
		this.retainComparator = retainComparator;
	}

	/**
	 * @return the uploadComparator
	 */
	public String getUploadComparator() {
		return uploadComparator;
	}

	/**
	 * @param uploadComparator the uploadComparator to set
	 */
	public void setUploadComparator(String uploadComparator) {
		this.uploadComparator = uploadComparator;
	}

	/**
	 * @return the enabledUserTypeOpt
	 */
	public boolean isEnabledUserTypeOpt() {
		// Plain checkbox value, separate from getEnabledUserType, which derives its answer from
		// conditionBeans.
		return enabledUserTypeOpt;
	}

	/**
	 * @param enabledUserTypeOpt the enabledUserTypeOpt to set
	 */
	public void setEnabledUserTypeOpt(boolean enabledUserTypeOpt) {
		this.enabledUserTypeOpt = enabledUserTypeOpt;
	}

	/**
	 * @return the enabledClientTypeOpt
	 */
	public boolean isEnabledClientTypeOpt() {
		return enabledClientTypeOpt;
	}

	/**
	 * @param enabledClientTypeOpt the enabledClientTypeOpt to set
	 */
	public void setEnabledClientTypeOpt(boolean enabledClientTypeOpt) {
		this.enabledClientTypeOpt = enabledClientTypeOpt;
	}

	/**
	 * @return the enabledRegDateOpt
	 */
	public boolean isEnabledRegDateOpt() {
		return enabledRegDateOpt;
	}

	/**
	 * @param enabledRegDateOpt the enabledRegDateOpt to set
	 */
	public void setEnabledRegDateOpt(boolean enabledRegDateOpt) {
		this.enabledRegDateOpt = enabledRegDateOpt;
	}

	/**
	 * @return the enabledStorageQuotaOpt
	 */
	public boolean isEnabledStorageQuotaOpt() {
		return enabledStorageQuotaOpt;
	}

	/**
	 * @param enabledStorageQuotaOpt the enabledStorageQuotaOpt to set
	 */
	public void setEnabledStorageQuotaOpt(boolean enabledStorageQuotaOpt) {
		this.enabledStorageQuotaOpt = enabledStorageQuotaOpt;
	}

	/**
	 * @return the enabledStorageSizeOpt
	 */
	public boolean isEnabledStorageSizeOpt() {
		// Size flags have no list-based counterpart at all; this stored value is the only record.
		return enabledStorageSizeOpt;
	}

	/**
	 * @param enabledStorageSizeOpt the enabledStorageSizeOpt to set
	 */
	public void setEnabledStorageSizeOpt(boolean enabledStorageSizeOpt) {
		this.enabledStorageSizeOpt = enabledStorageSizeOpt;
	}

	/**
	 * @return the enabledDataSizeOpt
	 */
	public boolean isEnabledDataSizeOpt() {
		return enabledDataSizeOpt;
	}

	/**
	 * @param enabledDataSizeOpt the enabledDataSizeOpt to set
	 */
	public void setEnabledDataSizeOpt(boolean enabledDataSizeOpt) {
		this.enabledDataSizeOpt = enabledDataSizeOpt;
	}

	/**
	 * @return the enabledRetainSizeOpt
	 */
	public boolean isEnabledRetainSizeOpt() {
		return enabledRetainSizeOpt;
	}

	/**
	 * @param enabledRetainSizeOpt the enabledRetainSizeOpt to set
	 */
	public void setEnabledRetainSizeOpt(boolean enabledRetainSizeOpt) {
		this.enabledRetainSizeOpt = enabledRetainSizeOpt;
	}

	/**
	 * @return the enabledUploadSizeOpt
	 */
	public boolean isEnabledUploadSizeOpt() {
		return enabledUploadSizeOpt;
	}

	/**
	 * @param enabledUploadSizeOpt the enabledUploadSizeOpt to set
	 */
	public void setEnabledUploadSizeOpt(boolean enabledUploadSizeOpt) {
		this.enabledUploadSizeOpt = enabledUploadSizeOpt;
	}

	/**
	 * @return the enabledVmWareOpt
	 */
	public boolean isEnabledVmWareOpt() {
		// Holds only the checkbox state; the matching enabledVmWareBean is linked from the list no
		// matter how this flag is set.
		return enabledVmWareOpt;
	}

	/**
	 * @param enabledVmWareOpt the enabledVmWareOpt to set
	 */
	public void setEnabledVmWareOpt(boolean enabledVmWareOpt) {
		this.enabledVmWareOpt = enabledVmWareOpt;
	}

	/**
	 * @return the enabledMsWinServerVirtualizationOpt
	 */
	public boolean isEnabledMsWinServerVirtualizationOpt() {
		return enabledMsWinServerVirtualizationOpt;
	}

	/**
	 * @param enabledMsWinServerVirtualizationOpt the enabledMsWinServerVirtualizationOpt to set
	 */
	public void setEnabledMsWinServerVirtualizationOpt(
			boolean enabledMsWinServerVirtualizationOpt) {
		this.enabledMsWinServerVirtualizationOpt = enabledMsWinServerVirtualizationOpt;
	}

	/**
	 * @return the enabledMsExchangeOpt
	 */
	public boolean isEnabledMsExchangeOpt() {
		return enabledMsExchangeOpt;
	}

	/**
	 * @param enabledMsExchangeOpt the enabledMsExchangeOpt to set
	 */
	public void setEnabledMsExchangeOpt(boolean enabledMsExchangeOpt) {
		this.enabledMsExchangeOpt = enabledMsExchangeOpt;
	}

	/**
	 * @return the enabledMsSqlOpt
	 */
	public boolean isEnabledMsSqlOpt() {
		return enabledMsSqlOpt;
	}

	/**
	 * @param enabledMsSqlOpt the enabledMsSqlOpt to set
	 */
	public void setEnabledMsSqlOpt(boolean enabledMsSqlOpt) {
		this.enabledMsSqlOpt = enabledMsSqlOpt;
	}

	/**
	 * @return the enabledMySqlOpt
	 */
	public boolean isEnabledMySqlOpt() {
		return enabledMySqlOpt;
	}

	/**
	 * @param enabledMySqlOpt the enabledMySqlOpt to set
	 */
	public void setEnabledMySqlOpt(boolean enabledMySqlOpt) {
		this.enabledMySqlOpt = enabledMySqlOpt;
	}

	/**
	 * @return the enabledOracleOpt
	 */
	public boolean isEnabledOracleOpt() {
		return enabledOracleOpt;
	}

	/**
	 * @param enabledOracleOpt the enabledOracleOpt to set
	 */
	public void setEnabledOracleOpt(boolean enabledOracleOpt) {
		this.enabledOracleOpt = enabledOracleOpt;
	}

	/**
	 * @return the enabledLotusDominoOpt
	 */
	public boolean isEnabledLotusDominoOpt() {
		return enabledLotusDominoOpt;
	}

	/**
	 * @param enabledLotusDominoOpt the enabledLotusDominoOpt to set
	 */
	public void setEnabledLotusDominoOpt(boolean enabledLotusDominoOpt) {
		this.enabledLotusDominoOpt = enabledLotusDominoOpt;
	}

	/**
	 * @return the enabledLotusNotesOpt
	 */
	public boolean isEnabledLotusNotesOpt() {
		return enabledLotusNotesOpt;
	}

	/**
	 * @param enabledLotusNotesOpt the enabledLotusNotesOpt to set
	 */
	public void setEnabledLotusNotesOpt(boolean enabledLotusNotesOpt) {
		this.enabledLotusNotesOpt = enabledLotusNotesOpt;
	}

	/**
	 * @return the enabledInFileDeltaOpt
	 */
	public boolean isEnabledInFileDeltaOpt() {
		return enabledInFileDeltaOpt;
	}

	/**
	 * @param enabledInFileDeltaOpt the enabledInFileDeltaOpt to set
	 */
	public void setEnabledInFileDeltaOpt(boolean enabledInFileDeltaOpt) {
		this.enabledInFileDeltaOpt = enabledInFileDeltaOpt;
	}

	/**
	 * @return the enabledShadowProtectOpt
	 */
	public boolean isEnabledShadowProtectOpt() {
		return enabledShadowProtectOpt;
	}

	/**
	 * @param enabledShadowProtectOpt the enabledShadowProtectOpt to set
	 */
	public void setEnabledShadowProtectOpt(boolean enabledShadowProtectOpt) {
		this.enabledShadowProtectOpt = enabledShadowProtectOpt;
	}

	/**
	 * @return the enabledCdpOpt
	 */
	public boolean isEnabledCdpOpt() {
		return enabledCdpOpt;
	}

	/**
	 * @param enabledCdpOpt the enabledCdpOpt to set
	 */
	public void setEnabledCdpOpt(boolean enabledCdpOpt) {
		this.enabledCdpOpt = enabledCdpOpt;
	}

	/**
	 * @return the enabledShadowCopyOpt
	 */
	public boolean isEnabledShadowCopyOpt() {
		return enabledShadowCopyOpt;
	}

	/**
	 * @param enabledShadowCopyOpt the enabledShadowCopyOpt to set
	 */
	public void setEnabledShadowCopyOpt(boolean enabledShadowCopyOpt) {
		this.enabledShadowCopyOpt = enabledShadowCopyOpt;
	}

	/**
	 * @return the enabledMsWinServer2008BareMetalOpt
	 */
	public boolean isEnabledMsWinServer2008BareMetalOpt() {
		return enabledMsWinServer2008BareMetalOpt;
	}

	/**
	 * @param enabledMsWinServer2008BareMetalOpt the enabledMsWinServer2008BareMetalOpt to set
	 */
	public void setEnabledMsWinServer2008BareMetalOpt(
			boolean enabledMsWinServer2008BareMetalOpt) {
		this.enabledMsWinServer2008BareMetalOpt = enabledMsWinServer2008BareMetalOpt;
	}

	/**
	 * @return the enabledJvmEmbeddedOpt
	 */
	public boolean isEnabledJvmEmbeddedOpt() {
		return enabledJvmEmbeddedOpt;
	}

	/**
	 * @param enabledJvmEmbeddedOpt the enabledJvmEmbeddedOpt to set
	 */
	public void setEnabledJvmEmbeddedOpt(boolean enabledJvmEmbeddedOpt) {
		this.enabledJvmEmbeddedOpt = enabledJvmEmbeddedOpt;
	}

	/**
	 * @return the enabledExchangeMailboxOpt
	 */
	public boolean isEnabledExchangeMailboxOpt() {
		return enabledExchangeMailboxOpt;
	}

	/**
	 * @param enabledExchangeMailboxOpt the enabledExchangeMailboxOpt to set
	 */
	public void setEnabledExchangeMailboxOpt(boolean enabledExchangeMailboxOpt) {
		this.enabledExchangeMailboxOpt = enabledExchangeMailboxOpt;
	}

	/**
	 * @return the vmWareQuota
	 */
	public float getVmWareQuota() {
		// Returns the float field only; getVmWareQuotaBean reads a different store, the module
		// list.
		return vmWareQuota;
	}

	/**
	 * @param vmWareQuota the vmWareQuota to set
	 */
	public void setVmWareQuota(float vmWareQuota) {
		this.vmWareQuota = vmWareQuota;
	}

	/**
	 * @return the msWinServerVirtalizationQuota
	 */
	public float getMsWinServerVirtalizationQuota() {
		return msWinServerVirtalizationQuota;
	}

	/**
	 * @param msWinServerVirtalizationQuota the msWinServerVirtalizationQuota to set
	 */
	public void setMsWinServerVirtalizationQuota(
			float msWinServerVirtalizationQuota) {
		this.msWinServerVirtalizationQuota = msWinServerVirtalizationQuota;
	}

	/**
	 * @return the msExchangeMailboxQuota
	 */
	public float getMsExchangeMailboxQuota() {
		return msExchangeMailboxQuota;
	}

	/**
	 * @param msExchangeMailboxQuota the msExchangeMailboxQuota to set
	 */
	public void setMsExchangeMailboxQuota(float msExchangeMailboxQuota) {
		// Stored as given, with no range check, so negative or NaN values reach whoever reads
		// getMsExchangeMailboxQuota.
		this.msExchangeMailboxQuota = msExchangeMailboxQuota;
	}

}
