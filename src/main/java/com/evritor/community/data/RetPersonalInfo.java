package com.evritor.community.data;

/**
 * 个人资料: the user's name and head photo.
 */
public class RetPersonalInfo extends RetBase {

    public static class PersonalInfo {
        private String individualName;
        private String headPhoto;

        public String getIndividualName() {
            return individualName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }
    }
}
