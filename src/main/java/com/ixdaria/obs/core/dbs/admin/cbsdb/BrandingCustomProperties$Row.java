/*
 * Holds one row of a per-language property table: four identifying columns (branding ID, product
 * name, property group, key) plus one nullable text column per language. Setters return the same
 * row, so callers can build search, delete and save templates in one chained expression. Language
 * columns can also be reached by name at runtime. getLangSetterMethod and getLangGetterMethod turn
 * a language suffix into the matching accessor through reflection, and setAllLang uses the setter
 * lookup to apply a whole map of suffix-to-text entries. That reflective path works only while
 * each language accessor keeps the exact setLangXx/getLangXx naming.
 */
package com.ixdaria.obs.core.dbs.admin.cbsdb;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.db.sqlite.Column2;
import com.ixdaria.afc.db.sqlite.Row2;
import com.ixdaria.afc.db.sqlite.IConstraint$Column;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BrandingCustomProperties$Row extends Row2 implements IEntity {
		/**
		 * Each field's Column2 annotation gives its column name. Only the four identifying columns
		 * carry NOT_NULL, so any language column may be left null.
		 */
		@Column2(name = "branding_id", constraint = IConstraint$Column.NOT_NULL)
		private String sBrandingID;
		@Column2(name = "product_name", constraint = IConstraint$Column.NOT_NULL)
		private String sProductName;
		@Column2(name = "property_group", constraint = IConstraint$Column.NOT_NULL)
		private String sGroup;
		@Column2(name = "key", constraint = IConstraint$Column.NOT_NULL)
		private String sKey;
		/**
		 * Language members follow one pattern: column lang_Xx, field sLangXx, accessors getLangXx
		 * and setLangXx. The reflective lookups build the accessor name from the Xx suffix, so a
		 * new language needs its accessor names to match that suffix exactly.
		 */
		@Column2(name = "lang_Ar")
		private String sLangAr; // Arabic
		@Column2(name = "lang_Bg")
		private String sLangBg; // Bulgarian
		@Column2(name = "lang_Ca")
		private String sLangCa; // Catalan
		@Column2(name = "lang_Cs")
		private String sLangCs; // Czech
		@Column2(name = "lang_Da")
		private String sLangDa; // Danish
		@Column2(name = "lang_De")
		private String sLangDe; // German
		@Column2(name = "lang_El")
		private String sLangEl; // Greek
		@Column2(name = "lang_En")
		private String sLangEn; // English
		@Column2(name = "lang_Es")
		private String sLangEs; // Spanish
		@Column2(name = "lang_Eu")
		private String sLangEu; // Basque
		@Column2(name = "lang_Fi")
		private String sLangFi; // Finnish
		@Column2(name = "lang_Fr")
		private String sLangFr; // French
		/**
		 * The suffixes Iw and In are matched exactly as written. A map key of "iw" reaches
		 * setLangIw, and any other spelling finds no setter.
		 */
		@Column2(name = "lang_Iw")
		private String sLangIw; // Hebrew (iw)
		@Column2(name = "lang_Hu")
		private String sLangHu; // Hungarian
		@Column2(name = "lang_In")
		private String sLangIn; // Indonesian (in)
		@Column2(name = "lang_Is")
		private String sLangIs; // Icelandic
		@Column2(name = "lang_It")
		private String sLangIt; // Italian
		@Column2(name = "lang_Ja")
		private String sLangJa; // Japanese
		@Column2(name = "lang_Ko")
		private String sLangKo; // Korean
		@Column2(name = "lang_Lt")
		private String sLangLt; // Lithuanian
		@Column2(name = "lang_Nl")
		private String sLangNl; // Dutch
		@Column2(name = "lang_No")
		private String sLangNo; // Norwegian (no)
		@Column2(name = "lang_Pl")
		private String sLangPl; // Polish
		/**
		 * Region suffixes keep their case after the first letter. The key "pt_BR" becomes
		 * setLangPt_BR and matches, but "pt_br" becomes setLangPt_br and finds nothing.
		 */
		@Column2(name = "lang_Pt_BR")
		private String sLangPt_BR; // Portuguese (pt_BR)
		@Column2(name = "lang_Pt_PT")
		private String sLangPt_PT; // Portuguese (pt_PT)
		@Column2(name = "lang_Ro")
		private String sLangRo; // Romanian
		@Column2(name = "lang_Ru")
		private String sLangRu; // Russian
		@Column2(name = "lang_Sl")
		private String sLangSl; // Slovenian
		@Column2(name = "lang_Sv")
		private String sLangSv; // Swedish
		@Column2(name = "lang_Th_TH")
		private String sLangTh_TH; // Thai
		@Column2(name = "lang_Tr")
		private String sLangTr; // Turkish
		@Column2(name = "lang_Uk")
		private String sLangUk; // Ukrainian
		@Column2(name = "lang_Vi")
		private String sLangVi; // Vietnamese
		@Column2(name = "lang_Zh_CN")
		private String sLangZh_CN; // Chinese (Simplified)
		@Column2(name = "lang_Zh_TW")
		private String sLangZh_TW; // Chinese (Traditional)

		/**
		 * Maps a language suffix to its setter. capitalize upper-cases only the first character,
		 * so "de" and "De" both give setLangDe, while "DE" gives setLangDE and no match. A missing
		 * method prints its stack trace and returns null instead of throwing. A null name becomes
		 * "setLangnull" and takes the same path.
		 */
		public static Method getLangSetterMethod(String langName) {
			try {
				// getDeclaredMethod searches only this class, and the single String parameter type
				// matches the setters' signature.
				return BrandingCustomProperties$Row.class.getDeclaredMethod("setLang" + StringUtils.capitalize(langName), String.class);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Getter counterpart of getLangSetterMethod, with the same name rules and a null result
		 * when no getLangXx exists. The returned Method takes no arguments and yields the column's
		 * String.
		 */
		public static Method getLangGetterMethod(String langName) {
			try {
				return BrandingCustomProperties$Row.class.getDeclaredMethod("getLang" + StringUtils.capitalize(langName));
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
				return null;
			}
		}

		/**
		 * Copies each map entry into the language column named by its key and returns this row.
		 * Keys with no matching setter are skipped after a printed stack trace, and failed
		 * reflective calls are ignored, so the caller is not told which entries were dropped. A
		 * null value clears that column. Because "en" and "En" reach the same setter, the entry
		 * iterated later wins when both are present. For example,
		 * {"en":"Hi","fr":"Salut","xx":"?"} sets sLangEn and sLangFr, skips "xx", and leaves every
		 * other column unchanged.
		 */
		public BrandingCustomProperties$Row setAllLang(Map<String, String> lang) {
			Method setLangMethod;
			for (Map.Entry<String, String> entry : lang.entrySet()) {
				// The assignment inside the condition looks up the setter once per entry, and the
				// invoke is skipped when the lookup returned null.
				if ((setLangMethod = getLangSetterMethod(entry.getKey())) != null) {
					try {
						setLangMethod.invoke(this, entry.getValue());
					} catch (IllegalAccessException | InvocationTargetException e) {
						// do nothing;
					}
				}
			}

			// Returning this lets a caller chain further setters after the bulk copy.
			return this;
		}

		public String getBrandingID() {
			return sBrandingID;
		}

		/**
		 * Setters return this so a row can be filled in one chain, as the table class does when it
		 * builds its search and delete templates.
		 */
		public BrandingCustomProperties$Row setBrandingID(String sBrandingID) {
			this.sBrandingID = sBrandingID;
			return this;
		}

		public String getProductName() {
			return sProductName;
		}

		public BrandingCustomProperties$Row setProductName(String sProductName) {
			this.sProductName = sProductName;
			return this;
		}

		public String getGroup() {
			return sGroup;
		}

		public BrandingCustomProperties$Row setGroup(String sGroup) {
			this.sGroup = sGroup;
			return this;
		}

		public String getKey() {
			return sKey;
		}

		public BrandingCustomProperties$Row setKey(String sKey) {
			this.sKey = sKey;
			return this;
		}

		/**
		 * Language accessors are found by name through reflection, so renaming any getLangXx or
		 * setLangXx silently removes that language from getLangGetterMethod, getLangSetterMethod
		 * and setAllLang.
		 */
		public String getLangAr() {
			return sLangAr;
		}

		public BrandingCustomProperties$Row setLangAr(String sLangAr) {
			this.sLangAr = sLangAr;
			return this;
		}

		public String getLangBg() {
			return sLangBg;
		}

		public BrandingCustomProperties$Row setLangBg(String sLangBg) {
			this.sLangBg = sLangBg;
			return this;
		}

		public String getLangCa() {
			return sLangCa;
		}

		public BrandingCustomProperties$Row setLangCa(String sLangCa) {
			this.sLangCa = sLangCa;
			return this;
		}

		public String getLangCs() {
			return sLangCs;
		}

		public BrandingCustomProperties$Row setLangCs(String sLangCs) {
			this.sLangCs = sLangCs;
			return this;
		}

		public String getLangDa() {
			return sLangDa;
		}

		public BrandingCustomProperties$Row setLangDa(String sLangDa) {
			this.sLangDa = sLangDa;
			return this;
		}

		public String getLangDe() {
			return sLangDe;
		}

		public BrandingCustomProperties$Row setLangDe(String sLangDe) {
			this.sLangDe = sLangDe;
			return this;
		}

		public String getLangEl() {
			return sLangEl;
		}

		public BrandingCustomProperties$Row setLangEl(String sLangEl) {
			this.sLangEl = sLangEl;
			return this;
		}

		public String getLangEn() {
			return sLangEn;
		}

		public BrandingCustomProperties$Row setLangEn(String sLangEn) {
			this.sLangEn = sLangEn;
			return this;
		}

		public String getLangEs() {
			return sLangEs;
		}

		public BrandingCustomProperties$Row setLangEs(String sLangEs) {
			this.sLangEs = sLangEs;
			return this;
		}

		public String getLangEu() {
			return sLangEu;
		}

		public BrandingCustomProperties$Row setLangEu(String sLangEu) {
			this.sLangEu = sLangEu;
			return this;
		}

		public String getLangFi() {
			return sLangFi;
		}

		public BrandingCustomProperties$Row setLangFi(String sLangFi) {
			this.sLangFi = sLangFi;
			return this;
		}

		public String getLangFr() {
			return sLangFr;
		}

		public BrandingCustomProperties$Row setLangFr(String sLangFr) {
			this.sLangFr = sLangFr;
			return this;
		}

		public String getLangIw() {
			return sLangIw;
		}

		public BrandingCustomProperties$Row setLangIw(String sLangIw) {
			this.sLangIw = sLangIw;
			return this;
		}

		public String getLangHu() {
			return sLangHu;
		}

		public BrandingCustomProperties$Row setLangHu(String sLangHu) {
			this.sLangHu = sLangHu;
			return this;
		}

		public String getLangIn() {
			return sLangIn;
		}

		public BrandingCustomProperties$Row setLangIn(String sLangIn) {
			this.sLangIn = sLangIn;
			return this;
		}

		public String getLangIs() {
			return sLangIs;
		}

		public BrandingCustomProperties$Row setLangIs(String sLangIs) {
			this.sLangIs = sLangIs;
			return this;
		}

		public String getLangIt() {
			return sLangIt;
		}

		public BrandingCustomProperties$Row setLangIt(String sLangIt) {
			this.sLangIt = sLangIt;
			return this;
		}

		public String getLangJa() {
			return sLangJa;
		}

		public BrandingCustomProperties$Row setLangJa(String sLangJa) {
			this.sLangJa = sLangJa;
			return this;
		}

		public String getLangKo() {
			return sLangKo;
		}

		public BrandingCustomProperties$Row setLangKo(String sLangKo) {
			this.sLangKo = sLangKo;
			return this;
		}

		public String getLangLt() {
			return sLangLt;
		}

		public BrandingCustomProperties$Row setLangLt(String sLangLt) {
			this.sLangLt = sLangLt;
			return this;
		}

		public String getLangNl() {
			return sLangNl;
		}

		public BrandingCustomProperties$Row setLangNl(String sLangNl) {
			this.sLangNl = sLangNl;
			return this;
		}

		public String getLangNo() {
			return sLangNo;
		}

		public BrandingCustomProperties$Row setLangNo(String sLangNo) {
			this.sLangNo = sLangNo;
			return this;
		}

		public String getLangPl() {
			return sLangPl;
		}

		public BrandingCustomProperties$Row setLangPl(String sLangPl) {
			this.sLangPl = sLangPl;
			return this;
		}

		public String getLangPt_BR() {
			return sLangPt_BR;
		}

		public BrandingCustomProperties$Row setLangPt_BR(String sLangPt_BR) {
			this.sLangPt_BR = sLangPt_BR;
			return this;
		}

		public String getLangPt_PT() {
			return sLangPt_PT;
		}

		public BrandingCustomProperties$Row setLangPt_PT(String sLangPt_PT) {
			this.sLangPt_PT = sLangPt_PT;
			return this;
		}

		public String getLangRo() {
			return sLangRo;
		}

		public BrandingCustomProperties$Row setLangRo(String sLangRo) {
			this.sLangRo = sLangRo;
			return this;
		}

		public String getLangRu() {
			return sLangRu;
		}

		public BrandingCustomProperties$Row setLangRu(String sLangRu) {
			this.sLangRu = sLangRu;
			return this;
		}

		public String getLangSl() {
			return sLangSl;
		}

		public BrandingCustomProperties$Row setLangSl(String sLangSl) {
			this.sLangSl = sLangSl;
			return this;
		}

		public String getLangSv() {
			return sLangSv;
		}

		public BrandingCustomProperties$Row setLangSv(String sLangSv) {
			this.sLangSv = sLangSv;
			return this;
		}

		public String getLangTh_TH() {
			return sLangTh_TH;
		}

		public BrandingCustomProperties$Row setLangTh_TH(String sLangTh_TH) {
			this.sLangTh_TH = sLangTh_TH;
			return this;
		}

		public String getLangTr() {
			return sLangTr;
		}

		public BrandingCustomProperties$Row setLangTr(String sLangTr) {
			this.sLangTr = sLangTr;
			return this;
		}

		public String getLangUk() {
			return sLangUk;
		}

		public BrandingCustomProperties$Row setLangUk(String sLangUk) {
			this.sLangUk = sLangUk;
			return this;
		}

		public String getLangVi() {
			return sLangVi;
		}

		public BrandingCustomProperties$Row setLangVi(String sLangVi) {
			this.sLangVi = sLangVi;
			return this;
		}

		public String getLangZh_CN() {
			return sLangZh_CN;
		}

		public BrandingCustomProperties$Row setLangZh_CN(String sLangZh_CN) {
			this.sLangZh_CN = sLangZh_CN;
			return this;
		}

		public String getLangZh_TW() {
			return sLangZh_TW;
		}

		public BrandingCustomProperties$Row setLangZh_TW(String sLangZh_TW) {
			this.sLangZh_TW = sLangZh_TW;
			return this;
		}

		/**
		 * Lists the four identifying fields, then every language field in declaration order, each
		 * value in single quotes. A null field prints as 'null', for example sLangAr='null'.
		 */
		@Override
		public String toString() {
			return "Row{" +
					", sBrandingID='" + sBrandingID + '\'' +
					", sProductName='" + sProductName + '\'' +
					", sGroup='" + sGroup + '\'' +
					", sKey='" + sKey + '\'' +
					", sLangAr='" + sLangAr + '\'' +
					", sLangBg='" + sLangBg + '\'' +
					", sLangCa='" + sLangCa + '\'' +
					", sLangCs='" + sLangCs + '\'' +
					", sLangDa='" + sLangDa + '\'' +
					", sLangDe='" + sLangDe + '\'' +
					", sLangEl='" + sLangEl + '\'' +
					", sLangEn='" + sLangEn + '\'' +
					", sLangEs='" + sLangEs + '\'' +
					", sLangEu='" + sLangEu + '\'' +
					", sLangFi='" + sLangFi + '\'' +
					", sLangFr='" + sLangFr + '\'' +
					", sLangIw='" + sLangIw + '\'' +
					", sLangHu='" + sLangHu + '\'' +
					", sLangIn='" + sLangIn + '\'' +
					", sLangIs='" + sLangIs + '\'' +
					", sLangIt='" + sLangIt + '\'' +
					", sLangJa='" + sLangJa + '\'' +
					", sLangKo='" + sLangKo + '\'' +
					", sLangLt='" + sLangLt + '\'' +
					", sLangNl='" + sLangNl + '\'' +
					", sLangNo='" + sLangNo + '\'' +
					", sLangPl='" + sLangPl + '\'' +
					", sLangPt_BR='" + sLangPt_BR + '\'' +
					", sLangPt_PT='" + sLangPt_PT + '\'' +
					", sLangRo='" + sLangRo + '\'' +
					", sLangRu='" + sLangRu + '\'' +
					", sLangSl='" + sLangSl + '\'' +
					", sLangSv='" + sLangSv + '\'' +
					", sLangTh_TH='" + sLangTh_TH + '\'' +
					", sLangTr='" + sLangTr + '\'' +
					", sLangUk='" + sLangUk + '\'' +
					", sLangVi='" + sLangVi + '\'' +
					", sLangZh_CN='" + sLangZh_CN + '\'' +
					", sLangZh_TW='" + sLangZh_TW + '\'' +
					'}';
		}
	}
