/*
 * A single-method callback that carries either an exception or a result object.
 */
package com.ralnoria.api;

public interface Response {
    public void onResponse(Exception ex, Object data);
}
