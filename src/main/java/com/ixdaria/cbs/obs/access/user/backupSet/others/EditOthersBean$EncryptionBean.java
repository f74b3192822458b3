/*
 * Struts form bean for the encryption settings page. It holds the key and retyped key, the
 * algorithm, method and length strings, the key type and masking, select-option lists, recovery
 * data, and flags for which parts are readable or read-only. The four access-mode checks compare
 * accessMode with the EditOthersBean$EncryptionBean$AccessMode values. isAskEncryptionKey combines
 * enable with a non-empty key. reset clears per-request flags before Struts fills the form. clone
 * copies state onto a new or supplied bean, merging the option lists and cloning the applied
 * modules.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.others;

import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.ListMerger;
import com.ixdaria.cbs.obs.policy.values.AppliedModulesBean;
import com.ixdaria.obx.cxp.cloud.EncryptionSettings;

import jakarta.servlet.http.HttpServletRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class EditOthersBean$EncryptionBean extends ActionForm
{
	private String key;
	private String algorithm;
	private String method;
	private String length;
	private boolean enable;
	private String type;
	private String retypeKey;
	/**
	 * Option lists for the type and algorithm selects. clone passes them through ListMerger.merge
	 * together with the target's own lists rather than assigning them.
	 */
	private List<SelectOption> typeList;
	private List<SelectOption> algorithmList;
	private boolean enableRead;
	private boolean readOnly;
	private AppliedModulesBean appliedModules;

	/**
	 * Read by isBackupUserAdd and the three similar checks. It defaults to "" and must not be null
	 * there, or the equals call throws NullPointerException.
	 */
	private String accessMode;

	// To indicate whether this page was visited.
	private boolean visit;

	/**
	 * Set together with the key through setKeyNKeyType. The no-arg constructor takes it from
	 * EncryptionSettings.KeyType.HASH.getType().
	 */
	private String keyType;

	/**
	 * The no-arg constructor sets this to true, but reset sets it back to false.
	 */
	private boolean keyMasked;

	private EditOthersBean$EncryptionBean$RecoveryBean recovery;
	private String backupUserPassword;

	private boolean showBackupUserPassword;

	/**
	 * Separate readable and read-only flags for the whole page, the on/off switch and the options
	 * area. By default all three are readable and neither the switch nor the options are
	 * read-only.
	 */
	private boolean pageEnableRead;

	private boolean onOffEnableRead;
	private boolean onOffReadOnly;

	private boolean optionsEnableRead;
	private boolean optionsReadOnly;

	public EditOthersBean$EncryptionBean()
	{
		// Defaults: empty key and retyped key, AES, CBC and length "256", enable true, type
		// "DEFAULT", empty lists, readable and editable, empty accessMode, visit false, HASH key
		// type, key masked, an empty recovery bean, and an empty backup-user password that is
		// hidden.
		this("", "AES", "CBC", Integer.toString(256), true, "DEFAULT", "", new ArrayList(), new ArrayList(), true,
				 false, new AppliedModulesBean(), "", false, EncryptionSettings.KeyType.HASH.getType(), true, new EditOthersBean$EncryptionBean$RecoveryBean(), "", false, true, true, false, true, false);
	}

	public EditOthersBean$EncryptionBean(String key, String algorithm, String method, String length, boolean enable, String type, String retypeKey, List<SelectOption> typeList,
                           List<SelectOption> algorithmList, boolean enableRead, boolean readOnly, AppliedModulesBean appliedModules, String accessMode, boolean visit, String keyType, boolean keyMasked,
                           EditOthersBean$EncryptionBean$RecoveryBean recovery, String backupUserPassword, boolean showBackupUserPassword, boolean pageEnableRead, boolean onOffEnableRead, boolean onOffReadOnly, boolean optionsEnableRead, boolean optionsReadOnly)
	{
		// Each argument is stored as given, so the lists and nested beans passed in are held by
		// reference.
		this.key = key;
		this.algorithm = algorithm;
		this.method = method;
		this.length = length;
		this.enable = enable;
		this.type = type;
		this.retypeKey = retypeKey;
		this.typeList = typeList;
		this.algorithmList = algorithmList;
		this.enableRead = enableRead;
		this.readOnly = readOnly;
		this.appliedModules = appliedModules;
		this.accessMode = accessMode;
		this.visit = visit;
		this.keyType = keyType;
		this.keyMasked = keyMasked;
		this.recovery = recovery;
		this.backupUserPassword = backupUserPassword;
		this.showBackupUserPassword = showBackupUserPassword;
		this.pageEnableRead = pageEnableRead;
		this.onOffEnableRead = onOffEnableRead;
		this.onOffReadOnly = onOffReadOnly;
		this.optionsEnableRead = optionsEnableRead;
		this.optionsReadOnly = optionsReadOnly;
	}

    public String getKey()
    {
        return key;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getAlgorithm()
    {
        return algorithm;
    }

    public void setAlgorithm(String algorithm)
    {
        this.algorithm = algorithm;
    }

    public String getMethod()
    {
        return method;
    }

    public void setMethod(String method)
    {
        this.method = method;
    }

    public String getLength()
    {
        return length;
    }

    public void setLength(String length)
    {
        this.length = length;
    }

    public boolean isEnable()
    {
        return enable;
    }

    public void setEnable(boolean enable)
    {
        this.enable = enable;
    }

    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getRetypeKey()
    {
        return retypeKey;
    }

    public void setRetypeKey(String retypeKey)
    {
        this.retypeKey = retypeKey;
    }

    public List<SelectOption> getTypeList()
    {
        return typeList;
    }

    public void setTypeList(List<SelectOption> typeList)
    {
        this.typeList = typeList;
    }

    public List<SelectOption> getAlgorithmList()
    {
        return algorithmList;
    }

    public void setAlgorithmList(List<SelectOption> algorithmList)
    {
        this.algorithmList = algorithmList;
    }

    public boolean isEnableRead()
    {
        return enableRead;
    }

    public void setEnableRead(boolean enableRead)
    {
        this.enableRead = enableRead;
    }

    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public AppliedModulesBean getAppliedModules()
    {
        return appliedModules;
    }

    public void setAppliedModules(AppliedModulesBean appliedModules)
    {
        this.appliedModules = appliedModules;
    }

    public String getAccessMode()
    {
        return accessMode;
    }

    public boolean isBackupUserAdd() {
        // Returns true when accessMode equals the BACKUP_USER_ADD string. For example, with
        // accessMode "" all four checks return false.
        return getAccessMode().equals(EditOthersBean$EncryptionBean$AccessMode.BACKUP_USER_ADD.getAccessMode());
    }

    public boolean isBackupUserEdit() {
        // Same comparison against BACKUP_USER_EDIT.
        return getAccessMode().equals(EditOthersBean$EncryptionBean$AccessMode.BACKUP_USER_EDIT.getAccessMode());
    }

    public boolean isSystemUserAdd() {
        // Same comparison against SYSTEM_USER_ADD.
        return getAccessMode().equals(EditOthersBean$EncryptionBean$AccessMode.SYSTEM_USER_ADD.getAccessMode());
    }

    public boolean isSystemUserEdit() {
        // Same comparison against SYSTEM_USER_EDIT.
        return getAccessMode().equals(EditOthersBean$EncryptionBean$AccessMode.SYSTEM_USER_EDIT.getAccessMode());
    }

    public void setAccessMode(String accessMode) {
        this.accessMode = accessMode;
    }

    public boolean isVisit() {
        return visit;
    }

    public void setVisit(boolean visit) {
        this.visit = visit;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }

    public void setKeyNKeyType(String key, String keyType)
    {
        this.setKey(key);
        this.setKeyType(keyType);
    }

    public boolean isKeyMasked()
    {
        return keyMasked;
    }

    public void setKeyMasked(boolean keyMasked)
    {
        this.keyMasked = keyMasked;
    }

    public boolean isPageEnableRead() {
        return pageEnableRead;
    }

    public void setPageEnableRead(boolean pageEnableRead) {
        this.pageEnableRead = pageEnableRead;
    }

    public boolean isOnOffEnableRead() {
        return onOffEnableRead;
    }

    public void setOnOffEnableRead(boolean onOffEnableRead) {
        this.onOffEnableRead = onOffEnableRead;
    }

    public boolean isOnOffReadOnly() {
        return onOffReadOnly;
    }

    public void setOnOffReadOnly(boolean onOffReadOnly) {
        this.onOffReadOnly = onOffReadOnly;
    }

    public boolean isOptionsEnableRead() {
        return optionsEnableRead;
    }

    public void setOptionsEnableRead(boolean optionsEnableRead) {
        this.optionsEnableRead = optionsEnableRead;
    }

    public boolean isOptionsReadOnly() {
        return optionsReadOnly;
    }

    public void setOptionsReadOnly(boolean optionsReadOnly) {
        this.optionsReadOnly = optionsReadOnly;
    }

    public EditOthersBean$EncryptionBean$RecoveryBean getRecovery() {
        return recovery;
    }

    public void setRecovery(EditOthersBean$EncryptionBean$RecoveryBean recovery) {
        this.recovery = recovery;
    }

    public String getBackupUserPassword() {
        return backupUserPassword;
    }

    public void setBackupUserPassword(String backupUserPassword) {
        this.backupUserPassword = backupUserPassword;
    }

    public boolean isShowBackupUserPassword() {
        return showBackupUserPassword;
    }

    public void setShowBackupUserPassword(boolean showBackupUserPassword) {
        this.showBackupUserPassword = showBackupUserPassword;
    }

    public void setDefaultEncryptionSettings()
    {
        // Restores the algorithm, method and length the no-arg constructor uses. The key, the key
        // type and the flags are left as they are.
        this.setAlgorithm("AES");
        this.setMethod("CBC");
        this.setLength(Integer.toString(256));
    }

    public boolean isAskEncryptionKey() {
        // Returns true only if encryption is on and a key is present. For example, enable=true
        // with key "" gives false, enable=true with key "abc" gives true, and enable=false gives
        // false for any key.
        if (isEnable() && (getKey() != null && !getKey().isEmpty())) {
            return true;
        }
        return false;
    }

    /**
     * Resets all properties to their default values.
     *
     * @param mapping
     *            The mapping used to select this instance
     * @param request
     *            The servlet request we are processing
     */
    @Override
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // enable is cleared only when EditTabs.isReset4NoIframe returns false for this request and
        // the URLs of the two listed parent actions. Otherwise the current value is kept while the
        // form is populated.
        if (!EditTabs.isReset4NoIframe(request, IConstant$ParentAction.getUrlList(IConstant$ParentAction.OBS_POLICY_VALUES_PREEMPTEDBSETS_EDITPREEMPTEDBSET, IConstant$ParentAction.OBS_ACCESS_USER_BACKUPSET_EDITBACKUPSET)))
        {
            // An unchecked checkbox submits nothing, so clearing enable here lets a missing
            // parameter mean off.
            this.setEnable(false);
        }

        if (this.appliedModules != null)
        {
            // Passes the same mapping and request on to the nested bean. This step is skipped when
            // appliedModules is null.
            this.appliedModules.reset(mapping, request);
        }

        // Reset value to false.
        this.setVisit(false);
        // Cleared along with visit and showBackupUserPassword, so after population each is true
        // only if something sets it again.
        this.setKeyMasked(false);

        // Reset value to false.
        this.setShowBackupUserPassword(false);
    }

    @Override
    public EditOthersBean$EncryptionBean clone() {
        return clone(new EditOthersBean$EncryptionBean());
    }

    public EditOthersBean$EncryptionBean clone(EditOthersBean$EncryptionBean bean) {
        if (bean == null) {
            // With a null target, clone() builds a default instance and copies into that.
            return clone();
        }

        // Values are written onto the given bean and that same object is returned, so a supplied
        // bean is changed in place.
        bean.setKey(getKey());
        bean.setAlgorithm(getAlgorithm());
        bean.setMethod(getMethod());
        bean.setLength(getLength());
        bean.setEnable(isEnable());
        bean.setType(getType());
        bean.setRetypeKey(getRetypeKey());
        // For a fresh target, the second argument to merge is the empty ArrayList from its
        // constructor.
        bean.setTypeList(ListMerger.merge(getTypeList(), bean.getTypeList()));
        bean.setAlgorithmList(ListMerger.merge(getAlgorithmList(), bean.getAlgorithmList()));
        bean.setEnableRead(isEnableRead());
        bean.setReadOnly(isReadOnly());
        // Applied modules are cloned rather than shared, and null stays null.
        bean.setAppliedModules(getAppliedModules() == null ? null : getAppliedModules().clone());
        bean.setAccessMode(getAccessMode());
        bean.setVisit(isVisit());
        bean.setKeyType(getKeyType());
        bean.setKeyMasked(isKeyMasked());
        bean.setBackupUserPassword(getBackupUserPassword());
        bean.setPageEnableRead(isPageEnableRead());
        bean.setOnOffEnableRead(isOnOffEnableRead());
        bean.setOnOffReadOnly(isOnOffReadOnly());
        bean.setOptionsEnableRead(isOptionsEnableRead());
        bean.setOptionsReadOnly(isOptionsReadOnly());

        return bean;
    }
}
