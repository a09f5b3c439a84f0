/*
 * Holds the list of bound cards, with no setter; the list is null when nothing has filled it.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 我的卡包: the cards the user has bound.
 */
public class CardTypeThreeBean {

    private List<UserCardBean> userCardList;

    public List<UserCardBean> getUserCardList() {
        return userCardList;
    }

    /**
     * Serializable, unlike the wrapper, so a single card can be passed on its own.
     */
    public static class UserCardBean implements Serializable {
        // 卡片id
        private String id;
        private String shortName;
        // 绑卡手机号
        private String phone;

        public String getId() {
            return id;
        }

        public String getShortName() {
            return shortName;
        }

        public String getPhone() {
            return phone;
        }
    }
}
