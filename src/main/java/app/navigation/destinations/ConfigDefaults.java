/*
 * Creates one shared composable lambda when the class loads, wrapping
 * BottomSheetDestination.INSTANCE, and exposes it as OPTIONS.
 */
package app.navigation.destinations;

public abstract class ConfigDefaults {
    public static final androidx.compose.runtime.internal.ComposableLambda OPTIONS;

    static {
        OPTIONS = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(597996967, false, BottomSheetDestination.INSTANCE);
    }
}
