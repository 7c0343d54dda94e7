package app.codec

import com.selterex.domain.model.stats.leader.PlayerBririRo

// mode 0 stores the leaders under the key; any other mode records the refresh and passes the leaders on
class BririRoHandler(private val owner: LoadSheetAction, private val key: String, private val mode: Int) : (PlayerBririRo) -> Any {
    override fun invoke(leaders: PlayerBririRo): Any {
        return when (mode) {
            0 -> {
                this.owner.leadersCache.store(leaders, this.key)
                // Store mode returns Unit, so the leaders come back only in other modes.
                Unit
            }
            else -> {
                this.owner.refreshTracker.markRefreshed(this.key)
                leaders
            }
        }
    }
}
