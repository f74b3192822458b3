package com.ixdaria.cbs.system.config;
import com.ixdaria.afc.acp.brand.IConstant;
import com.ixdaria.atl.jsp.EditTabs;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.account.AccountManager;
import com.ixdaria.cbs.obs.config.ObsConfigViews;
import com.ixdaria.cbs.system.advanced.proxy.ListProxyExcludeHostBean;
import com.ixdaria.cbs.system.advanced.proxy.ProxyExcludeHostColumns;
import com.ixdaria.cbs.system.config.email.AdminContactColumns;
import com.ixdaria.cbs.system.config.email.EmailServerSettingView;
import com.ixdaria.cbs.system.config.email.ListAdminContactsBean;
import com.ixdaria.cbs.system.config.email.ListEmailServerSettingsBean;
import com.ixdaria.cbs.system.config.languages.EditLanguage;
import com.ixdaria.cbs.system.config.languages.LanguageTableView;
import com.ixdaria.cbs.system.config.languages.ListLanguagesBean;
import com.ixdaria.obs.www.Util;

import jakarta.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Builds the list tables for the system configuration tabs from an EditConfigBean and stores each
 * table back on the bean.
 */
public class Index extends EditTabs<Index> implements IConstant, com.ixdaria.cbs.IConstant {
    public static ITrigger<Index> trigger;

