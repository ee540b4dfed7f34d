/*
 * Plain bean for one refill order entry, filled through setters rather than JSON annotations, with
 * a getter and setter per field. Every field starts as an empty string or an empty list, so
 * getters return non-null values unless a setter was given null. Ids and flags such as is_edit and
 * is_cancel are strings, so callers compare text.
 */
package com.zenrimex.medgreen.model;

import java.util.ArrayList;

public class Refillorderlist {

    /**
     * Empty-string defaults let readers call methods like isEmpty() without a null check, as long
     * as setters are never passed null.
     */
    private String Id = "";
    private String Description = "";
    private String Status = "";
    private String Created = "";
    private String UserName = "";
    private String Useraddress = "";
    private String UserProfile = "";
    private String New_Order_Id = "";
    private String is_edit = "";
    private String is_cancel = "";
    private String Time = "";
    private String User_Profile_Id = "";
    private String User_Address_Id = "";
    private String Order_Id = "";
    /**
     * type is free text; nothing here checks its value.
     */
    private String type = "";
    /**
     * Starts as a fresh empty list per instance, so two objects share a list only if
     * setOrderaimage gives them the same one.
     */
    private ArrayList<String> Orderaimage = new ArrayList<>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrder_Id() {
        return Order_Id;
    }

    public void setOrder_Id(String order_Id) {
        Order_Id = order_Id;
    }

    public String getUser_Profile_Id() {
        return User_Profile_Id;
    }

    public void setUser_Profile_Id(String user_Profile_Id) {
        User_Profile_Id = user_Profile_Id;
    }

    public String getUser_Address_Id() {
        return User_Address_Id;
    }

    public void setUser_Address_Id(String user_Address_Id) {
        User_Address_Id = user_Address_Id;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getNew_Order_Id() {
        return New_Order_Id;
    }

    public void setNew_Order_Id(String new_Order_Id) {
        New_Order_Id = new_Order_Id;
    }

    public String getIs_edit() {
        return is_edit;
    }

    public void setIs_edit(String is_edit) {
        this.is_edit = is_edit;
    }

    public String getIs_cancel() {
        return is_cancel;
    }

    public void setIs_cancel(String is_cancel) {
        this.is_cancel = is_cancel;
    }

    public String getUserProfile() {
        return UserProfile;
    }

    public void setUserProfile(String userProfile) {
        UserProfile = userProfile;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this object.
     */
    public ArrayList<String> getOrderaimage() {
        return Orderaimage;
    }

    /**
     * Keeps the caller's list by reference; later changes by the caller show up here, and passing
     * null makes getOrderaimage return null.
     */
    public void setOrderaimage(ArrayList<String> orderaimage) {
        Orderaimage = orderaimage;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUseraddress() {
        return Useraddress;
    }

    public void setUseraddress(String useraddress) {
        Useraddress = useraddress;
    }
}
