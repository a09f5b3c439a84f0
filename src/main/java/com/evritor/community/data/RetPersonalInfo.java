/*
 * Wraps the user's profile as a RetBase reply. getPersonalInfo returns field data, whose
 * PersonalInfo gives the real name, a nickname and the head-photo string.
 */
package com.evritor.community.data;

import java.io.Serializable;

/**
 * 个人资料: the user's name and head photo.
 */
public class RetPersonalInfo extends RetBase {

    private PersonalInfo data;

    public PersonalInfo getPersonalInfo() {
        return data;
    }

    public static class PersonalInfo implements Serializable {
        private String individualName;
        private String headPhoto;
        /**
         * nickName is kept apart from individualName; neither stands in for the other here.
         */
        private String nickName;

        public String getIndividualName() {
            return individualName;
        }

        public String getHeadPhoto() {
            return headPhoto;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
