/*
 * Holds two lists of bindable cards, the full list and the top list, each null when absent;
 * toString prints both.
 */
package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 可绑定的会员卡: all cards, and the popular ones shown first.
 */
public class CardTypeTwoBean {

    private List<BusCardPackageBean> cardList;
    private List<BusCardPackageBean> topCardList;

    public List<BusCardPackageBean> getCardList() {
        return cardList;
    }

    public List<BusCardPackageBean> getTopCardList() {
        return topCardList;
    }

    @Override
    public String toString() {
        // Relies on each item's toString, so a printed list shows the id and name of every card.
        return "CardTypeTwoBean{" +
                "cardList=" + cardList +
                ", topCardList=" + topCardList +
                '}';
    }

    /**
     * Serializable so a single card can be passed on its own; the outer wrapper is not
     * Serializable.
     */
    public static class BusCardPackageBean implements Serializable {
        private String id;
        private String cardName;

        public String getId() {
            return id;
        }

        public String getCardName() {
            return cardName;
        }

        @Override
        public String toString() {
            return "BusCardPackageBean{" +
                    "id='" + id + '\'' +
                    ", cardName='" + cardName + '\'' +
                    '}';
        }
    }
}
