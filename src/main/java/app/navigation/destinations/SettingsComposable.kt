package app.navigation.destinations

import B3.G_2
import B3.k_2
import B3.m_2
import X.n_2
import app.menu.MenuItem
import app.screens.SettingsScreen
import settings.SettingsViewModel
import app.teamheader.TeamHeaderState
import kotlin.jvm.internal.Ref
import t.h_2

internal class SettingsComposable(
    private val screenRef: Ref.ObjectRef<MenuItem?>,
    private val onNavigate: (Any?) -> Unit,
    private val navController: G_2,
) : (h_2, k_2, n_2, Int) -> Unit {
    override fun invoke(
        animScope: h_2,
        entry: k_2,
        composer: n_2,
        changed: Int
    ) {
        screenRef.element = MenuItem.Settings
        // onNavigate receives TeamHeaderState on every composition, not only the first.
        onNavigate(TeamHeaderState)

        // View model from the current view model store owner, inside two composer groups
        composer.V(1890788296)
        // Composing without a view model store owner throws here.
        val owner = o2.a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = xc.d_2.s(owner, composer)
        composer.V(1729797275)
        // Owners that are not androidx.lifecycle.n_2 fall back to n2.a_2.b extras.
        val extras = if (owner is androidx.lifecycle.n_2) owner.defaultViewModelCreationExtras else n2.a_2.b
        val createdViewModel = k7.a_2.v(SettingsViewModel::class.java, owner, factory, extras, composer)
        composer.p(false)
        composer.p(false)
        val viewModel = createdViewModel as SettingsViewModel

        // Both callbacks are remembered until navController changes
        val backChanged = composer.i(navController)
        var onBackClickValue = composer.H()
        val empty = X.j.a
        if (backChanged || onBackClickValue == empty) {
            onBackClickValue = m_2(navController, 5)
            composer.f0(onBackClickValue)
        }
        val onBackClick = onBackClickValue as () -> Unit
        // This is checked separately from backChanged, so each stored callback is paired with its
        // own check. Keep the read and write order unchanged.
        val feedbackChanged = composer.i(navController)
        var onFeedbackClickValue = composer.H()
        if (feedbackChanged || onFeedbackClickValue == empty) {
            onFeedbackClickValue = m_2(navController, 6)
            composer.f0(onFeedbackClickValue)
        }
        SettingsScreen(viewModel, onBackClick, onFeedbackClickValue as () -> Unit, composer, 0)
    }
}
