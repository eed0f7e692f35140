/*
 * Plain holder for one email-preference entry: public name, description, id and selection flag,
 * plus integer constants for the preference levels.
 */
package com.ralnoria.model;

@kotlin.Deprecated(message = "Use EmailPreference from com.ralnoria.model instead")
public class EmailPreferences {
    static public final int UNSUBSCRIBE = 0;
    static public final int PERSONALISED = 1;
    static public final int SEASONAL = 1;
    static public final int WEEKLY = 2;
    static public final int ALL = 3;

    static public final int PRE_ALL = 4;

    public String name;
    public String desc;
    public int pref_id;
    /**
     * Starts unselected until a caller sets it.
     */
    public boolean isSelected = false;

}
