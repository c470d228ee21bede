/*
 * Stacks each button composable in a Column for the IDE preview, with placeholder labels and empty
 * lambdas so clicks do nothing.
 */
package center.easylife.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.compose.rememberNavController
import center.easylife.ui.theme.AppTheme
import center.easylife.ui.theme.lightTintBlue

@Preview
@Composable
fun ButtonsPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppButton("Sample") {}
        TextButtonTiny("Sample") {}
        TextButtonTiny("Sample", Icons.Default.CreditCard) {}
        AppOutlinedButton("Sample") {}
        // rememberNavController supplies a fresh NavController kept across recompositions, so
        // ButtonVideo can be previewed outside the app's navigation; both strings are
        // placeholders.
        ButtonVideo(rememberNavController(), "sessionId", "avatarName")
        // Both colors are read from AppTheme.colors; lightTintBlue comes from the theme package
        // import.
        CircleButton(icon = Icons.Default.KeyboardArrowLeft,
            bgColor = AppTheme.colors.lightTintBlue,
            contentColor = AppTheme.colors.primary) {}
    }
}
