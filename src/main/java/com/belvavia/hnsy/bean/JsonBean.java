package com.belvavia.hnsy.bean;

import java.util.List;

/**
 * 省/市/区一级，由 Gson 从 assets/cityList.json 解析；children 是下一级
 */
public class JsonBean {
    private String name;
    private String code;
    private List<JsonBean> children;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<JsonBean> getChildren() {
        return children;
    }

    /**
     * 选择器上显示的文字
     */
    public String getPickerViewText() {
        return name;
    }
}
