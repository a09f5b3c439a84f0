package com.evritor.community.data;

import java.io.Serializable;
import java.util.List;

/**
 * 功能导航: the modules of the home tabs, each with its child modules.
 */
public class RetFunctionModuleNavigate extends RetBase {

    private List<FunctionModuleInfo> data;

    public List<FunctionModuleInfo> getList() {
        return data;
    }

    public void setList(List<FunctionModuleInfo> list) {
        this.data = list;
    }

    /**
     * code M01 首页 .. M06 and their children; showType 2 internal page, 3 external page, 4
     * enterprise product; img/selectImg the tab icons; useQrCode 1 shows the pass code to all;
     * busCode a module's own switch.
     */
    public static class FunctionModuleInfo implements Serializable {
        private String id;
        private String code;
        private String name;
        private String showType;
        private String url;
        private String busCode;
        private String img;
        private String selectImg;
        private String useQrCode;
        private List<FunctionModuleInfo> modules;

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
    }
}
