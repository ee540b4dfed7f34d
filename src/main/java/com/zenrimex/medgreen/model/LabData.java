/*
 * Bean for a lab entry whose eight string fields are reached through getters and setters.
 */
package com.zenrimex.medgreen.model;

public class LabData {
    /**
     * The fields are package-private and capitalized; every value, status and the delete flag
     * included, stays a string.
     */
    String Id,Name, Description,Address,Status,Is_Delete,Created_At,Updated_At;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // Setters store whatever is passed, null included, with no checks.
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * Is_Delete is a string, so callers must compare its text rather than test a boolean.
     */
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
