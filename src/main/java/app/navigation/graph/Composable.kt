package app.navigation.graph

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.get
import com.selterex.app.navigation.TeamTab
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

/**
 * Adds the screen whose typed route is [route], opened also by each of [deepLinks].
 */
fun composable(
    builder: NavGraphBuilder,
    route: KClass<*>,
    deepLinks: List<NavDeepLink>,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) {
    val destination = ComposeNavigatorDestinationBuilder(
        builder.provider[ComposeNavigator::class],
        route,
        routeTypes,
        content,
    )
    deepLinks.forEach { destination.deepLink(it) }
    builder.destination(destination)
}

/**
 * Route arguments that are not plain values. A team tab travels as its key ("depth-chart"), the
 * form the team deep links carry.
 */
val routeTypes: Map<KType, NavType<*>> = mapOf(typeOf<TeamTab>() to TeamTabType)

object TeamTabType : NavType<TeamTab>(isNullableAllowed = false) {
    override fun get(bundle: android.os.Bundle, key: String): TeamTab? =
        bundle.getSerializable(key) as TeamTab?

    // Kept as the enum itself, so a view model's SavedStateHandle.toRoute() reads it without this type.
    override fun put(bundle: android.os.Bundle, key: String, value: TeamTab) =
        bundle.putSerializable(key, value)

    override fun parseValue(value: String): TeamTab =
        TeamTab.entries.firstOrNull { it.key == value } ?: TeamTab.valueOf(value)

    override fun serializeAsValue(value: TeamTab): String = value.key

    override val name: String = "TeamTab"
}
