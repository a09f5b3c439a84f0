/*
 * Chinese page names used as keys when pages are reported to statistics. Each constant is a plain
 * string, so changing its value changes the name recorded for that page. Renaming a constant only
 * affects code references.
 */
package com.evritor.community.utils;

/**
 * 页面统计使用的页面名称
 */

public class StatUtil {
    public static final String STAT_PAGE_MAIN = "主界面";
    public static final String STAT_PAGE_HOME = "首页界面";
    public static final String STAT_PAGE_HUMOR = "每日一笑界面";
    public static final String STAT_PAGE_ENTERPRISE_SERVICE = "企业服务";
    public static final String STAT_PAGE_ENTERPRISE_COMMENT = "企业服务评论界面";
    public static final String STAT_PAGE_ENTERPRISE_SERVICE_EDIT = "企业应用可排序界面";
    public static final String STAT_PAGE_PERSONAL_SERVICE = "个人服务";
    public static final String STAT_PAGE_PERSONAL_SERVICE_EDIT = "个人应用可排序界面";
    public static final String STAT_PAGE_FOOD = "吃货界面";
    public static final String STAT_PAGE_PASSCODE = "通行码界面";
    public static final String STAT_PAGE_MY = "我的";
    public static final String STAT_PAGE_BUILDING_LIST = "搜索楼宇列表界面";

    /**
     * The two red-flower list pages are reported under separate names, so their statistics stay
     * apart.
     */
    public static final String STAT_PAGE_RED_FLOWER_LIST_TOP_TEN = "红花榜TOP10";
    public static final String STAT_PAGE_NEW_RED_FLOWER_LIST = "最新红花榜";

    /**
     * Property team and shared-space pages reuse the same naming scheme.
     */
    public static final String STAT_PAGE_REAL_ESTATE_TEAM = "物业团队";
    public static final String STAT_PAGE_REAL_SHARE_SPACE = "共享空间";
}
