package com.zenrimex.medgreen.listener;

import com.zenrimex.medgreen.model.ImageList;

/**
 * Callback asking the implementer to delete one prescription ImageList at a position.
 */
public interface DeletePrescriptionImageListener {
    public void onDeletePrescription(ImageList imageList, int position);
}
