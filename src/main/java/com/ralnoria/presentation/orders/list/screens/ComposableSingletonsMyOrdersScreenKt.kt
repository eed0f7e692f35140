/*
 * Keeps composable lambdas in fixed properties of a single object, so each lambda is created once
 * and shared by every caller. Two lambdas render localized button labels through OasysText, and
 * one of them capitalizes the first letter. Another lambda draws LoadingIndicator with
 * animateItemPlacement, which needs the LazyItemScope receiver of a lazy list item. The rest
 * render MyOrdersScreen, OrdersListHeader, OrdersList and OrderItem with no-op callbacks and
 * sample ViewOrderItem data, all using R.drawable.status_active. The sample lists are built inside
 * the lambda bodies, so a new list is made each time a lambda runs.
 */
package com.ralnoria.presentation.orders.list.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.ralnoria.R
import com.ralnoria.presentation.common.strings.capitalizeFirstLetter
import com.ralnoria.presentation.orders.list.models.ViewOrderItem
import com.alnovo.ui.OasysText

/**
 * The sample data mixes both edit states. In each three-item list, only the item with id 2 has
 * isOrderEditAllowed set to true. lambda_6 and lambda_7 pass the same list, callbacks and
 * predicate, and differ only in the final Boolean argument, false versus true. lambda_8 and
 * lambda_9 differ only in isOrderEditAllowed, so both OrderItem edit states can be rendered. The
 * predicate { _ -> true } returns true for any argument. All members are internal, so only code in
 * the same module can reach them.
 */
object ComposableSingletonsMyOrdersScreenKt {

	// region lambda-1
	// Label of the "send flowers" primary button
	internal val lambda_1: @Composable RowScope.() -> Unit = {
		OasysText(stringResource(R.string.orders_send_flowers).capitalizeFirstLetter())
	}
	// endregion

	// region lambda-2
	// Loading row shown at the end of the orders list
	@OptIn(ExperimentalFoundationApi::class)
	internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
		LoadingIndicator(Modifier.animateItemPlacement())
	}
	// endregion

	// region lambda-3
	// Label of the "edit order" tertiary button
	internal val lambda_3: @Composable RowScope.() -> Unit = {
		OasysText(stringResource(R.string.edit_order_edit))
	}
	// endregion

	// region lambda-4
	internal val lambda_4: @Composable () -> Unit = {
		MyOrdersScreen(
			{},
			{},
			{},
			listOf(
				ViewOrderItem(
					id = 1,
					title = "Test1",
					deliveryTime = "First delivery x",
					isOrderEditAllowed = false,
					status = R.drawable.status_active
				),
				ViewOrderItem(
					id = 2,
					title = "Test2",
					deliveryTime = "x",
					isOrderEditAllowed = true,
					status = R.drawable.status_active
				),
				ViewOrderItem(
					id = 3,
					title = "Test3",
					deliveryTime = "First delivery x",
					isOrderEditAllowed = false,
					status = R.drawable.status_active
				),
			),
			{},
			{ _ ->
				true
			},
			false,
		)
	}
	// endregion

	// region lambda-5
	internal val lambda_5: @Composable () -> Unit = {
		OrdersListHeader(onSendClicked = {})
	}
	// endregion

	// region lambda-6
	internal val lambda_6: @Composable () -> Unit = {
		OrdersList(
			listOf(
				ViewOrderItem(
					id = 1,
					title = "Test1",
					deliveryTime = "First delivery x",
					isOrderEditAllowed = false,
					status = R.drawable.status_active
				),
				ViewOrderItem(
					id = 2,
					title = "Test2",
					deliveryTime = "x",
					isOrderEditAllowed = true,
					status = R.drawable.status_active
				),
				ViewOrderItem(
					id = 3,
					title = "Test3",
					deliveryTime = "First delivery x",
					isOrderEditAllowed = false,
					status = R.drawable.status_active
				),
			),
			{},
			{},
			{ _ ->
				true
			},
			false,
		)
	}
	// endregion

	// region lambda-7
	internal val lambda_7: @Composable () -> Unit = {
		OrdersList(
			listOf(
				ViewOrderItem(
					id = 1,
					title = "Test1",
					deliveryTime = "First delivery x",
					isOrderEditAllowed = false,
					status = R.drawable.status_active
				),
				ViewOrderItem(
					id = 2,
					title = "Test2",
					deliveryTime = "x",
					isOrderEditAllowed = true,
					status = R.drawable.status_active
				),
				ViewOrderItem(
					id = 3,
					title = "Test3",
					deliveryTime = "First delivery x",
					isOrderEditAllowed = false,
					status = R.drawable.status_active
				),
			),
			{},
			{},
			{ _ ->
				true
			},
			true,
		)
	}
	// endregion

	// region lambda-8
	internal val lambda_8: @Composable () -> Unit = {
		OrderItem(
			order = ViewOrderItem(
				id = 1,
				title = "Test",
				deliveryTime = "First delivery x",
				isOrderEditAllowed = false,
				status = R.drawable.status_active
			),
			onClick = {},
			onEditClicked = {},
		)
	}
	// endregion

	// region lambda-9
	internal val lambda_9: @Composable () -> Unit = {
		OrderItem(
			order = ViewOrderItem(
				id = 1,
				title = "Test",
				deliveryTime = "First delivery x",
				isOrderEditAllowed = true,
				status = R.drawable.status_active
			),
			onClick = {},
			onEditClicked = {},
		)
	}
	// endregion

}
