/*
 * Builds the activity's Compose content: App wraps MainNavHost in AppTheme and a full-screen
 * Surface painted with the theme's background colour, so every screen MainNavHost shows inherits
 * that theme.
 */
package center.easylife.ui.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import center.easylife.ui.theme.AppTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // super.onCreate runs first so the Hilt entry point injects dependencies before any content is
    // set.
    super.onCreate(savedInstanceState)
    setContent {
      App()
    }
  }
}

@Preview(showBackground = true)
@Composable
fun App() {
  AppTheme {
    Surface(
      modifier = Modifier.fillMaxSize(),
      color = MaterialTheme.colors.background
    ) {
      MainNavHost()
    }
  }
}
