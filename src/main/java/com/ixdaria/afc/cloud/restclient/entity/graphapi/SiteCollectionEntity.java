/*
 * Binds one page of a site listing and sorts its sites into sets of ListItem2 entries. Jackson
 * fills value with Site objects, and each Site copies its columns out of a nested "fields" map in
 * unpackNested. addSiteCollectionObjectsToSet then goes through the page: each site becomes an
 * entry through createEntry and lands in the excluded set or the item set. getNextLink carries the
 * paging link that the caller follows to fetch the next page.
 */
package com.ixdaria.afc.cloud.restclient.entity.graphapi;

import com.ixdaria.afc.cloud.IEntity;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.renronor.share.ListItem2;
import com.ixdaria.sharepoint.SiteScope;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SiteCollectionEntity implements IEntity {

	@JsonProperty("@odata.nextLink")
    private String sNextLink;

    private List<Site> value;
    
    public String getNextLink() {
		return sNextLink;
	}

	public void setNextLink(String sNextLink) {
		this.sNextLink = sNextLink;
	}

	public List<Site> getValue() {
        return value;
    }

    public void setValue( List<Site> value ) {
        this.value = value;
    }
   
    /**
     * Returns at once when itemset is null. Otherwise value, excludeset and invalidset must be
     * non-null, or the loop throws NullPointerException. hsIds is matched against lowercased group
     * ids, so it must hold lowercase ids.
     */
    public void addSiteCollectionObjectsToSet(Set<ListItem2> itemset, HashSet<String> hsIds, 
			Set<ListItem2> excludeset, Set<ListItem2> invalidset){
    	if(itemset == null)
    		return; 
	
		for (Site site : value) {	
			ListItem2 item = createEntry(hsIds, site);
			// The checks run in this order and the first match sends the entry to excludeset: a
			// deleted site, then an excluded template, then a missing URL. The URL check must come
			// before SiteScope.fromUrl.
			if(site.isDeleted()){
				excludeset.add(item);
				continue;
			}else if(Constant.excludedSiteTemplates.contains(site.getTemplateName())){
				excludeset.add(item);
				continue;
			}else if(site.getSiteUrl() == null){
				excludeset.add(item);
				continue;
			}
			
			SiteScope type = SiteScope.fromUrl(site.getSiteUrl());
			// Only PRIVATE, PUBLIC and PERSONAL scopes reach the item set; every other scope is
			// excluded.
			if(SiteScope.PRIVATE != type && SiteScope.PUBLIC != type && 
				SiteScope.PERSONAL != type){
				excludeset.add(item);
				continue;
			} else {
				if(!itemset.add(item)){ // add fails if the element is already in the set
					ListItem2 element = item;
					if(element.isConnected()){ // replace the existing entry with the connected one
						// Set.add never replaces an equal element, so the stored equal entry is
						// removed first and the new connected entry is added in its place.
						itemset.remove(element);
						itemset.add(item);
					}
					if(site.isInvalidState())
						invalidset.add(item);		
				}
			}
		}
    }
    
    /**
     * Marks the entry connected only when groupId is non-empty and its lowercase form is in hsIds.
     * For example, "AB12" matches an hsIds holding "ab12" but not one holding only "AB12".
     */
    private static ListItem2 createEntry(HashSet<String> hsIds, Site site) {
		ListItem2 li = new ListItem2();
		li.setSiteUrl(site.getSiteUrl());
		li.setTemplateName(site.getTemplateName());		
		String groupId = site.getGroupId();
		
		boolean connected = (groupId != null && !groupId.isEmpty() && hsIds.contains(groupId.toLowerCase()));
		li.setGroupId(groupId);
		li.setConnected(connected);
		li.setOwner(site.getSiteOwner());
		return li;
	}

    public static class Site {
        private String createdDateTime;
        private String lastModifiedDateTime;
        private String webUrl;
        private String siteUrl;
        private String templateName;
        private String deletedTime;
        private String groupId;
        /**
         * Set only when a non-empty GroupId comes with a non-null IsGroupConnected; otherwise it
         * keeps false.
         */
        private boolean isGroupConnected;
        private Integer state;
        private String deletedBy;
        private String siteOwner;

        public String getGroupId() {
			return groupId;
		}

		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}

		public boolean isGroupConnected() {
			return isGroupConnected;
		}

		public void setGroupConnected(boolean isGroupConnected) {
			this.isGroupConnected = isGroupConnected;
		}

		public String getCreatedDateTime() {
            return createdDateTime;
        }

        public void setCreatedDateTime( String createdDateTime ) {
            this.createdDateTime = createdDateTime;
        }

        public String getLastModifiedDateTime() {
            return lastModifiedDateTime;
        }

        public void setLastModifiedDateTime( String lastModifiedDateTime ) {
            this.lastModifiedDateTime = lastModifiedDateTime;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public void setWebUrl( String webUrl ) {
            this.webUrl = webUrl;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        public String getTemplateName() {
            return templateName;
        }
        /** The site owner the aggregated site list names: its e-mail address, else its name (null when neither). */
        public String getSiteOwner() {
            return siteOwner;
        }

        public boolean isDeleted(){
        	// Any non-null TimeDeleted counts as deleted, an empty string included.
        	return deletedTime != null;
        }
        
        public boolean isInvalidState(){
        	// Only a State of 0 counts; a missing State (null) is never invalid, and the null test
        	// guards the unboxing.
        	return state != null && state == 0;
        }

        @JsonProperty("fields")
        public void unpackNested(Map<String,Object> fields) {
        	siteUrl = (String) fields.get("SiteUrl") ; 
        	templateName = (String) fields.get("TemplateName"); 
        	deletedTime = (String) fields.get("TimeDeleted");
        	groupId = (String) fields.get("GroupId");
        	if(groupId != null && !groupId.isEmpty()){
        		// A non-empty groupId must have at least two characters. "{ab}" becomes "ab",
        		// while a one-character id makes substring throw StringIndexOutOfBoundsException.
        		groupId = groupId.substring(1, groupId.length() - 1);     //drop the first and last character
        		Boolean isconnected = (Boolean) fields.get("IsGroupConnected");
        		if(isconnected!=null)
        			isGroupConnected = isconnected;
        	}
        	state = (Integer) fields.get("State");
        	deletedBy = (String) fields.get("DeletedBy");
        	// The listing expands all fields of the aggregated site list, its owner columns among them.
        	String ownerEmail = (String) fields.get("SiteOwnerEmail");
        	siteOwner = (ownerEmail != null && !ownerEmail.isEmpty()) ? ownerEmail : (String) fields.get("SiteOwnerName");
        }    
    }

}
