/*
 * Holds a dedup pool's name and id. It has only getters and no no-argument constructor, so both
 * values are fixed when the bean is created.
 */
package com.ixdaria.obs.www.user.bean;

import com.ixdaria.obs.www.SerializableActionForm;

public class EditBackupSetForm$DedupPoolBean extends SerializableActionForm
    {
        private String name;
        private String id;
        
        /**
         * Takes the name first, then the id, which is the reverse of most sibling beans.
         */
        public EditBackupSetForm$DedupPoolBean (String name, String id)
        {
            this.name=name;
            this.id=id;
        }
        
        public String getName()
        {
            return name;
        }
        
        public String getId()
        {
            return id;
        }
    }
