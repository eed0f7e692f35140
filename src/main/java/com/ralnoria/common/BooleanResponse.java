/*
 * Callback that hands a single yes-or-no result back to the caller.
 */
package com.ralnoria.common;

public interface BooleanResponse {
    void onBooleanResponse(boolean ok);
}
