package app.codec

import com.selterex.domain.response.InjuriesResponse

// kind 0 stores the injury list; any other kind marks it refreshed and returns the team injuries
class InjuriesResultHandler(
    val repository: InjuryRepository,
    val key: String,
    val kind: Int,
) : Function1<Any, Any?> {

    /**
     * The input type depends on kind: a List for 0, an InjuriesResponse otherwise. A mismatched
     * type throws ClassCastException.
     */
    override fun invoke(response: Any): Any? {
        when (kind) {
            0 -> {
                val injuryRepository = repository
                val list = response as List<*>
                injuryRepository.memoryCache.put(list, key)
                return Unit
            }
            else -> {
                val injuriesResponse = response as InjuriesResponse
                repository.expiry.markRefreshed(key)
                return injuriesResponse.teamInjuries
            }
        }
    }
}
