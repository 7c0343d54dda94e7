/*
 * Lists running processes that share this app's user id and marks which of them has the app's
 * default process name.
 */
package app.ranking

import android.app.ActivityManager
import android.content.Context

internal object ProcessLister {

    val defaultCategory = ProcessCategory(0)
    val alternateCategory = ProcessCategory(1)

    fun getSameUidProcesses(context: Context): List<RunningProcess> {
        val myUid = context.applicationInfo.uid
        val myProc = context.applicationInfo.processName
        // A missing activity manager or a null process list gives an empty result rather than an
        // error.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val procs = am?.runningAppProcesses ?: emptyList()
        val gid = Z9.n_2.v0(procs).filter { it.uid == myUid }
        return gid.map { runningAppProcessInfo ->
            RunningProcess(
                name = runningAppProcessInfo.processName,
                pid = runningAppProcessInfo.pid,
                importance = runningAppProcessInfo.importance,
                isDefaultProcess = runningAppProcessInfo.processName == myProc,
            )
        }
    }
}
