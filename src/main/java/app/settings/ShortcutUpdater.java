/*
 * Publishes a list of o1.b_2 shortcut descriptions as the app's dynamic shortcuts and, when the
 * system accepts them, mirrors them to every shortcut listener the app declares. invokeSuspend
 * turns each description into a platform ShortcutInfo and replaces the dynamic shortcuts through
 * ShortcutManager. It then discovers listener implementations once through manifest metadata and
 * caches them in o1.d_2.b. Each listener is given one Indexable per shortcut, whose URL points at
 * TrampolineActivity. The coroutine finishes without suspending and yields the Boolean that
 * setDynamicShortcuts returned.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.google.shortcuts.ShortcutInfoChangeListenerImpl;
import androidx.core.google.shortcuts.TrampolineActivity;
import androidx.core.graphics.drawable.IconCompat;

import com.google.android.gms.appindex.Indexable;
import com.google.android.gms.appindex.builders.IndexableBuilder;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public final class ShortcutUpdater extends ea.j implements na.n_2 {
    /**
     * Its context field supplies the Context used for every system call below.
     */
    public final ShortcutPublisher context;
    public final List shortcuts;

    /**
     * The shortcut list is kept as given, not copied here. The per-shortcut extras step below can
     * modify its elements.
     */
    public ShortcutUpdater(ShortcutPublisher context, List list, ca.c_2 continuation) {
        super(2, continuation);
        this.context = context;
        this.shortcuts = list;
    }

    @Override
    public final ca.c_2 create(Object obj, ca.c_2 continuation) {
        // Each coroutine start gets a fresh instance that carries the same publisher and list; the
        // scope argument is ignored.
        return new ShortcutUpdater(this.context, this.shortcuts, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShortcutUpdater) create((Jb.y_2) obj, (ca.c_2) obj2)).invokeSuspend(Y9.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        da.a_2 coroutineSingletons = da.a_2.COROUTINE_SUSPENDED;
        E5.a_2.a0(obj);
        Context appContext = this.context.context;
        List shortcuts = this.shortcuts;
        appContext.getClass();
        List<o1.b_2> syncShortcutInfos = shortcuts;
        // On API 32 and below, the loop works on a copy of the list and null-checks each element,
        // so a null entry throws here before anything is published.
        if (Build.VERSION.SDK_INT <= 32) {
            List<o1.b_2> originals = syncShortcutInfos;
            syncShortcutInfos = new ArrayList<>(originals);
            for (o1.b_2 shortcut : originals) {
                shortcut.getClass();
            }
        }
        ArrayList<ShortcutInfo> shortcutInfos = new ArrayList<>(syncShortcutInfos.size());
        for (o1.b_2 shortcut : syncShortcutInfos) {
            shortcut.getClass();
            // Fields a and b go to the builder's constructor, d becomes the short label, and the
            // array c becomes the intents.
            ShortcutInfo.Builder builder = new ShortcutInfo.Builder(shortcut.a, shortcut.b).setShortLabel(shortcut.d).setIntents(shortcut.c);
            IconCompat icon = shortcut.f;
            if (icon != null) {
                builder.setIcon(icon.e(shortcut.a));
            }
            // The long label is set only when e is non-empty, so null or "" leaves it unset.
            if (!TextUtils.isEmpty(shortcut.e)) {
                builder.setLongLabel(shortcut.e);
            }
            // Every shortcut gets rank 0, so rank does not set their relative order.
            builder.setRank(0);
            PersistableBundle persistableBundle = shortcut.g;
            if (persistableBundle != null) {
                builder.setExtras(persistableBundle);
            }
            int sdkInt = Build.VERSION.SDK_INT;
            // On API 29 and later, U0.b_2.i adjusts the builder. Below 29, the shortcut's own
            // bundle g is created if missing and gets extraLongLived=false, which changes the
            // caller's object, and the extras are set again.
            if (sdkInt >= 29) {
                U0.b_2.i(builder);
            } else {
                if (shortcut.g == null) {
                    shortcut.g = new PersistableBundle();
                }
                shortcut.g.putBoolean("extraLongLived", false);
                builder.setExtras(shortcut.g);
            }
            if (!TextUtils.isEmpty(null)) {
                builder.setDisabledMessage(null);
            }
            // B1.e_2.i is applied only on API 33 and later.
            if (sdkInt >= 33) {
                B1.e_2.i(builder);
            }
            shortcutInfos.add(builder.build());
        }
        // setDynamicShortcuts replaces the whole set of dynamic shortcuts. When it returns false,
        // no listener is told and false is the result.
        boolean dynamicShortcuts = appContext.getSystemService(ShortcutManager.class).setDynamicShortcuts(shortcutInfos);
        if (dynamicShortcuts) {
            o1.d_2.t(appContext).getClass();
            o1.d_2.t(appContext).getClass();
            // Listeners are discovered only while the cache is null. Once it is set, later calls
            // reuse it without querying the PackageManager again.
            if (o1.d_2.b == null) {
                ArrayList listeners = new ArrayList<>();
                PackageManager packageManager = appContext.getPackageManager();
                Intent intent = new Intent("androidx.core.content.pm.SHORTCUT_LISTENER");
                intent.setPackage(appContext.getPackageName());
                // Flag 128 asks for the activity metadata that the loop reads. Activities with no
                // info, no metadata or no implementation key are skipped.
                for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 128)) {
                    ActivityInfo activityInfo = resolveInfo.activityInfo;
                    if (activityInfo == null) {
                        continue;
                    }
                    BaseBundle metaData = activityInfo.metaData;
                    if (metaData == null) {
                        continue;
                    }
                    String string = metaData.getString("androidx.core.content.pm.shortcut_listener_impl");
                    if (string == null) {
                        continue;
                    }
                    try {
                        // The named class is loaded without initialization, and its static
                        // getInstance(Context) supplies the listener. Any failure in lookup,
                        // invocation or the cast drops only that entry.
                        listeners.add((o1.a_2) Class.forName(string, false, o1.d_2.class.getClassLoader())
                                .getMethod("getInstance", Context.class).invoke(null, appContext));
                    } catch (Exception unused) {
                        // listener implementations that cannot be loaded are skipped
                    }
                }
                // The list is stored only if no list has been stored meanwhile, so an existing
                // cache is never replaced.
                if (o1.d_2.b == null) {
                    o1.d_2.b = listeners;
                }
            }
            for (o1.a_2 listener : (ArrayList<o1.a_2>) o1.d_2.b) {
                // Every cached listener is cast to ShortcutInfoChangeListenerImpl, so any other
                // implementation type throws ClassCastException here.
                ShortcutInfoChangeListenerImpl listenerImpl = (ShortcutInfoChangeListenerImpl) listener;
                // removeAll on b runs first, and update receives the full new array only at the
                // end of this listener's pass.
                listenerImpl.b.removeAll();
                ArrayList indexables = new ArrayList<>();
                // This loop walks the list as given, not the API-32 copy; both hold the same
                // elements.
                for (o1.b_2 shortcut : (List<o1.b_2>) shortcuts) {
                    String id = shortcut.b;
                    Context listenerContext;
                    // The indexed URL is a TrampolineActivity intent that carries only the
                    // shortcut id, in intent-URI form (flag 1).
                    Intent trampolineIntent = new Intent(listenerContext = listenerImpl.a, TrampolineActivity.class);
                    trampolineIntent.setAction("androidx.core.content.pm.SHORTCUT_LISTENER");
                    trampolineIntent.putExtra("id", id);
                    String trampolineUrl = trampolineIntent.toUri(1);
                    Intent[] intents = shortcut.c;
                    // Only the last intent in c becomes shortcutUrl, so an empty intents array
                    // throws ArrayIndexOutOfBoundsException.
                    String shortcutUrl = intents[intents.length - 1].toUri(1);
                    A.a_2 keyset = listenerImpl.c;
                    // Without a keyset, the last intent's URL is indexed as is. On
                    // GeneralSecurityException the error is logged and the same unwrapped URL is
                    // kept.
                    if (keyset != null) {
                        // wraps the shortcut URL together with a tag computed over it
                        try {
                            String tag = Base64.encodeToString(keyset.w().b(shortcutUrl.getBytes(Charset.forName("UTF-8"))), 0);
                            Intent taggedIntent = new Intent(listenerContext, TrampolineActivity.class);
                            taggedIntent.setPackage(listenerContext.getPackageName());
                            taggedIntent.setAction("androidx.core.content.pm.SHORTCUT_LISTENER");
                            taggedIntent.putExtra("shortcutUrl", shortcutUrl);
                            taggedIntent.putExtra("shortcutTag", tag);
                            shortcutUrl = taggedIntent.toUri(1);
                        } catch (GeneralSecurityException e) {
                            Log.e("ShortcutUtils", "failed to generate tag for shortcut.", e);
                        }
                    }
                    String[] labels = new String[1];
                    String label = labels[0] = shortcut.d.toString();
                    // Each Indexable uses type "Shortcut", b as its id, the trampoline URL, and
                    // the short label as both name and shortcutLabel.
                    IndexableBuilder indexableBuilder = (q1.a_2) ((q1.a_2) new q1.a_2("Shortcut").setId(shortcut.b)).setUrl(trampolineUrl);
                    indexableBuilder.setName(label);
                    IndexableBuilder shortcutBuilder = (q1.a_2) ((q1.a_2) indexableBuilder.put("shortcutLabel", labels))
                            .put("shortcutUrl", new String[]{shortcutUrl});
                    CharSequence description = shortcut.e;
                    // Description fields are added whenever e is non-null. Unlike the long label
                    // above, an empty string is still indexed.
                    if (description != null) {
                        String[] descriptions = new String[1];
                        shortcutBuilder.setDescription(descriptions[0] = description.toString());
                        shortcutBuilder.put("shortcutDescription", descriptions);
                    }
                    IconCompat icon = shortcut.f;
                    // An image is attached only when icon.c() returns 6 or 4, and it uses icon.d()
                    // as a string.
                    if (icon != null && (icon.c() == 6 || icon.c() == 4)) {
                        shortcutBuilder.setImage(icon.d().toString());
                    }
                    indexables.add(shortcutBuilder.build());
                }
                // The array goes to b.update once per listener, after all shortcuts are built.
                Indexable[] indexableArray = (Indexable[]) indexables.toArray(new Indexable[0]);
                listenerImpl.b.update(indexableArray);
            }
        }
        // This is the boxed result of setDynamicShortcuts; true also means the listener pass above
        // ran.
        return Boolean.valueOf(dynamicShortcuts);
    }
}
