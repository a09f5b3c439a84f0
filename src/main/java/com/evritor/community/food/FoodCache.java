package com.evritor.community.food;

import com.evritor.community.data.FoodBusinessModel;

import java.util.List;

/**
 * 店铺类别 of the current project, as the food tab last loaded them.
 */
public class FoodCache {
    /**
     * Static: one list for the whole process, null until the food tab sets it.
     */
    private static List<FoodBusinessModel> sFoodBusinessModelList;

    public static void setFoodBusinessModelList(List<FoodBusinessModel> foodBusinessModelList) {
        // The list reference is kept as given, not copied.
        sFoodBusinessModelList = foodBusinessModelList;
    }
}
