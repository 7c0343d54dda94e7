/*
 * Checks GameStore as a key-value table over the app's database: commit writes or, with null,
 * removes a key, queryAll reads, and execute removes. Values are JSON from LocalStore, and
 * WeekDecoder or decode turn them back into a Set of Week, giving null for unreadable text.
 */
package app.codec

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.database.GameStore
import app.db.DatabaseHelper
import app.storage.LocalStore
import com.selterex.domain.model.game.GameType
import com.selterex.domain.model.league.Week
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyValueStoreTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    // as the graph joins them: the helper of switch 3, the codec of switch 4, GameStore of dataSource()
    private val localStore = LocalStore()
    /**
     * The same database name DataGraph uses.
     */
    private val store = GameStore(DatabaseHelper(context, context.packageName + ".db", null, 28, 0))

    @Test
    fun aStoredValueReadsBackUntilRemoved() = runBlocking {
        val weeks = setOf(Week(1, GameType.Regular, "Week 1"), Week(2, GameType.Regular, "Week 2"))
        // The weeks are stored as LocalStore's encoded text.
        store.commit("wk-8", localStore.encode(weeks))
        store.commit("theme", "{}")

        // WeekDecoder decodes the stored text when invoked.
        assertEquals(weeks, WeekDecoder(localStore, store.queryAll("wk-8")!!)())

        store.execute("wk-8")
        assertNull(store.queryAll("wk-8"))
        // Removing one key leaves the other untouched.
        assertEquals("{}", store.queryAll("theme"))

        // a null value removes the key as well
        store.commit("theme", null)
        assertNull(store.queryAll("theme"))
    }

    @Test
    fun aCorruptStoredValueDecodesAsNull() = runBlocking {
        // Truncated JSON, so neither decoder can read it.
        store.commit("wk-8", """[{"n":1,"g":""")

        assertNull(WeekDecoder(localStore, store.queryAll("wk-8")!!)())
        // decode also gives null, rather than throwing, on the unreadable value.
        assertNull(localStore.decode<Set<Week>>(store.queryAll("wk-8")!!))
    }
}
