package com.zenrimex.medgreen.listener;

import com.zenrimex.medgreen.model.OrderListResponse;

/**
 * Callback that receives one OrderListResponse.OrderDetails for the implementer to apply.
 */
public interface TrackOrderInterface {
    public void setOrderDetails(OrderListResponse.OrderDetails orderDetails);
}
