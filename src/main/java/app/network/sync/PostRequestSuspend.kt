/*
 * Encodes a device-info request on the IO dispatcher, posts it as UTF-8 plain text and returns
 * whether the response succeeded.
 */
package app.network.sync

import app.analytics2.DeviceInfoRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class PostRequestSuspend(private val holder: ApiServices, private val query: DeviceInfoRequest) {
    suspend operator fun invoke(): Boolean {
        // A null encoding returns false without posting anything.
        val payload = withContext(Dispatchers.IO) { holder.localStore.encode(query) } ?: return false
        val body = payload.toRequestBody("text/plain; charset=utf-8".toMediaType())
        return holder.api.postDeviceInfo(body).isSuccessful
    }
}
