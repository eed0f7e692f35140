/*
 * Maps a CarrierResource onto a Carrier cached in DataManager by integer id, creating and
 * registering it the first time, then refreshing its name.
 */
package com.ralnoria.model;

import com.ralnoria.model.resourcemodels.CarrierResource;

import java.io.Serializable;

public class Carrier extends DataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    private String mName;

    private Carrier() {
        // Do nothing
    }

    public static Carrier parseNew(CarrierResource carrierData) {
        // Integer.parseInt throws NumberFormatException if the resource id is not numeric.
        Integer id = Integer.parseInt(carrierData.getId());
        Carrier carrier = DataManager.getInstance().getCarrier(id);
        if (carrier == null) {
            carrier = new Carrier();
            carrier.mId = id;
            DataManager.getInstance().put(carrier);
        }

        carrier.mName = carrierData.carrierName;
        return carrier;
    }

    @Override
    public Number getId() {
        return (Number) mId;
    }

    public String getName() {
        return mName;
    }
}
