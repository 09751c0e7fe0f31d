/*
 * Holds a profile response as plain public fields with no name annotations, so the field names
 * themselves are the keys expected in the incoming data. The nested Data class carries the user
 * details.
 */
package com.dalsaren.humanos.models.result;

import java.util.ArrayList;
import java.util.Date;

public class ResultMahidolAuthenProfile {
    /**
     * Result codes are held as strings, so compare resultCode with Success.getValue() using equals
     * rather than ==. For example, a resultCode of "20000" equals Success.getValue().
     */
    public enum enumMahidolResultCode {
        Success("20000");

        private String value;

        enumMahidolResultCode(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public String resultCode;

    public String resultDescription;

    public String developerMessage;

    public Data data;

    public class Data {
        public String userId;

        public String userName;

        public String userLogin;

        public String prefixAccId;

        public String facultyCode;

        public String facultyNameTh;

        public String facultyNameEn;

        public String groupType;

        /**
         * ArrayList rather than a single string, so one profile may hold any number of emails, or
         * null if none were sent.
         */
        public ArrayList<String> emails;

        public String titleNameTh;

        public String titleNameEn;

        public String firstNameTh;

        public String firstNameEn;

        public String lastNameTh;

        public String lastNameEn;

        public String gender;

        public String advisors;

        public String majorNameTh;

        public String majorNameEn;

        public Date rsDTTM;
    }
}
