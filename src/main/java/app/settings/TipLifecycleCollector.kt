/*
 * Calls block.onResume each time the owner reaches RESUMED and suspends until the lifecycle is
 * destroyed.
 */
package app.settings

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.lifecycle.ResumeHandler

suspend fun LifecycleOwner.tipLifecycleCollector(block: ResumeHandler) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) { block.onResume() }
}
