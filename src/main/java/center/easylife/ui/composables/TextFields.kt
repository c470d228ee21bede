/*
 * Reusable Compose input controls share one look: a titled single-line text field, a taller
 * multi-line style field, and two dropdown selectors, one over strings and one over TariffUi
 * items. AppOutlinedText and AppOutlinedTextBig put a small title and a vertical spacer above the
 * control; CustomOutlinedTextField does the actual drawing and input handling. Every control is
 * stateless about its value: the caller holds the text or selection and passes it back in after
 * each onValueChange. Only local UI state lives here, namely the focus border color and whether a
 * menu is expanded. A preview at the end wires these controls to remembered state to show how the
 * callbacks feed the displayed value.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import center.easylife.R
import center.easylife.data.model.TariffUi
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.notActive
import center.easylife.ui.theme.textHint
import center.easylife.utils.PhoneVisualTransformation
import timber.log.Timber

/**
 * Gives CustomOutlinedTextField a border in the surface color, the same color as its background,
 * so the outline blends in until focus switches it to primary.
 */
@Composable
fun AppOutlinedText(
    title: String,
    text: String = "",
    done: Boolean = false,
    type: TextFieldType = TextFieldType.NONE,
    label: String? = null,
    width: Dp = AppTheme.dimens.outlined_text_width,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    Column {
        TextTitleSmall(title = title)
        SpacerVertMedium()
        CustomOutlinedTextField(
            text = text,
            done = done,
            type = type,
            label = label,
            colorBorderNoFocus = AppTheme.colors.surface,
            width = width,
            trailingIcon = trailingIcon,
            onValueChange = onValueChange
        )
    }
}

/**
 * Uses the Material TextField at twice the standard field height with square corners, so it does
 * not get the rounded border, keyboard type or done mark of CustomOutlinedTextField.
 */
@Composable
fun AppOutlinedTextBig(
    title: String,
    text: String = "",
    done: Boolean = false,
    label: String? = null,
    onValueChange: (String) -> Unit
) {
    Column {
        TextTitleSmall(title = title)
        SpacerVertMedium()
        TextField(
            value = text,
            onValueChange = onValueChange,
            modifier = Modifier
                .background(AppTheme.colors.surface)
                .fillMaxWidth()
                .height(AppTheme.dimens.outlined_text_height * 2),
            label = {
                label?.let {
                    // The label slot lambda is always passed, but it draws nothing when label is
                    // null.
                    Text(
                        text = label,
                        color = AppTheme.colors.textHint
                    )
                }
            },
            shape = RectangleShape,
            colors = TextFieldDefaults.textFieldColors(backgroundColor = AppTheme.colors.surface)
        )
    }
}

/**
 * Draws a pill-shaped single-line field whose keyboard and display masking are chosen by type,
 * followed by an optional done check mark and then either the trailing content or a wide spacer.
 */
