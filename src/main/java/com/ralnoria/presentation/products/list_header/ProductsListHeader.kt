/*
 * Renders the header strip above a products list: a product count label, a refine button showing
 * the active filter count, and a pair of icons that switch between single and grid layout. The
 * header holds no state of its own. The caller passes in the current view type and counts, and
 * receives taps through callbacks, so the icons change only when the caller passes back a new
 * listViewType. Two previews render the toggle pair alone and the full header inside OasysTheme.
 */
package com.ralnoria.presentation.products.list_header

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.ralnoria.R
import com.ralnoria.presentation.products.refine.components.RefineButton
import com.ralnoria.ui.products.ProductsListViewType
import com.ralnoria.ui.shared.body4
import com.alnovo.ui.OasysPreviews
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTheme

@Composable
fun ProductsListHeader(
    modifier: Modifier = Modifier,
    listViewType: ProductsListViewType,
    onSingleViewClicked: () -> Unit,
    onGridViewClicked: () -> Unit,
    refineCount: Int,
    onRefineClicked: () -> Unit,
    productsCount: Int = 0
) {
    // The caller's modifier is applied to the inner Row rather than to this Column, so the
    // full-width background and the top spacer stay fixed whatever the caller passes.
    Column(modifier = Modifier.fillMaxWidth().background(OasysTheme.colors.backgroundColors.primary)) {
        Spacer(modifier = Modifier.size(20.dp))
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 18.dp,
                    top = 13.dp,
                    bottom = 13.dp,
                    end = 18.dp
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // With SpaceBetween and three children, the count sits at the start, the refine button
            // in the middle and the layout toggles at the end.
            ProductsCount(productsCount)
            RefineButton(activeFilterCount = refineCount, onRefineClicked = onRefineClicked)
            SwitchListView(
                onGridViewClicked = onGridViewClicked,
                onSingleViewClicked = onSingleViewClicked,
                listViewType = listViewType
            )
        }

    }
}

@Composable
internal fun SwitchListView(
    onSingleViewClicked: () -> Unit,
    onGridViewClicked: () -> Unit,
    listViewType: ProductsListViewType
){
    Row(
        modifier= Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // Each button is selected only when listViewType equals its own value, so the caller's
        // value decides which of the two shows its selected icon.
        SwitchListViewButton(
            onClick = onSingleViewClicked,
            selected = listViewType == ProductsListViewType.SINGLE,
            selectedIcon = R.drawable.ic_single_view_selected,
            unselectedIcon = R.drawable.ic_single_view
        )
        SwitchListViewButton(
            onClick = onGridViewClicked,
            selected = listViewType == ProductsListViewType.GRID,
            selectedIcon = R.drawable.ic_grid_view_selected,
            unselectedIcon = R.drawable.ic_grid_view
        )

    }
}

@Composable
private fun SwitchListViewButton(
    onClick: () -> Unit,
    selected: Boolean,
    selectedIcon: Int,
    unselectedIcon: Int
){
    // clickable comes before padding, so the 3dp padding lies inside the tappable area and
    // enlarges the touch target around the icon.
    Box(modifier = Modifier
        .clickable { onClick() }
        .padding(3.dp), contentAlignment = Alignment.TopStart){
        Icon(painter = painterResource(if (selected) selectedIcon else unselectedIcon), contentDescription = "SwitchListViewButton")
    }
}

@OasysPreviews
@Composable
fun SwitchViewButtonPreview(){
    OasysTheme {
        // The arguments are positional: the first lambda is the single-view handler and the second
        // is the grid-view handler.
        SwitchListView({}, {}, ProductsListViewType.SINGLE)
    }
}

@Composable
private fun ProductsCount(count: Int){
    // The count is passed as the format argument of the number_of_products string, so
    // productsCount 10 is inserted into that template.
    OasysText(
        text = stringResource(com.ralnoria.R.string.number_of_products, count),
        style = body4.copy(
            color = colorResource(com.ralnoria.R.color.brand_grey_60)
        )
    )
}

@OasysPreviews
@Composable
fun ProductsListHeaderPreview(){
    OasysTheme {
        ProductsListHeader(
            listViewType = ProductsListViewType.SINGLE,
            onSingleViewClicked = {},
            onGridViewClicked = {},
            refineCount = 1,
            onRefineClicked = {},
            productsCount = 10
        )
    }
}
