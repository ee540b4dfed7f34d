/*
 * Four public strings for a medicine name, timing, reminder type and dosage id.
 */
package com.zenrimex.medgreen.model;

public class DosageModel{
    public String medicine_name,timing,reminder_type,Dosage_Id;
}