@Composable
fun CustomOutlinedTextField(
    text: String,
    done: Boolean = false,
    type: TextFieldType = TextFieldType.NONE,
    label: String? = null,
    colorBorderNoFocus: Color = Color.Transparent,
    width: Dp = AppTheme.dimens.outlined_text_width,
    trailingIcon: (@Composable () -> Unit)? = null,
    onValueChange: (String) -> Unit
) {
    val colorBorderWithFocus = AppTheme.colors.primary
    val colorControl = AppTheme.colors
    // The remembered state takes colorBorderNoFocus only on first composition; because remember
    // has no key, a later change to that argument shows up only after the next focus change.
    val colorBorder = remember { mutableStateOf(colorBorderNoFocus) }
    // The box sizes to its content's minimum intrinsic width, so the widthIn floor on the text
    // field sets the pill's width.
    Box(
        modifier = Modifier
            .width(IntrinsicSize.Min)
            .height(AppTheme.dimens.outlined_text_height)
            .background(
                color = AppTheme.colors.surface,
                shape = CircleShape
            )
            .border(BorderStroke(1.dp, colorBorder.value), CircleShape),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onFocusChanged comes before padding, so the whole padded area reacts to focus and
            // the border turns primary while editing and goes back to colorBorderNoFocus on blur.
            BasicTextField(
                value = text,
                onValueChange = onValueChange,
                modifier = Modifier
                    .widthIn(min = width)
                    .onFocusChanged {
                        // highlight the border while the field has focus
                        colorBorder.value =
                            if (it.isFocused) colorBorderWithFocus else colorBorderNoFocus
                    }
                    .padding(AppTheme.dimens.spacing_small),
                textStyle = LocalTextStyle.current.copy(
                    color = colorControl.onSurface,
                    fontSize = MaterialTheme.typography.body1.fontSize
                ),
                keyboardOptions = when (type) {
                    // The keyboard type only hints which soft keyboard to show; it does not
                    // restrict the characters the field accepts.
                    TextFieldType.PHONE -> KeyboardOptions(
                        keyboardType = KeyboardType.Phone,
                    )

                    TextFieldType.EMAIL -> KeyboardOptions(
                        keyboardType = KeyboardType.Email,
                    )

                    TextFieldType.PASSWORD -> KeyboardOptions(
                        keyboardType = KeyboardType.Password,
                    )

                    TextFieldType.NUMBER -> KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                    )

                    else -> KeyboardOptions(keyboardType = KeyboardType.Text)
                },
                singleLine = true,
                visualTransformation = when (type) {
                    // Only PHONE and PASSWORD change how the stored text is shown; EMAIL, NUMBER
                    // and every other type show the raw value.
                    TextFieldType.PHONE -> PhoneVisualTransformation()
                    TextFieldType.PASSWORD -> PasswordVisualTransformation()
                    else -> VisualTransformation.None
                },
                cursorBrush = SolidColor(colorBorderWithFocus)
            ) { inner ->
                Row(verticalAlignment = Alignment.Top) {
                    // The hint and the inner text share one TopStart box, so the hint sits where
                    // typed text would start.
                    Box(contentAlignment = Alignment.TopStart) {
                        // Runs on every recomposition of the decoration box, so it logs on each
                        // keystroke.
                        Timber.d("inner text $text")
                        // The label serves as a placeholder and is shown only while the value is
                        // empty; for example, text "" with label "Amount" shows the hint, and
                        // typing "1" hides it.
                        if (text.isEmpty() && !label.isNullOrEmpty()) {
                            Text(
                                text = label,
                                color = AppTheme.colors.textHint
                            )
                        }
                        // inner() must be called exactly once for BasicTextField to draw its text
                        // and cursor.
                        inner()
                    }
                }
            }
            Timber.d("done is $done")
            // The check mark comes before any trailing content, so with both set the order is
            // text, mark, trailing.
            if (done) {
                SpacerHorSmall()
                Image(painter = painterResource(id = R.drawable.ic_done), contentDescription = null)
            }
            // Without trailing content, a larger spacer stands in so the text does not run into
            // the rounded right edge.
            if (trailingIcon != null) {
                SpacerHorSmall()
                trailingIcon.invoke()
            } else {
                SpacerHorXLarge()
            }
        }
    }
}

/**
 * Shows the current value on an outlined button that opens a menu of suggestions. Choosing an item
 * reports it through onValueChange but does not change what the button shows: the caller must pass
 * the new value back as init.
 */
@Composable
fun AppOutlinedDropdownMenu(
    title: String,
    init: String,
    suggestions: List<String>,
    width: Dp,
    onValueChange: (String) -> Unit
) {
    // Opening state is local to this composable and is remembered across recompositions.
    val expanded = remember { mutableStateOf(false) }

    // Reading expanded.value here makes the arrow flip between up and down whenever the menu opens
    // or closes.
    val icon = if (expanded.value)
        Icons.Filled.ArrowDropUp
    else
        Icons.Filled.ArrowDropDown

    Column {
        TextTitleSmall(title = title)
        SpacerVertMedium()
        Surface(shape = MaterialTheme.shapes.small) {
            // The button and menu share one box, so the menu drops down from the button's top-left
            // corner.
            Box(contentAlignment = Alignment.TopStart) {
                OutlinedButton(
                    onClick = {
                        expanded.value = !expanded.value
                    },
                    modifier = Modifier
                        .height(AppTheme.dimens.outlined_text_height)
                        .background(AppTheme.colors.surface)
                ) {
                    // Weights 9 and 1 split the button's inner row, giving the text nine tenths of
                    // the width and the arrow the rest.
                    Text(text = init, modifier = Modifier.weight(9f))
                    Icon(
                        modifier = Modifier.weight(1f),
                        imageVector = icon,
                        contentDescription = "Dropdown Icon"
                    )
                }
                // A tap outside the menu or a back press calls onDismissRequest, which closes the
                // menu without a selection.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                    modifier = Modifier.width(width)
                ) {
                    // An empty list still lets the menu open, but it has no items; duplicate
                    // strings each get their own item.
                    suggestions.forEach { label ->
                        DropdownMenuItem(onClick = {
                            onValueChange.invoke(label)
                            expanded.value = false
                        }) {
                            Text(text = label)
                        }
                    }
                }
            }

        }
    }
}

