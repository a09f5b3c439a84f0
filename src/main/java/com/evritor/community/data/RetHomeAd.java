package com.evritor.community.data;

import java.util.List;

/**
 * 广告: the adverts of one placement of the project, each with its picture.
 */
public class RetHomeAd extends RetBase {

    private List<AdInfo> list;

    public List<AdInfo> getList() {
        return list;
    }

    public void setList(List<AdInfo> list) {
        this.list = list;
    }

    /**
     * AdInfo is not Serializable, so an advert cannot go through Java serialization as it is.
     */
    public static class AdInfo {
        private String advertisingImg;

        public String getAdvertisingImg() {
            return advertisingImg;
        }
    }
}
