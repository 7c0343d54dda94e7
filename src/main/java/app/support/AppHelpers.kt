/*
 * Collects unrelated helpers in one object: string, array and byte checks, a range adjustment for
 * deletions, a reflective WebView provider lookup, a signature lookup over proto data, the full
 * build of the WorkManager Room database with its schedulers, and many Compose render functions.
 * The render functions share one shape: they fold argument checks into a bit mask, call
 * composer.N() instead of building when the mask matches and composer.x() holds, otherwise emit
 * nodes and nested calls, and finally store a lambda with the resolved arguments in the scope from
 * composer.r(). Several call each other, e.g. renderTitles into renderFullScreenSheet and
 * renderTapStepper. The only mutable state is the two @JvmField caches.
 */
package app.support

import B.g0_2
import B.j0_2
import B.y0_2

import Da.O_2

import F.N_2

import J0.u0_2

import Mb.e0_2

import S2.J_2

import T0.M_2

import U.V_2
import U.a1_2

import U1.E0_2

import Wa.G_2

import X.W_2
import X.b0_2

import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView

import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.I_2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemjob.SystemJobService

import com.sports.schedules.scores.basketball.women.wnba.R

import app.support.a_2
import app.support.c_2
import app.support.d_2
import app.support.e_2
import app.support.f_2
import app.support.h_2
import app.support.r_2
import app.support.s_2

import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.util.BitSet
import java.util.Locale

import m.I0_2

import sb.F_2

import t.T_2

import u.O0_2

import x.k0_2

object AppHelpers {

    const val emptyFlags: Int = 0

    const val noneState: Int = 0

    @JvmField
    var cachedHolder: m4.e_2? = null

    const val initialState: Int = 0

    /**
     * Same static-field form as cachedHolder, holding an icon value that starts null.
     */
    @JvmField
    var cachedIcon: w0.f_2? = null

    const val defaultFlags: Int = 0

    /**
     * Returns true as soon as one character is a letter by Char.isLetter or has a code of 128 or
     * more. For example, "123-" gives false, "a1" gives true and "é" passes both tests. An empty
     * string gives false because any() has nothing to test.
     */
    fun hasLetterOrNonAscii(s: String): Boolean =
        s.any { ch -> ch.code >= 128 || ch.isLetter() }

    /**
     * Wraps the receiver through j0.a_2.a with a Q8.g_2 tagged 0 around onClick; renderTapStepper
     * uses it for every label that is not the selected one.
     */
    fun j0.r_2.withClick(onClick: na.a_2): j0.r_2 =
        j0.a_2.a(this, Q8.g_2(0, onClick))

    /**
     * IntArray values are widened one by one into a new LongArray of the same size, so [1, 2]
     * becomes [1L, 2L]. A LongArray comes back as the same instance. Null or any other
     * Serializable gives null.
     */
    fun Serializable?.toLongArray(): LongArray? = when (this) {
        is IntArray -> kotlin.LongArray(size) { i -> this[i].toLong() }
        is LongArray -> this
        else -> null
    }

    /**
     * Pairs each entry of from.k(), mapped through n(), with the entry at the same position of
     * to.k(), mapped through jb.b_2.g on i(). zip stops at the shorter list, so with three source
     * and two target entries the third source entry gets no mapping. A repeated key keeps its last
     * pairing because toMap overwrites. The map and the constant 1 go to F_2.
     */
    fun buildTypeSubstitution(from: Da.e_2, to: Da.e_2): F_2 {
        from.k().size
        to.k().size
        val fromConstructors = (from.k() as Iterable<O_2>).map { it.n() }
        val toProjections = (to.k() as Iterable<O_2>).map { jb.b_2.g(it.i()) }
        val map = fromConstructors.zip(toProjections).toMap()
        return F_2(map, 1)
    }

