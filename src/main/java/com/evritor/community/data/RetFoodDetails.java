package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情: the dish, its labels, its first evaluations and how many there are in all.
 */
public class RetFoodDetails extends RetBase {

    private FoodDetails data;

    /**
     * Each getter returns null when the body had no data. The list getters can also return null
     * rather than an empty list.
     */
    public RetFoodList.FoodInfo getFoodInfo() {
        return data == null ? null : data.foodInfo;
    }

    public List<LabelInfo> getLabelList() {
        return data == null ? null : data.labelList;
    }

    public List<EvaluationInfo> getEvaluationList() {
        return data == null ? null : data.evaluationList;
    }

    /**
     * This is text, so parse it before comparing it with the size of the evaluation list.
     */
    public String getEvaluationCount() {
        return data == null ? null : data.evaluationCount;
    }

    /**
     * This class is private and not Serializable, so only the getters above expose its parts. The
     * parts that get passed around are Serializable themselves.
     */
    private static class FoodDetails {
        private RetFoodList.FoodInfo foodInfo;
        private List<LabelInfo> labelList;
        private List<EvaluationInfo> evaluationList;
        private String evaluationCount;
    }

    /**
     * 标签 of a dish.
     */
    public static class LabelInfo implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * 一条评价; Serializable as it travels in the meeting room's details. dataType 1 is the
     * footer row after the last page.
     */
    public static class EvaluationInfo implements Serializable {
        private int dataType;
        private String userName;
        private String content;
        private String createTime;
        // 评分, 1 to 5
        private String score;
        // 图片地址, comma separated
        private String images;

        /**
         * This is the only constructor, so unlike MessageInfo and CarInfo there is no no-arg
         * constructor. The footer row is built by passing 1.
         */
        public EvaluationInfo(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public String getUserName() {
            return userName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getScore() {
            return score;
        }

        public String getImages() {
            return images;
        }
    }
}
