package com.belvavia.hnsy.bean;

/**
 * 收藏列表的一行：名称、尺寸、价格、图片地址
 */
public class MyCollectionBean {
    private String one;
    private String two;
    private String three;
    private String avatarUrl;

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }

    public String getThree() {
        return three;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
