/*
 * Stores the visible and animated flags plus a three-argument content function, and when invoked
 * with a Composer calls NotificationScreensKtKt.showAnimatedPanel with them.
 */
package app.ui.transition2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.notification.ui.NotificationScreensKtKt;

public final class ComposeLambdaFlags implements Function2 {
    public final boolean visible;
    public final boolean animated;
    public final Function3 content;
    public final int changed;

    public ComposeLambdaFlags(boolean visible, boolean animated, Function3 content, int changed) {
        this.visible = visible;
        this.animated = animated;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Sets the lowest bit of the stored changed value and lets Compose's updateChangedFlags
        // adjust it; the changedArg given to invoke is not used.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NotificationScreensKtKt.showAnimatedPanel(this.visible, this.animated, this.content, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
