/*
 * Builds a bank picker screen inside AddPaymentMethodScreen, where the save button stays disabled
 * until a bank with a non-empty code is chosen and the chosen bank is then handed to onSave. A
 * weighted Spacer below the picker measures the leftover vertical space, and that height is fed
 * back to DropDownMenuBox as the cap on its menu's height. DropDownMenuBox adds a placeholder
 * entry in front of the given banks, remembers the picked index and reports each pick through its
 * callback. IDealBankIcon finds a drawable whose resource name equals the bank code and falls back
 * to a placeholder image.
 */
package com.ralnoria.presentation.pay

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralnoria.R
import com.ralnoria.model.BasketOrder
import com.ralnoria.models.IDealBank
import com.ralnoria.ui.pay.banks.BanksViewModel
import com.ralnoria.ui.shared.body3
import com.ralnoria.ui.shared.body4
import com.ralnoria.ui.shared.emphasize
import com.alnovo.ui.OasysText

@Composable
fun IDealBanksScreen(totalPrice: String, originalPrice: String, order: BasketOrder?, model: BanksViewModel = viewModel(), onBackPressed: () -> Unit, onSave: (IDealBank?) -> Unit) {
    // Starts as null, so save is disabled at first; picking the placeholder entry later stores a
    // bank with an empty code, which turns save off again.
    val selectedBank = remember { mutableStateOf<IDealBank?>(null)}
    val enableSaveButton = selectedBank.value?.code?.isNotEmpty() ?: false
    // Stays 0.dp until the Spacer below has been laid out, and every later measurement recomposes
    // the menu with the new cap.
    val dropdownMaxHeight = remember { mutableStateOf(0.dp) }
    val resources = LocalContext.current.resources

    AddPaymentMethodScreen(
        title = stringResource(id = R.string.ideal_bank_picker),
        saveButtonLabel = stringResource(id = R.string.save_and_close_button),
        totalPrice = totalPrice,
        originalPrice = originalPrice,
        order = order,
        saveEnabled = enableSaveButton,
        onBackPressed = onBackPressed,
        onSave = { onSave(selectedBank.value) }
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            OasysText(stringResource(id = R.string.your_bank), color = colorResource(id = R.color.brand_black), style = body4.emphasize())
            Spacer(modifier = Modifier.height(16.dp))
            // Each pick, including the placeholder, replaces selectedBank, which recomputes
            // enableSaveButton on the next composition.
            DropDownMenuBox(model.idealBanks, dropdownMaxHeight.value) {
                selectedBank.value = it
            }
            // Fills the remaining space; its height caps the dropdown's height
            Spacer(modifier = Modifier
                .weight(1F)
                .onGloballyPositioned {
                    // Converts the measured pixel height to dp by dividing by the screen density,
                    // e.g. 900 px at density 3.0 gives 300.dp.
                    dropdownMaxHeight.value = (it.size.height / resources.displayMetrics.density).dp
                }
            )
        }
    }
}

/**
 * Shows the current pick in a bordered row that toggles a menu, sized to the row's width and
 * capped at maxHeight.
 */
@Composable
fun DropDownMenuBox(inputItems: List<IDealBank>, maxHeight: Dp, onEntrySelected: (IDealBank) -> Unit) {
    val expanded = remember { mutableStateOf(false) }

    val selectItem = stringResource(id = R.string.dropdown_select)

    // Index 0 is a placeholder entry with an empty bank code
    val allItems = inputItems.toMutableList()
    // The list is rebuilt on each composition, so every real bank sits one place later than in
    // inputItems, e.g. index 3 here is inputItems[2].
    allItems.add(0, IDealBank("", selectItem))
    val items: List<IDealBank> = allItems.toList()

    // Indexes into items and survives recomposition, with 0 meaning the placeholder text is shown.
    val selectedIndex = remember { mutableStateOf(0) }
    val rowSize = remember { mutableStateOf(Size.Zero)}

    Column {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // Stores the row's pixel size so the menu below can be given the same width.
                    rowSize.value = it.size.toSize()
                }
                .clickable {
                    // Tapping the row opens or closes the menu, and a tap outside closes it
                    // through onDismissRequest.
                    expanded.value = !expanded.value
                }
                .border(
                    width = 1.dp,
                    color = colorResource(id = R.color.brand_grey_40),
                    shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 4.dp, bottomStart = 4.dp)
                )
                .padding(horizontal = 12.dp, vertical = 16.dp)
        ) {
            // No icon for the placeholder, because its empty code has no matching drawable.
            if (selectedIndex.value != 0) {
                IDealBankIcon(bankCode = items[selectedIndex.value].code)
                Spacer(modifier = Modifier.width(10.dp))
            }
            OasysText(items[selectedIndex.value].displayName, color = colorResource(id = R.color.brand_black), style = body3)

            Spacer(modifier = Modifier.weight(1F))

            Icon(
                if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                stringResource(id = R.string.ideal_bank_picker_icon_description)
            )
        }
        // Swaps the theme's medium shape for a zero-size cut corner, giving square corners, only
        // for content inside this block.
        MaterialTheme(shapes = MaterialTheme.shapes.copy(medium = CutCornerShape(0))) {
            // Width comes from the row's stored pixel width turned into dp, and requiredSizeIn
            // holds the menu's height at or below maxHeight.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .width(with(LocalDensity.current) { rowSize.value.width.toDp() })
                    .border(
                        width = 1.dp,
                        color = colorResource(id = R.color.brand_grey_40)
                    )
                    .requiredSizeIn(maxHeight = maxHeight)
            ) {
                // A click stores the index for the row's label, reports the bank to the caller,
                // then closes the menu.
                items.forEachIndexed { index, item ->
                    DropdownMenuItem(
                        text = { OasysText(item.displayName, color = colorResource(id = R.color.brand_black), style = body3) },
                        onClick = {
                            selectedIndex.value = index
                            onEntrySelected(item)
                            expanded.value = false
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun IDealBankIcon(bankCode: String) {
    val resources = LocalContext.current.resources
    // Looks up a drawable whose name equals the bank code and gets 0 when none exists, in which
    // case placeholder_bank is shown; an unspecified tint keeps the image's own colours.
    val resId = resources.getIdentifier(bankCode, "drawable", LocalContext.current.packageName)
    Icon(
        painterResource(id = if (resId != 0) resId else R.drawable.placeholder_bank),
        stringResource(id = R.string.ideal_bank_icon_description),
        tint = Color.Unspecified
    )
}
