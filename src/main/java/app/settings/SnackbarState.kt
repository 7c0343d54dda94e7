package app.settings

import com.selterex.app.navigation.Route

/** A message for the main scaffold's snackbar; its action, when given, opens [route]. */
data class SnackbarState(
    val message: String,
    val actionText: String? = null,
    val route: Route? = null,
    val maxLines: Int = 1,
)
