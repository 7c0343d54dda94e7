/*
 * Asks the roster repository to verify a purchase from its token, sku, platform and app id, then
 * maps the reply to three states: true when the body reports it verified, false when it does not,
 * and null for a failed request.
 */
package app.network.sync

class VerifyPurchaseSuspend(
    private val host: RosterDataSource,
    private val token: String,
    private val sku: String,
    private val platform: String,
    private val appId: String,
) {
    // Null when the request itself did not succeed.
    suspend operator fun invoke(): Boolean? =
        host.repository.verifyPurchase(token, sku, platform, appId)
            .let { result ->
                when {
                    result.isSuccessful -> {
                        val response = result.body()
                        // A successful reply with no body counts as unverified rather than as a
                        // failure.
                        response?.verified ?: false
                    }
                    else -> null
                }
            }
}
