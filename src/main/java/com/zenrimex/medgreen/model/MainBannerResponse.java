/*
 * Response with a string status, a message and a list of Banner items.
 */
package com.zenrimex.medgreen.model;

import java.util.List;

public class MainBannerResponse {

    public String status;
    public String message;
    public List<Banner> data;
}
