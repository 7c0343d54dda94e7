/*
 * Turns an AdPriceEvent into one pipe-separated text line, adds it to the ConnectivityState's
 * entries collection, and logs a debug line saying the event was saved. invoke builds a job bound
 * to the scope, runs its body at once and returns Unit. The body never suspends, so the entry is
 * already added when invoke returns.
 */
package app.codec;

import app.analytics2.AdPriceEvent;

import app.util.MathUtils;

import app.logging.Log2;

import com.selterex.domain.model.ads.AdScreen;

import coroutine.CoroutineUtils;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SaveAdEntryJob extends SuspendLambda implements Function2 {
    public final AdPriceEvent adEvent;
    public Object scope;
    public final ConnectivityState owner;

    public SaveAdEntryJob(ConnectivityState connectivityState, AdPriceEvent adPriceEvent, Continuation continuation) {
        super(2, continuation);
        this.owner = connectivityState;
        this.adEvent = adPriceEvent;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveAdEntryJob saveAdEntryJob = new SaveAdEntryJob(this.owner, this.adEvent, continuation);
        // The scope is used only to get the debug logger.
        saveAdEntryJob.scope = obj;
        return saveAdEntryJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveAdEntryJob saveAdEntryJob = (SaveAdEntryJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveAdEntryJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(obj);
        // Stays empty when the event has no screen, so the line then ends with the ad code.
        String str = "";
        if (this.adEvent.screen != null) {
            AdScreen adScreen = this.adEvent.screen;
            // A Schedule screen adds its id after the track value, while every other screen adds
            // only the track value.
            if (adScreen instanceof AdScreen.Schedule) {
                AdScreen.Schedule schedule = (AdScreen.Schedule) adScreen;
                str = MathUtils.concat("|", schedule.getTrackValue(), "|", schedule.getId());
            } else {
                str = MathUtils.concat("|", adScreen.getTrackValue());
            }
        }
        // Fixed order: price, currency, reportTag and adCode joined by "|", so a price of 2 and
        // currency EUR start the line "2|EUR|" before the screen suffix.
        this.owner.entries.add(this.adEvent.price + "|" + this.adEvent.currency + "|" + this.adEvent.reportTag + "|" + this.adEvent.adCode + str);
        // The debug message uses the event's toString, not the stored line.
        Log2.debug(Log2.getLogger(coroutineScope2), "saved " + this.adEvent);
        return Unit.INSTANCE;
    }
}
