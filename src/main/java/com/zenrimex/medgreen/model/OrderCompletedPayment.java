package com.zenrimex.medgreen.model;

import java.io.Serializable;

/**
 * Payment entry of a completed order; no field of it is read.
 */
public class OrderCompletedPayment implements Serializable {
}
