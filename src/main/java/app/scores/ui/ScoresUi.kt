package app.scores.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.flows.StartViewModel
import app.startup.LocalDarkMode
import com.selterex.app.ScoresApplication
import com.selterex.app.ui.activities.MainActivity
import unnamed.MainScreen

/** MainActivity's content: the main screen over the activity's StartViewModel. */
@Composable
fun ScoresUi(activity: MainActivity) {
    val graph = (activity.application as ScoresApplication).appComponent
    val viewModel: StartViewModel = viewModel(viewModelStoreOwner = activity, factory = graph.viewModelFactory)
    CompositionLocalProvider(LocalDarkMode provides isSystemInDarkTheme()) {
        MainScreen(viewModel)
    }
}