    /**
     * Builds the WorkManager database with its migrations and schedulers and returns the work manager
     * that uses them.
     */
    fun createWorkDatabase(context: Context, configuration: d4.b_2): r_2 {
        // configuration.c feeds the serial executor below. The task executor gets a main-looper
        // Handler in c, a g5.o_2 in d, the serial executor in a and the result of Jb.B_2.q on it
        // in b. This same object is later handed to the trackers, processor, schedulers and the
        // returned r_2.
        val executorService = configuration.c
        val taskExecutor = m4.i_2()
        val mainLooper = Looper.getMainLooper()
        taskExecutor.c = Handler(mainLooper)
        taskExecutor.d = g5.o_2(taskExecutor, 1)
        val serialExecutor = N3.t_2(executorService)
        taskExecutor.a = serialExecutor
        taskExecutor.b = Jb.B_2.q(serialExecutor)
        val applicationContext = context.applicationContext
        // taskExecutor.a was set a few lines above to an N3.t_2, so this cast holds; it becomes
        // the builder's query executor in field f.
        val queryExecutor = taskExecutor.a as N3.t_2
        // The boolean resource chooses between the two builder forms. true gives a builder with a
        // null name and field i set to true, which is read back below as allowMainThreadQueries.
        // false gives the named "androidx.work.workdb" database, with field h set to an
        // open-helper factory built on the application context.
        val useTestConfiguration = context.resources.getBoolean(R.bool.workmanager_test_configuration)
        val clock = configuration.d
        val builder: N3.o_2
        if (useTestConfiguration) {
            builder = N3.o_2(applicationContext, null)
            builder.i = true
        } else {
            if (Db.o_2.q0("androidx.work.workdb")) {
                throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
            }
            builder = N3.o_2(applicationContext, "androidx.work.workdb")
            builder.h = com.mobilefuse.sdk.h_2(applicationContext, 4)
        }
        builder.f = queryExecutor
        // The cleanup callback gets the configured clock and goes into builder.c. That list is the
        // one passed to N3.e_2 as callbacks further down.
        val cleanupCallback = a_2(clock)
        val callbacks = builder.c
        callbacks.add(cleanupCallback)
        // Migrations are registered in this fixed sequence through builder.a; some e_2 entries
        // carry an explicit pair of numbers such as 2 and 3 or 21 and 22.
        builder.a(c_2.h)
        builder.a(e_2(applicationContext, 2, 3))
        builder.a(c_2.i)
        builder.a(c_2.j)
        builder.a(e_2(applicationContext, 5, 6))
        builder.a(c_2.k)
        builder.a(c_2.l)
        builder.a(c_2.m)
        builder.a(e_2(applicationContext))
        builder.a(e_2(applicationContext, 10, 11))
        builder.a(c_2.d)
        builder.a(c_2.e)
        builder.a(c_2.f)
        builder.a(c_2.g)
        builder.a(e_2(applicationContext, 21, 22))
        builder.k = false
        builder.l = true

        // Fill in whichever of the query and transaction executors is missing.
        val configuredQueryExecutor = builder.f
        // Traced through the branches: with a query executor and no transaction executor, as here
        // where f was just set, g receives that same executor. With neither set, both get n.a_2.d.
        // With only g set, f copies g. When both are set, neither changes.
        if (configuredQueryExecutor == null && builder.g == null) {
            val ioExecutor = n.a_2.d
            builder.g = ioExecutor
            builder.f = ioExecutor
        } else if (configuredQueryExecutor != null && builder.g == null) {
            builder.g = configuredQueryExecutor
        } else if (configuredQueryExecutor == null) {
            builder.f = builder.g
        }

        val migrationStartAndEndVersions = builder.p
        val migrationsNotRequiredFrom = builder.o
        // builder.p may be null, in which case no check runs. Otherwise each number in it is
        // looked up in builder.o. A version present in both, say 5, throws with a message that
        // ends in that version.
        if (migrationStartAndEndVersions != null) {
            for (number in migrationStartAndEndVersions as HashSet<Number>) {
                val version = number.toInt()
                if (migrationsNotRequiredFrom.contains(version)) {
                    val message = com.google.android.gms.internal.ads.b_2.e(version,
                        "Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: ")
                        .toString()
                    throw IllegalArgumentException(message)
                }
            }
        }
        val configuredFactory = builder.h
        val openHelperFactory: T3.b_2 = configuredFactory ?: S2.y_2(6)
        // Any positive builder.m ends here in an exception: with builder.b set the first throw
        // fires, and with b null the second does. The steps below therefore run only with m at
        // zero or below.
        if (builder.m > 0L) {
            if (builder.b != null) {
                throw IllegalArgumentException("Required value was null.")
            }
            throw IllegalArgumentException("Cannot create auto-closing database for an in-memory database.")
        }
        val allowMainThreadQueries = builder.i
        var journalMode = builder.j
        // journalMode 0 throws at once. The value 1 is resolved from the device: it becomes 3 when
        // an ActivityManager is available and isLowRamDevice is false, else 2, so a low-RAM device
        // gets 2. Any other value passes through unchanged.
        if (journalMode == 0) {
            throw NullPointerException()
        }
        val builderContext = builder.a
        if (journalMode == 1) {
            val systemService = builderContext.getSystemService("activity")
            val manager = systemService as? ActivityManager
            journalMode = if (manager != null && !manager.isLowRamDevice) 3 else 2
        }
        val finalQueryExecutor = builder.f ?: throw IllegalArgumentException("Required value was null.")
        val transactionExecutor = builder.g ?: throw IllegalArgumentException("Required value was null.")
        // The argument order must match N3.e_2's constructor. Several neighbours share a type,
        // such as the two executors or the booleans from k and l, so a swap would still compile.
        val databaseConfiguration = N3.e_2(builderContext, builder.b, openHelperFactory, builder.n, callbacks,
            allowMainThreadQueries, journalMode, finalQueryExecutor, transactionExecutor, builder.k, builder.l,
            migrationsNotRequiredFrom, builder.d, builder.e)

        // Locate the generated "<Name>_Impl" class of the database.
        val fullPackage = WorkDatabase::class.java.getPackage()!!.name
        var canonicalName = WorkDatabase::class.java.canonicalName!!
        // Cutting fullPackage.length + 1 characters removes the package and its trailing dot, so
        // "androidx.work.impl.WorkDatabase" becomes "WorkDatabase". In the default package,
        // fullPackage is empty and the name is kept whole, and the load below then uses implName
        // with no prefix.
        if (fullPackage.length != 0) {
            canonicalName = canonicalName.substring(fullPackage.length + 1)
        }
        val implName = Db.v_2.Z(canonicalName, '.', '_') + "_Impl"
        // The class is initialized on load and built through its no-argument constructor. Only the
        // three listed reflection failures become RuntimeException with a readable message; other
        // exceptions from getDeclaredConstructor or newInstance propagate unchanged.
        val instance: Any = try {
            val implClass = Class.forName(if (fullPackage.length == 0) implName else "$fullPackage.$implName", true,
                WorkDatabase::class.java.classLoader)
            implClass.getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            throw RuntimeException("Cannot find implementation for " + WorkDatabase::class.java.canonicalName + ". " + implName
                    + " does not exist")
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot access the constructor " + WorkDatabase::class.java.canonicalName)
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to create an instance of " + WorkDatabase::class.java.canonicalName)
        }
        val database = instance as WorkDatabase
        // The finished configuration is applied through database.e, and its result is stored in
        // database.c before database.h() is used further down.
        database.c = database.e(databaseConfiguration)

        // Match the required auto migration specs against the provided ones.
        val usedSpecs = BitSet()
        val autoMigrationSpecs = database.g as MutableMap<Class<*>, Any>
        val providedSpecs = databaseConfiguration.n as List<Any>
        for (specClass in database.i() as Set<Class<*>>) {
            var foundIndex = -1
            // Scanning from the last index down means that when two provided specs fit one
            // required class, the later one is chosen and marked. The earlier one stays unmarked
            // and then fails the unused-spec check below. A required class with no fitting spec
            // throws at once with its canonical name.
            for (index in providedSpecs.indices.reversed()) {
                if (specClass.isAssignableFrom(providedSpecs[index].javaClass)) {
                    usedSpecs.set(index)
                    foundIndex = index
                    break
                }
            }
            if (foundIndex < 0) {
                throw IllegalArgumentException("A required auto migration spec (" + specClass.canonicalName
                        + ") is missing in the database configuration.")
            }
            autoMigrationSpecs[specClass] = providedSpecs[foundIndex]
        }
        // Every provided spec must be marked by now. With no required specs, any provided spec at
        // all throws here; with an empty provided list nothing throws.
        for (index in providedSpecs.indices.reversed()) {
            if (!usedSpecs.get(index)) {
                throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
            }
        }
        // Auto migrations come from database.g using the matched specs. Each one is added to
        // databaseConfiguration.d through b() only when no migration with the same start (a) and
        // end (b) is already registered there. A migration already present therefore keeps its
        // place over a generated one with the same versions.
        for (migration in database.g(autoMigrationSpecs) as List<O3.a_2>) {
            val startVersion = migration.a
            val migrationContainer = databaseConfiguration.d
            val migrationsByStart = migrationContainer.a
            val containsKey: Boolean
            if (migrationsByStart.containsKey(startVersion)) {
                // A start key mapped to null is treated like an empty map, so the migration is
                // then added.
                val migrationsByEnd = (migrationsByStart.get(startVersion) as Map<*, *>?) ?: emptyMap<Any, Any>()
                containsKey = migrationsByEnd.containsKey(migration.b)
            } else {
                containsKey = false
            }
            if (!containsKey) {
                migrationContainer.b(migration)
            }
        }
        WorkDatabase.r(N3.r_2::class.java, database.h()) as N3.r_2?
        WorkDatabase.r(N3.a_2::class.java, database.h()) as N3.a_2?
        val writeAheadLogging = databaseConfiguration.g == 3
        database.h().setWriteAheadLoggingEnabled(writeAheadLogging)
        database.f = databaseConfiguration.e
        database.b = databaseConfiguration.h
        N3.t_2(databaseConfiguration.i)
        database.e = databaseConfiguration.f

        // Match the required type converters against the provided ones.
        val usedConverters = BitSet()
        val providedConverters = databaseConfiguration.m as List<Any>
        // Each converter class listed per entry of database.j() is matched like the migration
        // specs. The latest fitting provided converter wins, is marked in usedConverters and is
        // stored in database.k under the required class. One provided converter may satisfy
        // several entries, since marking an index twice changes nothing.
        for ((daoClass, converterClasses) in database.j() as Map<Class<*>, List<Class<*>>>) {
            for (converterClass in converterClasses) {
                var foundIndex = -1
                for (index in providedConverters.indices.reversed()) {
                    if (converterClass.isAssignableFrom(providedConverters[index].javaClass)) {
                        usedConverters.set(index)
                        foundIndex = index
                        break
                    }
                }
                if (foundIndex < 0) {
                    throw IllegalArgumentException("A required type converter (" + converterClass + ") for "
                            + daoClass.canonicalName + " is missing in the database configuration.")
                }
                database.k.put(converterClass, providedConverters[foundIndex])
            }
        }
        // Any provided converter still unmarked after all entries throws. An extra converter, or
        // one shadowed by a later fitting converter, therefore fails the build just as a missing
        // one does.
        for (index in providedConverters.indices.reversed()) {
            if (!usedConverters.get(index)) {
                throw IllegalArgumentException("Unexpected type converter " + providedConverters[index]
                        + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.")
            }
        }

        val trackerContext = context.applicationContext
        // The trackers, processor and f4.c_2 scheduler all receive this same taskExecutor, and the
        // processor and system scheduler share the same database. The final r_2 gets these very
        // instances, so a replacement object here must be passed on to every one of them.
        val trackers = Pa.f_2(trackerContext, taskExecutor)
        val processor = d_2(context.applicationContext, configuration, taskExecutor, database)
        s_2.a
        h_2.a
        val systemJobScheduler = h4.c_2(context, database, configuration)
        // n4.f_2.a is called with SystemJobService and true, and the log line goes out through
        // d4.w_2.e() with h_2.a as its first argument, both before the scheduler list is built.
        n4.f_2.a(context, SystemJobService::class.java, true)
        d4.w_2.e().a(h_2.a, "Created SystemJobScheduler and enabled SystemJobService")
        // Exactly two schedulers are returned: the system job scheduler first, then an f4.c_2
        // built from configuration, trackers, processor, an L.p_2 made from processor and task
        // executor, and the task executor.
        val schedulers = listOf<f_2>(systemJobScheduler,
            f4.c_2(context, configuration, trackers, processor, L.p_2(processor, taskExecutor), taskExecutor))
        return r_2(context.applicationContext, configuration, taskExecutor, database, schedulers, processor, trackers)
    }

    /**
     * From API 28 the class loader comes from the public WebView.getWebViewClassLoader. Below
     * that, the private static WebView.getFactory is called by reflection and the class loader of
     * its result is used, with its reflection failures rethrown as RuntimeException. The glue
     * class is then loaded without running its static initializer (the false argument), and its
     * static createWebViewProviderFactory result is cast to InvocationHandler. Failures in that
     * last step surface as the declared checked exceptions, and a null factory on older versions
     * fails at the !!.
     */
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class,
        InvocationTargetException::class)
    fun getWebViewProviderFactory(): InvocationHandler {
        val webViewClassLoader: ClassLoader?
        if (Build.VERSION.SDK_INT >= 28) {
            webViewClassLoader = WebView.getWebViewClassLoader()
        } else {
            val factory: Any? = try {
                val declaredMethod = WebView::class.java.getDeclaredMethod("getFactory")
                declaredMethod.isAccessible = true
                declaredMethod.invoke(null)
            } catch (e: NoSuchMethodException) {
                throw RuntimeException(e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException(e)
            }
            webViewClassLoader = factory!!.javaClass.classLoader
        }
        return Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, webViewClassLoader)
            .getDeclaredMethod("createWebViewProviderFactory").invoke(null) as InvocationHandler
    }

    /**
     * Forwards the context, which may be null, and the id unchanged to I0_2.b().c.
     */
    fun loadDrawable(context: Context?, resId: Int): Drawable? = I0_2.b().c(context, resId)

    /**
     * Without the signature extension read through L5.b_2.X the result is always null. With field
     * true, only the field path runs: it returns null when ab.h_2.b finds nothing, even if
     * syntheticMethod is also true. Otherwise a method comes back only when syntheticMethod is set
     * and bit 2 of signature.b is set, so b = 6 passes and b = 5 does not. Its name and descriptor
     * strings are joined with no separator.
     */
    fun findSyntheticMethod(proto: G_2, nameResolver: Ya.e_2, typeTable: J_2?, field: Boolean, syntheticMethod: Boolean,
            requireFlag: Boolean): Ua.n_2? {
        val signatureExtension = Za.k_2.d
        val signature = L5.b_2.X(proto, signatureExtension) as Za.e_2?
        if (signature != null) {
            if (field) {
                ab.h_2.a
                val fieldSignature = ab.h_2.b(proto, nameResolver, typeTable, requireFlag)
                if (fieldSignature != null) {
                    return pa.a_2.B(fieldSignature)
                }
            } else if (syntheticMethod && (signature.b and 2) == 2) {
                val method = signature.d
                val name = nameResolver.getString(method.c)
                val desc = nameResolver.getString(method.d)
                return Ua.n_2(name + desc)
            }
        }
        return null
    }

    /**
     * The mask bits are inverted into the flags: a clear 8 bit asks for the field path and a clear
     * 0x10 bit for the method path. So mask 0 takes the field path, mask 8 the method path, and
     * mask 0x18 always gives null. requireFlag is always true from here.
     */
    fun findSyntheticMethodDefaults(
        proto: G_2,
        nameResolver: Ya.e_2,
        typeTable: J_2?,
        mask: Int
    ): Ua.n_2? = findSyntheticMethod(proto, nameResolver, typeTable, (mask and 8) == 0, (mask and 0x10) == 0, true)

    /**
     * Looks up the element stored under key S1.g_2.x on the modifier, then the list stored under
     * c2.c_2.a in its configuration, and reads only the first entry. A missing element,
     * configuration or list, a null first value, or an empty string all count as blank.
     */
    fun isBlankLabel(element: S1.l_2): Boolean {
        val modifier = element.a
        val key = S1.g_2.x
        var label: String? = null
        val semantics = modifier.a(null, key) as c2.b_2?
        val configuration = semantics?.a
        if (configuration != null) {
            val descriptionKey = c2.c_2.a
            val values = configuration.a.get(descriptionKey) as List<*>?
            if (values != null) {
                label = values[0] as String?
            }
        }
        return label == null || label.length == 0
    }

