package com.zenrimex.medgreen.listener;

/**
 * Callback reporting a clicked position and whether the entry is a prescription.
 */
public interface PrescriptionClickListener {
    public void onPrescriptionClick(int position, boolean isPrescription);
}
