package app.codec

import com.selterex.domain.response.RosterResponse

// kind 0 stores the roster; any other kind marks it refreshed and passes it through
class RosterResultHandler(
    val repository: RosterRepository,
    val teamId: String,
    val kind: Int,
) : Function1<RosterResponse, Any> {
    /**
     * The return type is Any because kind 0 yields Unit, while other kinds hand back the same
     * response unchanged.
     */
    override fun invoke(res: RosterResponse): Any {
        return when (kind) {
            0 -> {
                val lock = repository.lock
                lock.put(res, teamId)
                Unit
            }
            else -> {
                repository.expiry.markRefreshed(teamId)
                res
            }
        }
    }
}
