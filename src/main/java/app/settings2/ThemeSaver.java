/*
 * Suspend block that saves a Theme into DataStore MutablePreferences using two AppSettings keys,
 * themeTeamId and themeColor. invoke builds a fresh instance through create, binding the
 * preferences to collector, then runs invokeSuspend once with Unit and returns Unit. The body
 * writes the key for the theme's kind and removes the other, so the two entries never hold values
 * at once after a successful run.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import com.selterex.domain.model.theme.Theme;
import com.selterex.domain.model.theme.ThemeColorKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThemeSaver extends SuspendLambda implements Function2<Object, Object, Object> {


    public Object collector;
    public final Theme theme;
    public final AppSettings settings;

    /**
     * The continuation comes first here, unlike the other savers, which take it last.
     */
    public ThemeSaver(Continuation continuation, Theme theme, AppSettings appSettings) {
        super(2, continuation);
        this.theme = theme;
        this.settings = appSettings;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ThemeSaver themeSaver = new ThemeSaver(continuation, this.theme, this.settings);
        // invokeSuspend reads the preferences from this field, so the copy needs it before it
        // runs.
        themeSaver.collector = obj;
        return themeSaver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ThemeSaver themeSaver = (ThemeSaver) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        themeSaver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.collector;
        // A Team theme takes the first branch; anything else must be a Color theme.
        boolean z = this.theme instanceof Theme.Team;
        AppSettings appSettings = this.settings;
        if (z) {
            // The team id is boxed as an Integer, and removing themeColor afterwards makes sure a
            // stale colour cannot outlive the switch to a team theme.
            mutablePreferences.set(appSettings.themeTeamId, new Integer(((Theme.Team) this.theme).getTeamId()));
            mutablePreferences.remove(appSettings.themeColor);
        } else {
            if (!(this.theme instanceof Theme.Color)) {
                // A theme that is neither Team nor Color, including a null theme, ends here and
                // nothing is written or removed.
                throw new NoWhenBranchMatchedException();
            }
            // ThemeColorKt.getKey turns the colour into the stored value; themeTeamId is then
            // removed so only the colour entry remains.
            mutablePreferences.set(appSettings.themeColor, ThemeColorKt.getKey(((Theme.Color) this.theme).getColor()));
            mutablePreferences.remove(appSettings.themeTeamId);
        }
        return Unit.INSTANCE;
    }
}
