/*
 * Carries the ten arguments of one loadListItems request so SharePointService can run it through
 * its executor. fetch replays them to delegate.loadListItems, and execute returns the null that
 * fetch gives back.
 */
package com.ixdaria.sharepoint;

import java.util.List;
import java.util.Map;

class LoadListItemsTask extends SharePointTask {
    final SharePointService service;
    final String site, target, query;
    final List fields;
    final ServiceOption option;
    final int marker, depth;
    final List viewFields;
    final TemporaryTable table;
    final Map references;

    /**
     * The parameter names differ from the service's: the service's val arrives here as fields, and
     * its fields arrives as keySet, stored in viewFields. fetch passes both back in their original
     * positions, so the delegate sees the same order as on the direct path.
     */
    LoadListItemsTask(SharePointService s, String url, String title, String ctno, List fields,
           int mk, int limit, List keySet, ServiceOption opt, TemporaryTable tm, Map prime){
        this.service = s;
        this.site = url;
        this.target = title;
        this.query = ctno;
        this.fields = fields;
        this.marker = mk;
        this.depth = limit;
        this.viewFields = keySet;
        this.option = opt;
        this.table = tm;
        this.references = prime;
    }

    @Override
    public Object execute() throws SharePointException {
        return fetch();
    }

    public Void fetch() throws SharePointException {
        service.delegate.loadListItems(site, target, query, fields, marker, depth, 
                                       viewFields, option, table, references);
        return null;
    }
}
