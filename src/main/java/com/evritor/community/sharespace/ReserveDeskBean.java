/*
 * Holds booking data as two lists of cards, with each card carrying its display text, prices and
 * pay type as strings. CardBean also serves as an item for the multi-type list adapter: its item
 * type is fixed when the card is created and decides which row layout is used. Both classes
 * implement Serializable, so instances can be written with Java serialization.
 */
package com.evritor.community.sharespace;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 预定工位实体类
 */
public class ReserveDeskBean implements Serializable{

    /**
     * Either list stays null until it is set, and the getters return the stored list itself, not a
     * copy.
     */
    private List<CardBean> thebridgeCardList;
    private List<CardBean> personalThebridgeCardList;

    public List<CardBean> getThebridgeCardList() {
        return thebridgeCardList;
    }

    public void setThebridgeCardList(List<CardBean> thebridgeCardList) {
        this.thebridgeCardList = thebridgeCardList;
    }

    public List<CardBean> getPersonalThebridgeCardList() {
        return personalThebridgeCardList;
    }

    public void setPersonalThebridgeCardList(List<CardBean> personalThebridgeCardList) {
        this.personalThebridgeCardList = personalThebridgeCardList;
    }

    @Override
    public String toString() {
        // Each list is printed through the toString of its cards.
        return "ReserveDeskBean{" +
                "thebridgeCardList=" + thebridgeCardList +
                ", personalThebridgeCardList=" + personalThebridgeCardList +
                '}';
    }

    public static class CardBean implements MultiItemEntity,Serializable {

        /**
         * These are the values getItemType returns; the adapter registers layouts for 0 and 2.
         */
        public final static int ITEM_TYPE_CONTENT = 0;
        public final static int ITEM_TYPE_HEAD = 1;
        public final static int ITEM_TYPE_FOOT = 2;

        /**
         * Set only in the constructor, with no setter, so a card's row type cannot change after it
         * is created.
         */
        private int itemType;
        private String id;
        private String title;
        private String introduction;
        private String description;
        /**
         * Amounts are kept as text and formatted by the adapter when a row is bound; payAmount
         * goes to the rmb price view and payAmountFWP to the fwp view.
         */
        private String payAmount;
        private String subId;
        private String payAmountFWP;
        /**
         * Expected to be "1", "2" or "3", which selects the prices the adapter shows; any other
         * value, null or empty hides both.
         */
        private String payType;
        private String useMonth;

        /**
         * There is no no-argument constructor, so every card must be created with its item type.
         */
        public CardBean(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }

        public String getPayAmountFWP() {
            return payAmountFWP;
        }

        public void setPayAmountFWP(String payAmountFWP) {
            this.payAmountFWP = payAmountFWP;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getUseMonth() {
            return useMonth;
        }

        public void setUseMonth(String useMonth) {
            this.useMonth = useMonth;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        /**
         * Leaves out subId, payAmountFWP and payType, so a logged card shows neither the FWP price
         * nor the pay type.
         */
        @Override
        public String toString() {
            return "CardBean{" +
                    "id='" + id + '\'' +
                    ", title='" + title + '\'' +
                    ", introduction='" + introduction + '\'' +
                    ", description='" + description + '\'' +
                    ", payAmount='" + payAmount + '\'' +
                    ", useMonth='" + useMonth + '\'' +
                    ", itemType=" + itemType +
                    '}';
        }
    }
}
