/*
 * Assembles the top-level purchase request and hands each order to PurchaseOrderRequestMapper.
 * Every request is tagged with a client string: "Android." followed by the version
 * DeviceRepository reports. Guest user details are attached only when both the name and the email
 * are present. Three builders exist: one for basket orders, one for pending orders and one for the
 * credit choice alone.
 */
package com.ralnoria.data.purchase.repository.mapper

import com.ralnoria.basket.model.DomainBasketConfigs
import com.ralnoria.basket.model.DomainBasketOrder
import com.ralnoria.basket.model.DomainPendingOrder
import com.ralnoria.data.datasources.monolith.purchasing.model.request.PurchaseRequest
import com.ralnoria.device.repository.DeviceRepository
import javax.inject.Inject

internal class PurchaseRequestMapper @Inject constructor(
    private val deviceRepository: DeviceRepository,
    private val purchaseOrderRequestMapper: PurchaseOrderRequestMapper
) {

    /**
     * The version is read on each call, so the string follows whatever the repository returns at
     * that moment.
     */
    private fun getFilterClient() = "Android.${deviceRepository.getAppVersion()}"

    /**
     * Orders keep their input order. A guest with a name but no email, or the reverse, is sent
     * with no user attributes at all.
     */
    fun mapToApiLegacy(inputConfigs: DomainBasketConfigs, inputOrders: List<DomainBasketOrder>) =
        PurchaseRequest(
            data = PurchaseRequest.Data(
                attributes = PurchaseRequest.Data.Attributes(
                    userAttributes = if (inputConfigs.guestUserName != null && inputConfigs.guestUserEmail != null)
                        PurchaseRequest.Data.Attributes.UserAttributes(
                            inputConfigs.guestUserName,
                            inputConfigs.guestUserEmail
                        )
                    else null,
                    ordersAttributes = inputOrders.map { purchaseOrderRequestMapper.mapToApi(it) }
                ),
                type = "purchases"
            ),
            filterclient = getFilterClient()
        )

    /**
     * Works like the legacy builder but for pending orders, which are mapped with deleteOrder left
     * false, so none is sent as a deletion here.
     */
    fun mapToApi(inputConfigs: DomainBasketConfigs, inputOrders: List<DomainPendingOrder>) =
        PurchaseRequest(
            data = PurchaseRequest.Data(
                attributes = PurchaseRequest.Data.Attributes(
                    userAttributes = if (inputConfigs.guestUserName != null && inputConfigs.guestUserEmail != null)
                        PurchaseRequest.Data.Attributes.UserAttributes(
                            inputConfigs.guestUserName,
                            inputConfigs.guestUserEmail
                        )
                    else null,
                    ordersAttributes = inputOrders.map { purchaseOrderRequestMapper.mapToApi(it) }
                ),
                type = "purchases"
            ),
            filterclient = getFilterClient()
        )

    /**
     * Sends only the credit flag; orders and user attributes keep their Data.Attributes defaults.
     */
    fun mapToApi(useCredit: Boolean) = PurchaseRequest(
        data = PurchaseRequest.Data(
            attributes = PurchaseRequest.Data.Attributes(
                useCredit = useCredit
            ),
            type = "purchases"
        ),
        filterclient = getFilterClient()
    )
}