    /**
     * Byte is signed, so -65 is 0xBF, and the test is false exactly for -128..-65, i.e.
     * 0x80..0xBF, the UTF-8 continuation range. ASCII bytes 0..127 and lead bytes 0xC0..0xFF
     * (-64..-1) give true.
     */
    fun isNotContinuationByte(value: Byte): Boolean = value > -65

    /**
     * Never returns normally; n1.b_2.h places the key between the two fixed message parts.
     */
    fun throwMissingSavedState(key: String) {
        throw IllegalArgumentException(n1.b_2.h("No valid saved state was found for the key '", key,
            "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."))
    }

    /**
     * The I_2 built from 0 goes both into the C_2 task, together with executor, tracer, label and
     * block, and into the returned B_2. The caller therefore holds the same state object the task
     * was built with, next to the future from k1.n_2.j.
     */
    fun createTracedOperation(tracer: d4.x_2, label: String, executor: N3.t_2, block: na.a_2?): app.ui2.B_2 {
        val state = I_2(0)
        val future = k1.n_2.j(app.ui2.C_2(executor, tracer, label, block, state))
        return app.ui2.B_2(state, future)
    }

    /**
     * save is wrapped in y0_2 before reaching m4.l_2, while restore is passed as it is.
     */
    fun createSaver(save: na.n_2?, restore: na.k_2?): m4.l_2 {
        val saveWrapper = y0_2(save)
        g0.m_2.a
        return m4.l_2(saveWrapper, restore)
    }

    /**
     * The parameters reach e9.s_2 in a different order from this signature: key,
     * shouldFetchFromNetwork, repository, fetchFromCache, saveToMemory, fetchFromNetwork,
     * processNetworkResponse, saveToCache, then null. Several lambdas share a type, so reordering
     * either list compiles and silently swaps them. The producer becomes a flow through I1.t_2, is
     * wrapped with Mb.x_2 and a D6.I_2 built from 3, 1 and null, and finally goes to e0_2.m
     * together with repository.a().
     */
    fun networkBoundFlow(repository: e9.t_2, key: Any?, saveToMemory: na.k_2, fetchFromCache: na.k_2,
            saveToCache: na.n_2, shouldFetchFromNetwork: na.a_2, fetchFromNetwork: na.k_2,
            processNetworkResponse: na.k_2): Mb.h_2 {
        val producer = e9.s_2(key, shouldFetchFromNetwork, repository, fetchFromCache, saveToMemory, fetchFromNetwork,
            processNetworkResponse, saveToCache, null)
        val flow = I1.t_2(producer)
        val retryPolicy = D6.I_2(3, 1, null)
        return e0_2.m(Mb.x_2(flow, retryPolicy), repository.a())
    }

    fun createNamedKey(name: String): L1.g_2 = L1.g_2(name)

    /** Returns [range] adjusted for the removal of [deleted]. */
    fun intersectRanges(range: Long, deleted: Long): Long {
        // start and end come from M_2.e and M_2.d. Traced for range 10..20: deleted 5..25 covers
        // it, so both collapse to 5. Deleted 12..15 lies inside, so only end shrinks by
        // M_2.c(deleted). Deleted 15..25 overlaps the tail, so end becomes 15. Deleted 5..15
        // overlaps the head, so start becomes 5 and end shrinks by M_2.c(deleted). Without
        // overlap, a deletion before the range such as 2..5 shifts both ends, and one after it
        // such as 25..30 changes nothing.
        var start = M_2.e(range)
        var end = M_2.d(range)
        // Both comparisons are strict, so ranges that only touch, such as 10..20 and 20..25, count
        // as disjoint and fall through to the shift test, which leaves them unchanged. `and`
        // evaluates both sides.
        if ((M_2.e(deleted) < M_2.d(range)) and (M_2.e(range) < M_2.d(deleted))) {
            if ((M_2.e(deleted) <= M_2.e(range)) and (M_2.d(range) <= M_2.d(deleted))) {
                start = M_2.e(deleted)
                end = start
            } else if ((M_2.e(range) <= M_2.e(deleted)) and (M_2.d(deleted) <= M_2.d(range))) {
                end -= M_2.c(deleted)
            } else {
                val deletedStart = M_2.e(deleted)
                // Reached only on partial overlap. A deletion starting after start cuts the range
                // at the deletion's start. One starting before start moves start to it and trims
                // end. A deletion starting exactly at start was already taken by one of the two
                // cases above.
                if (start >= M_2.d(deleted) || deletedStart > start) {
                    end = M_2.e(deleted)
                } else {
                    start = M_2.e(deleted)
                    end -= M_2.c(deleted)
                }
            }
        } else if (end > M_2.e(deleted)) {
            // A deletion lying wholly before the range moves both ends left by the same
            // M_2.c(deleted) amount, keeping the span unchanged.
            start -= M_2.c(deleted)
            end -= M_2.c(deleted)
        }
        return L5.b_2.N(start, end)
    }

