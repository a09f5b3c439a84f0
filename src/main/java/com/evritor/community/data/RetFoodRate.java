/*
 * Carries one page of evaluations, reusing RetFoodDetails.EvaluationInfo for each entry.
 */
package com.evritor.community.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部评价 of a product: one page of its evaluations.
 */
public class RetFoodRate extends RetBase {

    private List<RetFoodDetails.EvaluationInfo> data;

    public List<RetFoodDetails.EvaluationInfo> getEvaluationList() {
        return data;
    }

    /**
     * Swaps null for an empty list, so after this call getEvaluationList never returns null; a
     * list that is passed in is kept as it is.
     */
    public void setEvaluationList(List<RetFoodDetails.EvaluationInfo> list) {
        this.data = list == null ? new ArrayList<RetFoodDetails.EvaluationInfo>() : list;
    }
}
