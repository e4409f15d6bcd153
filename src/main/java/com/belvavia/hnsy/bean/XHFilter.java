/*
 * Holds a set of search filter values: thirteen strings for stone attributes and size or carat
 * bounds, plus a JSONArray of specifications. Every field starts null. Each field is set and read
 * through a plain getter and setter, with no checks or conversions.
 */
package com.belvavia.hnsy.bean;

import org.json.JSONArray;

/**
 * 询货筛选规格
 * */
public class XHFilter {

    private String mainSymmetry;
    private String goldenColour;
    /**
     * Bounds are kept as text, so nothing here parses them or checks that minMeasure does not
     * exceed maxMeasure. A caller reading them must handle null or non-numeric values.
     */
    private String minMeasure;
    private String maxMeasure;
    private String mainClarity;
    private String mainColour;
    private String mainCut;
    private String mainFluorescence;
    private String mainPolishing;
    private String mainShape;
    private String masterType;
    /**
     * The same rule holds for carat: minCarat and maxCarat are unparsed strings. For example, min
     * "1.5" and max "0.5" are stored as given without complaint.
     */
    private String minCarat;
    private String maxCarat;
    /**
     * Stored by reference; the getter returns the same JSONArray, so changes made through it are
     * seen by this filter.
     */
    private JSONArray specificationSeach;


    public String getMainSymmetry() {
        return mainSymmetry;
    }

    public void setMainSymmetry(String mainSymmetry) {
        this.mainSymmetry = mainSymmetry;
    }

    public String getGoldenColour() {
        return goldenColour;
    }

    public void setGoldenColour(String goldenColour) {
        this.goldenColour = goldenColour;
    }

    public String getMinMeasure() {
        return minMeasure;
    }

    public void setMinMeasure(String minMeasure) {
        this.minMeasure = minMeasure;
    }

    public String getMaxMeasure() {
        return maxMeasure;
    }

    public void setMaxMeasure(String maxMeasure) {
        this.maxMeasure = maxMeasure;
    }

    public String getMainClarity() {
        return mainClarity;
    }

    public void setMainClarity(String mainClarity) {
        this.mainClarity = mainClarity;
    }

    public String getMainColour() {
        return mainColour;
    }

    public void setMainColour(String mainColour) {
        this.mainColour = mainColour;
    }

    public String getMainCut() {
        return mainCut;
    }

    public void setMainCut(String mainCut) {
        this.mainCut = mainCut;
    }

    public String getMainFluorescence() {
        return mainFluorescence;
    }

    public void setMainFluorescence(String mainFluorescence) {
        this.mainFluorescence = mainFluorescence;
    }

    public String getMainPolishing() {
        return mainPolishing;
    }

    public void setMainPolishing(String mainPolishing) {
        this.mainPolishing = mainPolishing;
    }

    public String getMainShape() {
        return mainShape;
    }

    public void setMainShape(String mainShape) {
        this.mainShape = mainShape;
    }

    public String getMasterType() {
        return masterType;
    }

    public void setMasterType(String masterType) {
        this.masterType = masterType;
    }

    public String getMinCarat() {
        return minCarat;
    }

    public void setMinCarat(String minCarat) {
        this.minCarat = minCarat;
    }

    public String getMaxCarat() {
        return maxCarat;
    }

    public void setMaxCarat(String maxCarat) {
        this.maxCarat = maxCarat;
    }

    public JSONArray getSpecificationSeach() {
        return specificationSeach;
    }

    /**
     * Accepts null, which leaves getSpecificationSeach returning null.
     */
    public void setSpecificationSeach(JSONArray specificationSeach) {
        this.specificationSeach = specificationSeach;
    }
}
