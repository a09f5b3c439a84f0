package com.evritor.community.ework2.data;

/**
 * 工作台的物业信息: the service line, the PM2.5 value, the project's name and address.
 */
public class HousePMBean {
    private String tel;
    /**
     * PM2.5 is kept as the text it arrives as. Nothing here parses it.
     */
    private String pmvalue;
    private String projectName;
    private String address;

    public String getTel() {
        return tel;
    }

    public String getPmvalue() {
        return pmvalue;
    }

    public String getProjectName() {
        return projectName;
    }

    public String getAddress() {
        return address;
    }
}