/**
 * Works like AppOutlinedDropdownMenu, but without a title and over TariffUi values, labeled with
 * desc(). When enabled is false, the button ignores taps and takes the notActive background, so
 * the menu cannot be opened.
 */
@Composable
fun TariffsDropdownMenu(
    init: TariffUi,
    suggestions: List<TariffUi>,
    enabled: Boolean = true,
    onValueChange: (TariffUi) -> Unit
) {
    val expanded = remember { mutableStateOf(false) }

    Column {
        Surface(shape = MaterialTheme.shapes.small) {
            Box(contentAlignment = Alignment.TopStart) {
                OutlinedButton(
                    onClick = {
                        expanded.value = !expanded.value
                    },
                    modifier = Modifier.height(AppTheme.dimens.outlined_text_height),
                    enabled = enabled,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = AppTheme.colors.surface,
                        disabledBackgroundColor = AppTheme.colors.notActive
                    )
                ) {
                    // Here the arrow is picked inside the button content, so it is read where the
                    // button redraws.
                    val icon = if (expanded.value)
                        Icons.Filled.ArrowDropUp
                    else
                        Icons.Filled.ArrowDropDown

                    Text(text = init.desc(), modifier = Modifier.weight(9f))
                    Icon(
                        modifier = Modifier.weight(1f),
                        imageVector = icon,
                        contentDescription = "Dropdown Icon"
                    )
                }
                // No width modifier is passed, so the menu sizes itself to its items.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = {
                        expanded.value = false
                    }
                ) {
                    // The selected TariffUi object itself is handed to the caller, so the caller
                    // has to pass it back as init for the button to show it.
                    suggestions.forEach { tariff ->
                        DropdownMenuItem(onClick = {
                            onValueChange.invoke(tariff)
                            expanded.value = false
                        }) {
                            Text(text = tariff.desc())
                        }
                    }
                }
            }

        }
    }
}

/**
 * Shows the controls inside AppTheme with remembered state, so typing and menu choices update the
 * preview.
 */
@Preview
@Composable
private fun TextFieldsThemePreview() {
    AppTheme {
        val suggestions: List<String> = listOf(
            "100 г/сут",
            "200 г/сут"
        )

        val unitSuggestions: List<String> = listOf("ед", "руб")

        // Stored as a String because the field reports raw text; nothing here parses it as a
        // number.
        var cash by remember {
            mutableStateOf("12")
        }

        // stringResource is composable and cannot run inside remember's non-composable
        // initializer, so the string is read first and then used as the initial state.
        val unitValue = stringResource(id = R.string.RUB)
        var unit by remember {
            mutableStateOf(unitValue)
        }

        val typeValue = stringResource(id = R.string.WrongInput)
        var resourceType by remember {
            mutableStateOf(typeValue)
        }
        Column(modifier = Modifier.padding(AppTheme.dimens.spacing_medium)) {
            AppOutlinedText(
                title = stringResource(id = R.string.CashFlow),
                text = cash,
                type = TextFieldType.NUMBER
            ) {
                cash = it
            }

            AppOutlinedDropdownMenu(
                title = stringResource(id = R.string.Unit),
                init = unit,
                width = AppTheme.dimens.outlined_text_width,
                suggestions = unitSuggestions
            ) {
                unit = it
            }

            // Its callback drops input and text keeps its empty default, so this field always
            // stays empty and only shows the done mark.
            AppOutlinedText(title = stringResource(id = R.string.Cash), done = true, onValueChange = {})
            // Nests a unit dropdown as the trailing content; it shares the unit state with the
            // dropdown above, so choosing in either updates both.
            AppOutlinedText(
                title = stringResource(id = R.string.CashFlow),
                done = true,
                width = dimensionResource(id = R.dimen.outlined_text_width_small),
                trailingIcon = {
                    AppOutlinedDropdownMenu(
                        title = "",
                        init = unit,
                        width = dimensionResource(id = R.dimen.outlined_text_width_small),
                        suggestions = unitSuggestions
                    ) {
                        unit = it
                    }
                },
                onValueChange = {})


            AppOutlinedDropdownMenu(
                title = stringResource(id = R.string.Type_Drug),
                init = resourceType,
                suggestions = suggestions,
                width = AppTheme.dimens.outlined_text_width
            ) {
                resourceType = it
            }
        }
    }
}
