/*
 * Holds the form state for adding or editing one advertisement image: its ID, name, display time,
 * type, link URL and protocol, language and platform filters, and the uploaded bytes with their
 * size and upload time. The framework fills it through the setters, whose reflective array is
 * built once in SETTER_METHODS. The static getDisplay* helpers turn raw values into page text, and
 * each instance version passes in the bean's own field. getPreview turns the stored bytes into a
 * data URI, and clone(target) copies this state field by field onto another bean, merging the
 * option lists instead of replacing them.
 */
package com.ixdaria.cbs.obs.policy.userSettings;

import com.ixdaria.afc.util.NumberUtil;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.cbs.IConstant;
import com.ixdaria.cbs.IConstant$ParentAction;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.system.config.Index;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement;
import com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement$Type;

import jakarta.servlet.http.HttpServletRequest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class EditAdvertisementBean extends EditTabsBean implements IConstant {
	/**
	 * Built once when the class loads and shared by all instances; getSetterMethods returns this
	 * same array rather than recomputing it.
	 */
	private static final Method[] SETTER_METHODS = initSetterMethods(EditAdvertisementBean.class);
	private static final boolean USE_FORM = true;
	/**
	 * Empty arrays passed to the superclass, so this bean supplies no tabs and no left or middle
	 * buttons.
	 */
	private static final TabInfo TAB_LABELS[] = new TabInfo[0];
	private static final ButtonInfo[] LEFT_BUTTONS = new ButtonInfo[0];
	private static final ButtonInfo[] MID_BUTTONS = new ButtonInfo[0];
	/**
	 * Add-mode buttons; the first is labelled Add but fires the same UPLOAD_TRIGGER as OK in
	 * RIGHT_BUTTONS_EDIT, so adding and editing share one submit path.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png",
			EditAdvertisement.UPLOAD_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvertisement.CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAdvertisement.HELP_TRIGGER), };
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT = new ButtonInfo[] { new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png",
			EditAdvertisement.UPLOAD_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvertisement.CANCEL_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Help", "images/btn_ico_help_72.png", EditAdvertisement.HELP_TRIGGER), };
	/**
	 * Variants without the Help button; the two remaining buttons match the Add and Edit sets
	 * above.
	 */
	public static final ButtonInfo[] RIGHT_BUTTONS_ADD_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Add", "images/btn_ico_add_72.png", EditAdvertisement.UPLOAD_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvertisement.CANCEL_TRIGGER), };
	public static final ButtonInfo[] RIGHT_BUTTONS_EDIT_NO_HELP = new ButtonInfo[] {
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.OK", "images/btn_ico_ok_72.png", EditAdvertisement.UPLOAD_TRIGGER),
			new ButtonInfo("com.ixdaria.atl.jsp.LabelInfo.Cancel", "images/btn_ico_cancel_72.png", EditAdvertisement.CANCEL_TRIGGER), };
	public static final int IMAGE_WIDTH = 830;
	public static final int IMAGE_HEIGHT = 102;
	
	private String adID;
	private String name;
	private String time;
	private List<SelectOption> timeList;
	private String type;
	private List<SelectOption> typeList;
	private String url;
	private String language;
	private List<SelectOption> languageList;
	private String platform;
	private List<SelectOption> platformList;
	/**
	 * Byte count of the uploaded image; getDisplaySize shows any value of zero or less as a size
	 * of 0.
	 */
	private long size;
	/**
	 * Upload time in epoch milliseconds, as passed to new Date; the default -1, and any value of
	 * zero or less, displays as --.
	 */
	private long lastUploaded;
	/**
	 * Raw image bytes used by getPreview; null or an empty array yields an empty preview string.
	 */
	private byte[] substance;
	private FormFile fileContent;
	private boolean resetErrorMessage;
	private String errorMessage;
	private String mode;
	private List<SelectOption> urlProtocolList;
	private String urlProtocol;
	
	/**
	 * Request used to resolve the locale for display values.
	 */
	private HttpServletRequest request;
	
	@Override
	protected Method[] getSetterMethods() {
		return SETTER_METHODS;
	}
	
	/**
	 * Starts a blank bean with empty strings and empty lists, type GIF, mode edit, protocol http,
	 * size 0 and lastUploaded -1, so the upload time shows as --.
	 */
	public EditAdvertisementBean() {
		this("", // adID
				"", // name
				"", // time
				new ArrayList(), // timeList
				Advertisement$Type.GIF.getName(), // type
				new ArrayList(), // typeList
				"", // url
				"", // language
				new ArrayList(), // languageList
				"", // platform
				new ArrayList(), // platformList
				0L, // size
				-1L, // lastUploaded
				new byte[0], // substance
				null, // fileContent
				false, // resetErrorMessage
				"", // errorMessage
				"edit", // mode
				new ArrayList(), // urlProtocolList
				"http" // urlProtocol
				);
	}
	
	/**
	 * Stores every argument as given, so the lists and the byte array are shared with the caller
	 * rather than copied; the superclass always gets the Edit button set, whatever mode is passed.
	 */
	public EditAdvertisementBean(final String adID, final String name, final String time, final List<SelectOption> timeList, final String type,
			final List<SelectOption> typeList, final String url, final String language, final List<SelectOption> languageList,
			final String platform, final List<SelectOption> platformList, final long size, long lastUploaded, final byte[] substance,
			final FormFile fileContent, final boolean resetErrorMessage, final String errorMessage, final String mode,
			final List<SelectOption> urlProtocolList, final String urlProtocol) {
		super(TAB_LABELS, USE_FORM, LEFT_BUTTONS, MID_BUTTONS, RIGHT_BUTTONS_EDIT);
		this.adID = adID;
		this.name = name;
		this.time = time;
		this.timeList = timeList;
		this.type = type;
		this.typeList = typeList;
		this.url = url;
		this.language = language;
		this.languageList = languageList;
		this.platform = platform;
		this.platformList = platformList;
		this.size = size;
		this.lastUploaded = lastUploaded;
		this.substance = substance;
		this.fileContent = fileContent;
		this.resetErrorMessage = resetErrorMessage;
		this.errorMessage = errorMessage;
		this.mode = mode;
		this.urlProtocolList = urlProtocolList;
		this.urlProtocol = urlProtocol;
	}
	
	public String getAdID() {
		return adID;
	}
	
	public void setAdID(String adID) {
		this.adID = adID;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getTime() {
		return time;
	}
	
	public void setTime(String time) {
		this.time = time;
	}
	
	public List<SelectOption> getTimeList() {
		return timeList;
	}
	
	public void setTimeList(List<SelectOption> timeList) {
		this.timeList = timeList;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public List<SelectOption> getTypeList() {
		return typeList;
	}
	
	public void setTypeList(List<SelectOption> typeList) {
		this.typeList = typeList;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	public String getDisplayUrl() {
		return getDisplayUrl(url);
	}
	
	/**
	 * A null or empty URL shows as --, and any other URL is returned unchanged.
	 */
	public static String getDisplayUrl(final String url) {
		return url == null || "".equals(url) ? "--" : url;
	}
	
	public String getLanguage() {
		return language;
	}
	
	public void setLanguage(String language) {
		this.language = language;
	}
	
	public String getDisplayLanguage(HttpServletRequest req) {
		return getDisplayLanguage(req, language);
	}
	
	/**
	 * An empty code shows the All label. Otherwise the code is translated only if it is in
	 * MessageLookup's supported list and Index also accepts it. A code outside that list is
	 * returned unchanged, and null falls through the loop and comes back as null.
	 */
	public static String getDisplayLanguage(HttpServletRequest req, final String language) {
		if ("".equals(language)) {
			return MessageLookup.getMessage(req, "jsp.system.user.listUser.jsp.All");
		} else {
			for (String languageCode : MessageLookup.getSupportLanguages()) {
				if (Index.isSupportLanguage(languageCode) && languageCode.equals(language)) { return MessageLookup.getMessage(req, MessageLookup.getLanguagePropertyName(language)); }
			}
			return language;
		}
	}
	
	public List<SelectOption> getLanguageList() {
		return languageList;
	}
	
	public void setLanguageList(List<SelectOption> languageList) {
		this.languageList = languageList;
	}
	
	public String getPlatform() {
		return platform;
	}
	
	public void setPlatform(String platform) {
		this.platform = platform;
	}
	
	public String getDisplayPlatform(HttpServletRequest req) {
		return getDisplayPlatform(req, platform);
	}
	
	/**
	 * Empty shows the All label, and Windows and Mac OS get their own labels. Unix is shown with
	 * the Linux label key, and any other value, including null, is returned as stored.
	 */
	public static String getDisplayPlatform(HttpServletRequest req, final String platform) {
		if ("".equals(platform)) return MessageLookup.getMessage(req, "jsp.system.user.listUser.jsp.All");
		else if ("Windows".equals(platform)) return MessageLookup.getMessage(req, "jsp.obs.access.user.backupSets.general.platform.Windows");
		else if ("Mac OS".equals(platform)) return MessageLookup.getMessage(req, "jsp.obs.access.user.backupSets.general.platform.Mac");
		else if ("Unix".equals(platform)) return MessageLookup.getMessage(req, "jsp.obs.access.user.backupSets.general.platform.Linux");
		else return platform;
	}
	
	public List<SelectOption> getPlatformList() {
		return platformList;
	}
	
	public void setPlatformList(List<SelectOption> platformList) {
		this.platformList = platformList;
	}
	
	public long getSize() {
		return size;
	}
	
	public void setSize(long size) {
		this.size = size;
	}
	
	public String getDisplaySize() {
		return getDisplaySize(size);
	}
	
	/**
	 * Clamps sizes of zero or less to 0 before formatting, so the default of 0 and a value of -5
	 * both format as zero.
	 */
	public static String getDisplaySize(final long size) {
		return NumberUtil.formatSize(size <= 0 ? 0 : size);
	}
	
	public long getLastUploaded() {
		return lastUploaded;
	}
	
	public void setLastUploaded(long lastUploaded) {
		this.lastUploaded = lastUploaded;
	}
	
	/**
	 * The locale comes from the request saved by setRequest, since this overload takes no request
	 * parameter.
	 */
	public String getDisplayLastUploaded() {
		return getDisplayLastUploaded(lastUploaded, this.request);
	}
	
	/**
	 * Values of zero or less show --, so the default -1 gives --. Otherwise the time is formatted
	 * in the request's locale, using that locale's date pattern widened into a date-time pattern
	 * by DateUtil.
	 */
	public static String getDisplayLastUploaded(final long lastUploaded, final HttpServletRequest req) {
		final Locale loc = MessageLookup.getLocale(req);
		return lastUploaded <= 0 ? "--" : DateUtil.format(new Date(lastUploaded), DateUtil.getDateTimePattern(MessageLookup.getDateFormatPattern(loc), true, false), loc);
	}
	
	public byte[] getSubstance() {
		return substance;
	}
	
	public void setSubstance(byte[] substance) {
		this.substance = substance;
	}
	
	public FormFile getFileContent() {
		return fileContent;
	}
	
	public void setFileContent(FormFile fileContent) {
		this.fileContent = fileContent;
	}
	
	public boolean isResetErrorMessage() {
		return resetErrorMessage;
	}
	
	public void setResetErrorMessage(boolean resetErrorMessage) {
		this.resetErrorMessage = resetErrorMessage;
	}
	
	public String getErrorMessage() {
		return errorMessage;
	}
	
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	public String getMode() {
		return mode;
	}
	
	public void setMode(String mode) {
		this.mode = mode;
	}
	
	public List<SelectOption> getUrlProtocolList() {
		return urlProtocolList;
	}
	
	public void setUrlProtocolList(List<SelectOption> urlProtocolList) {
		this.urlProtocolList = urlProtocolList;
	}
	
	public String getUrlProtocol() {
		return urlProtocol;
	}
	
	public void setUrlProtocol(String urlProtocol) {
		this.urlProtocol = urlProtocol;
	}
	
	public HttpServletRequest getRequest() {
		return request;
	}
	
	public void setRequest(HttpServletRequest request) {
		this.request = request;
	}
	
	/**
	 * Null or empty bytes give an empty string; otherwise the bytes become a data URI that always
	 * carries the GIF type name, whatever the type field holds.
	 */
	public String getPreview() {
		return substance == null || substance.length == 0 ? "" : com.ixdaria.cbs.WebResources.toDataUri(com.ixdaria.obx.cxp.cpf.policy.userSettings.Advertisement$Type.GIF.getName(), substance);
	}
	
	@Override
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		if (!EditTabs.isReset4NoIframe(request, com.ixdaria.cbs.IConstant$ParentAction.getUrlList(com.ixdaria.cbs.IConstant$ParentAction.OBS_POLICY_USERSETTINGS_EDITADVERTISEMENT))) {
			return;
		}
	}
	
	@Override
	public EditAdvertisementBean clone() {
		// Copies into a fresh default bean, so each merged list starts from that bean's empty
		// list.
		return clone(new EditAdvertisementBean());
	}
	
	public EditAdvertisementBean clone(EditAdvertisementBean target) {
		// A null target falls back to a fresh copy instead of failing.
		if (target == null) {
			return clone();
		}
		
		target.setAdID(getAdID());
		target.setName(getName());
		target.setTime(getTime());
		// Option lists are combined with the target's current list through ListMerger, while the
		// plain fields are simply overwritten.
		target.setTimeList(com.ixdaria.cbs.ListMerger.merge(getTimeList(), target.getTimeList()));
		target.setType(getType());
		target.setTypeList(com.ixdaria.cbs.ListMerger.merge(getTypeList(), target.getTypeList()));
		target.setUrl(getUrl());
		target.setLanguage(getLanguage());
		target.setLanguageList(com.ixdaria.cbs.ListMerger.merge(getLanguageList(), target.getLanguageList()));
		target.setPlatform(getPlatform());
		target.setPlatformList(com.ixdaria.cbs.ListMerger.merge(getPlatformList(), target.getPlatformList()));
		target.setSize(getSize());
		target.setLastUploaded(getLastUploaded());
		// The image bytes go into a new array, so later changes to either bean's bytes stay
		// separate; null stays null.
		target.setSubstance(getSubstance() == null ? null : Arrays.copyOf(getSubstance(), getSubstance().length));
		// fileContent is not copied.
		target.setMode(getMode());
		target.setUrlProtocol(getUrlProtocol());
		target.setUrlProtocolList(com.ixdaria.cbs.ListMerger.merge(getUrlProtocolList(), target.getUrlProtocolList()));

		return target;
	}
}
