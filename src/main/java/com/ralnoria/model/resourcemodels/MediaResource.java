/*
 * Plain object for SkuResource.media entries; with no @Json annotations, the keys match the field
 * names.
 */
package com.ralnoria.model.resourcemodels;

public class MediaResource {
    public String media_type;
    public boolean combination;
    public String url;
}
