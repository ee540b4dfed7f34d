/*
 * Bean for a selectable list item with text fields and a checked flag toggled through setChecked.
 * It has no Gson annotations, so any JSON mapping would go by the exact capitalised field names
 * such as Discounted_Price. Each text field starts null, and checked starts false.
 */
package com.zenrimex.medgreen.model;

public class ReportData {
    /**
     * Fields are package-private, so classes in this package can read and write them without the
     * accessors.
     */
    String Id;
    String Name;
    /**
     * Price, Discounted_Price and Total_Discount are strings, so arithmetic needs parsing first,
     * and parsing a null or non-numeric value throws.
     */
    String Price;
    String Discounted_Price;
    String Total_Discount;
    String Description;
    String Status;
    String Is_Delete;
    String Created_At;
    String Updated_At;
    /**
     * Selection state, false for each new object until setChecked changes it.
     */
    boolean checked = false;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPrice() {
        return Price;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public String getDiscounted_Price() {
        return Discounted_Price;
    }

    public void setDiscounted_Price(String discounted_Price) {
        Discounted_Price = discounted_Price;
    }

    public String getTotal_Discount() {
        return Total_Discount;
    }

    public void setTotal_Discount(String total_Discount) {
        Total_Discount = total_Discount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getIs_Delete() {
        return Is_Delete;
    }

    public void setIs_Delete(String is_Delete) {
        Is_Delete = is_Delete;
    }

    public String getCreated_At() {
        return Created_At;
    }

    public void setCreated_At(String created_At) {
        Created_At = created_At;
    }

    public String getUpdated_At() {
        return Updated_At;
    }

    public void setUpdated_At(String updated_At) {
        Updated_At = updated_At;
    }
}
