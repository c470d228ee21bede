/*
 * Holds two reusable composable lambdas for the sessions screen: a centered progress indicator
 * used as a grid item, and a sample column showing both session card variants for the client role.
 */
package center.easylife.ui.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.navigation.compose.rememberNavController
import center.easylife.data.model.Role
import center.easylife.data.model.Sample
import center.easylife.ui.composables.CircularProgressCenterHor

internal val progressGridItem = composableLambdaInstance(-333736723, false, @Composable { _: LazyGridItemScope ->
    CircularProgressCenterHor()
})

internal val sampleSessionCards = composableLambdaInstance(-652458300, false, @Composable {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Sample")
        // The empty trailing lambdas make clicks on these sample cards do nothing.
        CardSessionFull(rememberNavController(), Role.CLIENT,
          Sample.sessionSample
        ) {}
        CardSession(Sample.sessionSample, Role.CLIENT) {}
    }
})