    /**
     * Builds one bordered track with an indicator behind a row of text labels taken from state.a.
     * It keeps the selected index, seeded from state.b, plus offset, width and height values that
     * start at 0f. The per-item measure callback receives all three of these values, and the
     * indicator reads them. horizontalPadding is replaced by 24f whenever the body builds, and
     * that 24f, not the argument, goes into the restart lambda.
     */
    fun renderTapStepper(
        modifier: j0.r_2?,
        state: B7.c_2,
        onButtonTap: na.k_2,
        horizontalPadding: Float,
        composer: X.n_2,
        changed: Int,
        defaults: Int
    ) {
        composer.W(-1722846746)
        val defaultModifier = defaults and 1
        var currentModifier = modifier
        // Bit 1 of defaults marks the modifier as omitted and sets its slot to 6. Otherwise, when
        // changed leaves the slot at 0, composer.g(modifier) adds 4 or 2. The same scheme fills
        // 0x30 for state (32 or 16) and 0x180 for onButtonTap (256 or 128), and 0xc00 is always
        // set for the padding.
        var dirty = if (defaultModifier != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composer.g(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(state)) 32 else 16)
        }
        val flags = (if ((changed and 0x180) == 0) dirty or (if (composer.i(onButtonTap)) 256 else 128) else dirty) or 0xc00
        var currentPadding = horizontalPadding
        // Example: with modifier, state and onButtonTap all reported unchanged (2, 16, 128) plus
        // 0xc00, flags is 0xC92, and flags and 0x493 is 0x492 = 1170. composer.N() then runs when
        // composer.x() is true and nothing below is built. Any 4, 32 or 256 bit breaks the match.
        if ((flags and 0x493) == 1170 && composer.x()) {
            composer.N()
        } else {
            val baseModifier = j0.o_2.b
            if (defaultModifier != 0) {
                currentModifier = baseModifier
            }
            currentPadding = 24f
            val emptyMarker = X.j.a
            // A fresh b0_2 from state.b is built and passed to composer.f0 only when composer.H()
            // yields the emptyMarker. On any other result the returned object is used as it is, so
            // a later change in state.b does not replace it here. The same pattern guards the
            // three 0f values below.
            var selectedValue = composer.H()
            if (selectedValue === emptyMarker) {
                selectedValue = b0_2(state.b)
                composer.f0(selectedValue)
            }
            val selectedIndex = selectedValue as b0_2
            val scrollState = k7.e_2.v(composer)
            var offsetValue = composer.H()
            if (offsetValue === emptyMarker) {
                offsetValue = X.b_2.t(f1.f_2(0f))
                composer.f0(offsetValue)
            }
            val offsetState = offsetValue as W_2
            var widthValue = composer.H()
            if (widthValue === emptyMarker) {
                widthValue = X.b_2.t(f1.f_2(0f))
                composer.f0(widthValue)
            }
            val widthState = widthValue as W_2
            var heightValue = composer.H()
            if (heightValue === emptyMarker) {
                heightValue = X.b_2.t(f1.f_2(0f))
                composer.f0(heightValue)
            }
            val heightState = heightValue as W_2
            // cornerRadius is half the stored height, so 40f gives 20f. It shapes the track
            // background, the border and the indicator, and stays 0f while heightState holds its
            // initial 0f.
            val cornerRadius = (heightState.value as f1.f_2).a / 2
            val density = (composer.k(u0_2.h) as f1.c_2).a()
            // state.c switches compact mode. Compact leaves the outer row, the track, the items
            // row and each item without d_2.c(…, 1.0F) or weights, and pads items by 14f and the
            // indicator by 4f horizontally. Non-compact adds those fill and weight modifiers and
            // uses 0f for both paddings.
            val compact = state.c
            val containerModifier = k7.e_2.w(currentModifier!!.d(if (compact) baseModifier else androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0F)),
                scrollState, true, false)
            val arrangement = B.m_2.a
            val verticalAlignment = j0.c_2.A
            val rowMeasurePolicy = g0_2.a(arrangement, verticalAlignment, composer, 0)
            val rowHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = j0.a_2.c(composer, containerModifier)
            val constructor = I0.i_2.b
            // Every node block in these functions follows the same order: composer.Y(), then
            // composer.l(constructor) when composer.O is true or composer.i0() otherwise, then
            // measure policy, locals, hash and modifier. The hash is written only when composer.O
            // holds or composer.H() differs from it. Each block stays open until a matching
            // composer.p(true).
            composer.Y()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = I0.i_2.e
            X.b_2.y(composer, rowMeasurePolicy, setMeasurePolicy)
            val setLocals = I0.i_2.d
            X.b_2.y(composer, rowLocals, setLocals)
            val setHash = I0.i_2.f
            if (composer.O || composer.H() != rowHash) {
                A0.a_2.o(rowHash, composer, rowHash, setHash)
            }
            val setModifier = I0.i_2.c
            X.b_2.y(composer, rowModifier, setModifier)
            val paddedModifier = androidx.compose.foundation.layout.a_2.j(baseModifier, currentPadding, 0.0F, 2)
            val weightModifier: j0.r_2
            if (compact) {
                weightModifier = baseModifier
            } else {
                val weight = 1.0F
                // weight is the literal 1.0F, so the greater-than-zero check and the
                // Float.MAX_VALUE clamp leave it unchanged; they only matter if the literal is
                // edited.
                if (!(weight > 0.0)) {
                    C.a_2.a("invalid weight; must be greater than zero")
                }
                weightModifier = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
            }
            val trackModifier = paddedModifier.d(weightModifier)
            val colorsLocal = N8.j.a
            val backgroundModifier = androidx.compose.foundation.a_2.b(trackModifier, (composer.k(colorsLocal) as N8.h_2).p.a,
                I.e_2.b(cornerRadius))
            val borderColor = (composer.k(colorsLocal) as N8.h_2).p.b
            val borderShape = I.e_2.b(cornerRadius)
            val borderBrush = q0.J_2(borderColor)
            val borderedModifier = backgroundModifier.d(BorderModifierNodeElement(1f, borderBrush, borderShape))
            val topStart = j0.c_2.a
            val boxMeasurePolicy = B.r_2.d(topStart, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxModifier = j0.a_2.c(composer, borderedModifier)
            composer.Y()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            X.b_2.y(composer, boxMeasurePolicy, setMeasurePolicy)
            X.b_2.y(composer, boxLocals, setLocals)
            if (composer.O || composer.H() != boxHash) {
                A0.a_2.o(boxHash, composer, boxHash, setHash)
            }
            X.b_2.y(composer, boxModifier, setModifier)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The indicator's offset and width go through u.h_2.a under the labels "offset
            // animation" and "width animation", while its height is read directly from
            // heightState. The inner padding of 3f and the vertical padding of 3.5f inset it
            // inside the track.
            val animatedOffset = u.h_2.a((offsetState.value as f1.f_2).a, null, "offset animation", composer, 384, 10)
            val animatedWidth = u.h_2.a((widthState.value as f1.f_2).a, null, "width animation", composer, 384, 10)
            val indicatorModifier = androidx.compose.foundation.layout.d_2.l(androidx.compose.foundation.layout.a_2.f(boxScope.a(androidx.compose.foundation.layout.d_2.d(baseModifier,
                    (heightState.value as f1.f_2).a), j0.c_2.d), (animatedOffset.value as f1.f_2).a, 0.0F, 2),
                (animatedWidth.value as f1.f_2).a)
            val innerPadding = 3f
            val indicatorBackground = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.h(indicatorModifier, innerPadding),
                (composer.k(colorsLocal) as N8.h_2).p.c, I.e_2.b(cornerRadius))
            val verticalPadding = 3.5f
            B.r_2.a(androidx.compose.foundation.layout.a_2.i(indicatorBackground, if (compact) 4f else 0f, verticalPadding), composer, 0)
            val itemsRowModifier = if (compact) baseModifier else androidx.compose.foundation.layout.d_2.c(baseModifier, 1.0F)
            val itemsMeasurePolicy = g0_2.a(arrangement, verticalAlignment, composer, 0)
            val itemsHash = composer.P
            val itemsLocals = composer.m()
            val itemsModifier = j0.a_2.c(composer, itemsRowModifier)
            composer.Y()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            X.b_2.y(composer, itemsMeasurePolicy, setMeasurePolicy)
            X.b_2.y(composer, itemsLocals, setLocals)
            if (composer.O || composer.H() != itemsHash) {
                A0.a_2.o(itemsHash, composer, itemsHash, setHash)
            }
            X.b_2.y(composer, itemsModifier, setModifier)
            composer.U(1145529277)
            // index counts labels from 0 in state.a's iteration order. Every element is cast to
            // String, so a non-String element throws ClassCastException.
            val iterator = state.a.iterator()
            var index = 0
            while (iterator.hasNext()) {
                val item = iterator.next()
                val nextIndex = index + 1
                if (index < 0) {
                    Z9.o_2.c0()
                    throw NullPointerException()
                }
                val label = item as String
                // selected compares against selectedIndex.e() at this moment. The measure callback
                // is rebuilt when composer.h(selected) or composer.d(density) reports a change, or
                // when nothing is stored yet. A change of selection therefore gives the two
                // affected items new callbacks.
                val selected = index == selectedIndex.e()
                val invalidMeasure = composer.h(selected) or composer.d(density)
                var measureCallback = composer.H()
                if (invalidMeasure || measureCallback === emptyMarker) {
                    measureCallback = B7.a_2(selected, density, offsetState, widthState, heightState)
                    composer.f0(measureCallback)
                }
                val positionedModifier = androidx.compose.ui.layout.a_2.d(baseModifier, measureCallback as na.k_2)
                val itemWeightModifier: j0.r_2
                if (compact) {
                    itemWeightModifier = baseModifier
                } else {
                    val expandedIndex = state.d
                    // The item whose index equals state.d gets weight 1.5F and all others 1.0F.
                    // With three labels and state.d = 1, the weights are 1, 1.5 and 1 out of a
                    // total of 3.5. A null state.d gives all items the same weight.
                    var weight = if (expandedIndex == null || expandedIndex != index) 1.0F else 1.5F
                    if (!(weight > 0.0)) {
                        C.a_2.a("invalid weight; must be greater than zero")
                    }
                    weight = if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight
                    itemWeightModifier = LayoutWeightElement(weight, true)
                }
                val weightedModifier = positionedModifier.d(itemWeightModifier)
                val clickModifier: j0.r_2
                // The selected item gets no click modifier. Each other item gets a B7.b_2 built
                // from onButtonTap, its index and selectedIndex. That callback is rebuilt when
                // onButtonTap's bits in flags equal 256 or composer.e(index) reports a change.
                if (selectedIndex.e() == index) {
                    composer.U(654172994)
                    composer.p(false)
                    clickModifier = baseModifier
                } else {
                    composer.U(654175148)
                    val invalidClick = ((flags and 0x380) == 256) or composer.e(index)
                    var onClick = composer.H()
                    if (invalidClick || onClick === emptyMarker) {
                        onClick = B7.b_2(onButtonTap, index, selectedIndex)
                        composer.f0(onClick)
                    }
                    clickModifier = baseModifier.withClick(onClick as na.a_2)
                    composer.p(false)
                }
                val itemModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.a_2.h(weightedModifier.d(clickModifier),
                        innerPadding), if (compact) 14f else 0f, verticalPadding)
                val itemMeasurePolicy = B.r_2.d(topStart, false)
                val itemHash = composer.P
                val itemLocals = composer.m()
                val itemContentModifier = j0.a_2.c(composer, itemModifier)
                val itemConstructor = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(itemConstructor)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, itemMeasurePolicy, I0.i_2.e)
                X.b_2.y(composer, itemLocals, I0.i_2.d)
                val itemSetHash = I0.i_2.f
                if (composer.O || composer.H() != itemHash) {
                    A0.a_2.o(itemHash, composer, itemHash, itemSetHash)
                }
                X.b_2.y(composer, itemContentModifier, I0.i_2.c)
                val labelModifier = boxScope.a(baseModifier, j0.c_2.v)
                val textColor: Long
                if (selected) {
                    composer.U(900361479)
                    textColor = (composer.k(N8.j.a) as N8.h_2).i.a
                    composer.p(false)
                } else {
                    composer.U(900363817)
                    textColor = (composer.k(N8.j.a) as N8.h_2).i.b
                    composer.p(false)
                }
                // Label colour is theme i.a when selected and i.b otherwise, with Z9.E_2.G(13) as
                // the size argument. Each colour branch opens its own composer.U key and closes it
                // with composer.p(false) before the text call.
                a1_2.b(label, labelModifier, textColor, Z9.E_2.G(13), null, null, 0L, null, e1.k_2(3), 0L, 0, false, 0, 0, null,
                    composer, 3072, 0, 130544)
                composer.p(true)
                index = nextIndex
            }
            // The closing order mirrors the opening. composer.p(false) ends the U(1145529277)
            // group around the loop, and the three composer.p(true) calls close the items row, the
            // track box and the outer row, innermost first. Dropping or moving one would pair the
            // wrong start and end calls.
            composer.p(false)
            composer.p(true)
            composer.p(true)
            composer.p(true)
        }
        // composer.r() may return null, and then nothing is stored. Otherwise F7.a_2 captures
        // currentModifier and currentPadding as resolved above, together with the original changed
        // and defaults.
        val scope = composer.r()
        if (scope != null) {
            scope.d = F7.a_2(currentModifier, state, onButtonTap, currentPadding, changed, defaults)
        }
    }

    /**
     * Wraps d4.G_2.l. When the body builds and the defaults branch runs, the caller's padding,
     * page size, spacing, alignment, fling, enabled flag, connection, snap position and overscroll
     * are all replaced. The replacements are zero padding, F.l_2.a, 0f, j0.c_2.B, a stored y.h_2,
     * a stored F.a_2 on state, y.m_2.a, v.n0_2.a and true. state, modifier and content always come
     * from the caller.
     */
    fun renderScrollContainer(
        state: F.J_2?,
        modifier: j0.r_2?,
        contentPadding: B.b0_2?,
        pageSize: F.l_2?,
        spacing: Float,
        alignment: j0.i_2?,
        flingBehavior: y.h_2?,
        userScrollEnabled: Boolean,
        scrollConnection: F.a_2?,
        snapPosition: y.m_2?,
        overscroll: v.n_2?,
        content: f0.c_2?,
        composer: X.n_2,
        changed: Int
    ) {
        composer.W(-1372972868)
        var dirty = if ((changed and 6) == 0) changed or (if (composer.g(state)) 4 else 2) else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(modifier)) 32 else 16)
        }
        // flags starts from 0x36000000 and ORs 0x5b6d80 or 0x1b6d80 onto dirty, depending on
        // whether changed already has bits in 0xc00000. Only the state bits (0xe) and modifier
        // bits (0x70) come from composer.g checks.
        val flags = 0x36000000 or (if ((changed and 0xc00000) == 0) 0x5b6d80 or dirty else 0x1b6d80 or dirty)
        var currentPadding = contentPadding
        var currentPageSize = pageSize
        var currentSpacing = spacing
        var currentAlignment = alignment
        var currentFling = flingBehavior
        var currentEnabled = userScrollEnabled
        var currentConnection = scrollConnection
        var currentSnap = snapPosition
        var currentOverscroll = overscroll
        // The second argument is true unless flags and 0x12492493 equals 306783378, i.e.
        // 0x12492492, which requires every low bit of the tracked slots to be clear. composer.K
        // decides from it and bit 1 of flags whether the body runs; otherwise the outer else calls
        // composer.N().
        if (composer.K(flags and 1, (0x12492493 and flags) != 306783378)) {
            composer.P()
            // Masking with 0xfe3fffff clears bits 0x01c00000, one three-bit slot, before the flags
            // are re-packed for d4.G_2.l.
            val resolvedFlags = flags and 0xfe3fffff.toInt()
            // With bit 1 of changed set and composer.w() false, composer.N() runs and the passed
            // arguments are kept. Otherwise the default values below overwrite them.
            if ((changed and 1) != 0 && !composer.w()) {
                composer.N()
            } else {
                val zero = 0f
                currentPadding = B.b0_2(zero, zero, zero, zero)
                currentPageSize = F.l_2.a
                currentSpacing = 0f
                currentAlignment = j0.c_2.B
                val rememberFlags = (flags and 0xe) or 0x30000
                val layoutInfoKey = F.C_2()
                val decay = T_2.a(composer)
                O0_2.a
                val animationSpec = u.e_2.p(1, 1f)
                val density = composer.k(u0_2.h) as f1.c_2
                val layoutDirection = composer.k(u0_2.n) as f1.m_2
                // The state test reads rememberFlags and 0xe. A slot value of 4 (or 12) forces a
                // new fling object. A value of 0, or one with the 8 bit set, consults
                // composer.g(state). Values 2 and 6 skip it. decay, animationSpec, layoutInfoKey,
                // density and layoutDirection are always checked, and when nothing reports a
                // change and an object is stored, that object is reused.
                val invalidFling = ((((rememberFlags and 0xe) xor 6) > 4 && composer.g(state)) || (rememberFlags and 6) == 4) or
                        composer.g(decay) or composer.g(animationSpec) or composer.g(layoutInfoKey) or
                        composer.g(density) or composer.g(layoutDirection)
                var flingValue = composer.H()
                val emptyMarker = X.j.a
                if (invalidFling || flingValue === emptyMarker) {
                    // The fling is built from an m4.c_2 holding state in a and an F.o_2 (made from
                    // 0, state and layoutDirection) in b, together with the decay from T_2.a and
                    // u.e_2.p(1, 1f).
                    val layoutInfoProvider = F.o_2(0, state, layoutDirection)
                    val snapProvider = m4.c_2()
                    snapProvider.a = state
                    snapProvider.b = layoutInfoProvider
                    y.l_2.a
                    flingValue = y.h_2(snapProvider, decay, animationSpec)
                    composer.f0(flingValue)
                }
                currentFling = flingValue as y.h_2
                k0_2.Vertical
                val connectionFlags = (flags and 0xe) or 0x1b0
                // The same state test runs on connectionFlags; the F.a_2 connection depends on
                // state only.
                val invalidConnection = (((connectionFlags and 0xe) xor 6) > 4 && composer.g(state)) || (connectionFlags and 6) == 4
                var connectionValue = composer.H()
                if (invalidConnection || connectionValue === emptyMarker) {
                    connectionValue = F.a_2(state)
                    composer.f0(connectionValue)
                }
                currentConnection = connectionValue as F.a_2
                currentSnap = y.m_2.a
                currentOverscroll = v.n0_2.a(composer)
                currentEnabled = true
            }
            composer.q()
            k0_2.Vertical
            val shifted6 = resolvedFlags shr 6
            val shifted12 = resolvedFlags shl 12
            // The masks and shifts move each slot of resolvedFlags into the position d4.G_2.l
            // expects for its parameter order. (resolvedFlags shr 3) and 0xe moves the modifier
            // bits 0x70 into 0xe, and (resolvedFlags shl 3) and 0x70 moves the state bits 0xe into
            // 0x70, matching modifier first and state second in that call. Reordering that call's
            // parameters requires changing these masks.
            d4.G_2.l(modifier, state, currentPadding, currentFling, currentEnabled, currentOverscroll, currentSpacing,
                currentPageSize, currentConnection, currentAlignment, currentSnap, content, composer,
                ((resolvedFlags shr 3) and 0xe) or 0x6000 or ((resolvedFlags shl 3) and 0x70) or (resolvedFlags and 0x380) or
                        ((resolvedFlags shr 18) and 0x1c00) or (0x380000 and shifted6) or (0xe000000 and shifted12) or
                        (shifted12 and 0x70000000),
                ((resolvedFlags shr 9) and 0xe) or 0xd80 or (shifted6 and 0xe000) or 0x1b0000)
        } else {
            composer.N()
        }
        val scope = composer.r()
        if (scope != null) {
            // The restart lambda receives the resolved values, which may be the defaults set
            // above, rather than the original arguments, together with the original changed.
            scope.d = F.q_2(state, modifier, currentPadding, currentPageSize, currentSpacing, currentAlignment, currentFling,
                currentEnabled, currentConnection, currentSnap, currentOverscroll, content, changed)
        }
    }

    /**
     * Emits one S1 node from S1.q_2.a holding provider, the modifier (with semantics added when
     * contentDescription is set), an a2.i_2() value and the colour filter. Bit 4 of defaults
     * replaces the modifier with S1.n_2.a, and bit 0x10 sets the colour filter to null.
     * contentScale is not read by the body and becomes 1 whenever it builds, which is the value
     * the restart lambda then carries.
     */
    fun renderLabeledIcon(
        provider: S1.a_2?,
        contentDescription: String?,
        modifier: S1.p_2?,
        contentScale: Int,
        colorFilter: S1.f_2?,
        composer: X.n_2,
        changed: Int,
        defaults: Int
    ) {
        composer.W(491792371)
        var dirty = (if (composer.g(provider)) 4 else 2) or changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(contentDescription)) 32 else 16)
        }
        val defaultModifier = defaults and 4
        val withModifier = if (defaultModifier != 0) dirty or 0x180 else dirty or (if (composer.g(modifier)) 256 else 128)
        val withScale = withModifier or 0xc00
        val defaultColorFilter = defaults and 0x10
        // With defaults bit 0x10 set, 0x6c00 fills the colour-filter and contentScale slots
        // without calling composer.g. Otherwise 16384 or 8192 records the colour-filter check, on
        // top of the fixed 0xc00.
        val flags = if (defaultColorFilter != 0) {
            withModifier or 0x6c00
        } else {
            (if (composer.g(colorFilter)) 16384 else 8192) or withScale
        }
        var currentModifier = modifier
        var currentScale = contentScale
        var currentColorFilter = colorFilter
        // Example: provider, description, modifier and colour filter all unchanged give 2, 16, 128
        // and 8192, plus 0xc00. Masked with 0x2493 this is 0x2492 = 9362, so composer.N() is taken
        // when composer.x() holds.
        if ((flags and 0x2493) == 9362 && composer.x()) {
            composer.N()
        } else {
            if (defaultModifier != 0) {
                currentModifier = S1.n_2.a
            }
            if (defaultColorFilter != 0) {
                currentColorFilter = null
            }
            composer.V(135631275)
            val finalModifier: S1.p_2?
            if (contentDescription != null) {
                // The Nc.b_2 block is rebuilt only when composer.g reports a new
                // contentDescription or nothing is stored yet. It is applied to a fresh c2.a_2 on
                // every build, and the result is appended to the modifier with c2.b_2.
                composer.V(135633130)
                val changedDescription = composer.g(contentDescription)
                var semanticsBlock = composer.H()
                if (changedDescription || semanticsBlock === X.j.a) {
                    semanticsBlock = Nc.b_2(contentDescription, 3)
                    composer.f0(semanticsBlock)
                }
                val applySemantics = semanticsBlock as na.k_2
                composer.p(false)
                val semantics = c2.a_2()
                applySemantics.invoke(semantics)
                finalModifier = currentModifier!!.d(c2.b_2(semantics))
            } else {
                finalModifier = currentModifier
            }
            composer.p(false)
            val factory = S1.q_2.a
            composer.V(-1115894518)
            composer.V(1886828752)
            // composer.a_5 must be an S1.b_2. Otherwise X.b_2.r() runs and a NullPointerException
            // is thrown before any node is opened.
            if (composer.a_5 !is S1.b_2) {
                X.b_2.r()
                throw NullPointerException()
            }
            composer.S()
            if (composer.O) {
                composer.l(Na.j(factory))
            } else {
                composer.i0()
            }
            X.b_2.y(composer, provider, S1.g_2.c)
            X.b_2.y(composer, finalModifier, S1.g_2.d)
            X.b_2.y(composer, a2.i_2(), S1.g_2.v)
            X.b_2.y(composer, currentColorFilter, S1.g_2.w)
            currentScale = 1
            composer.p(true)
            composer.p(false)
            composer.p(false)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = S1.r_2(provider, contentDescription, currentModifier, currentScale, currentColorFilter, changed, defaults)
        }
    }

    /**
     * Collects children on every build by running content against a W1.g_2 over a new list. It
     * then emits one W1.c_2.a node holding the modifier and a2.a_2(0), whose body is an f0.c_2
     * built from those children with B.w_2 tagged 18 and alignment a2.c_2(0, 1). B.w_2 tagged 17
     * serves as the restart lambda.
     */
    fun renderContentBox(modifier: S1.p_2?, content: na.k_2, composer: X.n_2, changed: Int) {
        composer.W(1060451148)
        // The 0x10 bit is forced on, so the modifier and content checks plus changed decide the
        // skip. With both reported unchanged (2 and 128), the value masked with 0x93 is 0x92 =
        // 146.
        if ((((if (composer.g(modifier)) 4 else 2) or changed or 0x10 or (if (composer.g(content)) 256 else 128)) and 0x93) == 146 &&
                composer.x()) {
            composer.N()
        } else {
            composer.P()
            if ((changed and 1) != 0 && !composer.w()) {
                composer.N()
            }
            composer.q()
            val factory = W1.c_2.a
            val alignment = a2.c_2(0, 1)
            val children = ArrayList<Any?>()
            content.invoke(W1.g_2(children))
            val childrenContent = B.w_2(18, children, alignment)
            val composable = f0.c_2(true, 1748368075, childrenContent)
            composer.V(578571862)
            composer.V(-548224868)
            if (composer.a_5 !is S1.b_2) {
                X.b_2.r()
                throw NullPointerException()
            }
            composer.S()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.i0()
            }
            X.b_2.y(composer, modifier, W1.d_2.b)
            X.b_2.y(composer, a2.a_2(0), W1.d_2.c)
            composable.invoke(composer, 0)
            composer.p(true)
            composer.p(false)
            composer.p(false)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = B.w_2(modifier, changed, 17, content)
        }
    }

    /**
     * Emits a single a2.s_2.a node with only the modifier set. With the modifier unchanged and bit
     * 1 of changed clear, the masked value is 2 and the build is skipped when composer.x() holds.
     * y0_2 tagged 18 serves as the restart lambda.
     */
    fun renderEmptyBox(modifier: S1.p_2?, composer: X.n_2, changed: Int) {
        composer.W(1380468206)
        if ((((if (composer.g(modifier)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val factory = a2.s_2.a
            composer.V(-1115894518)
            composer.V(1886828752)
            if (composer.a_5 !is S1.b_2) {
                X.b_2.r()
                throw NullPointerException()
            }
            composer.S()
            if (composer.O) {
                composer.l(Na.j(factory))
            } else {
                composer.i0()
            }
            X.b_2.y(composer, modifier, a2.e_2.A)
            composer.p(true)
            composer.p(false)
            composer.p(false)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = y0_2(changed, 18, modifier)
        }
    }

    /**
     * Shows either a message or a pager. A non-null state.c is converted to Int, resolved through
     * Z9.E_2.i0 and passed to Fc.b_2.g, after which messageShown blocks the pager branch. With
     * state.c null, the pager is built from a coroutine scope stored once, an A4.h_2 page-count
     * lambda on state, N_2.b and the A8.g_2 page content, and it is handed to O7.g_2.a with
     * state.a and A8.b_2.a.
     */
    fun renderTabContent(state: A8.i_2, onRowTap: na.k_2, composer: X.n_2, changed: Int) {
        composer.W(-883294452)
        val dirty = (if (composer.g(state)) 4 else 2) or changed or (if (composer.i(onRowTap)) 32 else 16)
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            var messageShown: Y9.A_2? = null
            val messageRes = state.c
            // Each branch opens its own composer.U key and closes it with composer.p(false), so
            // the message and pager shapes use different keys.
            if (messageRes == null) {
                composer.U(1039751551)
                composer.p(false)
            } else {
                composer.U(1039751552)
                Fc.b_2.g(0, 2, composer, null, Z9.E_2.i0(messageRes.toInt(), composer))
                composer.p(false)
                messageShown = Y9.A_2.a
            }
            if (messageShown == null) {
                composer.U(1039836182)
                var scopeValue = composer.H()
                val emptyMarker = X.j.a
                if (scopeValue === emptyMarker) {
                    scopeValue = X.b_2.m(composer)
                    composer.f0(scopeValue)
                }
                val coroutineScope = scopeValue as Jb.y_2
                // The page-count lambda is rebuilt only when the state bits in dirty equal 4, i.e.
                // when composer.g(state) reported a change, or when nothing is stored yet. With
                // bits 2 the stored lambda is kept.
                val invalidState = (dirty and 0xe) == 4
                var pageCount = composer.H()
                if (invalidState || pageCount === emptyMarker) {
                    pageCount = A4.h_2(state, 1)
                    composer.f0(pageCount)
                }
                val pagerState = N_2.b(0, pageCount as na.a_2, composer, 3)
                val header = A8.b_2.a
                val pageContent = f0.d_2.e(1127995404, A8.g_2(state, pagerState, coroutineScope, onRowTap), composer)
                O7.g_2.a(state.a, pagerState, header, pageContent, composer, 3456)
                composer.p(false)
            } else {
                composer.U(1557561400)
                composer.p(false)
            }
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = A8.e_2(state, changed, 0, onRowTap)
        }
    }

    /**
     * Reads the current A8.i_2 from viewModel.G through k0.m_2.i and passes its b field to
     * onTopBarStateChange on every pass that builds, not only when b changes. It then renders the
     * value with renderTabContent, passing changed 0 so that every check there runs.
     */
    fun renderItemRow(
        viewModel: A8.r_2,
        onTopBarStateChange: na.k_2,
        onTeamTap: na.k_2,
        onLegendTap: na.n_2,
        composer: X.n_2,
        changed: Int
    ) {
        composer.W(889569178)
        val dirty = (if (composer.i(viewModel)) 4 else 2) or changed or (if (composer.i(onTopBarStateChange)) 32 else 16) or
                (if (composer.i(onTeamTap)) 256 else 128) or (if (composer.i(onLegendTap)) 2048 else 1024)
        if ((dirty and 0x493) == 1170 && composer.x()) {
            composer.N()
        } else {
            X4.a_2.i(viewModel, composer, dirty and 0xe)
            val value = k0.m_2.i(viewModel.G, composer).value as A8.i_2
            onTopBarStateChange.invoke(value.b)
            // The row-tap handler combining onTeamTap and onLegendTap is rebuilt when onTeamTap's
            // bits equal 256 or onLegendTap's equal 2048. A change in viewModel alone keeps the
            // stored handler.
            val invalid = ((dirty and 0x380) == 256) || ((dirty and 0x1c00) == 2048)
            var onRowTap = composer.H()
            if (invalid || onRowTap === X.j.a) {
                onRowTap = A8.c_2(onTeamTap, onLegendTap, 0)
                composer.f0(onRowTap)
            }
            renderTabContent(value, onRowTap as na.k_2, composer, 0)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = A8.d_2(viewModel, onTopBarStateChange, onTeamTap, onLegendTap, changed, 0)
        }
    }

    /**
     * Passes 54 (0x36) to renderHeaderRow. Its modifier slot (and 6) is then 6 and its content
     * slot (and 0x30) is 0x30, so renderHeaderRow takes both as given without calling composer.g
     * or composer.i. The row content is F8.j built from label, city and time.
     */
    fun renderCardContent(label: String, city: String?, time: String?, composer: X.n_2, changed: Int) {
        composer.W(1782240703)
        if ((((if (composer.g(label)) 4 else 2) or changed or (if (composer.g(city)) 32 else 16) or
                        (if (composer.g(time)) 256 else 128)) and 0x93) == 146 && composer.x()) {
            composer.N()
        } else {
            renderHeaderRow(androidx.compose.foundation.layout.d_2.c(j0.o_2.b, 1.0F),
                f0.d_2.e(1730827530, F8.j(label, city, time, 2), composer), composer, 54, 0)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = C3.F_2(label, city, time, changed, 3)
        }
    }

    /**
     * The passed modifier is not used when the body builds: currentModifier becomes j0.o_2.b, and
     * that value goes into the restart lambda. The box combines d_2.c(…, 1.0F), d_2.n, a theme h.e
     * background in q0.l_2.a and padding 16f by 7f, then runs content with box scope and 54.
     */
    fun renderFullScreenSheet(
        modifier: j0.o_2?,
        content: f0.c_2,
        composer: X.n_2,
        changed: Int
    ) {
        composer.W(-1363192227)
        var currentModifier = modifier
        // changed or 6 fixes the first slot, so the skip test depends on changed alone: it matches
        // 18 when bit 0x10 of changed is set and bit 1 is clear.
        if (((changed or 6) and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            currentModifier = j0.o_2.b
            val boxModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.layout.d_2.c(currentModifier,
                    1.0F)), (composer.k(N8.j.a) as N8.h_2).h.e, q0.l_2.a), 16f, 7f)
            val measurePolicy = B.r_2.d(j0.c_2.a, false)
            val hash = composer.P
            val locals = composer.m()
            val nodeModifier = j0.a_2.c(composer, boxModifier)
            val constructor = I0.i_2.b
            composer.Y()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            X.b_2.y(composer, measurePolicy, I0.i_2.e)
            X.b_2.y(composer, locals, I0.i_2.d)
            val setHash = I0.i_2.f
            if (composer.O || composer.H() != hash) {
                A0.a_2.o(hash, composer, hash, setHash)
            }
            X.b_2.y(composer, nodeModifier, I0.i_2.c)
            content.invoke(androidx.compose.foundation.layout.b_2.a, composer, 54)
            composer.p(true)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = A8.e_2(currentModifier, changed, 13, content)
        }
    }

    /**
     * Builds a column with a renderFullScreenSheet title on top and, below it, a box padded
     * through a_2.l with 7f and 8f on a theme h.a background, holding renderTapStepper. state must
     * be non-null whenever the body builds, because of state!!. The modifier argument is replaced
     * by j0.o_2.b there.
     */
    fun renderTitles(
        modifier: j0.o_2?,
        title: String?,
        state: B7.c_2?,
        onButtonTap: na.k_2,
        composer: X.n_2,
        changed: Int
    ) {
        composer.W(1510734046)
        val dirty = changed or 6 or (if (composer.g(title)) 32 else 16) or 0x180 or (if (composer.g(state)) 2048 else 1024) or
                (if (composer.i(onButtonTap)) 16384 else 8192)
        val currentModifier: j0.o_2?
        if ((dirty and 0x2493) == 9362 && composer.x()) {
            composer.N()
            currentModifier = modifier
        } else {
            currentModifier = j0.o_2.b
            val columnModifier = androidx.compose.foundation.layout.d_2.c(currentModifier, 1.0F)
            val columnMeasurePolicy = B.y_2.a(B.m_2.b, j0.c_2.D, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnNodeModifier = j0.a_2.c(composer, columnModifier)
            val constructor = I0.i_2.b
            composer.Y()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            val setMeasurePolicy = I0.i_2.e
            X.b_2.y(composer, columnMeasurePolicy, setMeasurePolicy)
            val setLocals = I0.i_2.d
            X.b_2.y(composer, columnLocals, setLocals)
            val setHash = I0.i_2.f
            if (composer.O || composer.H() != columnHash) {
                A0.a_2.o(columnHash, composer, columnHash, setHash)
            }
            val setModifier = I0.i_2.c
            X.b_2.y(composer, columnNodeModifier, setModifier)
            renderFullScreenSheet(null, f0.d_2.e(1490195219, N7.d_2(title, 0), composer), composer, 48)
            val stepperContainer = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.a_2.l(currentModifier,
                    0.0F, 0.0F, 0.0F, 7f, 7), (composer.k(N8.j.a) as N8.h_2).h.a, q0.l_2.a), 0.0F, 8f, 0.0F, 1f, 5)
            val boxMeasurePolicy = B.r_2.d(j0.c_2.a, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxNodeModifier = j0.a_2.c(composer, stepperContainer)
            composer.Y()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            X.b_2.y(composer, boxMeasurePolicy, setMeasurePolicy)
            X.b_2.y(composer, boxLocals, setLocals)
            if (composer.O || composer.H() != boxHash) {
                A0.a_2.o(boxHash, composer, boxHash, setHash)
            }
            X.b_2.y(composer, boxNodeModifier, setModifier)
            // The shift moves this function's slots into renderTapStepper's: state bits 0x1c00
            // shifted right by 6 become 0x70, onButtonTap bits 0xe000 become 0x380, and 0x3f0
            // drops everything else. defaults 9 has bit 1 set, so the stepper uses its own base
            // modifier instead of the null passed here, and it replaces the 0f padding with 24f.
            renderTapStepper(null, state!!, onButtonTap, 0.0F, composer, (dirty shr 6) and 0x3f0, 9)
            composer.p(true)
            composer.p(true)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = A8.d_2(currentModifier, title, state, onButtonTap, changed, 2)
        }
    }

    /**
     * Calls V_2.c with the modifier (j0.o_2.b when defaults bit 1 is set), 18f and theme colour
     * h.e. Only the modifier bits (dirty and 0xe) plus a fixed 0x30 are passed on.
     */
    fun renderDivider(
        modifier: j0.r_2?,
        composer: X.n_2,
        changed: Int,
        defaults: Int
    ) {
        composer.W(178314447)
        val defaultModifier = defaults and 1
        val dirty = if (defaultModifier != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composer.g(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        var currentModifier = modifier
        if ((dirty and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            if (defaultModifier != 0) {
                currentModifier = j0.o_2.b
            }
            V_2.c(currentModifier, 18f, (composer.k(N8.j.a) as N8.h_2).h.e, composer, (dirty and 0xe) or 0x30, 0)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = N7.c_2(currentModifier, changed, defaults)
        }
    }

    /**
     * Builds a row filled with d_2.c(…, 1.0F), a theme h.e background in q0.l_2.a, padding 16f by
     * 7f and vertical alignment j0.c_2.B. content runs with row scope j0_2.a.
     */
    fun renderHeaderRow(
        modifier: j0.r_2?,
        content: f0.c_2,
        composer: X.n_2,
        changed: Int,
        defaults: Int
    ) {
        composer.W(-1804488914)
        val defaultModifier = defaults and 1
        var dirty = if (defaultModifier != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composer.g(modifier)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.i(content)) 32 else 16)
        }
        var currentModifier = modifier
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            if (defaultModifier != 0) {
                currentModifier = j0.o_2.b
            }
            val rowModifier = androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.d_2.c(currentModifier,
                    1.0F), (composer.k(N8.j.a) as N8.h_2).h.e, q0.l_2.a), 16f, 7f)
            val verticalAlignment = j0.c_2.B
            // The content bits travel out and back. Content's slot 0x30 shifted left by 6 lands in
            // 0x1c00, and (contentFlags shr 6) and 0x70 returns it, so content receives its own
            // bits plus 6. For content bits 0x20: 0x800, then 0x980 with 0x180, then 0x20 after
            // the mask, so content gets 0x26.
            val contentFlags = ((dirty shl 6) and 0x1c00) or 0x180
            val rowMeasurePolicy = g0_2.a(B.m_2.a, verticalAlignment, composer, 48)
            val hash = composer.P
            val locals = composer.m()
            val nodeModifier = j0.a_2.c(composer, rowModifier)
            val constructor = I0.i_2.b
            composer.Y()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            X.b_2.y(composer, rowMeasurePolicy, I0.i_2.e)
            X.b_2.y(composer, locals, I0.i_2.d)
            val setHash = I0.i_2.f
            if (composer.O || composer.H() != hash) {
                A0.a_2.o(hash, composer, hash, setHash)
            }
            X.b_2.y(composer, nodeModifier, I0.i_2.c)
            content.invoke(j0_2.a, composer, ((contentFlags shr 6) and 0x70) or 6)
            composer.p(true)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = E7.b_2(currentModifier, content, changed, defaults, 1)
        }
    }

    /**
     * The modifier argument is replaced by j0.o_2.b when the body builds. B8.k_2 receives
     * secondaryTitles before titles, the reverse of this signature, under tag 6.
     */
    fun renderLoadingState(modifier: j0.o_2?, titles: Gb.b_2, secondaryTitles: Gb.b_2?, composer: X.n_2, changed: Int) {
        composer.W(623340052)
        var currentModifier = modifier
        if (((changed or 6 or (if (composer.g(titles)) 256 else 128) or (if (composer.g(secondaryTitles)) 2048 else 1024)) and 0x493) == 1170 &&
                composer.x()) {
            composer.N()
        } else {
            currentModifier = j0.o_2.b
            renderHeaderRow(currentModifier, f0.d_2.e(-949612129, B8.k_2(6, secondaryTitles, titles), composer), composer, 54, 0)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = C3.F_2(currentModifier, titles, secondaryTitles, changed, 4)
        }
    }

    /**
     * Bit 1 of defaults sets the modifier to j0.o_2.b, bit 4 sets textAlign to 6, and bit 8 sets
     * fontWeight to X0.k_2.d. The text is drawn in theme colour i.c at Z9.E_2.F(11.5).
     */
    fun renderProgressBar(
        modifier: j0.r_2?,
        text: String,
        textAlign: Int,
        fontWeight: X0.k_2?,
        composer: X.n_2,
        changed: Int,
        defaults: Int
    ) {
        composer.W(-294571349)
        val defaultModifier = defaults and 1
        var currentModifier = modifier
        var dirty = if (defaultModifier != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            changed or (if (composer.g(modifier)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(text)) 32 else 16)
        }
        // When defaults bit 4 is set, the align slot is 128 without calling composer.e, and both
        // branches below clear it again, so a defaulted alignment never counts as changed.
        val alignFlag = if ((defaults and 4) == 0 && composer.e(textAlign)) 256 else 128
        val withAlign = dirty or alignFlag
        val defaultWeight = defaults and 8
        var currentWeight = fontWeight
        var flags = if (defaultWeight != 0) {
            withAlign or 0xc00
        } else {
            withAlign or (if (composer.g(fontWeight)) 2048 else 1024)
        }
        var currentAlign = textAlign
        // Example: modifier 2, text 16, align 128 and weight 1024 sum to 1170, so with
        // composer.x() true the body is skipped.
        if ((flags and 0x493) == 1170 && composer.x()) {
            composer.N()
        } else {
            composer.P()
            if ((changed and 1) != 0 && !composer.w()) {
                composer.N()
                flags = if ((defaults and 4) != 0) flags and 0x380.inv() else flags
            } else {
                if (defaultModifier != 0) {
                    currentModifier = j0.o_2.b
                }
                if ((defaults and 4) != 0) {
                    flags = flags and 0x380.inv()
                    currentAlign = 6
                }
                if (defaultWeight != 0) {
                    currentWeight = X0.k_2.d
                }
            }
            composer.q()
            // Locale.ROOT keeps the uppercase form independent of the device's default locale.
            val upperText = text.uppercase(Locale.ROOT)
            val fontSize = Z9.E_2.F(11.5)
            a1_2.b(upperText, currentModifier, (composer.k(N8.j.a) as N8.h_2).i.c, fontSize, null, currentWeight, 0L, null,
                e1.k_2(currentAlign), 0L, 0, false, 0, 0, null, composer,
                ((flags shl 3) and 0x70) or 0xc00 or ((flags shl 6) and 0x70000) or ((flags shl 21) and 0x70000000), 0, 130512)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = N7.b_2(currentModifier, text, currentAlign, currentWeight, changed, defaults)
        }
    }

    /**
     * The modifier argument is replaced by j0.o_2.b when the body builds. When selected, a
     * full-width d_2.n box holds a default renderDivider plus a V_2.c aligned j0.c_2.b in theme
     * colour e. Otherwise it falls back to a plain renderDivider.
     */
    fun renderSelectableItem(
        modifier: j0.o_2?,
        selected: Boolean,
        composer: X.n_2,
        changed: Int
    ) {
        composer.W(-664567386)
        val dirty = changed or 6
        var currentModifier = modifier
        if (((if ((changed and 0x30) == 0) dirty or (if (composer.h(selected)) 32 else 16) else dirty) and 0x13) == 18 &&
                composer.x()) {
            composer.N()
        } else {
            currentModifier = j0.o_2.b
            if (selected) {
                composer.U(1672379813)
                val boxModifier = androidx.compose.foundation.layout.d_2.n(androidx.compose.foundation.layout.d_2.c(currentModifier, 1.0F))
                val measurePolicy = B.r_2.d(j0.c_2.a, false)
                val hash = composer.P
                val locals = composer.m()
                val nodeModifier = j0.a_2.c(composer, boxModifier)
                val constructor = I0.i_2.b
                composer.Y()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.i0()
                }
                X.b_2.y(composer, measurePolicy, I0.i_2.e)
                X.b_2.y(composer, locals, I0.i_2.d)
                val setHash = I0.i_2.f
                if (composer.O || composer.H() != hash) {
                    A0.a_2.o(hash, composer, hash, setHash)
                }
                X.b_2.y(composer, nodeModifier, I0.i_2.c)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                renderDivider(null, composer, 0, 1)
                V_2.c(boxScope.a(currentModifier, j0.c_2.b), 0.0F, (composer.k(N8.j.a) as N8.h_2).e, composer, 0, 2)
                composer.p(true)
                composer.p(false)
            } else {
                composer.U(1672717093)
                // Passing 6 marks the modifier slot as given, so renderDivider skips its
                // composer.g check, and defaults 0 makes it keep this modifier.
                renderDivider(currentModifier, composer, 6, 0)
                composer.p(false)
            }
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = N7.a_2(currentModifier, selected, changed, 0)
        }
    }

    /**
     * Draws through k1.p_2.a in a 20f area from d_2.h, using theme colour h.d. The R7.a_2 draw
     * block captures that size and colour and is rebuilt only when composer.f(color) reports a new
     * colour.
     */
    fun renderClickableItem(
        modifier: j0.r_2,
        composer: X.n_2,
        changed: Int
    ) {
        composer.W(-513315310)
        if ((((if (composer.g(modifier)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val color = (composer.k(N8.j.a) as N8.h_2).h.d
            val size = 20f
            val sizedModifier = androidx.compose.foundation.layout.d_2.h(modifier, size)
            val changedColor = composer.f(color)
            var drawBlock = composer.H()
            if (changedColor || drawBlock === X.j.a) {
                drawBlock = R7.a_2(size, color)
                composer.f0(drawBlock)
            }
            k1.p_2.a(sizedModifier, drawBlock as na.k_2, composer, 0)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = E7.f_2(modifier, changed, 2)
        }
    }

    /**
     * A boolean state starting at false is stored once and passed to k0.l_2.c with two c_2 values
     * and content B8.k_2 tagged 7 from title and onTap. An R7.c_2 effect built from title and that
     * state runs through X.b_2.f keyed on title?.f, so a null title gives a null key. The effect
     * object is rebuilt when the title bits equal 4.
     */
    fun renderBackButton(
        title: R7.d_2?,
        onTap: na.k_2,
        composer: X.n_2,
        changed: Int
    ) {
        composer.W(764420424)
        val dirty = (if (composer.g(title)) 4 else 2) or changed or (if (composer.i(onTap)) 32 else 16)
        if ((dirty and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            var visibleValue = composer.H()
            val emptyMarker = X.j.a
            if (visibleValue === emptyMarker) {
                visibleValue = X.b_2.t(false)
                composer.f0(visibleValue)
            }
            val visibleState = visibleValue as W_2
            k0.l_2.c(visibleState.value as Boolean, null, androidx.compose.animation.c_2.b(null, 3),
                androidx.compose.animation.c_2.c(null, 3), null, f0.d_2.e(-544681952, B8.k_2(7, title, onTap), composer),
                composer, 200064)
            val effectKey: Boolean? = title?.f
            val invalidTitle = (dirty and 0xe) == 4
            var effect = composer.H()
            if (invalidTitle || effect === emptyMarker) {
                effect = R7.c_2(title, visibleState, null)
                composer.f0(effect)
            }
            X.b_2.f(composer, effectKey, effect as na.n_2)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = A8.e_2(title, changed, 15, onTap)
        }
    }

    /**
     * renderFilterButton, renderIconWithText, renderVisibilityGate and renderTintedBox differ only
     * in callback, Q8.g_2 tag (2, 3, 4, 5), group keys and restart lambda. Each passes 6 to
     * renderShareButton, and since 6 and 3 is 2, that call may skip its body whenever composer.x()
     * holds.
     */
    fun renderFilterButton(
        onBackTap: na.a_2,
        composer: X.n_2,
        changed: Int
    ) {
        composer.W(-1751780597)
        if ((((if (composer.i(onBackTap)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            renderShareButton(f0.d_2.e(816392851, Q8.g_2(2, onBackTap), composer), composer, 6)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = T7.m_2(changed, 0, onBackTap)
        }
    }

    fun renderIconWithText(
        onScheduleFilterTap: na.a_2,
        composer: X.n_2,
        changed: Int
    ) {
        composer.W(1772724972)
        // Unlike the three sibling wrappers, this one calls composer.i only when changed leaves
        // its slot at 0.
        if (((if ((changed and 6) == 0) (if (composer.i(onScheduleFilterTap)) 4 else 2) or changed else changed) and 3) == 2 &&
                composer.x()) {
            composer.N()
        } else {
            renderShareButton(f0.d_2.e(-1311383948, Q8.g_2(3, onScheduleFilterTap), composer), composer, 6)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = D7.b_2(changed, 2, onScheduleFilterTap)
        }
    }

    /**
     * Draws icon through U.F_2.b with theme tint j.a. The modifier becomes j0.o_2.b when defaults
     * bit 1 is set.
     */
    fun renderToolbarRow(modifier: j0.r_2?, icon: w0.f_2?, contentDescription: String?, composer: X.n_2, changed: Int,
            defaults: Int) {
        composer.W(44730472)
        val defaultModifier = defaults and 1
        val dirty = (if (defaultModifier != 0) {
            changed or 6
        } else if ((changed and 6) == 0) {
            (if (composer.g(modifier)) 4 else 2) or changed
        } else {
            changed
        }) or (if (composer.g(icon)) 32 else 16)
        val currentModifier: j0.r_2?
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.N()
            currentModifier = modifier
        } else {
            currentModifier = if (defaultModifier != 0) j0.o_2.b else modifier
            // (dirty shr 3) and 0x7e moves the icon bits 0x70 to 0xe and the contentDescription
            // slot 0x380, taken from changed as is, to 0x70. (dirty shl 6) and 0x380 moves the
            // modifier bits 0xe to 0x380, matching the icon, description, modifier order of that
            // call.
            U.F_2.b(icon, contentDescription, currentModifier, (composer.k(N8.j.a) as N8.h_2).j.a, composer,
                ((dirty shr 3) and 0x7e) or ((dirty shl 6) and 0x380), 0)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = T7.o_2(currentModifier, icon, contentDescription, changed, defaults)
        }
    }

    /**
     * The modifier and enabled arguments are replaced by j0.o_2.b and true when the body builds.
     * X.b_2.a receives the result of U.W_2.b.a on local N8.j.b and content C3.o_2 from onClick and
     * content.
     */
    fun renderMenuButton(onClick: na.a_2, modifier: j0.o_2?, enabled: Boolean, content: f0.c_2?, composer: X.n_2,
            changed: Int) {
        composer.W(1904433570)
        var currentModifier = modifier
        var currentEnabled = enabled
        // With onClick unchanged, 2 or 0x1b0 masked with 0x493 gives only 0x92, so the 0x400 bit
        // must come from changed for the 1170 match that allows a skip.
        if ((((if (composer.i(onClick)) 4 else 2) or changed or 0x1b0) and 0x493) == 1170 && composer.x()) {
            composer.N()
        } else {
            currentModifier = j0.o_2.b
            X.b_2.a(U.W_2.b.a(composer.k(N8.j.b)), f0.d_2.e(1847553250, C3.o_2(onClick, content), composer), composer, 56)
            currentEnabled = true
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = M8.c_2(onClick, currentModifier, currentEnabled, content, changed, 1)
        }
    }

    /**
     * The box uses d_2.b(…, 1.0F) and d_2.l(…, T7.l_2.a) with alignment j0.c_2.v. Content is the
     * only tracked slot, so (changed and 3) == 2 allows the skip, and content runs with box scope
     * and 54.
     */
    fun renderShareButton(content: f0.c_2, composer: X.n_2, changed: Int) {
        composer.W(883090617)
        if ((changed and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            val boxModifier = androidx.compose.foundation.layout.d_2.l(androidx.compose.foundation.layout.d_2.b(j0.o_2.b,
                    1.0F), T7.l_2.a)
            val measurePolicy = B.r_2.d(j0.c_2.v, false)
            val hash = composer.P
            val locals = composer.m()
            val nodeModifier = j0.a_2.c(composer, boxModifier)
            val constructor = I0.i_2.b
            composer.Y()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.i0()
            }
            X.b_2.y(composer, measurePolicy, I0.i_2.e)
            X.b_2.y(composer, locals, I0.i_2.d)
            val setHash = I0.i_2.f
            if (composer.O || composer.H() != hash) {
                A0.a_2.o(hash, composer, hash, setHash)
            }
            X.b_2.y(composer, nodeModifier, I0.i_2.c)
            content.invoke(androidx.compose.foundation.layout.b_2.a, composer, 54)
            composer.p(true)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = C8.a_2(content, changed, 1)
        }
    }

    fun renderVisibilityGate(onMenuTap: na.a_2, composer: X.n_2, changed: Int) {
        composer.W(1318596901)
        if ((((if (composer.i(onMenuTap)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            renderShareButton(f0.d_2.e(640528045, Q8.g_2(4, onMenuTap), composer), composer, 6)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = T7.m_2(changed, 1, onMenuTap)
        }
    }

    fun renderTintedBox(onShareTap: na.a_2, composer: X.n_2, changed: Int) {
        composer.W(1136177597)
        if ((((if (composer.i(onShareTap)) 4 else 2) or changed) and 3) == 2 && composer.x()) {
            composer.N()
        } else {
            renderShareButton(f0.d_2.e(1590879541, Q8.g_2(5, onShareTap), composer), composer, 6)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = T7.m_2(changed, 2, onShareTap)
        }
    }

    /**
     * The modifier argument is replaced by j0.o_2.b when the body builds. When visible is true,
     * renderShareButton receives T7.p_2 content.
     */
    fun renderConditionalToolbarSlot(visible: Boolean, modifier: j0.r_2?, composer: X.n_2, changed: Int) {
        composer.W(-1948286084)
        var currentModifier = modifier
        if ((((if (composer.h(visible)) 4 else 2) or changed or 0x30) and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            currentModifier = j0.o_2.b
            // A hidden slot emits nothing, stores a T7.n_2 restart lambda and returns before
            // C8.d_2 is registered, so the two states restart through different lambdas.
            if (!visible) {
                val hiddenScope = composer.r()
                if (hiddenScope != null) {
                    hiddenScope.d = T7.n_2(visible, changed, 0)
                    return
                }
                return
            }
            renderShareButton(f0.d_2.e(1912321796, T7.p_2(), composer), composer, 6)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = C8.d_2(visible, currentModifier, changed, 6)
        }
    }

    /**
     * Emits one W1.e_2.a node holding itemId and alignment, then runs content with (dirty and
     * 0x380) shifted right by 6, so a content slot of 256 arrives as 4.
     */
    fun renderKeyedItem(itemId: Long, alignment: a2.c_2?, content: f0.c_2, composer: X.n_2, changed: Int) {
        composer.W(-2015416678)
        var dirty = if ((changed and 6) == 0) (if (composer.f(itemId)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(alignment)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.g(content)) 256 else 128)
        }
        if ((dirty and 0x93) == 146 && composer.x()) {
            composer.N()
        } else {
            // composer.R opens a group keyed by itemId, so items with different ids get separate
            // groups. The last of the four closing calls below ends it, after the node (p(true))
            // and the two V groups (p(false) each).
            composer.R(1110757559, itemId)
            val factory = W1.e_2.a
            composer.V(578571862)
            val contentFlags = dirty and 0x380
            composer.V(-548224868)
            if (composer.a_5 !is S1.b_2) {
                X.b_2.r()
                throw NullPointerException()
            }
            composer.S()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.i0()
            }
            X.b_2.y(composer, itemId, W1.d_2.d)
            X.b_2.y(composer, alignment, W1.d_2.v)
            content.invoke(composer, (contentFlags shr 6) and 0xe)
            composer.p(true)
            composer.p(false)
            composer.p(false)
            composer.p(false)
        }
        val scope = composer.r()
        if (scope != null) {
            scope.d = E0_2(itemId, alignment, content, changed, 1)
        }
    }
}
