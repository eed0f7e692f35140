/*
 * Wraps a Material3 TextField as a single-line search input that holds its own query state, seeded
 * from queryText. Typing updates that state and reports to onQueryChanged, and the IME search
 * action sends the current query to onQuerySearched. The icons are OasysIcon instances wired to
 * their click callbacks, and focus changes reach onLeadingIconFocusedChanged through a modifier.
 */
package com.alnovo.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import com.alnovo.ui.OasysSearchBarDefaults
import com.alnovo.ui.OasysText
import com.alnovo.ui.OasysTextFieldDefaults

/**
 * A one-line search field. It starts from queryText and keeps what the user types, reporting each
 * change to onQueryChanged and the query to onQuerySearched when the keyboard's search key is
 * pressed. onLeadingIconFocusedChanged is told when the field gains or loses focus.
 */
@Composable
fun SearchBar(
    queryText: String,
    onQueryChanged: (String) -> Unit,
    onQuerySearched: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholderText: String = "",
    leadingIcon: ImageVector = OasysIcons.Search,
    onLeadingIconClicked: () -> Unit = {},
    onLeadingIconFocusedChanged: (Boolean) -> Unit = {},
    trailingIconVector: ImageVector? = OasysIcons.Close,
    onTrailingIconClicked: () -> Unit = {},
    visualTransformation: VisualTransformation = VisualTransformation.None,
    textFieldColors: TextFieldColors = OasysTextFieldDefaults.TextFieldColors,
) {
    // The state resets only when queryText changes. Example: queryText is "", the user types "ab",
    // and the parent passes "" again. The key is unchanged, so the field keeps "ab". To clear the
    // field, the parent must pass a different queryText.
    var query by remember(queryText) { mutableStateOf(queryText) }
    // The local state is set before the callback, so onQueryChanged sees the text the field now
    // shows. A null trailingIconVector removes the trailing slot entirely rather than drawing an
    // empty icon. The focus listener is chained after the caller's modifier.
    TextField(
        value = query,
        onValueChange = {
            query = it
            onQueryChanged(it)
        },
        modifier = modifier.onFocusChanged { onLeadingIconFocusedChanged(it.isFocused) },
        placeholder = { OasysText(placeholderText) },
        leadingIcon = { OasysIcon(icon = leadingIcon, contentDescription = null, onClick = onLeadingIconClicked) },
        trailingIcon = trailingIconVector?.let {
            { OasysIcon(icon = it, contentDescription = null, onClick = onTrailingIconClicked) }
        },
        visualTransformation = visualTransformation,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onQuerySearched(query) }),
        singleLine = true,
        shape = OasysSearchBarDefaults.shape,
        colors = textFieldColors,
    )
}
