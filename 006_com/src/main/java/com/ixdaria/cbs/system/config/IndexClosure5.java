/*
 * Removes the checked rows of the language list from the shown-language collection held in the
 * session's configuration bean, and refuses any language the current request is using. A failure
 * is logged and stored as the bean's error message with its reset flag cleared. The trigger
 * returns no forward.
 */
package com.ixdaria.cbs.system.config;

import com.ixdaria.atl.jsp.ITrigger;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.StrutsAction;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.cbs.MessageBundle;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.cbs.system.config.languages.ListLanguagesBean;
import com.ixdaria.cbs.system.config.languages.LanguageColumns;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;

final class IndexClosure5 implements ITrigger<Index>
{
    @Override
    public ActionForward execute(StrutsAction strutsAction, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();
        ListLanguagesBean lb = (ListLanguagesBean)form;
        IndexBean tb = (IndexBean)session.getAttribute("ShowConfigurationIndexBean");

        try
        {
            ArrayList<ListTableRow> rows = lb.getRows();
            String languageCol;
            // Only checked rows are processed, in list order; a thrown error stops the loop, so
            // languages removed for earlier rows stay removed.
            for (ListTableRow row : rows)
            {
                if (!row.isChecked())
                {
                    continue;
                }

                for (ListTableColumn col : row.getCols())
                {
                    if (col.getColumn().getColumnSpec().getID() == LanguageColumns.languageColumn.getID())
                    {
                        languageCol = (String)col.getData();
                        // There are two checks: with request locale en_US, a checked value of
                        // "en_US" fails here, and "en" fails at the next test because
                        // getLanguage() gives "en".
                        if (MessageBundle.getLocale(request).toString().equals(languageCol))
                            throw new JSONException(MessageBundle.getMessage(request, "jsp.system.config.language.LanguageInUseError"));

                        if (MessageBundle.getLocale(request).getLanguage().equals(languageCol))
                            throw new JSONException(MessageBundle.getMessage(request, "jsp.system.config.language.LanguageInUseError"));

                        Iterator<EditConfigBean.LanguageBean> iter = tb.getEditConfigBean().getShownLanguagesCol().iterator();
                        while (iter.hasNext())
                        {
                            EditConfigBean.LanguageBean languageBean = iter.next();
                            // Only the first LanguageBean with a matching value is removed.
                            if (languageBean.getValue().equals(languageCol))
                            {
                                iter.remove();
                                break;
                            }
                        }
                        // Once the language column is handled, the row's remaining columns are
                        // skipped.
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            CbsConfig.getInstance().logError("", e, SystemLog.Type.SystemConfigError);
            tb.setResetErrorMessage(false);
            tb.setErrorMessage(e.getMessage());
        }

        return null;
    }
}
