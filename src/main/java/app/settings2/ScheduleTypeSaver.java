/*
 * Suspend block that saves a TeamScheduleType into DataStore MutablePreferences under the
 * teamScheduleType key of an AppSettings. invoke obtains a fresh instance through create, which
 * stores the preferences in collector, and runs invokeSuspend with Unit. The body has no
 * suspension point, so invoke returns Unit.
 */
package app.settings2;

import androidx.datastore.preferences.core.MutablePreferences;
import com.selterex.domain.model.config.TeamScheduleType;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ScheduleTypeSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScheduleTypeSaver scheduleTypeSaver = (ScheduleTypeSaver) create((MutablePreferences) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scheduleTypeSaver.invokeSuspend(unit);
        return unit;
    }


    public Object collector;
    public final AppSettings settings;
    public final TeamScheduleType scheduleType;

    public ScheduleTypeSaver(AppSettings appSettings, TeamScheduleType teamScheduleType, Continuation continuation) {
        super(2, continuation);
        this.settings = appSettings;
        this.scheduleType = teamScheduleType;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ScheduleTypeSaver scheduleTypeSaver = new ScheduleTypeSaver(this.settings, this.scheduleType, continuation);
        // invokeSuspend depends on this field holding the MutablePreferences that were passed to
        // invoke.
        scheduleTypeSaver.collector = obj;
        return scheduleTypeSaver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the failure if the resume value carries one; nothing is written in that case.
        ResultKt.throwOnFailure(obj);
        MutablePreferences mutablePreferences = (MutablePreferences) this.collector;
        AppSettings appSettings = this.settings;
        // Writes the result of getKey(), not the TeamScheduleType object itself; a null
        // scheduleType throws a NullPointerException here.
        mutablePreferences.set(appSettings.teamScheduleType, this.scheduleType.getKey());
        return Unit.INSTANCE;
    }
}
