/*
 * Creates a topics client only when the device's ad services extension level supports one, then
 * runs topics requests on a coroutine. create checks the level from G3.b_2 on API 33 and up, falls
 * back to the API 31/32 level from G3.a_2, and wraps the resulting h_2 service in a TopicsClient;
 * fetchTopics starts a TopicsRequestTask that hands the request to that service.
 */
package app.topics

import E5.f_2
import L3.b_2
import L3.e_2
import L3.h_2
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import android.util.Log
import xc.l_2

class TopicsClient(val service: h_2) {

    fun fetchTopics(request: b_2): f_2 =
        l_2.k(Jb.B_2.g(Jb.B_2.c(Ob.l_2.a), null, TopicsRequestTask(this, request), 3))

    companion object {
        @JvmStatic
        fun create(context: Context): TopicsClient? {
            val sdkInt = Build.VERSION.SDK_INT
            val extensions = G3.b_2.a
            val service: h_2?
            if ((if (sdkInt >= 33) extensions.a() else 0) >= 11) {
                val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                service = e_2(manager, 2)
            } else if ((if (sdkInt >= 33) extensions.a() else 0) >= 5) {
                val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                service = e_2(manager, 4)
            } else if ((if (sdkInt >= 33) extensions.a() else 0) == 4) {
                val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                service = e_2(manager, 3)
            } else {
                // Android S (API 31/32) exposes the service through its own extension level
                val extensionsS = G3.a_2.a
                // Off API 31 and 32 this level counts as 0, so an API 33+ device whose level is 0
                // to 3 ends with a null service.
                if ((if (sdkInt != 31 && sdkInt != 32) 0 else extensionsS.a()) >= 11) {
                    val loader = K3.b_2(context, 1)
                    service = try {
                        loader.invoke(context) as h_2?
                    } catch (e: NoClassDefFoundError) {
                        val version = Build.VERSION.SDK_INT
                        Log.d(
                            "TopicsManager",
                            "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                                (if (version == 31 || version == 32) extensionsS.a() else 0)
                        )
                        null
                    }
                } else if ((if (sdkInt != 31 && sdkInt != 32) 0 else extensionsS.a()) >= 9) {
                    val loader = K3.b_2(context, 2)
                    service = try {
                        loader.invoke(context) as h_2?
                    } catch (e: NoClassDefFoundError) {
                        val version = Build.VERSION.SDK_INT
                        Log.d(
                            "TopicsManager",
                            "Unable to find adservices code, check manifest for uses-library tag, versionS=" +
                                (if (version == 31 || version == 32) extensionsS.a() else 0)
                        )
                        null
                    }
                } else {
                    service = null
                }
            }
            // A null service makes create return null, so callers must handle having no client.
            return service?.let {
                TopicsClient(it)
            }
        }
    }

}

/**
 * Coroutine body that passes the stored request to the client's service and returns its result.
 */
class TopicsRequestTask(
    val client: TopicsClient,
    val request: b_2
) : suspend (Jb.y_2) -> Any? {

    override suspend fun invoke(scope: Jb.y_2): Any? =
        client.service.c(request)

}
