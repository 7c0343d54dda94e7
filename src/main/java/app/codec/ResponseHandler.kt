package app.codec

import com.selterex.domain.response.StandingsResponse

// kind 0 caches a loaded list under the key; any other kind handles a fetched standings response
class ResponseHandler(private val owner: StandingsRepositoryImpl, private val key: String, private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> {
            // Throws ClassCastException for null or a non-list value.
            val result = p0 as List<*>
            owner.memoryCache.store(result, key)
            Unit
        }

        else -> {
            val data = p0 as StandingsResponse
            // Expiry for the key is touched before the tabs are returned.
            owner.expiry.touch(key)
            data.standingsTabs
        }
    }
}
