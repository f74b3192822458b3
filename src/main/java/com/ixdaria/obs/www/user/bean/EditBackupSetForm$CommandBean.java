/*
 * Holds one command entry as id, name, path and working directory strings, each starting empty. It
 * extends ActionForm directly, while most sibling beans here extend SerializableActionForm. It
 * adds no logic beyond the getters and setters.
 */
package com.ixdaria.obs.www.user.bean;

import org.apache.struts.action.ActionForm;

public class EditBackupSetForm$CommandBean extends ActionForm
    {
        private String id = "";
        private String name = "";
        private String path = "";
        private String workingDir = "";

        /**
         * Leaves all four strings empty so setters can fill them one by one.
         */
        public EditBackupSetForm$CommandBean ()
        {
        }

        /**
         * Order matters: id, name, path, then working directory, all strings, so the compiler
         * cannot catch two swapped arguments.
         */
        public EditBackupSetForm$CommandBean (String id, String name, String path, String workingDir)
        {
            this.id=id;
            this.name=name;
            this.path=path;
            this.workingDir=workingDir;
        }

        public String getId()
        {
            return id;
        }
        
        public void setId(String id)
        {
            this.id=id;
        }

        public String getName()
        {
            return name;
        }

        public void setName(String name)
        {
            this.name=name;
        }

        public String getPath()
        {
            return path;
        }

        public void setPath(String path)
        {
            this.path=path;
        }

        public String getWorkingDir()
        {
            return workingDir;
        }

        public void setWorkingDir(String workingDir)
        {
            this.workingDir=workingDir;
        }
    }
