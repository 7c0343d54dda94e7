package app.navigation.destinations

import B3.G_2
import B3.k_2
import X.n_2
import app.draft.DraftScreen
import app.draft.DraftViewModel
import app.menu.MenuItem
import app.navigation.NavControllerAction
import kotlin.jvm.internal.Ref
import t.h_2

internal class DraftComposable(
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
        // The current screen is recorded on every composition, before the view model lookup.
        screenRef.element = MenuItem.Draft

        // View model from the current view model store owner, inside two composer groups
        composer.V(1890788296)
        // Composing without a view model store owner throws instead of creating an unscoped view
        // model.
        val owner = o2.a_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = xc.d_2.s(owner, composer)
        composer.V(1729797275)
        // Owners that are not androidx.lifecycle.n_2 use n2.a_2.b as the extras.
        val extras = if (owner is androidx.lifecycle.n_2) owner.defaultViewModelCreationExtras else n2.a_2.b
        val viewModel = k7.a_2.v(DraftViewModel::class.java, owner, factory, extras, composer)
        composer.p(false)
        composer.p(false)
        val vm = viewModel as DraftViewModel

        // Remembered until navController changes
        val navControllerChanged = composer.i(navController)
        var onCtaClickValue = composer.H()
        // A new callback is built and stored only on first composition or when navController
        // changes. Otherwise the stored instance is reused.
        if (navControllerChanged || onCtaClickValue == X.j.a) {
            onCtaClickValue = NavControllerAction(navController, 1)
            composer.f0(onCtaClickValue)
        }
        // This is an unchecked cast of the stored value.
        val onCtaClick = onCtaClickValue as (Any?, Any?) -> Unit
        DraftScreen(vm, onNavigate, onCtaClick, composer, 0)
    }
}