    private static void editEmailServerSetting(EditConfigBean bean) {
        ListEmailServerSettingsBean table = bean.getEmailServerSettingTable();
        if (table == null) {
            table = new ListEmailServerSettingsBean();
        }

        // The SMTP list is used without a null check, so the bean must supply a list, even an
        // empty one.
        List smtpServers = bean.getSmtpServersCol();
        ArrayList rows = new ArrayList();
        int itemsPerPage = table.getCurrentView().getItemsPerPage();
        // Ceiling division. For example, 23 servers at 10 per page gives 3 pages, and 0 servers
        // gives 0 pages. An itemsPerPage of zero throws ArithmeticException.
        table.setTotalPages((smtpServers.size() + itemsPerPage - 1) / itemsPerPage);
        int position = 0;
        // Positions are 1-based because they are incremented before the test. Page 2 at 10 per
        // page takes positions 11 to 20.
        int pageStart = (table.getCurrentPage() - 1) * itemsPerPage;
        int pageEnd = table.getCurrentPage() * itemsPerPage;
        Iterator iterator = smtpServers.iterator();

        while(iterator.hasNext()) {
            EditConfigBean.SMTP smtp = (EditConfigBean.SMTP)iterator.next();
            // only the entries on the current page become rows
            if (++position > pageStart && position <= pageEnd) {
                ArrayList columns = new ArrayList();
                // The entry's hashCode serves as both the hidden id and the row key, so it
                // identifies the row only while the entry's hash stays unchanged.
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.idColumn, false, true), smtp.hashCode()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.hostNameColumn, true, false), smtp.getHostName()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.portColumn, true, false), smtp.getPort()));
                // Booleans are shown as "Yes"/"No" with an option list holding a single empty
                // option.
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.enableSmtpAuthColumn, true, false), smtp.isAuth() ? "Yes" : "No", DEFAULT_LOCALE, getOptionList()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.loginNameColumn, true, false), smtp.getAuthUser()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.useSslTlsColumn, true, false), smtp.isSecureProtocol() ? "Yes" : "No", DEFAULT_LOCALE, getOptionList()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.senderNameColumn, true, false), smtp.getReportSender().getName()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.senderEmailColumn, true, false), smtp.getReportSender().getEmail()));
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.enableDigitalCertColumn, true, false), smtp.getReportSender().isEnableEncryption() ? "Yes" : "No"));
                String owner = smtp.getOwner();
                // Only an empty owner is shown blank. A null owner still goes to
                // getAdminDisplayName, because "".equals(null) is false.
                columns.add(new ListTableColumn(new IConstant$Column(EmailServerSettingView.ownerColumn, true, false), !"".equals(owner) ? AccountManager.getAdminDisplayName(owner) : ""));
                rows.add(new ListTableRow(columns, smtp.hashCode(), false, true, true));
            }
        }

        table.setRows(rows);
        table.setViews(EmailServerSettingView.viewList);
        bean.setEmailServerSettingTable(table);
    }

    private static ArrayList<SelectOption> getOptionList() {
        ArrayList options = new ArrayList();
        options.add(new SelectOption("", ""));
        return options;
    }

    private static void editAdminContact(EditConfigBean bean) {
        ListAdminContactsBean table = bean.getAdminContactTable();
        if (table == null) {
            table = new ListAdminContactsBean();
        }

        List adminContacts = bean.getAdminContactsCol();
        ArrayList rows = new ArrayList();
        // Unlike the SMTP list, a null contact list is allowed and yields an empty table with the
        // total page count left unchanged.
        if (adminContacts != null) {
            int itemsPerPage = table.getCurrentView().getItemsPerPage();
            table.setTotalPages((adminContacts.size() + itemsPerPage - 1) / itemsPerPage);
            int position = 0;
            int pageStart = (table.getCurrentPage() - 1) * itemsPerPage;
            int pageEnd = table.getCurrentPage() * itemsPerPage;
            Iterator iterator = adminContacts.iterator();

            while(iterator.hasNext()) {
                EditConfigBean.EmailBean contact = (EditConfigBean.EmailBean)iterator.next();
                // only the entries on the current page become rows
                if (++position > pageStart && position <= pageEnd) {
                    ArrayList columns = new ArrayList();
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.idColumn, false, true), contact.hashCode()));
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.nameColumn, true, false), contact.getName()));
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.emailColumn, true, false), contact.getEmail()));
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.enableEncryptionColumn, true, false), contact.isEnableEncryption() ? "Yes" : "No"));
                    String owner = contact.getOwner();
                    columns.add(new ListTableColumn(new IConstant$Column(AdminContactColumns.ownerColumn, true, false), !"".equals(owner) ? AccountManager.getAdminDisplayName(owner) : ""));
                    rows.add(new ListTableRow(columns, contact.hashCode(), false, true, true));
                }
            }
        }

        table.setRows(rows);
        table.setViews(ObsConfigViews.adminContactViews);
        bean.setAdminContactTable(table);
    }

    private static void editLanguage(EditConfigBean bean, HttpServletRequest request, String tabId, boolean loadFromConfig) {
        List languages = reorderSupportedLanguages(bean);
        ArrayList shownLanguages = new ArrayList();
        Iterator iterator = languages.iterator();

        // Walks the ordered languages, skipping any that fail isSupportLanguage and, when loading
        // from config, any that WebResources does not report as available. Once the list is
        // exhausted it builds the table and returns.
        while(true) {
            while(true) {
                String language;
                do {
                    do {
                        if (!iterator.hasNext()) {
                            bean.setShownLanguages(shownLanguages);
                            ListLanguagesBean languageTable = bean.getLanguageTable();
                            if (languageTable == null) {
                                languageTable = new ListLanguagesBean();
                            }

                            ArrayList rows = new ArrayList();
                            int index = 0;
                            boolean first = true;
                            // This reads back the list set just above, so the table rows follow
                            // the same order as shownLanguages.
                            List shownLanguagesCol = bean.getShownLanguagesCol();
                            Iterator shownIterator = shownLanguagesCol.iterator();

                            while(shownIterator.hasNext()) {
                                EditConfigBean.LanguageBean languageBean = (EditConfigBean.LanguageBean)shownIterator.next();
                                ArrayList columns = new ArrayList();
                                // The row id is the position in the shown list, not a hash, so ids
                                // are 0, 1, 2 … in display order.
                                columns.add(new ListTableColumn(new IConstant$Column(LanguageTableView.ID_COLUMN, false, true), index));
                                String displayName = WebResources.getRequestMessage(request, languageBean.getPropertyName());
                                // the first language in the list is marked as the default
                                if (first) {
                                    displayName = displayName + " [" + WebResources.getRequestMessage(request, "jsp.system.config.language.Default") + "]";
                                    first = false;
                                }

                                columns.add(new ListTableColumn(new IConstant$Column(LanguageTableView.LANGUAGE_COLUMN, true, false), displayName));
                                columns.add(new ListTableColumn(new IConstant$Column(LanguageTableView.BLANK_COLUMN, false, false), languageBean.getValue()));
                                rows.add(new ListTableRow(columns, index, false, true, false));
                                ++index;
                            }

                            languageTable.setRows(rows);
                            languageTable.setViews(LanguageTableView.VIEW_LIST);
                            languageTable.setDraggable(true);
                            bean.setLanguageTable(languageTable);
                            if (loadFromConfig) {
                                String systemReportLanguage = CbsConfig.getSystemConfig().getSystemReportLanguage();
                                // A null or empty report language in the config defaults to "en".
                                bean.setSystemReportLanguage(systemReportLanguage != null && !"".equals(systemReportLanguage) ? systemReportLanguage : "en");
                            }

                            return;
                        }

                        language = (String)iterator.next();
                    } while(!isSupportLanguage(language));
                } while(loadFromConfig && !WebResources.isLanguageAvailable(language));

                if (loadFromConfig) {
                    // When loading from config, every supported and available language is shown.
                    shownLanguages.add(new EditConfigBean.LanguageBean(WebResources.getLanguagePropertyName(language), language, true));
                } else if (bean.getShownLanguagesCol() != null) {
                    EditConfigBean.LanguageBean languageBean = new EditConfigBean.LanguageBean(WebResources.getLanguagePropertyName(language), language, true);
                    if (bean.getShownLanguagesCol().contains(languageBean)) {
                        shownLanguages.add(languageBean);
                    }
                }
            }
        }
    }

    private static List<String> reorderSupportedLanguages(EditConfigBean bean) {
        List orderedLanguages = bean.getLangOrderedListCol();
        if (orderedLanguages == null) {
            orderedLanguages = new ArrayList();
        }

        // Fallback order: the bean's list, then the system config's list, then the system report
        // language, then "en" if that language is available. If none applies, the ordered part
        // stays empty.
        if (((List)orderedLanguages).isEmpty()) {
            if (CbsConfig.getSystemConfig().getLangOrderedListCol() != null && !CbsConfig.getSystemConfig().getLangOrderedListCol().isEmpty()) {
                ((List)orderedLanguages).addAll(CbsConfig.getSystemConfig().getLangOrderedListCol());
            } else {
                String systemReportLanguage = CbsConfig.getSystemConfig().getSystemReportLanguage();
                if (systemReportLanguage != null && !"".equals(systemReportLanguage)) {
                    ((List)orderedLanguages).add(systemReportLanguage);
                } else if (WebResources.isLanguageAvailable("en")) {
                    ((List)orderedLanguages).add("en");
                }
            }
        }

        // Ordered languages come first, with any duplicates kept; the supported languages not
        // already listed follow in their own order.
        ArrayList result = new ArrayList((Collection)orderedLanguages);

        // append the supported languages that are not yet in the ordered list
        for(int i = 0; i < WebResources.getSupportLanguages().length; ++i) {
            String language = WebResources.getSupportLanguages()[i];
            if (!((List)orderedLanguages).contains(language)) {
                result.add(language);
            }
        }

        return result;
    }

    /**
     * A language counts as supported only if it is license-enabled and not in
     * EditLanguage.excludedLanguages.
     */
    public static boolean isSupportLanguage(String language) {
        if (!EditLanguage.isLicenseEnabledLang(language)) {
            return false;
        } else {
            for(int i = 0; i < EditLanguage.excludedLanguages.length; ++i) {
                if (EditLanguage.excludedLanguages[i].equals(language)) {
                    return false;
                }
            }

            return true;
        }
    }

    private static void editExcludeHost(EditConfigBean bean, boolean loadFromConfig) {
        EditConfigBean systemConfig = CbsConfig.getSystemConfig();
        // When loading from config, the bean's exclude hosts are replaced by Util.copy results of
        // the config entries, not by the config's own objects.
        if (loadFromConfig) {
            ArrayList excludeHosts = new ArrayList();
            Iterator configIterator = systemConfig.getProxyExcludeHostsCol().iterator();

            while(configIterator.hasNext()) {
                EditConfigBean.ProxyExcludeHostBean host = (EditConfigBean.ProxyExcludeHostBean)configIterator.next();
                excludeHosts.add((EditConfigBean.ProxyExcludeHostBean)Util.copy(host));
            }

            bean.setProxyExcludeHosts(excludeHosts);
        }

        List proxyExcludeHosts = bean.getProxyExcludeHostsCol();
        ListProxyExcludeHostBean table = bean.getProxyExcludeHostTable();
        if (table == null) {
            table = new ListProxyExcludeHostBean();
        }

        ArrayList rows = new ArrayList();
        // Exclude hosts are not paged. Each row's id is its index, and its key is the entry's
        // hashCode, which is also stored in a hidden column.
        if (proxyExcludeHosts != null) {
            int index = 0;
            Iterator iterator = proxyExcludeHosts.iterator();

            while(iterator.hasNext()) {
                EditConfigBean.ProxyExcludeHostBean host = (EditConfigBean.ProxyExcludeHostBean)iterator.next();
                ArrayList columns = new ArrayList();
                columns.add(new ListTableColumn(new IConstant$Column(ProxyExcludeHostColumns.idColumn, false, true), index));
                columns.add(new ListTableColumn(new IConstant$Column(ProxyExcludeHostColumns.hostColumn, true, false), host.getHost()));
                columns.add(new ListTableColumn(new IConstant$Column(ProxyExcludeHostColumns.keyColumn, false, false), host.hashCode()));
                rows.add(new ListTableRow(columns, host.hashCode(), false, true, true));
                ++index;
            }
        }

        table.setRows(rows);
        table.setViews(ProxyExcludeHostColumns.viewList);
        bean.setProxyExcludeHostTable(table);
    }
}
