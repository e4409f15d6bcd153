package com.belvavia.hnsy.bean;

/**
 * 物流轨迹的一条：时间和描述
 */
public class Trace {
    private String acceptTime;
    private String acceptStation;

    public Trace(String acceptTime, String acceptStation) {
        this.acceptTime = acceptTime;
        this.acceptStation = acceptStation;
    }

    public String getAcceptTime() {
        return acceptTime;
    }

    public String getAcceptStation() {
        return acceptStation;
    }
}
