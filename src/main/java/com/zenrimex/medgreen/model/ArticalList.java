/*
 * Serializable article entry whose id, title, image and url are public fields.
 */
package com.zenrimex.medgreen.model;

import java.io.Serializable;

public class ArticalList implements Serializable {

    public int id;
    public String title;
    public String image;
    public String url;

}
