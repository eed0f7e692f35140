/*
 * Registers the one_offs type for the ProductResource fields.
 */
package com.ralnoria.model.resourcemodels;

import moe.banana.jsonapi2.JsonApi;

@JsonApi(type = "one_offs")
public class OneOffResource extends ProductResource {
}
