/*
 * Gson model of the recent searches reply: a status code plus one flat list of Datum entries.
 * Brands and products share this single shape, so each entry carries both the brand-style fields
 * and the product-style fields. Fields that do not apply to an entry stay null. The getters are
 * the only access, so the parsed data is read-only.
 */
package com.zenrimex.medgreen.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Recent searches; an entry without a type_id is a brand, the others are products.
 */
public class SearchListModel {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("data")
    @Expose
    private List<Datum> data;

    public int getStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    public static class Datum {
        /**
         * Primitive, so a missing id reads as 0 instead of null.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Boxed, so it stays null for brand entries.
         */
        @SerializedName("type_id")
        @Expose
        private Integer typeId;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * Boxed like typeId, so a missing variants key stays null rather than turning into 0.
         */
        @SerializedName("variants")
        @Expose
        private Integer variants;
        /**
         * Separate from name. Whichever of the two the reply omits is left null.
         */
        @SerializedName("medicine_name")
        @Expose
        private String medicineName;
        @SerializedName("dosage_form")
        @Expose
        private String dosageForm;
        @SerializedName("quantity_unit")
        @Expose
        private String quantityUnit;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        /**
         * Compare with null before using this as an int. Auto-unboxing the null of a brand entry
         * throws NullPointerException.
         */
        public Integer getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }

        public Integer getVariants() {
            return variants;
        }

        public String getMedicineName() {
            return medicineName;
        }

        public String getDosageForm() {
            return dosageForm;
        }

        public String getQuantityUnit() {
            return quantityUnit;
        }
    }
}
