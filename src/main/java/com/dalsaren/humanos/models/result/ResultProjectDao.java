/*
 * Gson fills this with one project from the server, as Result plus a Data object holding a
 * MasProject entity.
 */
package com.dalsaren.humanos.models.result;

import com.dalsaren.humanos.databases.MasProject;
import com.google.gson.annotations.SerializedName;

public class ResultProjectDao {
    @SerializedName("Result")
    private ResultDao resultDao;

    @SerializedName("Data")
    private ProjectData data;

    public ResultDao getResultDao() {
        return resultDao;
    }

    public ProjectData getData() {
        return data;
    }

    public class ProjectData {
        /**
         * Holds a single MasProject, not a list, parsed straight into the database class.
         */
        @SerializedName("Data")
        private MasProject project;

        public MasProject getProject() {
            return project;
        }
    }
}
