package com.evritor.community.data;

import java.io.Serializable;

/**
 * 商品详情: so far only its evaluations, which a meeting room's details carry too.
 */
public class RetFoodDetails extends RetBase {

    /**
     * 一条评价; Serializable as it travels in the meeting room's details.
     */
    public static class EvaluationInfo implements Serializable {
    }
}
