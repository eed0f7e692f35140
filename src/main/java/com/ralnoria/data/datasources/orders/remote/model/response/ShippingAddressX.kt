/*
 * Class with no properties, used as the type of RelationshipsX's shipping_address value.
 */
package com.ralnoria.data.datasources.orders.remote.model.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ShippingAddressX
