/*
 * Bean for a report cart entry whose six string fields are reached through getters and setters.
 */
package com.zenrimex.medgreen.model;

public class MyCartData {
    /**
     * Every value, price, discounted price and discount percentage included, is a string, so any
     * arithmetic needs parsing first, e.g. "250" to 250.
     */
    String report_id,report_name,report_price,report_discounted_price,report_discounted_per,report_description;

    public String getReport_id() {
        return report_id;
    }

    /**
     * Setters store the given value with no checks.
     */
    public void setReport_id(String report_id) {
        this.report_id = report_id;
    }

    public String getReport_name() {
        return report_name;
    }

    public void setReport_name(String report_name) {
        this.report_name = report_name;
    }

    public String getReport_price() {
        return report_price;
    }

    public void setReport_price(String report_price) {
        this.report_price = report_price;
    }

    public String getReport_discounted_price() {
        return report_discounted_price;
    }

    public void setReport_discounted_price(String report_discounted_price) {
        this.report_discounted_price = report_discounted_price;
    }

    /**
     * Returns the percentage text as it was set; nothing here derives it from the two prices.
     */
    public String getReport_discounted_per() {
        return report_discounted_per;
    }

    public void setReport_discounted_per(String report_discounted_per) {
        this.report_discounted_per = report_discounted_per;
    }

    public String getReport_description() {
        return report_description;
    }

    public void setReport_description(String report_description) {
        this.report_description = report_description;
    }
}
