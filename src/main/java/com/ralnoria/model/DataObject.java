package com.ralnoria.model;

import java.io.Serializable;

/**
 * <p>
 * A serializable base class for objects identified by an id.
 */
public class DataObject implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Used as the DataManager map key, so subclasses must set it to a value with stable equals and
     * hashCode.
     */
    protected Object mId;

    protected DataObject() {
    }

    public Object getId() {
        return mId;
    }
}
