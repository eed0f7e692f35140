/*
 * Plain object for entries of SkuResource.prices. Keys equal the field names, and every field is a
 * boxed Integer or a String, so absent keys stay null.
 */
package com.ralnoria.model.resourcemodels;

public class PriceResource {
    public String type;
    public Integer price_pennies;
    public Integer price_pennies_discounted;
    public Integer duration;
    public Integer frequency;
    public Integer number_of_deliveries;
    public Integer reward_points;
    public Integer reward_points_with_bonus;

    public PriceResource() {
    }
}
