package com.evritor.community.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evritor.community.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 功能导航: the modules of the home tabs, each with its child modules.
 */
public class RetFunctionModuleNavigate extends RetBase {

    private List<FunctionModuleInfo> data;

    /**
     * This is null, not empty, when no data was set.
     */
    public List<FunctionModuleInfo> getList() {
        return data;
    }

    public void setList(List<FunctionModuleInfo> list) {
        this.data = list;
    }

    /**
     * code M01 首页 .. M06 and their children; showType 2 internal page, 3 external page, 4
     * enterprise product; img/selectImg the tab icons; useQrCode 1 shows the pass code to all;
     * busCode a module's own switch. A service of the service list also carries isSelected (1 = in
     * the user's head list), isRecommend (1 = always there), isForbidden (Y = not allowed) and
     * androidVersion (the least app version it needs); itemType, spanSize and dataType are only
     * kept on the phone (grid row kind, grid columns, 1 = the "全部应用" entry after the services).
     */
    public static class FunctionModuleInfo implements Serializable, Cloneable, MultiItemEntity {
        private String id;
        private String code;
        private String name;
        private String showType;
        private String url;
        private String busCode;
        private String img;
        private String selectImg;
        private String useQrCode;
        /**
         * Child modules are of this same class and may carry children of their own, so any walk
         * over them has to recurse and allow a null list.
         */
        private List<FunctionModuleInfo> modules;
        /**
         * These flags are text with mixed values: "1" for isSelected and isRecommend, and "Y" for
         * isForbidden. Compare each one with its own literal using equals.
         */
        private String isSelected;
        private String isRecommend;
        private String isForbidden;
        /**
         * This is text, so compare it as numbers part by part, because as text "10" sorts before
         * "9".
         */
        private String androidVersion;
        /**
         * getItemType drives the multi-item adapter's choice of layout. itemType, spanSize and
         * dataType are all 0 until they are set.
         */
        private int itemType;
        private int spanSize;
        private int dataType;

        public String getId() {
            return id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShowType() {
            return showType;
        }

        public String getUrl() {
            return url;
        }

        public String getBusCode() {
            return busCode;
        }

        public String getImg() {
            return img;
        }

        public String getSelectImg() {
            return selectImg;
        }

        public String getUseQrCode() {
            return useQrCode;
        }

        public List<FunctionModuleInfo> getModules() {
            return modules;
        }

        public void setModules(List<FunctionModuleInfo> modules) {
            this.modules = modules;
        }

        public String getIsSelected() {
            return isSelected;
        }

        public void setIsSelected(String isSelected) {
            this.isSelected = isSelected;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getIsForbidden() {
            return isForbidden;
        }

        public String getAndroidVersion() {
            return androidVersion;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getSpanSize() {
            return spanSize;
        }

        public void setSpanSize(int spanSize) {
            this.spanSize = spanSize;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        /**
         * A shallow copy: the child list is shared.
         */
        @Override
        public FunctionModuleInfo clone() throws CloneNotSupportedException {
            // Cloneable is implemented, so super.clone does not throw here. The copy shares
            // modules, so give it a new list with setModules before changing the children of
            // either one.
            return (FunctionModuleInfo) super.clone();
        }

        /**
         * This logs only the fields listed here, leaving out the icons, showType and the child
         * modules.
         */
        public void print() {
            LogUtils.i("FunctionModuleInfo", "id=" + id + ",code=" + code + ",name=" + name + ",url=" + url
                    + ",isSelected=" + isSelected + ",isForbidden=" + isForbidden + ",androidVersion=" + androidVersion);
        }
    }
}
